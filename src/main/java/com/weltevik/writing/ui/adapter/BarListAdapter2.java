/*
 * Binds SimpleBarData rows into the item_home_bar layout: cover, title, excerpt, a formatted
 * follower count and a follow icon. Each bind stores the row's data in view tags, and two shared
 * debounced listeners read what was tapped from those tags. The whole SimpleBarData goes on the
 * row view and barNum goes on the follow icon. A row tap opens BarDetailActivity. An icon tap only
 * reports the requested state to the OnBarFollowListener given to setFollowListener; the adapter
 * never changes the icon's selection itself.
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

public class BarListAdapter2 extends EasyRVAdapter {

    /**
     * All rows share this one instance, so it depends on bindBarItem having put the row's
     * SimpleBarData in the item view tag before any click.
     */
    private View.OnClickListener barClickListener = new DebouncedClickListener() {
        @Override
        protected void onSafeClick(View v) {
            SimpleBarData tag = (SimpleBarData) v.getTag();
            BarDetailActivity.start(mContext, tag.barNum);
        }
    };

    private OnBarFollowListener followListener;

    private View.OnClickListener followClickListener = new DebouncedClickListener() {
        @Override
        protected void onSafeClick(View view) {
            Object tag = view.getTag();
            // The type checks drop clicks on any view whose tag was not set by bindBarItem, or
            // that is not an ImageView.
            if (tag != null && tag instanceof String && view instanceof ImageView) {
                String barNum = (String) tag;
                // The requested state is the inverse of the current selection. For example, a
                // selected (followed) icon asks for status false. The view is not toggled here.
                boolean status = !view.isSelected();
                if (followListener != null) {
                    followListener.onFollowClick((ImageView) view, barNum, status);
                }
            }
        }
    };

    public BarListAdapter2(Context context, List<SimpleBarData> list) {
        super(context, list, R.layout.item_home_bar);
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, Object item) {
        bindBarItem(holder, position, (SimpleBarData) item);
    }

    protected void bindBarItem(EasyRVHolder holder, int position, SimpleBarData barData) {
        ImageView ivCover = (ImageView) holder.getView(R.id.iv_home_bar_cover);
        ImageLoader.loadBarCover(ivCover, barData.barCover);

        holder.setText(R.id.tv_home_bar_name, barData.title)
                .setText(R.id.tv_home_bar_brief, barData.barExcerpt)
                .setText(R.id.tv_home_bar_star_count,
                        String.format(mContext.getString(R.string.home_bar_star_count), barData.followNum));

        ImageView tvFollow = (ImageView) holder.getView(R.id.iv_bar_follow);
        // Any nonzero isFollow shows the selected, followed look; only 0 shows unfollowed.
        tvFollow.setSelected(barData.isFollow != 0);
        // The tag and selection are reset on every bind, because a recycled icon would otherwise
        // report the previous row's barNum.
        tvFollow.setTag(barData.barNum);
        tvFollow.setOnClickListener(followClickListener);

        holder.getItemView().setTag(barData);
        holder.getItemView().setOnClickListener(barClickListener);
    }

    public void setFollowListener(OnBarFollowListener listener) {
        followListener = listener;
    }
}
