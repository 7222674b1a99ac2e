/*
 * Binds popular bar rows with title, fan and post counts, cover and a follow toggle. Two shared
 * debounced listeners serve all rows and read their data from view tags: the row view carries its
 * SimpleBarData for opening BarDetailActivity, and the follow icon carries the barNum string for
 * the follow callback.
 */
package com.weltevik.writing.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.weltevik.writing.R;
import com.weltevik.writing.bean.resp.SimpleBarData;
import com.weltevik.writing.support.DebouncedClickListener;
import com.weltevik.writing.support.OnBarFollowListener;
import com.weltevik.writing.ui.bar.BarDetailActivity;
import com.weltevik.writing.util.ImageLoader;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class HotBarAdapter extends EasyRVAdapter
{
    private View.OnClickListener itemClickListener = new DebouncedClickListener()
    {
        @Override
        protected void onSafeClick(View v)
        {
            SimpleBarData data = (SimpleBarData) v.getTag();
            BarDetailActivity.start(mContext, data.barNum);
        }
    };

    private View.OnClickListener followClickListener = new DebouncedClickListener()
    {
        @Override
        protected void onSafeClick(View v)
        {
            Object tag = v.getTag();
            // Clicks are ignored unless the tag is a String on an ImageView, which bindBar sets up
            // for the follow icon.
            if (tag == null || !(tag instanceof String) || !(v instanceof ImageView))
                return;

            String barNum = (String) tag;
            // The requested state is the opposite of the icon's selected state; the adapter does
            // not flip the icon here.
            boolean isFollow = !v.isSelected();
            if (HotBarAdapter.this.followListener != null)
                followListener.onFollowClick(((ImageView) v), barNum, isFollow);
        }
    };

    private OnBarFollowListener followListener;

    public HotBarAdapter(Context context, List<SimpleBarData> list)
    {
        super(context, list, R.layout.item_bar_hot_bar);
    }

    @Override
    protected void onBindData(EasyRVHolder viewHolder, int position, Object item)
    {
        bindBar(viewHolder, position, (SimpleBarData) item);
    }

    protected void bindBar(EasyRVHolder holder, int position, SimpleBarData data)
    {
        holder.setText(R.id.tv_home_bar_name, data.title)
                .setText(R.id.tv_bar_fans_count, String.valueOf(data.followNum))
                .setText(R.id.tv_bar_posts_count, String.valueOf(data.postsCount));

        ImageLoader.loadCover(((ImageView) holder.getView(R.id.iv_bar_cover)), data.barCover);
        ImageView follow = holder.getView(R.id.iv_bar_follow);
        // isFollow equal to 1 shows the followed state; any other value shows not followed.
        follow.setSelected(data.isFollow == 1);
        follow.setTag(data.barNum);
        follow.setOnClickListener(followClickListener);

        holder.getItemView().setTag(data);
        holder.getItemView().setOnClickListener(itemClickListener);
    }

    public void setFollowListener(OnBarFollowListener followListener)
    {
        this.followListener = followListener;
    }
}
