/*
 * Runs a search screen made of a text box, a group of hot-search tags, and three result sections
 * for users, books and bars, each a header plus a RecyclerView. initViews wires the views and
 * creates a SearchPresenter, which takes the requests and reports back through the
 * SearchCallback.Callback methods here. A search starts from the keyboard action or from a tag
 * tap; onSearchResult then hides the hot tags and shows only the sections that have entries.
 * Follow and join taps show loading, which the matching callback dismisses.
 */
package com.weltevik.writing.ui.home.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weltevik.writing.R;
import com.weltevik.writing.base.BaseSwipeBackActivity;
import com.weltevik.writing.bean.resp.HotSearchData;
import com.weltevik.writing.bean.resp.SearchData;
import com.weltevik.writing.bean.resp.SimpleBarData;
import com.weltevik.writing.bean.resp.SimpleBookData;
import com.weltevik.writing.bean.resp.SimpleUserData;
import com.weltevik.writing.callback.SearchCallback;
import com.weltevik.writing.support.DividerItemDecoration2;
import com.weltevik.writing.support.GridSpacingItemDecoration;
import com.weltevik.writing.ui.adapter.BarListAdapter2;
import com.weltevik.writing.ui.adapter.BookSortAdapter2;
import com.weltevik.writing.ui.adapter.HotUserAdapter;
import com.weltevik.writing.util.DensityUtils;
import com.weltevik.writing.util.KeyboardUtils;
import com.weltevik.writing.util.ToastUtils;
import com.weltevik.writing.util.VibrateUtils;
import com.weltevik.writing.widgets.SearchEditText;
import com.weltevik.writing.widgets.tag.OnTagChangedListener;
import com.weltevik.writing.widgets.tag.Tag;
import com.weltevik.writing.widgets.tag.TagGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面
 */
public class SearchActivity extends BaseSwipeBackActivity implements SearchCallback.Callback {

    @BindView(R.id.et_search)
    SearchEditText mEtSearch;

    @BindView(R.id.tv_search_user)
    TextView mTvSearchUser;

    @BindView(R.id.tv_search_book)
    TextView mTvSearchBook;

    @BindView(R.id.tv_search_bar)
    TextView mTvSearchBar;

    @BindView(R.id.rv_search_user)
    RecyclerView mRvSearchUser;

    @BindView(R.id.rv_search_book)
    RecyclerView mRvSearchBook;

    @BindView(R.id.rv_search_bar)
    RecyclerView mRvSearchBar;

    @BindView(R.id.ll_search_user)
    LinearLayout mLLSearchUser;

    @BindView(R.id.ll_search_book)
    LinearLayout mLLSearchBook;

    @BindView(R.id.ll_search_bar)
    LinearLayout mLLSearchBar;

    @BindView(R.id.tg_search_hot)
    TagGroup mTagHotSearch;

    @BindView(R.id.ll_hot_search)
    LinearLayout mLLHotSearch;


    private HotUserAdapter userAdapter;
    private BookSortAdapter2 bookAdapter;
    private BarListAdapter2 barAdapter;

    /**
     * Created in initViews; every search, follow and join request in this class goes through it.
     */
    private SearchPresenter searchPresenter;

    /**
     * The user and book lists are refilled in place by onSearchResult; barList is cleared there
     * and refilled through barAdapter.addAll.
     */
    private List<SimpleUserData> userList = new ArrayList<>();
    private List<SimpleBookData> bookList = new ArrayList<>();
    private List<SimpleBarData> barList = new ArrayList<>();


    public static void start(Context context) {
        Intent starter = new Intent(context, SearchActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.search);
    }

    @Override
    protected void initViews() {
        // 清除搜索框焦点
        mEtSearch.clearFocus();


        // Keyboard search actions are routed back to onEditorAction below.
        mEtSearch.setOnEditorActionListener(SearchEditorActionListener.of(this));

        // 热门搜索
        initHotSearch();

        // 初始化列表
        initRecyclerViews();

        // 初始化presenter
        searchPresenter = new SearchPresenter(this, this);

        // 读取热搜
        searchPresenter.loadHotSearch();
    }

