/*
 * Shows one rank list as a vertical list of books with a header row. initViews builds the list and
 * its adapter, then starts the request for the rank type stored in the fragment's arguments. The
 * response fills the books list that the adapter shares. On failure a toast appears and the list
 * is emptied.
 */
package com.weltevik.writing.ui.home.rank;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.weltevik.writing.R;
import com.weltevik.writing.http.api.RankingListRequest;
import com.weltevik.writing.http.HttpCallback;
import com.weltevik.writing.base.BaseFragment;
import com.weltevik.writing.bean.resp.SimpleBookData;
import com.weltevik.writing.bean.resp.SimpleBookListData;
import com.weltevik.writing.util.ToastUtils;
import android.support.v7.widget.DividerItemDecoration;
import com.weltevik.writing.ui.adapter.BookListAdapter;
import com.weltevik.writing.widgets.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Needed because of the one-argument constructor. rankType also goes into the arguments, which the
 * system hands back when it recreates the fragment through the no-arg constructor.
 */
@SuppressLint("ValidFragment")
public class RankFragment extends BaseFragment {

    @BindView(R.id.common_rv)
    EmptyRecyclerView mRecyclerView;

    /**
     * The adapter holds this same list instance, so clearing or filling it and then notifying the
     * adapter is how the screen changes.
     */
    private List<SimpleBookData> books = new ArrayList<>();

    private BookListAdapter adapter;

    private String rankType;

    public RankFragment() {
    }

    /**
     * Keeps the type in both the field and the arguments; loadData later reads only the arguments.
     */
    public RankFragment(String rankType) {
        this.rankType = rankType;
        Bundle args = new Bundle();
        args.putString("rank_type", rankType);
        setArguments(args);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setContentView(R.layout.fragment_rank_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        // The adapter is built on the shared books list, so it must exist before loadData triggers
        // any callback that notifies it.
        adapter = new BookListAdapter(activity, books, true);
        adapter.setHeaderView(R.layout.header_book_sort_list);
        mRecyclerView.setAdapter(adapter);
        loadData();
    }


    private void loadData() {
        // Reads the type back from the arguments because a fragment recreated through the no-arg
        // constructor starts with a null field.
        rankType = getArguments().getString("rank_type");
        requestRanking(rankType);
    }

    private void requestRanking(String rankType) {
        // The cache key includes the type, so each tab caches its own list; type X gives the key
        // ranking_list_X.
        new RankingListRequest(rankType).bind(this).requestCached("ranking_list_" + rankType).subscribe(new HttpCallback<SimpleBookListData>() {
            @Override
            public void onNext(SimpleBookListData data) {
                updateBooks(rankType, data);
                finishLoading();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort("加载失败了好可惜：" + e.getMessage());
                // Clears the list on error so books from an earlier load are not left on screen.
                books.clear();
                adapter.notifyDataSetChanged();
                finishLoading();
            }
        });
    }

    private void updateBooks(String type, SimpleBookListData data) {
        // When the data or its list is null, the previous books stay as they are, but the caller
        // still finishes loading.
        if (data != null && data.list != null) {
            books.clear();
            books.addAll(data.list);
            adapter.notifyDataSetChanged();
        }
    }

}
