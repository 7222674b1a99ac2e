/*
 * Image folder model whose equality and hash both follow its path, ignoring case.
 */
package com.weltevik.writing.bean.image;

import java.util.List;

/**
 * 图片文件夹
 */
public class Folder {
    public String name;
    public String path;
    public Image cover;
    public List<Image> images;
    public boolean isAll = false;

    public Folder() {
    }

    public Folder(String name, List<Image> images) {
        this.name = name;
        this.images = images;
    }

    @Override
    public boolean equals(Object o) {
        try {
            Folder other = (Folder) o;
            // A null argument or a folder without a path falls back to identity comparison.
            if (other == null || this.path == null) {
                return super.equals(o);
            }
            return this.path.equalsIgnoreCase(other.path);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        if (path == null) {
            return 0;
        }
        int h = 0;
        for (int i = 0; i < path.length(); i++) {
            // Maps each char through upper then lower case so paths equal under equalsIgnoreCase
            // hash alike; "A" and "a" both add 97.
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(path.charAt(i)));
        }
        return h;
    }
}
