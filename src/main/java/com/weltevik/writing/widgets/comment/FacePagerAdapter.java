/*
 * Supplies the ten picker pages as FaceFragments. Page 0 is created with no data and the flag set
 * to true. Pages 1 to 9 each show one EmojiHelper group, turned into a new list of FaceItems each
 * time a page is created.
 */
package com.weltevik.writing.widgets.comment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.ArrayMap;

import java.util.ArrayList;
import java.util.Map;

public class FacePagerAdapter extends FragmentPagerAdapter {

    public FacePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        ArrayMap<String, Integer> faceGroup;
        switch (position) {
            case 0:
                // Page 0 passes null data and true, unlike the group pages, which pass a list and
                // false.
                return FaceFragment.newInstance(null, true);
            case 1:
                faceGroup = EmojiHelper.tiebaFaceGroup1;
                break;
            case 2:
                faceGroup = EmojiHelper.tiebaFaceGroup2;
                break;
            case 3:
                faceGroup = EmojiHelper.tiebaFaceGroup3;
                break;
            case 4:
                faceGroup = EmojiHelper.tiebaFaceGroup4;
                break;
            case 5:
                faceGroup = EmojiHelper.dogFaceGroup;
                break;
            case 6:
                faceGroup = EmojiHelper.textEmojiGroup1;
                break;
            case 7:
                faceGroup = EmojiHelper.textEmojiGroup2;
                break;
            case 8:
                faceGroup = EmojiHelper.textEmojiGroup3;
                break;
            // Catches page 9 and any higher position; with getCount at 10, only 9 reaches here.
            default:
                faceGroup = EmojiHelper.textEmojiGroup4;
                break;
        }
        ArrayList<FaceItem> mData = new ArrayList<>();
        // The items follow ArrayMap's iteration order, which is sorted by key hash rather than by
        // put order, so the grid order can differ from the order in EmojiHelper.
        for (Map.Entry<String, Integer> entry : faceGroup.entrySet()) {
            FaceItem faceItem = new FaceItem(entry.getKey(), entry.getValue());
            mData.add(faceItem);
        }
        FaceFragment faceFragment = FaceFragment.newInstance(mData, false);
        return faceFragment;
    }

    @Override
    public int getCount() {
        // Must stay in step with the switch: one page for the null-data page plus nine groups.
        return 10;
    }

}
