/*
 * Attaches the folder list fragment's RecyclerView field to the view with id rv_image_folder_list
 * and detaches it again on unbind. findRequiredViewAsType throws if that view is missing or has
 * another type.
 */
package com.weltevik.writing.ui.image;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevik.writing.R;

public class ImageFolderListFragment_ViewBinding implements Unbinder {
  private ImageFolderListFragment target;

  @UiThread
  public ImageFolderListFragment_ViewBinding(ImageFolderListFragment target, View source) {
    this.target = target;

    target.mRvFolderList = Utils.findRequiredViewAsType(source, R.id.rv_image_folder_list, "field 'mRvFolderList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageFolderListFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvFolderList = null;
  }
}
