package com.weltevik.writing.widgets.gallery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Cover-flow look for a horizontal card list: each card is 70% of the list's width, the first and
 * last cards can reach the middle, and cards away from the middle turn (up to the rotate angle,
 * in degrees) and sink back (by up to the depth, in pixels).
 */
public class CoverFlowHelper {

    private static final float CARD_WIDTH_SHARE = 0.7f;

    private int depth;
    private int rotate;
    private RecyclerView hookedList;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            transformCards(recyclerView);
        }
    };

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    /**
     * Sizes a new card to the list and starts following the list's scrolling.
     */
    public void onCreateViewHolder(ViewGroup parent, View itemView) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (lp == null) {
            lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int listWidth = parent.getWidth() > 0 ? parent.getWidth() : parent.getMeasuredWidth();
        // Before the list has a width the card keeps the width of its layout.
        if (listWidth > 0) {
            lp.width = (int) (listWidth * CARD_WIDTH_SHARE);
        }
        itemView.setLayoutParams(lp);
        if (parent instanceof RecyclerView && hookedList != parent) {
            if (hookedList != null) {
                hookedList.removeOnScrollListener(scrollListener);
            }
            hookedList = (RecyclerView) parent;
            hookedList.addOnScrollListener(scrollListener);
        }
    }

    /**
     * The first card gets a left margin and the last a right margin, so that both can stand in
     * the middle of the list.
     */
    public void onBindViewHolder(View itemView, int position, int itemCount) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        int side = 0;
        if (hookedList != null && lp.width > 0) {
            side = Math.max(0, (hookedList.getWidth() - lp.width) / 2);
        }
        lp.leftMargin = position == 0 ? side : 0;
        lp.rightMargin = position == itemCount - 1 ? side : 0;
        itemView.setLayoutParams(lp);
    }

    private void transformCards(RecyclerView list) {
        float center = list.getWidth() / 2f;
        if (center <= 0) {
            return;
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            float cardCenter = (card.getLeft() + card.getRight()) / 2f;
            // -1 one card width to the left of the middle, 1 to the right; limited to that.
            float share = (cardCenter - center) / Math.max(1, card.getWidth());
            share = Math.max(-1f, Math.min(1f, share));
            card.setRotationY(-rotate * share);
            // Sinking back by z pixels seen from a camera one list width away.
            float z = depth * Math.abs(share);
            float scale = list.getWidth() / (list.getWidth() + z);
            card.setScaleX(scale);
            card.setScaleY(scale);
        }
    }
}
