/*
 * Shows a screen with a toolbar title, a looping image banner with a dot indicator, and a tab
 * strip over a swipeable pager of child fragments. onInitView sets the layout and sizes and wires
 * the views, then starts the banner request. When the request succeeds, the banner pager is given
 * a fresh adapter over the shared banners list and auto-looping is switched on. Looping is then
 * turned on and off as the fragment becomes visible or hidden.
 */
package com.weltevik.writing.ui.bar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import butterknife.BindView;

import com.weltevik.looper.CircleIndicator;
import com.weltevik.looper.LoopViewPager;
import com.weltevik.writing.R;
import com.weltevik.writing.api.ResultObserver;
import com.weltevik.writing.api.banner.BannerRequest;
import com.weltevik.writing.base.BaseFragment;
import com.weltevik.writing.bean.resp.BannerData;
import com.weltevik.writing.util.DensityUtils;
import com.weltevik.writing.util.ViewUtils;
import com.weltevik.writing.util.StatusBarUtils;
import com.weltevik.writing.ui.adapter.BannerPagerAdapter;
import com.weltevik.writing.ui.adapter.pager.TabPagerAdapter;
import com.weltevik.writing.widgets.viewpager.SViewPager;
import com.weltevik.writing.widgets.viewpager.indicator.IndicatorPagerHelper;
import com.weltevik.writing.widgets.viewpager.indicator.ScrollIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class BarFragment extends BaseFragment {
    @BindView(R.id.vp_bar_banner)
    LoopViewPager mLvpBanner;
    @BindView(R.id.ci_bar_banner)
    CircleIndicator mCiBanner;
    @BindView(R.id.siv_bar_hot)
    ScrollIndicatorView mSivHot;
    @BindView(R.id.vp_bar_hot)
    SViewPager mViewpager;
    @BindView(R.id.toolbar_title)
    TextView mTvTitle;

    /**
     * Banner entries for BannerPagerAdapter; each successful load clears and refills this list in
     * place rather than replacing it.
     */
    private List<BannerData.BannerBean> banners = new ArrayList<>();
    private BannerPagerAdapter bannerAdapter;

    public static Fragment newInstance() {
        return new BarFragment();
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        setContentLayout(R.layout.fragment_main_bar);
        StatusBarUtils.setStatusBar(this, false);

        mTvTitle.setText("坑吧");
        // Integer division runs before the multiply, so a width of 1081 px gives 1081 / 5 = 216,
        // then 216 * 2 = 432 px, which is about two fifths of the width.
        mLvpBanner.getLayoutParams().height = DensityUtils.getScreenWidth() / 5 * 2;
        mLvpBanner.requestLayout();

        // The tab strip's sliding bar is a drawable built for this view and tinted with the app's
        // primary colour.
        mSivHot.setScrollBar(ViewUtils.createIndicatorDrawable(mSivHot, ContextCompat.getColor(activity, R.color.colorPrimary)));

        // Keeps up to two tab pages on each side of the current one alive, so switching between
        // nearby tabs does not rebuild their fragments.
        mViewpager.setOffscreenPageLimit(2);
        mViewpager.setEnableScroll(true);
        // The helper ties the tab strip to the pager, and the tab adapter is set through it. Child
        // fragments use the child fragment manager so they belong to this fragment.
        IndicatorPagerHelper indicatorBinder = new IndicatorPagerHelper(mSivHot, mViewpager);
        indicatorBinder.setAdapter(new TabPagerAdapter(getChildFragmentManager()));

        loadBanners();
    }

    private void loadBanners() {
        new BannerRequest(2).bind(this)
                .cacheKey("banner_2")
                .subscribe(new ResultObserver<BannerData>() {
                    @Override
                    public void onSuccess(BannerData result) {
                        // A null result or a null list leaves the previous banners in place, but
                        // the adapter below is still rebuilt over them.
                        if (result != null && result.list != null) {
                            banners.clear();
                            banners.addAll(result.list);
                        }
                        mLvpBanner.setAdapter(bannerAdapter = new BannerPagerAdapter(activity, banners));
                        mLvpBanner.setLooperPic(true);
                        // Asks the pager to keep every banner page alive, so looping past the ends
                        // does not re-create pages.
                        mLvpBanner.setOffscreenPageLimit(banners.size());
                        bannerAdapter.notifyDataSetChanged();
                        // The dot indicator is attached last, after the pager already has its
                        // adapter.
                        mCiBanner.setViewPager(mLvpBanner);
                    }

                    // Failures are ignored, so the banner pager keeps whatever adapter it had
                    // before, or none.
                    @Override
                    public void onError(Throwable error) {}
                });
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Resumes automatic looping whenever the fragment becomes visible.
        mLvpBanner.setLooperPic(true);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Stops automatic looping while the fragment is hidden, so the banner does not keep
        // cycling off screen.
        mLvpBanner.setLooperPic(false);
    }
}
