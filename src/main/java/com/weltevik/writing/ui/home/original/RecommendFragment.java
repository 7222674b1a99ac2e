/*
 * Shows the recommended section of the original tab: a looping banner with a dot indicator above
 * four book lists. Each list is a RecyclerView whose adapter reads a list owned by this fragment.
 * initViews sets up every list and sizes the banner, then creates RecommendPresenter and asks it
 * for all data. The presenter answers through the DataContract.DataView callbacks, each of which
 * refills its own list in place and notifies that list's adapter. Tapping one of three section
 * titles opens MoreActivity for that section.
 */
package com.weltevik.writing.ui.home.original;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltevik.looper.CircleIndicator;
import com.weltevik.looper.LoopViewPager;
import com.weltevik.writing.R;
import com.weltevik.writing.base.BaseFragment;
import com.weltevik.writing.bean.resp.BannerData;
import com.weltevik.writing.bean.resp.SimpleBookData;
import com.weltevik.writing.contract.DataContract;
import com.weltevik.writing.util.ClickUtils;
import com.weltevik.writing.util.DensityUtils;
import com.weltevik.writing.support.GridSpacingItemDecoration;
import com.weltevik.writing.ui.adapter.BannerPagerAdapter;
import com.weltevik.writing.ui.adapter.GentleManAdapter;
import com.weltevik.writing.ui.adapter.HeavyBooksAdapter;
import com.weltevik.writing.ui.adapter.LadyAdapter;
import com.weltevik.writing.ui.adapter.MasterPieceAdapter;
import com.weltevik.writing.ui.home.more.MoreActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 原创推荐
 */
public class RecommendFragment extends BaseFragment implements DataContract.DataView {

    @BindView(R.id.rv_original_HeavyBooks)
    RecyclerView mRvHeavyBooks;
    @BindView(R.id.rv_original_masterpiece)
    RecyclerView mRvMasterPiece;
    @BindView(R.id.rv_original_gentleman)
    RecyclerView mRvGentleMan;
    @BindView(R.id.rv_original_lady)
    RecyclerView mRvLady;
    @BindView(R.id.tv_original_masterpiece)
    TextView mTvMasterPiece;
    @BindView(R.id.tv_original_gentleman)
    TextView mTvGentleMan;
    @BindView(R.id.tv_original_lady)
    TextView mTvLady;
    @BindView(R.id.vp_author_banner)
    LoopViewPager mLvpBanner;
    @BindView(R.id.ci_author_banner)
    CircleIndicator mCiBanner;

    private RecommendPresenter presenter;

    private HeavyBooksAdapter heavyBooksAdapter;
    private MasterPieceAdapter masterPieceAdapter;
    private GentleManAdapter gentleManAdapter;
    private LadyAdapter ladyAdapter;

    /**
     * Each adapter is built around one of these same list objects, so the show callbacks must
     * clear and refill them rather than assign new lists, or the adapters would keep showing the
     * old data.
     */
    private List<SimpleBookData> heavyBooksList = new ArrayList<>();
    private List<SimpleBookData> masterPieceList = new ArrayList<>();
    private List<SimpleBookData> gentleManList = new ArrayList<>();
    private List<SimpleBookData> ladyList = new ArrayList<>();
    private List<SimpleBookData> recentBookList = new ArrayList<>();

    private List<BannerData.BannerBean> bannerList = new ArrayList<>();

    private BannerPagerAdapter bannerAdapter;

    private int pageNo = 0;
    private int pageSize = 0;

