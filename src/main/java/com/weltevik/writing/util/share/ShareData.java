/*
 * Holds what a share action sends. The four-argument constructor makes a web-page share (type 3);
 * the one-argument form makes an image share (type 1) with a fixed title and leaves URL and
 * summary null.
 */
package com.weltevik.writing.util.share;

import java.io.Serializable;

/**
 * 分享数据类
 */
public class ShareData implements Serializable {
    public String targetUrl;
    public String title;
    public String summary;
    public String imagePath;

    /**
     * 1：图片，3：网页
     */
    public int type;

    public ShareData(String targetUrl, String title, String summary, String imagePath) {
        this.targetUrl = targetUrl;
        this.title = title;
        this.summary = summary;
        this.imagePath = imagePath;
        this.type = 3;
    }

    public ShareData(String imagePath) {
        this.imagePath = imagePath;
        this.title = "分享了一张图片";
        this.type = 1;
    }


}
