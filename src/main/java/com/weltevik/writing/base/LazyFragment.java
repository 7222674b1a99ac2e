/*
 * Delays a fragment's real content until it is first shown. initData either loads at once or makes
 * an empty FrameLayout the root, and a later setUserVisibleHint(true) calls initLazyData, after
 * which inflateView and setRootView put content inside that placeholder. dataLoaded gates the lazy
 * resume, pause and destroy hooks and is cleared in onDestroyView, so the next view goes through
 * loading again. visibleToUser remembers the last onVisible or onInvisible sent, so onStart and
 * onStop send one only when it would change. The fragment also owns a single loading dialog whose
 * back key dismisses it.
 */
package com.weltevik.writing.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.weltevik.writing.widgets.dialog.LoadingDialog;

public class LazyFragment extends BaseFragment {

   /**
    * Placeholder root, created only when loading is put off; later content is added as its child.
    */
   private FrameLayout lazyContainer;
   private Unbinder unbinder;
   private LoadingDialog loadingDialog;

   private boolean dataLoaded = false;
   private boolean lazyLoad = true;
   private Bundle savedState;
   private boolean visibleToUser = false;

   @Override
   @Deprecated
   protected final void initData(Bundle savedState) {
      super.initData(savedState);
      Bundle args = getArguments();
      if (args != null) {
         // A missing key keeps the current value, so lazy loading stays on unless the arguments
         // set it to false.
         lazyLoad = args.getBoolean("INTENT_BOOLEAN_LAZY_LOAD",
               lazyLoad);
      }
      if (lazyLoad) {
         // Already visible at creation: load now instead of waiting for setUserVisibleHint.
         if (getUserVisibleHint() && !dataLoaded) {
            dataLoaded = true;
            this.savedState = savedState;
            initLazyData(savedState);
         } else {
            // Placeholder container until the fragment becomes visible
            this.savedState = savedState;
            lazyContainer = new FrameLayout(getAppContext());
            lazyContainer.setLayoutParams(new ViewGroup.LayoutParams(
                  ViewGroup.LayoutParams.MATCH_PARENT,
                  ViewGroup.LayoutParams.MATCH_PARENT));
            // Calls the base setter directly so the placeholder itself becomes the root view and
            // is not routed into lazyContainer by the override below.
            super.setRootView(lazyContainer);
         }
      } else {
         dataLoaded = true;
         initLazyData(savedState);
      }
   }

   @Override
   public void setUserVisibleHint(boolean isVisibleToUser) {
      super.setUserVisibleHint(isVisibleToUser);
      // The root view check skips hints that arrive before initData has run. onResume already ran
      // while dataLoaded was false, so the first load also sends onLazyResume here.
      if (isVisibleToUser && !dataLoaded && getRootView() != null) {
         dataLoaded = true;
         initLazyData(savedState);
         onLazyResume();
      }
      // Also runs right after the first load above, so the first visible hint reports onVisible in
      // the same call.
      if (dataLoaded && getRootView() != null) {
         if (isVisibleToUser) {
            visibleToUser = true;
            onVisible();
         } else {
            visibleToUser = false;
            onInvisible();
         }
      }
   }

   @Override
   @Deprecated
   public final void onStart() {
      super.onStart();
      // Sends onVisible on restart when the hint says visible but the last report was invisible,
      // since no hint change arrives in that case.
      if (dataLoaded && !visibleToUser && getUserVisibleHint()) {
         visibleToUser = true;
         onVisible();
      }
   }

   @Override
   @Deprecated
   public final void onStop() {
      super.onStop();
      // Mirror of onStart: sends onInvisible only if visible was the last report.
      if (dataLoaded && visibleToUser && getUserVisibleHint()) {
         visibleToUser = false;
         onInvisible();
      }
   }

   protected void onVisible() {
      /** no op */
   }

   protected void onInvisible() {
      /** no op */
   }

