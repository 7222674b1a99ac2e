/*
 * Signs up by phone number. sendVCode checks the number, asks the server for a code and starts a
 * resend countdown; register validates both inputs, sends number and code, and on success passes
 * the new uid to RegisterInfoActivity and closes. The send button is the shared state: disabled
 * while a send or countdown runs, re-enabled on send failure or when the countdown completes.
 */
package com.weltevik.writing.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltevik.writing.R;
import com.weltevik.writing.auth.RegisterRequest;
import com.weltevik.writing.auth.VerificationCodeRequest;
import com.weltevik.writing.base.BaseAppCompatActivity;
import com.weltevik.writing.bean.req.RegisterReq;
import com.weltevik.writing.bean.req.VCodeReq;
import com.weltevik.writing.bean.resp.RegisterData;
import com.weltevik.writing.payment.ApiSubscriber;
import com.weltevik.writing.support.CountdownObservables;
import com.weltevik.writing.util.KeyboardUtils;
import com.weltevik.writing.util.NumberUtils;
import com.weltevik.writing.util.StatusBarUtils;
import com.weltevik.writing.util.ToastUtils;
import com.weltevik.writing.util.ViewUtils;

import rx.Subscriber;

/**
 * 注册：手机号 + 验证码，成功后到 RegisterInfoActivity 填写资料
 */

public class RegisterActivity extends BaseAppCompatActivity {

    @BindView(R.id.ll_register_head)
    LinearLayout mLLHead;

    @BindView(R.id.et_reg_phone)
    EditText mEtPhone;
    @BindView(R.id.et_reg_vcode)
    EditText mEtVcode;
    @BindView(R.id.tv_reg_send_vcode)
    TextView mTvSendVCode;

    public static void start(Context context) {
        Intent starter = new Intent(context, RegisterActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        // Turns off the base class's tint and sets the bar color directly.
        tintStatusBar = false;
        StatusBarUtils.setColor(this, 0x33333333);
        return R.layout.activity_register;
    }

    @Override
    protected void initViews() {
        ViewUtils.setStatusBarMargin(this, mLLHead);
    }

    /**
     * Same send flow as the forget-password screen, with request type 0 (sign-up).
     */
    @OnClick(R.id.tv_reg_send_vcode)
    public void sendVCode() {
        // The number is checked before any request; the button is disabled only once it passes, so
        // a bad number can be corrected and retried at once.
        if (!NumberUtils.isMobile(mEtPhone.getText().toString())) {
            mEtPhone.setError("手机号格式不正确");
        } else {
            // Disabled before the request so a second tap cannot send another code; success leaves
            // it disabled for the countdown.
            mTvSendVCode.setEnabled(false);
            showLoading();
            new VerificationCodeRequest(new VCodeReq(mEtPhone.getText().toString()))
                    .bind(RegisterActivity.this)
                    .request()
                    .subscribe(new ApiSubscriber<String>() {
                        @Override
                        public void onSuccess(String s) {
                            ToastUtils.showShort("发送成功");
                            setVisible(ButterKnife.findById(RegisterActivity.this, R.id.tv_reg_vcode_tips));
                            // The countdown starts only after the server confirms; on failure the
                            // button is re-enabled instead.
                            startCountdown();
                            dismissLoading();
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            ToastUtils.showShort("验证码发送失败：" + e.getMessage());
                            dismissLoading();
                            mTvSendVCode.setEnabled(true);
                        }
                    });
        }
    }

    @OnClick(R.id.tv_reg_next)
    public void register() {
        if (!validateInputs())
            return;

        KeyboardUtils.hideKeyboard(this);
        showLoading();
        new RegisterRequest(new RegisterReq(mEtPhone.getText().toString(), mEtVcode.getText().toString()))
                .bind(this)
                .request()
                .subscribe(new ApiSubscriber<RegisterData>() {
                    @Override
                    public void onSuccess(RegisterData data) {
                        dismissLoading();
                        // The new uid goes on to the profile screen, which logs in when done.
                        if (data != null) {
                            RegisterInfoActivity.start(RegisterActivity.this.context, data.uid);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        dismissLoading();
                        ToastUtils.showShort("注册失败：" + e.getMessage());
                    }
                });
    }

    /**
     * Only the first failing field gets an error.
     */
    private boolean validateInputs() {
        // Example: an empty phone gets the empty-field error, not the format error; a valid phone
        // with an empty code marks only the code field.
        boolean inputs = false;
        if (mEtPhone.getText().length() < 1) {
            mEtPhone.setError("手机号不能为空");
        } else if (!NumberUtils.isMobile(mEtPhone.getText().toString())) {
            mEtPhone.setError("手机号格式不正确");
        } else if (mEtVcode.getText().length() < 1) {
            mEtVcode.setError("请输入验证码");
        } else {
            inputs = true;
        }
        return inputs;
    }

    /**
     * A 60-step countdown bound to this screen's lifecycle. The button stays disabled until
     * onCompleted.
     */
    private void startCountdown() {
        // bindToLifecycle ends the countdown once the screen is destroyed, so its callbacks stop
        // updating the button.
        CountdownObservables.countdown(60).compose(this.<Integer>bindToLifecycle()).subscribe(new Subscriber<Integer>() {

            @Override
            public void onCompleted() {
                // Completion restores the button and replaces the counter text with the plain
                // resend label.
                mTvSendVCode.setEnabled(true);
                mTvSendVCode.setText(getString(R.string.reg_resend_vcode));
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {
                // Each emitted count is filled into the reg_resend_vcode_cut_time format and
                // replaces the button text.
                mTvSendVCode.setText(String.format(getString(R.string.reg_resend_vcode_cut_time), integer));
            }
        });
    }
}
