/*
 * Rotates through a private copy of the entries with one Runnable that reposts itself on the
 * view's own queue every INTERVAL. setTxtList, onAttachedToWindow and onDetachedFromWindow each
 * remove that Runnable before any new post, so at most one rotation chain runs. The shown position
 * is kept in index, and a tap reads it to pick the entry whose link to open.
 */
package com.weltevik.writing.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.weltevik.writing.bean.resp.AdEntity;
import com.weltevik.writing.ui.common.BrowserActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * One-line notice ticker: shows the entries in turn, a new one every 3 seconds. A tap opens the
 * shown entry's link in the in-app browser; entries without a link ignore taps.
 */
public class AdTextView extends AppCompatTextView {

    /**
     * Delay in milliseconds before each step.
     */
    private static final long INTERVAL = 3000;

    private final List<AdEntity> entries = new ArrayList<>();
    private int index;

    private final Runnable nextEntry = new Runnable() {
        @Override
        public void run() {
            // Wraps around: with 3 entries the shown index goes 0, 1, 2, 0. The repost stops once
            // the list holds one entry or none.
            if (entries.size() > 1) {
                showEntry((index + 1) % entries.size());
                postDelayed(this, INTERVAL);
            }
        }
    };

    public AdTextView(Context context) {
        this(context, null);
    }

    public AdTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink();
            }
        });
    }

    /**
     * Replaces the entries and starts again from the first. The list is copied.
     */
    public void setTxtList(List<AdEntity> list) {
        // Removed first so the old chain and a new one cannot both advance the ticker.
        removeCallbacks(nextEntry);
        entries.clear();
        if (list != null) {
            entries.addAll(list);
        }
        if (entries.isEmpty()) {
            // Resetting index here makes openLink's bounds check fail, so taps do nothing on an
            // empty ticker.
            index = 0;
            setText("");
            return;
        }
        showEntry(0);
        if (entries.size() > 1) {
            postDelayed(nextEntry, INTERVAL);
        }
    }

    private void showEntry(int i) {
        index = i;
        AdEntity entry = entries.get(i);
        // A null entry shows as empty text instead of failing.
        setText(entry == null ? "" : entry.content);
    }

    private void openLink() {
        if (index < entries.size()) {
            AdEntity entry = entries.get(index);
            if (entry != null && !TextUtils.isEmpty(entry.linkUrl)) {
                BrowserActivity.start(getContext(), entry.linkUrl);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removed before posting so a reattach restarts one chain from the current entry, not two.
        removeCallbacks(nextEntry);
        if (entries.size() > 1) {
            postDelayed(nextEntry, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // No steps run while detached.
        removeCallbacks(nextEntry);
        super.onDetachedFromWindow();
    }
}
