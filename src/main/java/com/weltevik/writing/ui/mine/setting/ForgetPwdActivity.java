/*
 * Resets the password for a phone number. The user requests a code, then enters the code and the
 * new password twice. complete validates all the fields and sends the phone, code and password in
 * one UpdatePasswordRequest. If the response holds LoginData, the token and user id are stored in
 * UserPrefs, MainActivity opens and this screen finishes. sendVCode and startCountdown share the
 * send button's enabled state, as in BindPhoneActivity.
 */
package com.weltevik.writing.ui.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltevik.writing.R;
import com.weltevik.writing.payment.ApiSubscriber;
import com.weltevik.writing.auth.UpdatePasswordRequest;
import com.weltevik.writing.auth.VerificationCodeRequest;
import com.weltevik.writing.base.BaseAppCompatActivity;
import com.weltevik.writing.bean.req.UpdatePwdReq;
import com.weltevik.writing.bean.req.VCodeReq;
import com.weltevik.writing.bean.resp.LoginData;
import com.weltevik.writing.local.UserPrefs;
import com.weltevik.writing.support.CountdownObservables;
import com.weltevik.writing.util.KeyboardUtils;
import com.weltevik.writing.util.NumberUtils;
import com.weltevik.writing.util.StatusBarUtils;
import com.weltevik.writing.util.ToastUtils;
import com.weltevik.writing.util.ViewUtils;
import com.weltevik.writing.ui.MainActivity;

import rx.Subscriber;

/**
 * 找回密码
 */

public class ForgetPwdActivity extends BaseAppCompatActivity {

    @BindView(R.id.ll_forget_head)
    LinearLayout mLLHead;

    @BindView(R.id.et_forget_phone)
    EditText mEtPhone;
    @BindView(R.id.et_forget_vcode)
    EditText mEtVcode;
    @BindView(R.id.et_forget_pwd)
    EditText mEtPwd;
    @BindView(R.id.et_forget_new_pwd)
    EditText mEtNewPwd;
    @BindView(R.id.tv_forget_send_vcode)
    TextView mTvSendVCode;

    public static void start(Context context) {
        Intent starter = new Intent(context, ForgetPwdActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        // The base class's tintStatusBar flag is turned off and a translucent dark gray (alpha
        // 0x33) is applied directly. Both run on every getLayoutId call.
        tintStatusBar = false;
        StatusBarUtils.setColor(this, 0x33333333);
        return R.layout.activity_login_forget_pwd;
    }

    @Override
    protected void initViews() {
        ViewUtils.setStatusBarMargin(this, mLLHead);
    }

    @OnClick(R.id.tv_forget_send_vcode)
    public void sendVCode() {
        // This path checks only isMobile. It does not go through validateInputs or
        // ClickUtils.isValidClick.
        if (!NumberUtils.isMobile(mEtPhone.getText().toString())) {
            mEtPhone.setError("手机号格式不正确");
        } else {
            // The button stays disabled until onFailure re-enables it, or until the countdown
            // started in onSuccess completes.
            mTvSendVCode.setEnabled(false);
            showLoading();
            new VerificationCodeRequest(new VCodeReq(mEtPhone.getText().toString(), 1))
                    .bind(ForgetPwdActivity.this)
                    .request()
                    .subscribe(new ApiSubscriber<String>() {
                        @Override
                        public void onSuccess(String s) {
                            ToastUtils.showShort("发送成功");
                            // The tips view is found by id across the whole activity and shown
                            // only after a successful send.
                            setVisible(ButterKnife.findById(ForgetPwdActivity.this, R.id.tv_reg_vcode_tips));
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

    @OnClick(R.id.tv_forget_complete)
    public void complete() {
        // validateInputs has already set an error on the first bad field, so this just returns.
        if (!validateInputs())
            return;

        // The keyboard is hidden before the request so that the toast or the next screen is not
        // covered.
        KeyboardUtils.hideKeyboard(this);
        // Only the value from mEtPwd is sent, in the fourth slot, next to a null third argument.
        // The confirm field is used only for the match check in validateInputs.
        new UpdatePasswordRequest(new UpdatePwdReq(mEtPhone.getText().toString(), mEtVcode.getText().toString(), null, mEtPwd.getText().toString()))
                .bind(this)
                .request()
                .subscribe(new ApiSubscriber<LoginData>() {
                    @Override
                    public void onSuccess(LoginData data) {
                        // A successful response with null data does nothing: there is no toast,
                        // and the screen stays open.
                        if (data != null) {
                            // The token and id are stored before MainActivity starts, so the new
                            // screen reads the updated user.
                            UserPrefs.setUserToken(data.token);
                            UserPrefs.setUserId(data.uid);

                            MainActivity.start(ForgetPwdActivity.this.context);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showShort("验证失败：" + e.getMessage());
                    }
                });
    }

    /**
     * Checks run top to bottom, and only the first failing field gets an error. The phone check
     * rejects an empty entry or one that is not 11 characters long; unlike sendVCode, it does not
     * call isMobile.
     */
    private boolean validateInputs() {
        // Example: a 10-character phone such as "1380013800" stops at the length-11 check, so the
        // later fields are not checked or flagged.
        boolean inputs = false;
        if (mEtPhone.getText().length() < 1){
            mEtPhone.setError("手机号不能为空");
        } else if (mEtPhone.getText().length() != 11){
            mEtPhone.setError("手机号必须为11位");
        } else if (mEtVcode.getText().length() < 1){
            mEtVcode.setError("请输入验证码");
        } else if (mEtPwd.getText().length() < 1){
            mEtPwd.setError("请输入密码");
        } else if (mEtNewPwd.getText().length() < 1){
            mEtNewPwd.setError("请输入确认密码");
        } else if (!TextUtils.equals(mEtPwd.getText(), mEtNewPwd.getText())){
            mEtNewPwd.setError("两次密码不一致");
        } else {
            inputs = true;
        }
        return inputs;
    }

    private void startCountdown() {
        // This works the same as BindPhoneActivity's countdown. It is tied to the activity's
        // lifecycle, and the button re-enables on completion.
        CountdownObservables.countdown(60).compose(this.<Integer>bindToLifecycle()).subscribe(new Subscriber<Integer>() {

            @Override
            public void onCompleted() {
                mTvSendVCode.setEnabled(true);
                mTvSendVCode.setText(getString(R.string.reg_resend_vcode));
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {
                // Each tick's Integer is formatted into the resend label, for example 15 puts 15
                // into the countdown text.
                mTvSendVCode.setText(String.format(getString(R.string.reg_resend_vcode_cut_time), integer));
            }
        });
    }
}
