package com.weltevik.writing.support;

import android.os.Parcel;
import android.text.ParcelableSpan;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.weltevik.writing.App;
import com.weltevik.writing.ui.friend.FriendCenterActivity;

public class AtSpan extends ClickableSpan implements ParcelableSpan {
    private long userId;

    public AtSpan() {
    }

    public AtSpan(long userId) {
        this.userId = userId;
    }

    @Override
    public int getSpanTypeId() {
        return 11;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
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
