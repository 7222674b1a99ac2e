/*
 * Plain pair of a chapter_num and its last_modify_time; it carries no token or sign.
 */
package com.weltevik.writing.bean.req;

public class ChapterUpdateInfo {
   public String chapter_num;
   public long last_modify_time;

   public ChapterUpdateInfo(String chapter_num, long last_modify_time) {
      this.chapter_num = chapter_num;
      this.last_modify_time = last_modify_time;
   }
}
