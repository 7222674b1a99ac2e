/*
 * Shows one bar, named by the bar_num extra: BarDetailPresenter loads the bar's detail and its
 * paged posts, and the results come back through showBarDetail, showPostList, onSignSuccess,
 * onFollowChanged or showError. Page state lives in posts, postType and desc. Every reload asks
 * for offset 0 and loadMore asks from posts.size(), so showPostList decides by the offset whether
 * to replace or append. Pull-to-refresh is enabled only while the app bar and the list are both at
 * their tops, checked from scroll and offset listeners. The side menu's views live in MenuHolder.
 */
package com.weltevik.writing.ui.bar;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevik.writing.R;
import com.weltevik.writing.base.BaseSwipeBackActivity;
import com.weltevik.writing.bean.resp.SimpleBarData;
import com.weltevik.writing.bean.resp.SimplePostData;
import com.weltevik.writing.bean.resp.SimplePostListData;
import com.weltevik.writing.callback.BarPostCallback;
import com.weltevik.writing.data.EventBusHelper;
import com.weltevik.writing.event.message.CommentListRefreshEvent;
import com.weltevik.writing.support.DebouncedClickListener;
import com.weltevik.writing.support.DividerItemDecoration2;
import com.weltevik.writing.ui.adapter.BarPostAdapter;
import com.weltevik.writing.ui.adapter.BarTopPostAdapter;
import com.weltevik.writing.ui.adapter2.SimpleBookPagerAdapter;
import com.weltevik.writing.ui.sort.FansSortListActivity;
import com.weltevik.writing.util.ImageLoader;
import com.weltevik.writing.util.ToastUtils;
import com.weltevik.writing.util.ViewUtils;
import com.weltevik.writing.widgets.CommonRefreshLayout;
import com.weltevik.writing.widgets.EmptyRecyclerView;
import com.weltevik.writing.widgets.EmptyView;
import com.weltevik.writing.widgets.gift.GiftDialog;
import com.weltevik.writing.widgets.slidingmenu.SlidingMenu;
import com.weltevik.writing.widgets.viewpager.SViewPager;
import com.weltevik.writing.widgets.viewpager.indicator.IndicatorPagerHelper;
import com.weltevik.writing.widgets.viewpager.indicator.ScrollIndicatorView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 吧详情: header with follow, pinned posts, the bar's books, posts paged by type, and a side menu
 * (sign in, order, about, honor ranking, reward the owner). The fab writes a new post.
 */
public class BarDetailActivity extends BaseSwipeBackActivity implements AppBarLayout.OnOffsetChangedListener, BarPostCallback.Callback {
    /**
     * Posts per request; a page shorter than this turns load-more off in showPostList.
     */
    private static final int PAGE_SIZE = 15;

    // Bound by BarDetailActivity_ViewBinding.
    View mShadowView;
    ImageView mIvTop;
    ImageView mIvCover;
    TextView mTvBarName;
    ImageView mIvLevel;
    TextView mTvFansCount;
    TextView mTvPostsCount;
    TextView mTvStar;
    RecyclerView mRvTopPosts;
    LinearLayout mLLBarBooks;
    ScrollIndicatorView mSivBooksName;
    SViewPager mVpBooks;
    ScrollIndicatorView mSivPostType;
    AppBarLayout mAppBarLayout;
    SwipeRefreshLayout mSwipeRefreshLayout;
    CommonRefreshLayout mLoadMoreLayout;
    EmptyRecyclerView mRvComments;
    EmptyView emptyView;

    private SlidingMenu mSlidingMenu;
    private MenuHolder menuHolder;

    private BarDetailPresenter presenter;
    private BarPostAdapter postAdapter;
    private BarTopPostAdapter topPostAdapter;
    /**
     * Posts held and handed to postAdapter; its size is the offset for the next page.
     */
    private List<SimplePostData> posts = new ArrayList<>();

    /**
     * Tab order is the postType sent: 0 all, 1 recommended, 2 by the bar's owner.
     */
    private static final List<String> POST_TYPES = Arrays.asList("全部", "精华", "吧主");

