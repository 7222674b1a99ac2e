/*
 * Two-page pager for an image picker, with a folder list on page 0 and an image list on page 1. It
 * keeps a reference to each fragment it creates so callers can push new data into them. The
 * options object from the constructor goes only to the image list page.
 */
package com.weltevik.writing.ui.adapter2;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.weltevik.writing.bean.image.Folder;
import com.weltevik.writing.bean.image.Image;
import com.weltevik.writing.ui.image.ImageFolderListFragment;
import com.weltevik.writing.ui.image.ImageListFragment;
import com.weltevik.writing.ui.image.ImageOptions;

import java.util.List;

public class ImageFolderPagerAdapter extends FragmentPagerAdapter {

    private ImageFolderListFragment folderFragment;
    private ImageListFragment imageFragment;
    /**
     * Handed to the image list fragment each time page 1 is built.
     */
    private ImageOptions listener;

    public ImageFolderPagerAdapter(FragmentManager fm, ImageOptions listener) {
        super(fm);
        this.listener = listener;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                folderFragment = ImageFolderListFragment.newInstance();
                return folderFragment;
            default:
                imageFragment = ImageListFragment.newInstance(listener);
                return imageFragment;
        }
    }

    @Override
    public int getCount() {
        // Fixed count; getItem treats every position other than 0 as the image list.
        return 2;
    }

    public void setImages(List<Image> images) {
        imageFragment.setImages(images);
    }

    public void setImagesAndFolders(List<Image> images, List<Folder> folders) {
        // The update is dropped when the folder list is null or empty, or when page 0 has not been
        // created yet.
        if (folders != null && !folders.isEmpty() && folderFragment != null) {
            folderFragment.updateFolders(images, folders);
        }
    }
}
