/*
 * Maps a chapter-content HTTP result to an Observable through ReadPresenter.cacheChapterContent,
 * which may write the article to the chapter's cache file and then re-emits the same result;
 * loadChapterContent uses it inside flatMap.
 */
package com.weltevik.writing.ui.read;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.ChapterContentData;
import com.weltevik.writing.dao.bean.Chapter;

import rx.functions.Func1;

final class ChapterContentFunc implements Func1 {
  private final ReadPresenter presenter;

  private final Chapter chapter;

  private ChapterContentFunc(ReadPresenter presenter, Chapter chapter) {
    this.presenter = presenter;
    this.chapter = chapter;
  }

  public static Func1 create(ReadPresenter presenter, Chapter chapter) {
    return new ChapterContentFunc(presenter, chapter);
  }

  @Override
  public Object call(Object http) {
    return presenter.cacheChapterContent(chapter, (HttpResult<ChapterContentData>) http);
  }
}
