/*
 * Shows the bars the user follows as a three-column grid. initViews sets up the grid, its empty
 * view and the click forwarder, turns off pull-to-refresh, then starts one cached request. A
 * successful response with a non-null list replaces the contents of the bars list that the adapter
 * was given, and the grid is redrawn. A tap on a cell goes through MyBarsClickListener to
 * onBarClick, which opens that bar's detail screen using its barNum.
 */
package com.weltevik.writing.ui.mine.bar;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.weltevik.writing.R;
import com.weltevik.writing.payment.ApiSubscriber;
import com.weltevik.writing.forum.FollowedBarsRequest;
import com.weltevik.writing.base.BaseSwipeBackActivity;
import com.weltevik.writing.bean.resp.SimpleBarData;
import com.weltevik.writing.bean.resp.SimpleBarListData;
import com.weltevik.writing.support.GridSpacingItemDecoration;
import com.weltevik.writing.ui.adapter.BarListAdapter;
import com.weltevik.writing.ui.bar.BarDetailActivity;
import com.weltevik.writing.util.DensityUtils;
import com.weltevik.writing.widgets.CommonRefreshLayout;
import com.weltevik.writing.widgets.EmptyRecyclerView;
import com.weltevik.writing.widgets.EmptyView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我加入的贴吧
 */

public class MyBarsActivity extends BaseSwipeBackActivity {

    @BindView(R.id.rv_mine_bars)
    EmptyRecyclerView mRvBars;
    @BindView(R.id.crl_mine_bars)
    CommonRefreshLayout mCrlBars;
    @BindView(R.id.empty_view)
    EmptyView emptyView;

    /**
     * The same list instance is handed to BarListAdapter in initViews and is only refilled in
     * place, never reassigned, so the adapter always reads the current data.
     */
    private List<SimpleBarData> bars = new ArrayList<>();

    private BarListAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyBarsActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_bars;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.my_bars);
    }

    @Override
    protected void initViews() {
        mRvBars.setLayoutManager(new GridLayoutManager(this, 3));
        // The spacing matches the three columns set above, and 10dp is converted to pixels for the
        // current screen density.
        mRvBars.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtils.dp2px(10.0F), true));
        mRvBars.setEmptyView(emptyView);
        adapter = new BarListAdapter(this, bars);
        mRvBars.setAdapter(adapter);
        adapter.setListener(MyBarsClickListener.create(this));

        // With pull-to-refresh off, the load below is the only fetch made while the screen is
        // open.
        mCrlBars.setEnabled(false);
        loadMyBars();
    }

    /**
     * Receives the tapped bar from MyBarsClickListener and opens its detail screen using barNum.
     */
    void onBarClick(View view, int position, SimpleBarData bar) {
        BarDetailActivity.start(context, bar.barNum);
    }

    private void loadMyBars()
    {
        // The request is bound to this activity and uses the fixed cache key my_follow_bar_list.
        new FollowedBarsRequest()
                .bind(this)
                .requestCached("my_follow_bar_list")
                .subscribe(new ApiSubscriber<SimpleBarListData>() {
                    @Override
                    public void onSuccess(SimpleBarListData data) {
                        // A null response or a null list leaves the grid as it was instead of
                        // clearing it.
                        if (data == null || data.list == null) {
                            return;
                        }
                        // Clearing and refilling keeps the list instance that the adapter holds,
                        // and notifyDataSetChanged redraws every cell because no per-item change
                        // is computed.
                        bars.clear();
                        bars.addAll(data.list);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }
}
