/*
 * Previews a chapter and shares it as an image. start passes the book name, chapter name and
 * chapter text as extras, and initViews shows them in the preview layout. share runs
 * SharePreviewLoadOnSubscribe on an io thread and hands the emitted string to a ShareDialog on the
 * main thread. The subscription is kept so onDestroy can cancel it. captureToFile saves the
 * preview layout to a timestamped .jpg and emits whatever ViewUtils.saveViewAsImage returns.
 */
package com.weltevik.writing.ui.write;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltevik.writing.R;
import com.weltevik.writing.base.BaseSwipeBackActivity;
import com.weltevik.writing.util.ClickUtils;
import com.weltevik.writing.util.FileUtils;
import com.weltevik.writing.util.ToastUtils;
import com.weltevik.writing.util.ViewUtils;
import com.weltevik.writing.widgets.dialog.ShareDialog;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 分享预览
 */
public class SharePreviewActivity extends BaseSwipeBackActivity {

  /**
   * Created on the first successful share and reused by later ones.
   */
  private ShareDialog shareDialog;
  /**
   * Holds the latest share request; each share replaces it, and onDestroy unsubscribes it.
   */
  private Subscription mShareSubscription;

  @BindView(R.id.ll_share_preview) LinearLayout mLLPreview;
  @BindView(R.id.tv_share_content) TextView mTvContent;
  @BindView(R.id.tv_share_chapter_name) TextView mTvChapter;

  private String bookName, chapterName, chapterContent;

  /**
   * The extra keys must match the ones initViews reads.
   */
  public static void start(Context context, String bookName, String chapterName, String chapterContent) {
    Intent intent = new Intent(context, SharePreviewActivity.class);
    intent.putExtra("book_name", bookName);
    intent.putExtra("chapter_name", chapterName);
    intent.putExtra("chapter_content", chapterContent);
    context.startActivity(intent);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_write_share_preview;
  }

  @Override protected String getTitleText() {
    return "预览";
  }

  @Override protected void initViews() {
    bookName = getIntent().getStringExtra("book_name");
    chapterName = getIntent().getStringExtra("chapter_name");
    chapterContent = getIntent().getStringExtra("chapter_content");

    mTvContent.setText(chapterContent);
    // With book "A" and chapter "Ch1" the header reads "《A》 Ch1"; a missing extra is joined in as
    // the text "null".
    mTvChapter.setText("《" + bookName + "》 " + chapterName);
  }

  @OnClick(R.id.tv_preview_share) public void share() {
    if (ClickUtils.isValidClick()) {
      mShareSubscription = Observable.<String>create(SharePreviewLoadOnSubscribe.create(this)).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Subscriber<String>() {
            @Override public void onNext(String value) {
              this.showShareDialog(value);
            }

            @Override public void onStart() {
              // The loading indicator appears when subscribe is called, before the capture starts.
              super.onStart();
              showLoading();
            }

            // Loading is not dismissed here; showShareDialog or onError does that.
            @Override public void onCompleted() {
            }

            @Override public void onError(Throwable e) {
              dismissLoading();
              ToastUtils.showShort("分享失败");
            }

            public void showShareDialog(String imgPath) {
              if (shareDialog == null) {
                shareDialog = new ShareDialog(SharePreviewActivity.this);
              }
              // The emitted string is passed to the dialog as its share link.
              shareDialog.setShareLink(imgPath);
              shareDialog.show();
              dismissLoading();
            }
          });

    }
  }

  @Override protected void onDestroy() {
    // Unsubscribing before destruction stops a late result from opening the dialog on a finished
    // activity.
    if (mShareSubscription != null) {
      mShareSubscription.unsubscribe();
    }
    super.onDestroy();
  }

  void captureToFile(Subscriber observer) {
    // Files are named by the current time in milliseconds, as <directory>/<millis>.jpg.
    String filePath = FileUtils.getDirectory() + "/" + System.currentTimeMillis() + ".jpg";
    // Emits exactly one value, then completes; onError is not called here.
    observer.onNext(ViewUtils.saveViewAsImage(mLLPreview, filePath));
    observer.onCompleted();
  }
}
