/*
 * Shows a single password field with two actions. forget opens ForgetPwdActivity, and submit
 * requires a non-empty password and then closes this screen. Both handlers return early when
 * ClickUtils.isValidClick refuses the tap.
 */
package com.weltevik.writing.ui.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltevik.writing.R;
import com.weltevik.writing.base.BaseSwipeBackActivity;
import com.weltevik.writing.util.ClickUtils;

public class ForgetLockPwdActivity extends BaseSwipeBackActivity {

    @BindView(R.id.et_login_pwd)
    EditText mEtPwd;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ForgetLockPwdActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_forget_lock_pwd;
    }

    @Override
    protected String getTitleText() {
        return "重置密码锁";
    }

    @Override
    protected void initViews() {

    }

    @OnClick(R.id.tv_forget_pwd)
    public void forget() {
        if (!ClickUtils.isValidClick()) return;

        // This screen is not finished here, so it stays below ForgetPwdActivity and reappears when
        // that screen closes without opening another.
        ForgetPwdActivity.start(this);
    }

    @OnClick(R.id.tv_submit)
    public void submit() {
        if (!ClickUtils.isValidClick()) return;

        // Only emptiness is checked. Any non-empty entry just closes the screen.
        if (TextUtils.isEmpty(mEtPwd.getText().toString())){
            mEtPwd.setError("请输入登录密码");
        } else {
            finish();
        }
    }
}
