package com.weltevik.writing.widgets.read;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.weltevik.writing.R;
import com.weltevik.writing.config.AppDataConfig;
import com.weltevik.writing.dao.bean.Chapter;
import com.weltevik.writing.local.SettingsPrefs;
import com.weltevik.writing.util.BitmapRecycler;
import com.weltevik.writing.util.DensityUtils;
import com.weltevik.writing.util.FileUtils;

import java.util.List;

/**
 * The reader's page view. ReadPageView, the page factory, lays out and draws the chapter text;
 * this view keeps the current, next and previous pages as screen-sized bitmaps, and a BasePageAnim
 * turns between them by touch.
 */
public class ReadView extends View {

    // slide modes as ReadActivity passes them
    private static final int SLIDE_OVERLAP = 1;
    private static final int SLIDE_FOLLOW = 2;

    // font size range in dp, as ReadPageView reads it
    private static final int MIN_TEXT_SIZE = 12;
    private static final int MAX_TEXT_SIZE = 30;

    private ReadPageView pageFactory;
    private BasePageAnim pageAnim;
    private PageTurnListener listener;
    private int slideMode = SLIDE_FOLLOW;

    private Bitmap curPageBitmap, nextPageBitmap, prePageBitmap;
    private Bitmap bgBitmap;
    private int bgIndex = -1;
    // a page bitmap is drawn again only after the factory's state has changed
    private boolean curDirty = true, nextDirty = true, preDirty = true;

    private boolean contentLoaded = false;
    private int textSize = SettingsPrefs.getFontSize();

    private String bookNum;
    private boolean isLocal;
    private List<Chapter> chapters;
    // a chapter jumped to before its text was downloaded; it is loaded when the text arrives
    private int waitingChapter = 0;

