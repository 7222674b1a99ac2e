/*
 * Binds RecommendFragment's nine view fields to its layout and routes taps on the three section
 * titles to the fragment's handlers; unbind undoes all of it. The three clickable views are also
 * kept in fields of their own so their listeners can be removed on unbind.
 */
package com.weltevik.writing.ui.home.original;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltevik.looper.CircleIndicator;
import com.weltevik.looper.LoopViewPager;
import com.weltevik.writing.R;

public class RecommendFragment_ViewBinding implements Unbinder {
  private RecommendFragment target;

  /**
   * Held only so unbind can detach the click listeners, because the target's fields are nulled
   * before that happens.
   */
  private View masterPieceView;
  private View gentleManView;
  private View ladyView;

  @UiThread
  public RecommendFragment_ViewBinding(final RecommendFragment target, View source) {
    this.target = target;

    // One local is reused for each clickable view: it is found as a plain View, cast to TextView
    // for the field, and then given its listener.
    View view;
    target.mRvHeavyBooks = Utils.findRequiredViewAsType(source, R.id.rv_original_HeavyBooks, "field 'mRvHeavyBooks'", RecyclerView.class);
    target.mRvMasterPiece = Utils.findRequiredViewAsType(source, R.id.rv_original_masterpiece, "field 'mRvMasterPiece'", RecyclerView.class);
    target.mRvGentleMan = Utils.findRequiredViewAsType(source, R.id.rv_original_gentleman, "field 'mRvGentleMan'", RecyclerView.class);
    target.mRvLady = Utils.findRequiredViewAsType(source, R.id.rv_original_lady, "field 'mRvLady'", RecyclerView.class);
    // The lookup fails at once if the id is absent, and the cast then fails if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_original_masterpiece, "field 'mTvMasterPiece' and method 'moreMasterPiece'");
    target.mTvMasterPiece = Utils.castView(view, R.id.tv_original_masterpiece, "field 'mTvMasterPiece'", TextView.class);
    masterPieceView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until it re-enables
    // itself on a later main-thread pass, and forwards the accepted click to moreMasterPiece.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moreMasterPiece(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_original_gentleman, "field 'mTvGentleMan' and method 'moreGentleMan'");
    target.mTvGentleMan = Utils.castView(view, R.id.tv_original_gentleman, "field 'mTvGentleMan'", TextView.class);
    gentleManView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moreGentleMan(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_original_lady, "field 'mTvLady' and method 'moreLady'");
    target.mTvLady = Utils.castView(view, R.id.tv_original_lady, "field 'mTvLady'", TextView.class);
    ladyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moreLady(v);
      }
    });
    target.mLvpBanner = Utils.findRequiredViewAsType(source, R.id.vp_author_banner, "field 'mLvpBanner'", LoopViewPager.class);
    target.mCiBanner = Utils.findRequiredViewAsType(source, R.id.ci_author_banner, "field 'mCiBanner'", CircleIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendFragment target = this.target;
    // Clearing target first makes a second unbind throw rather than touch views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvHeavyBooks = null;
    target.mRvMasterPiece = null;
    target.mRvGentleMan = null;
    target.mRvLady = null;
    target.mTvMasterPiece = null;
    target.mTvGentleMan = null;
    target.mTvLady = null;
    target.mLvpBanner = null;
    target.mCiBanner = null;

    // Each listener's anonymous class captures the fragment, so removing it stops the views from
    // keeping the fragment reachable and from calling its handlers after unbind.
    masterPieceView.setOnClickListener(null);
    masterPieceView = null;
    gentleManView.setOnClickListener(null);
    gentleManView = null;
    ladyView.setOnClickListener(null);
    ladyView = null;
  }
}
