/*
 * Handles the result of a gift-send request from GiftDialog.sendGift. On success it can split the
 * count with GiftUtils.createCountList and schedule one lane animation per piece, then calls the
 * dialog's onGiftSent hook. On failure it only shows a toast.
 */
package com.weltevik.writing.widgets.gift;

import com.weltevik.writing.payment.ApiSubscriber;
import com.weltevik.writing.util.GiftUtils;
import com.weltevik.writing.util.Logger;
import com.weltevik.writing.util.ToastUtils;

import java.util.List;

/*default*/ class GiftSendSubscriber extends ApiSubscriber<Object> {
    /*default*/ final GiftDialog giftDialog;
    /*default*/ final boolean animate;
    /*default*/ final int count;
    /*default*/ final GiftDialog.GiftItem item;

    /*default*/ GiftSendSubscriber(GiftDialog giftDialog, boolean animate, int count, GiftDialog.GiftItem item) {
        super();
        this.giftDialog = giftDialog;
        this.animate = animate;
        this.count = count;
        this.item = item;
    }

    @Override
    public void onSuccess(Object o) {
        if (animate) {
            List<Integer> countList = GiftUtils.createCountList(count);
            for (int i = 0; i < countList.size(); ++i) {
                int c = countList.get(i);
                // Pieces are posted on the dialog's content view 210 ms apart: three pieces start
                // at 0, 210 and 420 ms.
                giftDialog.contentView.postDelayed(DelayedSendRunnable.create(this, item, c), i * 210);
            }
        }
        // Runs whether or not the send was animated, so the flower settlement on dismiss also
        // reaches this hook.
        giftDialog.onGiftSent();
    }

    /*default*/ final void animateGift(GiftDialog.GiftItem gift, int count) {
        giftDialog.giftAnimator.addGift(new GiftMessage(gift.iconRes, gift.name, giftDialog.toUserName, giftDialog.toUserId, count));
        Logger.log("" + System.currentTimeMillis());
    }

    @Override
    public void onFailure(Throwable e) {
        ToastUtils.showShort("打赏失败");
    }
}
