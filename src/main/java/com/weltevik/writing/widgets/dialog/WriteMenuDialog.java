/*
 * Popup menu of editor actions for one chapter of a book: publish, preview, copy, find and
 * replace, naming, text import, export, sensitive-word check and share. Publishing runs as a
 * chain: writeUploadFile saves the chapter as JSON on the main thread, uploadChapter sends it on
 * an io thread, and handleUploadResult, back on the main thread, records success locally and may
 * post the chapter to the book's bar. The find and export dialogs are created on first use and
 * then reused.
 */
package com.weltevik.writing.widgets.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hitomi.cslibrary.CrazyShadow;
import com.weltevik.writing.R;
import com.weltevik.writing.payment.ApiSubscriber;
import com.weltevik.writing.forum.Chapter2PostRequest;
import com.weltevik.writing.api.request.UploadChapterCall;
import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.req.Chapter2PostReq;
import com.weltevik.writing.bean.req.UploadChapterReq;
import com.weltevik.writing.bean.resp.ChapterModifyData;
import com.weltevik.writing.bean.resp.UploadChapterData;
import com.weltevik.writing.dao.ChapterDao;
import com.weltevik.writing.dao.bean.Book;
import com.weltevik.writing.dao.bean.Chapter;
import com.weltevik.writing.data.EventBusHelper;
import com.weltevik.writing.ui.read.ReadActivity;
import com.weltevik.writing.ui.write.SharePreviewActivity;
import com.weltevik.writing.util.DensityUtils;
import com.weltevik.writing.util.FileUtils;
import com.weltevik.writing.util.ToastUtils;
import com.weltevik.writing.util.VibrateUtils;
import com.weltevik.writing.widgets.dialog.base.BasePopup;
import com.weltevik.writing.widgets.edit.RichEditText;

