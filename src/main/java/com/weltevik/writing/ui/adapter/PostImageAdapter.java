/*
 * Shows a post's image URLs in item_bar_post_image cells and opens a full-screen preview on tap.
 * Each cell keeps its position under tag_position. The shared preview listener reads it and passes
 * a copy of the whole URL list with that index, so the preview starts at the tapped image.
 */
package com.weltevik.writing.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.weltevik.writing.R;
import com.weltevik.writing.support.DebouncedClickListener;
import com.weltevik.writing.ui.image.ImagePreviewActivity;
import com.weltevik.writing.util.ImageLoader;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.ArrayList;
import java.util.List;

public class PostImageAdapter extends EasyRVAdapter {

    public PostImageAdapter(Context context, List<String> data) {
        super(context, data, R.layout.item_bar_post_image);
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, Object item) {
        bindImage(holder, position, (String) item);
    }

    protected void bindImage(EasyRVHolder holder, int position, String item) {
        ImageView ivImage = holder.getView(R.id.iv_post_image_item);
        ImageLoader.loadImage(ivImage, item);

        holder.getItemView().setTag(R.id.tag_position, position);
        holder.getItemView().setOnClickListener(previewClickListener);
    }

    /**
     * mContext is cast to Activity, so this adapter must be created with an Activity context. The
     * preview gets its own ArrayList copy of mList.
     */
    private View.OnClickListener previewClickListener = new DebouncedClickListener() {
        @Override
        protected void onSafeClick(View v) {
            int position = (int) v.getTag(R.id.tag_position);

            //预览大图
            ImagePreviewActivity.start((Activity) mContext,
                    v,
                    new ArrayList<String>(mList),
                    position, false, true);
        }
    };
}
