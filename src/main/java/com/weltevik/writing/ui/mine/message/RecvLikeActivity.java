/*
 * Shows the likes list page by page, with pull-to-refresh and load-more. initViews sets up the
 * list and requests the first 20. onRefresh and onLoadMore both go through loadLikes, and every
 * answer lands in showLikes or showError. The offset sent with the request is carried into the
 * callback, so showLikes knows whether it is replacing the list (offset 0) or appending to it.
 */
package com.weltevik.writing.ui.mine.message;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.weltevik.writing.R;
import com.weltevik.writing.base.BaseSwipeBackActivity;
import com.weltevik.writing.bean.resp.MessageLikeListData;
import com.weltevik.writing.local.NotifyTimes;
import com.weltevik.writing.payment.ApiSubscriber;
import com.weltevik.writing.support.DividerItemDecoration2;
import com.weltevik.writing.support.WrapContentLinearLayoutManager;
import com.weltevik.writing.ui.adapter.MessageLikeAdapter;
import com.weltevik.writing.user.MessageLikeListTask;
import com.weltevik.writing.util.ToastUtils;
import com.weltevik.writing.widgets.CommonRefreshLayout;
import com.weltevik.writing.widgets.EmptyRecyclerView;
import com.weltevik.writing.widgets.EmptyView;

import java.util.ArrayList;
import java.util.List;

/**
 * 赞我的：likes on the signed-in user's posts. Loading the first page stores the server's lastTime
 * as the last like time, which clears that part of the unread badge.
 */
public class RecvLikeActivity extends BaseSwipeBackActivity {

    /**
     * Filled in by RecvLikeActivity_ViewBinding, which throws if the layout lacks any of the three
     * views.
     */
    @BindView(R.id.common_crl) CommonRefreshLayout mRefreshLayout;
    @BindView(R.id.common_rv) EmptyRecyclerView mRecyclerView;
    @BindView(R.id.empty_view) EmptyView emptyView;

    private MessageLikeAdapter adapter;
    /**
     * The same list instance the adapter shows. It is changed in place with clear and addAll, then
     * the adapter is notified. The field is not reassigned in the shown code.
     */
    private List<MessageLikeListData.LikeMsg> likes = new ArrayList<>();

    public static void start(Context context) {
        Intent starter = new Intent(context, RecvLikeActivity.class);
        context.startActivity(starter);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_common_recyclerview;
    }

    @Override protected String getTitleText() {
        return "赞我的";
    }

    @Override protected void initViews() {
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new DividerItemDecoration2(this, 1));
        mRecyclerView.setEmptyView(emptyView);
        emptyView.setEmptyText("暂无点赞哦");

        // A row tap opens the liked post (inside the adapter).
        adapter = new MessageLikeAdapter(context, likes);
        mRecyclerView.setAdapter(adapter);

        mRefreshLayout.setOnRefreshListener(this::onRefresh);
        mRefreshLayout.setOnLoadListener(this::onLoadMore);

        // The first page is requested at once, with the same offset 0 and limit 20 as a refresh.
        loadLikes(0, 20);
    }

    final void onRefresh() {
        loadLikes(0, 20);
    }

    final void onLoadMore() {
        // The next page starts at the count already shown. After two full pages of 20, the offset
        // is 40 and the request asks for items 40 to 59.
        loadLikes(likes.size(), 20);
    }

    private void loadLikes(final int offset, final int limit) {
        new MessageLikeListTask(offset, limit)
                .bind(this)
                .request()
                .subscribe(new ApiSubscriber<MessageLikeListData>() {
                    @Override
                    public void onSuccess(MessageLikeListData data) {
                        showLikes(offset, limit, data);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        showError("请求失败：" + e.getMessage());
                    }
                });
    }

    /**
     * offset < 1 selects a first page, whether it came from initViews or from a refresh. For
     * example, offset 0 clears the list and saves lastTime, while offset 20 only appends.
     */
    private void showLikes(int offset, int limit, MessageLikeListData data) {
        if (data != null && data.list != null) {
            // A first page replaces the list and marks the likes as read.
            if (offset < 1) {
                likes.clear();
                new NotifyTimes().setLastLikeTime(data.lastTime);
            }
            likes.addAll(data.list);
            adapter.notifyDataSetChanged();

            // The loading footer is created once, on the first successful load, and handed to the
            // refresh layout so it can show it while loading more.
            if (adapter.getFooterView() == null) {
                View footerView = adapter.setFooterView(R.layout.layout_loading_more, mRecyclerView);
                mRefreshLayout.setFooterView(footerView);
            }
            // A short page means there is nothing more to load.
            mRefreshLayout.setLoadMoreEnable(data.list.size() >= limit);
        } else {
            // With no list, a first page empties the screen and drops the footer. A later page
            // keeps the rows already shown and only turns load-more off.
            if (offset < 1) {
                adapter.removeFooterView();
                likes.clear();
                adapter.notifyDataSetChanged();
            }
            mRefreshLayout.setLoadMoreEnable(false);
        }

        // Both indicators are reset on every success, so whichever gesture started the request
        // stops spinning.
        mRefreshLayout.setRefreshing(false);
        mRefreshLayout.resetLoading();
    }

    /**
     * On failure the rows already shown stay, and load-more keeps its previous setting. Only the
     * spinners stop.
     */
    private void showError(String message) {
        ToastUtils.showShort(message);
        mRefreshLayout.setRefreshing(false);
        mRefreshLayout.resetLoading();
    }
}