    /**
     * From the intent extra; sent with every presenter request.
     */
    private String barNum;
    /**
     * Last detail received; it stays null until showBarDetail runs, which the menu handlers check.
     */
    private SimpleBarData barData;
    /**
     * Mirrors the follow button; star() asks for its opposite, and it sets reply mode on the
     * pinned posts.
     */
    private boolean following = false;
    /**
     * Index of the selected post-type tab, sent as it is.
     */
    private int postType = 0;
    // Newest first instead of by last reply; the menu switch sets it.
    private boolean desc = false;

    /**
     * Opens the page for one bar; the number travels in the bar_num extra that initViews reads.
     */
    public static void start(Context context, String barNum) {
        Intent intent = new Intent(context, BarDetailActivity.class);
        intent.putExtra("bar_num", barNum);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bar_detail;
    }

    @Override
    protected void initViews() {
        // Read before anything else, since every load below needs it.
        barNum = getIntent().getStringExtra("bar_num");
        presenter = new BarDetailPresenter(this, this);

        // The spinner starts 20px above the top and comes to rest 100px below it; true lets it
        // scale as it appears.
        mSwipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.refresh_1, R.color.refresh_2, R.color.refresh_3);
        mSwipeRefreshLayout.setOnRefreshListener(BarDetailRefreshListener.create(this));

        mRvTopPosts.setLayoutManager(new LinearLayoutManager(this));
        // The pinned list sits inside the scrolling header, so it takes no part in nested
        // scrolling.
        mRvTopPosts.setNestedScrollingEnabled(false);

        int color = ContextCompat.getColor(this, R.color.colorPrimary);
        mSivBooksName.setScrollBar(ViewUtils.createIndicatorDrawable(mSivBooksName, color));

        mSivPostType.setScrollBar(ViewUtils.createIndicatorDrawable(mSivPostType, color));
        List<View> tabs = new ArrayList<>();
        for (String type : POST_TYPES) {
            // One text tab per POST_TYPES entry, in order, so the tab position equals the
            // postType.
            tabs.add(ViewUtils.createTextView(type, 15, ContextCompat.getColor(this, R.color.common_h1)));
        }
        mSivPostType.setTabs(tabs);
        mSivPostType.setIndicatorListener(BarDetailIndicatorListener.create(this));

