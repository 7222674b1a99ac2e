/*
 * Adapts the generic item-click callback of the bar grid to MyBarsActivity.onBarClick by casting
 * the clicked item to SimpleBarData; instances can only be made through create.
 */
package com.weltevik.writing.ui.mine.bar;

import android.view.View;

import com.weltevik.writing.bean.resp.SimpleBarData;
import com.weltevik.writing.support.OnItemClickListener;

final class MyBarsClickListener implements OnItemClickListener {
    private final MyBarsActivity activity;

    private MyBarsClickListener(MyBarsActivity activity) {
        this.activity = activity;
    }

    public static OnItemClickListener create(MyBarsActivity activity) {
        return new MyBarsClickListener(activity);
    }

    @Override
    public void onItemClick(View v, int position, Object o) {
        // The cast throws ClassCastException if the adapter reports an item that is not a
        // SimpleBarData.
        activity.onBarClick(v, position, (SimpleBarData) o);
    }
}
