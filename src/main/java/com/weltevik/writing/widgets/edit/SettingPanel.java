/*
 * Writing-tools panel that inflates its own layout, binds its views with ButterKnife and drives a
 * RichEditText handed over through attachEditor. It offers six text color swatches, each paired by
 * index with a page background, an automatic color toggle, underline, font size, and brightness
 * with a system-brightness toggle. Color, underline and brightness choices go to SettingsPrefs as
 * they are made, and attachEditor reads them back. The underline, auto-color and font-size
 * handlers use editText without a null check, so attachEditor must run before the user touches the
 * panel.
 */
package com.weltevik.writing.widgets.edit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.weltevik.writing.R;
import com.weltevik.writing.local.SettingsPrefs;
import com.weltevik.writing.support.GridSpacingItemDecoration;
import com.weltevik.writing.ui.write.WriteTextActivity;
import com.weltevik.writing.util.DensityUtils;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 写作工具面板
 */

public class SettingPanel extends FrameLayout {

    /**
     * Filled in by SettingPanel_ViewBinding when ButterKnife.bind runs, and set back to null when
     * that binding is unbound.
     */
    @BindView(R.id.rv_write_text_color)
    RecyclerView mRvTextColor;
    @BindView(R.id.tv_write_system_brightness)
    TextView mTvSystemBrightness;
    @BindView(R.id.seekbar_write_brightness)
    AppCompatSeekBar mSbBrightness;
    @BindView(R.id.seekbar_write_font)
    AppCompatSeekBar mSbFontSize;
    @BindView(R.id.tv_panel_font_color_auto)
    TextView mTvAutoColor;
    @BindView(R.id.tv_panel_underline)
    TextView mTvUnderline;

    private Unbinder unbinder;
    private Context context;
    /**
     * Selected swatch: 0 to 5 indexes both color lists, 0 also selects the paper2 drawable as the
     * page background, and -1 means automatic color with no swatch marked.
     */
    private int textColorIndex = 0;
    /**
     * Screen brightness read once in init; turning system brightness on applies this value and
     * moves the seek bar to it.
     */
    private int screenBrightness;
    /**
     * Smallest text size in pixels; the font size is this plus the seek bar progress.
     */
    private int minFontSize = DensityUtils.dp2px(10.0F);
    private RichEditText editText;
    private ColorAdapter colorAdapter;
    private List<Integer> textColors = new ArrayList<Integer>() {
        {
            add(Color.parseColor("#4a4a4a"));
            add(Color.parseColor("#00b0f1"));
            add(Color.parseColor("#8fcf4d"));
            add(Color.parseColor("#fec100"));
            add(Color.parseColor("#fb0d1b"));
            add(Color.parseColor("#707071"));
        }
    };

    /**
     * Page backgrounds matched by index to textColors; entry 0 is not applied, because index 0
     * uses the paper2 drawable instead.
     */
    private List<Integer> backgroundColors = new ArrayList<Integer>() {
        {
            add(Color.parseColor("#ffffff"));
            add(Color.parseColor("#f7fdff"));
            add(Color.parseColor("#f9fef4"));
            add(Color.parseColor("#fffcf6"));
            add(Color.parseColor("#fff4f5"));
            add(Color.parseColor("#262628"));
        }
    };

    public SettingPanel(@NonNull Context context) {
        this(context, null);
    }

    public SettingPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        // Inflated with attachToRoot true, so the panel itself holds the layout; ButterKnife.bind
        // must come after this or the required views are not found.
        LayoutInflater.from(context).inflate(R.layout.layout_write_setting_panel, this, true);
        unbinder = ButterKnife.bind(this);

        // Read before the adapter is created, so the first bind marks the saved swatch.
        textColorIndex = SettingsPrefs.getTextColorIndex();
        mRvTextColor.setLayoutManager(new GridLayoutManager(context, 6));
        // Six columns, one per color; the decoration is given a fifteenth of the screen width,
        // e.g. 72 px on a 1080 px wide screen.
        mRvTextColor.addItemDecoration(new GridSpacingItemDecoration(6, DensityUtils.getScreenWidth() / 15, false));
        mRvTextColor.setAdapter(colorAdapter = new ColorAdapter(context, textColors));

        screenBrightness = (int) DensityUtils.getScreenBrightness(context);
        mTvSystemBrightness.setSelected(SettingsPrefs.isSystemBrightness());

