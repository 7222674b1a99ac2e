/*
 * Builds a discovery page of two four-column classification grids and two horizontal hot-book
 * lists. Each grid first shows the first seven entries of its AppDataConfig list plus the shared
 * moreCategory entry, for two rows of four. onMaleMoreClicked and onFemaleMoreClicked replace that
 * preview with the full list, but only when the clicked item has isMore set. Each list and its
 * adapter share one backing list, so every change is followed by notifyDataSetChanged.
 */
package com.weltevik.writing.ui.home.original;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.weltevik.writing.R;
import com.weltevik.writing.base.LazyFragment;
import com.weltevik.writing.bean.resp.SimpleBookData;
import com.weltevik.writing.bean.support.Classification;
import com.weltevik.writing.config.AppDataConfig;
import com.weltevik.writing.support.GridSpacingItemDecoration;
import com.weltevik.writing.ui.adapter.BookListAdapter;
import com.weltevik.writing.ui.adapter.BookTypeAdapter;
import com.weltevik.writing.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class DiscoverFragment extends LazyFragment {

    @BindView(R.id.rv_discover_male)
    RecyclerView mRvMale;
    @BindView(R.id.rv_discover_female)
    RecyclerView mRvFemale;
    @BindView(R.id.rv_discover_male_hot)
    RecyclerView mRvMaleHot;
    @BindView(R.id.rv_discover_female_hot)
    RecyclerView mRvFemaleHot;

    private List<Classification> maleClassifications = new ArrayList<>();
    private BookTypeAdapter maleClassAdapter;
    private List<Classification> femaleClassifications = new ArrayList<>();
    private BookTypeAdapter femaleClassAdapter;
    private List<SimpleBookData> maleHotBooks = new ArrayList<>();
    private BookListAdapter maleHotAdapter;
    private List<SimpleBookData> femaleHotBooks = new ArrayList<>();
    private BookListAdapter femaleHotAdapter;

    @Override
    protected void initLazyData(Bundle savedInstanceState) {
        super.initLazyData(savedInstanceState);

        // The layout must be inflated before setupViews, since setupViews reads the bound view
        // fields.
        inflateView(R.layout.fragment_home_original_discover);

        setupViews();
    }

    private void setupViews() {
        mRvMale.setLayoutManager(new GridLayoutManager(activity, 4));
        mRvMale.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtils.dp2px(15.0F), true));
        // Reads indices 0 to 6, so the category list needs at least seven entries or get throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < 7; i++) {
            maleClassifications.add(AppDataConfig.categories.get(i));
        }
        // The eighth cell is the more entry, which lets the user expand to the full list.
        maleClassifications.add(AppDataConfig.moreCategory);
        maleClassAdapter = new BookTypeAdapter(activity, maleClassifications);
        mRvMale.setAdapter(maleClassAdapter);
        maleClassAdapter.setListener(DiscoverItemClickListener.of(this));

        mRvFemale.setLayoutManager(new GridLayoutManager(activity, 4));
        mRvFemale.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtils.dp2px(15.0F), true));
        for (int i = 0; i < 7; i++) {
            femaleClassifications.add(AppDataConfig.categoriesExtra.get(i));
        }
        femaleClassifications.add(AppDataConfig.moreCategory);
        femaleClassAdapter = new BookTypeAdapter(activity, femaleClassifications);
        mRvFemale.setAdapter(femaleClassAdapter);
        femaleClassAdapter.setListener(DiscoverItemLongClickListener.of(this));

        // The hot-book rows scroll sideways, and each adapter starts out with an empty list.
        mRvMaleHot.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        mRvMaleHot.addItemDecoration(new GridSpacingItemDecoration(10, DensityUtils.dp2px(15.0F), true));
        maleHotAdapter = new BookListAdapter(activity, maleHotBooks);
        mRvMaleHot.setAdapter(maleHotAdapter);

        mRvFemaleHot.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        mRvFemaleHot.addItemDecoration(new GridSpacingItemDecoration(10, DensityUtils.dp2px(15.0F), true));
        femaleHotAdapter = new BookListAdapter(activity, femaleHotBooks);
        mRvFemaleHot.setAdapter(femaleHotAdapter);
    }

    void onMaleMoreClicked(View view, int position, Classification item) {
        // Only the more entry expands the grid, and other taps do nothing here. Afterwards the
        // list equals the full category list, so the more entry is gone and cannot be tapped
        // again.
        if (item.isMore) {
            maleClassifications.clear();
            maleClassifications.addAll(AppDataConfig.categories);
            maleClassAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same expansion for the second grid, using categoriesExtra instead of categories.
     */
    void onFemaleMoreClicked(View view, int position, Classification item) {
        if (item.isMore) {
            femaleClassifications.clear();
            femaleClassifications.addAll(AppDataConfig.categoriesExtra);
            femaleClassAdapter.notifyDataSetChanged();
        }
    }
}
