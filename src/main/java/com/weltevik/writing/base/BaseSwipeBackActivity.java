package com.weltevik.writing.base;

import android.os.Bundle;

import com.jude.swipbackhelper.SwipeBackHelper;

public abstract class BaseSwipeBackActivity extends BaseAppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SwipeBackHelper.onCreate(this);

        SwipeBackHelper.getCurrentPage(this).b(true)
                .a(0.15f)
                .b(0.5f)
                .b(0x10FDD900)
                .c(0.8f)
                .a(false)
                .a(500)
                .c(false);
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        SwipeBackHelper.onPostCreate(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SwipeBackHelper.onDestroy(this);
    }

    protected void setSwipeEnabled(boolean enabled) {
        SwipeBackHelper.getCurrentPage(this).a(enabled ? 0.15f : 0);
    }


}