        // 初始化亮度设置
        mSbBrightness.setMax(100);
        mSbBrightness.setProgress(SettingsPrefs.getBrightness());
        mSbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // 手动设置亮度时，退出系统亮度模式
                if (fromUser) {
                    SettingsPrefs.setBrightness(progress);
                    // The panel's context must be an Activity; any other context fails this cast.
                    DensityUtils.setScreenBrightness(progress, (Activity) context);
                    if (mTvSystemBrightness.isSelected()) {
                        mTvSystemBrightness.setSelected(false);
                        SettingsPrefs.setSystemBrightness(false);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        mSbFontSize.setMax(DensityUtils.dp2px(40.0F));   // 字体大小最高是原始+40dp
        mSbFontSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Sizes are already in pixels, hence COMPLEX_UNIT_PX; at a density of 2,
                    // minFontSize is 20 px and progress runs 0..80, giving 20 to 100 px.
                    editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, minFontSize + progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }


    @OnClick(R.id.tv_panel_underline)
    public void underline(View v) {
        // Toggles from the button's current state; when the panel lives in a WriteTextActivity,
        // the activity gets the same value through setUnderlineSelected.
        boolean value = !v.isSelected();
        setUnderline(value);
        if (context instanceof WriteTextActivity) {
            ((WriteTextActivity) context).setUnderlineSelected(value);
        }
    }

    /**
     * Applies the value to the editor, the panel button and SettingsPrefs, but unlike underline it
     * does not call the activity.
     */
    public void setUnderline(boolean value) {
        editText.setUnderLineEnable(value);
        mTvUnderline.setSelected(value);
        SettingsPrefs.setUnderline(value);
    }

    @OnClick(R.id.tv_panel_font_color_auto)
    public void autoColor(View v) {
        // Deselecting returns to the first swatch; selecting sets -1, so no swatch is marked. Both
        // paths apply the first color and paper2, so the page looks the same either way, and
        // notifyDataSetChanged redraws the swatch marks.
        if (v.isSelected()) {
            v.setSelected(false);
            textColorIndex = 0;
        } else {
            v.setSelected(true);
            textColorIndex = -1;
        }

        SettingsPrefs.setTextColorIndex(textColorIndex);
        editText.setTextColor(textColors.get(0));
        ((ViewGroup) editText.getParent()).setBackgroundResource(R.drawable.paper2);
        colorAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_write_system_brightness)
    public void systemBrightness(View view) {
        // Turning it off restores the saved manual brightness; turning it on applies the value
        // captured in init. setProgress here is not fromUser, so the seek bar listener neither
        // saves the value nor clears this toggle.
        if (view.isSelected()) {
            view.setSelected(false);
            SettingsPrefs.setSystemBrightness(false);
            DensityUtils.setScreenBrightness(SettingsPrefs.getBrightness(), (Activity) context);
            mSbBrightness.setProgress(SettingsPrefs.getBrightness());
        } else {
            view.setSelected(true);
            SettingsPrefs.setSystemBrightness(true);
            DensityUtils.setScreenBrightness(screenBrightness, (Activity) context);
            mSbBrightness.setProgress(screenBrightness);
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Null only after a detach; on the first attach the binding made in init is kept, so the
        // views are never bound twice.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The views are bound again when the panel is attached again.
        unbinder.unbind();
        unbinder = null;
    }


    public void updateFontSize() {
        // Maps the saved pixel size back to bar progress: 36 px saved with a 20 px minimum gives
        // 22. A negative result is clamped to 0 by the SeekBar.
        mSbFontSize.setProgress(SettingsPrefs.getFontSize() - minFontSize);
    }


    public void attachEditor(RichEditText editText) {
        this.editText = editText;

        // Moves only the bar; the change is not fromUser, so the editor's text size stays as it
        // is.
        updateFontSize();

        this.editText.setUnderLineEnable(SettingsPrefs.isUnderline());
        mTvUnderline.setSelected(SettingsPrefs.isUnderline());

        if (context instanceof WriteTextActivity) {
            ((WriteTextActivity) context).setUnderlineSelected(SettingsPrefs.isUnderline());
        }

        // An index of -1, or any saved index outside the six colors, takes the else branch: the
        // auto button is marked and the text color is left unchanged.
        if (textColorIndex >= 0 && textColorIndex < textColors.size()) {
            editText.setTextColor(textColors.get(textColorIndex));
            if (textColorIndex == 0) {
                ((ViewGroup) editText.getParent()).setBackgroundResource(R.drawable.paper2);
            } else {
                ((ViewGroup) editText.getParent()).setBackgroundColor(backgroundColors.get(textColorIndex));
            }
        } else {
            mTvAutoColor.setSelected(true);
            ((ViewGroup) editText.getParent()).setBackgroundResource(R.drawable.paper2);
        }
    }

    class ColorAdapter extends EasyRVAdapter<Integer> {

        public ColorAdapter(Context context, List<Integer> list) {
            super(context, list, R.layout.item_write_text_color);
        }

        @Override
        protected void onBindData(EasyRVHolder holder, int position, Integer device) {

            bindColor(holder, position, (Integer) device);
        }

        protected void bindColor(EasyRVHolder holder, int position, Integer color) {
            ImageView iv = (ImageView) holder.getView(R.id.iv_write_text_color);
            iv.setBackground(createSwatch(color));
            iv.setSelected(textColorIndex == position);
            // A new listener on each bind captures the position and color of the row being bound.
            holder.getItemView().setOnClickListener(ItemClickListener.create(this, position, color));
        }

        /**
         * Marks the tapped swatch, leaves auto mode, applies the color with its paired background,
         * saves the index and redraws every swatch so the old mark clears. Without an attached
         * editor, only the editor step is skipped.
         */
        void onColorSelected(int position, Integer color, View view) {
            textColorIndex = position;
            mTvAutoColor.setSelected(false);
            if (editText != null) {
                editText.setTextColor(color);
                if (textColorIndex == 0) {
                    ((ViewGroup) editText.getParent()).setBackgroundResource(R.drawable.paper2);
                } else {
                    ((ViewGroup) editText.getParent()).setBackgroundColor(backgroundColors.get(textColorIndex));
                }
            }
            SettingsPrefs.setTextColorIndex(position);
            notifyDataSetChanged();
        }

        private GradientDrawable createSwatch(int color) {
            GradientDrawable gd = new GradientDrawable();
            gd.setShape(GradientDrawable.OVAL);
            gd.setSize(20, 20);
            gd.setColor(color);
            return gd;
        }
    }
}
