/*
 * Lint-checked int constants for the release state that Book keeps in its isrelease field.
 */
package com.weltevik.writing.dao.annotation;

import android.support.annotation.IntDef;

//是否上线发布(0:否,1:通过,2:审核中)
@IntDef({BookRelease.REFUSE, BookRelease.PASS,BookRelease.EXAMINE})
public @interface BookRelease {
    int REFUSE = 0;
    int PASS = 1;
    int EXAMINE=2;
}
