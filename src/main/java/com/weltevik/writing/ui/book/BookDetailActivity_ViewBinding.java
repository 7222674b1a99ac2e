/*
 * Wires the views of the book detail screen into the fields of a BookDetailActivity and routes
 * clicks on thirteen of them to the activity's handler methods. The constructor looks up each id
 * under source, stores typed views into the activity's fields, and attaches a debounced click
 * listener where a handler is bound. For each clickable view it also keeps its own reference, so
 * that unbind can later detach the listener. The layout holding all these ids must already be
 * inflated under source when the constructor runs. unbind reverses everything and may run only
 * once per binding object.
 */
package com.weltevik.writing.ui.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltevik.writing.R;
import com.weltevik.writing.widgets.CommonRefreshLayout;
import com.weltevik.writing.widgets.EmptyRecyclerView;
import com.weltevik.writing.widgets.EmptyView;
import com.weltevik.writing.widgets.tag.TagGroup;

public class BookDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  private BookDetailActivity target;

  /**
   * Each view* field holds one view whose click is bound, kept only so unbind can remove its
   * listener; for the last eight, this is the binding's only reference to the view.
   */
  private View viewCover;

  private View viewEnterBar;

  private View viewAddShelf;

  private View viewFollow;

  private View viewBookReview;

  private View viewReward;

  private View viewRead;

  private View viewExpand;

  private View viewCatalog;

  private View viewAuthor;

  private View viewHonorList;

  private View viewAddComment;

  private View viewMoreComment;

  /**
   * Runs on the UI thread; any id that is missing under source, or a view of the wrong class,
   * throws IllegalStateException. In that case the activity is left with only the fields bound so
   * far.
   */
  @UiThread
  public BookDetailActivity_ViewBinding(BookDetailActivity target, View source) {
    this.target = target;

    // Scratch variable reused for every view that gets a click listener, whether or not it also
    // fills a field.
    View view;
    // The description string naming the field and method only feeds the exception message when the
    // id is absent.
    view = Utils.findRequiredView(source, R.id.iv_book_detail_cover, "field 'mIvBookCover' and method 'cover'");
    // castView type-checks the same View object that receives the listener, so mIvBookCover and
    // the click target are one instance.
    target.mIvBookCover = Utils.castView(view, R.id.iv_book_detail_cover, "field 'mIvBookCover'", ImageView.class);
    viewCover = view;
    // DebouncingOnClickListener shares one enabled flag across all such listeners and re-enables
    // it from a posted message. A rapid double tap therefore calls cover() once, and a tap on a
    // second bound view in the same moment is also dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cover();
      }
    });
    // Views that only fill a field use findRequiredViewAsType, which does lookup and cast in one
    // call; no reference is kept because no listener needs removing.
    target.mTvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_detail_name, "field 'mTvBookName'", TextView.class);
    target.mTvBookStatus = Utils.findRequiredViewAsType(source, R.id.tv_book_detail_info, "field 'mTvBookStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_book_detail_enter_bar, "field 'mTvEnterBar' and method 'enterBar'");
    target.mTvEnterBar = Utils.castView(view, R.id.tv_book_detail_enter_bar, "field 'mTvEnterBar'", TextView.class);
    viewEnterBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.enterBar();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_book_detail_add_shelf, "field 'mTvAddShelf' and method 'addToShelf'");
    target.mTvAddShelf = Utils.castView(view, R.id.tv_book_detail_add_shelf, "field 'mTvAddShelf'", TextView.class);
    viewAddShelf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addToShelf();
      }
    });
    target.mTvReadCounts = Utils.findRequiredViewAsType(source, R.id.tv_book_info_read_count, "field 'mTvReadCounts'", TextView.class);
    target.mTvStarCounts = Utils.findRequiredViewAsType(source, R.id.tv_book_info_collection_count, "field 'mTvStarCounts'", TextView.class);
    target.mTvRetention = Utils.findRequiredViewAsType(source, R.id.tv_book_info_retention, "field 'mTvRetention'", TextView.class);
    target.mTvDayWordCounts = Utils.findRequiredViewAsType(source, R.id.tv_book_info_wordavg_count, "field 'mTvDayWordCounts'", TextView.class);
    target.mTvLatelyUpdate = Utils.findRequiredViewAsType(source, R.id.tv_book_detail_lately_update, "field 'mTvLatelyUpdate'", TextView.class);
    target.mTgLabels = Utils.findRequiredViewAsType(source, R.id.tg_book_detail, "field 'mTgLabels'", TagGroup.class);
    target.mTvBrief = Utils.findRequiredViewAsType(source, R.id.tv_book_detail_brief, "field 'mTvBrief'", TextView.class);
    target.mIvUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_book_detail_user_avatar, "field 'mIvUserAvatar'", ImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_book_detail_user_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvSignature = Utils.findRequiredViewAsType(source, R.id.tv_book_detail_user_signature, "field 'mTvSignature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_book_detail_user_follow, "field 'mIvUserFollow' and method 'follow'");
    target.mIvUserFollow = Utils.castView(view, R.id.iv_book_detail_user_follow, "field 'mIvUserFollow'", ImageView.class);
    viewFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.follow();
      }
    });
    target.mRvRewardUser = Utils.findRequiredViewAsType(source, R.id.rv_book_detail_reward_user, "field 'mRvRewardUser'", RecyclerView.class);
    target.mTvRewardUserCount = Utils.findRequiredViewAsType(source, R.id.tv_book_detail_reward_user_count, "field 'mTvRewardUserCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_book_detail_review, "field 'mRlBookReview' and method 'bookReview'");
    target.mRlBookReview = Utils.castView(view, R.id.rl_book_detail_review, "field 'mRlBookReview'", RelativeLayout.class);
    viewBookReview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // bookReview receives the clicked view itself, which is the same RelativeLayout stored in
        // mRlBookReview.
        target.bookReview(v);
      }
    });
    target.mTvReviewTitle = Utils.findRequiredViewAsType(source, R.id.tv_book_detail_review_title, "field 'mTvReviewTitle'", TextView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_book_detail, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_book_detail_comment_count, "field 'mTvCommentCount'", TextView.class);
    target.mLoadMoreLayout = Utils.findRequiredViewAsType(source, R.id.cfl_book_detail_review, "field 'mLoadMoreLayout'", CommonRefreshLayout.class);
    target.mRvReview = Utils.findRequiredViewAsType(source, R.id.rv_book_detail_review, "field 'mRvReview'", EmptyRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    // From here on, views carry only a click handler and fill no field on the activity.
    view = Utils.findRequiredView(source, R.id.tv_book_detail_read, "method 'read'");
    viewRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.read();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_book_detail_expand, "method 'expand'");
    viewExpand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam casts the clicked view to ImageView for expand's parameter. Its other
        // arguments name the listener method, the handler and the parameter positions, and are
        // used only in the message when the cast fails.
        target.expand(Utils.castParam(v, "doClick", 0, "expand", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_book_detail_catalog, "method 'catalog'");
    viewCatalog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.catalog();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_book_detail_author, "method 'author'");
    viewAuthor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.author();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_book_detail_reward, "method 'reward'");
    viewReward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reward();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_book_detail_honor_sort, "method 'honorList'");
    viewHonorList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.honorList();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_book_detail_comment, "method 'addComment'");
    viewAddComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_book_detail_more_comment, "method 'moreComment'");
    viewMoreComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moreComment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field nulled before any clearing, so a repeated call
    // throws IllegalStateException rather than clearing twice.
    BookDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code in the activity that reads these view fields gets null, so nothing may
    // touch them once unbind has run.
    target.mIvBookCover = null;
    target.mTvBookName = null;
    target.mTvBookStatus = null;
    target.mTvEnterBar = null;
    target.mTvAddShelf = null;
    target.mTvReadCounts = null;
    target.mTvStarCounts = null;
    target.mTvRetention = null;
    target.mTvDayWordCounts = null;
    target.mTvLatelyUpdate = null;
    target.mTgLabels = null;
    target.mTvBrief = null;
    target.mIvUserAvatar = null;
    target.mTvNickname = null;
    target.mTvSignature = null;
    target.mIvUserFollow = null;
    target.mRvRewardUser = null;
    target.mTvRewardUserCount = null;
    target.mRlBookReview = null;
    target.mTvReviewTitle = null;
    target.mAppBarLayout = null;
    target.mSwipeRefreshLayout = null;
    target.mTvCommentCount = null;
    target.mLoadMoreLayout = null;
    target.mRvReview = null;
    target.emptyView = null;

    // Each listener is removed before its reference is dropped. The anonymous listener captures
    // the activity, so leaving it on the view would keep the activity reachable from that view.
    viewCover.setOnClickListener(null);
    viewCover = null;
    viewEnterBar.setOnClickListener(null);
    viewEnterBar = null;
    viewAddShelf.setOnClickListener(null);
    viewAddShelf = null;
    viewFollow.setOnClickListener(null);
    viewFollow = null;
    viewBookReview.setOnClickListener(null);
    viewBookReview = null;
    viewRead.setOnClickListener(null);
    viewRead = null;
    viewExpand.setOnClickListener(null);
    viewExpand = null;
    viewCatalog.setOnClickListener(null);
    viewCatalog = null;
    viewAuthor.setOnClickListener(null);
    viewAuthor = null;
    viewReward.setOnClickListener(null);
    viewReward = null;
    viewHonorList.setOnClickListener(null);
    viewHonorList = null;
    viewAddComment.setOnClickListener(null);
    viewAddComment = null;
    viewMoreComment.setOnClickListener(null);
    viewMoreComment = null;
  }
}