        mRvComments.setLayoutManager(new LinearLayoutManager(this));
        // 1 selects the vertical orientation: a line under each post except the last.
        mRvComments.addItemDecoration(new DividerItemDecoration2(this, 1));
        mRvComments.setAdapter(postAdapter = new BarPostAdapter(this, posts));
        postAdapter.setListener(BarDetailItemClickListener.create(this));
        mRvComments.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Reaching or leaving the list's top changes whether pull-to-refresh may start.
                updateRefreshEnabled();
            }
        });
        mRvComments.setEmptyView(emptyView);
        // Load-more stays off until showPostList receives a full first page.
        mLoadMoreLayout.setEnabled(false);
        mLoadMoreLayout.setLoadMoreEnable(false);
        mLoadMoreLayout.setOnLoadListener(BarDetailLoadMoreListener.create(this));

        // Found by id rather than bound; MenuHolder needs it to look up the menu's own views.
        mSlidingMenu = (SlidingMenu) findViewById(R.id.sm_bar_detail);
        mSlidingMenu.setOnScrollListener(BarDetailScrollListener.create(this));
        menuHolder = new MenuHolder(mSlidingMenu);

        // A post published elsewhere reloads the list.
        EventBusHelper.register(this);

        // The detail and the first page are requested one after the other; each callback dismisses
        // the loading view.
        showLoading();
        presenter.loadBarDetail(barNum, false);
        presenter.loadPostList(barNum, postType, 0, PAGE_SIZE, desc);
    }

    /**
     * Leaves the current list on screen until the new first page replaces it, unlike reloadPosts.
     */
    final void refreshData() {
        presenter.loadBarDetail(barNum, true);
        presenter.loadPostList(barNum, postType, 0, PAGE_SIZE, desc);
    }

    /**
     * With 15 posts held, the request is offset 15, limit 15, and showPostList appends the result.
     */
    final void loadMore() {
        // The offset is the number of posts already held.
        presenter.loadPostList(barNum, postType, posts.size(), PAGE_SIZE, desc);
    }

    /**
     * The side menu slides: the screen darkens as far as the menu is in.
     */
    void onMenuScroll(float offset, int position) {
        // The shade's alpha follows offset directly, and the shade is hidden at offset 0.
        mShadowView.setVisibility(offset > 0 ? View.VISIBLE : View.GONE);
        mShadowView.setAlpha(offset);
    }

    /**
     * Another post type: the list starts again from offset 0.
     */
    void onPostTypeChanged(View view, int position, int previous) {
        // position equals the postType, by the tab order of POST_TYPES.
        postType = position;
        reloadPosts();
    }

    void onPostClick(View view, int position, SimplePostData post) {
        // The current follow state goes along with the post id and the bar number.
        PostDetailActivity.start(this, post.id, barNum, false, following);
    }

    /**
     * Empties the list at once, so the old type's posts do not show while the new first page
     * loads.
     */
    private void reloadPosts() {
        showLoading();
        posts.clear();
        postAdapter.notifyDataSetChanged();
        presenter.loadPostList(barNum, postType, 0, PAGE_SIZE, desc);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPosts(CommentListRefreshEvent event) {
        // Offset 0, so the answer replaces the list; no loading view is shown.
        presenter.loadPostList(barNum, postType, 0, PAGE_SIZE, desc);
    }

    public void star() {
        // Asks for the opposite of the current state; the button changes only in onFollowChanged.
        presenter.followBar(barNum, !following);
    }

    public void notification() {
        // Opens or closes the side menu.
        mSlidingMenu.toggle();
    }

    public void publish() {
        PublishPostActivity.start(this, barNum, null);
    }

    @Override
    public void showBarDetail(SimpleBarData data) {
        // Kept for the menu, sign-in and reward, which read it later.
        barData = data;
        // Set only when the base activity supplies a title view.
        if (titleView != null) {
            titleView.setText(data.title);
        }
        ImageLoader.loadBarCover(mIvTop, data.barCover);
        ImageLoader.loadBarCover(mIvCover, data.barCover);
        mTvBarName.setText(data.title);
        // Grades below 1 get no badge.
        if (data.barGrade >= 1) {
            ImageLoader.loadBarGrade(mIvLevel, data.barGrade);
            mIvLevel.setVisibility(View.VISIBLE);
        } else {
            mIvLevel.setVisibility(View.GONE);
        }
        mTvFansCount.setText(String.format(getString(R.string.bar_about_fans_count), data.followNum));
        mTvPostsCount.setText(String.format(getString(R.string.bar_about_posts_count), data.postsCount));
        // isFollow 1 means followed; any other value shows the unfollowed state.
        setFollowState(data.isFollow == 1);

        if (data.topPosts != null && !data.topPosts.isEmpty()) {
            // setFollowState above has already updated following, so the new adapter gets the
            // fresh state as its reply mode.
            topPostAdapter = new BarTopPostAdapter(this, data.topPosts, barNum);
            topPostAdapter.setReplyMode(following);
            mRvTopPosts.setAdapter(topPostAdapter);
            setVisible(mRvTopPosts);
        } else {
            setGone(mRvTopPosts);
        }

        if (data.bookList != null && !data.bookList.isEmpty()) {
            setVisible(mLLBarBooks);
            // A new helper binds the book-name tabs to the pager on each detail load.
            new IndicatorPagerHelper(mSivBooksName, mVpBooks)
                    .setAdapter(new SimpleBookPagerAdapter(getSupportFragmentManager(), data.bookList));
        } else {
            setGone(mLLBarBooks);
        }

        // Posted to the menu view, so it runs on the main thread after the current pass.
        mSlidingMenu.post(BarDetailMenuRunnable.create(menuHolder));
        mSwipeRefreshLayout.setRefreshing(false);
        dismissLoading();
    }

    @Override
    public void showPostList(SimplePostListData data, int offset, int limit) {
        // A null page or a null list counts as empty.
        if (data != null && data.list != null) {
            // Offset 0 is a fresh first page and replaces the list; later pages append.
            if (offset < 1) {
                posts.clear();
            }
            posts.addAll(data.list);
            postAdapter.notifyDataSetChanged();
            // The loading footer is attached once and handed to the load-more layout.
            if (postAdapter.getFooterView() == null) {
                View footerView = postAdapter.setFooterView(R.layout.layout_loading_more, mRvComments);
                mLoadMoreLayout.setFooterView(footerView);
            }
            // Only a full page keeps load-more on.
            mLoadMoreLayout.setLoadMoreEnable(data.list.size() >= limit);
        } else {
            // An empty first page clears the list and drops the footer, leaving the empty view; an
            // empty later page only stops load-more.
            if (offset < 1) {
                postAdapter.removeFooterView();
                posts.clear();
                postAdapter.notifyDataSetChanged();
            } else {
                mLoadMoreLayout.setLoadMoreEnable(false);
            }
        }
        mSwipeRefreshLayout.setRefreshing(false);
        // Every outcome ends the refresh and load-more spinners, so a new pull or scroll can start
        // another request.
        mLoadMoreLayout.resetLoading();
        dismissLoading();
    }

    @Override
    public void onSignSuccess(int continuitySign) {
        ToastUtils.showShort("签到成功，已连续签到" + continuitySign + "天");
        // Updated here so the menu shows the new streak before the reloaded detail arrives.
        if (barData != null) {
            barData.isSign = 1;
            barData.continuitySign = continuitySign;
        }
        mSlidingMenu.post(BarDetailMenuRunnable.create(menuHolder));
        // Signing earns experience, so the detail is fetched again.
        presenter.loadBarDetail(barNum, true);
    }

    @Override
    public void onFollowChanged(boolean follow) {
        // The button and following change here, not in star().
        setFollowState(follow);
        ToastUtils.showShort(follow ? "关注成功" : "已取消关注");
    }

    /**
     * The one place that keeps following, the button's text and selection, and the pinned posts'
     * reply mode in step.
     */
    private void setFollowState(boolean follow) {
        following = follow;
        mTvStar.setSelected(follow);
        mTvStar.setText(follow ? "已关注" : "关注");
        if (topPostAdapter != null) {
            topPostAdapter.setReplyMode(follow);
        }
    }

    /**
     * Clears every loading indicator, so a failed load leaves the page usable; the list keeps what
     * it held.
     */
    @Override
    public void showError(String msg) {
        ToastUtils.showShort(msg);
        mSwipeRefreshLayout.setRefreshing(false);
        mLoadMoreLayout.resetLoading();
        dismissLoading();
    }

    /**
     * Called on list scrolling and on app bar offset changes. getTop() above -1 means the bar has
     * not collapsed at all, and canScrollVertically(-1) false means the list is at its top.
     */
    public void updateRefreshEnabled() {
        // Pull-to-refresh only when the header is fully shown and the list is at its top.
        if (mAppBarLayout.getTop() > -1 && !mRvComments.canScrollVertically(-1)) {
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            mSwipeRefreshLayout.setEnabled(false);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        updateRefreshEnabled();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attached only while in the foreground; onPause removes it, so each add is paired with
        // one remove.
        mAppBarLayout.addOnOffsetChangedListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAppBarLayout.removeOnOffsetChangedListener(this);
    }

    @Override
    public void onBackPressed() {
        // An open menu closes first.
        if (mSlidingMenu.isMenuShowing()) {
            mSlidingMenu.showContent();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the register in initViews, so events stop reaching a destroyed activity.
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    /**
     * The side menu's views; refreshMenu shows the latest bar data in them.
     */
    class MenuHolder {
        private final TextView mTvName;
        private final ImageView mIvOwner;
        private final TextView mTvOwner;
        private final TextView mTvLevel;
        private final TextView mTvSign;
        private final CompoundButton mSbOrder;

        /**
         * Looks up the menu's views once; the four rows share one debounced click listener, so a
         * quick double tap runs one action.
         */
        MenuHolder(SlidingMenu menu) {
            mTvName = (TextView) menu.findViewById(R.id.tv_bar_menu_name);
            mIvOwner = (ImageView) menu.findViewById(R.id.iv_bar_menu_owner);
            mTvOwner = (TextView) menu.findViewById(R.id.tv_bar_menu_owner);
            mTvLevel = (TextView) menu.findViewById(R.id.tv_bar_menu_level);
            mTvSign = (TextView) menu.findViewById(R.id.tv_bar_menu_sign);
            mSbOrder = (CompoundButton) menu.findViewById(R.id.sb_bar_menu_order);

            // Set before the listener is attached, so this first state triggers no reload.
            mSbOrder.setChecked(desc);
            mSbOrder.setOnCheckedChangeListener(BarDetailMenuCheckListener.create(this, menu));
            mTvSign.setOnClickListener(menuClickListener);
            menu.findViewById(R.id.tv_bar_menu_about).setOnClickListener(menuClickListener);
            menu.findViewById(R.id.tv_bar_menu_honor).setOnClickListener(menuClickListener);
            menu.findViewById(R.id.tv_bar_menu_reward).setOnClickListener(menuClickListener);
        }

        void refreshMenu() {
            // Nothing shows until the first detail arrives.
            if (barData == null) {
                return;
            }
            mTvName.setText(barData.title);
            ImageLoader.loadAvatar(mIvOwner, barData.smallHead);
            // A null nickname shows as an empty owner name rather than the text "null".
            mTvOwner.setText("吧主：" + (barData.nickname == null ? "" : barData.nickname));
            mTvLevel.setText("我的等级 Lv." + barData.grade + "  经验 " + barData.exp);
            // Once signed in the row is disabled, so sign-in cannot be asked for twice from it.
            if (barData.isSign == 1) {
                mTvSign.setText("已签到，连续签到" + barData.continuitySign + "天");
                mTvSign.setEnabled(false);
            } else {
                mTvSign.setText("签到");
                mTvSign.setEnabled(true);
            }
        }

        /**
         * The order switch: on, newest posts first. The menu closes and the list starts again.
         */
        void onSwitchChanged(SlidingMenu menu, CompoundButton button, boolean checked) {
            // Ignores calls that do not change the order, so there is no needless reload.
            if (desc == checked) {
                return;
            }
            desc = checked;
            menu.showContent();
            reloadPosts();
        }

        private final View.OnClickListener menuClickListener = new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_bar_menu_sign:
                        presenter.signIn(barNum);
                        break;
                    case R.id.tv_bar_menu_about:
                        // About and reward need the detail, so they do nothing before it loads.
                        if (barData != null) {
                            AboutBarActivity.start(context, barData);
                        }
                        break;
                    case R.id.tv_bar_menu_honor:
                        // Any type but 1 ranks a bar: its honor roll and its most active users.
                        FansSortListActivity.start(context, barNum, 0);
                        break;
                    case R.id.tv_bar_menu_reward:
                        reward();
                        break;
                }
            }
        };

        private void reward() {
            // Without the detail there is no owner to reward.
            if (barData == null) {
                return;
            }
            GiftDialog giftDialog = new GiftDialog(BarDetailActivity.this, false);
            // The owner's uid, avatar and nickname are the gift target; the cover view is passed
            // along with them.
            giftDialog.setTarget(mIvCover, barData.uid, barData.smallHead, barData.nickname);
            // The dialog opens once the menu has slid out.
            mSlidingMenu.showContent();
            mSlidingMenu.postDelayed(BarDetailGiftRunnable.create(giftDialog), 300);
        }
    }
}
