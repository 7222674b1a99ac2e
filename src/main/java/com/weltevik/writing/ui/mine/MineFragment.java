/*
 * Profile tab. On lazy init it registers on the default EventBus, inflates its layout, shows zero
 * counts and a loading state, and asks MinePresenter for the user's info. Presenter results come
 * back through the UserCallback methods, which fill the name, avatar, signature, counts and grade
 * icon, and update the message badge. The profile is reloaded after a failed load and on each
 * UpdateUserInfoEvent. The message count is reloaded when the page becomes visible or resumes
 * lazily, and the EventBus registration is undone in onLazyDestroy.
 */
package com.weltevik.writing.ui.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltevik.writing.R;
import com.weltevik.writing.config.AppDataConfig;
import com.weltevik.writing.base.LazyFragment;
import com.weltevik.writing.bean.resp.UserInfoData;
import com.weltevik.writing.callback.UserCallback;
import com.weltevik.writing.event.message.UpdateUserInfoEvent;
import com.weltevik.writing.util.ClickUtils;
import com.weltevik.writing.util.ImageLoader;
import com.weltevik.writing.util.ViewUtils;
import com.weltevik.writing.widgets.dialog.base.EditDialog;
import com.weltevik.writing.ui.friend.FansActivity;
import com.weltevik.writing.ui.friend.FollowsActivity;
import com.weltevik.writing.ui.mine.bar.MyBarsActivity;
import com.weltevik.writing.ui.mine.medal.MedalWallActivity;
import com.weltevik.writing.ui.mine.message.MessageActivity;
import com.weltevik.writing.ui.mine.post.MyPostsActivity;
import com.weltevik.writing.ui.mine.setting.SettingActivity;
import com.weltevik.writing.ui.mine.wallet.MyWalletActivity;
import com.weltevik.writing.ui.write.BookListActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的页面
 */

public class MineFragment extends LazyFragment implements UserCallback.Callback {

    @BindView(R.id.tv_mine_name)
    TextView mTvName;

    @BindView(R.id.iv_mine_head)
    ImageView mIvAvatar;

    @BindView(R.id.fl_mine_notification)
    FrameLayout mFlNotice;

    @BindView(R.id.tv_message_count)
    TextView mTvMsgCount;

    @BindView(R.id.tv_mine_fans_count)
    TextView mTvFansCount;

    @BindView(R.id.tv_mine_star_count)
    TextView mTvStarCount;

    @BindView(R.id.iv_mine_grade)
    ImageView mIvGrade;

    @BindView(R.id.tv_mine_sign)
    TextView mTvSign;

    /**
     * Created in initLazyData; setUserVisibleHint checks it for null because that call can come
     * earlier, while onLazyResume and the event handler use it directly.
     */
    private MinePresenter presenter;
    /**
     * The last profile shown, null until the first showUserInfo; the signature dialog prefills
     * from it and showSignature keeps it current.
     */
    private UserInfoData userInfo;

    public static Fragment newInstance() {
        MineFragment fragment = new MineFragment();
        return fragment;
    }

    @Override
    protected void initLazyData(Bundle savedInstanceState) {
        super.initLazyData(savedInstanceState);
        EventBus.getDefault().register(this);
        inflateView(R.layout.fragment_main_mine);
        ViewUtils.setStatusBarMargin(activity, mFlNotice);
        // Zeros stay on screen until showUserInfo supplies the real counts.
        showCounts(0, 0);
        // Dismissed by showUserInfo or hideLoading. A failed load starts another load
        // instead of dismissing.
        showLoading();
        presenter = new MinePresenter(this, this);
        presenter.loadUserInfo();
    }

    @OnClick(R.id.ll_mine_user)
    public void personalInfo() {
        if (ClickUtils.isValidClick()) {
            PersonalInfoActivity.start(activity);
        }
    }

    @OnClick(R.id.tv_mine_sign)
    public void modifySign() {
        if (ClickUtils.isValidClick()) {
            // On confirm it runs the base handling, sends the typed text through updateSignature
            // with loading shown, and then dismisses itself after a delay.
            EditDialog dialog = new EditDialog(activity) {//编辑信息
                @Override
                protected void onConfirm() {
                    super.onConfirm();
                    updateSignature(getInputText());
                    dismissDelayed();
                }
            };
            dialog.setTitle("编辑签名");
            dialog.setHint("请输入个性签名");
            // The dialog is prefilled only with a non-empty saved signature; otherwise the hint
            // shows.
            if(userInfo!=null && !TextUtils.isEmpty(userInfo.signature)){
                dialog.setInputText(userInfo.signature);
            }
            dialog.show();
        }
    }

    private void updateSignature(String signature) {// 更新个性签名
        showLoading();
        // The new text comes back through showSignature, which does not itself end the loading
        // shown here.
        presenter.updateSignature(signature);
    }