    public ReadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pageFactory = new ReadPageView();
        setSlideMode(SLIDE_FOLLOW);
    }

    /**
     * Opens the book at chapterNum (1-based) and page (1-based). Local books read their
     * downloaded chapter files.
     */
    public void setup(String bookNum, boolean isLocal, List<Chapter> chapters, int chapterNum,
                      int page) {
        this.bookNum = bookNum;
        this.isLocal = isLocal;
        this.chapters = chapters;
        pageFactory.bindBook(bookNum, isLocal, chapters, chapterNum, page);
        pageFactory.loadChapter(chapterNum, 2);
        textSize = SettingsPrefs.getFontSize();
        contentLoaded = true;
        postInvalidate();
    }

    public boolean isContentLoaded() {
        return contentLoaded;
    }

    public void setOnPageStateChangedListener(PageTurnListener listener) {
        this.listener = listener;
        pageFactory.setListener(new JumpListener(listener));
        pageAnim.setPageTurnListener(listener);
    }

    /**
     * 1 overlap (the page slides over the next one), 2 follow (both pages move together).
     */
    public void setSlideMode(int mode) {
        slideMode = mode;
        pageAnim = mode == SLIDE_OVERLAP ? new SimulationPageAnim() : new CoverPageAnim();
        pageAnim.attachView(this);
        pageAnim.setPageTurnListener(listener);
        invalidate();
    }

    /*--------turning-------*/

    public void nextPage() {
        if (pageFactory.hasNextPage()) {
            pageFactory.nextPage();
            pagesChanged();
        }
    }

    public void prevPage() {
        if (pageFactory.hasPrePage()) {
            pageFactory.previousPage();
            pagesChanged();
        }
    }

    public void nextChapter() {
        pageFactory.nextChapter();
        pagesChanged();
    }

    public void prevChapter() {
        pageFactory.previousChapter();
        pagesChanged();
    }

    /**
     * Jumps to the first page of chapter chapterNum (1-based).
     */
    public void goToPage(int chapterNum) {
        pageFactory.jumpToChapter(chapterNum);
        pagesChanged();
    }

    /*--------settings-------*/

    public void setTextSize(int size) {
        textSize = size;
        pageFactory.changeTextSize(size);
        pagesChanged();
    }

    /**
     * One step smaller or larger, saved; returns the size now used.
     */
    public int changeTextSize(boolean larger) {
        int size = larger ? textSize + 1 : textSize - 1;
        if (size >= MIN_TEXT_SIZE && size <= MAX_TEXT_SIZE) {
            setTextSize(size);
            SettingsPrefs.saveTextSize(size);
        }
        return textSize;
    }

    public void setLineSpaceLevel(int space) {
        pageFactory.changeLineSpacing(space);
        pagesChanged();
    }

    /**
     * index into AppDataConfig.themeColors: 0 and 1 are the paper pictures, the others plain
     * colours; the text takes the matching themeTextColors entry.
     */
    public void setBgColor(int index) {
        bgIndex = index;
        pageFactory.setTextColor(AppDataConfig.themeTextColors[index]);
        Bitmap old = bgBitmap;
        bgBitmap = createBackground(index);
        pageFactory.setBackground(bgBitmap);
        BitmapRecycler.recycle(old);
        pagesChanged();
    }

    public void setBattery(int level) {
        pageFactory.updatePower(level);
        pagesChanged();
    }

    public void setTime(String time) {
        pageFactory.setTimeText(time);
        pagesChanged();
    }

    /**
     * After a rotation: pages, animation and background are rebuilt for the new screen size.
     */
    public void updateLayout() {
        pageFactory.computeLayout();
        pageFactory.changeTextSize(textSize);
        // the animation reads the screen size when it is made
        setSlideMode(slideMode);
        if (bgIndex >= 0) {
            setBgColor(bgIndex);
        }
        pagesChanged();
    }

    /**
     * Also draws the pages again: callers use it after the text or its conversion changed, and
     * after a chapter's text was downloaded, which loads a chapter that was waiting for it.
     */
    @Override
    public void postInvalidate() {
        if (waitingChapter > 0 && chapterReady(waitingChapter)) {
            int chapter = waitingChapter;
            waitingChapter = 0;
            pageFactory.loadChapter(chapter, 2);
        }
        markPagesDirty();
        super.postInvalidate();
    }

    // a chapter can be read once its text is on disk (downloaded books always are)
    private boolean chapterReady(int chapterNum) {
        if (isLocal) {
            return true;
        }
        if (chapters == null || chapterNum < 1 || chapterNum > chapters.size()) {
            return false;
        }
        return FileUtils.getChapterFile(chapters.get(chapterNum - 1).getChapter_num(), bookNum)
                .length() > 10;
    }

    /**
     * Passes the factory's calls on; a jump to a chapter whose text is not there yet makes that
     * chapter wait for it.
     */
    private class JumpListener implements PageTurnListener {
        private final PageTurnListener target;

        JumpListener(PageTurnListener target) {
            this.target = target;
        }

        @Override
        public void onPageSelected(int index) {
            target.onPageSelected(index);
        }

        @Override
        public void onPageChanged(int page, int chapter) {
            target.onPageChanged(page, chapter);
        }

        @Override
        public void onProgressUpdated(int chapter, int from, boolean jump) {
            waitingChapter = jump && !chapterReady(chapter) ? chapter : 0;
            target.onProgressUpdated(chapter, from, jump);
        }

        @Override
        public void onCenterClick() {
            target.onCenterClick();
        }
    }

    /*--------for the page animations-------*/

    ReadPageView getPageFactory() {
        return pageFactory;
    }

    Bitmap getCurPageBitmap() {
        ensureBitmaps();
        if (curDirty) {
            drawPage(curPageBitmap, 2);
            curDirty = false;
        }
        return curPageBitmap;
    }

    Bitmap getNextPageBitmap() {
        ensureBitmaps();
        if (nextDirty) {
            drawPage(nextPageBitmap, 3);
            nextDirty = false;
        }
        return nextPageBitmap;
    }

    Bitmap getPrePageBitmap() {
        ensureBitmaps();
        if (preDirty) {
            drawPage(prePageBitmap, 1);
            preDirty = false;
        }
        return prePageBitmap;
    }

    /*--------view-------*/

    @Override
    protected void onDraw(Canvas canvas) {
        pageAnim.drawPage(canvas);
    }

    @Override
    public void computeScroll() {
        pageAnim.computeScroll();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        pageAnim.onTouchEvent(event);
        // the whole gesture is needed, so the down event is always taken
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BitmapRecycler.recycle(curPageBitmap);
        BitmapRecycler.recycle(nextPageBitmap);
        BitmapRecycler.recycle(prePageBitmap);
        curPageBitmap = nextPageBitmap = prePageBitmap = null;
        pageFactory.release();
        pageFactory.setBackground(null);
        BitmapRecycler.recycle(bgBitmap);
        bgBitmap = null;
    }

    private void pagesChanged() {
        markPagesDirty();
        invalidate();
    }

    private void markPagesDirty() {
        curDirty = nextDirty = preDirty = true;
    }

    // pageBehaviour: 1 previous page, 2 current page, 3 next page
    private void drawPage(Bitmap bitmap, int pageBehaviour) {
        pageFactory.drawPage(new Canvas(bitmap), pageBehaviour);
    }

    /**
     * The factory lays pages out for the whole screen, so the bitmaps are screen-sized too.
     */
    private void ensureBitmaps() {
        int width = DensityUtils.getScreenWidth();
        int height = DensityUtils.getScreenHeight();
        if (curPageBitmap != null && curPageBitmap.getWidth() == width
                && curPageBitmap.getHeight() == height) {
            return;
        }
        BitmapRecycler.recycle(curPageBitmap);
        BitmapRecycler.recycle(nextPageBitmap);
        BitmapRecycler.recycle(prePageBitmap);
        curPageBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        nextPageBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        prePageBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        markPagesDirty();
    }

    private Bitmap createBackground(int index) {
        int width = DensityUtils.getScreenWidth();
        int height = DensityUtils.getScreenHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (index == 0 || index == 1) {
            Bitmap paper = BitmapFactory.decodeResource(getResources(),
                    index == 0 ? R.mipmap.ic_read_bg_paper1 : R.mipmap.ic_read_bg_paper2);
            if (paper != null) {
                canvas.drawBitmap(paper, null, new Rect(0, 0, width, height), null);
                paper.recycle();
            }
        } else {
            canvas.drawColor(AppDataConfig.themeColors[index]);
        }
        return bitmap;
    }
}
