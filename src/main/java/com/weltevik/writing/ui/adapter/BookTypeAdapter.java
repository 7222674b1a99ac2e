/*
 * Shows Classification items as rows that each carry the item's text with its image drawn above
 * it. Row taps pass through a debounced listener to an optional OnItemClickListener set with
 * setListener.
 */
package com.weltevik.writing.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.weltevik.writing.R;
import com.weltevik.writing.bean.support.Classification;
import com.weltevik.writing.support.DebouncedClickListener;
import com.weltevik.writing.support.OnItemClickListener;
import com.weltevik.writing.util.ViewUtils;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class BookTypeAdapter extends EasyRVAdapter {

    /**
     * Stays null until setListener is called, and taps made while it is null are ignored.
     */
    private OnItemClickListener<Classification> listener;


    @Override
    protected void onBindData(EasyRVHolder holder, int position, Object item) {
        bindClassification(holder, position, (Classification) item);
    }

    public BookTypeAdapter(Context context, List<Classification> list) {
        super(context, list, R.layout.item_book_type);
    }

    protected void bindClassification(EasyRVHolder holder, final int position, final Classification classification) {
        holder.setText(R.id.tv_book_type, classification.text);
        TextView textView = holder.getView(R.id.tv_book_type);
        // The image resource becomes the top drawable of the same TextView, so icon and label
        // share one view.
        ViewUtils.setTopDrawable(mContext, textView, classification.imgResId);

        // A new listener is set on every bind and replaces the one left by a recycled row, so the
        // captured position and classification always match the item now shown.
        holder.getItemView().setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position, classification);
                }
            }
        });
    }

    public void setListener(OnItemClickListener<Classification> listener) {
        this.listener = listener;
    }
}
