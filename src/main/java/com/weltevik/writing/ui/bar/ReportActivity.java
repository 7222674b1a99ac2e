/*
 * Screen where a user picks one of six fixed report reasons, adds free text and submits a report.
 * start packs the reported uid, type and relation into the intent. initViews reads them back and
 * fills a RecyclerView with the reasons. The commit button's debounced click builds a ReportReq
 * for ReportTask. A loading indicator is shown while the request runs, and a successful report
 * closes the screen.
 */
package com.weltevik.writing.ui.bar;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.weltevik.writing.R;
import com.weltevik.writing.base.BaseSwipeBackActivity;
import com.weltevik.writing.bean.req.ReportReq;
import com.weltevik.writing.payment.ApiSubscriber;
import com.weltevik.writing.support.DebouncedClickListener;
import com.weltevik.writing.support.DividerItemDecoration2;
import com.weltevik.writing.ui.adapter.ReportReasonAdapter;
import com.weltevik.writing.user.ReportTask;
import com.weltevik.writing.util.ToastUtils;

import java.util.Arrays;
import java.util.List;

/**
 * @description 举报
 */
public class ReportActivity extends BaseSwipeBackActivity {
    @BindView(R.id.rv_report)
    RecyclerView mRvReport;
    @BindView(R.id.et_report_content)
    EditText mEtContent;
    @BindView(R.id.tv_report_commit) TextView mTvCommit;

    private ReportReasonAdapter reportAdapter;
    /**
     * Order matters: an entry's position plus 1 is the reason code sent, so 欺诈谩骂 is 1 and 其他 is 6.
     */
    private List<String> reasons = Arrays.asList("欺诈谩骂", "广告骚扰", "色情低俗", "地域攻击", "政治反动", "其他");
    /**
     * ID
     */
    private long uid;
    /**
     * 类型
     */
    private int type;
    /**
     * 关联编号
     */
    private String relation;

    /**
     * The extra keys "uid", "type" and "num" must match the keys read in initViews.
     */
    public static void start(Context context, long uid, int type, String relation) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("type", type);
        intent.putExtra("num", relation);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.report);
    }

    @Override
    protected void initViews() {
        // Missing extras fall back to uid 0 and type 1; relation is null if "num" was not set.
        uid = getIntent().getLongExtra("uid", 0);
        type = getIntent().getIntExtra("type", 1);
        relation = getIntent().getStringExtra("num");

        reportAdapter = new ReportReasonAdapter(context, reasons);
        mRvReport.setLayoutManager(new LinearLayoutManager(context));
        mRvReport.addItemDecoration(new DividerItemDecoration2(this, LinearLayoutManager.VERTICAL));
        mRvReport.setAdapter(reportAdapter);

        mTvCommit.setOnClickListener(clickListener);
    }

    /**
     * Clicks go through DebouncedClickListener's onSafeClick, and only the commit button's id is
     * handled.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override protected void onSafeClick(View view) {
            switch (view.getId()) {
                case R.id.tv_report_commit:
                    commitReport();
                    break;
            }
        }
    };

    private void commitReport() {
        // A negative index means no reason is selected, so a prompt is shown and nothing is sent.
        if (reportAdapter.getSelectedIndex() < 0) {
            ToastUtils.showShort("请选择举报原因");
            return;
        }

        ReportReq req = new ReportReq();
        req.uid = uid;
        req.type = type;
        req.relation = relation;
        // The zero-based index becomes a one-based code; for example, index 2 (色情低俗) sends 3.
        req.reason = reportAdapter.getSelectedIndex() + 1;
        // Remarks are optional, and an empty field is sent as an empty string.
        req.remarks = mEtContent.getText().toString();
        new ReportTask(req).bind(this).request().subscribe(new ApiSubscriber<Object>() {
            // The loader is shown when the subscription starts, and each outcome below dismisses
            // it.
            @Override public void onStart() {
                super.onStart();
                showLoading();
            }

            @Override public void onSuccess(Object o) {
                ToastUtils.showShort("举报成功");
                dismissLoading();
                // finish runs only on success; on failure the screen stays open with the same
                // selection and text.
                finish();
            }

            @Override public void onFailure(Throwable e) {
                ToastUtils.showShort("举报失败：" + e.getMessage());
                dismissLoading();
            }
        });
    }
}
