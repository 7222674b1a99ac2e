/*
 * Draws a centred row of page dots for a ViewPager and repaints when the pager reports a newly
 * selected page. setViewPager copies the page count and current item, moves the listener from any
 * earlier pager to the new one, and asks for layout and a redraw. onMeasure sizes the view from
 * rowWidth plus padding, and onDraw lays the dots out left to right with the same radius and gap.
 * The count is read only in setViewPager, so a changed adapter shows up only after another call.
 */
package com.weltevik.looper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page of a ViewPager; the dot of the current page is filled white.
 */
public class CircleIndicator extends View {

    private static final int NORMAL_COLOR = 0x66000000;
    private static final int SELECTED_COLOR = 0xFFFFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;

    private ViewPager viewPager;
    private int count;
    private int current;

    /**
     * The same instance is added and removed, so removeOnPageChangeListener can find it. A new
     * selection changes only which dot is filled, so a redraw is enough and no new layout is
     * needed.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            current = position;
            invalidate();
        }
    };

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Radius and gap are given in dp and turned into pixels: at density 2 the radius is 6px
        // and the gap is 12px.
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 6 * density;
    }

    /**
     * Takes the page count and current page from the pager and follows its page changes. Call it
     * again after the pager gets a new adapter.
     */
    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        PagerAdapter adapter = pager.getAdapter();
        // Without an adapter the count is 0, so onDraw draws nothing and the measured width is
        // only the padding.
        count = adapter == null ? 0 : adapter.getCount();
        current = pager.getCurrentItem();
        pager.addOnPageChangeListener(pageListener);
        requestLayout();
        invalidate();
    }

    private float rowWidth() {
        // The row is count diameters plus one gap between each pair of dots: 3 dots with radius 6
        // and gap 12 give 36 + 24 = 60.
        return count <= 0 ? 0 : count * 2 * radius + (count - 1) * gap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(rowWidth()) + getPaddingLeft() + getPaddingRight();
        // The extra 2 pixels leave room for the stroke ring around the selected dot, which reaches
        // half its width past the radius.
        int height = (int) Math.ceil(2 * radius + 2) + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the wanted size unless the parent's spec is exact or sets a smaller
        // limit.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count <= 0) {
            return;
        }
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // x is the centre of the first dot, with the row centred in the content area. If the
        // content is narrower than the row, the offset goes negative and the row overflows evenly
        // on both sides.
        float x = getPaddingLeft() + (contentWidth - rowWidth()) / 2 + radius;
        float y = getPaddingTop() + contentHeight / 2f;
        for (int i = 0; i < count; i++) {
            // The style is set again on each pass because drawing the selected dot's ring leaves
            // the paint in STROKE.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(i == current ? SELECTED_COLOR : NORMAL_COLOR);
            canvas.drawCircle(x, y, radius, paint);
            if (i == current) {
                // A thin dark ring keeps the white dot visible on light pages.
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(1);
                paint.setColor(NORMAL_COLOR);
                canvas.drawCircle(x, y, radius, paint);
            }
            // Steps one diameter plus one gap to the next dot's centre.
            x += 2 * radius + gap;
        }
    }
}
