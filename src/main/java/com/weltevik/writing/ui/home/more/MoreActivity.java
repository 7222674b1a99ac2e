/*
 * Shows a four-column grid of books for one recommendation section chosen by the "type" extra.
 * initViews builds the grid, creates a RecommendPresenter with this activity as its view and calls
 * the loader matching the type. The presenter answers through one of five show methods, each of
 * which replaces the shared books list and sets the heading text from the string it receives.
 */
package com.weltevik.writing.ui.home.more;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.weltevik.writing.R;
import com.weltevik.writing.base.BaseSwipeBackActivity;
import com.weltevik.writing.bean.resp.SimpleBookData;
import com.weltevik.writing.contract.RecommendContract;
import com.weltevik.writing.util.DensityUtils;
import com.weltevik.writing.support.GridSpacingItemDecoration;
import com.weltevik.writing.ui.adapter.GridBookAdapter;

import java.util.ArrayList;
import java.util.List;

public class MoreActivity extends BaseSwipeBackActivity implements RecommendContract.RecommendView {

    @BindView(R.id.rv_more)
    RecyclerView mRvMore;
    @BindView(R.id.tv_more_title)
    TextView mTvMoreTitle;
    private GridBookAdapter adapter;
    private String title;
    private String type;
    private RecommendPresenter presenter;
    private List<SimpleBookData> books = new ArrayList<>();

    /**
     * The "type" extra must match one of the values checked in loadBooks for anything to load;
     * "title" is shown as the screen title.
     */
    public static void start(Context context, String title, String type) {
        Intent intent  = new Intent(context,MoreActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recommend_more;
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
        mRvMore.setLayoutManager(new GridLayoutManager(mContext, 4));
        // Uses 8 dp spacing and the same column count of 4 as the layout manager.
        mRvMore.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtils.dp2px(8.0F), false));
        mRvMore.setNestedScrollingEnabled(false);
        adapter = new GridBookAdapter(mContext, books);
        mRvMore.setAdapter(adapter);

        presenter = new RecommendPresenter(this, this);
        loadBooks();
    }

    private void loadBooks(){
        // Requires a non-null "type" extra, since equals is called on it; an unmatched value
        // starts no request and leaves the grid empty.
        if (type.equals("ys_recommend")) {
            presenter.loadYsRecommend();
        } else if (type.equals("week_recommend")) {
            presenter.loadWeekRecommend();
        } else if (type.equals("heavy_books")) {
            //镇站之宝
            presenter.loadHeavyBooks();
        } else if (type.equals("gentleman")) {
            //男生
            presenter.loadGentleman();
        } else if (type.equals("lady")) {
            //女生
            presenter.loadLady();
        }
    }

    @Override
    public void showWeekRecommend(List<SimpleBookData> books, String subTitle) {
        // A null list keeps the books already shown, but the heading is still set to subTitle.
        if (null != books) {
            this.books.clear();
            this.books.addAll(books);
            adapter.notifyDataSetChanged();
        }
        setTitle(subTitle);
    }

    @Override
    public void showYsRecommend(List<SimpleBookData> books, String subTitle) {
        if (null != books) {
            this.books.clear();
            this.books.addAll(books);
            adapter.notifyDataSetChanged();
        }
        setTitle(subTitle);
    }

    /**
     * showHeavyBooks, showGentleman and showLady follow the same pattern and use the category text
     * as the heading.
     */
    @Override
    public void showHeavyBooks(List<SimpleBookData> books, String catText) {
        if (null != books) {
            this.books.clear();
            this.books.addAll(books);
            adapter.notifyDataSetChanged();
        }
        setTitle(catText);
    }

    @Override
    public void showGentleman(List<SimpleBookData> books, String catText) {
        if (null != books) {
            this.books.clear();
            this.books.addAll(books);
            adapter.notifyDataSetChanged();
        }
        setTitle(catText);
    }

    @Override
    public void showLady(List<SimpleBookData> books, String catText) {
        if (null != books) {
            this.books.clear();
            this.books.addAll(books);
            adapter.notifyDataSetChanged();
        }
        setTitle(catText);
    }

    /**
     * A String argument picks this overload over Activity.setTitle(CharSequence), so only the
     * heading TextView changes, not the screen title from getTitleText.
     */
    private void setTitle(String subTitle) {
        mTvMoreTitle.setText(subTitle);
    }

}
