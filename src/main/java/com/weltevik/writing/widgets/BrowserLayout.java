/*
 * Builds its two children in code: a horizontal progress bar on top and a WebView that takes the
 * remaining height. The WebViewClient and the WebChromeClient both drive the bar, and each sends
 * its events to the one TitleListener, which may be null at any time. loadUrl, canGoBack and
 * goBack pass straight to the WebView.
 */
package com.weltevik.writing.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * A WebView under a thin progress bar. The bar shows while a page loads; the page title is passed
 * to the title listener.
 */
public class BrowserLayout extends LinearLayout {

    private final WebView webView;
    private final ProgressBar progressBar;
    private TitleListener titleListener;

    public BrowserLayout(Context context) {
        this(context, null);
    }

    public BrowserLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        // Two dp in pixels, rounded: density 3 gives (int)(6 + 0.5) = 6, density 1.5 gives (int)(3
        // + 0.5) = 3.
        int barHeight = (int) (2 * getResources().getDisplayMetrics().density + 0.5f);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight));

        webView = new WebView(context);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links open inside this view, not in another browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading it ourselves tells the WebView the navigation is
                // handled, so it does not load the url a second time.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Hidden here as well as at progress 100, whichever comes first.
                progressBar.setVisibility(View.GONE);
                // Null-checked because the listener is set after construction and may never be
                // set.
                if (titleListener != null) {
                    titleListener.onPageFinished2();
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Progress 40 leaves the bar shown at 40 of 100.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (titleListener != null) {
                    titleListener.onTitleReceived(title);
                }
            }
        });
        // Height 0 with weight 1 lets the WebView fill whatever the bar leaves.
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /**
     * Replaces any earlier listener; null stops both callbacks.
     */
    public void setOnReceiveTitleListener(TitleListener titleListener) {
        this.titleListener = titleListener;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    public interface TitleListener {
        void onTitleReceived(String title);

        /**
         * Called after the bar is hidden when a page finishes loading.
         */
        void onPageFinished2();
    }
}
