/*
 * Shows toasts in two ways: through one cached Toast with a custom layout that every custom call
 * reuses, or through a new plain system toast each time. The first custom call inflates the layout
 * and sets bottom gravity with a 100dp offset. Later calls only replace the text and duration, so
 * layout and position are fixed at first use.
 */
package com.weltevik.writing.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.weltevik.writing.App;
import com.weltevik.writing.R;

public class ToastUtils {
    /**
     * Taken from App once, when the class loads, and used for resources, inflation and system
     * toasts.
     */
    private static Context context = App.getContext();
    private static Toast toast;

    public static void showToastRes(int textRes) {
        createToastFromRes(textRes, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(String text) {
        createCustomToast(text, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String text) {
        createCustomToast(text, Toast.LENGTH_LONG).show();
    }

    public static void showSystemToast(String text) {
        createSystemToast(text, Toast.LENGTH_SHORT).show();
    }


    /**
     * 根据字符串资源创建自定义样式的Toast
     */
    public static Toast createToastFromRes(int msg, int duration) {
        return createCustomToast(context.getResources().getText(msg).toString(), duration);
    }

    /**
     * 创建自定义样式的Toast，复用同一个实例
     */
    public static Toast createCustomToast(String msg, int duration) {
        // Only the first call builds the view and sets the gravity; later messages reuse that
        // instance.
        if (toast == null) {
            toast = new Toast(App.getContext());
            toast.setView(LayoutInflater.from(context).inflate(R.layout.common_toast_layout, null));
            toast.setText(msg);
            toast.setGravity(Gravity.BOTTOM, 0, DensityUtils.dp2px(100.0F));
        }else{
            toast.setText(msg);
        }
        toast.setDuration(duration);
        return toast;
    }

    /**
     * 创建系统样式Toast
     */
    public static Toast createSystemToast(String msg, int duration) {
        // Creates a new instance on every call and does not touch the cached custom toast.
        return Toast.makeText(context, msg, duration);
    }
}
