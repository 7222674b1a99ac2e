package com.weltevik.writing.widgets.gift;

/**
 * One gift to show in a GiftFrameLayout: the gift's icon and name, who receives it and how many.
 */
public class GiftMessage {
    int iconRes;
    String giftName;
    String toUserName;
    String toUserHead;//头像地址
    int count;

    public GiftMessage(int iconRes, String giftName, String toUserName, String toUserHead, int count) {
        this.iconRes = iconRes;
        this.giftName = giftName;
        this.toUserName = toUserName;
        this.toUserHead = toUserHead;
        this.count = count;
    }

    /**
     * Same gift to the same user: the two counts can be shown as one combo.
     */
    boolean isSameGift(GiftMessage other) {
        return other != null && iconRes == other.iconRes
                && equal(giftName, other.giftName)
                && equal(toUserName, other.toUserName)
                && equal(toUserHead, other.toUserHead);
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
