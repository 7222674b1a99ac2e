/*
 * ButterKnife view binding for HomeHotClickActivity: the constructor finds each of the seven
 * annotated views by id in the source view, checks its type and assigns it to the activity's
 * field. unbind sets them all back to null, so the activity no longer holds the views.
 */
package com.weltevik.writing.ui.home.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevik.writing.R;
import com.weltevik.writing.widgets.CommonRefreshLayout;
import com.weltevik.writing.widgets.EmptyRecyclerView;
import com.weltevik.writing.widgets.EmptyView;
import com.weltevik.writing.widgets.OriginalClassificationLayout;

public class HomeHotClickActivity_ViewBinding implements Unbinder {
  private HomeHotClickActivity target;

  @UiThread
  public HomeHotClickActivity_ViewBinding(HomeHotClickActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class; the quoted field name appears in that error.
    target.mClassificationLayout = Utils.findRequiredViewAsType(source, R.id.ocl_discover, "field 'mClassificationLayout'", OriginalClassificationLayout.class);
    target.mSlCls = Utils.findRequiredViewAsType(source, R.id.sl_discover_cls, "field 'mSlCls'", ScrollView.class);
    target.mRvMaleCls = Utils.findRequiredViewAsType(source, R.id.rv_discover_male_cls, "field 'mRvMaleCls'", RecyclerView.class);
    target.mRvFemaleCls = Utils.findRequiredViewAsType(source, R.id.rv_discover_female_cls, "field 'mRvFemaleCls'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_crl, "field 'mRefreshLayout'", CommonRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_rv, "field 'mRecyclerView'", EmptyRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHotClickActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here; a field added there needs a
    // matching line here.
    target.mClassificationLayout = null;
    target.mSlCls = null;
    target.mRvMaleCls = null;
    target.mRvFemaleCls = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.emptyView = null;
  }
}
