package com.weltevik.writing.widgets;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import com.weltevik.writing.R;
import com.weltevik.writing.util.ViewUtils;

/**
 * Pull-to-refresh layout that also loads more: when the footer view (the last row of a
 * RecyclerView) comes into sight while load-more is on, the load listener is called once, until
 * resetLoading. Pull-to-refresh can be switched off with setEnabled(false) without touching
 * load-more.
 */
public class CommonRefreshLayout extends SwipeRefreshLayout {

    private LoadListener loadListener;
    private View footerView;
    private RecyclerView hookedList;
    private boolean loadMoreEnable;
    private boolean loading;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            checkLoadMore();
        }
    };

    private final OnAttachStateChangeListener footerAttachListener = new OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            ViewParent parent = v.getParent();
            if (parent instanceof RecyclerView) {
                hookList((RecyclerView) parent);
            }
            // Posted, because the list is still laying out its rows.
            v.post(loadCheck);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
        }
    };

    private final Runnable loadCheck = new Runnable() {
        @Override
        public void run() {
            checkLoadMore();
        }
    };

    public CommonRefreshLayout(Context context) {
        this(context, null);
    }

    public CommonRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeResources(R.color.refresh_1, R.color.refresh_2, R.color.refresh_3);
    }

    public void setOnLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * The footer is the "loading more" row of the list; it shows the load-more state.
     */
    public void setFooterView(View footerView) {
        if (this.footerView != null) {
            this.footerView.removeOnAttachStateChangeListener(footerAttachListener);
        }
        this.footerView = footerView;
        if (footerView != null) {
            footerView.addOnAttachStateChangeListener(footerAttachListener);
            ViewUtils.setLoadMoreState(footerView, loadMoreEnable);
            if (footerView.getParent() instanceof RecyclerView) {
                hookList((RecyclerView) footerView.getParent());
            }
        }
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
        if (footerView != null) {
            ViewUtils.setLoadMoreState(footerView, enable);
        }
    }

    /**
     * Ends the current load, so the next sight of the footer loads again.
     */
    public void resetLoading() {
        // A footer still in sight after the next layout (a short screen) loads again then: the
        // list reports the layout to the scroll listener.
        loading = false;
    }

    private void hookList(RecyclerView list) {
        if (hookedList == list) {
            return;
        }
        if (hookedList != null) {
            hookedList.removeOnScrollListener(scrollListener);
        }
        hookedList = list;
        list.addOnScrollListener(scrollListener);
    }

    private void checkLoadMore() {
        // The footer is a child of the list only while the list shows it.
        if (loadListener == null || !loadMoreEnable || loading || isRefreshing()
                || footerView == null || footerView.getParent() == null
                || !ViewCompat.isAttachedToWindow(footerView)) {
            return;
        }
        loading = true;
        loadListener.onLoadMore();
    }

    public interface LoadListener {
        void onLoadMore();
    }
}
