/*
 * Holds one tag's text and drawing style as public fields that TagView reads to build its
 * background, padding and text. Tags come from three constructors or from the Builder, whose
 * build() passes every setting through the full constructor. The two shorter constructors pick a
 * palette background from the object's hash code and derive a pressed color from it.
 */
package com.weltevik.writing.widgets.tag;

import android.graphics.Color;

import com.weltevik.writing.util.DensityUtils;

public class Tag {
    /**
     * Background colors for tags that are not given one; every entry is opaque.
     */
    public static final int[] COLOR_PALETTE = new int[] {
            Color.parseColor("#90C5F0"), //天蓝色
            Color.parseColor("#91CED5"), //蓝绿色
            Color.parseColor("#F88F55"), //橘黄色
            Color.parseColor("#C0AFD0"), //粉紫色
            Color.parseColor("#E78F8F"), // 粉色
            Color.parseColor("#67CCB7"), //青色
            Color.parseColor("#F6BC7E"), //桃色
    };

    /**
     * Passed to TextView.setTextSize, so it is read as sp; the padding, radius and stroke fields
     * hold pixel values that setPadding and GradientDrawable use as they are.
     */
    public int textSize = 12;
    public int textColor = Color.BLACK;
    public int backgroundColor;
    public int backgroundPressedColor;
    public int cornerRadius = DensityUtils.dp2px(3.0F);
    public int verticalPadding = DensityUtils.dp2px(2.0F);
    public int horizontalPadding =  DensityUtils.dp2px(8.0F);
    public boolean deletable = false;
    public String text;
    /**
     * Color 0 is fully transparent, so the default stroke is drawn but cannot be seen.
     */
    public int strokeColor = 0;
    public int strokeWidth= DensityUtils.dp2px(1.0F);

    public Tag() {
        // Tag does not override hashCode, so the index is the identity hash modulo the palette
        // size; for example, hash 10 gives 10 % 7 = 3, the fourth color.
        backgroundColor = COLOR_PALETTE[hashCode() % COLOR_PALETTE.length];
        // Subtracting 0x22000000 lowers only the alpha byte of an opaque palette color: 0xFF90C5F0
        // becomes 0xDD90C5F0, a more see-through shade for the pressed state.
        backgroundPressedColor = backgroundColor - Color.parseColor("#22000000");
    }

    public Tag(String text, int textColor) {
        this.text = text;
        this.textColor = textColor;
        this.backgroundColor = COLOR_PALETTE[hashCode() % COLOR_PALETTE.length];
        this.backgroundPressedColor = backgroundColor - Color.parseColor("#22000000");
    }

    /**
     * Copies every value without checks; Builder.build() calls it.
     */
    public Tag(String text, int textSize,
               int textColor, int backgroundColor, int backgroundPressedColor, int cornerRadius,
               int verticalPadding, int horizontalPadding, boolean deletable, int strokeColor, int strokeWidth) {
        this.text = text;
        this.textSize = textSize;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.backgroundPressedColor = backgroundPressedColor;
        this.cornerRadius = cornerRadius;
        this.verticalPadding = verticalPadding;
        this.horizontalPadding = horizontalPadding;
        this.deletable = deletable;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
    }

    /**
     * Its defaults match Tag's field defaults. It has no setters for deletable or the pressed
     * color, so built tags keep deletable false.
     */
    public static class Builder {
        private int textSize = 12;
        private int textColor = Color.BLACK;
        private int backgroundColor;
        private int backgroundPressedColor;
        private int cornerRadius = DensityUtils.dp2px(3.0F);
        private int verticalPadding = DensityUtils.dp2px(2.0F);
        private int horizontalPadding =  DensityUtils.dp2px(8.0F);
        private boolean deletable = false;
        private String text;
        private int strokeColor = 0;
        private int strokeWidth= DensityUtils.dp2px(1.0F);


        public Builder(String text){
            // Here hashCode() belongs to the Builder, not to the Tag it will build, so the palette
            // pick follows the Builder's identity.
            backgroundColor = COLOR_PALETTE[hashCode() % COLOR_PALETTE.length];
            backgroundPressedColor = backgroundColor - Color.parseColor("#22000000");
            this.text = text;
        }

        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }


        /**
         * The pressed color is not changed here; it stays the one derived from the palette pick in
         * the constructor.
         */
        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setCornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public Builder setVerticalPadding(int verticalPadding) {
            this.verticalPadding = verticalPadding;
            return this;
        }

        public Builder setHorizontalPadding(int horizontalPadding) {
            this.horizontalPadding = horizontalPadding;
            return this;
        }

        public Builder setStrokeColor(int strokeColor) {
            this.strokeColor = strokeColor;
            return this;
        }

        public Builder setStrokeWidth(int strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public Tag build(){
            return new Tag(text, textSize, textColor,backgroundColor,backgroundPressedColor, cornerRadius,verticalPadding, horizontalPadding,
                    deletable, strokeColor,strokeWidth);
        }
    }
}
