/*
 * Serializable list of chapter identifiers that were uploaded.
 */
package com.weltevik.writing.bean.resp;

import java.io.Serializable;
import java.util.List;

public class UploadBookData implements Serializable {
    /** 成功上传的章节*/
    public List<String> success;
}
