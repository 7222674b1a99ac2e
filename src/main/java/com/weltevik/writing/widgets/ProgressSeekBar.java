/*
 * A SeekBar that, on every draw, paints its progress as a whole-number percentage beside the
 * thumb. It uses a dark grey anti-aliased paint created in each constructor.
 */
package com.weltevik.writing.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;

import com.weltevik.writing.util.DensityUtils;

import java.text.DecimalFormat;

public class ProgressSeekBar extends AppCompatSeekBar {
    private Paint paint;
    /**
     * The 0% pattern multiplies by 100 and rounds to a whole number, e.g. 0.456 becomes 46%.
     */
    private DecimalFormat percentFormat = new DecimalFormat("0%");

    public ProgressSeekBar(Context context) {
        super(context);
        initPaint();
    }

    public ProgressSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ProgressSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(51, 51, 51));
        paint.setTextSize(DensityUtils.sp2px(6.0F));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Progress is taken as a fraction of max, e.g. 30 of 120 is 0.25, shown as 25%.
        float progress = (float) getProgress() / getMax();
        String text = percentFormat.format(progress);
        float Xposition = (float) getThumb().getBounds().centerX();
        float Yposition = (float) getThumb().getBounds().centerY();
        float thumbWidth = (float) getThumb().getBounds().width();

        float textLength = paint.measureText(text);
        // The text is shifted right of the thumb centre by (thumbWidth - textLength) / 1.3; a 40
        // px thumb and 14 px text give 20 px. Half the text size is added to y, so the baseline
        // sits below the thumb centre.
        Xposition = Xposition + (thumbWidth - textLength) / 1.3f;
        Yposition = Yposition + paint.getTextSize() / 2;
        canvas.drawText(text, Xposition, Yposition, paint);
    }
}
