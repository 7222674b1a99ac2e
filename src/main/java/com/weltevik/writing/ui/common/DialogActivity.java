/*
 * A full-screen, dimmed, dialog-style activity that makes the user log in again. start() adds
 * FLAG_ACTIVITY_NEW_TASK so it can be launched from a context that is not an activity. Back is
 * ignored, so the only way out is the confirm button, which wipes the stored and in-memory
 * session, opens login and finishes every activity on the stack.
 */
package com.weltevik.writing.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltevik.writing.R;
import com.weltevik.writing.base.ActivityStack;
import com.weltevik.writing.local.UserPrefs;
import com.weltevik.writing.ui.mine.LoginActivity;
import com.weltevik.writing.util.SessionManager;

public class DialogActivity extends AppCompatActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, DialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_token_invalid);

        // Binding must come after setContentView so that the confirm button exists to attach to.
        ButterKnife.bind(this);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;

        // 全屏，背景变暗
        attributes.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // 居中显示
        attributes.gravity = Gravity.CENTER;
        attributes.horizontalMargin = 300.0F;
        // 背景变暗
        attributes.dimAmount = 0.6F;
        // Changes to the attributes take effect only once they are set back on the window.
        window.setAttributes(attributes);
    }

    @OnClick(R.id.tv_button_confirm)
    public void confirm() {
        UserPrefs.clearSession();
        SessionManager.getInstance().clear();
        finish();
        // Both session stores are cleared before login opens, so login starts with no user held.
        LoginActivity.start(this, true);
        ActivityStack.getInstance().finishAll();
    }

    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }
}
