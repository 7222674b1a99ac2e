/*
 * Shows one bar post with its author, text, image grid, up to eight likers, an optional linked
 * book, an optional bar header and a paged list of comments, and lets the user like, reward,
 * reply, filter and reorder. initViews reads the intent extras and asks the presenter for the post
 * and the first 15 comments. The presenter answers through the PostCallback.Callback methods
 * (showPostDetail, showComments, showBarInfo, setFollowState, onPostError), which refill the lists
 * given to the three adapters in place and then notify them. reloadData, loadMoreComments,
 * submitComment, onCommentItemClick and resetCommentBar have no caller inside this class and are
 * not private, so the listener objects built in initViews2 can reach them.
 */
package com.weltevik.writing.ui.bar;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weltevik.writing.R;
import com.weltevik.writing.base.BaseSwipeBackActivity;
import com.weltevik.writing.bean.resp.LikeData;
import com.weltevik.writing.bean.resp.SimpleBarData;
import com.weltevik.writing.bean.resp.SimplePostData;
import com.weltevik.writing.bean.resp.SimpleReplyData;
import com.weltevik.writing.bean.resp.SimpleReplyListData;
import com.weltevik.writing.callback.PostCallback;
import com.weltevik.writing.dao.bean.Book;
import com.weltevik.writing.support.DebouncedClickListener;
import com.weltevik.writing.support.DividerItemDecoration2;
import com.weltevik.writing.support.Flip3DAnimation;
import com.weltevik.writing.support.GridSpacingItemDecoration;
import com.weltevik.writing.ui.adapter.PostCommentAdapter;
import com.weltevik.writing.ui.adapter.PostImageAdapter;
import com.weltevik.writing.ui.adapter.PostLikeAdapter;
import com.weltevik.writing.ui.book.BookDetailActivity;
import com.weltevik.writing.ui.friend.FriendCenterActivity;
import com.weltevik.writing.ui.read.ReadActivity;
import com.weltevik.writing.util.ClickUtils;
import com.weltevik.writing.util.DateUtils;
import com.weltevik.writing.util.DensityUtils;
import com.weltevik.writing.util.ImageLoader;
import com.weltevik.writing.util.KeyboardUtils;
import com.weltevik.writing.util.ToastUtils;
import com.weltevik.writing.util.VibrateUtils;
import com.weltevik.writing.widgets.CircleImageView;
import com.weltevik.writing.widgets.CommonRefreshLayout;
import com.weltevik.writing.widgets.EmptyRecyclerView;
import com.weltevik.writing.widgets.EmptyView;
import com.weltevik.writing.widgets.LikeCountToast;
import com.weltevik.writing.widgets.comment.CommentBar;
import com.weltevik.writing.widgets.comment.EmojiHelper;
import com.weltevik.writing.widgets.dialog.PostMoreDialog;
import com.weltevik.writing.widgets.dialog.base.MessageDialog;
import com.weltevik.writing.widgets.gift.GiftDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PostDetailActivity extends BaseSwipeBackActivity implements AppBarLayout.OnOffsetChangedListener, PostCallback.Callback {
    /**
     * Together with the comment list's scroll position, the app bar's top edge decides whether
     * pull-to-refresh is enabled (see updateRefreshEnabled).
     */
    @BindView(R.id.appbar)
    AppBarLayout mAppBarLayout;

    @BindView(R.id.srl_post_detail)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.iv_post_detail_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.tv_post_user_nickname)
    TextView mTvUserName;
    @BindView(R.id.iv_bar_post_detail_user_auth)
    ImageView mIvAuth;
    @BindView(R.id.iv_post_user_bar_grade)
    ImageView mIvBarGrade;
    @BindView(R.id.tv_post_time)
    TextView mTvPublishTime;

    @BindView(R.id.iv_post_read)
    ImageView mIvRead;

    @BindView(R.id.tv_post_title)
    TextView mTvPostTitle;
    @BindView(R.id.tv_post_content)
    TextView mTvPostContent;

    @BindView(R.id.rv_post_detail_images)
    RecyclerView mRvImages;

    @BindView(R.id.iv_post_good)
    ImageView mIvGood;
    @BindView(R.id.tv_post_good_counts)
    TextView mTvPostLikeCounts;

    @BindView(R.id.tv_bar_post_comment_counts)
    TextView mTvCommentCounts;

    @BindView(R.id.ll_post_detail_bar)
    LinearLayout mLLBar;
    @BindView(R.id.iv_post_detail_bar_cover)
    ImageView mIvBarCover;
    @BindView(R.id.tv_post_detail_bar_name)
    TextView mTvBarName;
    @BindView(R.id.tv_post_detail_bar_brief)
    TextView mTvBarBrief;
    @BindView(R.id.tv_post_detail_bar_star)
    TextView mTvBarStar;

    @BindView(R.id.ll_post_detail_book)
    LinearLayout mLLBookDetail;
    @BindView(R.id.ll_post_book)
    LinearLayout mLLBook;
    @BindView(R.id.iv_post_detail_book_cover)
    ImageView mIvBookCover;
    @BindView(R.id.tv_post_detail_book_name)
    TextView mTvBookName;
    @BindView(R.id.tv_post_detail_book_info)
    TextView mTvBookInfo;
    @BindView(R.id.tv_post_detail_book_author)
    TextView mTvBookAuthor;
    @BindView(R.id.tv_post_detail_book_last_update)
    TextView mTvBookLastUpdate;

    @BindView(R.id.tv_bar_post_reward_counts)
    TextView mTvRewardCounts;

    @BindView(R.id.rv_bar_post_comments)
    EmptyRecyclerView mRvComments;

    /**
     * Starts with load-more turned off. showComments turns it on only after a full page arrives.
     */
    @BindView(R.id.cfl_bar_post_comments)
    CommonRefreshLayout mLoadMoreLayout;

    @BindView(R.id.empty_view)
    EmptyView emptyView;

    @BindView(R.id.comment_bar)
    CommentBar mCommentBar;
    private PostImageAdapter imageAdapter;
    private PostCommentAdapter commentAdapter;
    private PostLikeAdapter likeAdapter;

    @BindView(R.id.rv_bar_comment_goods)
    RecyclerView mRvPostLikes;

    /**
     * Created in initViews. Every load, like, follow and comment request goes through it.
     */
    private PostDetailPresenter presenter;

    /**
     * Stays null until showPostDetail runs, so each click handler that reads the post checks for
     * null first.
     */
    private SimplePostData postData;
    /**
     * Its size is used as the offset for the next page, so it must hold exactly the comments
     * loaded so far. For example, after two pages of 15 the next request starts at 30.
     */
    private List<SimpleReplyData> comments = new ArrayList<>();
    /**
     * Filled from the post's image field, which is parsed as a JSON array of strings.
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Holds at most 8 entries because showPostDetail trims the list.
     */
    private List<LikeData> likes = new ArrayList<>();

    /**
     * 排序顺序
     * 1-正序
     * 2-倒序
     */
    private int sortOrder = 1;
    /**
     * A single instance is reused. sort() flips its reversed flag on each click.
     */
    private Flip3DAnimation sortAnimation = new Flip3DAnimation(true);

    /**
     * Either 0 or 1, toggled by landlord(). It is passed to every loadComments call, so paging
     * continues with the same filter.
     */
    private int landlordOnly = 0;
    /**
     * Defaults to 0 when the extra is missing.
     */
    private long postId;
    private boolean fromTopic = false;
    /**
     * Starts from the intent extra and is overwritten by showBarInfo and setFollowState.
     * submitComment only sends comments while it is true.
     */
    private boolean following = false;
    /**
     * May be null. barDetail checks for an empty value, and initViews skips loading the bar header
     * in that case.
     */
    private String barNum;

    /**
     * The extra keys written here must match the ones read in initViews.
     */
    public static void start(Context context, long postId, String barNum, boolean fromTopic, boolean isFollow) {
        Intent intent = new Intent(context, PostDetailActivity.class);
        intent.putExtra("post_id", postId);
        intent.putExtra("bar_num", barNum);
        intent.putExtra("is_from_topic", fromTopic);
        intent.putExtra("is_follow", isFollow);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bar_post;
    }

    @Override
    protected String getBackText() {
        return getString(R.string.post_detail);
    }

    /**
     * Views and adapters are set up before any request starts, so results arriving later already
     * find their adapters in place.
     */
    @Override
    protected void initViews() {
        initViews2();
        postId = getIntent().getLongExtra("post_id", 0);
        barNum = getIntent().getStringExtra("bar_num");
        fromTopic = getIntent().getBooleanExtra("is_from_topic", false);
        following = getIntent().getBooleanExtra("is_follow", false);

        presenter = new PostDetailPresenter(this, this);
        presenter.loadPost(postId);
        // Requests offset 0 and 15 comments, the same page size that loadMoreComments and landlord
        // use.
        presenter.loadComments(postId, landlordOnly, 0, 15);

        // The bar header is loaded only in this case. Otherwise mLLBar keeps its layout visibility
        // and following keeps the value from the extra.
        if (fromTopic && !TextUtils.isEmpty(barNum)) {
            presenter.loadBarInfo(barNum);
        }
    }

    private void initViews2() {
        // The refresh spinner scales in and travels from -20 to 100 pixels.
        mSwipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.refresh_1, R.color.refresh_2, R.color.refresh_3);
        mSwipeRefreshLayout.setOnRefreshListener(PostDetailRefreshListener.create(this));

        // A three-column grid with scrolling switched off in both directions, so the images lay
        // out in full inside the surrounding scrolling content.
        mRvImages.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        mRvImages.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtils.dp2px(10), true));
        mRvImages.setNestedScrollingEnabled(false);
        imageAdapter = new PostImageAdapter(this, imageUrls);
        mRvImages.setAdapter(imageAdapter);

        mRvPostLikes.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The span count of 8 passed here equals the cap of 8 likers applied in showPostDetail.
        mRvPostLikes.addItemDecoration(new GridSpacingItemDecoration(8, DensityUtils.dp2px(5), true));
        likeAdapter = new PostLikeAdapter(this, likes);
        mRvPostLikes.setAdapter(likeAdapter);
        mRvPostLikes.setNestedScrollingEnabled(false);

        mRvComments.setLayoutManager(new LinearLayoutManager(this));
        mRvComments.addItemDecoration(new DividerItemDecoration2(this, 1));
        mRvComments.setAdapter(commentAdapter = new PostCommentAdapter(this, comments));
        commentAdapter.setListener(PostDetailItemClickListener.create(this));
        // Starting a drag closes an open comment bar. Every scroll step rechecks whether
        // pull-to-refresh may be enabled.
        mRvComments.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideCommentBar();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                updateRefreshEnabled();
            }
        });
        mRvComments.setEmptyView(emptyView);
        emptyView.setEmptyText("暂无评论");
        mLoadMoreLayout.setEnabled(false);
        mLoadMoreLayout.setLoadMoreEnable(false);
        mLoadMoreLayout.setOnLoadListener(PostDetailRefreshCallback.of(this));
        mCommentBar.setOnSubmitListener(PostDetailCommentSubmitter.of(this));
    }

    /**
     * Reloads from offset 0 without clearing comments first. The list is replaced when the new
     * page arrives.
     */
    final void reloadData() {
        presenter.loadPost(postId);
        presenter.loadComments(postId, landlordOnly, 0, 15);
    }

    /**
     * A tap on a comment while the bar is open only closes the bar. A second tap then opens a
     * reply to that comment, addressed to its author by nickname.
     */
    void onCommentItemClick(View view, int position, SimpleReplyData simpleReplyData) {
        if (isVisible(mCommentBar)) {
            hideCommentBar();
        } else {
            replyTo(simpleReplyData.id, simpleReplyData.commentUid, "回复@" + simpleReplyData.nickname);
        }
    }

    /**
     * The offset is the number of comments already held. With 15 loaded, this asks for 15 more
     * starting at 15, using the current landlordOnly filter.
     */
    final void loadMoreComments() {
        presenter.loadComments(postId, landlordOnly, comments.size(), 15);
    }

    void submitComment(long commentId, String text) {
        // Commenting requires following the bar. The dialog's confirm starts a follow request, and
        // the typed text is not sent from this branch.
        if (!following) {
            new MessageDialog(this) {
                @Override
                public String getMessage() {
                    return "关注本吧后才可以发表评论哦，是否关注？";
                }

                @Override
                protected String getConfirmText() {
                    return "关注";
                }

                @Override
                protected void onConfirm() {
                    showLoading();
                    presenter.followBar(mTvBarStar, barNum, true);
                    dismissDelayed();
                }
            }.show();
        } else {
            // The input is cleared before the emptiness check. Whitespace-only text such as "   "
            // trims to length 0, so it is discarded with a toast and a vibration, and the bar
            // stays open.
            mCommentBar.clearInput();
            if (TextUtils.isEmpty(text) || text.trim().length() < 1) {
                ToastUtils.showShort("评论内容不能为空");
                VibrateUtils.vibrate2(context);
                return;
            }
            // 隐藏Bar
            hideCommentBar();
            // 回复内容不为空
            presenter.sendComment(postId, text, commentId);
        }
    }

    /**
     * Created on first use and reused after that. Each fades the comment bar over 300 ms.
     */
    private AlphaAnimation showAnimation;
    private AlphaAnimation hideAnimation;

    /**
     * Hint and target are set first, so the visible bar always shows who the reply goes to.
     * commentId 0 is used by comment() for a reply to the post itself.
     */
    private void replyTo(long commentId, long targetUid, String hint) {
        mCommentBar.setHint(hint);
        mCommentBar.setTarget(commentId, targetUid);
        if (isVisible(mCommentBar)) {
            KeyboardUtils.showKeyboard(this);
        } else {
            if (showAnimation == null) {
                showAnimation = new AlphaAnimation(0, 1);
                showAnimation.setDuration(300);
            }
            setVisible(mCommentBar);
            mCommentBar.startAnimation(showAnimation);
            // The task is posted at 280 ms, just before the 300 ms fade-in ends.
            mCommentBar.postDelayed(PostDetailLoadMoreTask.of(this), 280);
        }
    }

    final void resetCommentBar() {
        mCommentBar.postShowKeyboard();
    }

    /**
     * Does nothing when the bar is already gone, so repeated drag events don't restart the fade.
     * The keyboard is hidden before the bar is removed.
     */
    private void hideCommentBar() {
        if (isVisible(mCommentBar)) {
            KeyboardUtils.hideKeyboard(mCommentBar);
            if (hideAnimation == null) {
                hideAnimation = new AlphaAnimation(1, 0);
                hideAnimation.setDuration(300);
            }
            setGone(mCommentBar);
            mCommentBar.startAnimation(hideAnimation);
        }
    }

    @OnClick(R.id.tv_post_content)
    public void read() {
        // Reading opens only for a post that carries both a book and a chapter. The Book is built
        // from the post's own fields.
        if (postData != null&&postData.bookDetails!=null&&!TextUtils.isEmpty(postData.articleChapter)){
            Book book=new Book();
            book.setBook_num(postData.bookDetails.bookNum);
            book.setAuthor(postData.nickname);
            book.setUserAvatar(postData.head);
            book.setBarNum(postData.barNum);
            ReadActivity.start(this,false,book,postData.articleChapter,-1);
        }
    }

    /**
     * Toggles both the view's selection and the filter (selected means 1). The list is cleared so
     * the offset-0 reload starts from an empty list.
     */
    @OnClick(R.id.tv_post_only_ll)
    public void landlord(View view) {
        if (view.isSelected()) {
            view.setSelected(false);
            landlordOnly = 0;
        } else {
            view.setSelected(true);
            landlordOnly = 1;
        }
        showLoading();
        comments.clear();
        presenter.loadComments(postId, landlordOnly, 0, 15);
    }

    @OnClick(R.id.ll_post_detail_bar)
    public void barDetail() {
        if (!TextUtils.isEmpty(barNum)) {
            BarDetailActivity.start(this, barNum);
        }
    }

    @OnClick(R.id.tv_post_detail_bar_star)
    public void barStar() {
        // The requested state is the opposite of the view's current selection, which
        // setFollowState keeps in sync with the server answer.
        presenter.followBar(mTvBarStar, barNum, !mTvBarStar.isSelected());
    }

    @OnClick(R.id.tv_item_bar_homepage_follow)
    public void follow(View view) {
        // Changes only this view's own text and drawables. Its selection is left unchanged, and no
        // request is made.
        if (!view.isSelected()) {
            TextView tvFollow = (TextView) view;
            tvFollow.setText("已关注");
            tvFollow.setCompoundDrawables(null, null, null, null);
        }
    }

    @OnClick(R.id.tv_post_user_nickname)
    public void landlordInfo() {
        if (postData != null) {
            FriendCenterActivity.start(this, postData.uid);
        }
    }

    @OnClick(R.id.iv_bar_post_detail_more)
    public void more(View view) {
        // ClickUtils.isValidClick gates the dialog against rapid repeated taps.
        if (ClickUtils.isValidClick()) {
            if (postData != null) {
                PostMoreDialog postMoreDialog = new PostMoreDialog(this);
                // Passes the author uid, the type value 3 and the post id as a string.
                postMoreDialog.setPostInfo(postData.uid, 3, String.valueOf(postData.id));
                postMoreDialog.show();
            }
        }
    }

    @OnClick(R.id.ll_post_good)
    public void good(View view) {
        // The like state is kept on the icon, where showPostDetail writes it from isLike.
        view = mIvGood;
        // The action runs only when ClickUtils.isValidClick() returns true.
        if (ClickUtils.isValidClick()) {
            // Selection is flipped before the request, so the request sends the new state: 1 after
            // selecting, 0 after deselecting. The count label only changes when showPostDetail
            // runs again.
            if (view.isSelected()) {
                view.setSelected(false);
                LikeCountToast toast = new LikeCountToast(context);
                toast.setIcon(R.mipmap.ic_posts_good_normal);
                toast.setText(" -1");
                toast.show(view);
            } else {
                view.setSelected(true);
                LikeCountToast toast = new LikeCountToast(context);
                toast.setIcon(R.mipmap.ic_posts_good_pressed);
                toast.setText(" +1");
                toast.show(view);
            }
            presenter.likePost(postId, view.isSelected() ? 1 : 0);
        }
    }

    @OnClick(R.id.ll_post_comment)
    public void comment() {
        // Replies at the post level use comment id 0 and target the post's author.
        if (postData != null) {
            replyTo(0, postData.uid, "评论楼主");
        }
    }

    @OnClick(R.id.ll_post_reward)
    public void reward() {
        if (ClickUtils.isValidClick()) {
            // Rewards are only offered for posts that carry book details. The keyboard is closed
            // before the dialog opens.
            if (postData != null && postData.bookDetails != null) {
                KeyboardUtils.hideKeyboard(this);
                GiftDialog giftDialog = new GiftDialog(this, false);
                giftDialog.setTargetWithCount(mIvAvatar, postData.uid, postData.smallHead,
                        postData.nickname, 2, postData.bookDetails.bookNum);
                giftDialog.show();
            }
        }
    }

    @OnClick(R.id.tv_post_reward_sort)
    public void sort(View view) {
        // Flips between 1 and 2 and sets the animation direction to match.
        if (sortOrder == 1) {
            sortOrder = 2;
            sortAnimation.setReversed(true);
        } else {
            sortOrder = 1;
            sortAnimation.setReversed(false);
        }
        // Pivots the flip on the view's centre. fillAfter keeps the end state once the animation
        // finishes.
        float cx = view.getWidth() / 2f;
        float cy = view.getHeight() / 2f;
        sortAnimation.setFillAfter(true);
        sortAnimation.setPivot(cx, cy);
        view.startAnimation(sortAnimation);
        // Reverses the loaded comments in place, so [1, 2, 3] becomes [3, 2, 1]. Later pages are
        // merged by showComments according to sortOrder.
        Collections.reverse(comments);
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void showPostDetail(final SimplePostData data) {
        postData = data;
        // The read icon and the darker content colour appear only when the post links a chapter.
        mIvRead.setVisibility(TextUtils.isEmpty(data.articleChapter) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(data.articleChapter)) {
            mTvPostContent.setTextColor(ContextCompat.getColor(this, R.color.common_h1));
        }
        ImageLoader.loadAvatar(mIvAvatar, data.smallHead);
        mTvUserName.setText(data.nickname);
        // authType values 1 to 4 each pick a badge. Any other value hides the badge.
        if (data.authType == 1) {
            mIvAuth.setVisibility(View.VISIBLE);
            mIvAuth.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_sign_official_group));
        } else if (data.authType == 2) {
            mIvAuth.setVisibility(View.VISIBLE);
            mIvAuth.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_sign_official_review_group));
        } else if (data.authType == 3) {
            mIvAuth.setVisibility(View.VISIBLE);
            mIvAuth.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_sign_headlines));
        } else if (data.authType == 4) {
            mIvAuth.setVisibility(View.VISIBLE);
            mIvAuth.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_sign_bar_lord));
        } else {
            mIvAuth.setVisibility(View.GONE);
        }
        // An author badge for isAuthor 1 or 2 takes precedence over the bar grade. The grade image
        // is shown only when barGrade is at least 1.
        if (data.isAuthor == 1) {
            mIvBarGrade.setImageResource(R.mipmap.ic_level_auth_author);
            mIvBarGrade.setVisibility(View.VISIBLE);
        } else if (data.isAuthor == 2) {
            mIvBarGrade.setImageResource(R.mipmap.ic_level_sign_author);
            mIvBarGrade.setVisibility(View.VISIBLE);
        } else {
            if (data.barGrade >= 1) {
                ImageLoader.loadBarGrade(mIvBarGrade, data.barGrade);
                mIvBarGrade.setVisibility(View.VISIBLE);
            } else {
                mIvBarGrade.setVisibility(View.GONE);
            }
        }
        mTvPostTitle.setText(data.title);
        // Null content is shown as empty text. Each CRLF pair becomes two spaces, so the text
        // shows as one paragraph.
        EmojiHelper.setEmojiText(mTvPostContent, data.content == null ? "" : data.content.replaceAll("\r\n", "  "));
        // releaseTime is in seconds and is scaled to milliseconds, so 1500000000 becomes
        // 1500000000000.
        mTvPublishTime.setText(DateUtils.getDescriptionTime(data.releaseTime * 1000L));

        imageUrls.clear();
        // Failed parsing is caught, which leaves imageUrls empty. The adapter is still notified,
        // so old images are removed.
        if (!TextUtils.isEmpty(data.image)) {
            try {
                List<String> list = new Gson().fromJson(data.image, new TypeToken<List<String>>() {
                }.getType());
                if (list != null) {
                    imageUrls.addAll(list);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        imageAdapter.notifyDataSetChanged();

        likes.clear();
        if (data.likesList != null) {
            // The trimmed subList is also written back into data.likesList. For example, 12 likers
            // become the first 8.
            if (data.likesList.size() > 8) {
                // 最多显示8个
                data.likesList = data.likesList.subList(0, 8);
            }
            likes.addAll(data.likesList);
        }
        likeAdapter.notifyDataSetChanged();

        mIvGood.setSelected(data.isLike == 1);
        mTvPostLikeCounts.setText(String.format(getString(R.string.bar_good_counts), data.likesCounts));

        mTvCommentCounts.setText(String.format(getString(R.string.bar_post_comment_counts), data.commentCount));

        if (data.bookDetails != null) {
            // The span runs from index 2 to length minus 4, covering only the count. With
            // rewardedCount 12 the text has 8 characters, and the span is 2 to 4, covering "12".
            SpannableString msp = new SpannableString("已有" + data.bookDetails.rewardedCount + "人次打赏");
            msp.setSpan(new ForegroundColorSpan(
                            ContextCompat.getColor(this, R.color.common_linked_text)),
                    2,
                    msp.length() - 4,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvRewardCounts.setText(msp);

            ImageLoader.loadCover(mIvBookCover, data.bookDetails.cover);
            mTvBookName.setText(data.bookDetails.name);
            mTvBookInfo.setText(String.format(getString(R.string.post_detail_book_info), data.bookDetails.commentCount, data.bookDetails.collectionCounts));
            mTvBookAuthor.setText(String.format(getString(R.string.book_author_name), data.bookDetails.author));
            // The last-update line is written only when newest has entries. Otherwise the view
            // keeps its previous text.
            if (data.bookDetails.newest != null && data.bookDetails.newest.size() > 0) {
                mTvBookLastUpdate.setText(String.format(getString(R.string.book_last_modify_time), data.bookDetails.newest.get(0).name));
            }
            // The book panel is only made visible here and is never hidden by this method. The
            // click listener captures the final data parameter.
            setVisible(mLLBookDetail);
            mLLBook.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    BookDetailActivity.start(context, data.bookDetails.bookNum);
                }
            });
        }
        dismissLoading();
    }

    @Override
    public void onPostError(String message) {
        // Loading is dismissed before the message appears, so a failed request does not leave the
        // indicator running.
        dismissLoading();
        ToastUtils.showShort(message);
    }

    @Override
    public void showComments(SimpleReplyListData data, int pageNum, int pageSize) {
        if (data != null && data.list != null) {
            // A pageNum below 1 replaces the whole list. Larger values append a page.
            if (pageNum < 1) {
                comments.clear();
                comments.addAll(data.list);
            } else if (sortOrder == 2) {
                // In descending order the next ascending page is reversed and placed in front, so
                // the whole list stays descending.
                List<SimpleReplyData> page = new ArrayList<>(data.list);
                // With a descending list [15 … 1] and a next page 16 … 30, the page becomes 30 …
                // 16 and is inserted at index 0.
                Collections.reverse(page);
                comments.addAll(0, page);
            } else {
                comments.addAll(data.list);
            }
            commentAdapter.notifyDataSetChanged();
            // The loading footer is created once, on the first non-null result, and shared with
            // the load-more layout.
            if (commentAdapter.getFooterView() == null) {
                View footerView = commentAdapter.setFooterView(R.layout.layout_loading_more, mRvComments);
                mLoadMoreLayout.setFooterView(footerView);
            }
            // More pages are offered only when this page was full. 15 of 15 keeps load-more on,
            // while 9 of 15 turns it off.
            mLoadMoreLayout.setLoadMoreEnable(data.list.size() < pageSize ? false : true);
        } else {
            // With no data, a refresh empties the list and drops the footer, while a failed
            // load-more just stops further paging.
            if (pageNum < 1) { // 刷新
                commentAdapter.removeFooterView();
                comments.clear();
                commentAdapter.notifyDataSetChanged();
            } else {//加载更多
                mLoadMoreLayout.setLoadMoreEnable(false);
            }
        }
        // Both refresh indicators and the loading dialog are stopped on every path.
        mSwipeRefreshLayout.setRefreshing(false);
        mLoadMoreLayout.resetLoading();
        dismissLoading();
    }

    @Override
    public void onRetryLoad() {
        // Same requests as reloadData: the post plus the first page with the current filter.
        presenter.loadPost(postId);
        presenter.loadComments(postId, landlordOnly, 0, 15);
    }

    @Override
    public void onRefreshPost() {
        // Reloads only the post itself, so comments and paging are left untouched.
        presenter.loadPost(postId);
    }

    @Override
    public void showBarInfo(SimpleBarData data) {
        // The header is made visible only here. following is derived from isFollow == 1, just as
        // setFollowState does.
        setVisible(mLLBar);
        ImageLoader.loadBarCover(mIvBarCover, data.barCover);
        mTvBarName.setText(data.title);
        mTvBarBrief.setText(data.barExcerpt);
        setFollowState(mTvBarStar, data.isFollow == 1);
        following = data.isFollow == 1;
    }

    @Override
    public void setFollowState(TextView followView, boolean follow) {
        // A null view skips the label, but following is still updated and loading dismissed. This
        // also ends the loading shown by the follow dialog in submitComment.
        if (followView != null) {
            if (follow) {
                followView.setSelected(true);
                followView.setText("已关注");
            } else {
                followView.setSelected(false);
                followView.setText("关注");
            }
        }
        following = follow;
        dismissLoading();
    }

    public void updateRefreshEnabled() {
        // Refresh is allowed only while the app bar is fully expanded (top at 0 or more) and the
        // comment list cannot scroll further up. Enabling it also stops a running refresh
        // animation.
        if (mAppBarLayout.getTop() > -1 && !mRvComments.canScrollVertically(-1)) {
            mSwipeRefreshLayout.setEnabled(true);
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        } else {
            mSwipeRefreshLayout.setEnabled(false);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        updateRefreshEnabled();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The offset listener is registered only while the activity is resumed and removed in
        // onPause.
        mAppBarLayout.addOnOffsetChangedListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAppBarLayout.removeOnOffsetChangedListener(this);
    }

    @Override
    public void onBackPressed() {
        // The activity closes only when handleBackPressed returns true.
        if (mCommentBar.handleBackPressed())
            super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The keyboard is hidden before the window goes away.
        KeyboardUtils.hideKeyboard(this);
        super.onDestroy();
    }
}
