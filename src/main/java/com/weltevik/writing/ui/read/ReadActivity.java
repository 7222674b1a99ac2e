/*
 * Full-screen reader screen: it reads a book and an optional start chapter from the launching
 * intent, gets the chapter list (from the static sharedChapters handoff or through ReadPresenter),
 * picks a start chapter and asks for its content plus a few neighbours. ReadView is set up once,
 * when the start chapter's content arrives. From then on, PageStateListener callbacks keep
 * currentChapter, the progress bar, the saved reading position and the preloading window in step.
 * The top and bottom bars and the settings panel are toggled by centre taps, the menu key and
 * their buttons. Each setting is written to SettingsPrefs and applied to ReadView, and getLayoutId
 * and initViews read those settings back on the next launch.
 */
package com.weltevik.writing.ui.read;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.tauth.Tencent;
import com.xiaomi.mistatistic.sdk.MiStatInterface;
import com.weltevik.writing.R;
import com.weltevik.writing.base.BaseAppCompatActivity;
import com.weltevik.writing.config.AppDataConfig;
import com.weltevik.writing.bean.resp.ChapterContentData;
import com.weltevik.writing.callback.ChapterCallback;
import com.weltevik.writing.dao.bean.Book;
import com.weltevik.writing.dao.bean.Chapter;
import com.weltevik.writing.data.EventBusHelper;
import com.weltevik.writing.local.SettingsPrefs;
import com.weltevik.writing.support.ConsumeTouchListener;
import com.weltevik.writing.support.GridSpacingItemDecoration;
import com.weltevik.writing.ui.adapter.ReadBgColorAdapter;
import com.weltevik.writing.ui.bar.BarDetailActivity;
import com.weltevik.writing.ui.bar.NoneBarActivity;
import com.weltevik.writing.util.AnimHelper;
import com.weltevik.writing.util.ClickUtils;
import com.weltevik.writing.util.DensityUtils;
import com.weltevik.writing.util.Logger;
import com.weltevik.writing.util.StatusBarUtils;
import com.weltevik.writing.util.ToastUtils;
import com.weltevik.writing.util.share.ShareUtils;
import com.weltevik.writing.widgets.ProgressSeekBar;
import com.weltevik.writing.widgets.dialog.ShareDialog;
import com.weltevik.writing.widgets.gift.GiftDialog;
import com.weltevik.writing.widgets.read.PageTurnListener;
import com.weltevik.writing.widgets.read.ReadView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Receives ReadPresenter results through ChapterCallback.Callback: the chapter list, chapter
 * content, share text, collect result and errors. All of these except the remote chapter-list path
 * dismiss the loading indicator.
 */
public class ReadActivity extends BaseAppCompatActivity implements ChapterCallback.Callback {

    @BindView(R.id.tv_read_back)
    TextView mTvBack;

    @BindView(R.id.tv_read_night_mode)
    TextView mTvNightMode;
    @BindView(R.id.tv_book_read_font)
    TextView mTvFontSize;
    @BindView(R.id.seekbar_read_brightness)
    AppCompatSeekBar mSbBrightness;
    @BindView(R.id.tv_read_system_brightness)
    TextView mTvSystemBrightness;
    @BindView(R.id.iv_read_landscape)
    ImageView mTvLandscape;
    @BindView(R.id.tv_read_traditional)
    TextView mTvTraditional;
    @BindView(R.id.iv_read_density_level1)
    ImageView mIvDensityLevel1;
    @BindView(R.id.iv_read_density_level2)
    ImageView mIvDensityLevel2;
    @BindView(R.id.iv_read_density_level3)
    ImageView mIvDensityLevel3;
    @BindView(R.id.tv_read_slide_follow)
    TextView mTvSlideFollow;
    @BindView(R.id.tv_read_slide_overlap)
    TextView mTvSlideOverlap;
    @BindView(R.id.rv_read_bg_color)
    RecyclerView mRvBgColor;
    @BindView(R.id.ll_book_read_bottom)
    LinearLayout mLLBottomBar;
    @BindView(R.id.rl_book_read_top)
    RelativeLayout mRlTopBar;
    @BindView(R.id.ll_book_read_setting)
    LinearLayout mLLSettings;
    @BindView(R.id.book_read_view)
    ReadView mReadView;
    @BindView(R.id.tv_book_read_setting)
    TextView mTvSettings;

    @BindView(R.id.iv_read_share)
    ImageView mIvShare;
    @BindView(R.id.iv_read_collect)
    ImageView mIvCollect;
    @BindView(R.id.rl_book_read_progress)
    RelativeLayout mRlReadProgress;
    @BindView(R.id.fab_read_gift)
    ImageButton mFabGift;
    @BindView(R.id.seekbar_chapter_progress)
    ProgressSeekBar mSbChapterProgress;

