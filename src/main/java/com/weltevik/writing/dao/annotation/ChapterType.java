/*
 * Lint-checked int constants telling whether a Chapter row is a chapter or a volume.
 */
package com.weltevik.writing.dao.annotation;

import android.support.annotation.IntDef;

//0章节， 1卷
@IntDef({ChapterType.CHAPTER, ChapterType.VOLUME})
public @interface ChapterType {
    int CHAPTER = 0;
    int VOLUME = 1;
}
