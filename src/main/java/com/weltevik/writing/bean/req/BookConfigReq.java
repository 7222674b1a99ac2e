/*
 * Token-bearing request pairing a book_num with a list of BookConfig entries; the constructor
 * stores the given list reference as is.
 */
package com.weltevik.writing.bean.req;

import com.weltevik.writing.bean.HttpRequestToken;
import com.weltevik.writing.dao.bean.BookConfig;

import java.util.List;

public class BookConfigReq extends HttpRequestToken {

   public String book_num;

   public List<BookConfig> list;

   public BookConfigReq(String book_num, List<BookConfig> list) {
      this.book_num = book_num;
      this.list = list;
   }
}
