/*
 * Builds the home screen when lazy setup runs. It inflates and binds the layout, attaches adapters
 * over fragment-owned lists to the four RecyclerViews, then asks HomePresenter to load the banner,
 * the notices and each list section. The presenter answers through HomePageCallback.Callback, and
 * each answer refills its list in place and notifies the adapter, so lists and adapters must exist
 * before any load starts. Follow taps arrive through BookFollowCallback and UserFollowCallback,
 * show a loading state and go to the presenter. The hot-original refresh button spins a
 * RotateDrawable on an Rx interval, which delayed tasks stop once data or an error arrives.
 */
package com.weltevik.writing.ui.home;

import android.graphics.drawable.RotateDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltevik.looper.CircleIndicator;
import com.weltevik.looper.LoopViewPager;
import com.weltevik.writing.R;
import com.weltevik.writing.base.LazyFragment;
import com.weltevik.writing.bean.resp.BannerData;
import com.weltevik.writing.bean.resp.HotUserData;
import com.weltevik.writing.bean.resp.NoticeListData;
import com.weltevik.writing.bean.resp.SimpleBarData;
import com.weltevik.writing.bean.resp.SimpleBarListData;
import com.weltevik.writing.bean.resp.SimpleBookData;
import com.weltevik.writing.bean.resp.SimpleBookListData;
import com.weltevik.writing.bean.resp.SimpleUserData;
import com.weltevik.writing.callback.HomePageCallback;
import com.weltevik.writing.data.EventBusHelper;
import com.weltevik.writing.support.GridSpacingItemDecoration;
import com.weltevik.writing.support.DividerItemDecoration2;
import com.weltevik.writing.ui.adapter.BannerPagerAdapter;
import com.weltevik.writing.ui.adapter.BarListAdapter2;
import com.weltevik.writing.ui.adapter.BookListAdapter;
import com.weltevik.writing.ui.adapter.CommonBookAdapter;
import com.weltevik.writing.ui.adapter.HotUserAdapter;
import com.weltevik.writing.ui.common.BrowserActivity;
import com.weltevik.writing.ui.home.author.AuthorActivity;
import com.weltevik.writing.ui.home.original.OriginalActivity;
import com.weltevik.writing.ui.home.search.SearchActivity;
import com.weltevik.writing.util.ClickUtils;
import com.weltevik.writing.util.DensityUtils;
import com.weltevik.writing.util.Logger;
import com.weltevik.writing.util.StatusBarUtils;
import com.weltevik.writing.util.ToastUtils;
import com.weltevik.writing.widgets.AdTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeFragment extends LazyFragment implements HomePageCallback.Callback {

    /**
     * These view fields are filled by HomeFragment_ViewBinding. They stay null until initLazyData
     * binds the root view, and become null again after unbind.
     */
    @BindView(R.id.iv_home_search)
    ImageView mIvSearch;
    @BindView(R.id.vp_home_banner)
    LoopViewPager mLvpBanner;
    @BindView(R.id.ci_home_banner)
    CircleIndicator mCiBanner;
    @BindView(R.id.atv_home_notice)
    AdTextView mAtvNotice;
    @BindView(R.id.rv_home_hot_original)
    RecyclerView mRvHotOriginal;
    @BindView(R.id.tv_home_hot_original_refresh)
    TextView mTvHotOriginalRefresh;
    @BindView(R.id.rv_hot_user)
    RecyclerView mRvHotUser;
    @BindView(R.id.rv_zhishu_recommend)
    RecyclerView mRvZhishuRecommend;
    @BindView(R.id.rv_home_hot_bar)
    RecyclerView mRvNewBar;

    /**
     * Rebuilt on every banner load, so it is null until the first onBannerLoaded.
     */
    private BannerPagerAdapter bannerAdapter;
    /**
     * The lists are owned here and handed to adapters by reference. Callbacks clear and refill
     * them rather than replacing them, which keeps each adapter pointing at the live data.
     */
    private List<BannerData.BannerBean> bannerList = new ArrayList<>();
    private CommonBookAdapter hotOriginalAdapter;
    private List<SimpleBookData> hotOriginalList = new ArrayList<>();
    private List<SimpleUserData> hotUserList = new ArrayList<>();
    private List<SimpleBookData> zhishuList = new ArrayList<>();
    private List<SimpleBarData> newBarList = new ArrayList<>();
    private HotUserAdapter hotUserAdapter;
    private BookListAdapter zhishuAdapter;
    private BarListAdapter2 newBarAdapter;
    private HomePresenter presenter;
    /**
     * Start index of the hot-original page last requested. Each refresh tap adds the page size of
     * 6, giving 0, then 6, then 12, and nothing here resets it.
     */
    private int hotOriginalOffset = 0;
    /**
     * Current spinner ticker, kept so that a new tap or a stop task can end the previous one.
     */
    private Subscription refreshSubscription;
    private RotateDrawable refreshDrawable;

    /**
     * The argument bundle carries INTENT_BOOLEAN_LAZY_LOAD set to false; how that changes loading
     * is decided in LazyFragment.
     */
    public static Fragment newInstance() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("INTENT_BOOLEAN_LAZY_LOAD", false);
        Fragment fragment = new HomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initLazyData(Bundle savedInstanceState) {
        super.initLazyData(savedInstanceState);
        inflateView(R.layout.fragment_main_home);
        // Binding must follow inflation because the views are looked up in the root view, and
        // initViews needs those fields.
        ButterKnife.bind(this, getRootView());

        StatusBarUtils.setStatusBar(this, false);

        initViews();
        // The presenter is created after initViews so every callback it triggers finds its adapter
        // already attached. The six loads below run independently and may answer in any order.
        presenter = new HomePresenter(this, this);
        presenter.loadBanner();
        presenter.loadHotOriginal(hotOriginalOffset);
        presenter.loadHotUsers();
        presenter.loadBookRecommend();
        presenter.loadNewBars();
        presenter.loadNotices();
    }

    private void initViews() {
        // loop pager
        mLvpBanner.getLayoutParams().height = DensityUtils.getScreenWidth() / 5 * 2;
        // The height assigned just above is two fifths of the screen width, with integer division
        // done first. For example, 1083 gives 1083 / 5 = 216, times 2 = 432 px. requestLayout
        // applies the changed params.
        mLvpBanner.requestLayout();

        // hot original
        mRvHotOriginal.setLayoutManager(new GridLayoutManager(activity, 3));
        // The span count of 3 matches the GridLayoutManager set above.
        mRvHotOriginal.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtils.dp2px(8.0F), false));
        // Nested scrolling is turned off so this RecyclerView does not consume nested scroll
        // gestures itself.
        mRvHotOriginal.setNestedScrollingEnabled(false);
        hotOriginalAdapter = new CommonBookAdapter(activity, hotOriginalList);
        mRvHotOriginal.setAdapter(hotOriginalAdapter);
        // getCompoundDrawables returns left, top, right, bottom, so index 0 is the left drawable.
        // A null there casts without error and just leaves the spin disabled; any drawable that is
        // not a RotateDrawable throws ClassCastException.
        refreshDrawable = (RotateDrawable) mTvHotOriginalRefresh.getCompoundDrawables()[0];

        // hot users
        mRvHotUser.setLayoutManager(
                new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        mRvHotUser.addItemDecoration(
                new GridSpacingItemDecoration(10, DensityUtils.dp2px(10.0F), true));
        hotUserAdapter = new HotUserAdapter(activity, hotUserList);
        mRvHotUser.setAdapter(hotUserAdapter);
        // Follow toggles in the hot-user row go through BookFollowCallback to followBook.
        hotUserAdapter.setFollowListener(BookFollowCallback.create(this));

        // zhi shu recommend
        mRvZhishuRecommend.setLayoutManager(
                new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        mRvZhishuRecommend.addItemDecoration(
                new GridSpacingItemDecoration(10, DensityUtils.dp2px(10.0F), true));
        zhishuAdapter = new BookListAdapter(activity, zhishuList);
        mRvZhishuRecommend.setAdapter(zhishuAdapter);

        // hot bars
        mRvNewBar.setLayoutManager(new LinearLayoutManager(activity));
        mRvNewBar.addItemDecoration(
                new DividerItemDecoration2(activity, 1));
        newBarAdapter = new BarListAdapter2(activity, newBarList);
        mRvNewBar.setAdapter(newBarAdapter);
        mRvNewBar.setNestedScrollingEnabled(false);
        // Follow taps in the bar list go through UserFollowCallback to followUser.
        newBarAdapter.setFollowListener(UserFollowCallback.create(this));
    }

    /**
     * Shows the loading state first. onBookFollowChanged clears it on success and onError2 clears
     * it on failure; both are reached from presenter.followBook.
     */
    void followBook(TextView view, long followUid, boolean follow) {
        showLoading();
        presenter.followBook(view, followUid, follow);
    }

    /**
     * Same pattern as followBook: success ends in onUserFollowChanged and failure in onError2.
     */
    void followUser(ImageView view, String token, boolean follow) {
        showLoading();
        presenter.followUser(view, token, follow);
    }

    /**
     * Each click handler opens its screen only when ClickUtils.isValidClick allows it.
     * HomeFragment_ViewBinding attaches these methods to their views.
     */
    @OnClick(R.id.iv_home_search)
    public void search(View v) {
        if (ClickUtils.isValidClick())
            SearchActivity.start(activity);
    }

    @OnClick(R.id.tv_home_original)
    public void original() {
        if (ClickUtils.isValidClick())
            OriginalActivity.start(activity);
    }

    @OnClick(R.id.tv_home_author)
    public void authors() {
        if (ClickUtils.isValidClick())
            AuthorActivity.start(activity);
    }

    @OnClick(R.id.tv_hot_original_more)
    public void moreOriginal(View view) {
        if (ClickUtils.isValidClick())
            HotOriginalActivity.start(activity);
    }

    /**
     * Starts a spinner and requests the next hot-original page. StopRefreshTask or
     * StopRefreshOnErrorTask stops the spinner later; this method does not.
     */
    @OnClick(R.id.tv_home_hot_original_refresh)
    public void refreshHotOriginal() {
        if (ClickUtils.isValidClick()) {
            // Ending any earlier ticker first keeps two intervals from both advancing the same
            // drawable level.
            if (refreshSubscription != null && !refreshSubscription.isUnsubscribed())
                refreshSubscription.unsubscribe();
            // Ticks every 50 ms. observeOn the main thread is needed because onNext changes a
            // drawable, and bindToLifecycle ends the ticker with the fragment's lifecycle.
            refreshSubscription = Observable.interval(50, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<Long>bindToLifecycle())
                    .subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.log(e.getMessage());
                        }

                        @Override
                        public void onNext(Object o) {
                            // Each tick adds 1000 to the level. RotateDrawable maps levels 0 to
                            // 10000 onto its degree range, so ten ticks (about 500 ms) cover that
                            // range once.
                            if (refreshDrawable != null)
                                refreshDrawable.setLevel(refreshDrawable.getLevel() + 1000);
                        }
                    });

            // call refresh
            hotOriginalOffset += 6;
            // The offset was just advanced by 6, the page size HomePresenter requests. The first
            // tap asks for offset 6 and the next for 12.
            presenter.loadHotOriginal(hotOriginalOffset);
        }
    }

    @OnClick(R.id.iv_new_user_guide)
    public void newUserGuide() {
        if (ClickUtils.isValidClick())
            BrowserActivity.start(activity, "file:///android_asset/html/new_user_guide.html");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before the view is bound, so the pager may still be null. When the
        // pager exists, it loops only while the fragment is visible.
        if (mLvpBanner != null) {
            // loop pager
            if (isVisibleToUser) {
                // visible to user
                mLvpBanner.setLooperPic(true);
            } else {
                // not visible to user
                mLvpBanner.setLooperPic(false);
            }
        }
    }

    /**
     * banner callback
     */
    @Override
    public void onBannerLoaded(BannerData bannerData) {
        // With null data or a null list the previous banners are kept, but the adapter is still
        // rebuilt and looping restarted.
        if (bannerData != null && bannerData.list != null) {
            bannerList.clear();
            bannerList.addAll(bannerData.list);
        }
        bannerAdapter = new BannerPagerAdapter(activity, bannerList);
        mLvpBanner.setAdapter(bannerAdapter);
        mLvpBanner.setLooperPic(true);
        // An offscreen limit equal to the banner count keeps every banner page alive; for example,
        // 5 banners give a limit of 5.
        mLvpBanner.setOffscreenPageLimit(bannerList.size());
        bannerAdapter.notifyDataSetChanged();
        mCiBanner.setViewPager(mLvpBanner);
    }

    @Override
    public void onHotOriginalLoaded(SimpleBookListData data) {
        // A null response leaves the old page on screen, but the stop task below is still posted.
        if (data != null && data.list != null) {
            hotOriginalList.clear();
            hotOriginalList.addAll(data.list);
            hotOriginalAdapter.notifyDataSetChanged();
        }
        // The spinner keeps turning for 500 ms after data arrives. On the initial load no ticker
        // exists, so the task finds nothing to stop.
        mRvHotOriginal.postDelayed(StopRefreshTask.create(this), 500);
    }

    /**
     * Unsubscribing only halts the ticker. The drawable keeps the level it reached, so the icon
     * stays at that angle.
     */
    final void stopRefreshAnimation() {
        if (refreshSubscription != null && !refreshSubscription.isUnsubscribed())
            refreshSubscription.unsubscribe();
    }

    @Override
    public void onHotUsersLoaded(HotUserData data) {
        hotUserList.clear();
        hotUserList.addAll(data.list);
        hotUserAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBookRecommendLoaded(SimpleBookListData data) {
        if (data != null && data.list != null) {
            zhishuList.clear();
            zhishuList.addAll(data.list);
            // One blank SimpleBookData is appended after the server items, so n results give n + 1
            // adapter items with the blank one last; for example, 8 books give 9.
            zhishuList.add(new SimpleBookData());
            zhishuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onNewBarsLoaded(SimpleBarListData data) {
        newBarList.clear();
        newBarList.addAll(data.list);
        newBarAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError2(String message) {
        // Shared failure path for the follow requests. It posts the same 500 ms spinner stop,
        // clears the loading state shown by followBook or followUser, and shows the presenter's
        // message as a toast.
        mRvHotOriginal.postDelayed(StopRefreshOnErrorTask.create(this), 500);
        dismissLoading();
        ToastUtils.showShort(message);
    }

    /**
     * Same unsubscribe as stopRefreshAnimation; does nothing when no ticker is running.
     */
    final void stopRefreshOnError() {
        if (refreshSubscription != null && !refreshSubscription.isUnsubscribed())
            refreshSubscription.unsubscribe();
    }

    @Override
    public void onUserFollowChanged(ImageView view, boolean follow) {
        // Marks the tapped icon with the confirmed state, then reloads the bar list so the other
        // rows show current data.
        view.setSelected(follow);
        presenter.loadNewBars();
        dismissLoading();
    }

    @Override
    public void onBookFollowChanged(TextView view, boolean follow) {
        // The selected state and the label both follow the state the presenter confirmed, not the
        // state tapped.
        if (follow) {
            view.setSelected(true);
            view.setText("已关注");
        } else {
            view.setSelected(false);
            view.setText("关注");
        }
        dismissLoading();
        EventBusHelper.postUpdate();
    }

    @Override
    public void onNoticeLoaded(NoticeListData data) {
        // Null data or a null list leaves the ticker's current notices unchanged.
        if (data != null && data.list != null)
            mAtvNotice.setTxtList(data.list);
    }
}
