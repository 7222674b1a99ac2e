/*
 * Connects MessageActivity to its layout. Each of the three section rows is looked up by id,
 * stored in its TextView field, and given a debounced listener that calls the matching open method
 * (openReplies, openLikes, openFans). The row views are also kept privately, so unbind can detach
 * their listeners after clearing the activity's fields. unbind may be called once only.
 */
package com.weltevik.writing.ui.mine.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltevik.writing.R;

/**
 * ButterKnife binder for MessageActivity: three section rows, each a field and a click target.
 */
public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  /**
   * Private copies of the three rows, so unbind can still reach them after it has nulled the
   * activity's fields.
   */
  private View replyView;
  private View likeView;
  private View fansView;

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout. castView then checks that the
    // same view is a TextView before it is stored.
    view = Utils.findRequiredView(source, R.id.tv_msg_reply, "field 'mTvReply' and method 'openReplies'");
    target.mTvReply = Utils.castView(view, R.id.tv_msg_reply, "field 'mTvReply'", TextView.class);
    replyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openReplies();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_msg_like, "field 'mTvLike' and method 'openLikes'");
    target.mTvLike = Utils.castView(view, R.id.tv_msg_like, "field 'mTvLike'", TextView.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openLikes();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_msg_fans, "field 'mTvFans' and method 'openFans'");
    target.mTvFans = Utils.castView(view, R.id.tv_msg_fans, "field 'mTvFans'", TextView.class);
    fansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFans();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // A null target means unbind already ran. The check comes before anything is cleared, so a
    // second call changes nothing and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvReply = null;
    target.mTvLike = null;
    target.mTvFans = null;

    // Each listener captures the activity, so removing it from the row keeps the activity from
    // being reachable through the view.
    replyView.setOnClickListener(null);
    replyView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    fansView.setOnClickListener(null);
    fansView = null;
  }
}
