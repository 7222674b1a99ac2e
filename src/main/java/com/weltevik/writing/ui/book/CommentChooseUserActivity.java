/*
 * Lets the user pick someone to @-mention in a comment by searching users as they type. initViews
 * binds an AtUserAdapter to the users list, attaches a text watcher and runs an empty-key search
 * so the screen starts filled. Each text change calls searchUsers, whose callback either refills
 * users through showUsers or shows a toast through showError. The adapter keeps the list instance
 * it was given, so showUsers changes that list in place and then notifies the adapter.
 */
package com.weltevik.writing.ui.book;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.animation.OvershootInterpolator;
import android.widget.EditText;

import butterknife.BindView;

import com.weltevik.writing.R;
import com.weltevik.writing.api.user.SearchUserRequest;
import com.weltevik.writing.api.HttpCallback;
import com.weltevik.writing.base.BaseSwipeBackActivity;
import com.weltevik.writing.bean.resp.SimpleUserData;
import com.weltevik.writing.bean.resp.SimpleUserListData;
import com.weltevik.writing.util.ToastUtils;
import android.support.v7.widget.DividerItemDecoration;
import com.weltevik.writing.ui.adapter.AtUserAdapter;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.ScaleInBottomAnimator;

public class CommentChooseUserActivity extends BaseSwipeBackActivity {
    @BindView(R.id.rv_at_user)
    RecyclerView mRvAtUser;
    @BindView(R.id.et_at_user)
    EditText mEtAtUser;

    /**
     * Owned by the activity and shared with the adapter; it is cleared and refilled in place,
     * never reassigned.
     */
    private List<SimpleUserData> users = new ArrayList<>();
    private AtUserAdapter adapter;
    private SimpleUserData atUser;

    /**
     * Opens the screen with startActivityForResult, so the caller's onActivityResult is invoked
     * with this requestCode.
     */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CommentChooseUserActivity.class), requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_choose_user;
    }

    @Override
    protected String getTitleText() {
        return "@用户";
    }

    @Override
    protected void initViews() {
        mRvAtUser.setLayoutManager(new LinearLayoutManager(this));
        mRvAtUser.addItemDecoration(new DividerItemDecoration(this, 1));

        adapter = new AtUserAdapter(mContext, users, "", atUser);
        mRvAtUser.setAdapter(adapter);
        ScaleInBottomAnimator animator = new ScaleInBottomAnimator(new OvershootInterpolator(1));
        mRvAtUser.setItemAnimator(animator);

        mEtAtUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs a new search on every text change, deletions included; clearing the field
                // searches with an empty key, the same as the initial load.
                searchUsers(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Initial search with an empty key, so the list is filled before the user types anything.
        searchUsers("");
    }

    private void searchUsers(String key) {
        // Every response is cached under the fixed key "at_users", whatever the search term.
        new SearchUserRequest(key)
                .bind(this)
                .cacheAs("at_users")
                .subscribe(new HttpCallback<SimpleUserListData>() {
                    @Override
                    public void onSuccess(SimpleUserListData data) {
                        showUsers(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError("请求失败：" + e.getMessage());
                    }
                });
    }

    /**
     * Replaces the list contents with the response; a null response or null list leaves the list
     * empty instead of keeping the old results.
     */
    private void showUsers(SimpleUserListData data) {
        users.clear();
        if (data == null || data.list == null) {
            adapter.notifyDataSetChanged();
            return;
        }
        users.addAll(data.list);
        adapter.notifyDataSetChanged();
    }

    /**
     * On a request error the current list stays as it was; only a toast is shown and the loading
     * indicator is hidden.
     */
    private void showError(String msg) {
        ToastUtils.showShort(msg);
        hideLoading();
    }
}
