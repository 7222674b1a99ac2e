/*
 * Serializable list of banner entries, each with an image URL, title, link and position.
 */
package com.weltevik.writing.bean.resp;

import java.io.Serializable;
import java.util.List;

public class BannerData implements Serializable {
    public List<BannerBean> list;


    public static class BannerBean implements Serializable {

        public String bannerUrl;
        public String bannerTitle;
        public String linkUrl;
        /**
         * Plain int; nothing in this class sorts the list by it.
         */
        public int position;
    }
}
