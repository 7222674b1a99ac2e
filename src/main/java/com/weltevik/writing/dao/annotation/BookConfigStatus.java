/*
 * Lint-checked int constants for the status a BookConfig row holds.
 */
package com.weltevik.writing.dao.annotation;

import android.support.annotation.IntDef;

@IntDef({BookConfigStatus.DEFAULT, BookConfigStatus.DELETE})
public @interface BookConfigStatus {
    int DEFAULT = 1;
    int DELETE = 2;
}
