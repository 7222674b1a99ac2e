/*
 * Shows image folders as a vertical list and, on a tap, asks the hosting ImageListActivity to show
 * that folder's images. The adapter is built over the folders field when the lazy data is
 * initialised. updateFolders later refills it with an all-images entry placed in front of the
 * given folders.
 */
package com.weltevik.writing.ui.image;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.weltevik.writing.R;
import com.weltevik.writing.base.LazyFragment;
import com.weltevik.writing.bean.image.Folder;
import com.weltevik.writing.bean.image.Image;
import com.weltevik.writing.support.OnItemClickListener;
import com.weltevik.writing.ui.adapter.FolderAdapter;

import java.util.ArrayList;
import java.util.List;

public class ImageFolderListFragment extends LazyFragment implements OnItemClickListener<Folder> {

    private FolderAdapter folderAdapter;

    private List<Folder> folders = new ArrayList<>();

    @BindView(R.id.rv_image_folder_list)
    RecyclerView mRvFolderList;

    public static ImageFolderListFragment newInstance() {
        return new ImageFolderListFragment();
    }

    @Override
    protected void initLazyData(Bundle bundle) {
        super.initLazyData(bundle);
        inflateView(R.layout.fragment_image_folder_list);

        folderAdapter = new FolderAdapter(activity, folders);
        folderAdapter.setListener(this);
        mRvFolderList.setLayoutManager(new LinearLayoutManager(activity));
        mRvFolderList.setAdapter(folderAdapter);
    }

    /**
     * Does nothing before initLazyData has created the adapter, or when folders is null; the
     * parameter shadows the field. When it runs, position 0 always holds the combined folder over
     * every image passed in.
     */
    public void updateFolders(List<Image> images, List<Folder> folders) {
        if (folderAdapter != null && folders != null) {
            folderAdapter.clear();
            folderAdapter.add(new Folder("所有图片", images));
            folderAdapter.addAll(folders);
        }
    }

    /**
     * Casts activity, so this fragment works only inside ImageListActivity; any other host throws
     * ClassCastException.
     */
    @Override
    public void onItemClick(View view, int position, Folder data) {
        ((ImageListActivity) activity).showFolder(data.name, data.images);
    }

}
