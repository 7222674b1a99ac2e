/*
 * A notice screen that clears the session on a background thread as soon as its views are set up.
 * Restart relaunches the app's launch activity in a fresh task and then ends the process. Feedback
 * opens a fixed page in BrowserActivity.
 */
package com.weltevik.writing.ui.common;

import android.content.Intent;

import butterknife.OnClick;

import com.weltevik.writing.R;
import com.weltevik.writing.base.BaseAppCompatActivity;
import com.weltevik.writing.util.SessionManager;

public class CrashActivity extends BaseAppCompatActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_crash;
    }

    @Override
    protected String getTitleText() {
        return "提示信息";
    }

    static void clearSession() {
        SessionManager.getInstance().clear();
    }

    @Override
    protected void initViews() {
        new Thread(CrashLogRunnable.getInstance()).start();
    }

    @OnClick(R.id.tv_restart)
    public void restart() {
        Intent intent = getApplication().getPackageManager()
                .getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
        // Ends the whole process, not just this screen, once the launch request has been sent.
        System.exit(0);
    }

    @OnClick(R.id.tv_feedback)
    public void feedback() {
        BrowserActivity.start(this, "https://jq.qq.com/?_wv=1027&k=YOUR_GROUP_KEY");
    }
}
