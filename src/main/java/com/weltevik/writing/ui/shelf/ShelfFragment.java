/*
 * Shows the user's bookshelf as a paged list with pull-to-refresh and load-more.
 * ShelfBookListPresenter fetches pages of 15 and calls back showBookList or showError, which
 * append to or replace mBookList, refresh the adapter and stop both the refresh and load
 * indicators. Three small listener classes route item clicks, refresh and load-more back into
 * package-private methods here. A ShelfUpdateEvent on the event bus reloads the first page.
 */
package com.weltevik.writing.ui.shelf;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import butterknife.BindView;

import com.weltevik.writing.R;
import com.weltevik.writing.base.LazyFragment;
import com.weltevik.writing.bean.resp.SimpleBookData;
import com.weltevik.writing.bean.resp.SimpleBookListData;
import com.weltevik.writing.callback.BookListCallback;
import com.weltevik.writing.data.EventBusHelper;
import com.weltevik.writing.event.message.ShelfUpdateEvent;
import com.weltevik.writing.support.DividerItemDecoration2;
import com.weltevik.writing.support.WrapContentLinearLayoutManager;
import com.weltevik.writing.ui.adapter.ShelfAdapter;
import com.weltevik.writing.ui.book.BookDetailActivity;
import com.weltevik.writing.util.StatusBarUtils;
import com.weltevik.writing.util.ToastUtils;
import com.weltevik.writing.widgets.CommonRefreshLayout;
import com.weltevik.writing.widgets.EmptyRecyclerView;
import com.weltevik.writing.widgets.EmptyView;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShelfFragment extends LazyFragment implements BookListCallback.Callback {

    @BindView(R.id.toolbar_title)
    TextView mTvTitle;
    @BindView(R.id.crl_shelf)
    CommonRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_shelf)
    EmptyRecyclerView mRvShelf;
    @BindView(R.id.empty_view)
    EmptyView mEmptyView;

    /**
     * Backing list handed to the adapter. Every change to it is followed by notifyDataSetChanged,
     * and its size is the offset of the next page.
     */
    private List<SimpleBookData> mBookList = new ArrayList<>();
    private ShelfAdapter mAdapter;
    private ShelfBookListPresenter mPresenter;

    public static Fragment newInstance() {
        return new ShelfFragment();
    }

    @Override
    protected void initLazyData(Bundle savedState) {
        super.initLazyData(savedState);
        // Registered here and unregistered in onLazyDestroy, so updateShelfList only receives
        // events between the two.
        EventBusHelper.register(this);
        inflateView(R.layout.fragment_main_shelf);
        StatusBarUtils.setStatusBar(this, false);
        mTvTitle.setText("书架");

        mRvShelf.setLayoutManager(new WrapContentLinearLayoutManager(activity));
        mRvShelf.addItemDecoration(new DividerItemDecoration2(activity, 1));
        mAdapter = new ShelfAdapter(activity, mBookList);
        mRvShelf.setAdapter(mAdapter);
        mRvShelf.setEmptyView(findView(R.id.empty_view));
        SlideInLeftAnimator animator = new SlideInLeftAnimator(new OvershootInterpolator(1f));
        mRvShelf.setItemAnimator(animator);
        mAdapter.setOnItemClickListener(ShelfItemClickListener.create(this));
        mRefreshLayout.setOnRefreshListener(ShelfRefreshListener.create(this));
        mRefreshLayout.setOnLoadListener(ShelfLoadMoreListener.create(this));

        mPresenter = new ShelfBookListPresenter(this, this);
        // The first load asks for offset 0 with cache false, so requestCached gets false.
        mPresenter.loadBooks(0, 15, false);
    }

    void onBookClick(View view, int position, SimpleBookData book) {
        BookDetailActivity.start(activity, book.bookNum);
    }

    final void refreshShelf() {
        mPresenter.loadBooks(0, 15, true);
    }

    final void loadMoreBooks() {
        // The offset is the number of books already held: after two full pages of 15, the next
        // request starts at 30.
        mPresenter.loadBooks(mBookList.size(), 15, true);
    }

    @Override
    public void showBookList(SimpleBookListData resp, int start, int limit) {
        if (resp != null && resp.list != null) {
            // a start below 1 is the first page, which replaces the list
            if (start < 1) {
                mBookList.clear();
            }
            mBookList.addAll(resp.list);
            mAdapter.notifyDataSetChanged();
            // The loading footer is added once, on the first response that carries a list, and is
            // also handed to the refresh layout.
            if (mAdapter.getFooterView() == null) {
                View footerView = mAdapter.setFooterView(R.layout.layout_loading_more, mRvShelf);
                mRefreshLayout.setFooterView(footerView);
            }
            // a short page means there is nothing more to load
            mRefreshLayout.setLoadMoreEnable(!(resp.list.size() < limit));
        } else {
            // When no list comes back, a first page empties the shelf and drops the footer, while
            // a later page only turns load-more off.
            if (start < 1) {
                mAdapter.removeFooterView();
                mBookList.clear();
                mAdapter.notifyDataSetChanged();
            } else {
                mRefreshLayout.setLoadMoreEnable(false);
            }
        }
        // Both indicators are reset on every outcome, because the same method ends a
        // pull-to-refresh and a load-more.
        mRefreshLayout.setRefreshing(false);
        mRefreshLayout.resetLoading();
    }

    @Override
    public void showError(String error) {
        ToastUtils.showShort(error);
        mRefreshLayout.setRefreshing(false);
        mRefreshLayout.resetLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateShelfList(ShelfUpdateEvent event) {
        // Any shelf update reloads from offset 0, which clears and refills mBookList in
        // showBookList.
        mPresenter.loadBooks(0,15,true);
    }

    @Override
    protected void onLazyDestroy() {
        EventBusHelper.unregister(this);
        super.onLazyDestroy();
    }
}
