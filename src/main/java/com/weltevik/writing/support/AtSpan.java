package com.weltevik.writing.support;

import android.os.Parcel;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.weltevik.writing.App;
import com.weltevik.writing.ui.friend.FriendCenterActivity;

/**
 * Not a ParcelableSpan: the type ids of that framework-only interface name the built-in spans, so
 * text that is parcelled leaves this span out instead of restoring it as another span.
 */
public class AtSpan extends ClickableSpan {
    private long userId;

    public AtSpan() {
    }

    public AtSpan(long userId) {
        this.userId = userId;
    }

    public int getSpanTypeId() {
        return 11;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Only the user id goes into the parcel.
        writeUserId(dest, flags);
    }

    public void writeUserId(Parcel dest, int flags) {
        dest.writeLong(this.userId);
    }

    @Override
    public void onClick(View widget) {
        FriendCenterActivity.start(App.getInstance(), this.userId);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The base call applies the link color and underline; clearing the underline afterwards
        // keeps the color, so the order matters.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
