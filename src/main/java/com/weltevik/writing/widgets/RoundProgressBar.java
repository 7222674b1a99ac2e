/*
 * A circular progress indicator drawn entirely in onDraw from values read out of styled attributes
 * in the constructor. Each draw paints a full ring in roundColor, optionally a centred percentage,
 * then the progress part in roundProgressColor. Style 0 draws an open arc along the ring, and
 * style 1 draws a filled wedge inset inside it. Progress changes through the synchronized
 * setProgress, which clamps the value and requests a redraw with postInvalidate, so it can be
 * called off the UI thread. The other setters only store values and do not redraw.
 */
package com.weltevik.writing.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.weltevik.writing.R;
import com.weltevik.writing.util.DensityUtils;

/**
 * 圆形进度条，可以显示圆环进度（样式0，可显示百分比）或扇形进度（样式1）
 * 包含8种自定义属性
 * */
public class RoundProgressBar extends View {

    private Paint paint; //画笔
    private int roundColor;// 圆环的颜色
    private int roundProgressColor;// 圆弧的颜色
    private int textColor;// 中间文字的颜色
    private float textSize;// 中间文字的大小
    private float roundWidth;// 圆环的宽度
    private int max;// 最大进度
    private int progress;// 当前进度
    private boolean showText;// 是否显示中间的进度,圆弧是否显示百分比
    private int style;//进度条的样式，0为圆环，1为扇形
    private RectF rectF;//圆弧位置以及宽高尺寸

    public RoundProgressBar(Context context) {
        this(context,null);
    }

    public RoundProgressBar(Context context,AttributeSet attrs){
        this(context,attrs,0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
         super(context, attrs,defStyle);
         this.progress = 0;
         paint = new Paint();
         // Attributes are read by numeric index, so each index must match the position of its
         // attribute in the RoundProgressBar styleable.
         TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
         //获取自定义属性和默认值
         roundColor = mTypedArray.getColor(0, 0xFF888888);
         roundProgressColor = mTypedArray.getColor(1, 0xFFFFFFFF);
         textColor = mTypedArray.getColor(3, 0xFFFFFFFF);
         textSize = mTypedArray.getDimension(4, DensityUtils.dp2px(12.0F));
         roundWidth = mTypedArray.getDimension(2, DensityUtils.dp2px(1.0F));
         max = mTypedArray.getInteger(5, 100);
         showText = mTypedArray.getBoolean(6, true);
         style = mTypedArray.getInt(7, 1);
         // In wedge style the ring takes the progress colour, so ring and wedge match; a later
         // setCricleColor can still change it.
         if (style == 1)roundColor = roundProgressColor;
         //最后一定要调用recycle方法
         mTypedArray.recycle();
         }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centre = getWidth() / 2; //获取圆心的x坐标
        // The radius is pulled in by half the stroke so the ring stays inside the view: width 100
        // and stroke 4 give centre 50 and radius 48. The y centre also uses half the width, so the
        // circle is placed from the width alone.
        int   radius = (int) (centre-roundWidth/2); //圆环的半径
        paint.setColor(roundColor); //设置圆环的颜色
        paint.setStyle(Paint.Style.STROKE); //设置空心
        paint.setStrokeWidth(roundWidth); //设置圆环的宽度
        paint.setAntiAlias(true);  //消除锯齿

        canvas.drawCircle(centre, centre, radius, paint); //画出圆环[cx: float, cy: float, radius: Float, paint: Paint]
        Log.e("log",centre+"");
        /**
         * 画扇形，也是圆弧，参数如下：
         *第一个参数：lRectF：RectF类型的对象，用于指定圆弧的外接矩形。
         *第二个参数：startAngle：float类型的值，表示圆弧的起始角度。
         *第三个参数：sweepAngle：float类型的值，表示圆弧的跨越角度。
         *第四个参数：useCenter：boolean类型的值，是否显示半径连线。
         *第五个参数：paint：Paint类型的对象，绘制圆弧的画笔
         */
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD); //设置字体加粗
        // Float division is truncated to an int, e.g. 2 of 3 gives 66, not 67.
        int percent = (int)((float)progress / (float)max * 100);  //只显示整数位
        float textWidth = paint.measureText(percent + "%");

