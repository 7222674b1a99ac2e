/*
 * Routes clicks in the horizontal strip of small medals to MedalWallActivity.onMedalChildClick,
 * with the item cast to MedalChildBean; instances can only be made through create.
 */
package com.weltevik.writing.ui.mine.medal;

import android.view.View;

import com.weltevik.writing.bean.resp.MedalListData;
import com.weltevik.writing.support.OnItemClickListener;

final class MedalChildClickListener implements OnItemClickListener {
    private final MedalWallActivity activity;

    private MedalChildClickListener(MedalWallActivity activity) {
        this.activity = activity;
    }

    public static OnItemClickListener create(MedalWallActivity activity) {
        return new MedalChildClickListener(activity);
    }

    @Override
    public void onItemClick(View v, int position, Object o) {
        // The position is passed on so the activity can mark that entry as selected in the strip.
        activity.onMedalChildClick(v, position, (MedalListData.MedalChildBean) o);
    }
}
