package com.weltevik.writing.callback;

import com.weltevik.writing.bean.resp.ChapterContentData;
import com.weltevik.writing.dao.bean.Chapter;

import java.util.List;

public interface ChapterCallback {

    interface Callback {

        void onError(String msg);

        /**
         * Warnings have their own hook, apart from onError.
         */
        void onWarning(String msg);

        void onChapters(List<Chapter> chapters);

        void onRefresh(boolean refresh);

        /**
         * The content comes paired with the Chapter it belongs to.
         */
        void onContent(ChapterContentData chapterContentData, Chapter chapter);

    }

}
