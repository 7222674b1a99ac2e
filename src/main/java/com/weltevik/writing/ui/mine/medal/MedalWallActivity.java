/*
 * Shows a user's medals as a two-column grid under a header with avatar, medal count and rank,
 * plus an overlay panel for one medal group. initViews reads the user id from the intent, sets up
 * the grid, the app bar listener and the small-medal strip, then loads the data once. Tapping a
 * group runs showMedalDetail, which has captureBackground capture the window, crop it and blur it,
 * then uses the result as the overlay background before filling in a chosen medal. The blur is
 * reused until a scroll or an app bar move sets blurStale; tapping the overlay or pressing Back
 * hides it, and onDestroy recycles the held bitmaps.
 */
package com.weltevik.writing.ui.mine.medal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltevik.writing.R;
import com.weltevik.writing.payment.ApiSubscriber;
import com.weltevik.writing.user.MedalListTask;
import com.weltevik.writing.base.BaseSwipeBackActivity;
import com.weltevik.writing.bean.resp.MedalListData;
import com.weltevik.writing.support.GridSpacingItemDecoration;
import com.weltevik.writing.ui.adapter.MedalAdapter;
import com.weltevik.writing.ui.adapter.MedalChildAdapter;
import com.weltevik.writing.util.BitmapRecycler;
import com.weltevik.writing.util.BlurUtil;
import com.weltevik.writing.util.DateUtils;
import com.weltevik.writing.util.DensityUtils;
import com.weltevik.writing.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的勋章墙
 */

public class MedalWallActivity extends BaseSwipeBackActivity {

    @BindView(R.id.rv_medal)
    RecyclerView mRvMedal;
    @BindView(R.id.appbar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.ll_medal_detail_top)
    LinearLayout mLLTop;
    @BindView(R.id.iv_medal_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_medal_rank)
    TextView mTvMedalRank;
    @BindView(R.id.tv_medal_count)
    TextView mTvMedalCount;
    @BindView(R.id.rl_medal_detail)
    RelativeLayout mRlDetail;
    @BindView(R.id.iv_medal_flower)
    ImageView mIvFlower;
    @BindView(R.id.iv_medal)
    ImageView mIvMedal;
    @BindView(R.id.tv_medal_desc)
    TextView mTvMedalDesc;
    @BindView(R.id.tv_medal_name)
    TextView mTvMedalName;
    @BindView(R.id.tv_medal_condition)
    TextView mTvMedalCondition;
    @BindView(R.id.tv_medal_get_time)
    TextView mTvMedalGetTime;
    @BindView(R.id.tv_medal_small_count)
    TextView mTvMedalGetCount;
    @BindView(R.id.rv_medal_small)
    RecyclerView mRvMedalSmall;

    /**
     * Backing list of the main grid, given to MedalAdapter once and then refilled in place by
     * loadMedals.
     */
    private List<MedalListData.MedalBean> medals = new ArrayList<>();
    /**
     * Backing list of the horizontal strip, refilled by showDetail with the tapped group's
     * children.
     */
    private List<MedalListData.MedalChildBean> smallMedals = new ArrayList<>();

    private MedalAdapter medalAdapter;
    private MedalChildAdapter smallAdapter;

    /**
     * Comes from the uid intent extra and is 0 when the extra is missing; it is also part of the
     * cache key.
     */
    private long userId;

    /**
     * Starts true so the first opening always captures and blurs. Grid scrolls and app bar moves
     * set it again, and a fresh blur clears it.
     */
    private boolean blurStale = true;
    /**
     * The decor view's drawing cache from the latest capture; the crop below is cut from it.
     */
    private Bitmap screenshot;
    /**
     * The region of the screenshot below the status bar and a 48dp strip, used as the blur source.
     */
    private Bitmap backgroundCrop;
    /**
     * The blurred crop, kept between openings and reused while blurStale is false.
     */
    private Bitmap blurredBackground;

    private View decorView;