    @BindView(R.id.rl_read_back_tips)
    RelativeLayout mRlBackTips;
    @BindView(R.id.tv_read_back_title)
    TextView mTvBackTipsTitle;
    @BindView(R.id.tv_read_back_count)
    TextView mTvBackTipsCount;
    private ReadBgColorAdapter bgColorAdapter;

    /**
     * Built lazily on first hide or show and reused afterwards; the two fade animations are
     * cancelled and dropped in onDestroy.
     */
    private Animation fadeOutAnimation;
    private Animation fadeInAnimation;
    private AnimationSet hideAnimationSet, showAnimationSet;

    /**
     * Holds the value DensityUtils.getScreenBrightness returned when the screen opened; it is
     * applied when system brightness is chosen and written back in onDestroy.
     */
    private int screenWidth;

    /**
     * 1-based position of the current chapter in chapters. It is set by onChaptersLoaded, updated
     * by onProgressUpdated and passed to the catalog screen, and onChapterContentLoaded compares
     * it with indexOf(chapter) + 1.
     */
    private int currentChapter = 1;
    /**
     * Second argument of the last onProgressUpdated call; tapping the back-tips banner jumps
     * ReadView to it.
     */
    private int currentPage = 1;
    private int currentChapterIndex = 1;
    private int chapterCount = 20;
    private ShareDialog shareDialog;
    /**
     * Replaced on every gift click, so rotation and onDestroy only reach the most recent dialog.
     */
    private GiftDialog giftDialog;
    /**
     * From the "isLocal" extra. Local books load their list with loadChapterList, hide collect and
     * share, skip the gift button animations and get no content preloading.
     */
    private boolean isLocal = false;
    /**
     * 有哪些章节
     */
    private List<Chapter> chapters = new ArrayList<>();
    private Book book;
    /**
     * 共享的章节数据
     */
    public static List<Chapter> sharedChapters;
    private ReadPresenter chapterPresenter;

    /**
     * 电池信息和时间接受器
     */
    private BatteryTimeReceiver batteryTimeReceiver = new BatteryTimeReceiver();

    /**
     * 注册电池信息和时间接受器
     */
    private IntentFilter intentFilter = new IntentFilter();

    /**
     * Extra keys here must match those read in loadBook, onChaptersLoaded and
     * onChapterContentLoaded. goToChapterIndex is 0-based and a negative value means none; a null
     * or empty chapterNum also means none.
     */
    public static void start(Context context, boolean isLocal, Book book, String chapterNum,
                             int goToChapterIndex) {
        Intent starter = new Intent(context, ReadActivity.class);
        starter.putExtra("isLocal", isLocal);
        starter.putExtra("book", book);
        starter.putExtra("chapter_num", chapterNum);
        starter.putExtra("goto_chapter_index", goToChapterIndex);
        context.startActivity(starter);
    }


