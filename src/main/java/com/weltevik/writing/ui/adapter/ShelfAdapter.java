/*
 * Shows the bookshelf, each row with cover, name, last update time, completion state and newest
 * chapter name. Each row also has a swipe menu whose only visible button removes the book from the
 * shelf. Tapping the row goes through ShelfSwipeListener to onSwipeClicked and the optional item
 * listener. Removal closes the menu, sends the request on an IO thread and, back on the main
 * thread, drops the row only once the request succeeds.
 */
package com.weltevik.writing.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.weltevik.writing.R;
import com.weltevik.writing.api.request.JoinBookshelfCall;
import com.weltevik.writing.bean.resp.SimpleBookData;
import com.weltevik.writing.payment.ApiSubscriber;
import com.weltevik.writing.support.DebouncedClickListener;
import com.weltevik.writing.support.OnItemClickListener;
import com.weltevik.writing.util.DateUtils;
import com.weltevik.writing.util.ImageLoader;
import com.weltevik.writing.util.ToastUtils;
import com.weltevik.writing.widgets.ShapedImageView;
import com.weltevik.writing.widgets.SwipeLayout;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShelfAdapter extends EasyRVAdapter {

    /**
     * Public, so it can be set directly or through setOnItemClickListener; null means taps are
     * ignored.
     */
    public OnItemClickListener<SimpleBookData> itemClickListener;

    public ShelfAdapter(Context context, List<SimpleBookData> list) {
        super(context, list, R.layout.item_shelf);
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, Object item) {
        bindItem(holder, position, (SimpleBookData) item);
    }

    protected void bindItem(EasyRVHolder holder, final int position, final SimpleBookData item) {
        // 设置Item封面
        ShapedImageView shelfBookCoverImage = holder.getView(R.id.iv_item_shelf_book_cover);
        ImageLoader.loadCover(shelfBookCoverImage, item.cover);

        // lastModifyTime is in seconds, hence the factor of 1000. Status 0 reads as finished and
        // any other value as ongoing.
        holder.setText(R.id.iv_item_shelf_book_name, item.name)
                .setText(R.id.iv_item_shelf_book_update_time, DateUtils.getDescriptionTime(item.lastModifyTime * 1000L))
                .setText(R.id.iv_item_shelf_book_status, item.status == 0 ? "完结" : "连载中");
        // Only the first newest entry is shown. With a null or empty list this text is cleared.
        if (item.newest != null && !item.newest.isEmpty()) {
            holder.setText(R.id.iv_item_shelf_book_update_current, "更新至：" + item.newest.get(0).name);
        } else {
            holder.setText(R.id.iv_item_shelf_book_update_current, "");
        }

        SwipeLayout swipeLayout = (SwipeLayout) holder.getView(R.id.swipe_layout);
        // These settings are applied on every bind so a recycled row always has the same menu: no
        // restore button, and a delete button labelled as removing the favourite.
        swipeLayout.setSwipeEnable(true);
        holder.setVisible(R.id.swipe_restore, false);
        TextView deleteTv = holder.getView(R.id.swipe_delete);
        deleteTv.setText("取消收藏");
        // The swipe layout and the book are tagged on the button so the single shared delete
        // listener can find both.
        deleteTv.setTag(R.id.tag_swipe_layout, swipeLayout);
        deleteTv.setTag(R.id.tag_item, item);
        deleteTv.setOnClickListener(deleteClickListener);

        swipeLayout.setOnSwipeLayoutClickListener(ShelfSwipeListener.create(this, position, item));
    }

    void onSwipeClicked(int position, SimpleBookData item, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, position, item);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<SimpleBookData> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private View.OnClickListener deleteClickListener = new DebouncedClickListener() {
        @Override
        protected void onSafeClick(View v) {
            SwipeLayout swipeLayout = (SwipeLayout) v.getTag(R.id.tag_swipe_layout);
            final SimpleBookData book = (SimpleBookData) v.getTag(R.id.tag_item);
            // The menu closes right away, while the request's result is delayed by 100 ms before
            // it is handled.
            swipeLayout.close();
            // 从书架移除
            new JoinBookshelfCall(book.bookNum, 0).request()
                    .delay(100, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiSubscriber<Object>() {
                        @Override
                        public void onSuccess(Object o) {
                            // The index is looked up again at response time because rows may have
                            // moved or gone since the click. -1 means the book is already gone, so
                            // nothing happens.
                            int index = mList.indexOf(book);
                            if (index < 0) {
                                return;
                            }
                            mList.remove(index);
                            // notifyItemRemoved updates just that row instead of rebinding the
                            // whole list.
                            notifyItemRemoved(index);

                            // Once the shelf is empty, the footer is removed too if one is
                            // attached.
                            if (mList.size() == 0 && getFooterView() != null) {
                                removeFooterView();
                            }
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            ToastUtils.showShort("取消收藏失败：" + e.getMessage());
                        }
                    });
        }
    };
}
