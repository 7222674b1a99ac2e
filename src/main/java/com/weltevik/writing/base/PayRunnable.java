/*
 * Holds one activity and order string and, when run, calls payAlipay on that activity with the
 * string, so the call can go wherever a Runnable is accepted.
 */
package com.weltevik.writing.base;

final class PayRunnable implements Runnable {

   private final BasePayActivity activity;
   private final String orderInfo;

   private PayRunnable(BasePayActivity activity, String orderInfo) {
      this.activity = activity;
      this.orderInfo = orderInfo;
   }

   public static Runnable create(BasePayActivity activity, String orderInfo) {
      return new PayRunnable(activity, orderInfo);
   }

   @Override
   public void run() {
      activity.payAlipay(orderInfo);
   }
}
