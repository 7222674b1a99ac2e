/*
 * Binds MyPostsActivity's two view fields by id in the constructor and clears them again in
 * unbind. Each lookup fails with a message naming the field if the view is absent or of another
 * type. A second unbind throws, because the first one nulls the target reference.
 */
package com.weltevik.writing.ui.mine.post;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevik.writing.R;
import com.weltevik.writing.widgets.viewpager.SViewPager;
import com.weltevik.writing.widgets.viewpager.indicator.ScrollIndicatorView;

public class MyPostsActivity_ViewBinding implements Unbinder {
    private MyPostsActivity target;

    @UiThread
    public MyPostsActivity_ViewBinding(MyPostsActivity target, View source) {
        this.target = target;

        target.mSivPosts = Utils.findRequiredViewAsType(source, R.id.siv_mine_posts,
                "field 'mSivPosts'", ScrollIndicatorView.class);
        target.mVpPosts = Utils.findRequiredViewAsType(source, R.id.vp_mine_posts,
                "field 'mVpPosts'", SViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyPostsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is nulled before the fields so that a repeat call is caught by the check
        // above.
        this.target = null;

        target.mSivPosts = null;
        target.mVpPosts = null;
    }
}
