/*
 * Lists, in a three-column grid, the bars that BarListPresenter returns for the user id passed to
 * newInstance. All setup waits until initLazyData, which inflates the layout, reads uid from the
 * arguments, wires the grid and asks the presenter for up to 100 bars from offset 0. The presenter
 * answers through showBarList, and tapping a bar opens BarDetailActivity for its barNum.
 */
package com.weltevik.writing.ui.friend;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.weltevik.writing.R;
import com.weltevik.writing.base.LazyFragment;
import com.weltevik.writing.bean.resp.SimpleBarData;
import com.weltevik.writing.bean.resp.SimpleBarListData;
import com.weltevik.writing.callback.BarListCallback;
import com.weltevik.writing.support.GridSpacingItemDecoration;
import com.weltevik.writing.ui.adapter.BarListAdapter;
import com.weltevik.writing.ui.bar.BarDetailActivity;
import com.weltevik.writing.ui.bar.BarListPresenter;
import com.weltevik.writing.util.DensityUtils;
import com.weltevik.writing.widgets.CommonRefreshLayout;
import com.weltevik.writing.widgets.EmptyRecyclerView;
import com.weltevik.writing.widgets.EmptyView;

import java.util.ArrayList;
import java.util.List;

public class FriendBarsFragment extends LazyFragment implements BarListCallback.Callback {

    @BindView(R.id.common_crl)
    CommonRefreshLayout mRefreshLayout;
    @BindView(R.id.common_rv)
    EmptyRecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    EmptyView emptyView;

    private BarListAdapter adapter;
    private List<SimpleBarData> bars = new ArrayList<>();

    private long uid;
    private BarListPresenter presenter;

    /**
     * Keeping uid in the arguments makes it available to initLazyData, including after the system
     * recreates the fragment.
     */
    public static FriendBarsFragment newInstance(long uid) {
        FriendBarsFragment fragment = new FriendBarsFragment();
        Bundle args = new Bundle();
        args.putLong("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initLazyData(Bundle savedInstanceState) {
        super.initLazyData(savedInstanceState);
        // The layout is inflated before any view field is used below.
        inflateView(R.layout.common_recyclerview_layout);

        uid = getArguments().getLong("uid");

        mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        // Uses 10dp spacing across the 3 columns, with the edge flag set to true.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtils.dp2px(10.0F), true));
        mRecyclerView.setEmptyView(emptyView);

        adapter = new BarListAdapter(activity, bars);
        mRecyclerView.setAdapter(adapter);

        adapter.setListener(FriendBarClickListener.create(this));
        mRefreshLayout.setEnabled(false);
        mRefreshLayout.setOnRefreshListener(FriendBarsRefreshListener.create(this));

        presenter = new BarListPresenter(this, this);
        // One request for 100 bars from offset 0. No load-more listener is set, so the grid holds
        // at most what this returns.
        presenter.loadUserBars(uid, 0, 100);
    }

    void onBarClick(View view, int position, SimpleBarData data) {
        BarDetailActivity.start(activity, data.barNum);
    }

    final void onRefresh() {
        presenter.loadUserBars(uid, 0, 100);
    }

    @Override
    public void showBarList(int offset, int limit, SimpleBarListData data) {
        if (data != null && data.list != null) {
            bars.clear();
            bars.addAll(data.list);
            adapter.notifyDataSetChanged();
        }
    }
}
