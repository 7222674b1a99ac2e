/*
 * Draws one Tag as a clickable text view with a rounded background that changes when pressed, and
 * turns taps into either a deletion or a click callback. initView applies the styling, first for a
 * default Tag in the constructor and again whenever setTage supplies the real one. On release, a
 * tap over the right-hand delete icon removes the tag through the owning TagGroup found in the
 * view's tag slot. Any other release goes to the listener's onTagClicked.
 */
package com.weltevik.writing.widgets.tag;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;

import com.weltevik.writing.R;
import com.weltevik.writing.util.DensityUtils;

public class TagView extends AppCompatTextView {

    /**
     * Default tag, so that initView in the constructor has values to read before setTage is
     * called.
     */
    private Tag tag = new Tag();
    private OnTagChangedListener listener;
    private Context context;

    public TagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagView(Context context, OnTagChangedListener listener) {
        this(context, (AttributeSet) null);
        this.listener = listener;
    }

    public TagView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        initView();
    }

    private void initView() {
        applyBackground();
        applyPadding();
        applyTextColor();
        applyContent();
    }

    private void applyContent() {
        setText(tag.text);
        setTextSize(tag.textSize);
        if (tag.deletable){
            Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.ic_delete);
            // setCompoundDrawables draws with the drawable's bounds, so the bounds are set to its
            // minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            setCompoundDrawables(null, null,
                    drawable, null);

            setCompoundDrawablePadding(DensityUtils.dp2px(4.0F));
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                // a tap on the right-hand delete icon removes the tag from its group
                if (tag != null && tag.deletable
                        && getCompoundDrawables()[2] != null
                        && event.getX() > getWidth() - getPaddingRight() - getCompoundDrawables()[2].getBounds().width()){
                    TagGroup group = (TagGroup) getTag();
                    if (group != null){
                        // removeTag notifies the listener and drops the tag from the group's list;
                        // removeView then detaches this view.
                        group.removeTag(tag);
                        group.removeView(TagView.this);
                    }
                }else {
                    if (listener != null){
                        listener.onTagClicked(tag);
                    }
                }
                break;

        }

        // Always calls super, so the pressed state and the standard click handling still run.
        return super.onTouchEvent(event);
    }

    private void applyTextColor() {
        setTextColor(tag.textColor);
    }

    private void applyPadding() {
        setPadding(tag.horizontalPadding, tag.verticalPadding, tag.horizontalPadding, tag.verticalPadding);
    }

    private void applyBackground() {
        // setBackground exists only from API 16, so older versions use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < 16) {
            setBackgroundDrawable(getSelector());
        } else {
            setBackground(getSelector());
        }
    }

    private Drawable getSelector() {
        StateListDrawable bg = new StateListDrawable();
        GradientDrawable normal = new GradientDrawable();
        normal.setColor(tag.backgroundColor);
        normal.setCornerRadius(tag.cornerRadius);
        normal.setStroke(tag.strokeWidth, tag.strokeColor);
        GradientDrawable selected = new GradientDrawable();
        selected.setColor(tag.backgroundPressedColor);
        selected.setCornerRadius(tag.cornerRadius);
        selected.setStroke(tag.strokeWidth, tag.strokeColor);
        // StateListDrawable uses the first state set that matches, so the pressed entry must come
        // before the empty set, which matches every state.
        bg.addState(new int[]{android.R.attr.state_pressed}, selected);
        bg.addState(new int[]{}, normal);
        return bg;
    }

    public void setTage(Tag tag) {
        this.tag = tag;
        initView();
    }

    public Tag getTage() {
        return tag;
    }
}
