/*
 * Asks the user to confirm, then writes the text of a RichEditText to a timestamped .txt file
 * under external storage. The constructor fixes the target File once. onConfirm subscribes an
 * Observable whose ExportOnSubscribe calls writeFile on an IO thread, and the result is reported
 * by toast on the main thread.
 */
package com.weltevik.writing.widgets.dialog;

import android.app.Activity;
import android.os.Environment;

import com.weltevik.writing.base.BaseAppCompatActivity;
import com.weltevik.writing.util.FileUtils;
import com.weltevik.writing.util.ToastUtils;
import com.weltevik.writing.widgets.dialog.base.MessageDialog;
import com.weltevik.writing.widgets.edit.RichEditText;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChapterExportDialog extends MessageDialog {

    private RichEditText editor;
    private File exportFile;
    private String fileName;

    public ChapterExportDialog(Activity activity, RichEditText editor) {
        super(activity);
        this.editor = editor;
        // The fourteen digits run from year down to second, so exports made at least a second
        // apart get different names.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        // The editor's tag must be set, because toString is called on it directly.
        fileName = "Yan4/export/" + editor.getTag().toString() + "-" + format.format(new Date()) + ".txt";
        exportFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), fileName);
        setTitle("章节文件导出");
        setMessage("该章节文件将会导出为您的存储卡下的" + fileName + "文件...");
    }

    @Override
    protected void onConfirm() {
        // activity must be a BaseAppCompatActivity for the lifecycle cast. The dialog is dismissed
        // at once, without waiting for the write to finish.
        Observable.create(ExportOnSubscribe.create(this))
                .compose(((BaseAppCompatActivity) activity).bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        ToastUtils.showShort("导出完成");
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("导出失败");
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
        dialog.dismiss();
    }

    void writeFile(Subscriber subscriber) {
        // Any earlier file at the path is deleted, and append is false, so the file holds only the
        // current text.
        FileUtils.deleteFile(exportFile);
        FileUtils.writeText(exportFile.getAbsolutePath(), editor.getText().toString(), false);
        // No item is emitted, only completion, which is why onNext does nothing.
        subscriber.onCompleted();
    }
}
