/*
 * A single-screen password lock. initViews reads type and from out of the starting Intent. submit
 * then either stores the typed password or checks it against the one held in UserPrefs, depending
 * on type. forget hands off to ForgetLockPwdActivity.
 */
package com.weltevik.writing.ui.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltevik.writing.R;
import com.weltevik.writing.base.BaseAppCompatActivity;
import com.weltevik.writing.local.UserPrefs;
import com.weltevik.writing.ui.MainActivity;

/**
 * The screen lock. Type 1 checks the stored password, any other type stores a new one. Opened
 * from the splash (from 2), a correct password goes on to the main screen.
 */
public class LockPwdActivity extends BaseAppCompatActivity {

    @BindView(R.id.et_lock_pwd)
    EditText mEtPwd;

    /**
     * Mode of the screen: 1 checks the password, any other value stores a new one.
     */
    private int type;
    /**
     * Caller code. Only 2 changes what a correct password does.
     */
    private int from;

    public static void start(Context context, int type, int from) {
        Intent intent = new Intent(context, LockPwdActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_lock_pwd;
    }

    @Override
    protected String getTitleText() {
        return "密码锁";
    }

    @Override
    protected void initViews() {
        // The defaults are type 1 and from 0. An Intent without extras therefore checks the
        // password and simply closes on success.
        type = getIntent().getIntExtra("type", 1);
        from = getIntent().getIntExtra("from", 0);
    }

    @OnClick(R.id.tv_lock_submit)
    public void submit() {
        String pwd = mEtPwd.getText().toString();
        // Empty input is rejected before either branch, so this screen never stores an empty
        // password.
        if (TextUtils.isEmpty(pwd)) {
            mEtPwd.setError("请输入密码");
        } else if (type != 1) {
            // Any type other than 1 saves the input as the new password and closes.
            // SettingActivity starts this screen with type 2.
            UserPrefs.setScreenPwd(pwd);
            finish();
        } else if (pwd.equals(UserPrefs.getScreenPwd())) {
            // Only from 2 goes on to MainActivity. For any other caller, finish simply returns to
            // the screen below.
            if (from == 2) {
                MainActivity.start(this);
            }
            finish();
        } else {
            // A wrong password leaves the screen open with an error on the field.
            mEtPwd.setError("密码错误");
        }
    }

    @OnClick(R.id.tv_lock_forget)
    public void forget() {
        ForgetLockPwdActivity.start(this);
    }
}
