package com.weltevik.writing.bean.support;

import android.graphics.drawable.Drawable;

/**
 * An installed app market, offered in the "rate us" list: its label, package and icon.
 */
public class AppMarket {

    public String name;
    public String packageName;
    public Drawable icon;

    public AppMarket(String name, String packageName, Drawable icon) {
        this.name = name;
        this.packageName = packageName;
        this.icon = icon;
    }
}
