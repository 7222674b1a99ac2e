/*
 * Asks the server whether a newer app version exists. Depending on the reply, it shows a download
 * dialog, shows an up-to-date toast, or moves on to a hot-patch query through SophixManager.
 * Per-version ignore flags live in SpUtils under keys built from the version code, and
 * checkVersion reads them to decide whether an optional update is offered.
 */
package com.weltevik.writing.local;

import com.taobao.sophix.SophixManager;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.weltevik.writing.App;
import com.weltevik.writing.payment.ApiSubscriber;
import com.weltevik.writing.bean.resp.AppVersionData;
import com.weltevik.writing.util.AppInfo;
import com.weltevik.writing.util.Logger;
import com.weltevik.writing.util.SpUtils;
import com.weltevik.writing.util.ToastUtils;
import com.weltevik.writing.widgets.dialog.DownloadApkDialog;

/**
 * Description: App更新任务
 */

public class AppUpdater {

    //检查更新
    public void checkVersion(final RxAppCompatActivity activity, final
    int manual) {
        int currentVc = AppInfo.getVersionCode(App.getInstance());// 当前app的版本号
        // A version code below 1 ends the check before any request is made, so no dialog or patch
        // query follows.
        if (currentVc < 1) {
            return;
        }

        new com.weltevik.writing.payment.request
                .AppVersionCall(currentVc).bind(activity)
                .request()
                .subscribe(new ApiSubscriber<AppVersionData>() {
                    @Override
                    public void onSuccess(AppVersionData appVersionData) {
                        if (appVersionData != null) {
                            /**
                             *  isForce==1，强制更新
                             *  isVersionIgnored(appVersionData.versionCode),忽略这个版本
                             * manual==1,手动触发更新
                             */

                            //强制更新和手动更新 必更
                            if (appVersionData.isForce == 1 ||
                                    !isVersionIgnored(appVersionData.versionCode) || manual == 1) {
                                // The third argument is true only for an optional update, one that
                                // is neither forced nor manual; for example, isForce 0 with manual
                                // 0 passes true, while isForce 1 passes false.
                                new DownloadApkDialog(activity, appVersionData,
                                        !(appVersionData.isForce == 1 ||
                                                manual == 1)).show();
                            }
                            //其余发布 可以忽略
                            else {
                                // Reached only when the update is optional, the check is automatic
                                // and the version was marked ignored, so the patch query runs
                                // instead of the dialog.
                                startPatchQuery();
                            }
                        }
                        //不用更新
                        else {
                            // A manual check reports that the app is already current, while an
                            // automatic check moves straight to the patch query.
                            if (manual == 1) {
                                ToastUtils.showShort("该版本已经是最新的啦");
                            } else {
                                startPatchQuery();
                            }
                        }
                    }

                    // Failures end the flow here, with no dialog, toast or patch query.
                    @Override
                    public void onError(Throwable t) {
                    }
                });
    }

    // 忽略不再提醒(只是针对自愿更新）
    public static void setIgnoreVersion(int versionCode, boolean ignore) {
        // The key is ignore_version_ plus the code, for example ignore_version_42, so each version
        // keeps its own flag.
        SpUtils.getInstance().putBoolean("ignore_version_" + versionCode, ignore);
    }

    // 是否忽略
    public static boolean isVersionIgnored(int versionCode) {
        // Versions with no stored flag read false, so an optional update is offered until its
        // version is marked ignored.
        return SpUtils.getInstance().getBoolean("ignore_version_" + versionCode, false);
    }


    /**
     * Runs only on paths where neither the update dialog nor the up-to-date toast is shown.
     */
    private void startPatchQuery() {
        Logger.info("查询补丁");
        SophixManager.getInstance().queryAndLoadNewPatch();
    }

}
