/*
 * Lists all settled authors in pages of 20, with refresh and load-more. initViews wires the list,
 * the empty view and the callbacks, then loads the first page. reloadFirstPage asks again for
 * offset 0, and loadNextPage asks from the current list size. showAuthors replaces the rows for
 * offset 0 or appends for later pages, and turns load-more off once a page comes back short or
 * null.
 */
package com.weltevik.writing.ui.home.author;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.weltevik.writing.R;
import com.weltevik.writing.base.BaseSwipeBackActivity;
import com.weltevik.writing.bean.resp.SimpleUserData;
import com.weltevik.writing.bean.resp.SimpleUserListData;
import com.weltevik.writing.callback.UserListCallback;
import com.weltevik.writing.support.DividerItemDecoration2;
import com.weltevik.writing.ui.adapter.SettledAuthorAdapter;
import com.weltevik.writing.util.ToastUtils;
import com.weltevik.writing.widgets.CommonRefreshLayout;
import com.weltevik.writing.widgets.EmptyRecyclerView;
import com.weltevik.writing.widgets.EmptyView;

import java.util.ArrayList;
import java.util.List;

public class SettledAuthorsActivity extends BaseSwipeBackActivity implements UserListCallback.Callback{
    @BindView(R.id.crl_authors)
    CommonRefreshLayout mCrlAuthors;      //签约作者刷新控件
    @BindView(R.id.rv_authors)
    EmptyRecyclerView mRvAuthors;         //签约作者列表
    @BindView(R.id.empty_view)
    EmptyView emptyView;

    private List<SimpleUserData> settledAuthors = new ArrayList<>();  //签约作者列表
    private SettledAuthorAdapter authorAdapter;                       //签约作者列表适配器
    private SettledAuthorsPresenter presenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, SettledAuthorsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_authors_settled;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.settled_author);
    }

    @Override
    protected void initViews() {
        presenter = new SettledAuthorsPresenter(this, this);
        mRvAuthors.setLayoutManager(new LinearLayoutManager(this));
        mRvAuthors.addItemDecoration(new DividerItemDecoration2(this, 1));
        // The list shows this view while it has no rows.
        mRvAuthors.setEmptyView(emptyView);
        mRvAuthors.setAdapter(authorAdapter = new SettledAuthorAdapter(this, settledAuthors));
        authorAdapter.setOnFollowListener(FollowClickCallback.of(this));
        mCrlAuthors.setOnRefreshListener(RefreshCallback.of(this));
        mCrlAuthors.setOnLoadListener(LoadMoreCallback.of(this));

        presenter.loadAuthors(0,20);
    }

    void followAuthor(TextView tv, long uid, boolean follow) {
        showLoading();
        presenter.toggleFollow(tv, uid, follow);
    }

    final void reloadFirstPage() {
        presenter.loadAuthors(0, 20);
    }

    final void loadNextPage() {
        // The next offset is the number of rows held, so after one full page of 20 the request is
        // offset 20, limit 20.
        presenter.loadAuthors(settledAuthors.size(), 20);
    }

    @Override
    public void showAuthors(int offset, int limit, SimpleUserListData result) {
        if (result != null && result.list != null){
            // Offset 0 means a first load or refresh, so the rows are replaced; any later offset
            // appends.
            if (offset < 1) {
                settledAuthors.clear();
                settledAuthors.addAll(result.list);
            }
            else {
                settledAuthors.addAll(result.list);
            }
            authorAdapter.notifyDataSetChanged();
            // The loading-more footer is added once, on the first non-null result, and is also
            // handed to the refresh layout.
            if (authorAdapter.getFooterView() == null){
                View itemView = authorAdapter.setFooterView(R.layout.layout_loading_more, mRvAuthors);
                mCrlAuthors.setFooterView(itemView);
            }
            // A page shorter than the limit marks the end: 13 rows for a limit of 20 turns
            // load-more off.
            mCrlAuthors.setLoadMoreEnable(result.list.size() < limit ? false : true);
        }
        else {
            // A null first page clears the rows and the footer so the empty view can show; a null
            // later page only stops load-more.
            if (offset < 1) {
                settledAuthors.clear();
                authorAdapter.removeFooterView();
                authorAdapter.notifyDataSetChanged();
                mCrlAuthors.setLoadMoreEnable(false);
            }
            else {
                mCrlAuthors.setLoadMoreEnable(false);
            }
        }
        // Both the refresh and load-more spinners are reset on every result, whichever of them
        // started the request.
        mCrlAuthors.setRefreshing(false);
        mCrlAuthors.resetLoading();
    }

    @Override
    public void setFollowState(TextView tv, boolean followed) {
        if (followed) {
            tv.setText("已关注");
            tv.setSelected(true);
        }
        else {
            tv.setText("关注");
            tv.setSelected(false);
        }
        dismissLoading();
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShort(msg);
        dismissLoading();
        // Failed list loads also come here, so any refresh or load-more in progress is ended as
        // well as the loading indicator.
        mCrlAuthors.setRefreshing(false);
        mCrlAuthors.resetLoading();
    }
}
