/*
 * Connects the ten toolbar TextViews of WriteToolbar to its handlers and later removes those
 * connections. The constructor finds each view by id in source and keeps it in a field. It then
 * sets a debouncing click listener that calls tb, moveLeft, moveRight, first or last on the
 * target. ButterKnife.bind builds this object from the class name, and the Unbinder it returns is
 * what WriteToolbar stores and calls on detach. unbind clears the target and every listener, and
 * it may run only once for each binding.
 */
package com.weltevik.writing.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltevik.writing.R;

public class WriteToolbar_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, and it doubles as the flag that tells whether unbinding has already
   * happened.
   */
  private WriteToolbar target;

  /**
   * Each button view is kept in a field so that unbind can remove its listener later.
   */
  private View viewTb1;

  private View viewTb2;

  private View viewTb3;

  private View viewTb4;

  private View viewTb5;

  private View viewTb6;

  private View viewTb7;

  private View viewTb8;

  private View viewTb9;

  private View viewTb10;

  /**
   * Must run on the UI thread, because it sets listeners on views.
   */
  @UiThread
  public WriteToolbar_ViewBinding(final WriteToolbar target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the text names the method so
    // the error message points at it.
    view = Utils.findRequiredView(source, R.id.tv_tb_1, "method 'tb'");
    viewTb1 = view;
    // A debouncing listener keeps a quick double tap from firing the handler twice and inserting
    // its text twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to TextView and names the method and parameter in the
        // error if the view is of another type.
        target.tb(Utils.<TextView>castParam(p0, "doClick", 0, "tb", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tb_2, "method 'tb'");
    viewTb2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tb(Utils.<TextView>castParam(p0, "doClick", 0, "tb", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tb_3, "method 'tb'");
    viewTb3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tb(Utils.<TextView>castParam(p0, "doClick", 0, "tb", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tb_4, "method 'tb'");
    viewTb4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tb(Utils.<TextView>castParam(p0, "doClick", 0, "tb", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tb_5, "method 'tb'");
    viewTb5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tb(Utils.<TextView>castParam(p0, "doClick", 0, "tb", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tb_6, "method 'tb'");
    viewTb6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tb(Utils.<TextView>castParam(p0, "doClick", 0, "tb", 0, TextView.class));
      }
    });
    // moveLeft takes no parameter, so the clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.tv_tb_7, "method 'moveLeft'");
    viewTb7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moveLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tb_8, "method 'moveRight'");
    viewTb8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moveRight();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tb_9, "method 'first'");
    viewTb9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // first and last receive the clicked view in the same way as tb.
        target.first(Utils.<TextView>castParam(p0, "doClick", 0, "first", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tb_10, "method 'last'");
    viewTb10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.last(Utils.<TextView>castParam(p0, "doClick", 0, "last", 0, TextView.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, and WriteToolbar avoids that by clearing its unbinder after each
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the anonymous classes that hold the target, so the views no
    // longer keep the toolbar reachable through them.
    viewTb1.setOnClickListener(null);
    viewTb1 = null;
    viewTb2.setOnClickListener(null);
    viewTb2 = null;
    viewTb3.setOnClickListener(null);
    viewTb3 = null;
    viewTb4.setOnClickListener(null);
    viewTb4 = null;
    viewTb5.setOnClickListener(null);
    viewTb5 = null;
    viewTb6.setOnClickListener(null);
    viewTb6 = null;
    viewTb7.setOnClickListener(null);
    viewTb7 = null;
    viewTb8.setOnClickListener(null);
    viewTb8 = null;
    viewTb9.setOnClickListener(null);
    viewTb9 = null;
    viewTb10.setOnClickListener(null);
    viewTb10 = null;
  }
}
