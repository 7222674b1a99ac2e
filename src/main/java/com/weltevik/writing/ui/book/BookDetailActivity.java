/*
 * Shows one book's detail screen. initViews takes the book number from the intent's data URI or
 * extra, then asks BookDetailPresenter for the detail, the reward users and the first ten reviews,
 * and the presenter answers through the BookDetailCallback.Callback methods. showBookDetail fills
 * the book and bookDetail fields, and the read, catalog, share, follow and reward handlers read
 * them, so those actions use whatever the last detail load supplied. Reviews are paged by the
 * current list size, with swipe-to-refresh reloading from the start and a load-more footer
 * appending pages. EventBus events keep the shelf button and review list current while the screen
 * is alive.
 */
package com.weltevik.writing.ui.book;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltevik.writing.R;
import com.weltevik.writing.base.BaseSwipeBackActivity;
import com.weltevik.writing.bean.resp.BookDetailData;
import com.weltevik.writing.bean.resp.RewardedUsersData;
import com.weltevik.writing.bean.resp.SimplePostData;
import com.weltevik.writing.bean.resp.SimplePostListData;
import com.weltevik.writing.callback.BookDetailCallback;
import com.weltevik.writing.dao.bean.Book;
import com.weltevik.writing.data.EventBusHelper;
import com.weltevik.writing.event.message.CommentListRefreshEvent;
import com.weltevik.writing.event.message.ShelfStateEvent;
import com.weltevik.writing.local.UserPrefs;
import com.weltevik.writing.support.DividerItemDecoration2;
import com.weltevik.writing.support.GridSpacingItemDecoration;
import com.weltevik.writing.ui.adapter.BarPostAdapter;
import com.weltevik.writing.ui.adapter.RewardedUserAdapter;
import com.weltevik.writing.ui.bar.BarDetailActivity;
import com.weltevik.writing.ui.bar.PostDetailActivity;
import com.weltevik.writing.ui.bar.PublishPostActivity;
import com.weltevik.writing.ui.friend.FriendCenterActivity;
import com.weltevik.writing.ui.image.ImagePreviewActivity;
import com.weltevik.writing.ui.read.ReadActivity;
import com.weltevik.writing.ui.read.ReadCatalogActivity;
import com.weltevik.writing.ui.sort.FansSortListActivity;
import com.weltevik.writing.util.ClickUtils;
import com.weltevik.writing.util.DateUtils;
import com.weltevik.writing.util.DensityUtils;
import com.weltevik.writing.util.FileUtils;
import com.weltevik.writing.util.ImageLoader;
import com.weltevik.writing.util.NumberUtils;
import com.weltevik.writing.util.ToastUtils;
import com.weltevik.writing.util.ViewUtils;
import com.weltevik.writing.widgets.CommonRefreshLayout;
import com.weltevik.writing.widgets.EmptyRecyclerView;
import com.weltevik.writing.widgets.EmptyView;
import com.weltevik.writing.widgets.dialog.ShareDialog;
import com.weltevik.writing.widgets.gift.GiftDialog;
import com.weltevik.writing.widgets.tag.Tag;
import com.weltevik.writing.widgets.tag.TagGroup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookDetailActivity extends BaseSwipeBackActivity implements AppBarLayout.OnOffsetChangedListener, BookDetailCallback.Callback {

  @BindView(R.id.cfl_book_detail_review)
  CommonRefreshLayout mLoadMoreLayout;
  @BindView(R.id.appbar)
  AppBarLayout mAppBarLayout;
  @BindView(R.id.iv_book_detail_cover)
  ImageView mIvBookCover;
  @BindView(R.id.tv_book_detail_name)
  TextView mTvBookName;
  @BindView(R.id.tv_book_detail_info)
  TextView mTvBookStatus;
  @BindView(R.id.tv_book_detail_enter_bar)
  TextView mTvEnterBar;
  @BindView(R.id.tv_book_detail_add_shelf)
  TextView mTvAddShelf;
  @BindView(R.id.tv_book_detail_brief)
  TextView mTvBrief;
  @BindView(R.id.tv_book_detail_lately_update)
  TextView mTvLatelyUpdate;
  @BindView(R.id.iv_book_detail_user_follow)
  ImageView mIvUserFollow;
  @BindView(R.id.tg_book_detail)
  TagGroup mTgLabels;
  @BindView(R.id.iv_book_detail_user_avatar)
  ImageView mIvUserAvatar;
  @BindView(R.id.tv_book_detail_user_nickname)
  TextView mTvNickname;
  @BindView(R.id.tv_book_detail_user_signature)
  TextView mTvSignature;
  @BindView(R.id.rl_book_detail_review)
  RelativeLayout mRlBookReview;
  @BindView(R.id.tv_book_detail_review_title)
  TextView mTvReviewTitle;
  @BindView(R.id.empty_view)
  EmptyView emptyView;
  @BindView(R.id.rv_book_detail_review)
  EmptyRecyclerView mRvReview;
  @BindView(R.id.tv_book_detail_comment_count)
  TextView mTvCommentCount;
  @BindView(R.id.srl_book_detail)
  SwipeRefreshLayout mSwipeRefreshLayout;
  @BindView(R.id.tv_book_detail_reward_user_count)
  TextView mTvRewardUserCount;
  @BindView(R.id.rv_book_detail_reward_user)
  RecyclerView mRvRewardUser;
  @BindView(R.id.tv_book_info_collection_count)
  TextView mTvStarCounts;
  @BindView(R.id.tv_book_info_read_count)
  TextView mTvReadCounts;
  @BindView(R.id.tv_book_info_retention)
  TextView mTvRetention;
  @BindView(R.id.tv_book_info_wordavg_count)
  TextView mTvDayWordCounts;

  /**
   * Book number from the intent. Every presenter call and the shelf, gift and ranking actions use
   * it.
   */
  private String bookNum;
  private BookDetailPresenter presenter;
  /**
   * Latest detail from showBookDetail. It is null until a load succeeds, which the author and
   * reward handlers check.
   */
  private BookDetailData bookDetail;
  /**
   * Created in initViews with only book_num set, then filled in by showBookDetail. It is handed to
   * the read and catalog screens and used for sharing.
   */
  private Book book;
  /**
   * Featured review from the latest detail, or null. bookReview() opens it only when it is
   * present.
   */
  private BookDetailData.BookReview bookReview;

  private RewardedUserAdapter rewardUserAdapter;
  /**
   * Handed to RewardedUserAdapter in setupViews. showRewardUsers changes the rows through the
   * adapter's clear and addAll, not through this field.
   */
  private List<RewardedUsersData.RewardedUser> rewardedUsers = new ArrayList<>();

  private BarPostAdapter reviewAdapter;
  /**
   * Shared with BarPostAdapter, so review rows change by editing this list and then notifying the
   * adapter. Its size is also the offset of the next page.
   */
  private List<SimplePostData> reviews = new ArrayList<>();

  /**
   * Puts the number under the book_num extra, the key initViews reads when the intent carries no
   * data URI.
   */
  public static void start(Context context, String bookNum) {
    Intent starter = new Intent(context, BookDetailActivity.class);
    starter.putExtra("book_num", bookNum);
    context.startActivity(starter);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_book_detail;
  }

  @Override
  protected String getTitleText() {
    return "书籍详情";
  }

  @Override
  protected void initViews() {
    EventBusHelper.register(this);

    Intent intent = getIntent();
    //处理作品动作
    if (intent.getData() != null) {
      // When the screen is opened through a data URI, its book_num query parameter is used and any
      // extra is ignored.
      bookNum = intent.getData().getQueryParameter("book_num");
    } else {
      bookNum = intent.getStringExtra("book_num");
    }

    // With no book number the screen closes before setupViews and before presenter is created.
    if (TextUtils.isEmpty(bookNum)) {
      ToastUtils.showShort("书籍错误！");
      finish();
      return;
    }

    // Only book_num is known here. The other fields are filled in showBookDetail and read
    // later by the read, catalog and share actions.
    book = new Book();
    book.setBook_num(bookNum);

    setupViews();
    presenter = new BookDetailPresenter(this, this);
    // The first detail load passes false, while reloadBook and onCollectChanged pass true.
    presenter.loadBookDetail(bookNum, false);
    presenter.loadRewardUsers(bookNum);
    // First review page: offset 0 with ten items, the same page size loadMoreReviews uses.
    presenter.loadBookReviews(bookNum, 0, 10);
  }

  private void setupViews() {
    // The refresh spinner starts 20px above the top and comes to rest 100px down, with scaling on.
    mSwipeRefreshLayout.setProgressViewOffset(true, -20, 100);
    mSwipeRefreshLayout.setColorSchemeResources(R.color.refresh_1, R.color.refresh_2, R.color.refresh_3);
    mSwipeRefreshLayout.setOnRefreshListener(BookDetailRefreshListener.of(this));

    mRvRewardUser.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    mRvRewardUser.addItemDecoration(new GridSpacingItemDecoration(5, DensityUtils.dp2px(5.0F), true));
    rewardUserAdapter = new RewardedUserAdapter(this, rewardedUsers);
    mRvRewardUser.setAdapter(rewardUserAdapter);

    mRvReview.setLayoutManager(new LinearLayoutManager(this));
    mRvReview.addItemDecoration(new DividerItemDecoration2(this, 1));
    reviewAdapter = new BarPostAdapter(this, reviews);
    mRvReview.setAdapter(reviewAdapter);
    mRvReview.setEmptyView(emptyView);
    // Each scroll rechecks whether a pull may start a refresh, since that depends on the list
    // being at its top.
    mRvReview.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView rv, int dx, int dy) {
        super.onScrolled(rv, dx, dy);
        updateSwipeRefreshEnabled();
      }
    });
    reviewAdapter.setListener(BookDetailItemClickListener.of(this));
    // Load-more stays off until the first page of reviews arrives and its footer is attached in
    // showBookReviews.
    mLoadMoreLayout.setEnabled(false);
    mLoadMoreLayout.setOnLoadListener(BookDetailLoadMoreListener.of(this));
  }

  /**
   * Repeats the three initial loads, but passes true to loadBookDetail. Reviews restart at offset
   * 0, which showBookReviews treats as a replacement of the whole list.
   */
  final void reloadBook() {
    presenter.loadBookDetail(bookNum, true);
    presenter.loadRewardUsers(bookNum);
    presenter.loadBookReviews(bookNum, 0, 10);
  }

  void openReviewPost(View v, int position, SimplePostData item) {
    // Opens the tapped review as a post by its id. The view and position are not used.
    PostDetailActivity.start(context, item.id, null, false, true);
  }

  final void loadMoreReviews() {
    // The next page starts after the reviews already held: with two full pages of 10 loaded, the
    // offset is 20.
    presenter.loadBookReviews(bookNum, reviews.size(), 10);
  }

  @OnClick(R.id.iv_book_detail_cover)
  public void cover() {
    // A preview needs the cover URL, which exists only after showBookDetail has set it.
    if (book != null && !TextUtils.isEmpty(book.getCover())) {
      ArrayList<String> sources = new ArrayList<>();
      sources.add(book.getCover());
      ImagePreviewActivity.start(this, mIvBookCover, sources, 0, false, false);
    }
  }

  @OnClick(R.id.tv_book_detail_enter_bar)
  public void enterBar() {
    // The bar screen opens only once a bar number has come with the detail.
    if (ClickUtils.isValidClick() && book != null && !TextUtils.isEmpty(book.getBarNum())) {
      BarDetailActivity.start(this, book.getBarNum());
    }
  }

  @OnClick(R.id.tv_book_detail_add_shelf)
  public void addToShelf() {
    // Only adds to the shelf: when the button is already selected a tap does nothing. The loading
    // dialog shown here is dismissed in onCollectChanged or showError.
    if (!mTvAddShelf.isSelected()) {
      showLoading();
      presenter.toggleCollect(mTvAddShelf, bookNum, true);
    }
  }

  @OnClick(R.id.tv_book_detail_read)
  public void read() {
    if (ClickUtils.isValidClick()) {
      // The follow flag is copied from the shelf button at tap time, so the Book passed to
      // ReadActivity carries the shelf state the button shows.
      book.setFollow(mTvAddShelf.isSelected());
      ReadActivity.start(this, false, book, null, -1);
    }
  }

  @OnClick(R.id.iv_book_detail_cover_expand)
  public void expand(ImageView iv) {
    // Switches the brief between four lines and no limit, using the icon's selected state to
    // remember which is shown.
    if (iv.isSelected()) {
      iv.setSelected(false);
      mTvBrief.setMaxLines(4);
    } else {
      iv.setSelected(true);
      mTvBrief.setMaxLines(Integer.MAX_VALUE);
    }
  }

  @OnClick(R.id.rl_book_detail_catalog)
  public void catalog() {
    if (ClickUtils.isValidClick()) {
      // If the detail has not loaded yet, book holds only the book number.
      ReadCatalogActivity.start(this, book, 0, false, 1);
    }
  }

  @OnClick(R.id.ll_book_detail_user)
  public void author() {
    if (ClickUtils.isValidClick() && bookDetail != null) {
      FriendCenterActivity.start(this, bookDetail.uid);
    }
  }

  @OnClick(R.id.iv_book_detail_user_follow)
  public void follow() {
    // getUid() of 1 or more means showBookDetail has set an author id. The request asks for the
    // opposite of the icon's state, and onFollowChanged then sets the icon from the result.
    if (ClickUtils.isValidClick() && book != null && book.getUid() >= 1) {
      showLoading();
      presenter.followUser(book.getUid(), !mIvUserFollow.isSelected());
    }
  }

  @OnClick(R.id.iv_book_detail_gift)
  public void reward() {
    // The gift dialog needs the author's id, avatar and nickname, so it opens only when
    // bookDetail.user is present.
    if (ClickUtils.isValidClick() && bookDetail != null && bookDetail.user != null
        && !TextUtils.isEmpty(bookNum)) {
      GiftDialog giftDialog = new GiftDialog(this, false) {
        @Override
        protected void onGiftSent() {
          // 赠送成功后，重新获取礼物用户列表
          presenter.loadRewardUsers(bookNum);
        }
      };
      giftDialog.setTargetWithCount(null, bookDetail.user.id, bookDetail.user.head, bookDetail.user.nickname,
          2, bookNum);
      giftDialog.show();
    }
  }

  @OnClick(R.id.rl_book_detail_reward_top10)
  public void honorList() {
    if (ClickUtils.isValidClick()) {
      FansSortListActivity.start(context, bookNum, 1);
    }
  }

  @OnClick(R.id.rl_book_detail_review)
  public void bookReview(View sharedElement) {
    if (ClickUtils.isValidClick() && bookReview != null) {
      // The clicked row is passed as the shared element for the transition to the review screen.
      BookReviewActivity.start(this, bookReview, sharedElement);
    }
  }

  @OnClick(R.id.ll_book_detail_comment)
  public void addComment() {
    if (ClickUtils.isValidClick()) {
      PublishPostActivity.start(this, null, bookNum);
    }
  }

  @OnClick(R.id.btn_book_detail_reviews)
  public void moreComment() {
    if (!ClickUtils.isValidClick()) {

    }
  }

  @Override
  public void showBookDetail(BookDetailData data) {
    // Null data is ignored and leaves the previous detail shown.
    if (data != null) {
      this.bookDetail = data;

      // These Book fields are what the read, catalog and share actions see.
      book.setName(data.name);
      book.setUid(data.uid);
      book.setCover(data.cover);
      book.setIntroduction(data.introduction);
      book.setAuthor(data.author);

      ImageLoader.loadCover(mIvBookCover, data.cover);
      mTvBookName.setText(data.name);
      // A status of 0 picks the first label and any other value the second. The word count is
      // formatted by NumberUtils.
      mTvBookStatus.setText(String.format(getString(R.string.book_status_info), data.status == 0 ? "已完结" : "连载中", NumberUtils.formatCount(data.wordCount)));
      // With no bar number the enter-bar button is hidden, and book keeps any bar number set by an
      // earlier load.
      if (!TextUtils.isEmpty(data.barNum)) {
        setVisible(mTvEnterBar);
        book.setBarNum(data.barNum);
      } else {
        setInvisible(mTvEnterBar);
      }
      // Only isBookshelf == 1 counts as on the shelf. The selected state set here is what
      // addToShelf and read() read back.
      if (data.isBookshelf == 1) {
        mTvAddShelf.setSelected(true);
        mTvAddShelf.setText("已加入书架");
      } else {
        mTvAddShelf.setSelected(false);
        mTvAddShelf.setText("加入书架");
      }

      SpannableString readCounts = new SpannableString("阅读 " + NumberUtils.formatCount(data.readCount));
      // The span runs from index 2, just after the two-character label, to the end. With a
      // four-character formatted count the string is 7 long and the span covers 2 to 7, the space
      // and the number.
      readCounts.setSpan(new ForegroundColorSpan(0xFFFBB12A), 2, readCounts.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      mTvReadCounts.setText(readCounts);

      SpannableString starCounts = new SpannableString("入坑 " + NumberUtils.formatCount(data.collectionCounts));
      starCounts.setSpan(new ForegroundColorSpan(0xFFFBB12A), 2, starCounts.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      mTvStarCounts.setText(starCounts);

      // Retention is shown as given with a percent sign added, not passed through formatCount.
      SpannableString retention = new SpannableString("留存 " + data.retention + "%");
      retention.setSpan(new ForegroundColorSpan(0xFFFBB12A), 2, retention.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      mTvRetention.setText(retention);

      SpannableString dayWordCounts = new SpannableString("日更 " + NumberUtils.formatCount(data.wordAvg));
      dayWordCounts.setSpan(new ForegroundColorSpan(0xFFFBB12A), 2, dayWordCounts.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      mTvDayWordCounts.setText(dayWordCounts);

      // Tags are replaced only for a non-empty list, so an empty or missing list leaves earlier
      // tags in place.
      if (data.labels != null && !data.labels.isEmpty()) {
        List<Tag> tags = new ArrayList<>();
        for (String label : data.labels) {
          tags.add(new Tag.Builder(label).setTextColor(0xFFFFFFFF).setTextSize(8).build());
        }
        mTgLabels.setTags(tags);
      }
      mTvBrief.setText(data.introduction);
      // The first entry of newest supplies the chapter name, with a placeholder when there is
      // none. lastModifyTime is multiplied by 1000L, turning seconds into milliseconds with the
      // product computed as a long.
      mTvLatelyUpdate.setText(String.format(getString(R.string.book_last_modify_info),
          (data.newest == null || data.newest.isEmpty()) ? "暂无" : data.newest.get(0).name,
          DateUtils.getDescriptionTime(data.lastModifyTime * 1000L)));

      if (data.user != null) {
        ImageLoader.loadAvatar(mIvUserAvatar, data.user.head);
        mTvNickname.setText(data.user.nickname);
        mTvSignature.setText(data.user.signature);
        mIvUserFollow.setSelected(data.user.isFollow == 1);

        // When the author object is present, its id and nickname replace the uid and author set
        // above from the top-level fields.
        book.setUid(data.user.id);
        book.setAuthor(data.user.nickname);
        book.setUserAvatar(data.user.head);

        // The follow button is removed when the author is the signed-in user.
        if (data.user.id == UserPrefs.getUserId()) setGone(mIvUserFollow);
      }

      // Assigned even when null, so a reload without a review also stops bookReview() from opening
      // one.
      this.bookReview = data.bookReview;
      if (data.bookReview != null) {
        setVisible(mRlBookReview);
        mTvReviewTitle.setText(data.bookReview.title);
      } else {
        setGone(mRlBookReview);
      }

      mTvCommentCount.setText(String.format(getString(R.string.bar_post_comment_counts), data.bookReviewCount));
    }
  }

  @Override
  public void showBookReviews(SimplePostListData data, int offset, int limit) {
    if (data != null && data.list != null && !data.list.isEmpty()) {
      // An offset below 1 marks a first page, which replaces the list. Later pages are appended.
      if (offset < 1) {
        reviews.clear();
        reviews.addAll(data.list);
      } else {
        reviews.addAll(data.list);
      }
      reviewAdapter.notifyDataSetChanged();

      // The footer is created once, on the first non-empty result. Every non-empty result turns
      // load-more on again, also after an empty later page had turned it off.
      if (reviewAdapter.getFooterView() == null) {
        View footer = reviewAdapter.setFooterView(R.layout.layout_loading_more, mRvReview);
        mLoadMoreLayout.setFooterView(footer);
      }
      mLoadMoreLayout.setLoadMoreEnable(true);
    } else {
      // An empty first page removes the footer and clears the rows so the empty view can show. An
      // empty later page only turns load-more off and keeps the rows.
      if (offset < 1) {
        reviewAdapter.removeFooterView();
        reviews.clear();
        reviewAdapter.notifyDataSetChanged();
      } else {
        mLoadMoreLayout.setLoadMoreEnable(false);
      }
    }
    // Both indicators are stopped after every result, empty or not, so neither keeps spinning once
    // an answer arrives.
    mSwipeRefreshLayout.setRefreshing(false);
    mLoadMoreLayout.resetLoading();
  }

  @Override
  public void showError(String msg) {
    ToastUtils.showShort(msg);
    // dismissLoading here also ends a showLoading started by addToShelf or follow.
    dismissLoading();
  }

  @Override
  public void onCollectChanged(TextView view, boolean isCollect) {
    // The button is updated at once. The detail is then reloaded with true so its data catches up,
    // and EventBusHelper.postClear is called.
    if (isCollect) {
      mTvAddShelf.setSelected(true);
      mTvAddShelf.setText("已加入书架");
    } else {
      mTvAddShelf.setSelected(false);
      mTvAddShelf.setText("加入书架");
    }
    dismissLoading();
    presenter.loadBookDetail(bookNum, true);
    EventBusHelper.postClear();
  }

  @Override
  public void onFollowChanged(boolean isFollow) {
    mIvUserFollow.setSelected(isFollow);
    dismissLoading();
  }

  @Override
  public void showRewardUsers(RewardedUsersData data) {
    // A null list leaves the count and rows as they were. Otherwise the rows are replaced, not
    // appended.
    if (data != null && data.list != null) {
      mTvRewardUserCount.setText(String.format(getString(R.string.book_detail_reward_counts), data.usersCount));
      rewardUserAdapter.clear();
      rewardUserAdapter.addAll(data.list);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refreshCommentList(CommentListRefreshEvent event) {
    // A CommentListRefreshEvent, delivered on the main thread, reloads the first review page,
    // which replaces the list.
    presenter.loadBookReviews(bookNum, 0, 10);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void updateFollow(ShelfStateEvent event) {
    // Sets the shelf button from the event's flag without reloading the detail.
    mTvAddShelf.setSelected(event.flag);
    mTvAddShelf.setText(event.flag ? "已加入书架" : "加入书架");
  }

  public void updateSwipeRefreshEnabled() {
    // A pull may refresh only while the app bar is fully expanded (top at 0, with 1px of slack)
    // and the review list cannot scroll further up. When refresh becomes allowed, any running
    // spinner is stopped.
    if (mAppBarLayout.getTop() >= -1 && !mRvReview.canScrollVertically(-1)) {
      mSwipeRefreshLayout.setEnabled(true);
      if (mSwipeRefreshLayout.isRefreshing()) mSwipeRefreshLayout.setRefreshing(false);
    } else {
      mSwipeRefreshLayout.setEnabled(false);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The offset listener is added here and removed in onPause, so moving the app bar rechecks
    // refresh only while the screen is resumed.
    mAppBarLayout.addOnOffsetChangedListener(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    mAppBarLayout.removeOnOffsetChangedListener(this);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_share, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.menu_share:
        shareBook();
        break;
      default:
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  private void shareBook() {
    if (book != null) {
      ShareDialog shareDialog = new ShareDialog(this);
      // The image is a snapshot of the cover view saved in the cache dir under a timestamp name.
      // The description uses a placeholder when there is no introduction.
      shareDialog.setShareContent(
              "http://www.novel-platform.example/book/book_detail?book_num=" + book.getBook_num(),
              String.format(getString(R.string.share_book_title), book.getName(), book.getAuthor()),
              String.format(getString(R.string.share_book_content), TextUtils.isEmpty(book.getIntroduction()) ? "暂无" : book.getIntroduction()),
              ViewUtils.saveViewAsImage(mIvBookCover, FileUtils.getCacheDir() + "/" + System.currentTimeMillis() + ".jpg"));
      shareDialog.show();
    }
  }

  @Override
  public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    updateSwipeRefreshEnabled();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Matches the register at the start of initViews, which also runs when the screen closes for a
    // missing book number.
    EventBusHelper.unregister(this);
  }
}
