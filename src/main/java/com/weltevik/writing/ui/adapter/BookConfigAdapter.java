/*
 * Shows a list of book settings as key and value rows, with a debounced click and a long click
 * each reported to an optional OnItemClickListener set from outside. The long click goes through
 * BookConfigLongClickListener back to handleLongClick. An unset callback makes its gesture do
 * nothing.
 */
package com.weltevik.writing.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.weltevik.writing.R;
import com.weltevik.writing.dao.bean.BookConfig;
import com.weltevik.writing.support.DebouncedClickListener;
import com.weltevik.writing.support.OnItemClickListener;
import com.weltevik.writing.util.DensityUtils;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class BookConfigAdapter extends EasyRVAdapter
{
    private OnItemClickListener<BookConfig> clickListener;
    private OnItemClickListener<BookConfig> longClickListener;

    public BookConfigAdapter(Context context, List<BookConfig> list)
    {
        super(context, list, R.layout.item_write_other_setting);
    }

    @Override
    protected void onBindData(EasyRVHolder viewHolder, int position, Object item)
    {
        bindSetting(viewHolder, position, (BookConfig) item);
    }

    protected void bindSetting(EasyRVHolder holder, final int position, final BookConfig config)
    {
        holder.setText(R.id.tv_write_other_setting_title, config.getSetting_key());
        // An empty or null value shows a prompt made of a fixed prefix and the setting key instead
        // of a blank line.
        if (TextUtils.isEmpty(config.getSetting_value()))
            holder.setText(R.id.tv_write_other_setting_content, "添加" + config.getSetting_key());
        else
            holder.setText(R.id.tv_write_other_setting_content, config.getSetting_value());

        View item = holder.getItemView();
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) item.getLayoutParams();
        // Only the fifth row (position 4) gets a 10dp gap above it; other rows reset the margin to
        // 0 because recycled views keep their old layout params.
        if (position == 4)
        {
            lp.topMargin = DensityUtils.dp2px(10);
        }
        else
        {
            lp.topMargin = 0;
        }

        item.requestLayout();
        item.setOnClickListener(new DebouncedClickListener()
        {
            @Override
            protected void onSafeClick(View v)
            {
                if (clickListener != null)
                    clickListener.onItemClick(v, position, config);
            }
        });
        item.setOnLongClickListener(BookConfigLongClickListener.create(this, position, config));
    }

    boolean handleLongClick(int position, BookConfig config, View v)
    {
        if (longClickListener != null)
            longClickListener.onItemClick(v, position, config);
        // Returns true even with no listener, so the long press is consumed and no normal click
        // follows it.
        return true;
    }

    public void setClickListener(OnItemClickListener<BookConfig> l)
    {
        clickListener = l;
    }

    public void setLongClickListener(OnItemClickListener<BookConfig> l)
    {
        longClickListener = l;
    }
}
