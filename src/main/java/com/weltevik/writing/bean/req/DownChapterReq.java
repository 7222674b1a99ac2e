/*
 * Token-bearing request naming a book_num and the ChapterModifyData list for it; both fields are
 * assigned from the constructor as given.
 */
package com.weltevik.writing.bean.req;

import com.weltevik.writing.bean.HttpRequestToken;
import com.weltevik.writing.bean.resp.ChapterModifyData;

import java.util.List;

public class DownChapterReq extends HttpRequestToken {

   public String book_num;

   public List<ChapterModifyData> list;

   public DownChapterReq(String book_num, List<ChapterModifyData> list) {
      this.book_num = book_num;
      this.list = list;
   }
}
