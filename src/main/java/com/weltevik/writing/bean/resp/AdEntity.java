/*
 * Serializable text entry with an optional link, used as the item type of NoticeListData.
 */
package com.weltevik.writing.bean.resp;

import java.io.Serializable;

public class AdEntity implements Serializable {
    public String content;
    public String linkUrl;

    public AdEntity(String content, String linkUrl) {
        this.content = content;
        this.linkUrl = linkUrl;
    }

    /**
     * Leaves linkUrl null, for entries that carry text only.
     */
    public AdEntity(String content) {
        this.content = content;
    }
}
