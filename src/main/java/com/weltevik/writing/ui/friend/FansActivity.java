/*
 * Shows a paged list of a user's followers: the signed-in user's own when the uid extra is 0 or
 * absent, otherwise another user's. initViews sets up the list and the refresh and load-more
 * listeners, then fetches the first 20 rows. Every fetch goes through loadFans, whose callbacks
 * feed showFans or showError, and both of those stop the refresh and load-more indicators. The
 * users list is filled by showFans and read by onLoadMore, which uses its size as the next offset.
 */
package com.weltevik.writing.ui.friend;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import butterknife.BindView;

import com.weltevik.writing.R;
import com.weltevik.writing.payment.ApiSubscriber;
import com.weltevik.writing.user.FansListTask;
import com.weltevik.writing.base.BaseSwipeBackActivity;
import com.weltevik.writing.bean.resp.SimpleUserData;
import com.weltevik.writing.bean.resp.SimpleUserListData;
import com.weltevik.writing.local.NotifyTimes;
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

public class FansActivity extends BaseSwipeBackActivity {

    /**
     * Set by FansActivity_ViewBinding from ids in the layout that getLayoutId returns.
     */
    @BindView(R.id.common_crl) CommonRefreshLayout mRefreshLayout;
    @BindView(R.id.common_rv) EmptyRecyclerView mRecyclerView;
    @BindView(R.id.empty_view) EmptyView emptyView;

    private FansAdapter adapter;
    private long userId;

    /**
     * Changed in place by showFans, which then calls notifyDataSetChanged on the adapter this list
     * was passed to.
     */
    private List<SimpleUserData> users = new ArrayList<>();

    /**
     * Pass 0 to show the signed-in user's own fans, which also changes the title and the cache
     * key.
     */
    public static void start(Context context, long uid) {
        Intent starter = new Intent(context, FansActivity.class);
        starter.putExtra("uid", uid);
        context.startActivity(starter);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_common_recyclerview;
    }

    @Override protected String getTitleText() {
        // userId is assigned only here, and initViews and loadFans read it. If this has not run
        // first they see the field's initial 0, the same as a missing extra, which is the own-fans
        // case.
        userId = getIntent().getLongExtra("uid", 0);
        return userId == 0 ? "我的粉丝" : "TA的粉丝";
    }

    @Override protected void initViews() {

        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new DividerItemDecoration2(this, 1));
        mRecyclerView.setEmptyView(emptyView);
        emptyView.setEmptyText("暂无粉丝哦");

        // The type argument 2 is the only difference from FollowsActivity's use of the same
        // adapter class, which passes 1.
        adapter = new FansAdapter(context, users, 2, userId);
        mRecyclerView.setAdapter(adapter);

        ScaleInBottomAnimator animatorAdapter = new ScaleInBottomAnimator(new OvershootInterpolator(1f));
        mRecyclerView.setItemAnimator(animatorAdapter);

        mRefreshLayout.setOnRefreshListener(FansRefreshListener.create(this));
        mRefreshLayout.setOnLoadListener(FansLoadMoreListener.create(this));

        // The first load passes false as the cache flag, while onRefresh passes true.
        loadFans(0, 20, false);
    }

    final void onRefresh() {
        loadFans(0, 20, true);
    }

    final void onLoadMore() {
        // The next page starts at the number of rows already held: with 40 users loaded, this asks
        // for 20 rows from offset 40.
        loadFans(users.size(), 20, true);
    }

    /**
     * The cache key uses the viewed user's id, or the signed-in user's id when userId is 0. The
     * flag passed to requestCached is true for any page after the first, or whenever cache is
     * true. offset and limit are captured so that showFans can tell a first page from a later one.
     */
    private void loadFans(final int offset, final int limit, boolean cache) {

        new FansListTask(userId, offset, limit)
                .bind(this)
                .requestCached("mine_fans_" + (userId == 0 ? UserPrefs.getUserId() : userId), offset > 0 || cache)
                .subscribe(new ApiSubscriber<SimpleUserListData>() {
                    @Override
                    public void onSuccess(SimpleUserListData data) {
                        showFans(offset, limit, data);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        showError("请求失败：" + e.getMessage());
                    }
                });
    }

    /**
     * A first page (offset 0) replaces the list and, in the own-fans case, stores data.lastTime
     * through NotifyTimes. Later pages append to the list. Load-more stays enabled only after a
     * full page: 20 rows at limit 20 keeps it on, while 13 rows turns it off.
     */
    private void showFans(int offset, int limit, SimpleUserListData data) {
        if (data != null && data.list != null) {
            if (offset < 1) {
                users.clear();
                if (userId == 0) {
                    new NotifyTimes().setLastFansTime(data.lastTime);
                }
            }
            users.addAll(data.list);
            adapter.notifyDataSetChanged();

            // The loading footer is attached once, on the first non-null response, and the same
            // view is given to the refresh layout.
            if (adapter.getFooterView() == null) {
                View footerView = adapter.setFooterView(R.layout.layout_loading_more, mRecyclerView);
                mRefreshLayout.setFooterView(footerView);
            }
            mRefreshLayout.setLoadMoreEnable(data.list.size() >= limit);

        } else {

            // A null body on the first page empties the list and removes the footer. On a later
            // page the rows already shown are kept and only load-more is turned off.
            if (offset < 1) {

                adapter.removeFooterView();
                users.clear();
                adapter.notifyDataSetChanged();

                mRefreshLayout.setLoadMoreEnable(false);
            } else {

                mRefreshLayout.setLoadMoreEnable(false);
            }
        }

        // This runs after every successful callback, so both indicators stop even when the body is
        // empty.
        mRefreshLayout.setRefreshing(false);
        mRefreshLayout.resetLoading();
    }

    /**
     * The list and the load-more setting are left as they were; this only shows the message, calls
     * dismissLoading and stops both indicators.
     */
    private void showError(String message) {
        ToastUtils.showShort(message);
        dismissLoading();
        mRefreshLayout.setRefreshing(false);
        mRefreshLayout.resetLoading();
    }
}
