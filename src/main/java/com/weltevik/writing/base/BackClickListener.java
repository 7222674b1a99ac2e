/*
 * Turns a view click into a call to the activity's package-private back handler, which finishes
 * the activity after a short delay.
 */
package com.weltevik.writing.base;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    private final BaseAppCompatActivity activity;
    private BackClickListener(BaseAppCompatActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(BaseAppCompatActivity activity) {
        return new BackClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onBackClicked(view);
    }


}