    /**
     * Handles the search key or an Enter key event. A non-empty query hides the keyboard, shows
     * loading and searches with the fixed type string "1,2,3"; an empty one only shows a toast and
     * vibrates. The method returns true for every action, so the editor treats all of them as
     * handled, including those that start no search.
     */
    boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // event can be null for IME actions, hence the null check before its key code is read.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (null != event && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            if (!TextUtils.isEmpty(mEtSearch.getText())) {

                // 隐藏键盘
                KeyboardUtils.hideKeyboard(mEtSearch);

                // show loading
                showLoading();

                // 调用接口
                searchPresenter.search(mEtSearch.getText().toString(), "1,2,3");

            } else {
                ToastUtils.showShort("请输入搜索内容");
                VibrateUtils.vibrate2(context);
            }
        }
        return true;
    }

    /**
     * Sets up the three result lists; all three turn off nested scrolling, so they do not take
     * part in nested scrolls with an enclosing scrolling parent.
     */
    private void initRecyclerViews() {
        mRvSearchUser.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRvSearchUser.addItemDecoration(new GridSpacingItemDecoration(5, DensityUtils.dp2px(10), true));
        userAdapter = new HotUserAdapter(this, userList);
        mRvSearchUser.setAdapter(userAdapter);

        // Follow taps on a user card go through SearchFollowListener, which is given this
        // activity.
        userAdapter.setFollowListener(SearchFollowListener.create(this));
        mRvSearchUser.setNestedScrollingEnabled(false);

        mRvSearchBook.setLayoutManager(new LinearLayoutManager(this));
        mRvSearchBook.addItemDecoration(new DividerItemDecoration2(this, 1));
        bookAdapter = new BookSortAdapter2(this, bookList, false);
        mRvSearchBook.setAdapter(bookAdapter);
        mRvSearchBook.setNestedScrollingEnabled(false);

        mRvSearchBar.setLayoutManager(new LinearLayoutManager(this));
        mRvSearchBar.addItemDecoration(new DividerItemDecoration2(this, 1));
        barAdapter = new BarListAdapter2(this, barList);
        mRvSearchBar.setAdapter(barAdapter);
        // A bar's follow tap shows loading, then passes the view, bar number and join flag to the
        // presenter; setJoinState is the callback here that dismisses the loading.
        barAdapter.setFollowListener((view, barNum, join) -> {
            showLoading();
            searchPresenter.joinBar(view, barNum, join);
        });
        mRvSearchBar.setNestedScrollingEnabled(false);
    }

    /**
     * Callable from other classes in this package; the loading stays up until setFollowState
     * dismisses it.
     */
    void toggleFollow(TextView followView, long uid, boolean isFollow) {
        // loading
        showLoading();
        searchPresenter.toggleFollow(followView, uid, isFollow);
    }

    private void initHotSearch() {
        mTagHotSearch.setHorizontalSpacing(DensityUtils.dp2px(10));
        mTagHotSearch.setVerticalSpacing(DensityUtils.dp2px(10));

        // Add and remove events are ignored; only a click acts.
        mTagHotSearch.setOnTagChangedListener(new OnTagChangedListener() {
            @Override
            public void onTagAdded(Tag tag) {

            }

            @Override
            public void onTagRemoved(Tag tag) {

            }

            @Override
            public void onTagClicked(Tag tag) {
                // A tag tap copies its text into the box, puts the cursor at the end and searches
                // at once; unlike the editor path, it neither hides the keyboard nor shows
                // loading.
                mEtSearch.requestFocus();
                mEtSearch.setText(tag.text);
                mEtSearch.setSelection(mEtSearch.getText().length());

                searchPresenter.search(tag.text, "1,2,3");
            }
        });
    }

    @Override
    public void onSearchResult(SearchData data, String key) {
        // Proceeds if any of the three lists is non-null, even when all are empty; in that case
        // the hot tags and all three sections end up hidden and no toast is shown.
        if (null != data && (null != data.user || null != data.bar || null != data.books)) {

            // 隐藏热门搜索
            setGone(mLLHotSearch);

            // 绑定用户数据
            if (null != data.user && !data.user.isEmpty()) {
                setVisible(mLLSearchUser);
                userList.clear();
                userList.addAll(data.user);
                userAdapter.notifyDataSetChanged();

                // The header reads the label followed by the key in the key color; for the key
                // "abc" the user header becomes "用户 - abc" with only "abc" colored.
                mTvSearchUser.setText("用户 - ");
                SpannableString ss = new SpannableString(key);
                ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.common_key_text)), 0, ss.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvSearchUser.append(ss);


            } else {
                setGone(mLLSearchUser);
            }

            if (null != data.books && !data.books.isEmpty()) {
                setVisible(mLLSearchBook);
                bookList.clear();
                bookList.addAll(data.books);
                bookAdapter.notifyDataSetChanged();

                mTvSearchBook.setText("书籍 - ");
                SpannableString ss = new SpannableString(key);
                ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.common_key_text)), 0, ss.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvSearchBook.append(ss);
            } else {
                setGone(mLLSearchBook);
            }

            if (null != data.bar && !data.bar.isEmpty()) {
                setVisible(mLLSearchBar);
                barList.clear();
                // Unlike the other two sections, the new entries go through barAdapter.addAll
                // rather than straight into the list.
                barAdapter.addAll(data.bar);
                barAdapter.notifyDataSetChanged();

                mTvSearchBar.setText("坑吧 - ");
                SpannableString ss = new SpannableString(key);
                ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.common_key_text)), 0, ss.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvSearchBar.append(ss);
            } else {
                setGone(mLLSearchBar);
            }
        } else {
            // Null data, or a response with all three lists null, clears every section and brings
            // the hot tags back.
            ToastUtils.showShort("暂无相关内容");
            setGone(mLLSearchUser, mLLSearchBook, mLLSearchBar);

            // 显示热门搜索
            setVisible(mLLHotSearch);
        }

        // Runs on both paths and closes any loading shown before the search.
        dismissLoading();
    }

    @Override
    public void setFollowState(TextView followView, boolean follow) {
        // Sets the selected state to match follow and picks the label to suit, then ends the
        // loading shown by toggleFollow.
        if (follow) {
            followView.setSelected(true);
            followView.setText("已关注");
        } else {
            followView.setSelected(false);
            followView.setText("关注");
        }

        dismissLoading();
    }

    @Override
    public void setJoinState(ImageView joinView, boolean join) {
        // Mirrors the join flag in the view's selected state and ends the loading shown by the bar
        // follow tap.
        joinView.setSelected(join);
        dismissLoading();
    }

    @Override
    public void onHotSearchLoaded(HotSearchData data) {
        // Collects bar terms, then book terms, then user terms, and makes tags from the first 10
        // only; with 4 bar, 5 book and 3 user terms, all bar and book terms and the first user
        // term become tags.
        List<String> tagList = new ArrayList<>();
        // A null response leaves the hot-search section and its tags untouched.
        if (null != data) {
            // 显示热门搜索
            setVisible(mLLHotSearch);

            if (null != data.barList) {
                tagList.addAll(data.barList);
            }

            if (null != data.bookList) {
                tagList.addAll(data.bookList);
            }

            if (null != data.userList) {
                tagList.addAll(data.userList);
            }

            List<Tag> tags = new ArrayList<>();

            // 最多显示10个热搜标签
            for(int i=0; i<tagList.size(); i++) {
                if(i < 10) {
                    Tag tag = new Tag.Builder(tagList.get(i))
                            .setBackgroundColor(Color.WHITE)
                            .setStrokeColor(0xffECECEC)
                            .setStrokeWidth(DensityUtils.dp2px(1))
                            .setCornerRadius(DensityUtils.dp2px(15))
                            .setTextColor(0xff333333)
                            .setHorizontalPadding(DensityUtils.dp2px(10))
                            .setVerticalPadding(DensityUtils.dp2px(5))
                            .setTextSize(14)
                            .build();
                    tags.add(tag);
                } else {
                    break;
                }
            }

            mTagHotSearch.setTags(tags);
        }
    }

    @Override
    public void onSearchError(String msg) {
        // Hides all three result sections but leaves the hot-search section as it was, then shows
        // the message and ends loading.
        setGone(mLLSearchUser
                , mLLSearchBook
                , mLLSearchBar);

        ToastUtils.showShort(msg);

        dismissLoading();
    }


}