    /**
     * The user id travels in the uid extra that initViews reads.
     */
    public static void start(Context context, long userId) {
        Intent intent = new Intent(context, MedalWallActivity.class);
        intent.putExtra("uid", userId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_medal_wall;
    }

    @Override
    protected String getTitleText() {
        return "勋章墙";
    }

    @Override
    protected void initViews() {
        userId = getIntent().getLongExtra("uid", 0L);
        decorView = getWindow().getDecorView();

        // The overlay starts hidden. Its visibility is the state checked by onMedalChildClick,
        // showMedalDetail, hideDetail and onBackPressed.
        mRlDetail.setVisibility(View.GONE);

        mRvMedal.setLayoutManager(new GridLayoutManager(this, 2));
        // The spacing is an eighth of the screen width, so a 1080px-wide screen gets 135px.
        mRvMedal.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.getScreenWidth() / 8, true));
        mRvMedal.setAdapter(medalAdapter = new MedalAdapter(this, medals));
        medalAdapter.setListener(MedalClickListener.create(this));
        mRvMedal.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                MedalWallActivity.this.blurStale = true;        //background moved, blur has to be redone
            }
        });

        mAppBarLayout.addOnOffsetChangedListener(MedalOffsetListener.create(this));

        ViewGroup.LayoutParams params = mIvMedal.getLayoutParams();
        // The medal image edge is four sevenths of the screen width minus 100dp, and the integer
        // division truncates before the multiply. At density 3 on a 1080px screen: (1080 - 300) /
        // 7 = 111, and 111 * 4 = 444px.
        params.width = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(100.0F)) / 7 * 4;
        // Height equals width, so the image is square.
        params.height = params.width;
        // Needed so the changed layout params take effect.
        mIvMedal.requestLayout();

        mRvMedalSmall.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRvMedalSmall.setAdapter(smallAdapter = new MedalChildAdapter(this, smallMedals));
        smallAdapter.setListener(MedalChildClickListener.create(this));

        loadMedals();
    }

    /**
     * Called through MedalClickListener; opens the overlay for the tapped group.
     */
    void onMedalClick(View view, int position, MedalListData.MedalBean medal) {
        showMedalDetail(medal);
    }

    /**
     * Any app bar movement shifts the content behind the overlay, so the next opening must capture
     * again.
     */
    void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        blurStale = true;
    }

    /**
     * Strip taps change the selection only while the overlay is showing; at other times they are
     * dropped.
     */
    void onMedalChildClick(View view, int position, MedalListData.MedalChildBean medalChild) {
        if (isVisible(mRlDetail)) {
            smallAdapter.setSelectedPosition(position);
            updateMedalInfo(medalChild);
        }
    }

    private void loadMedals() {
        // The loading indicator is dismissed on both success and failure, including a null
        // response.
        showLoading();
        new MedalListTask(userId)
                .bind(this)
                .requestCached("medal_list_" + userId)
                .subscribe(new ApiSubscriber<MedalListData>() {
                    @Override
                    public void onSuccess(MedalListData data) {
                        // Null data or a null myMedal leaves the grid and the header as they were.
                        if (data != null && data.myMedal != null) {
                            medals.clear();
                            medals.addAll(data.myMedal);
                            medalAdapter.notifyDataSetChanged();

                            ImageLoader.loadAvatar(mIvAvatar, data.head);
                            mTvMedalCount.setText(String.valueOf(data.medalCount));
                            mTvMedalRank.setText(String.format(getString(R.string.mine_medal_sort), data.rank));
                        }
                        dismissLoading();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        dismissLoading();
                    }
                });
    }

    private void showMedalDetail(final MedalListData.MedalBean medal) {
        // A tap while the overlay is already visible is ignored.
        if (isVisible(mRlDetail)) {
            return;
        }

        // Dismissed later in onBitmapReady or in onError.
        showLoading();

        // The capture and blur run on the calling main thread, since the window views may only be
        // drawn there. The bitmap is delivered on the main thread, where the views are changed.
        Observable
                .create(BackgroundBlurOnSubscribe.create(this))
                .subscribeOn(Schedulers.immediate())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        onBitmapReady((Bitmap) o);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure in capture or blur only closes the loading indicator, and the
                        // overlay stays hidden.
                        dismissLoading();
                        e.printStackTrace();
                    }

                    public void onBitmapReady(Bitmap bitmap) {
                        // Drops the old background drawable before showDetail sets a new one built
                        // from the bitmap.
                        mRlDetail.setBackground(null);
                        showDetail(bitmap, medal);
                        dismissLoading();
                    }
                });
    }

    /**
     * Runs on the main thread through BackgroundBlurOnSubscribe. It always emits exactly one bitmap
     * and then completes. It reuses the previous blur unless that blur is stale, missing or
     * recycled.
     */
    void captureBackground(Subscriber subscriber) {
        // Enabling and building the drawing cache is what lets getDrawingCache return a bitmap of
        // the whole window.
        decorView.setDrawingCacheEnabled(true);
        decorView.buildDrawingCache();
        screenshot = decorView.getDrawingCache();   //capture the whole window
        // Example: after a grid scroll blurStale is true, so the crop and the blur are rebuilt.
        // Opening again without moving anything reuses blurredBackground as it is.
        if (blurStale || blurredBackground == null || blurredBackground.isRecycled()) {
            // Old bitmaps are recycled before they are replaced, so at most one crop and one blur
            // are held.
            BitmapRecycler.recycle(backgroundCrop);
            // The crop starts below the status bar plus 48dp and covers the rest of the screen
            // height. Example: a 1920px screen with a 72px status bar and 144px for 48dp gives
            // rows 216 to 1919, a height of 1704.
            backgroundCrop = Bitmap.createBitmap(screenshot, 0, DensityUtils.getStatusBarHeight(context) + DensityUtils.dp2px(48.0F), DensityUtils.getScreenWidth(),
                    DensityUtils.getScreenHeight() - DensityUtils.getStatusBarHeight(context) - DensityUtils.dp2px(48.0F));
            BitmapRecycler.recycle(blurredBackground);
            blurredBackground = BlurUtil.blur(backgroundCrop, 20, true);
            // Cleared only after a successful rebuild, so an exception above leaves it set and the
            // next opening tries again.
            blurStale = false;
        }
        // onNext comes before onCompleted, so the subscriber in showMedalDetail gets the bitmap
        // first; its onCompleted does nothing.
        subscriber.onNext(blurredBackground);
        subscriber.onCompleted();
    }

    /**
     * Fills and reveals the overlay. It sets the blurred background, starts the flower animation,
     * fades in the panel and scales in the top block, then picks which child medal to show.
     */
    public void showDetail(Bitmap blurBackground, MedalListData.MedalBean medal) {

        mRlDetail.setBackground(new BitmapDrawable(blurBackground));
        ((AnimationDrawable) mIvFlower.getDrawable()).start();
        mRlDetail.setVisibility(View.VISIBLE);

        mRlDetail.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
        mLLTop.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale_in));

        // The capture is no longer needed once the background is set, so the decor view's drawing
        // cache is released.
        decorView.destroyDrawingCache();

        List<MedalListData.MedalChildBean> medalChilds = medal.medals;
        // For an empty group the count line is hidden and no child is selected.
        if (medalChilds.size() > 0) {
            int index = 0;
            MedalListData.MedalChildBean showedMedalChild = null;
            if (medalChilds.size() == 0) {
                showedMedalChild = medalChilds.get(0);
            }
            else
            {
                //select the last obtained medal, otherwise the first one
                for (int i = medalChilds.size() - 1; i >= 0; --i) {
                    if (medalChilds.get(i).isGet == 1)    //从后往前找已领取的勋章
                    {
                        // Example: isGet values [1, 0, 1, 0] select index 2, while [0, 0] finds
                        // none, so index stays 0 and the first child is shown.
                        index = i;
                        showedMedalChild = medalChilds.get(i);
                        break;
                    }
                }
                if (showedMedalChild == null) {
                    showedMedalChild = medalChilds.get(0);
                }

                // The strip contents are replaced and the chosen index is highlighted before the
                // info fields are filled.
                smallMedals.clear();
                smallMedals.addAll(medalChilds);
                smallAdapter.setSelectedPosition(index);
            }
            updateMedalInfo(showedMedalChild);
            setVisible(mTvMedalGetCount);
            mTvMedalGetCount.setText(String.format(getString(R.string.mine_medal_get_count), medal.count));
        } else {
            setGone(mTvMedalGetCount);
        }
    }

    /**
     * A null medal leaves the fields unchanged. An obtained medal shows getImage and the
     * obtained-time line; any other medal shows image and hides that line.
     */
    public void updateMedalInfo(MedalListData.MedalChildBean medal) {
        if (medal != null) {
            ImageLoader.loadImage(mIvMedal, medal.isGet == 1 ? medal.getImage : medal.image);
            mTvMedalDesc.setText(medal.copy);
            mTvMedalName.setText(medal.name);
            mTvMedalCondition.setText(medal.oneCopy);
            if (medal.isGet == 1)    //Got
            {
                setVisible(mTvMedalGetTime);
                // time is multiplied by 1000 before formatting, so it is read as seconds; for
                // example, 60 becomes 60000 ms.
                mTvMedalGetTime.setText(String.format(getString(R.string.mine_medal_git_time), DateUtils.formatTime(medal.time * 1000L)));
            } else    //Not got yet
            {
                setGone(mTvMedalGetTime);
            }
        }
    }

    /**
     * ButterKnife binds this to taps on the whole overlay, and the visibility check means taps on
     * a hidden panel do nothing.
     */
    @OnClick(R.id.rl_medal_detail)
    public void hideDetail() {
        if (isVisible(mRlDetail)) {
            mLLTop.startAnimation(AnimationUtils.loadAnimation(this, R.anim.scale_out));
            setGone(mRlDetail);
            mRlDetail.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_out));
            ((AnimationDrawable) mIvFlower.getDrawable()).stop();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the overlay first; a press with the overlay hidden leaves the screen.
        if (isVisible(mRlDetail)) {
            hideDetail();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The crop and the blur may never have been created if no overlay was opened, yet they are
        // passed to BitmapRecycler either way.
        BitmapRecycler.recycle(screenshot);
        BitmapRecycler.recycle(backgroundCrop);
        BitmapRecycler.recycle(blurredBackground);
    }
}
