/*
 * Shows one user's books in a paged list, with the uid taken from the arguments bundle that
 * newInstance fills. Setup happens in LazyFragment's initLazyData: it inflates the layout, puts
 * BookSortAdapter over the books list, registers the refresh and load-more listeners, and requests
 * the first page. Refresh and load-more both go through loadBooks, and onBooksLoaded replaces or
 * appends to books depending on the offset, then updates the footer and the load-more state.
 */
package com.weltevik.writing.ui.friend;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.weltevik.writing.R;
import com.weltevik.writing.payment.ApiSubscriber;
import com.weltevik.writing.api.request.UserBookListCall;
import com.weltevik.writing.bean.req.UserBookListReq;
import com.weltevik.writing.bean.resp.UserBookListData;
import com.weltevik.writing.base.LazyFragment;
import com.weltevik.writing.dao.bean.Book;
import com.weltevik.writing.support.DividerItemDecoration2;
import com.weltevik.writing.ui.adapter.BookSortAdapter;
import com.weltevik.writing.widgets.CommonRefreshLayout;
import com.weltevik.writing.widgets.EmptyRecyclerView;
import com.weltevik.writing.widgets.EmptyView;

import java.util.ArrayList;
import java.util.List;

public class FriendOriginalFragment extends LazyFragment {

    @BindView(R.id.common_crl)
    CommonRefreshLayout mRefreshLayout;
    @BindView(R.id.common_rv)
    EmptyRecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    EmptyView emptyView;

    private BookSortAdapter adapter;
    private long uid;
    /**
     * This list is passed by reference to the adapter, so changes made here only show up after
     * notifyDataSetChanged.
     */
    private List<Book> books = new ArrayList<>();

    public static FriendOriginalFragment newInstance(long uid) {
        FriendOriginalFragment instance = new FriendOriginalFragment();
        Bundle args = new Bundle();
        args.putLong("uid", uid);
        instance.setArguments(args);
        return instance;
    }

    @Override
    protected void initLazyData(Bundle savedInstanceState) {
        super.initLazyData(savedInstanceState);
        inflateView(R.layout.common_recyclerview_layout);
        // uid has to be read before the first loadBooks call below, because both the request and
        // the cache key use it.
        uid = getArguments().getLong("uid");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.addItemDecoration(new DividerItemDecoration2(activity, 1));
        mRecyclerView.setEmptyView(emptyView);
        adapter = new BookSortAdapter(activity, books);
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setOnLoadListener(FriendOriginalLoadMoreListener.create(this));
        mRefreshLayout.setOnRefreshListener(FriendOriginalRefreshListener.create(this));
        loadBooks(0, 10);
    }

    final void loadMore() {
        // The next offset is the number of books already held: with 20 loaded, the request asks
        // for offset 20 and limit 10.
        loadBooks(books.size(), 10);
    }

    final void refresh() {
        loadBooks(0, 10);
    }

    private void loadBooks(int offset, final int limit) {
        UserBookListReq req = new UserBookListReq();
        req.uid = uid;
        req.limit = limit;
        req.offset = offset;
        UserBookListCall call = new UserBookListCall(req);
        // The cache key depends only on uid; the flag passed to requestCached is true only for
        // pages after the first.
        call.bind(this).requestCached("book_list_" +uid , offset > 0).subscribe(new ApiSubscriber<UserBookListData>() {
            @Override
            public void onSuccess(UserBookListData data) {
                onBooksLoaded(offset, limit, data);
            }

            @Override
            public void onFailure(Throwable e) {
                // The books list is left unchanged on failure; only the spinner and loading state
                // are reset, so the user can pull or scroll again.
                mRefreshLayout.setRefreshing(false);
                mRefreshLayout.resetLoading();
            }
        });
    }

    private void onBooksLoaded(int offset, int limit, UserBookListData data) {
        if (data != null && data.list != null) {
            // Offset 0 means a first load or a refresh, so the old entries are replaced rather
            // than extended.
            if (offset < 1) {
                books.clear();
                books.addAll(data.list);
            } else {
                books.addAll(data.list);
            }
            adapter.notifyDataSetChanged();
            // The loading footer is created only once, on the first non-null page, and the same
            // view is handed to the refresh layout.
            if (adapter.getFooterView() == null) {
                View footerView = adapter.setFooterView(R.layout.layout_loading_more, mRecyclerView);
                mRefreshLayout.setFooterView(footerView);
            }
            // Paging stays on only after a full page: with limit 10, ten results enable it and
            // seven disable it.
            mRefreshLayout.setLoadMoreEnable(data.list.size() >= limit);
        } else if (offset >= 1) {
            mRefreshLayout.setLoadMoreEnable(false);
        } else {
            // A null first page empties the list and removes the footer, which leaves room for the
            // empty view.
            books.clear();
            adapter.removeFooterView();
            adapter.notifyDataSetChanged();
            mRefreshLayout.setLoadMoreEnable(false);
        }
        // Every success branch reaches this point, so the spinner and the loading flag are cleared
        // whichever branch ran.
        mRefreshLayout.setRefreshing(false);
        mRefreshLayout.resetLoading();
    }

}
