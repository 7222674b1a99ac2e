/*
 * Offers an app update, downloads the APK with an RxJava file call, compares MD5s of the app's and
 * the file's signatures from AppInfo, and starts the system installer. The left button drives two
 * steps: startDownload sets downloaded on success, and the next tap runs installApk. Progress
 * reaches reportProgress, which throttles it and posts updateProgress to the main thread. Any
 * dismissal unsubscribes a running download through cancelDownload. The static dispatch methods
 * let helper classes in this package reach the private handlers.
 */
package com.weltevik.writing.widgets.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.weltevik.writing.R;
import com.weltevik.writing.bean.resp.AppVersionData;
import com.weltevik.writing.local.AppUpdater;
import com.weltevik.writing.payment.platform.FileDownloadCall;
import com.weltevik.writing.util.AppInfo;
import com.weltevik.writing.util.FileUtils;
import com.weltevik.writing.util.HashUtil;
import com.weltevik.writing.util.Logger;
import com.weltevik.writing.util.ToastUtils;
import com.weltevik.writing.util.VibrateUtils;
import com.weltevik.writing.util.callback.ProgressInterceptor;
import com.weltevik.writing.util.callback.ProgressListener;
import com.weltevik.writing.widgets.DownloadProgressButton;
import com.weltevik.writing.widgets.dialog.base.BaseDialog;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DownloadApkDialog extends BaseDialog implements View.OnClickListener {
    private AppVersionData versionData;
    private TextView messageView;
    private DownloadProgressButton downloadButton;
    private CheckBox ignoreVersionBox;
    private TextView leftButton, rightButton;
    /**
     * Fixed target path update.apk in FileUtils.getDownloadDir; each download deletes and
     * recreates it, and installApk checks that it still exists.
     */
    private File apkFile;
    private Subscription subscription;
    private long lastUpdateTime = System.currentTimeMillis();
    /**
     * Set only by onCompleted and cleared by installApk when the file is gone; it decides whether
     * the left button downloads or installs.
     */
    private boolean downloaded = false;

    public DownloadApkDialog(Activity activity, AppVersionData versionData, boolean smallVersion) {
        super(activity);
        this.apkFile = new File(FileUtils.getDownloadDir(), "update.apk");
        this.versionData = versionData;

        // The view fields used here are assigned in initViews, so the base constructor must
        // already have called it. They have no field initializers, which would otherwise reset
        // them after super returns.
        String msg = "版本号：" + versionData.versionName +
                "\n大小：" + FileUtils.formatSize(versionData.apkSize) +
                "\n" + versionData.note;
        messageView.setText(msg);


        ignoreVersionBox.setVisibility(smallVersion ? View.VISIBLE : View.GONE);

        // With isForce == 1 the dialog cannot be cancelled, and the key listener turns a released
        // back key into a tap on the right button, which for forced updates only shows a toast and
        // vibrates.
        if (versionData.isForce == 1) {
            dialog.setCancelable(false);
            dialog.setOnKeyListener(KeyListener.create(this));
        }

        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Installed only for forced updates. It returns false so the key is not consumed; with
     * cancelable off, the back key still does not close the dialog.
     */
    private boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            rightButton.performClick();
        }
        return false;
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_dialog_download_apk;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        messageView = ((TextView) findView(R.id.tv_dialog_message));
        downloadButton = ((DownloadProgressButton) findView(R.id.dpb_apk_download));
        ignoreVersionBox = ((CheckBox) findView(R.id.cb_ignore_version));
        ignoreVersionBox.setOnCheckedChangeListener(CheckedChangeListener.create(this));
        leftButton = ((TextView) findView(R.id.tv_button_left));
        rightButton = (TextView) findView(R.id.tv_button_right);

        leftButton.setText("马上升级");
        rightButton.setText("下次再说");
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        // Any dismissal of the dialog runs cancelDownload, so a running download subscription ends
        // with the dialog.
        dialog.setOnDismissListener(DismissListener.create(this));
    }

    private void onIgnoreChecked(CompoundButton buttonView, boolean isChecked) {
        // Stores or clears the ignore flag for this versionCode each time the box changes; the box
        // is shown only when smallVersion is true.
        AppUpdater.setIgnoreVersion(versionData.versionCode, isChecked);
    }

    private void cancelDownload(DialogInterface dialog) {
        // The null and isUnsubscribed checks let this run on every dismissal, including when no
        // download was started or it already finished.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            Logger.log("取消订阅");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_button_left:
                // Stays disabled until onCompleted or onError re-enables it, or until nothing could
                // be started, so repeated taps cannot start parallel downloads.
                leftButton.setEnabled(false);
                if (downloaded) {
                    installApk();
                } else {
                    startDownload();
                }
                break;
            case R.id.tv_button_right:
                if (versionData.isForce != 1) {
                    dismissDelayed();
                } else {
                    ToastUtils.showShort("为防止冲突，需要更新才能继续使用");
                    VibrateUtils.vibrate2(activity);
                }
                break;
        }
    }

    private void startDownload() {
        if (versionData != null && !TextUtils.isEmpty(versionData.apkUrl)) {
            // Swaps the message and checkbox for the progress button before the request starts.
            hideDialog();
            // The interceptor feeds progress to this listener; reportProgress posts its UI work
            // with runOnUiThread, so it may be called off the main thread.
            final ProgressListener listener = DownloadProgressListener.create(this);
            final FileDownloadCall fileCall = new FileDownloadCall(versionData.apkUrl, new
                    ProgressInterceptor(listener));

            // The doOnNext step runs on an io scheduler before the hop to the main thread, and any
            // exception it throws, such as saveApk's signature failure, is delivered to onError
            // rather than onCompleted.
            subscription = fileCall.request()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .doOnNext(ResponseAction.create(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {
                            downloaded = true;
                            downloadButton.setCurrentText("下载完成，快点击安装吧");
                            downloadButton.setState(3);
                            leftButton.setText("安装");
                            leftButton.setEnabled(true);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // downloaded stays false, so the next tap on the relabelled button
                            // starts a fresh download into the same file.
                            downloadButton.setCurrentText("下载失败");
                            downloadButton.setState(3);
                            leftButton.setText("重新下载");
                            leftButton.setEnabled(true);
                        }

                        @Override
                        public void onNext(Object o) {
                        }
                    });
        } else {
            leftButton.setEnabled(true);
        }
    }

    private void hideDialog() {
        messageView.setVisibility(View.GONE);
        ignoreVersionBox.setVisibility(View.GONE);
        downloadButton.setVisibility(View.VISIBLE);
    }

    private void reportProgress(long soFarBytes, long totalBytes, boolean done) {
        // Throttle example: with lastUpdateTime at 1000 ms, a call at 1300 ms is dropped because
        // 300 < 400, and a call at 1450 ms passes and restarts the window.
        if (System.currentTimeMillis() - lastUpdateTime < 400) return;
        lastUpdateTime = System.currentTimeMillis();
        // Posts to the main thread because the download button may only be touched there.
        if (activity != null) {
            activity.runOnUiThread(ProgressUpdateRunnable.create(this, soFarBytes, totalBytes));
        }
    }

    private void updateProgress(long soFarBytes, long totalBytes) {
        downloadButton.setState(1);
        // The percent is a float: 5,000,000 of 20,000,000 bytes gives 0.25 * 100 = 25.0. State 1
        // is set again on every update.
        downloadButton.setProgressText("下载进度", soFarBytes / (float) totalBytes * 100);
    }

    private void saveApk(ResponseBody body) {
        if (body != null) {
            try {
                // Deleting and recreating gives writeBody an empty file; an IOException here is
                // only printed, and the write is still attempted.
                if (apkFile.exists()) apkFile.delete();
                apkFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            boolean saved = FileUtils.writeBody(apkFile.getAbsolutePath(), body);
            // 检验签名
            String mySignature = AppInfo.getSignature(activity);
            mySignature = HashUtil.md5(mySignature);
            String apkSignature = AppInfo.getApkSignature(apkFile.getAbsolutePath(), 65);
            apkSignature = HashUtil.md5(apkSignature);
            if (!TextUtils.equals(mySignature, apkSignature)) {
                if (apkFile.exists()) apkFile.delete();
                throw new IllegalStateException("安装包签名校验失败");
            }
            if (saved) Logger.log("下载成功");
        }
    }

    private void installApk() {
        // If the file is missing, for example after it was deleted by a failed signature check,
        // the left button is re-enabled to download it again.
        if (apkFile.exists()) {
            dismissDelayed();
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(activity, "com.weltevik.writing.provider",
                        apkFile);
                // Grants the URI to every activity that can handle the intent, since the installer
                // package is not known in advance.
                List<ResolveInfo> resInfoList = activity.getPackageManager()
                        .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    activity.grantUriPermission(packageName, contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse("file://" + apkFile.getAbsolutePath()), "application/vnd.android.package-archive");
            }
            activity.startActivity(intent);
        } else {
            downloaded = false;
            leftButton.setText("重新下载");
            leftButton.setEnabled(true);
        }
    }

    // Entry points used by the listener classes created in this dialog
    static void dispatchUpdateProgress(DownloadApkDialog target, long soFarBytes, long totalBytes) {
        target.updateProgress(soFarBytes, totalBytes);
    }

    /**
     * Like the other dispatch methods, it forwards its arguments unchanged so a helper in this
     * package can reach the private handler through a dialog reference.
     */
    static void dispatchReportProgress(DownloadApkDialog target, long soFarBytes, long totalBytes, boolean done) {
        target.reportProgress(soFarBytes, totalBytes, done);
    }

    static void dispatchDismiss(DownloadApkDialog target, DialogInterface dialog) {
        target.cancelDownload(dialog);
    }

    static void dispatchIgnoreChecked(DownloadApkDialog target, CompoundButton buttonView, boolean isChecked) {
        target.onIgnoreChecked(buttonView, isChecked);
    }

    static void dispatchResponse(DownloadApkDialog target, ResponseBody body) {
        target.saveApk(body);
    }

    /**
     * Returns onKey's result, so the key listener also leaves the event unconsumed.
     */
    static boolean dispatchKey(DownloadApkDialog target, DialogInterface dialog, int keyCode, KeyEvent event) {
        return target.onKey(dialog, keyCode, event);
    }
}
