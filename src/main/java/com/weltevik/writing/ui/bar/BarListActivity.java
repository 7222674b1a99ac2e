/*
 * Shows a paged list of bars of one type, chosen by an int in the launching intent, with
 * pull-to-refresh and load-more. initViews wires the list and listeners and asks the presenter for
 * the first page, and refreshData and loadMore ask for later loads. The presenter answers through
 * showBarList, which merges the data, manages the footer and the load-more switch, and recomputes
 * currentPage.
 */
package com.weltevik.writing.ui.bar;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import butterknife.BindView;

import com.weltevik.writing.R;
import com.weltevik.writing.base.BaseSwipeBackActivity;
import com.weltevik.writing.bean.resp.SimpleBarData;
import com.weltevik.writing.bean.resp.SimpleBarListData;
import com.weltevik.writing.callback.BarListCallback;
import com.weltevik.writing.support.DividerItemDecoration2;
import com.weltevik.writing.support.WrapContentLinearLayoutManager;
import com.weltevik.writing.ui.adapter.HotBarAdapter;
import com.weltevik.writing.widgets.CommonRefreshLayout;
import com.weltevik.writing.widgets.EmptyRecyclerView;
import com.weltevik.writing.widgets.EmptyView;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.ScaleInBottomAnimator;

// 头部官方吧，作者吧的公共页面
public class BarListActivity extends BaseSwipeBackActivity implements BarListCallback.Callback {

    @BindView(R.id.common_crl)
    CommonRefreshLayout mRefreshLayout;
    @BindView(R.id.common_rv)
    EmptyRecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    EmptyView emptyView;// 空视图

    /**
     * Page counter shared by refreshData, loadMore and showBarList; it starts at 1 and is reset to
     * 1 on refresh.
     */
    private int currentPage = 1;

    private HotBarAdapter barAdapter;// 吧适配器
    private List<SimpleBarData> barList = new ArrayList<>();// 吧集合

    private int barType;// 吧的类型
    private BarListPresenter presenter;// 吧列表P层

    /**
     * Type 0 opens the official-bar list and any other value opens the author-bar list; the value
     * travels under the bar_type extra.
     */
    public static void start(Context context, int type) {
        Intent starter = new Intent(context, BarListActivity.class);
        starter.putExtra("bar_type", type);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_recyclerview;
    }

    @Override
    protected String getTitleText() {
        // barType is read from the intent only here, and the loads in initViews, refreshData and
        // loadMore use the field, so this method must run before them.
        barType = getIntent().getIntExtra("bar_type", 0);
        return barType == 0 ? "官方吧" : "作者吧";
    }

    @Override
    protected void initViews() {
        // 1.配置RecyclerView
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new DividerItemDecoration2(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setEmptyView(emptyView);
        emptyView.setEmptyText("暂无相关吧哦");
        // 2.配置适配器
        barAdapter = new HotBarAdapter(this, barList);
        mRecyclerView.setAdapter(barAdapter);
        // 4.配置动画
        ScaleInBottomAnimator animator = new ScaleInBottomAnimator(new OvershootInterpolator(1f));
        mRecyclerView.setItemAnimator(animator);
        // 5.配置下拉刷新和加载更多
        mRefreshLayout.setOnRefreshListener(BarListRefreshListener.create(this));
        mRefreshLayout.setOnLoadListener(BarListLoadMoreListener.create(this));
        // 6.加载数据
        presenter = new BarListPresenter(this, this);
        // The first load differs from refresh and load-more in its last flag, which is false here.
        presenter.loadBarList(barType, currentPage, 15, false);
    }

    // 下拉刷新
    final void refreshData() {
        currentPage = 1;
        presenter.loadBarList(barType, currentPage, 15, true);
    }

    // 加载更多
    final void loadMore() {
        presenter.loadBarList(barType, currentPage + 1,15, true);
    }

    @Override
    public void showBarList(int page, int pageSize, SimpleBarListData data) {
        if (data != null && data.list != null) {
            // A page below 1 replaces the list; any other page appends to it.
            if (page < 1) barList.clear();
            barList.addAll(data.list);
            barAdapter.notifyDataSetChanged();
            // The loading footer is created once, on the first successful response, and shared
            // with the refresh layout.
            if (barAdapter.getFooterView() == null) {
                View footer = barAdapter.setFooterView(R.layout.layout_loading_more, mRecyclerView);
                mRefreshLayout.setFooterView(footer);
            }
            // A short page ends load-more: with pageSize 15, a response of 9 items turns it off
            // and one of 15 keeps it on.
            mRefreshLayout.setLoadMoreEnable(data.list.size() < pageSize ? false : true);
        } else {// 如果获取数据失败
            if (page < 1) {
                barAdapter.removeFooterView();
                barList.clear();
                barAdapter.notifyDataSetChanged();
                mRefreshLayout.setLoadMoreEnable(false);
            } else {// 如果是加载更多且数据为空，则关闭加载更多
                mRefreshLayout.setLoadMoreEnable(false);
            }
        }
        // Both spinners are stopped after every response, whether it succeeded or failed.
        mRefreshLayout.setRefreshing(false);
        mRefreshLayout.resetLoading();
        // Integer division turns page back into the next counter: with pageSize 15, page 0 gives 1
        // and page 30 gives 3.
        currentPage = page / pageSize + 1;
    }

}