   protected void initLazyData(Bundle savedInstanceState) {
      /** no op */
   }

   protected void onLazyResume() {
      /** no op */
   }

   protected void onLazyPause() {
      /** no op */
   }

   protected void onLazyDestroy() {
      /** no op */
   }

   @Override
   public void inflateView(int resId) {
      // Content goes into lazyContainer only when the current root is already attached to a
      // parent; otherwise the base class inflates as usual.
      if (lazyLoad && getRootView() != null
            && getRootView().getParent() != null) {
         lazyContainer.removeAllViews();
         View view = inflater.inflate(resId, lazyContainer, false);
         lazyContainer.addView(view);
      } else {
         super.inflateView(resId);
      }
      // Binds against getRootView(), which in the lazy path is the placeholder holding the
      // inflated view, so ButterKnife finds views inside it.
      unbinder = ButterKnife.bind(this, getRootView());
   }

   @Override
   public void setRootView(View view) {
      if (lazyLoad && getRootView() != null
            && getRootView().getParent() != null) {
         lazyContainer.removeAllViews();
         lazyContainer.addView(view);
      } else {
         super.setRootView(view);
      }
   }

   @Override
   @Deprecated
   public final void onResume() {
      super.onResume();
      // The lazy hooks fire only after initLazyData has run for the current view.
      if (dataLoaded) {
         onLazyResume();
      }
   }

   @Override
   @Deprecated
   public final void onPause() {
      super.onPause();
      if (dataLoaded) {
         onLazyPause();
      }
   }

   @Override
   @Deprecated
   public final void onDestroyView() {
      super.onDestroyView();
      if (dataLoaded) {
         onLazyDestroy();
      }
      // Cleared so a recreated view loads through initLazyData again.
      dataLoaded = false;
      if (unbinder != null) {
         unbinder.unbind();
      }
   }

   protected boolean isViewVisible(View v) {
      return v.getVisibility() == View.VISIBLE;
   }

   /**
    * A null array and null entries are skipped; the two helpers below follow the same rule.
    */
   protected void hideViews(View... views) {
      if (views != null && views.length > 0) {
         for (View v : views) {
            if (v != null) v.setVisibility(View.GONE);
         }
      }
   }

   protected void showViews(View... views) {
      if (views != null && views.length > 0) {
         for (View v : views) {
            if (v != null) v.setVisibility(View.VISIBLE);
         }
      }
   }

   protected void makeViewsInvisible(View... views) {
      if (views != null && views.length > 0) {
         for (View v : views) {
            if (v != null) v.setVisibility(View.INVISIBLE);
         }
      }
   }

   public void showLoading() {
      // Built once and reused until dismissLoading clears it; setCancelable(false) keeps it from
      // being cancelled, and back presses go through onLoadingKey.
      if (loadingDialog == null) {
         loadingDialog = new LoadingDialog(activity);
         loadingDialog.setTitle(null);
         loadingDialog.setCancelable(false);
         loadingDialog.setOnKeyListener(DialogKeyListener.create(this));
      }
      // Skips show while the activity is finishing.
      if (!activity.isFinishing()) {
         loadingDialog.show();
      }
   }

   /**
    * Always returns true, consuming every key; only the back key's ACTION_DOWN dismisses, so the
    * matching key-up does nothing.
    */
   boolean onLoadingKey(DialogInterface d, int keyCode, KeyEvent evt) {
      if (keyCode == KeyEvent.KEYCODE_BACK && evt.getAction() == KeyEvent.ACTION_DOWN) {
         dismissLoading();
      }
      return true;
   }

   public void dismissLoading() {
      if (loadingDialog != null) {
         // Resets the dialog's animation before dismissing, then drops the reference so the next
         // showLoading builds a new dialog.
         if (loadingDialog.animation != null) {
            loadingDialog.animation.reset();
         }
         loadingDialog.dismiss();
         loadingDialog = null;
      }
   }
}
