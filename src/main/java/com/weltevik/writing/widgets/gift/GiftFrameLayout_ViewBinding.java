/*
 * Binds the views of a GiftFrameLayout's gift-animation layout into its fields, and clears them
 * again. The constructor looks up each view by id under the given root view. unbind nulls those
 * fields and may run only once per binding.
 */
package com.weltevik.writing.widgets.gift;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevik.writing.R;
import com.weltevik.writing.widgets.StrokeTextView;

public class GiftFrameLayout_ViewBinding implements Unbinder {
    /**
     * Holds the target until unbind, and null afterwards marks this binding as cleared.
     */
    private GiftFrameLayout frameLayout;

    @UiThread
    public GiftFrameLayout_ViewBinding(GiftFrameLayout frameLayout, View view) {
        this.frameLayout = frameLayout;
        // Each lookup throws if the id is not found under view or the view is not the requested
        // class. The quoted field name is used in that error.
        frameLayout.mRlAnim = Utils.findRequiredViewAsType(view, R.id.rl_gift_anim, "field 'mRlAnim'", RelativeLayout.class);
        frameLayout.mIvHead = Utils.findRequiredViewAsType(view, R.id.iv_gift_anim_head, "field 'mIvHead'", ImageView.class);
        frameLayout.mTvNickname = Utils.findRequiredViewAsType(view, R.id.tv_gift_anim_nickname, "field 'mTvNickname'", TextView.class);
        frameLayout.mTvInfo = Utils.findRequiredViewAsType(view, R.id.tv_gift_anim_info, "field 'mTvInfo'", TextView.class);
        frameLayout.mIvTarget = Utils.findRequiredViewAsType(view, R.id.iv_gift_anim_target, "field 'mIvTarget'", ImageView.class);
        frameLayout.mIvFlash = Utils.findRequiredViewAsType(view, R.id.iv_gift_anim_flash, "field 'mIvFlash'", ImageView.class);
        // The view with this id must be a StrokeTextView, not just a TextView.
        frameLayout.mTvNum = Utils.findRequiredViewAsType(view, R.id.tv_gift_anim_num, "field 'mTvNum'", StrokeTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftFrameLayout frameLayout = this.frameLayout;
        // A second unbind call finds null here and throws.
        if (frameLayout == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.frameLayout = null;
        // Nulling each field stops the layout from holding on to its views after unbinding.
        frameLayout.mRlAnim = null;
        frameLayout.mIvHead = null;
        frameLayout.mTvNickname = null;
        frameLayout.mTvInfo = null;
        frameLayout.mIvTarget = null;
        frameLayout.mIvFlash = null;
        frameLayout.mTvNum = null;
    }
}
