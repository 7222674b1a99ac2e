/*
 * Shows a form where the user enters a phone number, requests a verification code for it, and then
 * submits the number with the code. The screen is opened through start(), and the caller gets
 * RESULT_OK only after the bind succeeds and the confirmation dialog goes away. getVCode validates
 * the number and disables the send button while the request runs. A successful send starts a
 * 60-tick countdown that re-enables the button; a failed send re-enables it at once. bindPhone
 * validates both fields and sends them together.
 */
package com.weltevik.writing.ui.mine.setting;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltevik.writing.R;
import com.weltevik.writing.payment.ApiSubscriber;
import com.weltevik.writing.auth.BindPhoneRequest;
import com.weltevik.writing.auth.VerificationCodeRequest;
import com.weltevik.writing.base.BaseSwipeBackActivity;
import com.weltevik.writing.bean.req.BindPhoneReq;
import com.weltevik.writing.bean.req.VCodeReq;
import com.weltevik.writing.support.CountdownObservables;
import com.weltevik.writing.util.ClickUtils;
import com.weltevik.writing.util.NumberUtils;
import com.weltevik.writing.util.ToastUtils;
import com.weltevik.writing.widgets.dialog.BindPhoneDialog;

import rx.Subscriber;

public class BindPhoneActivity extends BaseSwipeBackActivity {

    @BindView(R.id.et_bind_phone)
    EditText mEtPhone;
    @BindView(R.id.er_bind_vcode)
    EditText mEtVCode;
    @BindView(R.id.tv_bind_get_vcode)
    TextView mTvSendVCode;

    /**
     * startActivityForResult is used so that the caller's requestCode comes back with the
     * RESULT_OK set in bindPhone's success path.
     */
    public static void start(Activity context, int requestCode) {
        context.startActivityForResult(new Intent(context, BindPhoneActivity.class), requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_bind_phone;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.change_bind_phone);
    }

    @Override
    protected void initViews() {

    }

    @OnClick(R.id.tv_bind_get_vcode)
    public void getVCode() {
        // An invalid number only sets an error on the field. No request is sent, and the send
        // button stays enabled.
        if (!NumberUtils.isMobile(mEtPhone.getText().toString())) {
            mEtPhone.setError("手机号格式不正确");
        } else {
            // The button is disabled before the request so it cannot be tapped again while a send
            // is pending or during the countdown. It is re-enabled in onFailure, or when the
            // countdown completes after onSuccess.
            mTvSendVCode.setEnabled(false);
            showLoading();
            new VerificationCodeRequest(new VCodeReq(mEtPhone.getText().toString(), 2))
                    .bind(BindPhoneActivity.this)
                    .request()
                    .subscribe(new ApiSubscriber<String>() {
                        @Override
                        public void onSuccess(String s) {
                            ToastUtils.showShort("发送成功");
                            // The tips view is looked up by id across the whole activity, not
                            // through a bound field, and is made visible only after a send
                            // succeeds.
                            setVisible(ButterKnife.findById(BindPhoneActivity.this, R.id.tv_reg_vcode_tips));
                            // The countdown, not this callback, is what re-enables the send button
                            // after a successful send.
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

    @OnClick(R.id.tv_bind_phone)
    public void bindPhone() {
        // Taps refused by ClickUtils.isValidClick() are dropped before validation, so they show no
        // field error either.
        if (!ClickUtils.isValidClick()) return;

        if (!NumberUtils.isMobile(mEtPhone.getText().toString())) {
            mEtPhone.setError("手机号格式不正确");
        } else if (TextUtils.isEmpty(mEtVCode.getText().toString())) {
            mEtVCode.setError("验证码不能为空");
        } else {
            // Both values are sent as typed, without trimming. By this point the phone has passed
            // isMobile and the code field is not empty.
            BindPhoneRequest request = new BindPhoneRequest(new BindPhoneReq(mEtPhone.getText().toString(), mEtVCode.getText().toString()));
            request.bind(BindPhoneActivity.this)
                    .request()
                    .subscribe(new ApiSubscriber<Object>() {
                        @Override
                        public void onSuccess(Object respData) {
                            // The anonymous subclass overrides dismissDelayed, so the result and
                            // finish happen when the dialog dismisses, not when the response
                            // arrives.
                            BindPhoneDialog dialog = new BindPhoneDialog(BindPhoneActivity.this) {
                                @Override
                                public void dismissDelayed() {
                                    super.dismissDelayed();
                                    // The result is set before finish() so the caller's
                                    // onActivityResult sees RESULT_OK. Leaving any other way keeps
                                    // Android's default, RESULT_CANCELED.
                                    BindPhoneActivity.this.setResult(Activity.RESULT_OK);
                                    BindPhoneActivity.this.finish();
                                }
                            };
                            dialog.show();
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            // Both fields keep their text, so the user can retry. No loading
                            // indicator was shown on this path, so there is nothing to dismiss.
                            ToastUtils.showShort("绑定失败：" + e.getMessage());
                        }
                    });
        }
    }

    private void startCountdown() {
        // Each Integer from the countdown is written into the button label. bindToLifecycle ties
        // the subscription to this activity's lifecycle.
        CountdownObservables.countdown(60).compose(this.<Integer>bindToLifecycle()).subscribe(new Subscriber<Integer>() {

            @Override
            public void onCompleted() {
                // The button becomes tappable again and shows the plain resend text once the
                // countdown completes.
                mTvSendVCode.setEnabled(true);
                mTvSendVCode.setText(getString(R.string.reg_resend_vcode));
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {
                // The tick value fills the format string, so a tick of 42 puts 42 into the resend
                // label.
                mTvSendVCode.setText(String.format(getString(R.string.reg_resend_vcode_cut_time), integer));
            }
        });
    }
}
