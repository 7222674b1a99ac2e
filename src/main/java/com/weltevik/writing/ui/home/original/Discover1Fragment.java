/*
 * Shows a paged book list filtered by a classification picked from a pull-down panel holding two
 * three-column grids. Each grid is led by one shared "all" entry with id 0. onMaleClassSelected
 * and onFemaleClassSelected clear the other grid's selection, record the category type and id,
 * reload from offset 0 and schedule the panel to hide. loadFirstPage and loadMore both go through
 * loadBooks. Its results land in showBooks, which replaces or appends to the shared books list and
 * decides whether load-more stays on. handleBack closes an open panel before letting a back press
 * through.
 */
package com.weltevik.writing.ui.home.original;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ScrollView;

import butterknife.BindView;

import com.weltevik.writing.R;
import com.weltevik.writing.payment.ApiSubscriber;
import com.weltevik.writing.api.request.ClassificationCall;
import com.weltevik.writing.base.LazyFragment;
import com.weltevik.writing.bean.resp.SimpleBookData;
import com.weltevik.writing.bean.resp.SimpleBookListData;
import com.weltevik.writing.bean.support.Classification;
import com.weltevik.writing.config.AppDataConfig;
import com.weltevik.writing.support.DividerItemDecoration2;
import com.weltevik.writing.support.GridSpacingItemDecoration;
import com.weltevik.writing.ui.adapter.BookSortAdapter2;
import com.weltevik.writing.ui.adapter.ClassificationAdapter;
import com.weltevik.writing.util.DensityUtils;
import com.weltevik.writing.util.ToastUtils;
import com.weltevik.writing.widgets.CommonRefreshLayout;
import com.weltevik.writing.widgets.EmptyRecyclerView;
import com.weltevik.writing.widgets.EmptyView;
import com.weltevik.writing.widgets.OriginalClassificationLayout;

import java.util.ArrayList;
import java.util.List;

public class Discover1Fragment extends LazyFragment {

    @BindView(R.id.ocl_discover)
    OriginalClassificationLayout mClassificationLayout;
    @BindView(R.id.sl_discover_cls)
    ScrollView mSlCls;
    @BindView(R.id.rv_discover_male_cls)
    RecyclerView mRvMaleCls;
    @BindView(R.id.rv_discover_female_cls)
    RecyclerView mRvFemaleCls;
    @BindView(R.id.common_crl)
    CommonRefreshLayout mRefreshLayout;
    @BindView(R.id.common_rv)
    EmptyRecyclerView mRecyclerView;
    @BindView(R.id.empty_view) EmptyView emptyView;

    private List<Classification> maleClassifications = new ArrayList<>();
    private ClassificationAdapter maleClassAdapter;
    private List<Classification> femaleClassifications = new ArrayList<>();
    private ClassificationAdapter femaleClassAdapter;

    private BookSortAdapter2 bookAdapter;
    private List<SimpleBookData> books = new ArrayList<>();

    public static Discover1Fragment newInstance() {
        return new Discover1Fragment();
    }

