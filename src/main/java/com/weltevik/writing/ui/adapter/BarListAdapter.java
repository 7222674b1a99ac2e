/*
 * Binds a list of SimpleBarData entries into item_bar_list rows, each showing a cover image, a
 * title and a formatted follow count. Each row view carries its adapter position as its tag. One
 * shared debounced click listener reads that tag back, looks the bar up in mList and passes it to
 * the listener set through setListener.
 */
package com.weltevik.writing.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.weltevik.writing.R;
import com.weltevik.writing.bean.resp.SimpleBarData;
import com.weltevik.writing.support.DebouncedClickListener;
import com.weltevik.writing.support.OnItemClickListener;
import com.weltevik.writing.util.ImageLoader;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class BarListAdapter extends EasyRVAdapter {

    @Override
    protected void onBindData(EasyRVHolder holder, int position, Object item) {
        // The cast expects every element of the list given to the constructor to be a
        // SimpleBarData.
        bindBar(holder, position, (SimpleBarData) item);
    }

    private OnItemClickListener<SimpleBarData> listener;

    public BarListAdapter(Context context, List<SimpleBarData> data) {
        super(context, data, R.layout.item_bar_list);
    }

    protected void bindBar(EasyRVHolder holder, int position, SimpleBarData item) {
        View itemView = holder.getItemView();
        // clickListener reads this position back. It is rewritten on every bind, so a recycled row
        // reports the position it shows now.
        itemView.setTag(position);
        itemView.setOnClickListener(clickListener);

        ImageView iv_bar_cover = holder.getView(R.id.iv_bar_cover);
        ImageLoader.loadImage(iv_bar_cover, item.barCover);

        holder.setText(R.id.tv_bar_name, item.title)
                .setText(R.id.tv_bar_follow_count,
                        String.format(mContext.getString(R.string.bar_follow_count), item.followNum));


    }

    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        protected void onSafeClick(View v) {
            Object tag = v.getTag();
            // Clicks on a view whose tag is not an Integer are ignored. So are clicks made before
            // setListener has been called.
            if (tag instanceof Integer) {
                int position = (int) tag;
                if (listener != null) {
                    listener.onItemClick(v, position, (SimpleBarData) mList.get(position));
                }
            }
        }
    };

    public void setListener(OnItemClickListener<SimpleBarData> listener) {
        this.listener = listener;
    }
}
