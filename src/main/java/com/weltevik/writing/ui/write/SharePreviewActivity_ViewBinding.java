/*
 * Binds SharePreviewActivity's preview layout and its two text views from the source view and
 * wires the tv_preview_share view to call share. unbind clears those three fields and detaches the
 * click listener.
 */
package com.weltevik.writing.ui.write;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltevik.writing.R;

public class SharePreviewActivity_ViewBinding implements Unbinder {
  private SharePreviewActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View shareView;

  @UiThread public SharePreviewActivity_ViewBinding(final SharePreviewActivity target, View source) {
    this.target = target;

    View view;
    target.mLLPreview = Utils.findRequiredViewAsType(source, R.id.ll_share_preview, "field 'mLLPreview'", LinearLayout.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_share_content, "field 'mTvContent'", TextView.class);
    target.mTvChapter = Utils.findRequiredViewAsType(source, R.id.tv_share_chapter_name, "field 'mTvChapter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_preview_share, "method 'share'");
    shareView = view;
    // DebouncingOnClickListener drops clicks until it re-enables itself on the main thread, so a
    // quick double tap calls share only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.share();
      }
    });
  }

  @Override @CallSuper public void unbind() {
    SharePreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Unbinding can happen only once; the target is cleared first, so a second call throws.
    this.target = null;

    target.mLLPreview = null;
    target.mTvContent = null;
    target.mTvChapter = null;

    // Detaching the listener stops a later click from calling share on an unbound activity.
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
