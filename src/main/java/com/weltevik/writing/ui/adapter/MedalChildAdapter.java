/*
 * Shows a strip of child medals with one position marked as selected. The selected icon is drawn
 * without padding and every other icon gets 6 dp padding on each side. Each icon shows getImage
 * when isGet is 1 and image otherwise. setSelectedPosition stores the new selection and rebinds
 * every row. Taps on an icon reach the optional OnItemClickListener through a debounced listener.
 */
package com.weltevik.writing.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.weltevik.writing.R;
import com.weltevik.writing.bean.resp.MedalListData;
import com.weltevik.writing.support.DebouncedClickListener;
import com.weltevik.writing.support.OnItemClickListener;
import com.weltevik.writing.util.DensityUtils;
import com.weltevik.writing.util.ImageLoader;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class MedalChildAdapter extends EasyRVAdapter {

    private OnItemClickListener<MedalListData.MedalChildBean> listener;

    /**
     * Starts at 0, so the first medal shows as selected until setSelectedPosition changes it.
     */
    private int selectedPosition = 0;

    @Override
    protected void onBindData(EasyRVHolder holder, int position, Object item) {
        bindMedalChild(holder, position, (MedalListData.MedalChildBean) item);
    }

    public MedalChildAdapter(Context context, List<MedalListData.MedalChildBean> list) {
        super(context, list, R.layout.item_mine_medal_small);
    }

    protected void bindMedalChild(EasyRVHolder holder, final int position, final MedalListData.MedalChildBean medalChild) {


        ImageView iconView = holder.getView(R.id.iv_medal_small);

        // 6 dp converted to pixels for the device's screen density.
        final int padding = DensityUtils.dp2px(6.0F);
        // Both branches set the padding explicitly so a recycled view never keeps the previous
        // item's selection state.
        if (selectedPosition == position) {
            iconView.setPadding(0, 0, 0, 0);
        } else {
            iconView.setPadding(padding, padding, padding, padding);
        }
        // Requests a new layout pass so the padding change takes effect.
        iconView.requestLayout();

        ImageLoader.loadImage(iconView, medalChild.isGet == 1 ? medalChild.getImage : medalChild.image);

        // 最后一个 勋章下不需要 切割线
        if (position == getItemCount() - 1) {
            holder.setVisible(R.id.iv_medal_small_line, false);
        } else {
            holder.setVisible(R.id.iv_medal_small_line, true);
        }
        // The listener is attached to the icon and not to the whole row, so only taps on the icon
        // are reported.
        iconView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position, medalChild);
                }
            }
        });
    }

    public void setListener(OnItemClickListener<MedalListData.MedalChildBean> listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinding every row is what moves the zero padding from the old selected icon to the new
        // one.
        this.notifyDataSetChanged();
    }
}
