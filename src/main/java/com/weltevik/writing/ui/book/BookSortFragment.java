/*
 * Shows one page of ranked books as a vertical list with dividers and a header row. The view is
 * built in initLazyData rather than at creation, so the list exists only once LazyFragment calls
 * that method. The adapter is handed the books list that the fragment owns.
 */
package com.weltevik.writing.ui.book;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.weltevik.writing.R;
import com.weltevik.writing.base.LazyFragment;
import com.weltevik.writing.bean.resp.SimpleBookData;
import com.weltevik.writing.support.DividerItemDecoration2;
import com.weltevik.writing.ui.adapter.BookSortAdapter2;

import java.util.ArrayList;
import java.util.List;

public class BookSortFragment extends LazyFragment {
    @BindView(R.id.rv_book_sort_list)
    RecyclerView mRvSortList;

    private List<SimpleBookData> books = new ArrayList<>();
    private BookSortAdapter2 adapter;

    public static Fragment newInstance() {
        return new BookSortFragment();
    }

    @Override
    protected void initLazyData(Bundle state) {
        super.initLazyData(state);
        // mRvSortList is first read after this call, which loads the layout containing
        // rv_book_sort_list.
        inflateView(R.layout.fragment_book_sort_list);
        mRvSortList.setLayoutManager(new LinearLayoutManager(activity));
        mRvSortList.addItemDecoration(new DividerItemDecoration2(activity, LinearLayoutManager.VERTICAL));

        // The adapter receives the fragment's own books list, which starts empty.
        adapter = new BookSortAdapter2(activity, books, true);
        adapter.setHeaderView(R.layout.header_book_sort_list);
        mRvSortList.setAdapter(adapter);
    }
}
