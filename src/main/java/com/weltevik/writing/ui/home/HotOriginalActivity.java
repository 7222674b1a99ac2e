/*
 * Shows the hot-original screen on top of BaseSwipeBackActivity. The overrides supply the layout
 * id and the title text. initViews sets up a vertical RecyclerView with spacing and a
 * HotOriginalAdapter over a list of strings. start opens it with a plain Intent.
 */
package com.weltevik.writing.ui.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.weltevik.writing.R;
import com.weltevik.writing.base.BaseSwipeBackActivity;
import com.weltevik.writing.support.GridSpacingItemDecoration;
import com.weltevik.writing.ui.adapter.HotOriginalAdapter;
import com.weltevik.writing.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class HotOriginalActivity extends BaseSwipeBackActivity {

    @BindView(R.id.rv_hot_original)
    RecyclerView mRvHotOriginal;

    private List<String> hotOriginalList = new ArrayList<>();

    /**
     * No new-task flag is added, so the context should be an Activity, which is what HomeFragment
     * passes.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, HotOriginalActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_hot_original;
    }

    @Override
    protected String getTitleText() {
        return "热门原创";
    }

    @Override
    protected void initViews() {
        mRvHotOriginal.setLayoutManager(new LinearLayoutManager(this));
        // The first argument of 1 matches the single-column vertical list.
        mRvHotOriginal.addItemDecoration(
                new GridSpacingItemDecoration(1, DensityUtils.dp2px(5.0F), false));
        mRvHotOriginal.setAdapter(new HotOriginalAdapter(this, hotOriginalList));
    }
}
