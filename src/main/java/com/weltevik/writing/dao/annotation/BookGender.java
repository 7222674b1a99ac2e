/*
 * Lint-checked int constants for the gender value stored on a Book.
 */
package com.weltevik.writing.dao.annotation;

import android.support.annotation.IntDef;

//男0,女1
@IntDef({BookGender.MALE, BookGender.FEMALE})
public @interface BookGender {
    int MALE = 0;
    int FEMALE = 1;
}
