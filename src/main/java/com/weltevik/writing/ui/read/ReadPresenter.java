/*
 * Loads reading data for one book and reports it to a ChapterCallback.Callback: the catalog from
 * the network or from the local ChapterDao store, chapter text cached in files, a cover image path
 * for sharing, and bookshelf state. Network work uses activity-bound request calls with
 * ApiSubscriber, while local work runs through Observable.create on the io scheduler and is
 * observed on the main thread. The static queryChapterList and downloadBookCover are the bodies
 * run by CatalogOnSubscribe and BookCoverOnSubscribe.
 */
package com.weltevik.writing.ui.read;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.Glide;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.weltevik.writing.App;
import com.weltevik.writing.R;
import com.weltevik.writing.payment.ApiSubscriber;
import com.weltevik.writing.api.request.ChapterContentCall;
import com.weltevik.writing.api.request.ChapterListCall;
import com.weltevik.writing.api.request.JoinBookshelfCall;
import com.weltevik.writing.base.LifecycleHolder;
import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.ChapterContentData;
import com.weltevik.writing.bean.resp.ChapterListData;
import com.weltevik.writing.callback.ChapterCallback;
import com.weltevik.writing.dao.ChapterDao;
import com.weltevik.writing.dao.bean.Book;
import com.weltevik.writing.dao.bean.Catalog;
import com.weltevik.writing.dao.bean.Chapter;
import com.weltevik.writing.util.TextFormatUtils;
import com.weltevik.writing.util.BitmapRecycler;
import com.weltevik.writing.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReadPresenter extends LifecycleHolder<ChapterCallback.Callback> {

  /**
   * Book whose chapter cache files and bookshelf request this presenter targets; loadCatalog and
   * loadChapterList take their own id instead.
   */
  private String bookId;

  public ReadPresenter(ChapterCallback.Callback value, RxAppCompatActivity activity, String bookId) {
    super(value, activity);
    this.bookId = bookId;
  }

  /**
   * Fetches the catalog from the network; a null response or a null list goes to showError rather
   * than being delivered as an empty list.
   */
  public void loadCatalog(String bookId) {
    ChapterListCall chapterListCall = new ChapterListCall(bookId);
    chapterListCall.bind(activity).request().subscribe(new ApiSubscriber<ChapterListData>() {

      @Override
      public void onSuccess(ChapterListData data) {
        if (data != null && data.list != null) {
          value.onChaptersLoaded(data.list);
        } else {
          value.showError("暂无书籍目录");
        }
      }

      @Override
      public void onFailure(Throwable e) {
        value.showError("书籍目录获取失败：" + e.getMessage());
      }
    });
  }

  /**
   * Reads the catalog from the local store off the main thread; the 80 ms delay postpones
   * emission, and bindToLifecycle ends the stream at the activity's matching lifecycle event.
   */
  public void loadChapterList(final String bookId) {
    Observable.create(CatalogOnSubscribe.create(bookId))
            .delay(80, TimeUnit.MILLISECONDS)
            .compose(activity.bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<List<Chapter>>() {
              @Override
              public void onCompleted() {}

              @Override
              public void onError(Throwable e) {
                value.showError("书籍目录获取失败：" + e.getMessage());
              }

              @Override
              public void onNext(List<Chapter> chapters) {
                deliverChapters(chapters);
              }

              private void deliverChapters(List<Chapter> chapters) {
                value.onChaptersLoaded(chapters);
              }
            });
  }

  /**
   * Builds one flat list with header volumes first, then every chapter of every volume in order.
   * The chapters are added only when both catalog lists exist and have equal sizes; otherwise only
   * the header entries are emitted. Example: 2 header entries and 3 volumes of 10 chapters give 32
   * items, emitted as one list before completion.
   */
  static void queryChapterList(String bookId, Subscriber<? super List<Chapter>> s) {
    List<Chapter> chapters = new ArrayList<>();
    Catalog header = ChapterDao.getCatalogHeaderList(bookId);
    Catalog catalog = ChapterDao.getCatalogList(bookId);
    if (header != null && header.volumeList != null) {
      chapters.addAll(header.volumeList);
    }

    if (catalog.volumeList != null && catalog.chapterList != null
            && catalog.volumeList.size() == catalog.chapterList.size()) {
      for (List<Chapter> cs : catalog.chapterList) {
        chapters.addAll(cs);
      }
    }
    s.onNext(chapters);
    s.onCompleted();
  }

  /**
   * File.length returns 0 for a missing file, so that case downloads too. On the download path,
   * flatMap writes the file before the callback runs; on the cache path, the callback gets null
   * data at once.
   */
  public void loadChapterContent(final Chapter chapter) {
    File file = FileUtils.getChapterFile(chapter.getChapter_num(), bookId);
    // Download only when the cached chapter file is missing or almost empty
    if (file.length() < 15) {
      ChapterContentCall call = new ChapterContentCall(chapter.getChapter_num());
      call.bind(activity).request()
              .flatMap(ChapterContentFunc.create(this, chapter))
              .subscribe(new ApiSubscriber<ChapterContentData>() {
                @Override
                public void onSuccess(ChapterContentData data) {
                  value.onChapterContentLoaded(data, chapter);
                }

                @Override
                public void onFailure(Throwable e) {
                  value.showError("章节加载失败");
                }
              });
    } else {
      value.onChapterContentLoaded(null, chapter);
    }
  }

  /**
   * Overwrites the chapter file (append false) with the formatted article only when the code is 1
   * and data is present; for example, code 0 skips the write, but the result is still re-emitted
   * unchanged.
   */
  Observable cacheChapterContent(Chapter chapter, HttpResult<ChapterContentData> http) {
    if (http != null && http.code == 1 && http.data != null) {

      File file = FileUtils.getChapterFile(chapter.getChapter_num(), bookId);
      FileUtils.writeText(file.getAbsolutePath(), TextFormatUtils.format(http.data.article), false);
    }
    return Observable.just(http);
  }

  /**
   * Produces a cover file on an io thread and passes its path to the callback's shareBook on the
   * main thread; errors show a share error.
   */
  public void shareBook(Book book) {
    Observable.create(BookCoverOnSubscribe.create(book))
            .compose(activity.bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<String>() {
              @Override
              public void onCompleted() {}

              @Override
              public void onError(Throwable e) {
                value.showError("分享错误");
              }

              @Override
              public void onNext(String bookCoverPath) {
                deliverShare(bookCoverPath);
              }

              private void deliverShare(String bookCoverPath) {
                value.shareBook(bookCoverPath);
              }
            });
  }

  /**
   * Blocks while Glide loads the cover as an 80x80 center-cropped bitmap; if loading is
   * interrupted, fails, or yields null, the bundled default cover is used. The bitmap is saved to
   * a cache file named by the current milliseconds, and its absolute path is emitted once before
   * completion.
   */
  static void downloadBookCover(Book book, Subscriber<? super String> s) {
    Bitmap bookCover = null;
    try {
      bookCover = Glide.with(App.getContext())
              .load(book.getCover())
              .asBitmap()
              .centerCrop().into(80, 80).get();
    } catch (InterruptedException e) {
      e.printStackTrace();
    } catch (ExecutionException e) {
      e.printStackTrace();
    }
    if (bookCover == null) {
      bookCover = BitmapFactory.decodeResource(App.getContext().getResources(), R.mipmap.ic_default_book_cover);
    }
    File cacheFile = new File(FileUtils.getCacheDir(), System.currentTimeMillis() + ".jpg");
    BitmapRecycler.saveToFile(bookCover, cacheFile);
    s.onNext(cacheFile.getAbsolutePath());
    s.onCompleted();
  }

  /**
   * Sends the bookshelf request with 1 for favorite and 0 otherwise; success echoes the requested
   * state to onCollectResult, and failure builds its error text from the same flag.
   */
  public void setFavorite(String bookId, boolean favorite) {
    JoinBookshelfCall call = new JoinBookshelfCall(this.bookId, favorite ? 1 : 0);
    call.bind(activity).request().subscribe(new ApiSubscriber<Object>() {
      @Override
      public void onSuccess(Object o) {
        value.onCollectResult(favorite);
      }

      @Override
      public void onFailure(Throwable e) {
        value.showError((favorite ? "收藏" : "取消收藏") + "失败：" + e.getMessage());
      }
    });
  }
}
