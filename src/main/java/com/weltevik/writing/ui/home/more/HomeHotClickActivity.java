/*
 * Shows a paged list of books filtered by a category picked from a slide-down panel holding two
 * category grids. Both grids start with one shared entry of id 0, followed by categories from
 * AppDataConfig. A click sets listType and classificationId, reloads the first page and closes the
 * panel after a short delay. loadBooks sends the request with the current listType and
 * classificationId; showBooks or the error callback then updates the books list, the adapter
 * footer and the refresh layout's load-more state. Pull-to-refresh reloads from offset 0, while
 * load-more uses the current list size as the next offset.
 */
package com.weltevik.writing.ui.home.more;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ScrollView;

import butterknife.BindView;

import com.weltevik.writing.R;
import com.weltevik.writing.api.HttpCallback;
import com.weltevik.writing.api.book.ClassificationBooksRequest;
import com.weltevik.writing.config.AppDataConfig;
import com.weltevik.writing.base.BaseSwipeBackActivity;
import com.weltevik.writing.bean.resp.SimpleBookData;
import com.weltevik.writing.bean.resp.SimpleBookListData;
import com.weltevik.writing.bean.support.Classification;
import com.weltevik.writing.util.DensityUtils;
import com.weltevik.writing.util.ToastUtils;
import android.support.v7.widget.DividerItemDecoration;
import com.weltevik.writing.support.GridSpacingItemDecoration;
import com.weltevik.writing.ui.adapter.BookListAdapter;
import com.weltevik.writing.ui.adapter.ClassificationAdapter;
import com.weltevik.writing.widgets.CommonRefreshLayout;
import com.weltevik.writing.widgets.EmptyRecyclerView;
import com.weltevik.writing.widgets.EmptyView;
import com.weltevik.writing.widgets.OriginalClassificationLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeHotClickActivity extends BaseSwipeBackActivity {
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
    @BindView(R.id.empty_view)
    EmptyView emptyView;
    private ClassificationAdapter maleAdapter;
    private ClassificationAdapter femaleAdapter;
    private BookListAdapter bookAdapter;
    private List<Classification> maleClassifications = new ArrayList<>();
    private List<Classification> femaleClassifications = new ArrayList<>();
    private List<SimpleBookData> books = new ArrayList<>();
    /**
     * Which category list is queried: 0 until a category is picked, then 1 after a click in the
     * mRvFemaleCls grid or 2 after a click in the mRvMaleCls grid.
     */
    private int listType = 0;
    /**
     * Id of the picked category; it is 0 both before any pick and for the leading entry of either
     * grid.
     */
    private int classificationId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_click;
    }

    public static void start(Context context, String title) {
        Intent intent  = new Intent(context,HomeHotClickActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected void initViews() {
        // The layout reports open and closed changes here; opening shows the panel, closing hides
        // it after a delay.
        mClassificationLayout.setOnOpenedChangeListener(this::setClassificationVisible);
        // One instance with id 0 heads both grids, so picking it sends classificationId 0 together
        // with that grid's listType.
        Classification classification = new Classification(0, "全部", 0);
        mRvMaleCls.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRvMaleCls.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtils.dp2px(15.0F), true));
        maleClassifications.add(classification);
        maleClassifications.addAll(AppDataConfig.categories);
        maleAdapter = new ClassificationAdapter(mContext, maleClassifications, false, DensityUtils.dp2px(5.0F));
        mRvMaleCls.setAdapter(maleAdapter);
        maleAdapter.setOnItemClickListener(this::onMaleClassificationClick);
        mRvFemaleCls.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRvFemaleCls.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtils.dp2px(15.0F), true));
        femaleClassifications.add(classification);
        femaleClassifications.addAll(AppDataConfig.categoriesExtra);
        femaleAdapter = new ClassificationAdapter(mContext, femaleClassifications, false, DensityUtils.dp2px(5.0F));
        mRvFemaleCls.setAdapter(femaleAdapter);
        femaleAdapter.setOnItemClickListener(this::onFemaleClassificationClick);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1));//分割线
        mRecyclerView.setEmptyView(emptyView);
        bookAdapter = new BookListAdapter(mContext, books, true);
        mRecyclerView.setAdapter(bookAdapter);

        // Pull-to-refresh restarts at offset 0 and load-more continues from the current list size;
        // the first page is fetched right away with listType 0 and classificationId 0.
        mRefreshLayout.setOnRefreshListener(this::loadFirstPage);
        mRefreshLayout.setOnLoadListener(this::loadNextPage);
        loadFirstPage();
    }

    private void setClassificationVisible(boolean isVisible) {
        if (isVisible) {
            openClassificationPanel();
        } else {
            hideClassificationPanelDelayed();
        }
    }
    private void onFemaleClassificationClick(View view, int position, Classification data) {
        femaleAdapter.setSelectedPosition(-1);
        // Clicks in this grid query listType 1 and always reload from offset 0 with a page size of
        // 10, so showBooks replaces the pages loaded so far.
        listType = 1;
        classificationId = data.id;
        loadBooks(0, 10);
        hideClassificationPanelDelayed();
    }

    private void onMaleClassificationClick(View view, int position, Classification data) {
        maleAdapter.setSelectedPosition(-1);
        // Clicks in this grid use listType 2; otherwise this matches the other grid's handler.
        listType = 2;
        classificationId = data.id;
        loadBooks(0, 10);
        hideClassificationPanelDelayed();
    }

    final void loadNextPage() {
        // The next offset is the number of books already shown: after two full pages of 10, it
        // requests start 20.
        loadBooks(books.size(), 10);
    }

    final void loadFirstPage() {
        loadBooks(0, 10);
    }
    private void loadBooks(int start, int limit) {
        // Only first-page loads show the loading indicator; later pages do not call showLoading.
        if (start == 0) {
            showLoading();
        }
        // The cache key depends only on listType; for example, it is "classification_list_2" after
        // a pick in the mRvMaleCls grid.
        new ClassificationBooksRequest(listType, classificationId, start, limit)
                .bind(this)
                .cacheAs("classification_list_" + listType, start > 0)
                .subscribe(new HttpCallback<SimpleBookListData>() {
                    @Override
                    public void onSuccess(SimpleBookListData data) {
                        showBooks(start, limit, data);
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("加载失败：" + e.getMessage());
                        // A failed first page empties the list and disables load-more; a failed
                        // later page keeps the books already shown.
                        if (start < 1) {
                            books.clear();
                            bookAdapter.notifyDataSetChanged();
                            mRefreshLayout.setLoadMoreEnable(false);
                        }
                        // Both cases end the refresh and call resetLoading, just as showBooks does
                        // after a success.
                        mRefreshLayout.setRefreshing(false);
                        mRefreshLayout.resetLoading();
                        hideLoading();
                    }
                });
    }

    /**
     * Merges one page into books: offset 0 replaces the list, and any later offset appends to it.
     */
    private void showBooks(int start, int limit, SimpleBookListData data) {
        if (data == null || data.list == null) {
            // An empty response on the first page clears the list, removes the footer and disables
            // load-more; on a later page it only disables load-more and keeps what is shown.
            if (start < 1) {
                books.clear();
                bookAdapter.removeFooterView();
                bookAdapter.notifyDataSetChanged();
                mRefreshLayout.setLoadMoreEnable(false);
            } else {
                mRefreshLayout.setLoadMoreEnable(false);
            }
        } else {
            if (start < 1) {
                books.clear();
                books.addAll(data.list);
            } else {
                books.addAll(data.list);
            }
            bookAdapter.notifyDataSetChanged();
            // The loading-more footer is created only when the adapter has none, and the same view
            // is handed to the refresh layout.
            if (bookAdapter.getFooterView() == null) {
                View footerView = bookAdapter.setFooterView(R.layout.layout_loading_more, mRecyclerView);
                mRefreshLayout.setFooterView(footerView);
            }
            // A full page keeps paging enabled: with limit 10, a page of 10 enables load-more and
            // a page of 7 disables it.
            mRefreshLayout.setLoadMoreEnable(data.list.size() >= limit);
        }
        // Runs after every response, empty or not, so the refresh state is ended whichever branch
        // ran.
        mRefreshLayout.setRefreshing(false);
        mRefreshLayout.resetLoading();
    }

    private void openClassificationPanel() {
        showView(mSlCls);
        mSlCls.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.top_in));
        mClassificationLayout.setOpened(true);
    }

    /**
     * Closes the panel 150 ms later by posting to the panel view; it runs both after a category
     * click and when the layout reports it closed.
     */
    private void hideClassificationPanelDelayed() {
        mSlCls.postDelayed(this::closeClassificationPanel, 150);
    }

    final void closeClassificationPanel() {
        hideViews(mSlCls);
        mSlCls.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.top_out));
        mClassificationLayout.setOpened(false);
    }
}
