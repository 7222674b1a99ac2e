/*
 * Base activity that adds itself to the activity stack, inflates the subclass layout, binds views
 * with ButterKnife and sets up an optional toolbar with title and back views. In onCreate,
 * setContentView binds views and builds the toolbar before initViews runs, so initViews can use
 * bound fields. It also provides visibility helpers, full-screen toggles that keep the status bar
 * view's color in step, and a non-cancelable loading dialog created on first use. onDestroy undoes
 * this: it dismisses the dialog, unbinds views, removes the activity from the stack and passes it
 * to the leak watcher.
 */
package com.weltevik.writing.base;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.weltevik.writing.App;
import com.weltevik.writing.R;
import com.weltevik.writing.util.StatusBarUtils;
import com.weltevik.writing.widgets.dialog.LoadingDialog;

public abstract class BaseAppCompatActivity extends RxAppCompatActivity {
    protected Context context = null;
    protected Toolbar toolbar;
    protected TextView titleView;
    protected TextView backView;

    private LoadingDialog loadingDialog;
    protected boolean tintStatusBar = true;
    protected View statusBarView;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so that subclass code in initViews can already use context.
        this.context = this;

        ActivityStack.getInstance().push(this);  // 加入活动栈
        // A layout id of zero skips setContentView, so no binding or toolbar setup happens before
        // initViews.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        initViews();

        // tintStatusBar is read after initViews, so a subclass can clear it there. statusBarView
        // then stays null, and the full-screen toggles leave the status bar color alone.
        if (tintStatusBar) {
            statusBarView = StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean ret = false;
        // The toolbar home/up item finishes the activity at once; every other item goes to the
        // default handling.
        if (id == android.R.id.home) {
            finish();
            ret = true;
        } else {
            ret = super.onOptionsItemSelected(item);
        }

        return ret;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding happens on every setContentView call. Only the latest Unbinder is kept, and it
        // is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        initToolbar();
    }

    protected void initToolbar() {
        toolbar = ButterKnife.findById(this, R.id.common_toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // Title display and home/up are switched off, so the toolbar shows only the custom
            // title and back views.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);

            titleView = ButterKnife.findById(toolbar, R.id.toolbar_title);
            if (titleView != null) {
                titleView.setText(getTitleText());
            }
            backView = ButterKnife.findById(toolbar, R.id.toolbar_back);
            if (backView != null) {
                // The default getBackText returns an empty string, which is not null. The back
                // view is therefore shown with empty text unless a subclass returns null.
                if (getBackText() != null) {
                    backView.setVisibility(View.VISIBLE);
                    backView.setText(getBackText());
                    backView.setOnClickListener(BackClickListener.create(this));
                }
            }
        }
    }

    protected String getTitleText() {
        return "";
    }

    protected String getBackText() {
        return "";
    }


    void onBackClicked(View view) {
        // Because the finish is posted to the decor view, this returns at once and the activity
        // closes about 200 ms later.
        finishAfter(200);  // 延迟200毫秒关闭
    }

    public void finishAfter(int duration) {
        // The Runnable runs on the UI thread after the given number of milliseconds. A value of
        // zero still posts it instead of finishing synchronously.
        getWindow().getDecorView().postDelayed(FinishRunnable.create(this), duration);
    }

    @Override
    public void finish() {
        super.finish();
    }

    protected abstract void initViews();

    protected abstract int getLayoutId();


    // ====== UI ======
    protected boolean isVisible(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    protected void setGone(View... views) {
        // A null array and null entries are skipped, so callers may pass views that are absent
        // from the current layout.
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    protected void setInvisible(View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    protected void setVisible(View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    // 进入全屏
    protected void enterFullScreen() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // ORing in the flag sets only the fullscreen bit and keeps all other window flags; the
        // status bar view is then made transparent.
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN; //全屏
        getWindow().setAttributes(params);

        if (statusBarView != null) {
            statusBarView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    // 退出全屏
    protected void exitFullScreen() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // ANDing with the complement clears only the fullscreen bit; the status bar view then gets
        // the primary dark color back.
        params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN); //退出全屏
        getWindow().setAttributes(params);

        if (statusBarView != null) {
            statusBarView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
    }

    // Loading
    public void showLoading() {
        // The dialog is built once and reused until dismissLoading sets the field to null. The
        // back key is handled by the key listener, not by cancelling.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setTitle(null);
            loadingDialog.setCancelable(false);
            loadingDialog.setOnKeyListener(BackKeyListener.create(this));
        }
        // Nothing is shown once finish has been called. The dialog object still exists and is
        // cleared by dismissLoading, which onDestroy calls.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    boolean onLoadingKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only a back key-down dismisses the dialog. Returning true for every key also swallows
        // the back key-up and all other keys.
        if (keyCode == KeyEvent.KEYCODE_BACK) {   // 返回
            if (event.getAction() == KeyEvent.ACTION_DOWN) {  // 返回事件
                dismissLoading();
            }
        }
        return true;
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            // Setting the field to null after dismiss means the next showLoading builds a fresh
            // dialog.
            if (loadingDialog.animation != null)
                loadingDialog.animation.reset();
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        // This covers a loading dialog that is still open when the activity is destroyed.
        dismissLoading();
        super.onDestroy();

        if (unbinder != null) {
            unbinder.unbind();
        }

        // Leaving the stack means later finishAll or finishOthers calls no longer reach this
        // activity. It is then handed to the app's leak watcher.
        ActivityStack.getInstance().remove(this);   //从栈中移除activity
        App.getRefWatcher(this).watch(this);

    }
}