    @OnClick(R.id.fl_mine_notification)
    public void message() {
        if (ClickUtils.isValidClick()) {
            MessageActivity.start(activity);
        }
    }

    @OnClick(R.id.ll_mine_follows)
    public void myFollows() {
        if (ClickUtils.isValidClick()) {
            FollowsActivity.start(activity, 0L);
        }
    }

    @OnClick(R.id.ll_mine_fans)
    public void myFans() {
        if (ClickUtils.isValidClick()) {
            FansActivity.start(activity, 0L);
        }
    }

    @OnClick(R.id.ll_mine_my_works)
    public void myOriginalBooks() {// 我的原创
        if (ClickUtils.isValidClick()) {
            BookListActivity.start(activity, false);
        }
    }

    @OnClick(R.id.ll_mine_posts)
    public void myPosts() {
        if (ClickUtils.isValidClick()) {
            MyPostsActivity.start(activity);
        }
    }

    @OnClick(R.id.ll_mine_bars)
    public void myBars() {
        if (ClickUtils.isValidClick()) {
            MyBarsActivity.start(activity);
        }
    }

    @OnClick(R.id.ll_mine_medals)
    public void medals() {
        if (ClickUtils.isValidClick()) {
            MedalWallActivity.start(activity,0L);
        }
    }

    @OnClick(R.id.ll_mine_my_purse)
    public void myWallet() {
        if (ClickUtils.isValidClick()) {
            MyWalletActivity.start(activity);
        }
    }

    @OnClick(R.id.ll_mine_setting)
    public void setting() {
        if (ClickUtils.isValidClick()) {
            SettingActivity.start(activity);
        }
    }

    /**
     * The first argument fills the star count and the second the fans count. showUserInfo
     * passes followNum then fansNum.
     */
    private void showCounts(int starCount, int loveCount) {
        // With followNum 12 and fansNum 5 from showUserInfo, the star text is formatted with 12
        // and the fans text with 5.
        mTvStarCount.setText(String.format(getString(R.string.mine_star_count), starCount));
        mTvFansCount.setText(String.format(getString(R.string.mine_fans_count), loveCount));
    }


    @Override
    public void showUserInfo(UserInfoData data) {
        userInfo = data;
        // Fields of data are read directly, so data must not be null.
        ImageLoader.loadAvatar(mIvAvatar, data.head);
        mTvName.setText(data.nickname);
        // A null or empty signature shows the edit prompt, the same rule that showSignature
        // applies.
        if(TextUtils.isEmpty(data.signature)){
            mTvSign.setText("点击编辑个性签名");
        }else{
            mTvSign.setText(data.signature);
        }
        showCounts(data.followNum, data.fansNum);
        // The grade is used as an index into vipIcons. With five icons, grades 0 to 4 set an icon,
        // and grade 5 or above leaves the current image unchanged.
        if (data.grade < AppDataConfig.vipIcons.size()) {// 存在等级
            mIvGrade.setImageResource(AppDataConfig.vipIcons.get(data.grade));// 设置等级对应的图标
        }
        // Ends the loading started in initLazyData.
        dismissLoading();

    }

    @Override
    public void showSignature(String signature) {// 展示新的个性签名
        // Keeps the cached profile in step, so the next edit dialog prefills the new text.
        if (userInfo != null) {
            userInfo.signature = signature;
        }
        mTvSign.setText(TextUtils.isEmpty(signature) ? "点击编辑个性签名" : signature);
    }

    @Override
    public void onLoadFailed(String message) {// 加载信息失败，尝试再次加载
        // Retries straight away without dismissing loading, so the indicator stays up until a load
        // succeeds or hideLoading is called.
        presenter.loadUserInfo();
    }

    @Override
    public void showMessageCount(int count) {// 展示消息数量
        // A count of 0 or below hides the badge; a count of 3 shows the text "3".
        if (count > 0) {
            showViews(mTvMsgCount);
            mTvMsgCount.setText(String.valueOf(count));
        } else {
            hideViews(mTvMsgCount);
        }
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(UpdateUserInfoEvent event) {// 更新用户信息
        // Reloads the whole profile, and showUserInfo then refreshes every field, including the
        // cached userInfo.
        presenter.loadUserInfo();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // presenter is null until initLazyData runs, and this hint can arrive before then.
        if (isVisibleToUser && presenter != null) {
            presenter.loadMessageCount();
        }
    }

    @Override
    protected void onLazyResume() {
        super.onLazyResume();
        // Refreshes the badge each time the lazily loaded page resumes.
        presenter.loadMessageCount();
    }

    @Override
    protected void onLazyDestroy() {
        super.onLazyDestroy();
        // Matches the registration in initLazyData, so updateUserInfo receives no events after
        // this point.
        EventBus.getDefault().unregister(this);
    }
}
