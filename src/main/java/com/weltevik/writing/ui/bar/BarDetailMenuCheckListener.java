/*
 * Routes a switch's checked change to BarDetailActivity.MenuHolder.onSwitchChanged. The
 * SlidingMenu fixed at creation is passed along with the button and its new state. Each listener
 * is tied to one holder and one menu, and neither can change afterwards.
 */
package com.weltevik.writing.ui.bar;

import android.widget.CompoundButton;

import com.weltevik.writing.widgets.slidingmenu.SlidingMenu;

final class BarDetailMenuCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final BarDetailActivity.MenuHolder holder;
    private final SlidingMenu menu;

    private BarDetailMenuCheckListener(BarDetailActivity.MenuHolder holder, SlidingMenu menu) {
        this.holder = holder;
        this.menu = menu;
    }

    public static CompoundButton.OnCheckedChangeListener create(BarDetailActivity.MenuHolder holder, SlidingMenu menu) {
        return new BarDetailMenuCheckListener(holder, menu);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        this.holder.onSwitchChanged(menu, button, checked);
    }
}
