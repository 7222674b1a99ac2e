/*
 * Binds ReadCatalogActivity's sort icon, catalog list and download button. The two buttons get
 * debounced listeners that call sort() and download(), and their views are kept here so unbind can
 * remove those listeners after nulling the activity's three fields. Unbinding twice throws
 * IllegalStateException.
 */
package com.weltevik.writing.ui.read;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltevik.writing.R;

public class ReadCatalogActivity_ViewBinding implements Unbinder {
  private ReadCatalogActivity target;

  private View viewSort;

  private View viewDownload;

  @UiThread
  public ReadCatalogActivity_ViewBinding(ReadCatalogActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_read_catalog_sort, "field 'mIvSort' and method 'sort'");
    target.mIvSort = Utils.castView(view, R.id.iv_read_catalog_sort, "field 'mIvSort'", ImageView.class);
    viewSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sort();
      }
    });
    // The list is only stored; no click listener is set on it here.
    target.mRvCatalog = Utils.findRequiredViewAsType(source, R.id.rv_read_catalog, "field 'mRvCatalog'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_read_catalog_download, "field 'mTvDownload' and method 'download'");
    target.mTvDownload = Utils.castView(view, R.id.tv_read_catalog_download, "field 'mTvDownload'", TextView.class);
    viewDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.download();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadCatalogActivity target = this.target;
    // A null target marks an earlier unbind. The check stops the second call before it
    // dereferences the already-nulled viewSort.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvSort = null;
    target.mRvCatalog = null;
    target.mTvDownload = null;

    viewSort.setOnClickListener(null);
    viewSort = null;
    viewDownload.setOnClickListener(null);
    viewDownload = null;
  }
}
