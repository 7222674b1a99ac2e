/*
 * Opens a swipe-back screen that lists fonts in a single-column RecyclerView, whose rows
 * ReadFontAdapter builds from the fonts list; initViews fills that list before attaching the
 * adapter.
 */
package com.weltevik.writing.ui.read;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.weltevik.writing.R;
import com.weltevik.writing.base.BaseSwipeBackActivity;
import com.weltevik.writing.support.GridSpacingItemDecoration;
import com.weltevik.writing.ui.adapter.ReadFontAdapter;
import com.weltevik.writing.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class ReadFontsActivity extends BaseSwipeBackActivity {

    @BindView(R.id.rv_fonts)
    RecyclerView mRvFonts;

    private List<String> fonts = new ArrayList<>();
    private ReadFontAdapter fontAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ReadFontsActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read_font;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.fonts_select);
    }

    @Override
    protected void initViews() {
        mRvFonts.setLayoutManager(new LinearLayoutManager(this));
        // The 5dp spacing is converted to pixels for the decoration.
        mRvFonts.addItemDecoration(new GridSpacingItemDecoration(1, DensityUtils.dp2px(5.0F), false));

        fonts.add("");
        fonts.add("");
        // The list is filled before the adapter is created, so the first layout already has both
        // entries and no notify call is needed.
        fontAdapter = new ReadFontAdapter(this, fonts);
        mRvFonts.setAdapter(fontAdapter);
    }
}
