/*
 * Loads one chapter's content by chapter number, sending the current user token and the chapter
 * number to the article-content endpoint.
 */
package com.weltevik.writing.api.request;

import com.weltevik.writing.payment.ApiCall;
import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.ChapterContentData;
import com.weltevik.writing.local.UserPrefs;

import rx.Observable;

public class ChapterContentCall extends ApiCall<HttpResult<ChapterContentData>> {

    private String chapterNum;

    public ChapterContentCall(String chapterNum) {
        this.chapterNum = chapterNum;
    }

    @Override
    protected Observable<HttpResult<ChapterContentData>> call() {
        // The token is read when call() runs, not in the constructor, so it reflects whatever
        // token is stored at that moment.
        return createService(BookService.class).getArticleContent(UserPrefs.getUserToken()
                , chapterNum);
    }
}
