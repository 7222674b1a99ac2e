package com.weltevik.writing.pay;

/**
 * WeChat Pay credentials, one constant each: the order signed on the device, the PayReq and the
 * WeChat API must all use the same values, or the signatures do not verify.
 */
public final class PayConfig {

    /** WeChat open-platform app id (also the unified order's appid). */
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    /** WeChat Pay merchant id: mch_id of the unified order, partnerId of the PayReq. */
    public static final String WX_MCH_ID = "YOUR_WX_MCH_ID";

    /** WeChat Pay API key, appended to both signatures. */
    public static final String WX_API_KEY = "YOUR_WX_API_KEY";

    private PayConfig() {
    }
}
