/*
 * View helpers: set compound drawables on a TextView, build indicators and tab text views sized in
 * dp, push a view below the status bar, and turn a view into a bitmap or an image file.
 * saveViewAsImage runs the capture path: captureView draws the view into a bitmap, then FileUtils
 * and BitmapRecycler write it out and free it. setLoadMoreState switches a load-more footer
 * between its loading and finished states by child view IDs.
 */
package com.weltevik.writing.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weltevik.writing.App;
import com.weltevik.writing.R;
import com.weltevik.writing.widgets.viewpager.indicator.ViewPagerDelegate;
import com.weltevik.writing.widgets.viewpager.indicator.item.ColorIndicator;
import com.weltevik.writing.widgets.viewpager.indicator.item.TextWidthIndicator;

import java.io.File;

public class ViewUtils {

    public static void setLeftDrawable(Context context, TextView tv, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        // setCompoundDrawables draws at the drawable's own bounds, so bounds must be set first or
        // nothing visible is drawn; the minimum size is used as the bounds here.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(drawable, null, null, null);
    }

    public static void setTopDrawable(Context context, TextView tv, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(null, drawable, null, null);
    }

    public static ColorIndicator createIndicatorDrawable(ViewPagerDelegate delegate, int color) {
        // The indicator line is 2dp thick, converted to pixels through DensityUtils.
        ColorIndicator indicator = new TextWidthIndicator(App.getContext(), delegate, color, DensityUtils.dp2px(2.0F));
        return indicator;
    }

    public static TextView createTextView(String title, int fontSize, int textColor) {
        TextView textView = new TextView(App.getContext());
        textView.setTextColor(textColor);
        // The int overload of setTextSize treats the value as sp.
        textView.setTextSize(fontSize);
        textView.setGravity(Gravity.CENTER);
        // 15dp horizontal and 8dp vertical padding, converted to pixels for the current density.
        textView.setPadding(DensityUtils.dp2px(15.0F), DensityUtils.dp2px(8.0F), DensityUtils.dp2px(15.0F), DensityUtils.dp2px(8.0F));
        textView.setText(title);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return textView;
    }

    public static void setStatusBarMargin(Context context, View view) {
        // Below API 16 the view is left as it is.
        if (Build.VERSION.SDK_INT >= 16) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Only frame, relative and linear layout params get the status-bar top margin; other
            // types keep their margin, but requestLayout still runs.
            if (params instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) params).topMargin = DensityUtils.getStatusBarHeight(context);
            } else if (params instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) params).topMargin = DensityUtils.getStatusBarHeight(context);
            } else if (params instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) params).topMargin = DensityUtils.getStatusBarHeight(context);
            }
            view.requestLayout();
        }
    }

    /**
     * 截取View 的位图
     */
    public static Bitmap captureView(View view) {
        int h = view.getHeight();
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw. RGB_565 has no alpha, so transparent areas come out black.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }


    /**
     * 将view的内容转成图片，并保存到本地
     */
    public static String saveViewAsImage(View shareView, String outputPath) {
        Bitmap bitmap = captureView(shareView);
        File file = new File(outputPath);
        // The order matters: capture first, prepare the file path, write the bitmap, and recycle
        // it only after saving.
        FileUtils.prepareFile(file);
        BitmapRecycler.saveToFile(bitmap, file);
        BitmapRecycler.recycle(bitmap);
        return file.getAbsolutePath();
    }

    /**
     * 设置列表加载更多的状态
     *
     * @param moreView     加载更多的视图
     * @param enableUpdate 是否能更新
     */
    public static void setLoadMoreState(View moreView, boolean enableUpdate) {
        ProgressBar bar = ButterKnife.findById(moreView, R.id.pb_load_more);
        TextView tvTips = ButterKnife.findById(moreView, R.id.tv_load_more);

        // Does nothing if the given view lacks either child ID.
        if (bar != null && tvTips != null) {
            if (enableUpdate) {
                bar.setVisibility(View.VISIBLE);
                tvTips.setText("正在拼命加载中");
            } else {
                bar.setVisibility(View.GONE);
                tvTips.setText("没有更多数据啦");
            }
        }
    }


}
