/*
 * Shows a grid of local images loaded with Glide at 80 dp. When the options enable selection, it
 * marks every image found in the caller's selected list. That list is kept by reference, so the
 * caller changes it and rebinds to refresh the check marks. Each tap is debounced and forwarded
 * with its position and Image to the ImageSelectionListener; the adapter itself never changes the
 * selection.
 */
package com.weltevik.writing.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.weltevik.writing.R;
import com.weltevik.writing.bean.image.Image;
import com.weltevik.writing.support.DebouncedClickListener;
import com.weltevik.writing.support.ImageSelectionListener;
import com.weltevik.writing.ui.image.ImageOptions;
import com.weltevik.writing.util.DensityUtils;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class ImageAdapter extends EasyRVAdapter {

    private ImageOptions config;
    /**
     * Matched with contains, so whether an image is marked depends on Image equality.
     */
    private List<Image> selected;
    private ImageSelectionListener clickListener;

    public ImageAdapter(Context context, List<Image> list, ImageOptions options, List<Image> selected) {
        super(context, list, R.layout.item_img_list, R.layout.item_img_take_photo);
        this.config = options;
        this.selected = selected;
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, Object item) {
        bindImageItem(holder, position, (Image) item);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports view type 0.
        return 0;
    }

    protected void bindImageItem(EasyRVHolder holder, final int position, final Image image) {
        ImageView ivImg = (ImageView) holder.getView(R.id.iv_image);
        ImageView ivSelect = (ImageView) holder.getView(R.id.iv_image_checked);

        // When selection is off, the check icon is GONE, so no space is kept for it.
        if (config.enabled) {
            ivSelect.setVisibility(View.VISIBLE);
            // The selected state is written in both branches because holders are recycled.
            if (selected.contains(image)) {
                ivSelect.setSelected(true);
            } else {
                ivSelect.setSelected(false);
            }
        } else {
            ivSelect.setVisibility(View.GONE);
        }

        // A new listener is created per bind so that it captures this row's position and image.
        holder.setOnItemViewClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (clickListener != null) {
                    clickListener.onImageSelected(position, image);
                }
            }
        });

        // Decodes at 80 dp square; the placeholder and error image both use the default bar cover.
        Glide.with(mContext).load(image.path)
                        .error(R.mipmap.ic_default_bar_cover)
                        .placeholder(R.mipmap.ic_default_bar_cover)
                        .override(DensityUtils.dp2px(80), DensityUtils.dp2px(80))
                        .into(ivImg);
    }

    public void setClickListener(ImageSelectionListener listener) {
        this.clickListener = listener;
    }

}
