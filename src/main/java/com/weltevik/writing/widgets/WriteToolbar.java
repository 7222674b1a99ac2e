/*
 * Builds a horizontal row of ten buttons that edit or move the cursor in an EditText supplied from
 * outside. The first six buttons put their own label in place of the current selection, the next
 * two move the cursor by one character, and the last two move it by a line's worth of characters.
 * ButterKnife wires the click handlers after the layout is inflated, and the binding follows
 * attach and detach. setEditText must be called before any button is clicked.
 */
package com.weltevik.writing.widgets;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.weltevik.writing.R;
import com.weltevik.writing.util.DensityUtils;

public class WriteToolbar extends LinearLayout {
    /**
     * Set only through setEditText, and every click handler works on this field.
     */
    private EditText editText;

    private Context context;
    private Unbinder unbinder;

    public WriteToolbar(Context context) {
        this(context, null);
    }

    public WriteToolbar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WriteToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundColor(0xfff1f1f1);

        LayoutInflater.from(context).inflate(R.layout.layout_write_toolbar,this);

        // Binding must come after inflation, because the binding looks up the ten buttons among
        // the children just added to this view.
        unbinder = ButterKnife.bind(this);
    }

    /**
     * With no selection, start equals end, so replace acts as a plain insert at the cursor.
     */
    @OnClick({R.id.tv_tb_1,R.id.tv_tb_2,R.id.tv_tb_3,R.id.tv_tb_4,R.id.tv_tb_5,R.id.tv_tb_6})
    void tb(final TextView view) {
        String text = view.getText().toString();

        int startSelection = editText.getSelectionStart();
        int endSelection = editText.getSelectionEnd();

        if (editText != null) {
            Editable editable = editText.getText();
            editable.replace(startSelection,endSelection,text);

            // put the cursor between the inserted pair of quotation marks
            if (text.equals("“”")) {
                // Example: inserting “” at 5 into "abcde" gives a length of 7, and 5 <= 6, so the
                // cursor goes to 6, between the two marks.
                if (startSelection <= editText.getText().length() - 1) {
                    editText.setSelection(startSelection + 1);
                }
            }
        }
    }

    @OnClick(R.id.tv_tb_7)
    void moveLeft() {
        // The selection start is used, so a range selection collapses to one character before its
        // start.
        int selection = editText.getSelectionStart();
        if (selection > 0) {
            editText.setSelection(selection - 1);
        }
    }

    @OnClick(R.id.tv_tb_8)
    void moveRight() {
        int selection = editText.getSelectionStart();
        // Bounded by the text length, so the cursor can reach the end but never go past it.
        if (selection < editText.getText().length()) {
            editText.setSelection(selection + 1);
        }
    }

    // moves the cursor back by the number of characters that fit in one line
    @OnClick(R.id.tv_tb_9)
    void first(final TextView view) {
        if (editText != null) {
            // The available width is taken as the screen width less 14dp, an estimate of one line
            // of the editor.
            float contentViewWidth = DensityUtils.getScreenWidth() - DensityUtils.dp2px(14.0F);
            Paint paint = editText.getPaint();

            String contentText = editText.getText().toString();

            // breakText counts how many characters from the start of the whole text fit in that
            // width, so the step is the length of the first line, not the cursor's line.
            int count = paint.breakText(contentText, true, contentViewWidth, null);

            int selectPosition = editText.getSelectionStart();

            // Example: if 20 characters fit, a cursor at 25 moves to 5, and a cursor at 15 stays
            // where it is.
            if (selectPosition - count >= 0) {
                editText.setSelection(selectPosition - count);
            }
        }
    }

    // moves the cursor forward by the number of characters that fit in one line
    @OnClick(R.id.tv_tb_10)
    void last(final TextView view) {
        if (editText != null) {
            float contentViewWidth = DensityUtils.getScreenWidth() - DensityUtils.dp2px(14.0F);

            Paint paint = editText.getPaint();

            String contentText = editText.getText().toString();

            int count = paint.breakText(contentText,true,contentViewWidth,null);

            int selectPosition = editText.getSelectionStart();

            // The move is skipped unless the whole step fits, so the cursor does not stop at the
            // end when it is closer than one line's worth of characters.
            if (selectPosition + count <= editText.getText().length()) {
                editText.setSelection(selectPosition + count);
            }
        }
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After a detach has cleared unbinder, this binds again so a reattached toolbar gets its
        // click handlers back; on first attach the binding from initView is kept.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unbinder.unbind();
        // Clearing the field here is what lets onAttachedToWindow know it has to bind again.
        unbinder = null;
    }
}
