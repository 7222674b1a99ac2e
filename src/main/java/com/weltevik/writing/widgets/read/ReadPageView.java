/*
 * Lays out and draws book pages for a reader from chapter text files, one page at a time onto a
 * Canvas. bindBook fixes the chapter list and text metrics. loadChapter maps a chapter file
 * read-only into one of three slots (previous, current, next), and paginate splits that slot into
 * pages, storing the byte offset where each page starts. drawPage decodes only the bytes between
 * two offsets and wraps them with the same breakText and blank-line rules paginate used, so the
 * lines per page agree. The page-turn and chapter methods move currentPage and chapterIndex,
 * promote a neighbour slot to current, and report the new place to the PageTurnListener.
 */
package com.weltevik.writing.widgets.read;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.weltevik.writing.App;
import com.weltevik.writing.R;
import com.weltevik.writing.dao.bean.Chapter;
import com.weltevik.writing.local.SettingsPrefs;
import com.weltevik.writing.util.BitmapRecycler;
import com.weltevik.writing.util.DensityUtils;
import com.weltevik.writing.util.FileUtils;
import com.weltevik.writing.util.Logger;
import com.weltevik.writing.util.TextConverter;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

public class ReadPageView {

    /**
     * Battery gauge inflated once, off screen, in updatePower; it is never attached to a window
     * and only serves to render powerBitmap.
     */
    private ProgressBar powerBar;
    private Bitmap powerBitmap;
    /**
     * Full-screen image drawn behind each page; when it is null, drawPage fills a flat colour
     * instead.
     */
    private Bitmap backgroundBitmap;

    private PageTurnListener listener;
    private String bookId;
    private List<Chapter> chapters;
    /**
     * True when chapters are stored as downloaded files: the file is looked up from the Chapter
     * itself, and a chapter counts as available without a size check.
     */
    private boolean downloaded;
    private int screenHeight, screenWidth;

    /**
     * Read-only mappings of up to three chapter files; drawPage and readLine index them by
     * absolute byte position, and a null previous or next slot is reloaded on demand.
     */
    private MappedByteBuffer currentBuffer, previousBuffer, nextBuffer;
    /**
     * Byte lengths of the mapped files, cast from long; they bound every offset in the matching
     * list.
     */
    private int currentLength, previousLength, nextLength;

    /**
     * Name of the chapter whose large title was last drawn or bound; applyTextSize measures
     * titleSpace from it.
     */
    private String currentTitle = "";
    /**
     * Start byte of each page of the current chapter, ascending and beginning with 0 after
     * paginate; its size is the page count. The previous and next lists hold the same for the
     * neighbouring slots.
     */
    private List<Integer> currentOffsets = new ArrayList<>();
    private List<Integer> previousOffsets = new ArrayList<>();
    private List<Integer> nextOffsets = new ArrayList<>();

    /**
     * Footer clock text, drawn until setTimeText replaces it.
     */
    private String timeText = "20:10";
    private int power = 0;

    /**
     * currentPage and chapterIndex are 1-based, so chapters.get(chapterIndex - 1) is the current
     * chapter, chapters.get(chapterIndex) the next and chapters.get(chapterIndex - 2) the
     * previous.
     */
    private int currentPage = 1, chapterIndex = 1, chapterCount;

    /**
     * titleSpace is the height reserved on a chapter's first page for its large title;
     * titleTextSize is 1.5 times textSize; smallTextSize serves the header and footer.
     */
    private int titleSpace, titleTextSize, textSize, smallTextSize;
    private int contentWidth, contentHeight, marginX, marginY;
    /**
     * linesPerPage is working state of paginate and is recomputed for every page it lays out.
     */
    private int linesPerPage, lineSpacing;
    private int textColor = Color.parseColor("#513620");

    /**
     * timePaint draws the header title, clock and page number; titlePaint draws the large chapter
     * title and its rule; contentPaint draws body text.
     */
    private Paint titlePaint, contentPaint, timePaint;

