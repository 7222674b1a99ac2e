/*
 * Shows one row per medal group, with the group's icon taken from its list of child medals
 * according to the group's count. Debounced row taps hand the whole group to an optional
 * OnItemClickListener.
 */
package com.weltevik.writing.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.weltevik.writing.R;
import com.weltevik.writing.bean.resp.MedalListData;
import com.weltevik.writing.support.DebouncedClickListener;
import com.weltevik.writing.support.OnItemClickListener;
import com.weltevik.writing.util.ImageLoader;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class MedalAdapter extends EasyRVAdapter {

    /**
     * Null until setListener is called, and taps are ignored while it is null.
     */
    private OnItemClickListener<MedalListData.MedalBean> listener;

    @Override
    protected void onBindData(EasyRVHolder holder, int position, Object item) {
        bindMedal(holder, position, (MedalListData.MedalBean) item);
    }

    public MedalAdapter(Context context, List<MedalListData.MedalBean> list) {
        super(context, list, R.layout.item_mine_medal);
    }

    protected void bindMedal(EasyRVHolder holder, final int position, final MedalListData.MedalBean medal) {
        ImageView iconView = holder.getView(R.id.tv_medal_logo);
        List<MedalListData.MedalChildBean> medals = medal.medals;
        int count = medal.count;
        // Images are loaded only when the group has children and count lies in 0..size; otherwise
        // the icon is cleared for this row.
        if (medals.size() > 0 && count >= 0 && count <= medals.size()) {
            // A count of 0 shows the first child's image field. A count of n in 1..size shows the
            // getImage field of child index n-1, so a count of 3 with 5 children loads child index
            // 2.
            if (count == 0) {
                ImageLoader.loadImage(iconView, medals.get(0).image);
            } else {
                ImageLoader.loadImage(iconView, medals.get(count - 1).getImage);
            }
        } else {
            // Clearing the drawable stops a recycled row from still showing the icon of the item
            // it held before.
            iconView.setImageDrawable(null);
        }
        // The listener is replaced on each bind so the captured position and medal belong to the
        // current item.
        holder.getItemView().setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position, medal);
                }
            }
        });
    }

    public void setListener(OnItemClickListener<MedalListData.MedalBean> listener) {
        this.listener = listener;
    }
}
