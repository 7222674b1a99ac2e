/*
 * Connects MineFragment to its layout. The constructor looks up each bound view under source and
 * stores it in the fragment, then attaches a debounced click listener per target that calls the
 * matching fragment method, keeping each clicked view in its own field. unbind undoes this in the
 * same order, fragment fields first, then listeners, and may run only once per binder.
 */
package com.weltevik.writing.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltevik.writing.R;

/**
 * ButterKnife binder for MineFragment: eight fields and eleven click targets, each wired to the
 * fragment method of the same name.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;
  /**
   * Clicked views are held here only so unbind can remove their listeners; the fragment itself
   * does not keep them.
   */
  private View viewPersonalInfo;
  private View viewModifySign;
  private View viewMessage;
  private View viewMyFollows;
  private View viewMyFans;
  private View viewMyOriginalBooks;
  private View viewMyPosts;
  private View viewMyBars;
  private View viewMedals;
  private View viewMyWallet;
  private View viewSetting;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once, quoting the field name, if the id is absent from
    // source or the view is not of the given class.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'mTvName'", TextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_mine_head, "field 'mIvAvatar'", ImageView.class);
    // The same frame is looked up again below as the click target for message.
    target.mFlNotice = Utils.findRequiredViewAsType(source, R.id.fl_mine_notification, "field 'mFlNotice'", FrameLayout.class);
    target.mTvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'mTvMsgCount'", TextView.class);
    target.mTvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_mine_fans_count, "field 'mTvFansCount'", TextView.class);
    target.mTvStarCount = Utils.findRequiredViewAsType(source, R.id.tv_mine_star_count, "field 'mTvStarCount'", TextView.class);
    target.mIvGrade = Utils.findRequiredViewAsType(source, R.id.iv_mine_grade, "field 'mIvGrade'", ImageView.class);
    // The signature text is both shown through this field and tapped to call modifySign.
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_mine_sign, "field 'mTvSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mine_user, "method 'personalInfo'");
    viewPersonalInfo = view;
    // DebouncingOnClickListener ignores clicks until the main thread runs the re-enable it posts
    // after each handled click, so a quick double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.personalInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_sign, "method 'modifySign'");
    viewModifySign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.modifySign();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_mine_notification, "method 'message'");
    viewMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.message();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_follows, "method 'myFollows'");
    viewMyFollows = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myFollows();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_fans, "method 'myFans'");
    viewMyFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myFans();
      }
    });
    // Ids and method names differ in wording here: ll_mine_my_works calls myOriginalBooks, and
    // ll_mine_my_purse below calls myWallet.
    view = Utils.findRequiredView(source, R.id.ll_mine_my_works, "method 'myOriginalBooks'");
    viewMyOriginalBooks = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myOriginalBooks();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_posts, "method 'myPosts'");
    viewMyPosts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myPosts();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_bars, "method 'myBars'");
    viewMyBars = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myBars();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_medals, "method 'medals'");
    viewMedals = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.medals();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_my_purse, "method 'myWallet'");
    viewMyWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myWallet();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_setting, "method 'setting'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setting();
      }
    });
  }

  /**
   * A second call finds target null and throws IllegalStateException, so the owner must unbind
   * exactly once.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the cleanup so the binder counts as used even if a step below throws.
    this.target = null;

    // Drops the fragment's references to the old view tree; the fragment must not read these
    // fields after unbind.
    target.mTvName = null;
    target.mIvAvatar = null;
    target.mFlNotice = null;
    target.mTvMsgCount = null;
    target.mTvFansCount = null;
    target.mTvStarCount = null;
    target.mIvGrade = null;
    target.mTvSign = null;

    // Each anonymous listener captures target, so removing them keeps the views from holding the
    // fragment.
    viewPersonalInfo.setOnClickListener(null);
    viewPersonalInfo = null;
    viewModifySign.setOnClickListener(null);
    viewModifySign = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
    viewMyFollows.setOnClickListener(null);
    viewMyFollows = null;
    viewMyFans.setOnClickListener(null);
    viewMyFans = null;
    viewMyOriginalBooks.setOnClickListener(null);
    viewMyOriginalBooks = null;
    viewMyPosts.setOnClickListener(null);
    viewMyPosts = null;
    viewMyBars.setOnClickListener(null);
    viewMyBars = null;
    viewMedals.setOnClickListener(null);
    viewMedals = null;
    viewMyWallet.setOnClickListener(null);
    viewMyWallet = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
  }
}