    /**
     * Only fixed metrics are set here; text size and line spacing stay zero until bindBook or the
     * apply methods run, so paginate must not be reached before that.
     */
    public ReadPageView() {
        smallTextSize = DensityUtils.dp2px(12.0f);
        marginX = DensityUtils.dp2px(15.0f);
        marginY = DensityUtils.dp2px(15.0f);

        timePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        timePaint.setColor(Color.parseColor("#999999"));

        contentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        contentPaint.setColor(textColor);

        titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setColor(textColor);
        titlePaint.setStrokeWidth(DensityUtils.dp2px(1.2f));

        computeLayout();
        // Renders an initial half-full battery so the footer has an icon before the first real
        // level arrives.
        updatePower(50);
    }

    public void computeLayout() {
        screenWidth = DensityUtils.getScreenWidth();
        screenHeight = DensityUtils.getScreenHeight();

        // Body height is the screen less the top and bottom margins, one small-text line each for
        // header and footer, and two line spacings; lineSpacing is still 0 when the constructor
        // calls this.
        contentHeight = screenHeight - marginY * 2 - smallTextSize * 2 - lineSpacing * 2;
        contentWidth = screenWidth - marginX * 2;
    }

    public void bindBook(String bookId, boolean downloaded, List<Chapter> chapterList,
                         int chapterNum, int currentPage) {
        this.bookId = bookId;
        this.chapters = chapterList;
        this.downloaded = downloaded;
        chapterIndex = chapterNum;
        this.currentPage = currentPage;
        // chapterCount mirrors the list size, and every bound check on chapterIndex compares
        // against it.
        chapterCount = chapters.size();

        // An out-of-range chapter number keeps the earlier title instead of failing.
        if (chapterNum > 0 && chapterNum <= chapterList.size()) {
            currentTitle = chapterList.get(chapterNum - 1).getName();
        }

        // Text size goes first so that applyLineSpacing divides by the new textSize when it
        // recomputes linesPerPage.
        applyTextSize(SettingsPrefs.getFontSize());
        applyLineSpacing(SettingsPrefs.getLineSpace());
    }

