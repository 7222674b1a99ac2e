/*
 * Pager with one preview fragment per URL, in list order. Fragments are remembered in a map keyed
 * by position, so getItem reuses one already built for that index.
 */
package com.weltevik.writing.ui.adapter2;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.weltevik.writing.ui.image.ImagePreviewFragment;

import java.util.HashMap;
import java.util.List;

public class ImagePreviewPagerAdapter extends FragmentStatePagerAdapter {

    private List<String> imageUrls;

    /**
     * Keyed by page index, with entries added both by getItem and by setPrimaryItem.
     */
    private HashMap<Integer, ImagePreviewFragment> fragments = new HashMap<>();

    public ImagePreviewPagerAdapter(FragmentManager fm, List<String> imageUrls) {
        super(fm);
        this.imageUrls = imageUrls;
    }

    @Override
    public Fragment getItem(int position) {
        ImagePreviewFragment fragment = fragments.get(position);
        if (fragment == null) {
            // Position indexes the URL list directly, so it must stay below imageUrls.size().
            fragment = ImagePreviewFragment.newInstance(imageUrls.get(position));
            fragments.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (object instanceof Fragment) {
            // Stores the fragment the pager reports as current under its position, replacing any
            // earlier entry for that index.
            fragments.put(position, (ImagePreviewFragment) object);
        }
    }
}
