/*
 * Shows a paged list of the users a given user follows, or the signed-in user's own follows when
 * the uid extra is 0 or absent. initViews builds the list and listeners and loads 20 rows from
 * offset 0. onRefresh reloads that first page, and onLoadMore continues from users.size().
 * loadFollows sends results to showFollows and failures to showError, and the failure callback
 * itself stops the refresh and load-more indicators.
 */
package com.weltevik.writing.ui.friend;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import butterknife.BindView;

import com.weltevik.writing.R;
import com.weltevik.writing.payment.ApiSubscriber;
import com.weltevik.writing.user.FollowListTask;
import com.weltevik.writing.base.BaseSwipeBackActivity;
import com.weltevik.writing.bean.resp.SimpleUserData;
import com.weltevik.writing.bean.resp.SimpleUserListData;
import com.weltevik.writing.local.UserPrefs;
import com.weltevik.writing.support.DividerItemDecoration2;
import com.weltevik.writing.support.WrapContentLinearLayoutManager;
import com.weltevik.writing.ui.adapter.FansAdapter;
import com.weltevik.writing.util.ToastUtils;
import com.weltevik.writing.widgets.CommonRefreshLayout;
import com.weltevik.writing.widgets.EmptyRecyclerView;
import com.weltevik.writing.widgets.EmptyView;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.ScaleInBottomAnimator;

public class FollowsActivity extends BaseSwipeBackActivity {

    @BindView(R.id.common_crl) CommonRefreshLayout mRefreshLayout;
    @BindView(R.id.common_rv) EmptyRecyclerView mRecyclerView;
    @BindView(R.id.empty_view) EmptyView emptyView;

    private FansAdapter adapter;
    private long userId;

    private List<SimpleUserData> users = new ArrayList<>();

    /**
     * uid 0 means the signed-in user, which selects the own-list title and cache key.
     */
    public static void start(Context context, long uid) {
        Intent starter = new Intent(context, FollowsActivity.class);
        starter.putExtra("uid", uid);
        context.startActivity(starter);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_common_recyclerview;
    }

    @Override protected String getTitleText() {
        // This is the only place userId is set; a missing extra and the field's initial value are
        // both 0.
        userId = getIntent().getLongExtra("uid", 0);
        return userId == 0 ? "我的关注" : "TA的关注";
    }

    @Override protected void initViews() {

        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new DividerItemDecoration2(this, 1));
        mRecyclerView.setEmptyView(emptyView);
        emptyView.setEmptyText("暂无关注哦");

        // This is the same adapter class the fans screen uses, with type argument 1 in place of 2.
        adapter = new FansAdapter(context, users, 1, userId);
        mRecyclerView.setAdapter(adapter);

        ScaleInBottomAnimator animatorAdapter = new ScaleInBottomAnimator(new OvershootInterpolator(1f));
        mRecyclerView.setItemAnimator(animatorAdapter);

        mRefreshLayout.setOnRefreshListener(FollowsRefreshListener.create(this));
        mRefreshLayout.setOnLoadListener(FollowsLoadMoreListener.create(this));

        // The first load and onRefresh make the identical call.
        loadFollows(0, 20);
    }

    final void onRefresh() {
        loadFollows(0, 20);
    }

    final void onLoadMore() {
        // The offset equals the rows already held, so with 20 loaded the second page is requested
        // from offset 20.
        loadFollows(users.size(), 20);
    }

    /**
     * The cache key uses the viewed user's id, or the signed-in user's id when userId is 0. The
     * flag passed to requestCached is true only for pages after the first.
     */
    private void loadFollows(final int offset, final int limit) {

        new FollowListTask(userId, offset, limit)
                .bind(this)
                .requestCached("mine_follow_list_" + (userId == 0 ? UserPrefs.getUserId() : userId), offset > 0)
                .subscribe(new ApiSubscriber<SimpleUserListData>() {
                    @Override
                    public void onSuccess(SimpleUserListData data) {
                        showFollows(offset, limit, data);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // showError does not reset the indicators, so the two calls below do it.
                        showError("请求失败：" + e.getMessage());
                        mRefreshLayout.setRefreshing(false);
                        mRefreshLayout.resetLoading();
                    }
                });
    }

    /**
     * Offset 0 replaces the list and later offsets append to it. Load-more stays enabled only when
     * a full page arrives, so 20 rows at limit 20 allows another request and 7 rows ends paging.
     */
    private void showFollows(int offset, int limit, SimpleUserListData data) {
        if (data != null && data.list != null) {
            if (offset < 1) {
                users.clear();
                users.addAll(data.list);
            } else {
                users.addAll(data.list);
            }
            adapter.notifyDataSetChanged();

            // The footer is created once and the same view is handed to the refresh layout.
            if (adapter.getFooterView() == null) {
                View footerView = adapter.setFooterView(R.layout.layout_loading_more, mRecyclerView);
                mRefreshLayout.setFooterView(footerView);
            }
            mRefreshLayout.setLoadMoreEnable(data.list.size() >= limit);

        } else {

            // With no data on the first page the list is emptied and the footer removed. A later
            // empty page just stops paging and keeps what is shown.
            if (offset < 1) {
                users.clear();

                adapter.removeFooterView();
                adapter.notifyDataSetChanged();

                mRefreshLayout.setLoadMoreEnable(false);
            } else {

                mRefreshLayout.setLoadMoreEnable(false);
            }
        }

        // Every successful callback ends here, so both indicators stop even on an empty body.
        mRefreshLayout.setRefreshing(false);
        mRefreshLayout.resetLoading();
    }

    /**
     * This only shows the toast and calls dismissLoading; callers must stop the refresh layout
     * themselves.
     */
    private void showError(String message) {
        ToastUtils.showShort(message);
        dismissLoading();
    }
}
