/*
 * Bottom-sheet menu for a post, offering report, cancel and, for the viewer's own posts of type 3,
 * delete. setPostInfo must run before the menu is used, because it stores the writer id, type and
 * relation text that the report entry passes on, and it decides whether delete is shown. Delete
 * goes through a confirmation MessageDialog and then a DeletePostRequest bound to the host
 * activity, which is finished on success.
 */
package com.weltevik.writing.widgets.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.weltevik.writing.R;
import com.weltevik.writing.payment.ApiSubscriber;
import com.weltevik.writing.forum.DeletePostRequest;
import com.weltevik.writing.local.UserPrefs;
import com.weltevik.writing.ui.bar.ReportActivity;
import com.weltevik.writing.util.ToastUtils;
import com.weltevik.writing.widgets.dialog.base.BaseDialog;
import com.weltevik.writing.widgets.dialog.base.MessageDialog;

public class PostMoreDialog extends BaseDialog implements View.OnClickListener {
    private long uid;
    private int postType;
    private String relation;

    public PostMoreDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_dialog_post_more;
    }

    @Override
    protected void initViews() {
        findView(R.id.tv_report).setOnClickListener(this);
        findView(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void show() {
        // Runs after super.show() so the settings apply to the shown dialog's window: bottom
        // gravity, the bottom slide style, full screen width and content height.
        super.show();

        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomDialogAnim);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    /**
     * uid is the writer of the post or reply, and relation its id as text. The delete entry is
     * made visible and wired up only when this condition holds. Otherwise it is left unchanged.
     */
    public void setPostInfo(long uid, int postType, String relation) {
        this.uid = uid;
        this.postType = postType;
        this.relation = relation;
        // Delete is offered only for type 3 entries written by the signed-in user, and the
        // listener carries relation as the id text. Calling again with other values does not hide
        // an entry that is already shown.
        if (postType == 3 && uid == UserPrefs.getUserId()) {
            findView(R.id.tv_delete).setVisibility(View.VISIBLE);
            findView(R.id.tv_delete).setOnClickListener(PostDeleteClickListener.create(this, relation));
        }
    }

    final void confirmDelete(String postIdText, View view) {
        new MessageDialog(activity) {
            @Override
            public String getMessage() {
                return "确定要删除这条帖子及所有评论和回复？";
            }

            @Override
            protected void onConfirm() {
                // postId stays 0 when the text is not a number or is outside int range, because
                // parseInt throws and the catch only logs; the request below is then skipped. For
                // example, "42" deletes post 42, while "abc" sends nothing.
                long postId = 0;
                try {
                    postId = Integer.parseInt(postIdText);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (postId > 0) {
                    deletePost(postId);
                }
                dismissDelayed();
            }
        }.show();
    }

    private void deletePost(long postId) {
        // The cast requires the host to be an RxAppCompatActivity. Success closes that activity
        // with finish, and failure shows the error message in a toast.
        new DeletePostRequest(postId).bind((RxAppCompatActivity)activity).request().subscribe(new ApiSubscriber<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showShort("删除成功");
                activity.finish();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort("删除失败：" + e.getMessage());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_report:
                ReportActivity.start(activity, uid, postType, relation);
                break;
        }
        dismissDelayed();
    }
}
