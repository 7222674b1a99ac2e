/*
 * A wheel picker that turns vertical drags and flings into one scroll position, offset, and paints
 * the rows around it. Touch events change offset directly, OverScroller animations feed it through
 * computeScroll, and onDraw works out from it which rows to paint and how faded. Each release ends
 * in a fling or snapTo. computeScroll keeps snapping until offset is an exact multiple of
 * itemHeight, and only then updates selectedItem and calls the listener. setItems, setInitPosition
 * and reset stop any running animation first, so an old scroll cannot overwrite the new position.
 */
package com.weltevik.writing.widgets.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker: a column of texts of which five show, the middle one being the selected item
 * between two lines. It is dragged or flung up and down and always comes to rest on an item;
 * then the listener hears the index.
 */
public class LoopView extends View {

    private static final int VISIBLE_COUNT = 5;
    private static final int CENTER_COLOR = 0xFF333333;
    private static final int OUTER_COLOR = 0xFFAAAAAA;
    private static final int LINE_COLOR = 0xFFDDDDDD;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    private final List<String> items = new ArrayList<>();
    private int itemHeight;
    private int selectedItem;
    // Scroll distance in pixels: 0 puts item 0 in the middle, itemHeight item 1, and so on.
    private float offset;
    private float lastY;
    private float downY;
    private boolean dragging;
    // True from the release of a drag until the wheel rests on an item.
    private boolean settling;
    private VelocityTracker velocityTracker;
    private OnItemSelectedListener listener;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        minFlingVelocity = config.getScaledMinimumFlingVelocity();
        maxFlingVelocity = config.getScaledMaximumFlingVelocity();
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(LINE_COLOR);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        // A row is 2.2 text heights: 16sp at scaledDensity 2 gives 32px text and 70px rows (70.4
        // truncated).
        itemHeight = (int) (textPaint.getTextSize() * 2.2f);
    }

    /**
     * Replaces the items (copied). The selection stays where it was, or moves to the last item
     * when the list is now shorter.
     */
    public void setItems(List<String> list) {
        // Stopping the scroller and clearing settling keeps an old fling from moving offset, or
        // reporting a selection, after the list changed.
        scroller.forceFinished(true);
        settling = false;
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        selectedItem = clamp(selectedItem);
        offset = selectedItem * itemHeight;
        invalidate();
    }

    /**
     * Measures again after the items changed.
     */
    public void rebuild() {
        // offset is recomputed from selectedItem so the same item stays in the middle.
        // requestLayout is needed because onMeasure depends on the row height and the widest text.
        itemHeight = (int) (textPaint.getTextSize() * 2.2f);
        offset = selectedItem * itemHeight;
        requestLayout();
        invalidate();
    }

    /**
     * Puts the item at position in the middle, without telling the listener.
     */
    public void setInitPosition(int position) {
        scroller.forceFinished(true);
        settling = false;
        selectedItem = clamp(position);
        offset = selectedItem * itemHeight;
        invalidate();
    }

    /**
     * Stops the wheel and goes back to the first item.
     */
    public void reset() {
        scroller.forceFinished(true);
        settling = false;
        selectedItem = 0;
        offset = 0;
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    /**
     * With an empty list min gives -1 and max lifts it to 0, so callers get 0 even when there is
     * no item.
     */
    private int clamp(int position) {
        return Math.max(0, Math.min(items.size() - 1, position));
    }

    private float maxOffset() {
        // The max keeps an empty list from giving a negative bound, -itemHeight.
        return Math.max(0, (items.size() - 1) * itemHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (String item : items) {
            textWidth = Math.max(textWidth, textPaint.measureText(item));
        }
        // One itemHeight of spare width is added beside the widest text, which is drawn centred.
        int width = (int) textWidth + itemHeight + getPaddingLeft() + getPaddingRight();
        int height = itemHeight * VISIBLE_COUNT + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        // The lines sit half a row above and below the centre, framing the middle row; they are
        // drawn even with no items.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);

        if (items.isEmpty() || itemHeight <= 0) {
            return;
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // ascent is negative, so this shift puts the glyphs' vertical middle on y: ascent -30 and
        // descent 8 give +11.
        float textShift = -(fm.ascent + fm.descent) / 2;
        // middle is the row nearest the centre. reach is 3, one row past the two visible rows on
        // each side, so rows at the edges stay painted while scrolling. For example, offset 250
        // and itemHeight 70 give middle 4, and rows 1 to 7 are drawn.
        int middle = Math.round(offset / itemHeight);
        int reach = VISIBLE_COUNT / 2 + 1;
        for (int i = Math.max(0, middle - reach); i <= Math.min(items.size() - 1, middle + reach); i++) {
            float y = centerY + i * itemHeight - offset;
            float distance = Math.abs(y - centerY) / itemHeight;
            // Items fade towards the edges.
            int alpha = (int) (255 * Math.max(0.2f, 1 - distance / (reach + 0.5f)));
            // Colour comes before alpha because setColor also sets the colour's own alpha.
            textPaint.setColor(i == middle ? CENTER_COLOR : OUTER_COLOR);
            textPaint.setAlpha(alpha);
            canvas.drawText(items.get(i), centerX, y + textShift, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false refuses the down event, so the rest of the gesture does not come here.
        if (!isEnabled() || items.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                settling = false;
                dragging = false;
                lastY = event.getY();
                downY = lastY;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking the vertical moves.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                // Moves within touchSlop of the down point scroll nothing, so a tap stays a tap.
                // lastY still follows the finger, so the drag starts without a jump.
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // A finger moving down lowers offset and brings earlier items to the middle.
                    // The result is clamped between 0 and maxOffset.
                    offset = Math.max(0, Math.min(maxOffset(), offset - (y - lastY)));
                    invalidate();
                }
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocity = velocityTracker.getYVelocity();
                if (dragging && Math.abs(velocity) > minFlingVelocity) {
                    // The velocity is negated to match the direction of offset. The fling is
                    // bounded to 0..maxOffset and usually stops between rows, which computeScroll
                    // then snaps.
                    scroller.fling(0, (int) offset, 0, (int) -velocity, 0, 0, 0, (int) maxOffset());
                    settling = true;
                    postInvalidateOnAnimation();
                } else {
                    // A tap or a slow release goes to the nearest row: offset 100 with 70px rows
                    // rounds to row 1, at 70.
                    snapTo(clamp(Math.round(offset / itemHeight)));
                }
                recycleTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                snapTo(clamp(Math.round(offset / itemHeight)));
                recycleTracker();
                break;
            default:
                break;
        }
        return true;
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        // dragging is cleared so that computeScroll may settle the wheel after the release.
        dragging = false;
    }

    private void snapTo(int index) {
        settling = true;
        int from = Math.round(offset);
        // startScroll takes a distance, not a target: from 100 to 70 is dy -30, over 250 ms.
        scroller.startScroll(0, from, 0, index * itemHeight - from, 250);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // While the animation runs, each frame copies the position and invalidates, which brings
        // the next computeScroll.
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            invalidate();
            return;
        }
        // Only a wheel released by a gesture or a snap settles; mid-drag positions never select.
        if (!settling || dragging || items.isEmpty()) {
            return;
        }
        int index = clamp(Math.round(offset / itemHeight));
        if (offset != index * itemHeight) {
            // A fling ended between two items.
            snapTo(index);
            return;
        }
        settling = false;
        // Snapping back to the item already selected tells the listener nothing.
        if (index != selectedItem) {
            selectedItem = index;
            if (listener != null) {
                listener.onItemSelected(index);
            }
        }
    }
}
