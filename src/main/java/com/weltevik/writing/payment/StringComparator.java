/*
 * Singleton comparator giving natural String order for the key sort in buildSortedQuery; anything
 * that is not a String throws ClassCastException.
 */
package com.weltevik.writing.payment;

import java.util.Comparator;

final class StringComparator implements Comparator {

    private StringComparator() {
    }

    private static final StringComparator INSTANCE = new StringComparator();

    public static Comparator getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return ((String) o1).compareTo((String) o2);
    }

}
