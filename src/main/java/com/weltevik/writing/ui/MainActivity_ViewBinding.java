/*
 * Binds MainActivity's annotated fields to views found in the given source view and wires click
 * listeners for the four tabs and the write button. Each listener forwards to onTabClick or write.
 * The clicked views are also kept in fields of this class, so unbind can detach their listeners
 * after clearing the activity's fields. A missing view with a required id makes construction
 * throw. unbind may be called only once.
 */
package com.weltevik.writing.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltevik.writing.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind, and the null value is what makes a second unbind throw.
     */
    private MainActivity target;

    /**
     * The clicked views are kept here because the activity's own fields are nulled in unbind
     * before the listeners are removed.
     */
    private View viewTabHome;
    private View viewTabShelf;
    private View viewTabComm;
    private View viewTabMe;
    private View viewTabWrite;

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the id is absent from the layout or the view has the wrong
        // type. They do not leave a null field.
        target.mVpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'mVpMain'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.tv_tab_home, "field 'mTvTabHome' and method 'onTabClick'");
        target.mTvTabHome = Utils.castView(view, R.id.tv_tab_home, "field 'mTvTabHome'", TextView.class);
        viewTabHome = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a double tap does not run onTabClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is cast to TextView, the parameter type of onTabClick. All four
                // tab listeners pass their own view, and that view is what onTabClick looks up in
                // its tab list.
                target.onTabClick(Utils.castParam(v, "doClick", 0, "onTabClick", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tab_shelf, "field 'mTvTabShelf' and method 'onTabClick'");
        target.mTvTabShelf = Utils.castView(view, R.id.tv_tab_shelf, "field 'mTvTabShelf'", TextView.class);
        viewTabShelf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTabClick(Utils.castParam(v, "doClick", 0, "onTabClick", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tab_comm, "field 'mTvTabComm' and method 'onTabClick'");
        target.mTvTabComm = Utils.castView(view, R.id.tv_tab_comm, "field 'mTvTabComm'", TextView.class);
        viewTabComm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTabClick(Utils.castParam(v, "doClick", 0, "onTabClick", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tab_me, "field 'mTvTabMe' and method 'onTabClick'");
        target.mTvTabMe = Utils.castView(view, R.id.tv_tab_me, "field 'mTvTabMe'", TextView.class);
        viewTabMe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTabClick(Utils.castParam(v, "doClick", 0, "onTabClick", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_tab_write, "field 'mIvTabWrite' and method 'write'");
        target.mIvTabWrite = Utils.castView(view, R.id.iv_tab_write, "field 'mIvTabWrite'", ImageView.class);
        viewTabWrite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed through and becomes the anchor for the write menu.
                target.write(v);
            }
        });
        // This view has no click handler, so it is only looked up.
        target.mIvTabWriteAnim = Utils.findRequiredViewAsType(source, R.id.iv_tab_write_anim, "field 'mIvTabWriteAnim'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second call finds the target already null and throws. Clearing the target first
        // ensures that the rest runs at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVpMain = null;
        target.mTvTabHome = null;
        target.mTvTabShelf = null;
        target.mTvTabComm = null;
        target.mTvTabMe = null;
        target.mIvTabWrite = null;
        target.mIvTabWriteAnim = null;

        // Each listener is removed before the reference is dropped, so the view no longer holds
        // the listener and its reference to the activity.
        viewTabHome.setOnClickListener(null);
        viewTabHome = null;
        viewTabShelf.setOnClickListener(null);
        viewTabShelf = null;
        viewTabComm.setOnClickListener(null);
        viewTabComm = null;
        viewTabMe.setOnClickListener(null);
        viewTabMe = null;
        viewTabWrite.setOnClickListener(null);
        viewTabWrite = null;
    }
}
