/*
 * Lint-checked int constants for the status column of a Chapter, where new rows start at DEFAULT.
 */
package com.weltevik.writing.dao.annotation;

import android.support.annotation.IntDef;

//状态 0正在写，1已发布，2已删除，3审核中，-1清除
@IntDef({ChapterStatus.DEFAULT, ChapterStatus.RELEASE, ChapterStatus.DELETE, ChapterStatus.REVIEW,ChapterStatus.CLEAR})
public @interface ChapterStatus {
    int DEFAULT = 0;
    int RELEASE = 1;
    int DELETE = 2;
    int REVIEW = 3;

    // CLEAR is the only negative value and sits apart from the four states counted from 0, yet the
    // IntDef still accepts it.
    int CLEAR=-1;
}
