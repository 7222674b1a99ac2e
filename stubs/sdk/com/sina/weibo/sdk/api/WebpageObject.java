/* Stand-in for the Weibo SDK (com.sina.weibo.sdk.api): a web page to share. */
package com.sina.weibo.sdk.api;

public class WebpageObject {

    public String identify;
    public String title;
    public String description;
    public String actionUrl;
    public byte[] thumbData;
    public String defaultText;
}
