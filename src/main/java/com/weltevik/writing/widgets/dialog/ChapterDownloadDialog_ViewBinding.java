/*
 * Connects ChapterDownloadDialog to its layout. The constructor finds the five download views by
 * id, keeps each in a field and routes its clicks to target.download. unbind detaches every
 * listener and drops the references. The constructor must run on the UI thread, and unbind can
 * succeed only once.
 */
package com.weltevik.writing.widgets.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltevik.writing.R;

public class ChapterDownloadDialog_ViewBinding implements Unbinder {
  private ChapterDownloadDialog target;

  private View view20;

  private View view50;

  private View view100;

  private View view200;

  private View viewAll;

  @UiThread
  public ChapterDownloadDialog_ViewBinding(final ChapterDownloadDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, naming the download method in its
    // message, so a layout without any one of the five views fails at bind time.
    view = Utils.findRequiredView(source, R.id.tv_download_20, "method 'download'");
    view20 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, which passes the
    // clicked view so download can tell the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.download(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download_50, "method 'download'");
    view50 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.download(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download_100, "method 'download'");
    view100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.download(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download_200, "method 'download'");
    view200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.download(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download_all, "method 'download'");
    viewAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.download(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target doubles as the bound flag: null means unbind already ran, so a second call fails here
    // instead of reaching the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener stops the views from keeping the dialog reachable through their
    // anonymous listeners.
    view20.setOnClickListener(null);
    view20 = null;
    view50.setOnClickListener(null);
    view50 = null;
    view100.setOnClickListener(null);
    view100 = null;
    view200.setOnClickListener(null);
    view200 = null;
    viewAll.setOnClickListener(null);
    viewAll = null;
  }
}
