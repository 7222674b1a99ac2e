/*
 * Lazily built list of one kind of spend record, chosen by the "type" argument. Pages of 15 come
 * from SpendHistoryTask through a cached request. The refresh and load-more listeners call refresh
 * and loadMore, which reload the first page or append from the current record count. showRecords
 * merges each page into the records list the adapter reads and decides whether load-more stays
 * enabled. finishRefresh stops both indicators after every success or failure.
 */
package com.weltevik.writing.ui.mine.wallet;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.weltevik.writing.R;
import com.weltevik.writing.payment.ApiSubscriber;
import com.weltevik.writing.user.SpendHistoryTask;
import com.weltevik.writing.base.LazyFragment;
import com.weltevik.writing.bean.resp.SpendHistoryData;
import com.weltevik.writing.support.DividerItemDecoration2;
import com.weltevik.writing.ui.adapter.WalletConsumeAdapter;
import com.weltevik.writing.widgets.CommonRefreshLayout;
import com.weltevik.writing.widgets.EmptyRecyclerView;
import com.weltevik.writing.widgets.EmptyView;

import java.util.ArrayList;
import java.util.List;

public class ConsumeRecordFragment extends LazyFragment {

    @BindView(R.id.common_crl)
    CommonRefreshLayout mRefreshLayout;
    @BindView(R.id.common_rv)
    EmptyRecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    EmptyView emptyView;

    private WalletConsumeAdapter adapter;
    private List<SpendHistoryData.RecordData> records = new ArrayList<>();
    private int recordType;

    /**
     * The type is stored under "type"; initLazyData reads it back with 0 as the default.
     */
    public static Fragment newInstance(int type) {
        Fragment fragment = new ConsumeRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initLazyData(Bundle savedInstanceState) {
        super.initLazyData(savedInstanceState);
        // The layout must be inflated before setupViews touches the bound views.
        inflateView(R.layout.common_recyclerview_layout);

        recordType = getArguments().getInt("type", 0);
        setupViews();
    }

    private void setupViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.addItemDecoration(new DividerItemDecoration2(activity, LinearLayoutManager.VERTICAL));
        mRecyclerView.setEmptyView(emptyView);
        emptyView.setEmptyText("暂无相关记录");

        adapter = new WalletConsumeAdapter(activity, records);
        mRecyclerView.setAdapter(adapter);

        mRefreshLayout.setOnRefreshListener(ConsumeRecordRefreshListener.create(this));
        mRefreshLayout.setOnLoadListener(ConsumeRecordLoadListener.create(this));

        // The initial load is the only call with force false, so the first page may come from the
        // cache.
        loadRecords(0, 15, false);
    }

    final void refresh() {
        loadRecords(0, 15, true);
    }

    final void loadMore() {
        // The next offset is the number of records already held; after two full pages that is 30,
        // so the request asks for records 30 to 44.
        loadRecords(records.size(), 15, true);
    }

    /**
     * The cache flag passed to requestCached is false only for the initial first-page load; any
     * later page or forced refresh passes true.
     */
    private void loadRecords(final int offset, final int limit, boolean force) {
        // The cache key includes recordType so the record kinds never share an entry, and the
        // offset so a later page is never shown as the first.
        new SpendHistoryTask(recordType == 0, offset, limit)
                .bind(this).requestCached("consume_record_" + recordType + "_" + offset, offset > 0 || force)
                .subscribe(new ApiSubscriber<SpendHistoryData>() {
                    @Override
                    public void onSuccess(SpendHistoryData data) {
                        showRecords(offset, limit, data);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // On failure the list stays as it was and only the indicators are reset.
                        finishRefresh();
                    }
                });
    }

    private void showRecords(int offset, int limit, SpendHistoryData data) {
        if (data != null && data.list != null) {
            // An offset of 0 replaces the list, so a refresh never duplicates records; a later
            // page appends.
            if (offset < 1) {
                records.clear();
                records.addAll(data.list);
            } else {
                records.addAll(data.list);
            }

            adapter.notifyDataSetChanged();

            // The loading footer is created once, on the first page that returns data, and shared
            // with the refresh layout.
            if (adapter.getFooterView() == null) {
                View view = adapter.setFooterView(R.layout.layout_loading_more, mRecyclerView);
                mRefreshLayout.setFooterView(view);
            }

            // A full page keeps load-more on: 15 of 15 means more may exist, while 9 of 15 marks
            // the end.
            mRefreshLayout.setLoadMoreEnable(data.list.size() >= limit);

        } else {
            // Null data on the first page empties the list and drops the footer. On a later page
            // it only disables load-more and keeps the records already shown.
            if (offset < 1) {
                records.clear();
                adapter.removeFooterView();
                adapter.notifyDataSetChanged();

                mRefreshLayout.setLoadMoreEnable(false);
            } else {
                mRefreshLayout.setLoadMoreEnable(false);
            }
        }

        finishRefresh();
    }

    private void finishRefresh() {
        mRefreshLayout.setRefreshing(false);
        mRefreshLayout.resetLoading();
    }

}
