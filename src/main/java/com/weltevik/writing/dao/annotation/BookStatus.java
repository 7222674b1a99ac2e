/*
 * Lint-checked int constants for the status column of Book, where new books start as SERIAL.
 */
package com.weltevik.writing.dao.annotation;

import android.support.annotation.IntDef;

//状态 0 已完结 1.连载中 2.删除
@IntDef({BookStatus.END, BookStatus.SERIAL,BookStatus.DELETE})
public @interface BookStatus {
    int END = 0;
    int SERIAL = 1;
    int DELETE = 2;
}
