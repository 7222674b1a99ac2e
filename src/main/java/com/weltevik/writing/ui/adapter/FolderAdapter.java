/*
 * Lists image folders, each with its name, its image count in parentheses and a 50 dp Glide
 * thumbnail of its first image. Row taps are debounced and passed, with the row view, position and
 * Folder, to the OnItemClickListener given to setListener.
 */
package com.weltevik.writing.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.weltevik.writing.R;
import com.weltevik.writing.bean.image.Folder;
import com.weltevik.writing.support.DebouncedClickListener;
import com.weltevik.writing.support.OnItemClickListener;
import com.weltevik.writing.util.DensityUtils;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class FolderAdapter extends EasyRVAdapter {

    private OnItemClickListener<Folder> listener;

    public FolderAdapter(Context context, List<Folder> list) {
        super(context, list, R.layout.item_img_folder_list);
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, Object item) {
        bindFolderItem(holder, position, (Folder) item);
    }

    protected void bindFolderItem(final EasyRVHolder holder, final int position, final Folder folder) {
        // For example, a folder holding 12 images shows "(12)".
        holder.setText(R.id.tv_folder_name, folder.name)
                .setText(R.id.tv_folder_size, "(" + folder.images.size() + ")");
        ImageView ivFolder = (ImageView) holder.getView(R.id.iv_folder);
        // This requires at least one image, since get(0) on an empty images list throws
        // IndexOutOfBoundsException.
        Glide.with(mContext).load(folder.images.get(0).path)
                .error(R.mipmap.ic_default_bar_cover)
                .placeholder(R.mipmap.ic_default_bar_cover)
                .override(DensityUtils.dp2px(50), DensityUtils.dp2px(50))
                .into(ivFolder);
        holder.getItemView().setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Taps made before setListener is called are ignored.
                if (listener != null) {
                    listener.onItemClick(holder.getItemView(), position, folder);
                }
            }
        });
    }

    public void setListener(OnItemClickListener<Folder> listener) {
        this.listener = listener;
    }
}
