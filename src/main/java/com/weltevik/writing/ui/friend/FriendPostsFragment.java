/*
 * Shows one user's posts in a paged list, in pages of 15, with the uid taken from the arguments
 * bundle that newInstance fills. Setup happens in LazyFragment's initLazyData: it inflates the
 * layout, puts PublishPostAdapter over the posts list, registers the refresh and load-more
 * listeners, and requests the first page. Refresh and load-more both go through loadPosts, and
 * onPostsLoaded replaces or appends to posts depending on the offset, then updates the footer and
 * the load-more state.
 */
package com.weltevik.writing.ui.friend;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.weltevik.writing.R;
import com.weltevik.writing.payment.ApiSubscriber;
import com.weltevik.writing.forum.UserPostListRequest;
import com.weltevik.writing.base.LazyFragment;
import com.weltevik.writing.bean.resp.SimplePostData;
import com.weltevik.writing.bean.resp.SimplePostListData;
import com.weltevik.writing.support.DividerItemDecoration2;
import com.weltevik.writing.ui.adapter.PublishPostAdapter;
import com.weltevik.writing.widgets.CommonRefreshLayout;
import com.weltevik.writing.widgets.EmptyRecyclerView;
import com.weltevik.writing.widgets.EmptyView;

import java.util.ArrayList;
import java.util.List;

/*
* 用户的朋友圈（发帖）
* */
public class FriendPostsFragment extends LazyFragment {


    @BindView(R.id.common_crl)
    CommonRefreshLayout mRefreshLayout;
    @BindView(R.id.common_rv)
    EmptyRecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    EmptyView emptyView;

    private PublishPostAdapter adapter;
    private long uid;
    /**
     * This list is passed by reference to the adapter, so changes made here only show up after
     * notifyDataSetChanged.
     */
    private List<SimplePostData> posts = new ArrayList<>();

    /**
     * The uid travels in the arguments bundle, which Android keeps when it recreates the fragment.
     */
    public static Fragment newInstance(long uid) {
        Fragment fragment = new FriendPostsFragment();
        Bundle args = new Bundle();
        args.putLong("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initLazyData(Bundle savedInstanceState) {
        super.initLazyData(savedInstanceState);
        inflateView(R.layout.common_recyclerview_layout);
        // uid has to be read before the first loadPosts call below, because both the request and
        // the cache key use it.
        uid = getArguments().getLong("uid");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.addItemDecoration(new DividerItemDecoration2(activity, 1));
        mRecyclerView.setEmptyView(emptyView);
        adapter = new PublishPostAdapter(activity, posts);
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setOnLoadListener(FriendPostsLoadMoreListener.create(this));
        mRefreshLayout.setOnRefreshListener(FriendPostsRefreshListener.create(this));
        loadPosts(0, 15);
    }

    final void loadMore() {
        // The next offset is the number of posts already held: with 30 loaded, the request asks
        // for offset 30 and limit 15.
        loadPosts(posts.size(), 15);
    }

    final void refresh() {
        loadPosts(0, 15);
    }

    private void loadPosts(int offset, final int limit) {
        UserPostListRequest request = new UserPostListRequest(uid, offset, limit);
        // The cache key depends only on uid; the flag passed to requestCached is true only for
        // pages after the first.
        request.bind(this).requestCached("user_post_list_" + uid, offset > 0).subscribe(new ApiSubscriber<SimplePostListData>() {
            @Override
            public void onSuccess(SimplePostListData data) {
                onPostsLoaded(offset, limit, data);
            }

            @Override
            public void onFailure(Throwable e) {
                // The posts list is left unchanged on failure; only the spinner and loading state
                // are reset, so the user can try again.
                mRefreshLayout.setRefreshing(false);
                mRefreshLayout.resetLoading();
            }
        });
    }

    private void onPostsLoaded(int offset, int limit, SimplePostListData data) {
        if (data != null && data.list != null) {
            // Offset 0 means a first load or a refresh, so the old posts are replaced.
            if (offset < 1) {
                posts.clear();
                posts.addAll(data.list);
            } else {
                posts.addAll(data.list);
            }
            adapter.notifyDataSetChanged();
            // The loading footer is created only once, on the first non-null page, and the same
            // view is shared with the refresh layout.
            if (adapter.getFooterView() == null) {
                View footerView = adapter.setFooterView(R.layout.layout_loading_more, mRecyclerView);
                mRefreshLayout.setFooterView(footerView);
            }
            // Paging stays on only after a full page: with limit 15, fifteen results enable it and
            // nine disable it.
            mRefreshLayout.setLoadMoreEnable(data.list.size() >= limit);
        } else if (offset >= 1) {
            mRefreshLayout.setLoadMoreEnable(false);
        } else {
            // A null first page empties the list and removes the footer.
            posts.clear();
            adapter.removeFooterView();
            adapter.notifyDataSetChanged();
            mRefreshLayout.setLoadMoreEnable(false);
        }
        // Every success branch reaches this point, so the spinner and the loading flag are always
        // cleared.
        mRefreshLayout.setRefreshing(false);
        mRefreshLayout.resetLoading();
    }

}
