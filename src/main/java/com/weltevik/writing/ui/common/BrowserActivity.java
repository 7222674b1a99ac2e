/*
 * Shows a web page or local file in a BrowserLayout, with the title bar filled from the page's own
 * title. Callers use start() to pass the address as the "url" extra, and initViews reads it, wires
 * the listeners and loads it. Back presses step through the page history before the screen closes,
 * while the close icon leaves at once.
 */
package com.weltevik.writing.ui.common;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltevik.writing.R;
import com.weltevik.writing.base.BaseSwipeBackActivity;
import com.weltevik.writing.widgets.BrowserLayout;

public class BrowserActivity extends BaseSwipeBackActivity {

    @BindView(R.id.bl_browser)
    BrowserLayout mBrowserLayout;
    @BindView(R.id.iv_close)
    ImageView mIvClose;

    private String url;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_browser;
    }

    /**
     * Reached from the title bar's back view through BrowserClickListener, so that view behaves
     * the same as the hardware back key.
     */
    void onBackClicked(View v) {
        onBackPressed();
    }

    @Override
    protected void initViews() {
        backView.setOnClickListener(BrowserClickListener.create(this));
        url = getIntent().getStringExtra("url");
        mBrowserLayout.setOnReceiveTitleListener(new BrowserLayout.TitleListener() {
            @Override
            public void onTitleReceived(String title) {
                titleView.setText(title);
            }

            @Override
            public void onPageFinished2() {

            }
        });
        if (this.url.startsWith("file://")) {
            setGone(mIvClose);
        }
        mBrowserLayout.loadUrl(url);
    }

    @OnClick(R.id.iv_close)
    public void close() {
        finish();
    }

    @Override
    public void onBackPressed() {
        if (mBrowserLayout.canGoBack()) {
            mBrowserLayout.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
