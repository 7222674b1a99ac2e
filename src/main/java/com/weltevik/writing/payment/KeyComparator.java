/*
 * Singleton comparator that orders PaymentUtils pairs by key through compareByKey, used by
 * joinSortedParams; any element that is not a Pair fails the cast.
 */
package com.weltevik.writing.payment;

import java.util.Comparator;

final class KeyComparator implements Comparator {

    private static final KeyComparator INSTANCE = new KeyComparator();

    private KeyComparator() {
    }

    public static Comparator getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return PaymentUtils.compareByKey((PaymentUtils.Pair<String, String>) o1,
                (PaymentUtils.Pair<String, String>) o2);
    }

}
