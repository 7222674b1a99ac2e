/*
 * Builds the author home screen from four separately loaded sections: a looping banner, a featured
 * new author, the latest interview with its books, and the first ten settled authors. initViews
 * sizes the views and wires the adapters, then starts all four loads through AuthorPresenter. The
 * presenter calls back into the show methods as each result arrives, and each show method refills
 * its own list in place and notifies the matching adapter. Follow taps from the new-author button
 * and from settled-author rows both go through presenter.toggleFollow. A successful toggle ends in
 * setFollowState and a failed one in showError.
 */
package com.weltevik.writing.ui.home.author;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltevik.looper.CircleIndicator;
import com.weltevik.looper.LoopViewPager;
import com.weltevik.writing.R;
import com.weltevik.writing.base.BaseSwipeBackActivity;
import com.weltevik.writing.bean.resp.AuthorInterviewData;
import com.weltevik.writing.bean.resp.AuthorInterviewListData;
import com.weltevik.writing.bean.resp.BannerData;
import com.weltevik.writing.bean.resp.SimpleBookData;
import com.weltevik.writing.bean.resp.SimpleUserData;
import com.weltevik.writing.bean.resp.SimpleUserListData;
import com.weltevik.writing.callback.AuthorCallback;
import com.weltevik.writing.local.UserPrefs;
import com.weltevik.writing.support.DividerItemDecoration2;
import com.weltevik.writing.support.GridSpacingItemDecoration;
import com.weltevik.writing.ui.adapter.BannerPagerAdapter;
import com.weltevik.writing.ui.adapter.SettledAuthorAdapter;
import com.weltevik.writing.util.ClickUtils;
import com.weltevik.writing.util.DensityUtils;
import com.weltevik.writing.util.ImageLoader;
import com.weltevik.writing.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AuthorActivity extends BaseSwipeBackActivity implements AuthorCallback.Callback{

    @BindView(R.id.nsv_author)
    NestedScrollView mNsvAuthor;  //滚动容器
    @BindView(R.id.vp_author_banner)
    LoopViewPager mLvpBanner;  //banner

    @BindView(R.id.ci_author_banner)
    CircleIndicator mCiBanner;

    @BindView(R.id.iv_author_new)
    ImageView mIvNewAuthor;  //新晋作者头像

    @BindView(R.id.tv_author_new_name)
    TextView mTvNewAuthorName;  //新晋作者昵称

    @BindView(R.id.tv_author_new_books)
    TextView mTvNewAuthorBooks;  //新晋作者作品名称

    @BindView(R.id.tv_author_new_brief)
    TextView mTvNewAuthorBrief;  //新晋作者简介

    @BindView(R.id.tv_author_new_follow)
    TextView mTvNewAuthorFollow;  //新晋作者关注

    @BindView(R.id.cv_author_interview)
    CardView mCvNew;         //作者专访CardView
    @BindView(R.id.iv_author_interview)
    ImageView mIvInterview;  //作者专访封面

    @BindView(R.id.tv_author_interview_name)
    TextView mTvInterviewAuthor;  //作者专访中的作者姓名

    @BindView(R.id.tv_author_interview_content)
    TextView mTvInterviewContent; //作者专访内容

    @BindView(R.id.rv_author_interview_books)
    RecyclerView mRvInterviewBooks;  //作者专访中的作品列表

    @BindView(R.id.rv_author_settled)
    RecyclerView mRVAuthors;  //签约作者列表控件

    private List<BannerData.BannerBean> banners = new ArrayList<>();  //banner列表
    private List<SimpleBookData> interviewBooks = new ArrayList<>();  //作者专访中的作品列表
    private List<SimpleUserData> settledAuthors = new ArrayList<>();  //签约作者列表

    private BannerPagerAdapter bannerAdapter;         //banner适配器
    private SettledAuthorAdapter authorAdapter;       //签约作者列表适配器
    private InterviewBookAdapter interviewBookAdapter;

    /**
     * Created in initViews, so it exists before any follow click or data callback can reach this
     * activity.
     */
    private AuthorPresenter presenter;
    /**
     * Uid of the featured new author. It stays 0 until showNewAuthor runs, and newAuthorFollow
     * ignores clicks while it is 0.
     */
    private long newAuthorUid = 0;
    /**
     * True between onResume and onPause, so showBanners starts looping only while the screen is
     * visible, even when banners arrive before onResume.
     */
    private boolean resumed = false;

    public static void start(Context context) {
        Intent intent = new Intent(context, AuthorActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_author;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.author);
    }

    @Override
    protected void initViews() {
        //banner样式
        mLvpBanner.getLayoutParams().height = DensityUtils.getScreenWidth() / 5 * 2;
        // The height set just above is two fifths of the screen width, with the division done
        // first: a 1080 px wide screen gives 1080 / 5 * 2 = 432 px.
        mLvpBanner.requestLayout();

        //作者专访卡片样式
        LinearLayout.LayoutParams cvParams = (LinearLayout.LayoutParams) mCvNew.getLayoutParams();
        // Card width is 29.7% of the screen width truncated to int, and the height keeps a 3:4
        // ratio: on 1080 px, 0.297 * 1080 = 320.76 gives 320 wide and 320 * 4 / 3 = 426 tall.
        cvParams.width = ((int) (0.297f * DensityUtils.getScreenWidth()));
        cvParams.height = cvParams.width * 4 / 3;
        mCvNew.requestLayout();

        //专访作品列表
        mRvInterviewBooks.setLayoutManager(new LinearLayoutManager(
                this, LinearLayoutManager.HORIZONTAL, false));
        mRvInterviewBooks.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtils.dp2px(5), false));
        // The adapter wraps interviewBooks itself, so showInterview must refill that same list
        // rather than assign a new one.
        mRvInterviewBooks.setAdapter(interviewBookAdapter = new InterviewBookAdapter(this,interviewBooks));

        //签约作者列表
        mRVAuthors.setLayoutManager(new LinearLayoutManager(this));
        mRVAuthors.addItemDecoration(new DividerItemDecoration2(this, 1));
        // Nested scrolling is turned off so the list moves with the enclosing NestedScrollView
        // instead of scrolling on its own.
        mRVAuthors.setNestedScrollingEnabled(false);
        // Like the interview strip, this adapter holds settledAuthors, which showSettledAuthors
        // clears and refills in place.
        mRVAuthors.setAdapter(authorAdapter = new SettledAuthorAdapter(this, settledAuthors));
        //关注状态改变回调
        authorAdapter.setOnFollowListener(FollowClickListener.create(this));

        //取数
        presenter = new AuthorPresenter(this,this);
        // The four loads are started together and are not chained; each result updates only its
        // own section.
        presenter.loadBanners();
        presenter.loadNewAuthor();
        // Only one interview is requested (offset 0, limit 1), matching showInterview's use of
        // list item 0.
        presenter.loadInterviews(0,1);
        // Only the first ten settled authors are shown here; the full paged list is on
        // SettledAuthorsActivity.
        presenter.loadSettledAuthors(0, 10);
    }

    /**
     * Reached from settled-author rows through FollowClickListener. It shows the loading
     * indicator, which setFollowState or showError dismisses when the request ends.
     */
    void followAuthor(TextView tv, long uid, boolean follow) {
        showLoading();
        presenter.toggleFollow(tv, uid, follow);
    }

    /**
     * 签约作者查看全部
     */
    @OnClick(R.id.tv_settled_author)
    public void settledAuthor(){
        // Opens the full list only when ClickUtils.isValidClick accepts the click.
        if (ClickUtils.isValidClick()) {
            SettledAuthorsActivity.start(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // Restarts banner auto-looping on return; onPause turns it off while the screen is hidden.
        mLvpBanner.setLooperPic(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        mLvpBanner.setLooperPic(false);
    }

    @OnClick(R.id.tv_author_new_follow)
    public void newAuthorFollow(TextView tv) {
        // Ignored until showNewAuthor has set a positive uid. The requested state is the opposite
        // of the button's selected flag, which setFollowState keeps equal to the followed state.
        // Unlike followAuthor, no loading indicator is shown first.
        if (newAuthorUid > 0){
            presenter.toggleFollow(mTvNewAuthorFollow, newAuthorUid, !mTvNewAuthorFollow.isSelected());
        }
    }

    @Override
    public void showInterview(AuthorInterviewListData interviewListData) {
        //成功
        if (interviewListData != null && interviewListData.list != null && interviewListData.list.size() > 0){
            AuthorInterviewData interview = interviewListData.list.get(0);
            ImageLoader.loadImage(mIvInterview, interview.photo);
            // The author name and the introduction are inserted into string-resource templates
            // with String.format.
            mTvInterviewAuthor.setText(String.format(getString(R.string.home_author_interview_obj), interview.name));
            SpannableString ss = new SpannableString(String.format(
                    getString(R.string.home_author_interview_brief), interview.introduction));
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                    ContextCompat.getColor(this, R.color.common_key_text));
            // Colours the brief's three-character label.
            ss.setSpan(foregroundColorSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvInterviewContent.setText(ss);
            // The book strip is replaced only when the interview carries books; a null list keeps
            // the previous strip.
            if (interview.books != null){
                interviewBooks.clear();
                interviewBooks.addAll(interview.books);
                interviewBookAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showNewAuthor(AuthorInterviewData interview) {
        //成功
        if (interview != null){
            ImageLoader.loadImage(mIvNewAuthor, interview.head);
            mTvNewAuthorName.setText(interview.nickname);
            StringBuilder bookName = new StringBuilder();
            // Books render as each name in 《》 brackets, with no separator between them, so two
            // books A and B give 《A》《B》. A null or empty list gives a single placeholder character
            // instead.
            if (interview.books == null || interview.books.isEmpty()){
                bookName.append("无");
            }
            else {
                for (SimpleBookData book : interview.books){
                    bookName.append("《").append(book.name).append("》");
                }
            }
            mTvNewAuthorBooks.setText(String.format(getString(R.string.home_new_author_books), bookName.toString()));
            mTvNewAuthorBrief.setText(interview.officialIntroduction);
            // The author counts as followed only when isFollow is exactly 1.
            setFollowState(mTvNewAuthorFollow, interview.isFollow == 1);
            setVisible(findViewById(R.id.ll_new_author));
            newAuthorUid = interview.uid;
            // When the featured author is the signed-in user, the follow button is hidden, so no
            // self-follow is offered.
            if (newAuthorUid == UserPrefs.getUserId()){
                setGone(new View[]{mTvNewAuthorFollow});
            }
        }
    }

    @Override
    public void showSettledAuthors(SimpleUserListData users) {
        // A null result or list keeps the current rows, while an empty list clears them.
        if (users != null && users.list != null){
            settledAuthors.clear();
            settledAuthors.addAll(users.list);
            authorAdapter.notifyDataSetChanged();
        }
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
    public void showBanners(BannerData banner) {
        // A null result keeps the previous banners, but the adapter below is still rebuilt and
        // looping restarted while the screen is resumed.
        if (banner != null && banner.list != null){
            banners.clear();
            banners.addAll(banner.list);
        }

        // A new BannerPagerAdapter is built on every call over the same banners list. Looping
        // follows the resumed flag, so banners arriving before onResume do not loop until the
        // screen is resumed.
        mLvpBanner.setAdapter(bannerAdapter = new BannerPagerAdapter(this, banners));
        mLvpBanner.setLooperPic(resumed);

        // Every banner page is kept offscreen; with 5 banners the limit is 5.
        mLvpBanner.setOffscreenPageLimit(banners.size());
        bannerAdapter.notifyDataSetChanged();
        // The indicator is attached to the pager again after the new adapter is set.
        mCiBanner.setViewPager(mLvpBanner);
    }

    @Override
    public void showError(String msg) {
        // This is the shared failure path for follow requests: it toasts the message and dismisses
        // the loading indicator.
        ToastUtils.showShort(msg);
        dismissLoading();
    }
}
