/*
 * Keeps a most-recent-first list of at most 20 faces in SpUtils under the lastFaces key, rewriting
 * the whole list on each add.
 */
package com.weltevik.writing.local;

import com.weltevik.writing.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 最新用过的表情
 */

public class RecentFaces {

    public static void addRecentFace(String face) {
        List<String> faceList = SpUtils
                .getInstance().getObject("lastFaces", List.class);
        if (null == faceList) {
            faceList = new ArrayList<>();
        }

        // Removing before inserting moves a reused face to the front instead of storing it twice.
        faceList.remove(face);
        faceList.add(0, face);

        // Trims from the tail, dropping the oldest entries beyond the twentieth.
        while (faceList.size() > 20) {
            faceList.remove(faceList.size() - 1);
        }
        SpUtils.getInstance().putObject("lastFaces", faceList);
    }

    /**
     * Returns whatever getObject yields, which addRecentFace itself treats as possibly null.
     */
    public static List<String> getRecentFaces() {
        return SpUtils.getInstance().getObject("lastFaces", List
                .class);
    }

}
