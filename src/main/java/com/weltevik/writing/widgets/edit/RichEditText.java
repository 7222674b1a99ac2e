/*
 * Text editor view that keeps its own undo/redo history, counts words into an attached TextView,
 * highlights words with color spans and draws optional ruled lines. A TextWatcher records each
 * change as an EditAction on undoStack, grouping a removal with the insertion that replaces it;
 * undo and redo replay those actions on the cached Editable while suppressChanges stops the
 * watcher from recording them. Bold, italic and underline are view-wide flags rather than spans,
 * and size changes are saved to settings.
 */
package com.weltevik.writing.widgets.edit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.weltevik.writing.R;
import com.weltevik.writing.local.SettingsPrefs;
import com.weltevik.writing.util.DensityUtils;
import com.weltevik.writing.util.SensitiveWordChecker;
import com.weltevik.writing.util.TextFormatUtils;
import com.weltevik.writing.util.ToastUtils;
import com.weltevik.writing.util.VibrateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class RichEditText extends BiuEditText {

    /**
     * Shared by every instance and used by highlightWord as its color.
     */
    public static int highlightColor = Color.parseColor("#EED42A");

    /**
     * Cached Editable that undo, redo and setDefaultText edit; afterTextChanged re-points it when
     * setText swaps in a new one.
     */
    private Editable text;
    private Context context;
    private TextView wordCountView;

    /**
     * Group counter: each new edit step takes the next value, and undo or redo walks all
     * neighbouring actions that share a value.
     */
    private int changeCount;

    private Stack<EditAction> undoStack = new Stack<>();
    private Stack<EditAction> redoStack = new Stack<>();
    /**
     * While true the watcher records nothing, so edits made by undo, redo and setDefaultText never
     * become new history.
     */
    private boolean suppressChanges = false;

    /**
     * Pixel size kept in step by setTextSize and stepped by zoomIn and zoomOut.
     */
    private float textSize;
    private boolean bold = false;
    private boolean italic = false;
    private boolean underline = false;

    private Rect bounds;
    private Paint linePaint;

    public RichEditText(Context context) {
        this(context, null);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public RichEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;

        this.text = this.getText();

        addTextChangedListener(new TextChangeWatcher());

        bounds = new Rect();
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(0xffe5e5e5);
        linePaint.setAntiAlias(true);
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        textSize = getTextSize();
        // Saves the size as an int in the unit passed in, so zoom calls, which pass pixels, store
        // pixels.
        SettingsPrefs.saveTextSize((int) size);
    }

    public void checkSensitiveWords(){
        // Lays the current text color over the whole text before the checker marks words; num is
        // the match count it reports.
        colorAllText();
        int num = new SensitiveWordChecker().highlightSensitiveWords(this, 1);
        if(num > 0){
            ToastUtils.showShort("共找到" + num + "处敏感词");
        }else{
            ToastUtils.showShort("恭喜，未检测到敏感词");
        }
        VibrateUtils.vibrate2(context);
    }

    public void colorAllText() {
        getText().setSpan(new ForegroundColorSpan(getCurrentTextColor()), 0, getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public boolean highlightWord(String word) {
        return highlightWordWithColor(word, highlightColor);
    }

    /**
     * Finds non-overlapping matches left to right: for text "abab" and word "ab" it records 0,
     * restarts after that match and records 2; "aaa" with "aa" records only 0. Returns false and
     * leaves the text untouched when nothing matches.
     */
    public boolean highlightWordWithColor(String word, int color) {
        boolean isSuccess = false;
        String text = getText().toString();
        List<Integer> list = new ArrayList<>();
        int sensitiveWordLength = word.length();
        int index = 0, truthIndex = 0;
        boolean flag = true;
        String tempText = text;
        while (flag) {
            index = tempText.indexOf(word);
            if (index != -1) {
                truthIndex = index + truthIndex;
                list.add(truthIndex);
                truthIndex += sensitiveWordLength;
                tempText = text.substring(truthIndex);
            } else {
                flag = false;
            }
        }
        if (list.size() > 0) {
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            for (Integer i : list) {
                style.setSpan(new ForegroundColorSpan(color), i, i + sensitiveWordLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // setText replaces the content with a colored copy, and that change also passes
            // through the text watcher.
            setText(style);
            isSuccess = true;
        }
        return isSuccess;
    }

    /***
     * 格式化内容
     */
    public void applyFormat(){
        // The formatted text replaces the whole buffer through the watcher, so the change is
        // recorded and can be undone; the caret then goes to the end.
        text.replace(0, text.length(), TextFormatUtils.format(getText().toString()));
        setSelection(getText().length());
    }

    public void setUnderLineEnable(boolean enable){
        underline = enable;
        invalidate();
    }

    public void setItalicEnable(boolean enable){
        italic = enable;
        applyTypeface();
        invalidate();
    }

    public void setBoldEnable(boolean enable){
        bold = enable;
        applyTypeface();
        invalidate();
    }

    /**
     * Maps the two flags to one of four styles on the default typeface, so any family set earlier
     * is replaced.
     */
    private void applyTypeface() {
        if (italic && bold) {
            setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
        } else
        if (italic) {
            setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
        } else
        if (bold) {
            setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        } else {
            setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        }
    }

    public void zoomIn() {
        // Steps one sp, in pixels, while below 50 dp; the check comes before the step, so the size
        // can end up to one step past that bound, and zoomOut mirrors this with a 10 dp floor.
        if (textSize < DensityUtils.dp2px(50)) {
            textSize += DensityUtils.sp2px(1);
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    public void zoomOut() {
        if (textSize > DensityUtils.dp2px(10)) {
            textSize -= DensityUtils.sp2px(1);
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    public void setWordCountView(TextView view) {
        wordCountView = view;
        updateWordCount(getText());
    }

    public final void clearHistory() {
        undoStack.clear();
        redoStack.clear();
    }

    /**
     * Pops one action and reverses it: actions flagged isDelete were insertions, so undo deletes
     * their text, while the others were removals, so undo inserts them back and re-selects the old
     * range when end differs from start. It then recurses while the next action shares the group,
     * so a selection replaced by typing comes back in one call.
     */
    public final boolean undo() {
        if (undoStack.empty()) {
            return false;
        }

        suppressChanges = true;
        EditAction action = undoStack.pop();
        redoStack.push(action);
        if (action.isDelete) {
            text.delete(action.start, action.start + action.text.length());
            setSelection(action.start, action.start);
        } else {
            text.insert(action.start, action.text);
            if (action.end == action.start) {
                setSelection(action.start + action.text.length());
            } else {
                setSelection(action.start, action.end);
            }
        }
        suppressChanges = false;

        if (!undoStack.empty() && undoStack.peek().group == action.group) {
            undo();
        }

        return true;
    }

    /**
     * Mirror of undo: moves actions back to undoStack and reapplies them, recursing over the same
     * group.
     */
    public final boolean redo() {
        if (redoStack.empty()) {
            return false;
        }

        suppressChanges = true;
        EditAction action = redoStack.pop();
        undoStack.push(action);
        if (action.isDelete) {
            text.insert(action.start, action.text);
            if (action.end == action.start) {
                setSelection(action.start + action.text.length());
            } else {
                setSelection(action.start, action.end);
            }
        } else {
            text.delete(action.start, action.start + action.text.length());
            setSelection(action.start, action.start);
        }
        suppressChanges = false;

        if (!redoStack.empty() && redoStack.peek().group == action.group) {
            redo();
        }

        return true;
    }

    public final void setDefaultText(CharSequence newText) {
        clearHistory();
        // With suppression on, afterTextChanged returns early, so this call does not refresh the
        // word count.
        suppressChanges = true;
        text.replace(0, text.length(), newText);
        suppressChanges = false;
    }

    /**
     * Hook called when the watcher sees a different Editable than the cached one; empty here.
     */
    protected void onTextReplaced(Editable text) {
    }

    protected void updateWordCount(Editable text) {
        if (wordCountView == null) {
            return;
        }

        String s;
        if (text == null) {
            s = "";
        } else {
            // Counts characters after trimming and removing tabs, newlines, ASCII spaces and
            // full-width spaces, so "ab c\n d" counts 4.
            s = text.toString().trim().replaceAll("\t", "").replaceAll("\n", "").replaceAll(" ", "").replaceAll("　", "");
        }
        wordCountView.setText(String.format(context.getString(R.string.write_word_count), s.length()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(underline) {
            // Draws at least as many rules as fit the view height: a 600 px view with 60 px lines
            // gets 10 rules even for 3 lines of text, and more when text runs longer. Each rule
            // sits 4 dp below a baseline, starting at the first line and moving down one line
            // height, and is drawn before super.onDraw so the text lies on top.
            final int height = getHeight() / getLineHeight();
            int count = (getLineCount() > height) ? getLineCount() : height;

            Rect r = bounds;
            Paint paint = linePaint;
            int baseline = getLineBounds(0, r);
            for (int i = 0; i < count; i++) {
                canvas.drawLine(r.left, baseline + DensityUtils.dp2px(4), r.right, baseline + DensityUtils.dp2px(4), paint);//线的位置根据需求更改
                baseline += getLineHeight();
            }
        }
        super.onDraw(canvas);
    }

    /**
     * Turns every edit into history: removed text is pushed in beforeTextChanged, inserted text in
     * onTextChanged.
     */
    private class TextChangeWatcher implements TextWatcher {

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (suppressChanges) {
                return;
            }
            int end = start + count;
            if (end <= start || end > s.length()) {
                return;
            }

            CharSequence changedText = s.subSequence(start, end);
            if (changedText.length() <= 0) {
                return;
            }

            // Removed text is stored with isDelete false, so undo inserts it back. end is widened
            // when several characters go or one is replaced by one, so undo re-selects them; a
            // single backspace at 5 leaves end at start, and undo puts the caret after the
            // restored character, at 6.
            EditAction action = new EditAction(changedText, start, false);
            if (count > 1) {
                action.extend(count);
            } else if (count == 1 && count == after) {
                action.extend(count);
            }

            if (changedText.length() < 10) {
                markRecentInput(changedText.toString(), true);
            }

            // A new edit clears redo, and the removal opens a new group that the insertion in
            // onTextChanged joins when before is nonzero.
            undoStack.push(action);
            redoStack.clear();
            changeCount++;
            action.setGroup(changeCount);
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            if (suppressChanges) {
                return;
            }
            int end = start + count;
            // A pure deletion inserts nothing; the whole buffer is replaced with itself under
            // suppression and the caret restored, clamped to the new length so setSelection stays
            // in range.
            if (end <= start) {
                suppressChanges = true;
                int index = getSelectionEnd();
                text.replace(0, text.length(), text);
                index = (index > text.length())? text.length(): index;
                setSelection(index);
                suppressChanges = false;
                return;
            }

            CharSequence changedText = s.subSequence(start, end);
            if (changedText.length() <= 0) {
                return;
            }
            // Inserted text is stored with isDelete true, so undo deletes it.
            EditAction action = new EditAction(changedText, start, true);
            undoStack.push(action);
            redoStack.clear();
            // A replacement (before > 0) joins the group its removal opened; a plain insertion
            // takes a new group.
            if (before > 0) {
                action.setGroup(changeCount);
            } else {
                changeCount++;
                action.setGroup(changeCount);
            }
            // A newline gets two full-width spaces inserted after the caret as an indent. The
            // newline is recorded first, so undo takes the indent away before it.
            if(changedText.toString().equals("\n")){
                // This insert is not suppressed, so it re-enters the watcher and is recorded as
                // its own action in a new group.
                getText().insert(getSelectionEnd(),"　　");
                suppressChanges = true;
                int index = getSelectionEnd();
                text.replace(0, text.length(), text);
                index = (index > text.length())? text.length(): index;
                setSelection(index);
                suppressChanges = false;
            }

            // Only changes under ten characters go to markRecentInput: true for removed text,
            // false for inserted.
            if (changedText.length() < 10) {
                markRecentInput(changedText.toString(), false);
            }
        }
        @Override
        public final void afterTextChanged(Editable s) {
            if (suppressChanges) {
                return;
            }

            // setText gives the view a new Editable; caching it keeps undo and redo editing the
            // live buffer.
            if (s != text) {
                text = s;
                onTextReplaced(s);
            }
            updateWordCount(s);
        }

    }

    /**
     * One recorded change: text and start locate it, end marks the range to re-select, isDelete
     * says undo must delete it, and group ties it to the other actions of the same step.
     */
    private class EditAction {
        int group;
        CharSequence text;
        int start;
        int end;
        boolean isDelete;

        public EditAction(CharSequence text, int start, boolean isDelete) {
            this.text = text;
            this.start = start;
            this.end = start;
            this.isDelete = isDelete;
        }

        public void extend(int count) {
            this.end += count;
        }

        public void setGroup(int changeCount) {
            group = changeCount;
        }
    }

}
