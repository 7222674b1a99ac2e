/*
 * Lays tags out as rows of TagView children, placed left to right and wrapped to a new row when
 * the next tag would go past the available width. setTags rebuilds the tag list and the child
 * views together and stores the group in each view's tag slot. TagView uses that slot to call
 * removeTag and then detach itself when its delete icon is tapped. onMeasure and onLayout apply
 * the same wrap rule with the same spacing values, so the rows they count agree.
 */
package com.weltevik.writing.widgets.tag;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.weltevik.writing.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class TagGroup extends ViewGroup {

    private static final int DEFAULT_VERTICAL_SPACING = DensityUtils.dp2px(5.0F);   // 垂直间距
    private static final int DEFAULT_HORIZONTAL_SPACING = DensityUtils.dp2px(5.0F);   // 水平间距

    private int verticalSpacing = DEFAULT_VERTICAL_SPACING;
    private int horizontalSpacing =  DEFAULT_HORIZONTAL_SPACING;
    /**
     * Holds the tags in the same order as the child views; removeTag updates only this list.
     */
    private List<Tag> tags = new ArrayList<>();
    private Context context;
    private OnTagChangedListener tagChangedListener;

    public TagGroup(Context context) {
        this(context, null);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void setTags(String[] tagNames) {
        List<Tag> tags = new ArrayList<>();
        for(String tagName : tagNames) {
            Tag tag = new Tag(tagName, Color.WHITE);
            tags.add(tag);
        }
        setTags(tags);
    }

    /**
     * The given tags are copied into the field, so later changes to the caller's list do not reach
     * it. Each new view gets the listener set at this point, and that listener receives onTagAdded
     * once per tag.
     */
    public void setTags(List<Tag> tags) {
        this.tags.clear();
        this.tags.addAll(tags);

        removeAllViews();

        for (Tag tag : this.tags){
            TagView tagView = new TagView(context, tagChangedListener);
            tagView.setTage(tag);
            // Stores this group in the view's tag slot; TagView casts getTag() back to TagGroup
            // when its delete icon is tapped.
            tagView.setTag(this);
            addView(tagView);
            if (tagChangedListener != null)
                tagChangedListener.onTagAdded(tag);
        }
    }

    /**
     * Notifies the listener before dropping the tag from the list; TagView removes the matching
     * child view itself afterwards.
     */
    public void removeTag(Tag tag) {
        if (tagChangedListener != null)
            tagChangedListener.onTagRemoved(tag);
        tags.remove(tag);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int MeasureMode = MeasureSpec.getMode(widthMeasureSpec);
        int line = 1;
        int oneLineWidth = 0, oneLineHeight = 0;
        int totalWidth = MeasureSpec.getSize(widthMeasureSpec);
        int tagViewCount = getChildCount();
        if (MeasureMode == MeasureSpec.AT_MOST) {
            for (int i = 0; i < tagViewCount; ++i) {
                View tagView = getChildAt(i);
                // measure(0, 0) passes UNSPECIFIED specs, so each tag reports its natural size
                // whatever the group's limits.
                tagView.measure(0, 0);
                int width = tagView.getMeasuredWidth();
                int height = tagView.getMeasuredHeight();
                oneLineWidth += i == 0 ? width : width + horizontalSpacing;
                // Example: width 300, tags 100 wide, spacing 10 gives 100, 210, then 320 > 300, so
                // a second row starts at 100.
                if (oneLineWidth > totalWidth) {
                    ++line;
                    oneLineWidth = width;
                }
                // The height is the row count times the current child's height plus the vertical
                // spacing, so it relies on all tags having one height.
                oneLineHeight = (verticalSpacing + height) * line;
            }
            // With AT_MOST, a single row reports its own width, with no trailing spacing; once
            // rows wrap it takes the full width.
            if (line != 1)
                oneLineWidth = totalWidth;
        } else {
            for (int i = 0; i < tagViewCount; ++i) {
                View tagView = getChildAt(i);
                tagView.measure(0, 0);
                int width = tagView.getMeasuredWidth();
                int height = tagView.getMeasuredHeight();
                oneLineWidth += i == 0 ? width : width + horizontalSpacing;
                if (oneLineWidth > totalWidth) {
                    ++line;
                    oneLineWidth = width;
                }
                oneLineHeight = (verticalSpacing + height) * line;
            }
            // For EXACTLY and UNSPECIFIED the group always takes the full width of the spec.
            oneLineWidth = totalWidth;
        }
        setMeasuredDimension(oneLineWidth, oneLineHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int tagViewCount = getChildCount();
        int currentTotalWidth = 0;
        int line = 1;
        // Uses the group's laid-out width rather than the measure spec and repeats onMeasure's
        // wrap rule.
        int totalWidth = r - l;
        for (int i = 0; i < tagViewCount; ++i) {
            View tagView = getChildAt(i);
            int width = tagView.getMeasuredWidth();
            int height = tagView.getMeasuredHeight();
            currentTotalWidth += width;
            if (i != 0) {
                currentTotalWidth += horizontalSpacing;
            }
            if (currentTotalWidth > totalWidth) {
                currentTotalWidth = width;
                ++line;
            }
            // Each row's bottom edge is line times (height + spacing), so the spacing sits above
            // every row: with height 30 and spacing 5, row 2 spans 40 to 70.
            int tagHeight = line * (height + verticalSpacing);
            tagView.layout(currentTotalWidth - width,
                    tagHeight - height, currentTotalWidth, tagHeight);
        }
    }


    public void setOnTagChangedListener(OnTagChangedListener listener) {
        this.tagChangedListener = listener;
    }

    public int getVerticalSpacing() {
        return verticalSpacing;
    }

    public int getHorizontalSpacing(){
        return horizontalSpacing;
    }


    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }
}
