/*
 * Shows another user's profile header above a tabbed pager of that user's content. The header
 * holds the avatar, a badge chosen by authType, name, signature, grade, follow, fans and medal
 * counts, and a follow toggle. initViews reads uid from the intent, builds the pager with it and
 * starts loadUserInfo, whose success fills the header through showUserInfo. The toggle's selected
 * state records whether the user is followed: star reads it, followUser sends the opposite, and
 * updateFollowState changes it only after the server accepts. The follow, fans and medal rows open
 * their screens for the same uid.
 */
package com.weltevik.writing.ui.friend;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltevik.writing.R;
import com.weltevik.writing.payment.ApiSubscriber;
import com.weltevik.writing.user.FollowUserTask;
import com.weltevik.writing.user.UserInfoTask;
import com.weltevik.writing.base.BaseSwipeBackActivity;
import com.weltevik.writing.bean.req.UserInfoReq;
import com.weltevik.writing.bean.resp.UserInfoData;
import com.weltevik.writing.local.UserPrefs;
import com.weltevik.writing.ui.adapter2.FriendPagerAdapter;
import com.weltevik.writing.ui.mine.medal.MedalWallActivity;
import com.weltevik.writing.util.ClickUtils;
import com.weltevik.writing.util.ImageLoader;
import com.weltevik.writing.util.StatusBarUtils;
import com.weltevik.writing.util.ToastUtils;
import com.weltevik.writing.util.ViewUtils;
import com.weltevik.writing.widgets.viewpager.SViewPager;
import com.weltevik.writing.widgets.viewpager.indicator.IndicatorPagerHelper;
import com.weltevik.writing.widgets.viewpager.indicator.ScrollIndicatorView;

public class FriendCenterActivity extends BaseSwipeBackActivity {

    @BindView(R.id.iv_mine_auth) ImageView mIvAuth;
    @BindView(R.id.iv_mine_head) ImageView mIvHead;
    @BindView(R.id.tv_mine_name) TextView mTvName;
    @BindView(R.id.tv_mine_sign) TextView mTvSign;
    @BindView(R.id.tv_mine_star) TextView mTvStar;
    @BindView(R.id.tv_friend_grade) TextView mTvGrade;
    @BindView(R.id.tv_friend_fans_num) TextView mTvFansNum;
    @BindView(R.id.tv_friend_follow_num) TextView mTvFollowNum;
    @BindView(R.id.tv_friend_medal_num) TextView mTvMedalNum;

    @BindView(R.id.siv_friend_center) ScrollIndicatorView mSivCenter;
    @BindView(R.id.vp_friend_center) SViewPager mViewpager;

    private long uid = 9;

    /**
     * Does nothing when uid is the signed-in user's own id, so this method never opens the screen
     * for that user.
     */
    public static void start(Context context, long uid) {
        if (UserPrefs.getUserId() != uid) {
            Intent starter = new Intent(context, FriendCenterActivity.class);
            starter.putExtra("uid", uid);
            context.startActivity(starter);
        }
    }

    @Override protected int getLayoutId() {
        tintStatusBar = false;
        StatusBarUtils.setTranslucent(this);
        return R.layout.activity_friend_center;
    }

    @Override protected void initViews() {

        // A missing extra gives -1. The pager, the info request, the follow actions and the list
        // screens all use this value.
        uid = getIntent().getLongExtra("uid", -1);

        mSivCenter.setScrollBar(
                ViewUtils.createIndicatorDrawable(mSivCenter, ContextCompat.getColor(this, R.color.colorPrimary)));
        mViewpager.setOffscreenPageLimit(4);
        mViewpager.setEnableScroll(true);

        new IndicatorPagerHelper(mSivCenter, mViewpager).setAdapter(
                new FriendPagerAdapter(getSupportFragmentManager(), uid));

        loadUserInfo();
    }

    private void loadUserInfo() {
        // The result is cached under user_info_ plus uid. A failure is ignored and leaves the
        // header as it is.
        new UserInfoTask(new UserInfoReq(uid))
                .bind(this)
                .requestCached("user_info_" + uid)
                .subscribe(new ApiSubscriber<UserInfoData>() {
                    @Override
                    public void onSuccess(UserInfoData data) {
                        showUserInfo(data);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    private void showUserInfo(UserInfoData data) {
        ImageLoader.loadAvatar(mIvHead, data.head);

        // authTypes 1 to 4 each get their own icon; any other value, including 0, hides the badge.
        if (data.authType == 1) {
            mIvAuth.setVisibility(View.VISIBLE);
            mIvAuth.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_sign_official_group));
        } else if (data.authType == 2) {
            mIvAuth.setVisibility(View.VISIBLE);
            mIvAuth.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_sign_official_review_group));
        } else if (data.authType == 3) {
            mIvAuth.setVisibility(View.VISIBLE);
            mIvAuth.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_sign_headlines));
        } else if (data.authType == 4) {
            mIvAuth.setVisibility(View.VISIBLE);
            mIvAuth.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_sign_bar_lord));
        } else {
            mIvAuth.setVisibility(View.GONE);
        }

        mTvName.setText(data.nickname);
        mTvSign.setText(data.signature);
        // 0 means not following, and any other value is shown as following.
        updateFollowState(data.isFollow);
        mTvGrade.setText(String.valueOf(data.grade));
        mTvFollowNum.setText(String.valueOf(data.followNum));
        mTvFansNum.setText(String.valueOf(data.fansNum));
        mTvMedalNum.setText(String.valueOf(data.medalCount));
    }

    @OnClick(R.id.tv_mine_star)
    public void star() { //关注
        // Sends 1 to follow when the button is not selected and 0 to unfollow when it is, so
        // tapping a selected button sends 0.
        followUser(!mTvStar.isSelected() ? 1 : 0);
    }

    @OnClick(R.id.ll_user_follows)
    public void follows() { //关注列表
        // The follow and fans lists are opened only when ClickUtils.isValidClick passes; medals()
        // opens its screen without that check.
        if (ClickUtils.isValidClick()) {
            FollowsActivity.start(this, uid);
        }
    }

    @OnClick(R.id.ll_user_fans)
    public void fans() { //粉丝列表
        if (ClickUtils.isValidClick()) {
            FansActivity.start(this, uid);
        }
    }

    @OnClick(R.id.ll_user_medals)
    public void medals() { //徽章
        MedalWallActivity.start(this, uid);
    }

    /**
     * The button changes only after the server reports success, so a failure leaves it as it was
     * and shows a toast naming the attempted action. The fans count shown is not updated in either
     * case.
     */
    private void followUser(final int type) {
        new FollowUserTask(uid, type)
                .bind(this)
                .request()
                .subscribe(new ApiSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        updateFollowState(type);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showShort((type == 1 ? "关注" : "取消关注") + "失败:" + e.getMessage());
                    }
                });
    }

    /**
     * The selected state and the label change together, and star() reads the selected flag to
     * choose the next request.
     */
    private void updateFollowState(int isFollow) {
        if (isFollow == 0) {
            mTvStar.setSelected(false);
            mTvStar.setText("关注TA");
        } else {
            mTvStar.setSelected(true);
            mTvStar.setText("已关注");
        }
    }
}
