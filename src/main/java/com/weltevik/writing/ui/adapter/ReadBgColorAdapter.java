/*
 * Offers reading background choices taken from AppDataConfig.themeColors, using every entry except
 * the last. The first two rows show paper images and the rest show a rounded colour swatch whose
 * selected state draws a red outline. The initial choice comes from SettingsPrefs and is fixed at
 * index 6 in night mode. A click reports the choice and then marks that row selected.
 */
package com.weltevik.writing.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import com.weltevik.writing.R;
import com.weltevik.writing.config.AppDataConfig;
import com.weltevik.writing.support.DebouncedClickListener;
import com.weltevik.writing.support.OnItemClickListener;
import com.weltevik.writing.util.DensityUtils;
import com.weltevik.writing.local.SettingsPrefs;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.Arrays;

public class ReadBgColorAdapter extends EasyRVAdapter {

    private int selectedIndex = 0;

    private OnItemClickListener<Integer> itemClickListener;

    public ReadBgColorAdapter(Context context) {
        // subList drops the last colour, so the list has themeColors.length - 1 rows; for example,
        // with 9 colours it has rows 0 to 7.
        super(context, Arrays.asList(AppDataConfig.themeColors).subList(0, AppDataConfig.themeColors.length - 1), R.layout.item_read_bg_color);
        if (SettingsPrefs.isNightMode()) {
            setSelectedIndex(6);
        } else {
            setSelectedIndex(SettingsPrefs.getBgColor());
        }
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, Object item) {
        bindItem(holder, position, (Integer) item);
    }

    protected void bindItem(EasyRVHolder holder, final int position, Integer item) {
        if (position == 0) {
            holder.setImageResource(R.id.iv_read_bg_item, R.mipmap.ic_read_bg_paper1);
        } else if (position == 1) {
            holder.setImageResource(R.id.iv_read_bg_item, R.mipmap.ic_read_bg_paper2);
        } else {
            // The swatch colour is looked up by the same position in the full array, which stays
            // in range because the list is one entry shorter.
            holder.getItemView().setBackground(createBackground(AppDataConfig.themeColors[position]));
        }
        // setSelected drives the state_selected entry of the swatch drawable built in
        // createBackground.
        holder.getItemView().setSelected(selectedIndex == position);

        holder.getItemView().setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Without a listener the click does nothing, and the selection does not change
                // either.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position, item);
                    setSelectedIndex(position);
                }
            }
        });
    }

    private StateListDrawable createBackground(int backgroundColor) {
        // normal 状态
        GradientDrawable normal = new GradientDrawable();
        normal.setShape(GradientDrawable.RECTANGLE);
        normal.setCornerRadius(DensityUtils.dp2px(5));
        normal.setColor(backgroundColor);

        // selected 边线
        int radius1 = DensityUtils.dp2px(1);
        GradientDrawable selected = new GradientDrawable();
        selected.setShape(GradientDrawable.RECTANGLE);
        selected.setCornerRadius(DensityUtils.dp2px(5));
        selected.setColor(backgroundColor);
        selected.setStroke(radius1, Color.RED);

        // 组合
        StateListDrawable states = new StateListDrawable();
        // StateListDrawable uses the first entry whose states match, so the empty set, which
        // matches everything, must come last as the fallback.
        states.addState(new int[]{android.R.attr.state_pressed}, selected);
        states.addState(new int[]{android.R.attr.state_selected}, selected);
        states.addState(new int[]{}, normal);
        return states;
    }

    public void setOnItemClickListener(OnItemClickListener<Integer> onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * Rebinds every row so that both the old and the new selection redraw.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }
}
