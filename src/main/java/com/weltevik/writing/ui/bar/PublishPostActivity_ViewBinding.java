package com.weltevik.writing.ui.bar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltevik.writing.R;
import com.weltevik.writing.widgets.comment.FaceLayout;

/**
 * Binds PublishPostActivity's views; the face button and the add-picture label call
 * toggleFacePanel() and addImages().
 */
public class PublishPostActivity_ViewBinding implements Unbinder {
  private PublishPostActivity target;

  private View faceView;
  private View imageView;

  @UiThread
  public PublishPostActivity_ViewBinding(final PublishPostActivity target, View source) {
    this.target = target;

    View view;
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_post_publish_title, "field 'mEtTitle'", EditText.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_post_publish_content, "field 'mEtContent'", EditText.class);
    target.mRvImages = Utils.findRequiredViewAsType(source, R.id.rv_post_publish_images, "field 'mRvImages'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_post_publish_face, "field 'mIvFace' and method 'toggleFacePanel'");
    target.mIvFace = Utils.castView(view, R.id.iv_post_publish_face, "field 'mIvFace'", ImageView.class);
    faceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleFacePanel();
      }
    });
    target.mFaceLayout = Utils.findRequiredViewAsType(source, R.id.fl_post_publish_face, "field 'mFaceLayout'", FaceLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_post_publish_image, "method 'addImages'");
    imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addImages();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishPostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtTitle = null;
    target.mEtContent = null;
    target.mRvImages = null;
    target.mIvFace = null;
    target.mFaceLayout = null;

    faceView.setOnClickListener(null);
    faceView = null;
    imageView.setOnClickListener(null);
    imageView = null;
  }
}