    public static RecommendFragment newInstance() {
        RecommendFragment fragment = new RecommendFragment();
        return fragment;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Every view field set up below belongs to this layout, so all setup follows this call.
        setContentView(R.layout.fragment_home_original_recommend);
        /**
         * 最新力作
         */
        mRvHeavyBooks.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // Uses the same decoration values as the three grid lists below: 4, and 8dp converted to
        // pixels.
        mRvHeavyBooks.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtils.dp2px(8.0F), false));
        // Nested scrolling is turned off on each list so the outer scroll container handles the
        // scrolling and the lists move with the page.
        mRvHeavyBooks.setNestedScrollingEnabled(false);
        heavyBooksAdapter = new HeavyBooksAdapter(activity, heavyBooksList);
        mRvHeavyBooks.setAdapter(heavyBooksAdapter);

        /**
         * 大师力作
         */
        mRvMasterPiece.setLayoutManager(new GridLayoutManager(activity, 4));
        mRvMasterPiece.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtils.dp2px(8.0F), false));
        mRvMasterPiece.setNestedScrollingEnabled(false);
        masterPieceAdapter = new MasterPieceAdapter(activity, masterPieceList);
        mRvMasterPiece.setAdapter(masterPieceAdapter);

        /**
         * 翩翩君子
         */
        mRvGentleMan.setLayoutManager(new GridLayoutManager(activity, 4));
        mRvGentleMan.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtils.dp2px(8.0F), false));
        mRvGentleMan.setNestedScrollingEnabled(false);
        gentleManAdapter = new GentleManAdapter(activity, gentleManList);
        mRvGentleMan.setAdapter(gentleManAdapter);

        /**
         * 窈窕淑女
         */
        mRvLady.setLayoutManager(new GridLayoutManager(activity, 4));
        mRvLady.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtils.dp2px(8.0F), false));
        mRvLady.setNestedScrollingEnabled(false);
        ladyAdapter = new LadyAdapter(activity, ladyList);
        mRvLady.setAdapter(ladyAdapter);

        /**
         * 设置banner大小、比例
         */
        mLvpBanner.getLayoutParams().height = DensityUtils.getScreenWidth() / 5 * 2;
        // The layout params were changed in place, so a new layout pass is requested for the new
        // height to take effect.
        mLvpBanner.requestLayout();

        // The presenter is created only after every adapter exists, because its callbacks call
        // notifyDataSetChanged on them.
        presenter = new RecommendPresenter(this, this);
        loadData();
    }


    /**
     * Each result comes back through its own show callback, which touches only its own section, so
     * nothing depends on the order in which these five requests finish.
     */
    private void loadData() {
        presenter.loadHeavyBooks();
        presenter.loadMasterPieces();
        presenter.loadBanner();
        presenter.loadCategoryBooks(0);
        presenter.loadCategoryBooks(1);
    }

    @Override
    public void showHeavyBooks(List<SimpleBookData> heavyBooks) {
        // A null result leaves the previous items on screen, while an empty list clears the
        // section.
        if (heavyBooks != null) {
            heavyBooksList.clear();
            heavyBooksList.addAll(heavyBooks);
            heavyBooksAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMasterPieces(List<SimpleBookData> masterPieces) {
        if (masterPieces != null) {
            masterPieceList.clear();
            masterPieceList.addAll(masterPieces);
            masterPieceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showGentleMen(List<SimpleBookData> gentleMen) {
        if (gentleMen != null) {
            gentleManList.clear();
            gentleManList.addAll(gentleMen);
            gentleManAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLadies(List<SimpleBookData> ladies) {
        if (ladies != null) {
            ladyList.clear();
            ladyList.addAll(ladies);
            ladyAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.tv_original_masterpiece})
    public void moreMasterPiece(View view) {
        // ClickUtils.isValidClick stops rapid repeat taps from opening the page twice. This is in
        // addition to the debouncing listener from binding.
        if (!ClickUtils.isValidClick()) {
            return;
        }
        // Opens MoreActivity with this section's title and the key heavy_books.
        MoreActivity.start(activity, "最新力作", "heavy_books");
    }

    @OnClick({R.id.tv_original_gentleman})
    public void moreGentleMan(View view) {
        // Same repeat-tap guard as moreMasterPiece, then opens MoreActivity with this section's
        // title and the key gentleman.
        if (!ClickUtils.isValidClick()) {
            return;
        }
        MoreActivity.start(activity, "翩翩君子", "gentleman");
    }

    @OnClick({R.id.tv_original_lady})
    public void moreLady(View view) {
        if (!ClickUtils.isValidClick()) {
            return;
        }
        MoreActivity.start(activity, "窈窕淑女", "lady");
    }

    public boolean isLazyLoad() {
        return true;
    }

    @Override
    public void showBanner(BannerData banner) {
        // When banner or its list is null the previous items stay, yet the adapter is still
        // rebuilt and reattached below over that unchanged list.
        if (banner != null && banner.list != null) {
            bannerList.clear();
            bannerList.addAll(banner.list);
        }
        // A new adapter is made on each call, so every banner response replaces the pager's
        // adapter rather than refreshing the old one.
        bannerAdapter = new BannerPagerAdapter(activity, bannerList);

        mLvpBanner.setAdapter(bannerAdapter);
        mLvpBanner.setLooperPic(true);
        /**
         * 预先加载所有页面
         */
        mLvpBanner.setOffscreenPageLimit(bannerList.size());
        bannerAdapter.notifyDataSetChanged();

        // The indicator is attached last, after the pager has its adapter and item count, so it
        // reflects the current banner list.
        mCiBanner.setViewPager(mLvpBanner);
    }
}
