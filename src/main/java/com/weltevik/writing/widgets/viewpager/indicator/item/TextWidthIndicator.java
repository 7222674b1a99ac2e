/*
 * Sizes the color bar to the tab text of the pager's item views. Scrolling blends the widths of
 * the visible page and the next one into a cache, and getWidth fills that cache from the current
 * item while it is still zero.
 */
package com.weltevik.writing.widgets.viewpager.indicator.item;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.weltevik.writing.util.DensityUtils;
import com.weltevik.writing.widgets.viewpager.indicator.ViewPagerDelegate;

public class TextWidthIndicator extends ColorIndicator {

    private int cachedWidth = 0;
    private ViewPagerDelegate viewPager;

    public TextWidthIndicator(Context context, ViewPagerDelegate viewPager, int color, int width) {
        super(context, color, width);
        this.viewPager = viewPager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Linear blend by scroll fraction: widths 100 and 200 at offset 0.25 give 0.75*100 +
        // 0.25*200 = 125, and a missing next view counts as 0.
        cachedWidth = (int) (positionOffset * measureTextWidth(getTextView(position + 1))
                + (1 - positionOffset) * measureTextWidth(getTextView(position)));
    }

    @Override
    public int getWidth(int height) {
        // The incoming default is ignored, and with no adapter the cache stays 0 and 0 is
        // returned.
        if (cachedWidth == 0 && viewPager.getAdapter() != null) {
            TextView tv = getTextView(viewPager.getCurrentItem());
            if (tv != null) {
                cachedWidth = measureTextWidth(tv);
            }
        }
        return cachedWidth;
    }

    protected TextView getTextView(int i) {
        return (TextView) viewPager.getItemView(i);
    }

    private int measureTextWidth(TextView textView) {
        if (textView == null) {
            return 0;
        }

        Rect bounds = new Rect();
        String text = textView.getText().toString();
        textView.getPaint().getTextBounds(text, 0, text.length(), bounds);
        // Adds a fixed 30dp to the text bounds, then the left compound drawable and its padding,
        // since index 0 of getCompoundDrawables is the left one.
        int width = bounds.left + bounds.width() + DensityUtils.dp2px(30f);
        if (textView.getCompoundDrawables().length > 0) {
            Drawable compoundLeft = textView.getCompoundDrawables()[0];
            if (compoundLeft != null) {
                width += compoundLeft.getIntrinsicWidth() + textView.getCompoundDrawablePadding();
            }
        }
        return width;
    }
}
