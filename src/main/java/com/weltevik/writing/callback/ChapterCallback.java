package com.weltevik.writing.callback;

import com.weltevik.writing.bean.resp.ChapterContentData;
import com.weltevik.writing.dao.bean.Chapter;

import java.util.List;

public interface ChapterCallback {

    interface Callback {

        void onChaptersLoaded(List<Chapter> result);

        /**
         * The content comes paired with the Chapter it belongs to; null content means the chapter
         * is read from its cached file.
         */
        void onChapterContentLoaded(ChapterContentData result, Chapter requestChapter);

        void shareBook(String bookCoverPath);

        void onCollectResult(boolean collect);

        void showError(String err);

    }

}
