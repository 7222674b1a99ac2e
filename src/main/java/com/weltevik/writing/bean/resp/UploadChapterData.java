/*
 * Serializable list of uploaded chapters, each with its modified time.
 */
package com.weltevik.writing.bean.resp;

import java.io.Serializable;
import java.util.List;

public class UploadChapterData implements Serializable {
    /** 成功上传章节*/
    public List<ChapterModifyData> success;
}