        // The percentage is drawn only in ring style, only when showText is on and only when the
        // value is not 0. The measured width centres it horizontally, and half the text size
        // lowers the baseline.
        if (showText && percent!=0 && style == 0) {
            canvas.drawText(percent + "%", centre - textWidth / 2, centre + textSize / 2, paint); //画进度百分比
        }

        paint.setStrokeWidth(roundWidth); //设置圆环的宽度
        paint.setColor(roundProgressColor);  //设置进度的颜色

        switch (style) {
            case 0: //圆环
                RectF oval = getArcBounds(centre - radius ,centre - radius,  //左上角
                        centre + radius,                //右下角x
                        centre + radius);               //右下角y

                paint.setStyle(Paint.Style.STROKE);
                // The sweep is computed in int, e.g. progress 25 of 100 gives 90 degrees,
                // clockwise from the 3 o'clock position. A max of 0 draws a zero sweep instead of
                // dividing by zero.
                canvas.drawArc(oval, 0, max == 0 ? 0 : ((progress*360)/ max), false, paint);  //根据进度画圆弧 [oval: RectF, startAngle: Float, sweepAngle: Float, useCenter: Boolean, paint: Paint]
                break;

            case 1: //扇形
                // The wedge's bounds are inset by three stroke widths on each side, leaving a gap
                // inside the ring; radius 48 and stroke 4 give a wedge reaching 36 px from the
                // centre.
                RectF oval2 = getArcBounds(centre - radius + 3 * roundWidth,centre - radius + 3 * roundWidth,  //左上角
                        centre + radius - 3 *roundWidth,                //右下角x
                        centre + radius - 3 *roundWidth);  //右下角y

                paint.setStyle(Paint.Style.FILL_AND_STROKE);  //实心圆并且画圆环
                if(progress !=0 )
                    canvas.drawArc(oval2, 0, max == 0 ? 0 : ((progress*360)/ max), true, paint);  //根据进度画扇形 [oval: RectF, startAngle: Float, sweepAngle: Float, useCenter: Boolean, paint: Paint]
                break;

            default:
                break;
        }
    }

    /**
     * 复用同一个RectF，设置圆弧的外接矩形并返回
     */
    public RectF getArcBounds(float left,float top,float right,float bottom){
        // One RectF is created lazily and reused on every draw, so each call overwrites the object
        // returned by the one before.
        if (rectF == null){
            rectF = new RectF();
        }
        rectF.top = top;
        rectF.left = left;
        rectF.right = right;
        rectF.bottom = bottom;
        return rectF;
    }

    public synchronized int getMax() {
        return max;
    }

    /**
     * 设置进度的最大值
     */
    public synchronized void setMax(int max) {
        // A negative max is rejected, while 0 is allowed and gives no progress sweep. The current
        // progress is not clamped again to the new max.
        if(max < 0){
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    /**
     * 获取进度.需要同步
     */
    public synchronized int getProgress() {
        return progress;
    }

    /**
     * 设置进度，需要同步
     */
    public synchronized void setProgress(int progress) {
        // Out-of-range values are clamped, e.g. -5 becomes 0 and 150 with max 100 becomes 100.
        // postInvalidate then schedules a redraw from any thread.
        if(progress < 0){
            progress = 0;
        }
        if(progress > max){
            progress = max;
        }
        if(progress <= max){
            this.progress = progress;
            postInvalidate();  //进行重画，既刷新UI
        }
    }

    public int getCricleColor() {
        return roundColor;
    }

    /**
     * This setter and those below store the value only; the change shows on the next redraw, such
     * as the one after setProgress.
     */
    public void setCricleColor(int cricleColor) {
        this.roundColor = cricleColor;
    }

    public int getCricleProgressColor() {
        return roundProgressColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.roundProgressColor = cricleProgressColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }
}
