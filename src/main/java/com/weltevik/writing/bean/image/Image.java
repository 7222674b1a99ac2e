/*
 * Image model identified by its file path, ignoring case; the no-argument constructor makes a
 * camera entry with no path.
 */
package com.weltevik.writing.bean.image;

import java.io.File;
import java.io.Serializable;

/**
 * 图片实体类
 */
public class Image implements Serializable {
   public String path;
   public String name;
   public boolean isCamera = false;

   public Image() {
      this.isCamera = true;
   }

   public Image(String path, String name) {
      this.path = path;
      this.name = name;
   }

   @Override
   public boolean equals(Object o) {
      try {
         Image other = (Image) o;
         // This path is checked first, so a pathless camera entry equals only itself.
         if (this.path == null || other == null) {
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
      // A null path gives 0; otherwise each char is case-folded as in equals, so "A" and "a" both
      // hash to 97.
      int h = 0;
      if (path != null) {
         for (int i = 0; i < path.length(); i++) {
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(path.charAt(i)));
         }
      }
      return h;
   }

   /**
    * 判断图片是否存在
    */
   public boolean exists() {
      // Needs a non-null path, since new File(null) throws NullPointerException.
      return new File(path).exists();
   }

}
