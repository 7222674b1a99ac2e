/*
 * Routes clicks on the main medal grid to MedalWallActivity.onMedalClick with the item cast to
 * MedalBean, and that method opens the detail overlay for the tapped group.
 */
package com.weltevik.writing.ui.mine.medal;

import android.view.View;

import com.weltevik.writing.bean.resp.MedalListData;
import com.weltevik.writing.support.OnItemClickListener;

final class MedalClickListener implements OnItemClickListener {
    private final MedalWallActivity activity;

    private MedalClickListener(MedalWallActivity activity) {
        this.activity = activity;
    }

    public static OnItemClickListener create(MedalWallActivity activity) {
        return new MedalClickListener(activity);
    }

    @Override
    public void onItemClick(View v, int position, Object o) {
        // The cast throws ClassCastException if the grid adapter hands over a different item type.
        activity.onMedalClick(v, position, (MedalListData.MedalBean) o);
    }
}
