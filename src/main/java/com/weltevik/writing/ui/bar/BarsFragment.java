/*
 * Builds the bar home page: a looping banner, a hot-bar list requested five at a time, and a
 * hot-post list with load-more, all filled by BarsPresenter through the show callbacks.
 * initLazyData wires the views, then fires the first three loads; later loads come from
 * pull-to-refresh, load-more, the refresh icon and follow changes. Posts are paged by offset, with
 * postList.size() as the start. Banner looping and the app-bar listener run only between
 * onLazyResume and onLazyPause, and the outer pull-to-refresh is enabled only while the header is
 * fully expanded and the post list is at its top.
 */
package com.weltevik.writing.ui.bar;

import android.graphics.drawable.RotateDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltevik.looper.CircleIndicator;
import com.weltevik.looper.LoopViewPager;
import com.weltevik.writing.R;
import com.weltevik.writing.base.LazyFragment;
import com.weltevik.writing.bean.resp.BannerData;
import com.weltevik.writing.bean.resp.SimpleBarData;
import com.weltevik.writing.bean.resp.SimpleBarListData;
import com.weltevik.writing.bean.resp.SimplePostData;
import com.weltevik.writing.bean.resp.SimplePostListData;
import com.weltevik.writing.callback.BarHomeCallback;
import com.weltevik.writing.support.DividerItemDecoration2;
import com.weltevik.writing.ui.adapter.BannerPagerAdapter;
import com.weltevik.writing.ui.adapter.BarPostAdapter;
import com.weltevik.writing.ui.adapter.HotBarAdapter;
import com.weltevik.writing.util.DensityUtils;
import com.weltevik.writing.util.Logger;
import com.weltevik.writing.util.StatusBarUtils;
import com.weltevik.writing.util.ToastUtils;
import com.weltevik.writing.widgets.CommonRefreshLayout;
import com.weltevik.writing.widgets.EmptyRecyclerView;
import com.weltevik.writing.widgets.EmptyView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 吧首页
 */

public class BarsFragment extends LazyFragment implements AppBarLayout.OnOffsetChangedListener, BarHomeCallback.Callback {

