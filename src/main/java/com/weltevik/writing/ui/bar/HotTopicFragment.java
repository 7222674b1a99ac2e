/*
 * Shows a paged list of hot posts that supports pull-to-refresh and load-more at the bottom. Every
 * load goes through loadPosts, which sends a PostListRequest and passes the result to
 * onPostsLoaded, or a failure to showError. Both of those reset the refresh spinner and the
 * loading state. The offset field is shared by the two listeners and moves forward by 10 on each
 * refresh. The posts list is the adapter's backing data, so it is changed in place and then the
 * adapter is notified.
 */
package com.weltevik.writing.ui.bar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.weltevik.writing.R;
import com.weltevik.writing.api.ResultObserver;
import com.weltevik.writing.api.post.PostListRequest;
import com.weltevik.writing.base.BaseFragment;
import com.weltevik.writing.bean.resp.SimplePostData;
import com.weltevik.writing.bean.resp.SimplePostListData;
import com.weltevik.writing.util.DensityUtils;
import com.weltevik.writing.util.ToastUtils;
import com.weltevik.writing.support.OnItemClickListener;
import com.weltevik.writing.support.GridSpacingItemDecoration;
import com.weltevik.writing.ui.adapter.PostAdapter;
import com.weltevik.writing.widgets.CommonRefreshLayout;
import com.weltevik.writing.widgets.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HotTopicFragment extends BaseFragment {
    @BindView(R.id.cfl_hot_topic)
    CommonRefreshLayout mCflHotTopic;
    @BindView(R.id.rv_bar_hot_topic)
    EmptyRecyclerView mRvHotTopic;
    @BindView(R.id.empty_view)
    View emptyView;

    private PostAdapter adapter;
    private List<SimplePostData> posts = new ArrayList<>();
    /**
     * Starting offset of the current refresh batch; it grows by 10 on each pull-to-refresh and is
     * never reset.
     */
    private int offset = 0;

    public static Fragment newInstance() {
        return new HotTopicFragment();
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        setContentLayout(R.layout.fragment_bar_hot_topic);

        mRvHotTopic.setLayoutManager(new LinearLayoutManager(activity));
        mRvHotTopic.addItemDecoration(new GridSpacingItemDecoration(1, DensityUtils.dp2px(5.0F), false));
        mRvHotTopic.setAdapter(adapter = new PostAdapter(activity, posts));
        // The RecyclerView is given a separate empty-state view to use when there are no posts to
        // show.
        mRvHotTopic.setEmptyView(emptyView);
        adapter.setOnItemClickListener(new OnItemClickListener<SimplePostData>() {
            @Override
            public void onItemClick(View view, int pos, SimplePostData item) {
                // Passes the post id and its barNum, plus two fixed flags, to the detail screen.
                PostDetailActivity.start(activity, item.id, item.barNum, true, false);
            }
        });

        mCflHotTopic.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh replaces the list with the next batch of hot topics
                offset = offset + 10;
                // Load-more is turned off while a refresh is pending; onPostsLoaded turns it back
                // on only if a full page comes back.
                mCflHotTopic.setLoadMoreEnable(false);
                loadPosts(offset, 10, true);
            }
        });

        mCflHotTopic.setOnLoadListener(new CommonRefreshLayout.LoadListener() {
            @Override
            public void onLoadMore() {
                // Load-more continues after the posts already shown, counted from the refresh
                // offset: with offset 0 and 30 posts it asks for offset 30, limit 10.
                loadPosts(offset + posts.size(), 10, false);
            }
        });

        // The first load uses offset 0 and replaces the list.
        loadPosts(offset, 10, true);
    }

    /**
     * The parameters shadow the field of the same name, so the callbacks see the offset of this
     * request even if the field changes before the response arrives.
     */
    private void loadPosts(final int offset, final int limit, final boolean refresh) {
        new PostListRequest(offset, limit).bind(this)
                .cacheKey("hot_topic_list", offset > 0)
                .subscribe(new ResultObserver<SimplePostListData>() {
                    @Override
                    public void onSuccess(SimplePostListData result) {
                        onPostsLoaded(offset, limit, result, refresh);
                    }

                    @Override
                    public void onError(Throwable error) {
                        showError("加载失败：" + error.getMessage());
                    }
                });
    }

    /**
     * For a refresh the list is cleared before the new posts are added. For load-more the new
     * posts are appended after the existing ones.
     */
    private void onPostsLoaded(int offset, int limit, SimplePostListData result, boolean refresh) {
        if (result != null && result.list != null) {
            if (refresh) {
                posts.clear();
            }
            posts.addAll(result.list);
            adapter.notifyDataSetChanged();

            // The loading-more footer is created only once and then shared with the refresh
            // layout, so later loads reuse it.
            if (adapter.getFooterView() == null) {
                View footerView = adapter.setFooterView(R.layout.layout_loading_more, mRvHotTopic);
                mCflHotTopic.setFooterView(footerView);
            }

            // Load-more stays on only for a full page. With limit 10, a reply of 7 posts turns it
            // off, and a reply of 10 leaves it on.
            mCflHotTopic.setLoadMoreEnable(result.list.size() < limit ? false : true);
        } else {
            // A missing list past the first page only stops further load-more. At offset 0 the
            // footer and all posts are removed, leaving an empty list.
            if (offset >= 1) {
                mCflHotTopic.setLoadMoreEnable(false);
            } else {
                adapter.removeFooterView();
                posts.clear();
                adapter.notifyDataSetChanged();
            }
        }

        // Runs on every success path, so both the pull spinner and the bottom loader are stopped
        // whatever came back.
        mCflHotTopic.setRefreshing(false);
        mCflHotTopic.resetLoading();
    }

    private void showError(String msg) {
        ToastUtils.showShort(msg);
        // Stops both loading indicators after a failure, so the user can pull or scroll again to
        // retry.
        mCflHotTopic.setRefreshing(false);
        mCflHotTopic.resetLoading();
    }
}
