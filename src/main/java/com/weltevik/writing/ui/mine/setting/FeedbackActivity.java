/*
 * Shows a feedback form. submit requires non-empty feedback content, and checks the email only
 * when one is typed, using isEmail. Valid input is sent through a FeedbackTask, and the screen
 * finishes only on success. A blank email skips the format check and is sent as an empty string.
 */
package com.weltevik.writing.ui.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltevik.writing.R;
import com.weltevik.writing.payment.ApiSubscriber;
import com.weltevik.writing.user.FeedbackTask;
import com.weltevik.writing.base.BaseSwipeBackActivity;
import com.weltevik.writing.bean.req.FeedbackReq;
import com.weltevik.writing.util.ClickUtils;
import com.weltevik.writing.util.NumberUtils;
import com.weltevik.writing.util.ToastUtils;

public class FeedbackActivity extends BaseSwipeBackActivity {

    @BindView(R.id.et_feedback_mail)
    EditText mEtEmail;
    @BindView(R.id.et_feedback_content)
    EditText mEtFeedback;

    public static void start(Context context) {
        Intent starter = new Intent(context, FeedbackActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_feedback;
    }

    @Override
    protected String getTitleText() {
        return "提交反馈";
    }

    @Override
    protected void initViews() {

    }

    @OnClick(R.id.tv_feedback_submit)
    public void submit(View view) {
        if (!ClickUtils.isValidClick()) return;

        // TextUtils.isEmpty checks only the length, so content made only of spaces passes this
        // check and is sent.
        if (TextUtils.isEmpty(mEtFeedback.getText())) {
            ToastUtils.showShort("请先填写反馈内容");
        } else if (!TextUtils.isEmpty(mEtEmail.getText()) && !NumberUtils.isEmail(mEtEmail.getText().toString())) {
            ToastUtils.showShort("您输入的邮箱格式不正确");
        } else {
            // Both values are sent as typed. An empty email field becomes "".
            FeedbackTask task = new FeedbackTask(new FeedbackReq(mEtFeedback.getText().toString(), mEtEmail.getText().toString()));
            task.bind(this)
                    .request()
                    .subscribe(new ApiSubscriber<Object>() {
                        @Override
                        public void onSuccess(Object respData) {
                            ToastUtils.showShort("感谢您的反馈，我们将会尽快处理");
                            // The screen closes only here. On failure it stays open with the text
                            // intact, so the user can submit again.
                            finish();
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            ToastUtils.showShort("反馈失败：" + e.getMessage());
                        }
                    });
        }
    }
}
