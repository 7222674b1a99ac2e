/*
 * Serializable holder of uploaded image strings, in a list.
 */
package com.weltevik.writing.bean.resp;

import java.io.Serializable;
import java.util.List;

public class UploadImageData implements Serializable {
    public List<String> head;
}
