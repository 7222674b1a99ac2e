/*
 * Binds FaceItem entries into a grid of square image cells and forwards cell clicks to an optional
 * OnItemClickListener. On each bind, a cell shows either the item's image or a backspace icon, is
 * sized from the screen width, and gets a fresh FaceClickListener that routes back into
 * onItemClick.
 */
package com.weltevik.writing.widgets.comment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weltevik.writing.R;
import com.weltevik.writing.support.OnItemClickListener;
import com.weltevik.writing.util.DensityUtils;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class FaceAdapter extends EasyRVAdapter {

    private OnItemClickListener<FaceItem> itemClickListener;

    @Override
    protected void onBindData(EasyRVHolder holder, int position, Object item) {
        // The base adapter passes items as Object; the cast assumes the list given to the
        // constructor holds FaceItem objects.
        bindFaceItem(holder, position, (FaceItem) item);
    }

    public FaceAdapter(Context context, List<FaceItem> mData) {
        super(context, mData, R.layout.item_comment_face);
    }

    protected void bindFaceItem(final EasyRVHolder holder, final int position, final FaceItem item) {
        // A null item or a resId of 0 marks the backspace cell; FaceInputHelper treats the same
        // cases as a delete key.
        if (item != null && item.resId != 0) {
            holder.setImageResource(R.id.iv_face_item, item.resId);
        } else {
            holder.setImageResource(R.id.iv_face_item, R.mipmap.ic_comment_backspace);
        }
        ImageView iv_face_item = holder.getView(R.id.iv_face_item);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv_face_item.getLayoutParams();
        // Thirteen cells fit across the screen width: a 1080-pixel width gives 1080 / 13 = 83
        // pixels each way.
        lp.width = DensityUtils.getScreenWidth() / 13;
        lp.height = DensityUtils.getScreenWidth() / 13;
        iv_face_item.requestLayout();

        // A new listener is made on every bind, so the position and item it holds are those of the
        // latest bind.
        holder.getItemView().setOnClickListener(FaceClickListener.create(this, holder, position, item));
    }

    /**
     * Reports the holder's item view, not the clicked view. When no listener is set, clicks are
     * ignored.
     */
    final void onItemClick(EasyRVHolder holder, int position, FaceItem item, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(holder.getItemView(), position, item);
        }
    }

    public void setItemClickListener(OnItemClickListener<FaceItem> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
