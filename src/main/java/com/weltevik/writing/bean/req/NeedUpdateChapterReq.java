/*
 * Token-bearing request carrying a list of ChapterUpdateInfo that starts null and is set by field.
 */
package com.weltevik.writing.bean.req;

import com.weltevik.writing.bean.HttpRequestToken;

import java.util.List;

public class NeedUpdateChapterReq extends HttpRequestToken {

   public List<ChapterUpdateInfo> list;

}