    @Override
    protected void initLazyData(Bundle savedInstanceState) {
        super.initLazyData(savedInstanceState);

        inflateView(R.layout.fragment_home_original_discover_1);
        mClassificationLayout.setOnOpenedChangeListener(OriginalClassificationToggleListener.of(this));

        // One instance is placed at position 0 of both grids. Selecting it from either grid sets
        // the classification id to 0.
        Classification allItem = new Classification(0, "全部", 0);
        // Three columns with 15dp spacing, and the second grid is set up the same way. Only the
        // list appended after the all entry differs.
        mRvMaleCls.setLayoutManager(new GridLayoutManager(activity, 3));
        mRvMaleCls.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtils.dp2px(15.0F), true));
        maleClassifications.add(allItem);
        maleClassifications.addAll(AppDataConfig.categories);
        maleClassAdapter = new ClassificationAdapter(activity, maleClassifications, false, DensityUtils.dp2px(5.0F));
        mRvMaleCls.setAdapter(maleClassAdapter);
        maleClassAdapter.setClickListener(Discover1ItemClickListener.of(this));

        mRvFemaleCls.setLayoutManager(new GridLayoutManager(activity, 3));
        mRvFemaleCls.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtils.dp2px(15.0F), true));
        femaleClassifications.add(allItem);
        femaleClassifications.addAll(AppDataConfig.categoriesExtra);
        femaleClassAdapter = new ClassificationAdapter(activity, femaleClassifications, false, DensityUtils.dp2px(5.0F));
        mRvFemaleCls.setAdapter(femaleClassAdapter);
        femaleClassAdapter.setClickListener(Discover1ItemLongClickListener.of(this));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.addItemDecoration(new DividerItemDecoration2(activity, 1));
        mRecyclerView.setEmptyView(emptyView);
        bookAdapter = new BookSortAdapter2(activity, books, true);
        mRecyclerView.setAdapter(bookAdapter);
        mRefreshLayout.setOnRefreshListener(Discover1RefreshListener.of(this));
        mRefreshLayout.setOnLoadListener(Discover1LoadMoreListener.of(this));

        // The first load runs last, because loadBooks and showBooks touch the adapter, footer and
        // refresh layout built above.
        loadFirstPage();
    }

    /**
     * Opening animates the panel in at once. Closing goes through the same 150 ms delayed hide
     * used after a selection.
     */
    void setClassificationVisible(boolean visible) {
        if (visible) {
            showClassification();
        } else {
            hideClassificationDelayed();
        }
    }

    // 1 when a male classification is selected, 2 for a female one
    private int categoryType = 0;
    /**
     * Both this and categoryType start at 0, so the first request uses type 0 and id 0 before
     * anything is picked.
     */
    private int selectedClassificationId = 0;

    void onMaleClassSelected(View view, final int position, final Classification classification) {
        // Setting the other grid to position -1 leaves only this grid with a selected position.
        femaleClassAdapter.setSelectedPosition(-1);
        categoryType = 1;
        selectedClassificationId = classification.id;
        // A new selection always restarts at offset 0, which shows loading and replaces the list
        // instead of appending.
        loadBooks(0, 10);
        hideClassificationDelayed();
    }

    void onFemaleClassSelected(View view, final int position, final Classification classification) {
        maleClassAdapter.setSelectedPosition(-1);
        categoryType = 2;
        selectedClassificationId = classification.id;
        loadBooks(0, 10);
        hideClassificationDelayed();
    }

    final void loadMore() {
        // The next page starts at the count already held. For example, after two full pages of 10
        // the request uses offset 20.
        loadBooks(books.size(), 10);
    }

    final void loadFirstPage() {
        loadBooks(0, 10);
    }

    /**
     * Offset 0 means a fresh list: it shows the loading state, and the result replaces books. Any
     * other offset appends. The cache key names the type and the category.
     */
    private void loadBooks(final int offset, final int limit) {
        if (offset == 0) {
            showLoading();
        }

        // Example key: type 1 with id 5 gives classification_list_1_5, so each selection has its
        // own cache entry.
        new ClassificationCall(
                categoryType,
                selectedClassificationId,
                offset,
                limit
        ).bind(this).requestCached("classification_list_" + categoryType + "_" + selectedClassificationId, offset > 0).subscribe(new ApiSubscriber<SimpleBookListData>() {
            @Override
            public void onSuccess(SimpleBookListData data) {
                showBooks(offset, limit, data);
                dismissLoading();
            }

            @Override
            public void onFailure(Throwable e) {
                ToastUtils.showShort("加载失败：" + e.getMessage());
                // A failed first page empties the list and turns load-more off. A failed later
                // page keeps the books already shown.
                if (offset < 1) {
                    books.clear();
                    bookAdapter.notifyDataSetChanged();
                    mRefreshLayout.resetLoading();
                    mRefreshLayout.setLoadMoreEnable(false);
                }
                // The refresh spinner and load-more state are reset on every failure, whatever the
                // offset.
                mRefreshLayout.setRefreshing(false);
                mRefreshLayout.resetLoading();
                dismissLoading();
            }
        });
    }

    private void showBooks(int offset, int limit, SimpleBookListData data) {
        // A missing body or list turns load-more off. On the first page it also empties the list
        // and removes the footer; on later pages the shown books stay.
        if (data == null || data.list == null) {
            if (offset < 1) {
                books.clear();
                bookAdapter.removeFooterView();
                bookAdapter.notifyDataSetChanged();
                mRefreshLayout.setLoadMoreEnable(false);
            } else {
                mRefreshLayout.setLoadMoreEnable(false);
            }
        } else {
            if (offset < 1) {
                books.clear();
                books.addAll(data.list);
            } else {
                books.addAll(data.list);
            }
            bookAdapter.notifyDataSetChanged();
            // The loading footer is created once, on the first response that carries a list, and
            // then handed to the refresh layout.
            if (bookAdapter.getFooterView() == null) {
                View footerView = bookAdapter.setFooterView(R.layout.layout_loading_more, mRecyclerView);
                mRefreshLayout.setFooterView(footerView);
            }
            // Load-more stays on only after a full page. With limit 10, a page of 10 enables it
            // and a page of 7 turns it off.
            mRefreshLayout.setLoadMoreEnable(data.list.size() >= limit);
        }

        // Runs after both branches, so the indicators stop after every successful response, empty
        // or not.
        mRefreshLayout.setRefreshing(false);
        mRefreshLayout.resetLoading();
    }

    private void showClassification() {
        showViews(mSlCls);
        mSlCls.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.top_in));
        mClassificationLayout.setOpened(true);
    }

    private void hideClassificationDelayed() {
        // The hide is posted to the panel's own view with a 150 ms delay rather than done
        // immediately.
        mSlCls.postDelayed(Discover1LoadTask.of(this), 150);
    }

    final void hideClassification() {
        hideViews(mSlCls);
        mSlCls.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.top_out));
        mClassificationLayout.setOpened(false);
    }

    // Returns false when the back press only closed the classification panel
    public boolean handleBack() {
        // While the panel is visible, the press only schedules the delayed hide. The false result
        // tells the caller to skip its own back handling.
        if (isViewVisible(mSlCls)) {
            hideClassificationDelayed();
            return false;
        }
        return true;
    }

}
