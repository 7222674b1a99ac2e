/*
 * Shows a screen for the user id passed in the "uid" extra and lets the viewer press that user
 * through one TextView. On setup it sends a PressedRequest with the flag true to check whether a
 * press already happened, and marks the view selected if the reply says so. A click sends a
 * PressedRequest with the flag false and marks the view selected on success. The selected state is
 * shared between both paths and blocks further clicks.
 */
package com.weltevik.writing.ui.bar;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltevik.writing.R;
import com.weltevik.writing.payment.ApiSubscriber;
import com.weltevik.writing.forum.PressedRequest;
import com.weltevik.writing.base.BaseSwipeBackActivity;
import com.weltevik.writing.bean.req.PressedReq;
import com.weltevik.writing.bean.resp.PressedData;
import com.weltevik.writing.util.ToastUtils;

public class NoneBarActivity extends BaseSwipeBackActivity {
    /**
     * The id goes into the "uid" extra, the key initViews reads back.
     */
    public static void start(Context context, long userId) {
        Intent intent = new Intent(context, NoneBarActivity.class);
        intent.putExtra("uid", userId);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_bar_none_expedite)
    TextView mTvExpedite;
    private long userId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bar_none;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.none_bar);
    }

    @Override
    protected void initViews() {
        // A missing extra yields 0, so ids below 1 skip the status check here and make expedite
        // return without sending anything.
        userId = getIntent().getLongExtra("uid", 0);
        if (userId < 1) return;
        //检查催促状态
        new PressedRequest(new PressedReq(userId), true).bind(this).request().subscribe(new ApiSubscriber<PressedData>() {
            // A failed status check leaves the view unselected, so the user can still press.
            @Override
            public void onFailure(Throwable e) {

            }

            @Override
            public void onSuccess(PressedData data) {
                // A null reply or isReply false leaves the view as it was.
                if (data != null && data.isReply) {
                    mTvExpedite.setSelected(true);
                    mTvExpedite.setText("已催促，明天再来吧");
                }
            }

        });
    }

    /**
     * 催促
     */
    @OnClick(R.id.tv_bar_none_expedite)
    public void expedite(View view) {
        // A selected view means the press is already done, either from the status check or from an
        // earlier successful click.
        if (userId < 1 || view.isSelected()) return;
        new PressedRequest(new PressedReq(userId), false).bind(this).request().subscribe(new ApiSubscriber<PressedData>() {
            @Override
            public void onFailure(Throwable e) {
                ToastUtils.showShort("催促失败");
            }

            @Override
            public void onSuccess(PressedData data) {
                // Any successful reply counts, since the returned data is not read.
                mTvExpedite.setSelected(true);
                mTvExpedite.setText("催促成功啦");
            }

        });
    }
}
