/*
 * A text-editing screen started for a result, in two modes set by the "edit_type" extra: 1
 * publishes a reply and 2 saves edited content. Callers pass the starting text and a position, and
 * they get the same intent back with the typed text under "result". Leaving without submitting
 * asks for confirmation, and the confirmed exit waits briefly before the screen closes.
 */
package com.weltevik.writing.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.BindView;

import com.weltevik.writing.R;
import com.weltevik.writing.base.BaseSwipeBackActivity;
import com.weltevik.writing.util.ToastUtils;
import com.weltevik.writing.widgets.dialog.base.MessageDialog;

public class CommonEditActivity extends BaseSwipeBackActivity {

    private int editType;
    @BindView(R.id.et_write_other_edit)
    EditText mEditText;

    /**
     * Does nothing if the fragment has no context, as when it is not attached, so no result ever
     * comes back.
     */
    public static void start(Fragment fragment,int editType, String content, int position, int requestCode) {
        if (fragment.getContext() != null) {
            Intent intent = new Intent(fragment.getContext(), CommonEditActivity.class);
            intent.putExtra("edit_type", editType);
            intent.putExtra("content", content);
            intent.putExtra("position", position);
            fragment.startActivityForResult(intent,requestCode);
        }
    }

    public static void start(Activity activity,int editType, String content, int position, int requestCode) {
        Intent intent = new Intent(activity, CommonEditActivity.class);
        intent.putExtra("edit_type", editType);
        intent.putExtra("content", content);
        intent.putExtra("position", position);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_write_edit_other;
    }

    @Override
    protected String getTitleText() {
        String title = "";
        // editType is assigned only here and defaults to 1 when the extra is missing.
        // onBackPressed, onCreateOptionsMenu and submit all read it, and it is still 0 until this
        // runs. Any value other than 1 or 2 gives an empty title.
        editType = getIntent().getIntExtra("edit_type", 1);

        if (editType == 1) {
            title = "发表回复";
        } else if (editType == 2) {
            title = "编辑内容";
        }

        return title;
    }

    @Override
    protected void initViews() {

        String content = getIntent().getStringExtra("content");
        if (!TextUtils.isEmpty(content)) {
            mEditText.setText(content);
            // Puts the cursor at the end of the preset text.
            mEditText.setSelection(mEditText.getText().length());
        }

    }

    @Override
    public void onBackPressed() {
        // Mode 1 with an empty box leaves directly. Mode 2 always asks, even when empty, and mode
        // 1 asks whenever any text is present.
        if (editType != 2 && TextUtils.isEmpty(mEditText.getText())) {
            super.onBackPressed();
        } else {
            new MessageDialog(this) {

                @Override
                public String getMessage() {
                    return "编辑内容还未保存，确定要退出？";
                }

                @Override
                protected void onConfirm() {
                    dismiss();
                    finishDelayed();
                }

                @Override
                protected void onCancel() {
                    dismiss();
                }
            }.show();
        }
    }

    private void finishDelayed() {
        // Posting on the edit text delays the finish by 400 ms after the dialog is dismissed.
        mEditText.postDelayed(FinishRunnable.create(this), 400L);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Mode 1 shows a publish action, and every other mode shows save.
        if (editType == 1) {
            getMenuInflater().inflate(R.menu.menu_publish, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_save, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_publish:
            case R.id.menu_save:
                submit();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void submit() {
        if (editType == 1 && !hasContent()) {
            ToastUtils.showShort("输入不能为空");
        } else {
            // Reusing the launch intent returns edit_type, content and position along with result.
            // A caller can then tell which item was edited, for example position 3.
            Intent intent = getIntent();
            intent.putExtra("result", mEditText.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    public boolean hasContent() {
        return mEditText.getText().length() > 0;
    }

}