    // pageBehaviour: 1 draws the previous page, 2 the current page, 3 the next page
    public synchronized void drawPage(Canvas canvas, int pageBehaviour) {
        // Background and footer status are drawn before any check, so even with no bound book the
        // canvas shows them. pageLength stays 0 when a branch finds no page to show, and then only
        // the header and footer are drawn.
        int currentOffset = 0, nextOffset = 0, pageLength = 0;
        String pageText = "";
        MappedByteBuffer buffer = null;
        // 1: previous chapter, 2: current chapter, 3: next chapter
        int chapter = 2;

        if (backgroundBitmap != null) {
            canvas.drawBitmap(backgroundBitmap, 0, 0, contentPaint);
        } else {
            canvas.drawColor(Color.parseColor("#d4edc6"));
        }
        // The battery snapshot is skipped once it has been recycled, as happens after release.
        if (powerBitmap != null && !powerBitmap.isRecycled()) {
            canvas.drawBitmap(powerBitmap, marginX, screenHeight - DensityUtils.dp2px(17.0f),
                    timePaint);
        }
        canvas.drawText(timeText, marginX + DensityUtils.dp2px(25.0f),
                screenHeight - DensityUtils.dp2px(8.0f), timePaint);

        // Nothing beyond the status bar is drawn until bindBook has supplied chapters.
        if (chapters == null) {
            return;
        }

        if (pageBehaviour == 2) {
            if (currentOffsets.size() < 1) {
                return;
            }
            // currentPage is clamped into 1..page count, so a page restored from elsewhere or left
            // over from a longer pagination still maps to a real page.
            if (currentPage < 1) {
                currentPage = 1;
            }
            if (currentPage > currentOffsets.size()) {
                currentPage = currentOffsets.size();
            }
            pageText = currentPage + "/" + currentOffsets.size();
            currentOffset = currentOffsets.get(currentPage - 1);
            // A page runs to the next page's start, or to the end of the chapter for the last
            // page; e.g. offsets [0, 1200, 2500] with currentLength 3100 give page 3 the bytes
            // 2500..3099, which is 600 bytes.
            if (currentPage <= currentOffsets.size() - 1) {
                nextOffset = currentOffsets.get(currentPage);
                pageLength = nextOffset - currentOffset;
            } else if (currentPage == currentOffsets.size()) {
                pageLength = currentLength - currentOffset;
            } else {
                if (chapterIndex >= chapterCount) {
                    return;
                }
                pageLength = 0;
            }
        } else if (pageBehaviour == 3) {
            if (currentPage < 1) {
                currentPage = 1;
            }
            // Because currentPage is 1-based, currentOffsets.get(currentPage) is the start of the
            // page after it.
            if (currentPage <= currentOffsets.size() - 1) {
                currentOffset = currentOffsets.get(currentPage);
                if (currentPage <= currentOffsets.size() - 2) {
                    nextOffset = currentOffsets.get(currentPage + 1);
                    pageLength = nextOffset - currentOffset;
                } else {
                    pageLength = currentLength - currentOffset;
                }
                pageText = (currentPage + 1) + "/" + currentOffsets.size();
            } else if (chapterIndex < chapterCount) {
                if (nextBuffer == null) {
                    loadChapter(chapterIndex + 1, 3);
                }
                if (nextOffsets.size() > 0) {
                    chapter = 3;
                    currentOffset = nextOffsets.get(0);
                    if (nextOffsets.size() > 1) {
                        nextOffset = nextOffsets.get(1);
                        pageLength = nextOffset - currentOffset;
                    } else {
                        pageLength = nextLength - currentOffset;
                    }
                } else {
                    return;
                }
            }
        } else if (pageBehaviour == 1) {
            // Clamping keeps currentPage - 2 and currentPage - 1 valid indexes when the list has
            // shrunk.
            if (currentPage > currentOffsets.size()) {
                currentPage = currentOffsets.size();
            }
            if (currentPage > 1) {
                currentOffset = currentOffsets.get(currentPage - 2);
                nextOffset = currentOffsets.get(currentPage - 1);
                pageLength = nextOffset - currentOffset;
                pageText = (currentPage - 1) + "/" + currentOffsets.size();
            } else if (chapterIndex > 1) {
                if (previousBuffer == null) {
                    loadChapter(chapterIndex - 1, 1);
                }
                if (previousOffsets.size() > 0) {
                    chapter = 1;
                    currentOffset = previousOffsets.get(previousOffsets.size() - 1);
                    pageLength = previousLength - currentOffset;
                } else {
                    return;
                }
            }
        } else {
            return;
        }

        String title;
        // The slot chosen above decides buffer, page label and title; e.g. slot 3 takes
        // chapters.get(chapterIndex), the 0-based index of the next chapter.
        if (chapter == 3) {
            buffer = nextBuffer;
            pageText = "1/" + nextOffsets.size();
            title = chapters.get(chapterIndex).getName();
        } else if (chapter == 1) {
            buffer = previousBuffer;
            pageText = previousOffsets.size() + "/" + previousOffsets.size();
            title = chapters.get(chapterIndex - 2).getName();
        } else {
            buffer = currentBuffer;
            title = chapters.get(chapterIndex - 1).getName();
        }

        // Bytes are copied one at a time from their absolute position in the mapping; paginate
        // derives offsets by subtracting the re-encoded length of unconsumed text, which keeps
        // each page start on a character boundary.
        byte[] temp = new byte[pageLength];
        for (int i = 0; i < pageLength; i++) {
            temp[i] = buffer.get(i + currentOffset);
        }
        try {
            String text = new String(temp, "utf-8");
            // Conversion happens after the page bytes are cut, so page boundaries are those of the
            // stored text.
            if (SettingsPrefs.isTraditional()) {
                text = TextConverter.convert(text, 0);
            }

            // The header shows the chapter name in small text, two small-text heights from the
            // top; body lines are measured downward from below it.
            int lineHeight = smallTextSize * 2;
            canvas.drawText(title, marginX, lineHeight, timePaint);
            lineHeight += smallTextSize;

            // the first page of a chapter shows the chapter title in large text
            if ((pageBehaviour == 2 && currentPage == 1)
                    || (pageBehaviour == 1 && currentPage == 2)
                    || (chapter == 1 && previousOffsets.size() == 1)
                    || chapter == 3) {
                // In each of these cases the drawn page is page 1 of its chapter: current page 1,
                // the page before page 2, the last page of a one-page previous chapter, or the
                // first page of the next chapter. The large title wraps into rows at contentWidth.
                int titleHeight = textSize + lineHeight + titleTextSize;
                // Remembering the title lets a later applyTextSize size titleSpace for this
                // chapter.
                currentTitle = title;
                while (title.length() > 0) {
                    int breakChars = titlePaint.breakText(title, true, contentWidth, null);
                    canvas.drawText(title.substring(0, breakChars), marginX,
                            titleHeight, titlePaint);
                    titleHeight += titleTextSize + lineSpacing;
                    title = title.substring(breakChars);
                }

                canvas.drawLine(marginX, titleHeight, screenWidth - marginX, titleHeight + 5, titlePaint);
                // Advancing by titleSpaceFor keeps body text where paginate expected it, since
                // paginate subtracted titleSpace from the first page's height.
                lineHeight += titleSpaceFor(currentTitle);
            }

            // Each stored line is wrapped with contentPaint.breakText. Segments that are empty
            // after trimming and removing U+2002 and U+3000 spaces are neither drawn nor given
            // height, which matches how paginate counts lines.
            String[] lines = text.split("\n");
            for (String currentLine : lines) {
                while (currentLine.length() > 0) {
                    int breakChars = contentPaint.breakText(currentLine, true, contentWidth, null);
                    String drawLine = currentLine.substring(0, breakChars);
                    if (drawLine.trim().replaceAll("\u2002", "").replaceAll("\u3000", "").length() > 0) {
                        lineHeight += lineSpacing + textSize;
                        canvas.drawText(drawLine, marginX, lineHeight, contentPaint);
                    }
                    currentLine = currentLine.substring(breakChars);
                }
                // paginate also charges this extra third of a line spacing after each paragraph,
                // through nextHeight.
                lineHeight += lineSpacing / 3;
            }
            // The page label is right-aligned by subtracting its measured width from the right
            // margin.
            canvas.drawText(pageText, screenWidth - marginX - timePaint.measureText(pageText),
                    screenHeight - DensityUtils.dp2px(8.0f), timePaint);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    // loadType: 1 previous chapter, 2 current chapter, 3 next chapter
    public void loadChapter(int chapterNum, int loadType) {
        // Numbers outside 1..chapter count are ignored, leaving every slot as it was.
        if (chapterNum <= 0 || chapterNum > chapters.size()) {
            return;
        }

        File file;
        if (downloaded) {
            file = FileUtils.getChapterFile(chapters.get(chapterNum - 1));
        } else {
            file = FileUtils.getChapterFile(chapters.get(chapterNum - 1).getChapter_num(), bookId);
        }

        // A file that is not downloaded and is 10 bytes or less counts as not yet available:
        // nothing is mapped, and the listener's onPageSelected receives the chapter number
        // instead.
        if (downloaded || file.length() > 10) {
            // The mapping stays valid after try-with-resources closes the file, since a
            // MappedByteBuffer does not depend on its channel remaining open.
            try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
                if (loadType == 1) {
                    previousLength = (int) file.length();
                    previousBuffer = raf.getChannel().map(
                            FileChannel.MapMode.READ_ONLY, 0, previousLength);
                } else if (loadType == 3) {
                    nextLength = (int) file.length();
                    nextBuffer = raf.getChannel().map(
                            FileChannel.MapMode.READ_ONLY, 0, nextLength);
                } else { // current chapter
                    currentLength = (int) file.length();
                    currentBuffer = raf.getChannel().map(
                            FileChannel.MapMode.READ_ONLY, 0, currentLength);
                }
            } catch (IOException e) {
                Logger.log(e.toString());
            }
            Log.i("TAGS", "" + System.currentTimeMillis());
            // titleSpace must describe this chapter's title before paginate reserves it on the
            // first page; the two logged timestamps bracket the pagination time.
            titleSpace = titleSpaceFor(chapters.get(chapterNum - 1).getName());
            paginate(loadType);
            Log.i("TAGS", "" + System.currentTimeMillis());
        } else {
            if (listener != null) {
                listener.onPageSelected(chapterNum);
            }
        }
    }

    /**
     * Rebuilds one slot's offset list by replaying, line by line, the same wrapping drawPage does.
     * It divides by textSize + lineSpacing, so applyTextSize must have set a non-zero text size
     * first.
     */
    public synchronized void paginate(int type) {
        int lines = 0, chars, byteRead = 0, length;
        List<Integer> offsets;
        if (type == 1) {
            offsets = previousOffsets;
            length = previousLength;
        } else if (type == 3) {
            offsets = nextOffsets;
            length = nextLength;
        } else { // current chapter
            offsets = currentOffsets;
            length = currentLength;
        }
        // Clearing in place keeps the list object the field refers to; a chapter always starts
        // with page 1 at byte 0.
        offsets.clear();
        offsets.add(0);
        int nextHeight = 0;
        // The first page loses titleSpace to the large chapter title; e.g. a content height of
        // 1800 px, titleSpace 372 and 72 px per line give (1800 - 372) / 72 = 19 lines.
        linesPerPage = (contentHeight - titleSpace) / (textSize + lineSpacing);

        try {
            while (byteRead < length) {
                // readLine returns at least one byte whenever byteRead is below length, so every
                // pass advances.
                byte[] temp = readLine(byteRead, type);
                byteRead += temp.length;
                String currentLine = new String(temp, "UTF-8");
                while (currentLine.length() > 0) {
                    chars = contentPaint.breakText(currentLine, true, contentWidth, null);
                    String drawLine = currentLine.substring(0, chars).trim().replaceAll("\u2002",
                            "").replaceAll("\u3000", "");
                    if (drawLine.length() > 0) {
                        lines++;
                    }
                    currentLine = currentLine.substring(chars);

                    if (lines >= linesPerPage) {
                        // The new page starts where the unconsumed rest of this line begins: the
                        // bytes read so far less the encoded length of that rest.
                        offsets.add(byteRead - currentLine.getBytes().length);
                        if (offsets.size() > 1) {
                            // Pages after the first have no large title, so they get the full
                            // content height.
                            linesPerPage = (contentHeight - 0) / (textSize + lineSpacing);
                        }
                        nextHeight = 0;
                        lines = 0;
                    }
                }
                // nextHeight accumulates the third of a line spacing that drawPage adds after each
                // paragraph, and shrinks the current page's line budget. E.g. on a later page with
                // 1800 px, 24 px spacing and 72 px per line, nine paragraphs add 72 px and cut the
                // budget from 25 to 24 lines.
                nextHeight += lineSpacing / 3;

                if (offsets.size() <= 1) {
                    linesPerPage = (contentHeight - nextHeight - titleSpace)
                            / (textSize + lineSpacing);
                } else {
                    linesPerPage = (contentHeight - nextHeight) / (textSize + lineSpacing);
                }
            }
            // drop a trailing page that has no lines
            if (lines < 1 && offsets.size() > 1) {
                // This happens when the final lines filled a page exactly.
                offsets.remove(offsets.size() - 1);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the bytes from offset through the next '\n' inclusive, or to the end of the slot
     * when no newline follows; the newline stays in the array, so paginate's byteRead moves past
     * it.
     */
    private byte[] readLine(int offset, int loadType) {
        MappedByteBuffer buffer;
        int end, length;
        if (loadType == 1) {
            buffer = previousBuffer;
            length = previousLength;
        } else if (loadType == 3) {
            buffer = nextBuffer;
            length = nextLength;
        } else { // current chapter
            buffer = currentBuffer;
            length = currentLength;
        }
        for (end = offset; end < length; ) {
            if (buffer.get(end++) == '\n') {
                break;
            }
        }
        byte[] temp = new byte[end - offset];
        for (int i = 0; i < temp.length; i++) {
            temp[i] = buffer.get(offset + i);
        }
        return temp;
    }

    /**
     * Only the current chapter is repaginated. The neighbour mappings are dropped, so drawPage or
     * a page turn reloads and repaginates them at the new size. currentPage is clamped because
     * fewer pages may now exist.
     */
    public void changeTextSize(int size) {
        applyTextSize(size);
        paginate(2);
        if (currentPage > currentOffsets.size()) {
            currentPage = currentOffsets.size();
        }
        previousBuffer = nextBuffer = null;
    }

    /**
     * Sets all text metrics for a size in dp and recomputes the content box and titleSpace; it
     * does not repaginate, which changeTextSize does for the current chapter.
     */
    public void applyTextSize(int size) {
        textSize = DensityUtils.dp2px(size);
        // E.g. a 48 px body size gives a 72 px title.
        titleTextSize = textSize * 3 / 2;
        contentHeight = screenHeight - marginY * 2 - smallTextSize * 2 - lineSpacing * 2;
        contentWidth = screenWidth - marginX * 2;
        linesPerPage = contentHeight / (textSize + lineSpacing);
        contentPaint.setTextSize(textSize);
        titlePaint.setTextSize(titleTextSize);
        timePaint.setTextSize(smallTextSize);

        titleSpace = titleSpaceFor(currentTitle);
    }

    /**
     * Same sequence as changeTextSize, applied to line spacing.
     */
    public void changeLineSpacing(int space) {
        applyLineSpacing(space);
        paginate(2);
        if (currentPage > currentOffsets.size()) {
            currentPage = currentOffsets.size();
        }
        previousBuffer = nextBuffer = null;
    }

    /**
     * The body box is recomputed because contentHeight subtracts two line spacings.
     */
    public void applyLineSpacing(int space) {
        lineSpacing = DensityUtils.dp2px(space);
        contentHeight = screenHeight - marginY * 2 - smallTextSize * 2 - lineSpacing * 2;
        contentWidth = screenWidth - marginX * 2;
        linesPerPage = contentHeight / (textSize + lineSpacing);
    }

    /**
     * Height of the large title block: three small-text heights plus one title size, plus
     * titleTextSize + lineSpacing for each row the title wraps into at contentWidth. E.g. small
     * 36, title 72, spacing 24 and a two-row title give 108 + 72 + 192 = 372 px; an empty title
     * gives only the first part.
     */
    private int titleSpaceFor(String title) {
        int space = smallTextSize * 3 + titleTextSize;
        while (title.length() > 0) {
            int chars = titlePaint.breakText(title, true, contentWidth, null);
            space += titleTextSize + lineSpacing;
            title = title.substring(chars);
        }
        return space;
    }

    /**
     * Header, clock and page number keep timePaint's grey; only body and title follow the chosen
     * colour.
     */
    public void setTextColor(int color) {
        textColor = color;
        contentPaint.setColor(textColor);
        titlePaint.setColor(textColor);
    }

    public void setTimeText(String s) {
        timeText = s;
    }

    /**
     * Renders the battery gauge to a bitmap: the ProgressBar is inflated and laid out at 20 by 9
     * dp once, then each call sets the level, builds its drawing cache and copies it into
     * powerBitmap.
     */
    public void updatePower(int value) {
        power = value;

        if (powerBar == null) {
            powerBar = (ProgressBar) LayoutInflater.from(App.getContext())
                    .inflate(R.layout.layout_read_power, null);
            powerBar.measure(View.MeasureSpec.makeMeasureSpec(DensityUtils.dp2px(20.0f), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(DensityUtils.dp2px(9.0f), View.MeasureSpec.EXACTLY));
            powerBar.layout(0, 0, powerBar.getMeasuredWidth(), powerBar.getMeasuredHeight());
        }
        powerBar.setProgress(power);
        powerBar.setDrawingCacheEnabled(true);
        powerBar.buildDrawingCache();
        // The old snapshot is recycled before it is replaced; drawPage skips a recycled bitmap.
        BitmapRecycler.recycle(powerBitmap);
        powerBitmap = Bitmap.createBitmap(powerBar.getDrawingCache());
        // The cache is torn down after copying, so powerBitmap alone keeps the image.
        powerBar.setDrawingCacheEnabled(false);
        powerBar.destroyDrawingCache();
    }

    public void setBackground(Bitmap bitmap) {
        backgroundBitmap = bitmap;
    }

    /**
     * On the last page the answer depends on the next chapter being available; otherwise another
     * page exists in this chapter and the expression is true.
     */
    public boolean hasNextPage() {
        if (currentPage >= currentOffsets.size()) {
            return hasNextChapter();
        } else {
            return currentPage < currentOffsets.size() || chapterIndex < chapterCount;
        }
    }

    /**
     * Past page 1 there is always an earlier page in this chapter, so only page 1 asks about the
     * previous chapter.
     */
    public boolean hasPrePage() {
        if (currentPage <= 1) {
            return hasPreviousChapter();
        }
        return !(currentPage <= 1 && chapterIndex <= 1);
    }

    /**
     * chapters.get(chapterIndex) is the next chapter. A file of 10 bytes or less for a book that
     * is not downloaded means that chapter is not available, which is reported through the
     * listener, so setListener must have been called first for such books.
     */
    public boolean hasNextChapter() {
        if (chapterIndex >= chapterCount) {
            return false;
        }
        if (downloaded) {
            return true;
        }

        File file = FileUtils.getChapterFile(chapters.get(chapterIndex).getChapter_num(), bookId);
        if (file.length() > 10) {
            return true;
        } else {
            listener.onPageSelected(chapterIndex);
            return false;
        }
    }

    /**
     * chapterIndex - 2 is the 0-based index of the previous chapter; availability is judged and
     * reported as in hasNextChapter.
     */
    public boolean hasPreviousChapter() {
        if (chapterIndex <= 1) {
            return false;
        }
        if (downloaded) {
            return true;
        }

        File file = FileUtils.getChapterFile(chapters.get(chapterIndex - 2).getChapter_num(), bookId);
        if (file.length() > 10) {
            return true;
        } else {
            listener.onPageSelected(chapterIndex - 2);
            return false;
        }
    }

    /**
     * Moving past the last page promotes the next slot to current, loading it first if it was
     * never mapped or paginated. The offsets are copied into a new list because clearBuffers then
     * empties nextOffsets. onProgressUpdated gets false here, while the chapter jumps pass true.
     */
    public void nextPage() {
        if (currentPage < currentOffsets.size()) {
            currentPage++;
            if (listener != null)
                listener.onPageChanged(currentPage, chapterIndex);
        } else if (chapterIndex < chapterCount) {
            chapterIndex++;
            if (nextBuffer == null || nextOffsets.size() < 1) {
                loadChapter(chapterIndex, 3);
            }
            currentPage = 1;
            if (listener != null)
                listener.onPageChanged(currentPage, chapterIndex);
            currentOffsets = new ArrayList<>(nextOffsets);
            currentBuffer = nextBuffer;
            currentLength = nextLength;
            if (listener != null)
                listener.onProgressUpdated(chapterIndex, chapterIndex - 1, false);

            clearBuffers();
        }
    }

    /**
     * Stepping back from page 1 lands on the previous chapter's last page, whose number equals its
     * page count; the offsets are copied before clearBuffers empties previousOffsets.
     */
    public void previousPage() {
        if (currentPage > 1) {
            currentPage--;
            if (listener != null)
                listener.onPageChanged(currentPage, chapterIndex);
        } else if (chapterIndex > 1) {
            chapterIndex--;
            if (previousBuffer == null || previousOffsets.size() < 1) {
                loadChapter(chapterIndex, 1);
            }
            currentPage = previousOffsets.size();
            if (listener != null)
                listener.onPageChanged(currentPage, chapterIndex);
            currentOffsets = new ArrayList<>(previousOffsets);
            currentBuffer = previousBuffer;
            currentLength = previousLength;
            if (listener != null)
                listener.onProgressUpdated(chapterIndex, chapterIndex + 1, false);

            clearBuffers();
        }
    }

    /**
     * Unlike a page turn, the new chapter is mapped into the current slot and opened at page 1,
     * and the neighbour slots are discarded.
     */
    public void previousChapter() {
        if (chapterIndex > 1) {
            chapterIndex--;
            currentPage = 1;
            clearBuffers();
            loadChapter(chapterIndex, 2);
            // the place is now the first page of the new chapter
            if (listener != null)
                listener.onPageChanged(currentPage, chapterIndex);
            if (listener != null)
                listener.onProgressUpdated(chapterIndex, chapterIndex + 1, true);
        }
    }

    public void nextChapter() {
        if (chapterIndex < chapterCount) {
            chapterIndex++;
            currentPage = 1;
            clearBuffers();
            loadChapter(chapterIndex, 2);
            // the place is now the first page of the new chapter
            if (listener != null)
                listener.onPageChanged(currentPage, chapterIndex);
            if (listener != null)
                listener.onProgressUpdated(chapterIndex, chapterIndex - 1, true);
        }
    }

    /**
     * Ignored when no chapters are bound, for numbers outside 1..chapter count, and for the
     * chapter already open; the old number is kept for onProgressUpdated.
     */
    public void jumpToChapter(int chapterNum) {
        if (chapters == null || chapterNum < 1 || chapterNum > chapters.size()) {
            return;
        }
        if (chapterNum == chapterIndex) {
            return;
        }
        int old = chapterIndex;
        chapterIndex = chapterNum;
        clearBuffers();
        currentPage = 1;
        loadChapter(chapterIndex, 2);
        // the place is now the first page of the new chapter
        if (listener != null)
            listener.onPageChanged(currentPage, chapterIndex);
        if (listener != null)
            listener.onProgressUpdated(chapterIndex, old, true);
    }

    /**
     * Only the neighbour slots are discarded; the current slot stays in use.
     */
    private void clearBuffers() {
        nextOffsets.clear();
        previousOffsets.clear();
        previousBuffer = nextBuffer = null;
    }

    public void setListener(PageTurnListener listener) {
        this.listener = listener;
    }

    /**
     * Byte length of the current chapter file; 0 before any load.
     */
    public int getCurrentLength() {
        return currentLength;
    }

    /**
     * Drops every mapping and nulls the offset lists, so the object must not draw or turn pages
     * afterwards; the background bitmap is not recycled here.
     */
    public void release() {
        currentBuffer = null;
        currentOffsets.clear();
        currentOffsets = null;
        previousBuffer = null;
        previousOffsets.clear();
        previousOffsets = null;
        nextBuffer = null;
        nextOffsets.clear();
        nextOffsets = null;

        BitmapRecycler.recycle(powerBitmap);
    }
}
