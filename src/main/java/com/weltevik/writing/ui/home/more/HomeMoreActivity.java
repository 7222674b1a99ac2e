/*
 * Shows a single list of books for one home-screen section chosen by the "type" extra. initViews
 * sets up the list, creates a HomeMorePresenter with this activity as its view and asks it for hot
 * or new books. The presenter answers through showHotBooks or showNewBooks, which replace the
 * contents of the shared books list.
 */
package com.weltevik.writing.ui.home.more;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.weltevik.writing.R;
import com.weltevik.writing.base.BaseSwipeBackActivity;
import com.weltevik.writing.bean.resp.SimpleBookData;
import com.weltevik.writing.bean.resp.SimpleBookListData;
import com.weltevik.writing.contract.HomeMoreContract;
import android.support.v7.widget.DividerItemDecoration;
import com.weltevik.writing.ui.adapter.SimpleBookAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeMoreActivity extends BaseSwipeBackActivity implements HomeMoreContract.HomeMoreView {

    @BindView(R.id.rv_more)
    RecyclerView mRvMore;
    private SimpleBookAdapter adapter;
    private String title;
    private String type;
    private HomeMorePresenter presenter;
    private List<SimpleBookData> books = new ArrayList<>();

    /**
     * Both extras are read back later: "title" becomes the screen title and "type" picks the data
     * source in loadBooks.
     */
    public static void start(Context context, String title, String type) {
        Intent intent  = new Intent(context,HomeMoreActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_more;
    }

    @Override
    protected String getTitleText() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        type = intent.getStringExtra("type");
        mRvMore.setLayoutManager(new LinearLayoutManager(mContext));
        mRvMore.addItemDecoration(new DividerItemDecoration(mContext, 1));
        mRvMore.setNestedScrollingEnabled(false);
        adapter = new SimpleBookAdapter(mContext, books);
        mRvMore.setAdapter(adapter);

        presenter = new HomeMorePresenter(this, this);
        loadBooks();
    }

    private void loadBooks(){
        // Requires a non-null "type" extra, since equals is called on it; any value other than
        // "hot_click" or "new_books" loads nothing.
        if (type.equals("hot_click")) {
            //热点
            presenter.loadHotBooks();
        } else if (type.equals("new_books")) {
            //新书
            presenter.loadNewBooks();
        }
    }

    @Override
    public void showHotBooks(SimpleBookListData data) {
        // A null response leaves the books already shown untouched instead of clearing them.
        if (null == data || null == data.list) {
            return;
        }
        books.clear();
        books.addAll(data.list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showNewBooks(SimpleBookListData data) {
        // Same handling as showHotBooks: a null response changes nothing; otherwise the list is
        // replaced.
        if (null == data || null == data.list) {
            return;
        }
        books.clear();
        books.addAll(data.list);
        adapter.notifyDataSetChanged();
    }

}
