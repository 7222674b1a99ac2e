/*
 * Lists the chapters of one volume in a RecyclerView using the layout_exp_catalog_child layout.
 * Each row shows the chapter name with a 25dp indent, a release label and a more icon; the label
 * is shown only when the chapter status and the book's isrelease are both 1. Taps on the row go to
 * an OnItemClickListener, and taps on the icon go through onClick to an ExpandableClickListener.
 * Both listeners are optional and may be set after construction.
 */
package com.weltevik.writing.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltevik.writing.R;
import com.weltevik.writing.dao.bean.Book;
import com.weltevik.writing.dao.bean.Chapter;
import com.weltevik.writing.support.DebouncedClickListener;
import com.weltevik.writing.support.OnItemClickListener;
import com.weltevik.writing.util.DensityUtils;
import com.weltevik.writing.widgets.elv.ExpandableClickListener;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class CatalogChildAdapter extends EasyRVAdapter implements View.OnClickListener {

    private ExpandableClickListener listener;
    private OnItemClickListener<Chapter> itemClickListener;
    /**
     * Only its isrelease value is read, to decide the release label for every row.
     */
    private Book book;

    public CatalogChildAdapter(Context context, List<Chapter> list, Book book) {
        super(context, list, R.layout.layout_exp_catalog_child);
        this.book = book;
    }


    @Override
    protected void onBindData(EasyRVHolder holder, int position, Object item) {
        bindItem(holder, position, (Chapter) item);
    }

    protected void bindItem(EasyRVHolder holder, final int position, final Chapter chapter) {
        TextView tvChapter = (TextView) holder.getView(R.id.tv_catalog_chapter);
        tvChapter.setText(chapter.getName());
        tvChapter.setTextColor(ContextCompat.getColor(mContext, R.color.common_h1));
        tvChapter.setPadding(DensityUtils.dp2px(25.0F), 0, 0, 0);

        ImageView ivMore = (ImageView) holder.getView(R.id.iv_catalog_child_more);
        ivMore.setImageResource(R.mipmap.ic_write_catalog_more_parent);
        // The row position is stored as the icon's tag so the single shared onClick can tell which
        // row was tapped.
        ivMore.setTag(position);
        ivMore.setOnClickListener(this);

        TextView tvRelease = (TextView) holder.getView(R.id.tv_catalog_release);
        if (chapter.getStatus() == 1 && book.getIsrelease() == 1) {
            tvRelease.setVisibility(View.VISIBLE);
        } else {
            tvRelease.setVisibility(View.GONE);
        }

        holder.getItemView().setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position, chapter);
                }
            }
        });
    }

    public void setListener(ExpandableClickListener listener) {
        this.listener = listener;
    }

    public void setItemClickListener(OnItemClickListener<Chapter> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        Object obj = v.getTag();
        if (obj != null && listener != null) {
            // The tag is the row position from bindItem, and it is passed as the index argument of
            // onGroupClick; taps do nothing until setListener is called.
            listener.onGroupClick(v, (int) obj);
        }
    }

    /**
     * Returns the adapter's live backing list, so changes made to it show only after the adapter
     * is notified.
     */
    public List<Chapter> getChapters() {
        return mList;
    }

}
