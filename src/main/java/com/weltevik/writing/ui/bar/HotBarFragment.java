/*
 * Shows a three-column grid of bars that is filled through a BarListLoader. onInitView sets up the
 * grid, its spacing and a tap handler that opens the tapped bar's detail screen. It then asks the
 * loader for the first page. The loader reports back through onBarListLoaded, which replaces the
 * shared bars list that the adapter draws from.
 */
package com.weltevik.writing.ui.bar;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.weltevik.writing.R;
import com.weltevik.writing.base.BaseFragment;
import com.weltevik.writing.bean.resp.SimpleBarData;
import com.weltevik.writing.bean.resp.SimpleBarListData;
import com.weltevik.writing.contract.bar.BarListView;
import com.weltevik.writing.util.DensityUtils;
import com.weltevik.writing.support.OnItemClickListener;
import com.weltevik.writing.support.GridSpacingItemDecoration;
import com.weltevik.writing.ui.adapter.SimpleBarAdapter;

import java.util.ArrayList;
import java.util.List;

public class HotBarFragment extends BaseFragment implements BarListView {
    @BindView(R.id.rv_bar_list)
    RecyclerView mRvBarList;
    private SimpleBarAdapter adapter;
    private List<SimpleBarData> bars = new ArrayList<>();
    /**
     * Created in onInitView with this fragment passed as both arguments, and kept for the
     * fragment's lifetime.
     */
    private BarListLoader loader;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        setContentLayout(R.layout.fragment_bar_hot_bar);

        mRvBarList.setLayoutManager(new GridLayoutManager(activity, 3));
        // Sets 10 dp gaps between the 3 columns; the true flag also applies the spacing along the
        // outer edges.
        mRvBarList.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtils.dp2px(10.0F), true));
        mRvBarList.setAdapter(this.adapter = new SimpleBarAdapter(activity, this.bars));
        adapter.setOnItemClickListener(new OnItemClickListener<SimpleBarData>() {
            @Override
            public void onItemClick(View view, int pos, SimpleBarData item) {
                // Opens the bar by its barNum rather than by its position in the list.
                BarDetailActivity.start(activity, item.barNum);
            }
        });

        loader = new BarListLoader(this, this);
        // Requests the first 20 bars, starting at offset 0.
        loader.load(0, 20);
    }

    @Override
    public void onBarListLoaded(int offset, int limit, SimpleBarListData result) {
        // Each callback replaces the whole list; offset and limit are not used, so a later page
        // would overwrite an earlier one rather than add to it.
        this.bars.clear();
        if (result.list != null) {
            bars.addAll(result.list);
            // The adapter is told about the change only when a list arrived.
            adapter.notifyDataSetChanged();
        }
    }
}