import java.io.File;
import java.io.IOException;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WriteMenuDialog extends BasePopup implements View.OnClickListener {
    private Book book;
    private Chapter chapter;
    private RichEditText editor;
    private ReplaceDialog findDialog;
    private ChapterExportDialog exportDialog;

    public WriteMenuDialog(Activity activity, Book book, Chapter chapter, RichEditText editor) {
        super(activity);
        this.book = book;
        this.chapter = chapter;
        this.editor = editor;
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_dialog_write_menu;
    }

    @Override
    protected void initViews() {
        contentView.findViewById(R.id.tv_write_menu_publish).setOnClickListener(this);
        contentView.findViewById(R.id.tv_write_menu_preview).setOnClickListener(this);
        contentView.findViewById(R.id.tv_write_menu_copy).setOnClickListener(this);
        contentView.findViewById(R.id.tv_write_menu_find).setOnClickListener(this);
        contentView.findViewById(R.id.tv_write_menu_naming).setOnClickListener(this);
        contentView.findViewById(R.id.tv_write_menu_import).setOnClickListener(this);
        contentView.findViewById(R.id.tv_write_menu_export).setOnClickListener(this);
        contentView.findViewById(R.id.tv_write_menu_sensitive).setOnClickListener(this);
        contentView.findViewById(R.id.tv_write_menu_share).setOnClickListener(this);

        // Shadow around the menu
        new CrazyShadow.Builder().setContext(activity)
                .setDirection(4096)
                .setShadowRadius(DensityUtils.dp2px(5.0F))
                .setCorner(DensityUtils.dp2px(5.0F))
                .setImpl("wrapper")
                .setBaseShadowColor(Color.parseColor("#C9C9C9"))
                .action(contentView.findViewById(R.id.ll_dialog_write_menu));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_write_menu_publish:
                publish();
                break;
            case R.id.tv_write_menu_preview:
                ReadActivity.start(activity, true, book, chapter.getChapter_num(), -1);
                break;
            case R.id.tv_write_menu_copy:
                editor.selectAll();
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("text", editor.getText()));
                ToastUtils.showShort("复制成功");
                break;
            case R.id.tv_write_menu_find:
                // Created on first use and reused for later openings on the same editor.
                if (findDialog == null) {
                    findDialog = new ReplaceDialog(activity, editor);
                }
                findDialog.show();
                break;
            case R.id.tv_write_menu_naming:
                new NamingDialog(activity).show();
                break;
            case R.id.tv_write_menu_import:
                // 通过系统的文件浏览器选择一个文件
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                // 过滤文件格式
                intent.setType("text/plain");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                try {
                    // The picked file comes back to the host activity's onActivityResult with
                    // request code 1. If no app handles the intent, a toast asks the user to
                    // install a file manager instead.
                    activity.startActivityForResult(
                            Intent.createChooser(intent, "请选择文件!"), 1);
                } catch (ActivityNotFoundException ex) {
                    ToastUtils.showShort("请安装文件管理器");
                }
                break;
            case R.id.tv_write_menu_export:
                // The chapter name is placed on the editor's tag just before the export dialog,
                // which holds the same editor, is shown.
                editor.setTag(chapter.getName());
                if (exportDialog == null) {
                    exportDialog = new ChapterExportDialog(activity, editor);
                }
                exportDialog.show();
                break;
            case R.id.tv_write_menu_sensitive:
                editor.checkSensitiveWords();
                break;
            case R.id.tv_write_menu_share:
                // The popup is dismissed before SharePreviewActivity starts with the book name,
                // chapter name and full editor text; dismiss() below still runs afterwards, as it
                // does for every entry.
                popupWindow.dismiss();
                SharePreviewActivity.start(activity, book.getName(), chapter.getName(), editor.getText().toString());
                break;
        }
        dismiss();
    }

    private void publish() {
        // Only books with isopen equal to 1 can publish; others get a toast and a vibration, and
        // no dialog opens.
        if (book.getIsopen() != 1) {
            ToastUtils.showShort("书籍还未公开哦，无法发布章节");
            VibrateUtils.vibrate2(activity);
        } else {
            // The post option is offered when the book has a bar number. Confirming starts the
            // upload, passing the option's checked state as syncCloud.
            PublishChapterDialog dialog = new PublishChapterDialog(activity, !TextUtils.isEmpty(book.getBarNum())) {
                @Override
                protected void onConfirm() {
                    super.onConfirm();
                    dismissDelayed();
                    syncToBar(isPostChecked());
                }
            };
            dialog.setMessage("确定要发布 " + chapter.getName() + " 这个章节么？");
            dialog.show();
        }
    }

    private void syncToBar(final boolean syncCloud) {
        // In RxJava 1 the subscribeOn nearest the source wins, so writeUploadFile runs on the main
        // thread, where the editor can be read. The first observeOn moves the upload to io, and
        // the second moves handleUploadResult, with its toasts and database writes, back to main.
        Observable.create(PublishOnSubscribe.create(this)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io())
                .flatMap(UploadFunc.getInstance()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(PublishResultFunc.create(this, syncCloud)).subscribe(new ApiSubscriber<Object>() {
            // Success needs no handling here because handleUploadResult already shows the toasts;
            // an error in any step of the chain ends in onError.
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort("同步到吧失败：" + e.getMessage());
            }
        });
    }

    final void writeUploadFile(Subscriber subscriber) {
        // The file is recreated on each publish. An IOException is only logged, and the write
        // below still runs.
        File file = new File(FileUtils.getDirectory(), "chapter_upload_info.txt");

        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        String article = editor.getText().toString();
        // The article is set on the chapter before serializing, so the JSON carries the current
        // editor text. Only the JSON says published: the editor's chapter stays a draft until the
        // server has it.
        chapter.setArticle(article);

        Gson gson = new Gson();
        JsonObject published = gson.toJsonTree(chapter).getAsJsonObject();
        // addProperty replaces any status member Gson wrote from the chapter, so the file carries
        // 1 whatever the chapter's own status is.
        published.addProperty("status", 1);
        String json = gson.toJson(published);
        FileUtils.writeText(file.getAbsolutePath(), json + "\n", false);
        // Exactly one value, the absolute path, is emitted before the stream completes, so the
        // upload runs once per publish.
        subscriber.onNext(file.getAbsolutePath());
        subscriber.onCompleted();
    }

    final static Observable uploadChapter(String path) {
        // A null path skips the network and yields a fresh HttpResult, which handleUploadResult
        // then judges like any other result.
        return path == null ? Observable.just(new HttpResult()) : new UploadChapterCall(new UploadChapterReq(path)).request();
    }

    final Observable handleUploadResult(boolean syncCloud, HttpResult data) {
        // Success means the response data is an UploadChapterData whose success list has at least
        // one entry; a null result, null data or an empty list all count as failure.
        if (data != null && data.data != null && ((UploadChapterData) data.data).success != null && ((UploadChapterData) data.data).success.size() > 0) {
            ToastUtils.showShort("发布成功");

            List<ChapterModifyData> success = ((UploadChapterData) data.data).success;
            // Only after the server accepts the chapter is its local status set to 1 and saved.
            // Then the returned modify records are stored and the chapter number is broadcast on
            // the event bus.
            chapter.setStatus(1);
            ChapterDao.updateChapter(chapter);
            ChapterDao.updateChapterModify(success);
            EventBusHelper.postMessage(chapter.getChapter_num());

            if (syncCloud) {
                // With syncCloud set, the chain continues into a Chapter2PostRequest built from
                // this chapter number, and its outcome reaches the subscriber in syncToBar.
                return new Chapter2PostRequest(new Chapter2PostReq(chapter.getChapter_num())).request();
            }
        } else {
            ToastUtils.showShort("发布失败：请确保书籍已公开并且同步至云端");
        }

        // Failure, or success without syncCloud, ends the chain with one empty HttpResult, so the
        // subscriber still gets a value and a completion.
        return Observable.just(new HttpResult());
    }

    public void showAt(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = contentView.getMeasuredWidth();
        int h = contentView.getMeasuredHeight();
        if (Build.VERSION.SDK_INT >= 21) {
            // Content is measured unshown at its natural size to get w. Then x = anchor width - w
            // places the popup's right edge at the anchor's right edge: a 300 px popup under a 48
            // px anchor gets x = -252. The y offset lifts the popup by the anchor's bottom
            // padding, and the overload that takes a gravity is used on API 21 and above.
            popupWindow.showAsDropDown(anchor, -w + anchor.getWidth(), 0 - anchor.getPaddingBottom(), Gravity.BOTTOM);
        } else {
            popupWindow.showAsDropDown(anchor, -w + anchor.getWidth(), 0 - anchor.getPaddingBottom());
        }
    }
}