    /**
     * Besides returning the layout, applies the saved orientation, the full-screen window flag and
     * the reader status-bar color as side effects, and clears tintStatusBar.
     */
    @Override
    protected int getLayoutId() {
        if (SettingsPrefs.isLandscape()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        tintStatusBar = false;
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this,
                R.color.colorReadBar));
        return R.layout.activity_read;
    }

    /**
     * Both orientations only ask ReadView to lay itself out again; the null check covers a call
     * before the views are bound. The open gift dialog, if any, rebuilds its layouts too.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (null != mReadView) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mReadView.updateLayout();
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                mReadView.updateLayout();
            }
        }
        if (null != giftDialog) {
            giftDialog.refreshGiftLayouts();
        }
    }

    @Override
    protected void initViews() {
        // Bars start hidden, so the reader opens in full screen.
        hideBars();

        /*设置顶部间距*/
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mRlTopBar
                .getLayoutParams();
        // The window is full screen, so the top bar is pushed down by the status-bar height to
        // keep it out from under the status bar.
        lp.topMargin = DensityUtils.getStatusBarHeight(this);
        mRlTopBar.setLayoutParams(lp);

        // For a local book with sharedChapters filled, loadBook reaches mReadView.setup
        // synchronously, before the background and text size below are applied.
        loadBook();
        registerBatteryReceiver();

        mRvBgColor.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,
                false));

        // Span count is the number of theme colors, with 15 dp spacing.
        mRvBgColor.addItemDecoration(new GridSpacingItemDecoration(AppDataConfig.themeColors.length,
                DensityUtils.dp2px(15f), true));
        bgColorAdapter = new ReadBgColorAdapter(this);
        mRvBgColor.setAdapter(bgColorAdapter);
        bgColorAdapter.setOnItemClickListener(ReadItemClickListener.create(this));

        //设置背景色
        if (SettingsPrefs.isNightMode()) {
            // Night mode always uses the last theme color index instead of the saved background,
            // and it is the only case where the adapter selection is set at startup.
            mReadView.setBgColor(AppDataConfig.themeColors.length - 1);
            bgColorAdapter.setSelectedIndex(AppDataConfig.themeColors.length - 1);
            mTvNightMode.setSelected(true);
            mTvNightMode.setText("日间模式");
        } else {
            mReadView.setBgColor(SettingsPrefs.getBgColor());
        }

        mRlTopBar.setOnTouchListener(new ConsumeTouchListener());
        mLLBottomBar.setOnTouchListener(new ConsumeTouchListener());

        int defaultFontSize = SettingsPrefs.getFontSize();
        mTvFontSize.setText(String.valueOf(defaultFontSize));
        mReadView.setTextSize(defaultFontSize);

        mReadView.setOnPageStateChangedListener(new PageStateListener());

        // Read before any change below, so the starting brightness can be restored later.
        screenWidth = (int) (DensityUtils.getScreenBrightness(this));

        mTvSystemBrightness.setSelected(SettingsPrefs.isSystemBrightness());
        mSbBrightness.setMax(100);
        mSbBrightness.setProgress(SettingsPrefs.getBrightness());
        mSbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Programmatic progress changes (from toggleUseSystemBrightness) are skipped, so
                // they are neither saved nor able to turn system brightness off.
                if (!fromUser) return;
                SettingsPrefs.setBrightness(progress);
                DensityUtils.setScreenBrightness(progress, ReadActivity.this);
                // Dragging the slider by hand switches system brightness off, both on screen and
                // in the settings.
                if (mTvSystemBrightness.isSelected()) {
                    mTvSystemBrightness.setSelected(false);
                    SettingsPrefs.setSystemBrightness(false);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        //设置屏幕横向显示
        mTvLandscape.setSelected(SettingsPrefs.isLandscape());
        mTvTraditional.setSelected(SettingsPrefs.isTraditional());

        // Stored spacing maps 8 to the level3 icon, 14 to level2 and 20 to level1; any other
        // stored value selects no icon and leaves ReadView's spacing as it was.
        switch (SettingsPrefs.getLineSpace()) {
            case 8:
                mIvDensityLevel3.setSelected(true);
                mReadView.setLineSpaceLevel(8);
                break;
            case 14:
                mIvDensityLevel2.setSelected(true);
                mReadView.setLineSpaceLevel(14);
                break;
            case 20:
                mIvDensityLevel1.setSelected(true);
                mReadView.setLineSpaceLevel(20);
                break;
        }
        mTvSlideFollow.setSelected(true);
        // Also re-read in onActivityResult after the more-settings screen returns.
        volumeKeyPaging = SettingsPrefs.isVolumePage();
    }


    /**
     * Background-color item click handler, wired in initViews through ReadItemClickListener. The
     * position is both applied and saved, but the night-mode flag is left unchanged.
     */
    void applyBgColor(View view, int position, Integer data) {
        hideBars();
        mReadView.setBgColor(position);
        SettingsPrefs.setBgColor(position);
    }


    /**
     * 注册电池信息和时间接受器
     */
    private void registerBatteryReceiver() {
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
        // battery level at once. TIME_TICK arrives once a minute. onDestroy unregisters the
        // receiver.
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(batteryTimeReceiver, intentFilter);
    }

    /**
     * 加载书籍
     */
    private void loadBook() {
        //获取状态
        isLocal = getIntent().getBooleanExtra("isLocal", false);
        // The "book" extra is required: its name is read on the next line, so a missing book fails
        // here.
        book = (Book) getIntent().getSerializableExtra("book");

        mTvBack.setText(book.getName());

        chapterPresenter = new ReadPresenter(this, this, book.getBook_num());
        // A filled shared list skips the loading indicator and the presenter request.
        if (sharedChapters != null && !sharedChapters.isEmpty()) {
            onChaptersLoaded(sharedChapters);
        } else {
            showLoading();
            if (isLocal) {
                setGone(mIvCollect, mIvShare);
                chapterPresenter.loadChapterList(book.getBook_num());
            } else {
                chapterPresenter.loadCatalog(book.getBook_num());
                // The collect icon's selected state mirrors book.isFollow; collect() reads that
                // state to decide the request.
                mIvCollect.setSelected(book.isFollow());
            }
        }
    }

    @Override
    public void onChaptersLoaded(List<Chapter> result) {
        if (null != result && !result.isEmpty()) {
            chapters.clear();
            chapters.addAll(result);
            if (isLocal) {
                dismissLoading();
                onChapterContentLoaded(null, chapters.get(0));
            } else {
                if (chapters.size() > 0) {
                    int goToChapterIndex = getIntent().getIntExtra("goto_chapter_index", -1);
                    if (goToChapterIndex < 0) {
                        String chapterNum = getIntent().getStringExtra("chapter_num");
                        if (TextUtils.isEmpty(chapterNum)) {
                            //未指定章节时取上次阅读的章节
                            chapterNum = SettingsPrefs.getChapterNum(book.getBook_num());
                        }
                        if (!TextUtils.isEmpty(chapterNum)) {
                            // Linear search for the first chapter whose number matches; no match
                            // leaves the index negative.
                            for (Chapter chapter : chapters) {
                                if (TextUtils.equals(chapter.getChapter_num(), chapterNum)) {
                                    goToChapterIndex = chapters.indexOf(chapter);
                                    break;
                                }
                            }
                        }
                    }
                    // Example: an unmatched number leaves -1, which becomes 0, so currentChapter
                    // is 1.
                    goToChapterIndex = goToChapterIndex < 0 ? 0 : goToChapterIndex;
                    currentChapter = 1 + goToChapterIndex;

                    if (currentChapter > 0 && goToChapterIndex <= chapters.size()) {
                        //预加载当前章节附近的章节
                        for (int i = currentChapter - 1; i <= chapters.size() && i <= currentChapter + 3; i++) {
                            if (i > 0) {
                                chapterPresenter.loadChapterContent(chapters.get(i - 1));
                            }
                        }
                    }
                }
            }
        } else {
            // A null or empty list only shows a toast and leaves chapters as it was.
            ToastUtils.showShort("暂无书籍目录");
        }
    }

    @Override
    public void onChapterContentLoaded(final ChapterContentData result, Chapter requestChapter) {
        dismissLoading();
        // indexOf returns -1 for an unknown chapter, giving 0, which never equals currentChapter
        // (it is at least 1).
        if (!mReadView.isContentLoaded() && this.currentChapter == (chapters.indexOf(requestChapter) + 1)) {
            int position = 1;
            String chapterNum = getIntent().getStringExtra("chapter_num");
            // For local books, a "chapter_num" extra moves currentChapter to the matching chapter
            // before setup.
            if (isLocal) {
                if (!TextUtils.isEmpty(chapterNum)) {
                    for (Chapter chapter : chapters) {
                        if (TextUtils.equals(chapter.getChapter_num(), chapterNum)) {
                            currentChapter = 1 + chapters.indexOf(chapter);
                            break;
                        }
                    }
                }
            } else if (TextUtils.isEmpty(chapterNum) && getIntent().getIntExtra("goto_chapter_index", -1) < 0) {
                // A remote book opened without an explicit chapter resumes at the index that
                // onPageChanged saved; otherwise it starts at position 1.
                position = SettingsPrefs.getChapterIndex(book.getBook_num());//上一次看到的位置
            }
            mReadView.setup(book.getBook_num(), isLocal, chapters, currentChapter, position);
            // The progress bar counts chapters: maximum is the chapter count, progress is the
            // 1-based current chapter.
            mSbChapterProgress.setMax(chapters.size());
            mSbChapterProgress.setProgress(currentChapter);
            mSbChapterProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // isPressed is true during a drag, so this only jumps for non-drag changes
                    // such as keys; a drag jumps once, on release, in onStopTrackingTouch.
                    if (fromUser && !seekBar.isPressed()) mReadView.goToPage(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    mReadView.goToPage(seekBar.getProgress());
                }
            });
        }
        mReadView.postInvalidate();
    }

    @Override
    public void shareBook(String response) {
        // One dialog is kept and reused. The presenter's response is passed as the last share
        // argument, and an empty introduction falls back to "暂无". This also ends the loading shown
        // by share().
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
        }
        shareDialog.setShareContent("http://www.reading.example/book/book_detail?book_num="
                + book.getBook_num(), String.format(
                getString(R.string.share_book_title), book.getName(), book.getAuthor()),
                String.format(getString(R.string.share_book_content),
                        TextUtils.isEmpty(book.getIntroduction()) ? "暂无" : book.getIntroduction()),
                response);
        shareDialog.show();
        dismissLoading();
    }

    @Override
    public void onCollectResult(boolean collect) {
        // The icon changes only when the presenter reports the result, not when the button is
        // tapped.
        mIvCollect.setSelected(collect);
        EventBusHelper.postToggle(collect);
        EventBusHelper.postClear();
        dismissLoading();
    }

    @Override
    public void showError(String err) {
        ToastUtils.showShort(err);
        dismissLoading();
    }


    @OnClick(R.id.tv_read_back)
    public void back() {
        finishAfter(150);
    }

    @OnClick(R.id.iv_read_collect)
    public void collect(View view) {
        AnimHelper.rotate(mIvCollect).start();
        if (mIvCollect.isSelected()) {
            chapterPresenter.setFavorite(book.getBook_num(), false);
        } else {
            chapterPresenter.setFavorite(book.getBook_num(), true);
        }
    }

    @OnClick(R.id.iv_read_share)
    public void share(View view) {
        if (ClickUtils.isValidClick()) {
            showLoading();
            chapterPresenter.shareBook(book);
        }
    }

    /**
     * 显示,隐藏控件
     */
    public void toggleBars() {
        // Bottom-bar visibility alone decides whether this hides or shows.
        if (isVisible(mLLBottomBar)) {
            hideBars();
        } else {
            showBars();
        }
    }

    private synchronized void hideBars() {
        if (fadeOutAnimation == null) {
            fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        }
        // Closing the bars also closes the settings panel, and the progress row below is made
        // visible again.
        hideSettings();

        setGone(mRlTopBar, mLLBottomBar, mRlBackTips);
        setInvisible(mRlTopBar, mLLBottomBar, mRlBackTips);

        mRlTopBar.startAnimation(fadeOutAnimation);
        mLLBottomBar.startAnimation(fadeOutAnimation);
        if (!isLocal) {
            // Gift button exit: over 150 ms, a 1400-degree spin and a shrink from full to half
            // size around its centre; local books have no gift button animation.
            if (hideAnimationSet == null) {
                hideAnimationSet = new AnimationSet(true);
                hideAnimationSet.setDuration(150);
                hideAnimationSet.setInterpolator(new AccelerateInterpolator());
                RotateAnimation rotateAnimation = new RotateAnimation(0, 1400,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                hideAnimationSet.addAnimation(rotateAnimation);
                hideAnimationSet.addAnimation(scaleAnimation);
            }
            setGone(mFabGift);
            mFabGift.startAnimation(hideAnimationSet);
        }

        setVisible(mRlReadProgress);

        enterFullScreen();

        // Low-profile mode dims the system bars while reading.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
    }

    private synchronized void showBars() {
        if (fadeInAnimation == null) {
            fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        }

        // Full screen is left first, so the bars appear together with the status bar.
        exitFullScreen();

        setVisible(mRlTopBar, mLLBottomBar);
        setVisible(mRlTopBar, mLLBottomBar);
        mRlTopBar.startAnimation(fadeInAnimation);
        mLLBottomBar.startAnimation(fadeInAnimation);
        if (!isLocal) {
            // Mirror of the hide animation, growing from half to full size.
            if (showAnimationSet == null) {
                showAnimationSet = new AnimationSet(true);
                showAnimationSet.setDuration(150);
                showAnimationSet.setInterpolator(new AccelerateInterpolator());
                RotateAnimation rotateAnimation = new RotateAnimation(0, 1400,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                showAnimationSet.addAnimation(rotateAnimation);
                showAnimationSet.addAnimation(scaleAnimation);
            }
            setVisible(mFabGift);
            mFabGift.startAnimation(showAnimationSet);
        }
        // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN exists from API 16, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @OnClick({2131624391, 2131624390})
    public void adjustBrightness(View view) {
    }

    @OnClick(R.id.tv_book_read_setting)
    public void setting() {
        // The settings panel and the progress row are never visible together; showSettings and
        // hideSettings swap them.
        if (isVisible(mLLSettings)) {
            hideSettings();
        } else {
            showSettings();
        }
    }

    public void hideSettings() {
        setGone(mLLSettings);
        setVisible(mRlReadProgress);
        mTvSettings.setSelected(false);
    }

    public void showSettings() {
        setVisible(mLLSettings);
        setGone(mRlReadProgress);
        mTvSettings.setSelected(true);
    }


    @OnClick(R.id.tv_book_read_catalog)
    public void catalog() {
        if (ClickUtils.isValidClick()) {
            // Request code 2222 is handled in onActivityResult, and the current 1-based chapter is
            // passed so the catalog can mark it.
            ReadCatalogActivity.start(this, book, currentChapter, true, 2222);
        }
    }


    /**
     * 点击切换夜间模式
     */
    @OnClick(R.id.tv_read_night_mode)
    public void toggleNightMode(View view) {
        // Leaving night mode restores the saved background, but a saved index equal to the night
        // color is pulled back by one. Example with 6 theme colors: saved 5 becomes 4, saved 2
        // stays 2. Entering night mode always uses the last index, and the saved background is
        // left untouched in both directions.
        if (ClickUtils.isValidClick()) {
            if (SettingsPrefs.isNightMode()) {
                SettingsPrefs.setNightMode(false);
                view.setSelected(false);
                ((TextView) view).setText("夜间模式");
                int nightUnMode = SettingsPrefs.getBgColor();
                nightUnMode = nightUnMode >= AppDataConfig.themeColors.length - 1 ? (AppDataConfig.themeColors.length - 2) : nightUnMode;
                mReadView.setBgColor(nightUnMode);
                bgColorAdapter.setSelectedIndex(nightUnMode);
            } else {
                mReadView.setBgColor(AppDataConfig.themeColors.length - 1);
                SettingsPrefs.setNightMode(true);
                view.setSelected(true);
                ((TextView) view).setText("日间模式");
                bgColorAdapter.setSelectedIndex(AppDataConfig.themeColors.length - 1);
            }
        }
    }

    /**
     * 点击切换系统亮度
     */
    @OnClick(R.id.tv_read_system_brightness)
    public void toggleUseSystemBrightness() {
        // Turning system brightness off re-applies the saved slider value. Turning it on applies
        // the value captured at startup. Either way the slider is moved programmatically, so its
        // listener ignores the change.
        if (ClickUtils.isValidClick()) {
            if (mTvSystemBrightness.isSelected()) {
                mTvSystemBrightness.setSelected(false);
                SettingsPrefs.setSystemBrightness(false);

                DensityUtils.setScreenBrightness(SettingsPrefs.getBrightness(), this);
                mSbBrightness.setProgress(SettingsPrefs.getBrightness());

            } else {
                mTvSystemBrightness.setSelected(true);
                SettingsPrefs.setSystemBrightness(true);

                DensityUtils.setScreenBrightness(screenWidth, this);
                mSbBrightness.setProgress(screenWidth);
            }
        }
    }

    @OnClick({R.id.tv_book_read_font_minus, R.id.tv_book_read_font_plus})
    public void adjustFontSize(View view) {
        // changeTextSize returns the resulting size, which the label shows.
        switch (view.getId()) {
            case R.id.tv_book_read_font_minus:
                mTvFontSize.setText(String.valueOf(mReadView.changeTextSize(false)));
                break;
            case R.id.tv_book_read_font_plus:
                mTvFontSize.setText(String.valueOf(mReadView.changeTextSize(true)));
                break;
        }
    }

    @OnClick(R.id.tv_read_traditional)
    public void changeTraditional() {
        // Flips the toggle, stores the new choice and redraws ReadView so the text is drawn with
        // it.
        if (mTvTraditional.isSelected()) {
            mTvTraditional.setSelected(false);
            SettingsPrefs.setTraditional(1);
            mReadView.postInvalidate();
        } else {
            mTvTraditional.setSelected(true);
            SettingsPrefs.setTraditional(0);
            mReadView.postInvalidate();
        }
    }

    /**
     * 屏幕横向显示
     */
    @OnClick(R.id.iv_read_landscape)
    public void toggleLandscape() {
        // Bars are hidden before the rotation starts. getLayoutId reads the same setting, so the
        // choice also holds the next time the screen opens.
        hideBars();
        if (!SettingsPrefs.isLandscape()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            SettingsPrefs.setLandscape(true);
            mTvLandscape.setSelected(true);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            SettingsPrefs.setLandscape(false);
            mTvLandscape.setSelected(false);
        }
    }

    /**
     * 选择字体
     */
    @OnClick(R.id.tv_book_read_fonts)
    public void selectFonts() {
        if (ClickUtils.isValidClick()) {
            ReadFontsActivity.start(this);
        }
    }

    @OnClick({R.id.iv_read_density_level3, R.id.iv_read_density_level2, R.id.iv_read_density_level1})
    public void adjustDensity(View view) {
        // Exactly one spacing icon is selected at a time. The value is applied to ReadView and
        // saved, using the same 8/14/20 mapping that initViews reads back.
        switch (view.getId()) {
            case R.id.iv_read_density_level3:
                mReadView.setLineSpaceLevel(8);
                mIvDensityLevel3.setSelected(true);
                SettingsPrefs.setLineSpace(8);
                mIvDensityLevel2.setSelected(false);
                mIvDensityLevel1.setSelected(false);
                SettingsPrefs.setLineSpace(8);
                break;

            case R.id.iv_read_density_level2:
                mReadView.setLineSpaceLevel(14);
                mIvDensityLevel2.setSelected(true);
                SettingsPrefs.setLineSpace(14);
                mIvDensityLevel1.setSelected(false);
                mIvDensityLevel3.setSelected(false);
                SettingsPrefs.setLineSpace(14);
                break;
            case R.id.iv_read_density_level1:
                mReadView.setLineSpaceLevel(20);
                mIvDensityLevel1.setSelected(true);
                SettingsPrefs.setLineSpace(20);
                mIvDensityLevel2.setSelected(false);
                mIvDensityLevel3.setSelected(false);
                SettingsPrefs.setLineSpace(20);
                break;
        }
    }

    @OnClick({R.id.tv_read_slide_follow, R.id.tv_read_slide_overlap})
    public void changeSlideMode(View view) {
        // Follow mode is passed to ReadView as 2 and overlap mode as 1.
        switch (view.getId()) {
            case R.id.tv_read_slide_follow:
                mReadView.setSlideMode(2);
                mTvSlideFollow.setSelected(true);
                mTvSlideOverlap.setSelected(false);
                break;
            case R.id.tv_read_slide_overlap:
                mReadView.setSlideMode(1);
                mTvSlideFollow.setSelected(false);
                mTvSlideOverlap.setSelected(true);
                break;
        }
    }

    @OnClick(R.id.tv_read_more_setting)
    public void moreSetting() {
        // Request code 1111 makes onActivityResult re-read the volume-key setting, whatever the
        // result code.
        ReadSettingActivity.start(this, 1111);
        hideSettings();
    }

    @OnClick(R.id.tv_book_read_store)
    public void bar() {
        // Opens the book's bar when it has a bar number, else the author page when the uid is at
        // least 1; otherwise nothing happens.
        if (ClickUtils.isValidClick()) {
            if (!TextUtils.isEmpty(book.getBarNum())) {
                BarDetailActivity.start(this, book.getBarNum());
            } else if (book.getUid() >= 1) {
                NoneBarActivity.start(this, book.getUid());
            }
        }
    }

    @OnClick({R.id.tv_read_pre_chapter, R.id.tv_read_next_chapter})
    public void jumpChapter(View view) {
        switch (view.getId()) {
            case R.id.tv_read_pre_chapter:
                mReadView.prevChapter();
                break;
            case R.id.tv_read_next_chapter:
                mReadView.nextChapter();
                break;
        }
    }

    @OnClick(R.id.fab_read_gift)
    public void giveGift(View view) {
        if (ClickUtils.isValidClick()) {
            //先隐藏
            hideSettings();
            // The new dialog is anchored to the collect icon and given the book's author uid,
            // avatar and name.
            GiftDialog dialog = giftDialog = new GiftDialog(this, true);
            dialog.setTarget(mIvCollect, book.getUid(), book.getUserAvatar(),
                    book.getAuthor());
            dialog.show();
        }
    }

    @OnClick(R.id.rl_read_back_tips)
    public void backChapter() {
        // Returns to the position recorded by the last onProgressUpdated call.
        mReadView.goToPage(currentPage);
    }


    private boolean volumeKeyPaging = false;


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With volume paging on, volume key-down events are consumed so the system volume stays
        // put, and the page turns on key-up. The menu key toggles the bars whatever the setting.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (volumeKeyPaging) {
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (volumeKeyPaging) {
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_MENU:
                toggleBars();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Volume down goes to the next page and volume up to the previous one; with paging off,
        // both fall through to the system.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (volumeKeyPaging) {
                mReadView.nextPage();
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            if (volumeKeyPaging) {
                mReadView.prevPage();
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    final void hideBackTips() {
        setGone(mRlBackTips);
    }

    /**
     * Built by ReadActivityTask for this activity; showBackTips posts it on the banner with a
     * 3.5-second delay.
     */
    private Runnable hideBackTipsRunnable = ReadActivityTask.create(this);

    /**
     * page is a 1-based chapter position: it picks the title from chapters and shows page/total. A
     * value outside 1..chapters.size() throws. Removing the pending runnable before posting makes
     * repeated calls restart the 3.5-second timer instead of stacking.
     */
    private void showBackTips(int page) {
        setVisible(mRlBackTips);
        mTvBackTipsTitle.setText(chapters.get(page - 1).getName());
        mTvBackTipsCount.setText(page + "/" + chapters.size());
        mRlBackTips.removeCallbacks(hideBackTipsRunnable);
        mRlBackTips.postDelayed(hideBackTipsRunnable, 3500);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is first forwarded to the share SDK so its share listener can complete.
        Tencent.onActivityResultData(requestCode, resultCode, data, ShareUtils.qqListener);
        if (requestCode == 2222 && resultCode == Activity.RESULT_OK) {
            //跳转到目录中选择的章节
            int position = data.getIntExtra("position", 0);
            hideBars();
            mReadView.goToPage(position + 1);
        } else if (requestCode == 1111) {
            volumeKeyPaging = SettingsPrefs.isVolumePage();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with recordPageEnd in onPause, so each visible period is recorded once.
        MiStatInterface.recordPageStart(this, "坑吧首页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MiStatInterface.recordPageEnd();
    }

    @Override
    protected void onDestroy() {
        // Cleanup happens before super.onDestroy.
        if (fadeOutAnimation != null) {
            fadeOutAnimation.cancel();
        }
        fadeOutAnimation = null;
        if (fadeInAnimation != null) {
            fadeInAnimation.cancel();
        }
        fadeInAnimation = null;
        if (giftDialog != null) {
            giftDialog.release();
        }
        // Paired with registerBatteryReceiver, which initViews calls.
        unregisterReceiver(batteryTimeReceiver);
        if (sharedChapters != null) {
            // Clearing the handoff makes the next opening load its chapters again.
            sharedChapters.clear();
            sharedChapters = null;
        }
        // Restores the brightness captured in initViews.
        DensityUtils.setScreenBrightness(screenWidth,
                this);
        super.onDestroy();
        System.gc();
    }


    /**
     * 电池信息和时间接受器
     */
    private class BatteryTimeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mReadView != null) {
                if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {

                    int level = intent.getIntExtra("level", 0);
                    mReadView.setBattery(level);
                } else if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {

                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm",
                            Locale.getDefault());
                    String time = sdf.format(new Date());
                    mReadView.setTime(time);
                }
            }
        }
    }

    /**
     * ReadView's callbacks for taps, page turns and progress.
     */
    private class PageStateListener implements PageTurnListener {
        @Override
        public void onCenterClick() {
            toggleBars();
        }

        @Override
        public void onProgressUpdated(int pagePosition, int chapterPosition, boolean isShow) {
            mSbChapterProgress.setProgress(pagePosition);
            currentChapter = pagePosition;
            currentPage = chapterPosition;
            if (pagePosition > 0 && pagePosition <= chapters.size()) {
                String chapterNum = chapters.get(pagePosition - 1).getChapter_num();
                SettingsPrefs.saveChapterNum(book.getBook_num(), chapterNum);
            }

            if (isShow) {//是否显示弹框
                mTvBackTipsCount.setText(pagePosition + "/" + chapterCount);
                showBackTips(chapterPosition);
            }

            if (!isLocal) {//本地无加载章节
                // Same preload window as onChaptersLoaded. Example: pagePosition 1 gives i from 0
                // to 4, loading list indices 0 through 3.
                for (int i = pagePosition - 1; i <= chapters.size() && i <= pagePosition + 3; i++) {
                    if (i > 0) {
                        chapterPresenter.loadChapterContent(chapters.get(i - 1));
                    }
                }
            }
        }

        @Override
        public void onPageChanged(int chapterPosition, int pagePosition) {
            // A page turn with the bars showing hides them.
            currentChapterIndex = chapterPosition;
            mSbChapterProgress.setProgress(pagePosition);

            if (isVisible(mRlTopBar)) {
                hideBars();
            }
            // Saved per book; onChapterContentLoaded reads it back as the start position when no
            // chapter is named in the intent.
            SettingsPrefs.saveChapterIndex(book.getBook_num(), chapterPosition);
            // with the chapter it belongs to, which may be one opened from the catalog
            if (pagePosition > 0 && pagePosition <= chapters.size()) {
                SettingsPrefs.saveChapterNum(book.getBook_num(), chapters.get(pagePosition - 1).getChapter_num());
            }
        }

        @Override
        public void onPageSelected(int pagePosition) {
            Logger.error("章节加载失败" + pagePosition);
            if (!isLocal) {//本地无加载章节
                for (int i = pagePosition - 1; i <= chapters.size() && i <= pagePosition + 3; i++) {
                    if (i > 0) {
                        chapterPresenter.loadChapterContent(chapters.get(i - 1));
                    }
                }
            }
        }
    }
}