    @BindView(R.id.toolbar_title)
    TextView mTvTitle;
    @BindView(R.id.appbar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.srl_bars)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.vp_bar_banner)
    LoopViewPager mLvpBanner;// 广告板
    @BindView(R.id.ci_bar_banner)
    CircleIndicator mCiBanner;// 广告板指示器
    @BindView(R.id.rv_bar_hot_bar)
    RecyclerView mRvHotBar;// 热吧列表
    @BindView(R.id.cfl_bars)
    CommonRefreshLayout mCflHotTopic;// 热门帖子刷新
    @BindView(R.id.rv_bar_hot_topic)
    EmptyRecyclerView mRvHotTopic;// 热门帖子
    @BindView(R.id.empty_view)
    EmptyView emptyView;// 空视图

    private List<BannerData.BannerBean> banners = new ArrayList<>();// 广告板集合
    private List<SimpleBarData> barList = new ArrayList<>();// 热吧集合
    private List<SimplePostData> postList = new ArrayList<>();// 热门帖子集合

    private HotBarAdapter hotBarAdapter;// 热吧适配器
    private BannerPagerAdapter bannerAdapter;// 广告板适配器
    private BarPostAdapter postAdapter;// 热帖适配器

    private BarsPresenter presenter;// 处理
    /**
     * Holds the ticker that spins the refresh icon; it is replaced on each tap and ended by
     * cancelRefresh, by the next tap or with the fragment's lifecycle.
     */
    private Subscription refreshSubscription;// 热贴刷新的循环订阅器

    public static Fragment newInstance() {
        return new BarsFragment();
    }

    @Override
    protected void initLazyData(Bundle savedInstanceState) {
        super.initLazyData(savedInstanceState);

        inflateView(R.layout.fragment_main_bar);
        StatusBarUtils.setStatusBar(this, false);

        mTvTitle.setText("坑吧");

        initSwipeRefresh();

        initHotBarList();

        initHotTopicList();

        presenter = new BarsPresenter(this, this);
        presenter.loadBanners();// 广告
        presenter.loadHotBars(1, 5, false);// 吧
        // The post offset is postList.size(), which is 0 on this first load.
        presenter.loadHotTopics(postList.size(), 10, false);// 帖子
    }

    // 初始化下拉刷新和广告
    private void initSwipeRefresh() {
        // 设置广告图的高度
        int width = DensityUtils.getScreenWidth();
        // Banner height is two fifths of screen width, with the division done first: 1080 px gives
        // 216 × 2 = 432, and 1084 px also gives 432 because the remainder is dropped.
        mLvpBanner.getLayoutParams().height = width / 5 * 2;
        mLvpBanner.requestLayout();
        // 设置下拉刷新
        mSwipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.refresh_1, R.color.refresh_2, R.color.refresh_3);
        mSwipeRefreshLayout.setOnRefreshListener(BarsFragmentRefreshListener.create(this));
    }

    // 下拉刷新所有内容
    final void refreshAll() {
        // Refresh requests the first five bars and the posts from offset 0; banners are not
        // reloaded.
        presenter.loadHotBars(1, 5, true);// 刷新吧
        presenter.loadHotTopics(0, 10, true);// 刷新热帖
    }

    // 初始化热门吧列表
    private void initHotBarList() {
        mRvHotBar.setLayoutManager(new LinearLayoutManager(activity));
        mRvHotBar.addItemDecoration(new DividerItemDecoration2(activity, DividerItemDecoration.VERTICAL));

        hotBarAdapter = new HotBarAdapter(activity, barList);
        mRvHotBar.setAdapter(hotBarAdapter);
        hotBarAdapter.setFollowListener(BarsFragmentImageListener.create(this));
    }

    void loadImage(final ImageView imageView, String barion, boolean flow) {
        presenter.toggleFollow(imageView, barion, flow);
    }

    // 初始化热门帖子列表
    private void initHotTopicList() {
        mRvHotTopic.setLayoutManager(new LinearLayoutManager(activity));
        mRvHotTopic.addItemDecoration(new DividerItemDecoration2(activity, DividerItemDecoration.VERTICAL));

        postAdapter = new BarPostAdapter(activity, postList);
        mRvHotTopic.setAdapter(postAdapter);
        mRvHotTopic.setEmptyView(emptyView);// emptyView仅仅适用于加载热门帖子区域
        postAdapter.setListener(BarsFragmentItemClickListener.create(this));

        // Only the outer SwipeRefreshLayout takes the pull gesture here; load-more stays off until
        // showHotTopics receives a full page.
        mCflHotTopic.setEnabled(false);
        mCflHotTopic.setLoadMoreEnable(false);// 关闭下拉刷新和加载更多
        mCflHotTopic.setOnLoadListener(BarsFragmentLoadMoreListener.create(this));// 设置加载更多监听器
    }

    void onPostClick(View view, int position, SimplePostData post) {
        PostDetailActivity.start(activity, post.id, post.barNum, true, false);
    }

    // 加载更多帖子数据
    final void loadMoreTopics() {
        // The offset is the number of posts already in the list, so with 20 shown the next request
        // starts at 20.
        presenter.loadHotTopics(postList.size(), 10, false);
    }

    @Override
    public void showBanner(BannerData data) {
        // Missing or failed data keeps the previous banners, but the adapter is still rebuilt and
        // the indicator reattached.
        if (data != null && data.list != null) {
            banners.clear();
            banners.addAll(data.list);
        }
        bannerAdapter = new BannerPagerAdapter(activity, banners);
        mLvpBanner.setAdapter(bannerAdapter);
        mLvpBanner.setLooperPic(true);
        // One offscreen page per banner keeps every banner page alive while looping.
        mLvpBanner.setOffscreenPageLimit(banners.size());
        bannerAdapter.notifyDataSetChanged();
        mCiBanner.setViewPager(mLvpBanner);
    }

    @Override
    public void showHotBars(int page, int pageSize, SimpleBarListData data) {
        // The list is cleared even when data is null, so a failed load leaves the hot-bar list
        // empty.
        barList.clear();
        List<SimpleBarData> datalist = data == null ? null : data.list;
        if (datalist != null) barList.addAll(datalist);
        hotBarAdapter.notifyDataSetChanged();
    }

    @Override
    public void showHotTopics(int page, int pageSize, SimplePostListData data, boolean refresh) {
        if (data != null && data.list != null) {
            // The first page replaces the list: a cached first page comes before the server's.
            if (refresh || page < 1)
                postList.clear();
            postList.addAll(data.list);
            postAdapter.notifyDataSetChanged();
            if (postAdapter.getFooterView() == null) {
                View footer = postAdapter.setFooterView(R.layout.layout_loading_more, mRvHotTopic);
                mCflHotTopic.setFooterView(footer);
            }
            // Fewer than pageSize posts turns load-more off: with 10 requested, 7 received ends
            // paging and 10 keeps it on.
            mCflHotTopic.setLoadMoreEnable(data.list.size() < pageSize ? false : true);
        } else {// 如果获取数据失败
            // On failure, a first-page request empties the list and drops the footer, while a
            // later page only stops load-more.
            if (page < 1) {
                postAdapter.removeFooterView();
                postList.clear();
                postAdapter.notifyDataSetChanged();
            } else {// 如果是加载更多且数据为空，则关闭加载更多
                mCflHotTopic.setLoadMoreEnable(false);
            }
        }

        // Spinners stop after every response, and a task built from this fragment is then posted
        // to run 500 ms later.
        mCflHotTopic.setRefreshing(false);
        mCflHotTopic.resetLoading();
        mCflHotTopic.postDelayed(BarsFragmentRunnable.create(this), 500);
    }

    // 取消热贴刷新的订阅事件
    final void cancelRefresh() {
        // Does nothing when no ticker was started or when it has already ended.
        if (refreshSubscription != null && !refreshSubscription.isUnsubscribed()) {
            refreshSubscription.unsubscribe();
        }
    }

    @Override
    public void onFollowChanged(ImageView imageview, boolean followed) {
        imageview.setSelected(followed);
        // After a follow change the first five hot bars are requested again with the refresh flag
        // set.
        presenter.loadHotBars(1, 5, true);
    }

    @Override
    public void showError(String errorMessage) {
        ToastUtils.showShort(errorMessage);
    }

    @OnClick(R.id.iv_bar_official)
    public void officialBars() {
        // 0 opens the official-bar list and 1 opens the author-bar list, matching the types
        // BarListActivity reads.
        BarListActivity.start(activity, 0);
    }

    @OnClick(R.id.iv_bar_author)
    public void authorBars() {
        BarListActivity.start(activity, 1);
    }

    // 刷新热贴
    @OnClick(R.id.iv_bar_hot_topic_refresh)
    public void refreshHtoTopic(final ImageView imageView) {
        // The icon's drawable must be a RotateDrawable or this cast throws; a null drawable passes
        // the cast and is skipped on each tick.
        final RotateDrawable drawable = (RotateDrawable) imageView.getDrawable();

        // Ending an earlier ticker first keeps repeated taps from stacking tickers that all add to
        // the same drawable's level.
        if (refreshSubscription != null && !refreshSubscription.isUnsubscribed()) {
            refreshSubscription.unsubscribe();
        }
        // 使用Rx执行图片旋转动画
        refreshSubscription = Observable.interval(50, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())// 被观察者执行在IO线程
                .observeOn(AndroidSchedulers.mainThread())// 观察者执行在UI线程
                .compose(BarsFragment.this.<Object>bindToLifecycle())// 绑定生命周期
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.log(e.getMessage());
                    }

                    // interval never completes, so ticks arrive every 50 ms until the subscription
                    // ends.
                    @Override
                    public void onNext(Object o) {
                        if (drawable != null) {
                            // RotateDrawable maps levels 0 to 10000 onto its rotation range, so
                            // each tick adds a tenth of it and ten ticks, 500 ms, sweep it once.
                            drawable.setLevel(drawable.getLevel() + 1000);
                        }
                    }
                });

        // Scrolling is skipped on an empty list, where position 0 does not exist.
        if (postList.size() > 0) mRvHotTopic.scrollToPosition(0);

        // Offset 0 with refresh set to true makes showHotTopics replace the list.
        presenter.loadHotTopics(0,10,true);// 加载数据
    }

    @Override
    protected void onLazyResume() {
        super.onLazyResume();

        // Banner looping and the offset listener are paired with onLazyPause, which turns both off
        // again.
        mLvpBanner.setLooperPic(true);
        mAppBarLayout.addOnOffsetChangedListener(this);
    }

    @Override
    protected void onLazyPause() {
        super.onLazyPause();

        mLvpBanner.setLooperPic(false);
        mAppBarLayout.removeOnOffsetChangedListener(this);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        updateSwipeEnabled();
    }

    public void updateSwipeEnabled() {
        // Pull-to-refresh is allowed only when the app bar's top is 0 or more, meaning it is not
        // collapsed at all, and the post list cannot scroll further up.
        if (mAppBarLayout.getTop() > -1 && !mRvHotTopic.canScrollVertically(-1)) {
            mSwipeRefreshLayout.setEnabled(true);
            // Whenever this runs in that state an ongoing refresh spinner is stopped, so any
            // offset change at the top hides it.
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        } else {
            mSwipeRefreshLayout.setEnabled(false);
        }
    }

}
