/*
 * A find-and-replace dialog over a RichEditText. Find highlights every match with highlightWord.
 * Replace edits the editor's Editable in place, either once from the start of the text or for
 * every match. Each find and each dismissal first call editor.colorAllText. The editor is assigned
 * after the base constructor returns, so initViews only sets up listeners that read it later.
 */
package com.weltevik.writing.widgets.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.weltevik.writing.R;
import com.weltevik.writing.util.DensityUtils;
import com.weltevik.writing.util.ToastUtils;
import com.weltevik.writing.widgets.dialog.base.BaseDialog;
import com.weltevik.writing.widgets.edit.RichEditText;

public class ReplaceDialog extends BaseDialog implements View.OnClickListener {

    private EditText findEditText;
    private EditText replaceEditText;
    private RichEditText editor;

    public ReplaceDialog(Activity activity, RichEditText et) {
        super(activity);
        this.editor = et;
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_dialog_replace;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        ((TextView) findView(R.id.tv_dialog_title)).setText("查找替换");
        findEditText = ((EditText) findView(R.id.et_find));
        replaceEditText = ((EditText) findView(R.id.et_replace));

        findView(R.id.tv_find_all).setOnClickListener(this);
        findView(R.id.tv_replace_single).setOnClickListener(this);
        findView(R.id.tv_replace_all).setOnClickListener(this);
        findView(R.id.tv_replace_cancel).setOnClickListener(this);
        // The dismiss listener leads to onDismissed, so closing the dialog by any route recolors
        // the text.
        dialog.setOnDismissListener(DialogDismissListener.create(this));
    }

    void onDismissed(DialogInterface dialog) {
        editor.colorAllText();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_find_all:
                findAll();
                break;
            case R.id.tv_replace_single:
                replaceText(false);
                break;
            case R.id.tv_replace_all:
                replaceText(true);
                break;
            case R.id.tv_replace_cancel:
                dialog.dismiss();
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // 90 percent of the screen width, truncated to an int: 1080 pixels gives 972.
            lp.width = (int) (DensityUtils.getScreenWidth() * 0.9f);
            window.setAttributes(lp);
        }
    }

    private void findAll() {
        editor.colorAllText();
        // An empty query only shows a toast; otherwise a false from highlightWord means no match
        // was found.
        if (findEditText.getText().length() < 1) {
            ToastUtils.showShort("请输入要查找的内容");
        } else {
            if (!editor.highlightWord(findEditText.getText().toString())) {
                ToastUtils.showShort("暂无匹配内容");
            }
        }
    }

    private void replaceText(boolean replaceAll) {
        String key = findEditText.getText().toString();
        String replace = replaceEditText.getText().toString();
        // A single replace first highlights all matches through findAll; replace-all skips that
        // step.
        if (!replaceAll) {
            findAll();
        }
        if (TextUtils.isEmpty(key)) {
            ToastUtils.showShort("请输入要查找的内容");
            return;
        }
        if (TextUtils.isEmpty(replace)) {
            ToastUtils.showShort("请输入要替换的内容");
            return;
        }
        // pre is where the next search starts. It begins at 0, so single mode always replaces the
        // first occurrence in the text.
        int select = 0, pre = 0;
        Editable editable = editor.getText();
        do {
            // search the already replaced text so offsets stay in step with it
            select = editable.toString().indexOf(key, pre);
            // Returning here ends replace-all once no match is left, and ends single mode silently
            // when there is no match at all.
            if (select < 0) {
                if (replaceAll) {
                    ToastUtils.showShort("替换完成");
                }
                return;
            }
            // Skipping past the inserted text keeps the loop from matching inside it; with key "a"
            // and replacement "aa", restarting at select would find the new "a" forever. Trace
            // with key "ab", replacement "x" and text "abab": a replace at 0 gives "xab" and pre
            // 1, a replace at 1 gives "xx" and pre 2, then no match is left and the done toast
            // shows.
            pre = select + replace.length();
            editor.setSelection(select);

            editable.replace(select, key.length() + select, replace);
            editor.setText(editable);
        } while (replaceAll);

        // Reached only in single mode, after one replacement.
        ToastUtils.showShort("替换完成");
    }

    // Entry point used by the dismiss listener class
    static void dispatchDismiss(ReplaceDialog target, DialogInterface dialog) {
        target.onDismissed(dialog);
    }
}
