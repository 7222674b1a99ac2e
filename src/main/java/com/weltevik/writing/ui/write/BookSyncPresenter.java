/*
 * Synchronizes the user's books, chapters and per-book configs between the local DAOs and the
 * server through RxJava chains, reporting progress as EventBus key strings and results through the
 * inherited `value` callback. syncBooks or publishAndSync uploads changed book records, stores the
 * server's book list locally and fills `queue`. syncNextBook then takes one book at a time through
 * chapter upload and chapter download and import. Its completion calls syncConfigs, whose success
 * calls syncNextBook again until the queue is empty. Chapters travel in both directions as files
 * holding one Gson JSON chapter per line, while loadBooks and deleteBook are standalone calls
 * outside this loop.
 */
package com.weltevik.writing.ui.write;

import com.google.gson.Gson;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.weltevik.writing.payment.ApiSubscriber;
import com.weltevik.writing.api.request.ChapterDownloadCall;
import com.weltevik.writing.api.request.SetBookConfigCall;
import com.weltevik.writing.api.request.UploadBookCall;
import com.weltevik.writing.api.request.UploadChapterCall;
import com.weltevik.writing.api.request.UserBookListCall;
import com.weltevik.writing.base.LifecycleHolder;
import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.req.BookConfigReq;
import com.weltevik.writing.bean.req.DownChapterReq;
import com.weltevik.writing.bean.req.UploadBookReq;
import com.weltevik.writing.bean.req.UploadChapterReq;
import com.weltevik.writing.bean.req.UserBookListReq;
import com.weltevik.writing.bean.resp.BookConfigData;
import com.weltevik.writing.bean.resp.ChapterModifyData;
import com.weltevik.writing.bean.resp.UploadBookData;
import com.weltevik.writing.bean.resp.UploadChapterData;
import com.weltevik.writing.bean.resp.UserBookListData;
import com.weltevik.writing.callback.BookCallback;
import com.weltevik.writing.dao.BookConfigDao;
import com.weltevik.writing.dao.BookDao;
import com.weltevik.writing.dao.ChapterDao;
import com.weltevik.writing.dao.bean.Book;
import com.weltevik.writing.dao.bean.BookConfig;
import com.weltevik.writing.dao.bean.Chapter;
import com.weltevik.writing.data.EventBusHelper;
import com.weltevik.writing.local.UserPrefs;
import com.weltevik.writing.util.FileUtils;
import com.weltevik.writing.util.Logger;
import com.weltevik.writing.util.ToastUtils;
import com.weltevik.writing.util.callback.ProgressInterceptor;
import com.weltevik.writing.util.callback.ProgressListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Uses the inherited `value` for results and `activity` to post work to the UI thread or bind a
 * request to the activity's lifecycle.
 */
public class BookSyncPresenter extends LifecycleHolder<BookCallback.Callback> {
    /**
     * Books waiting for chapter and config sync; it is refilled by syncBooks and publishAndSync
     * and drained one book per pass by syncNextBook, so a call that clears it drops any books not
     * yet reached.
     */
    Queue<Book> queue = new LinkedList<>();

    public BookSyncPresenter(BookCallback.Callback callback, RxAppCompatActivity activity) {
        super(callback, activity);
    }

    /**
     * 加载本地保存的书籍信息
     */
    public void loadBooks() {
        // The query runs on an IO thread and only the result reaches the main thread; the empty
        // onError swallows failures, so showBooks is simply not called.
        Observable.create(subscriber -> queryAllBooks(subscriber))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleBooks((List)o);
                    }

                    public void handleBooks(List<Book> list) {
                        value.showBooks(list);
                    }
                });
    }

    /**
     * Emits one list with every stored book, then completes.
     */
    private static void queryAllBooks(Subscriber subscriber) {
        subscriber.onNext(BookDao.findAllBooks());
        subscriber.onCompleted();
    }

    /**
     * 同步书籍
     */
    public void syncBooks(Book book) {
        // Each stage's result feeds the next: the changed local books (after a 500 ms delay), the
        // upload response, the server's book list, and finally the merged local list that reaches
        // onNext.
        Observable.create(subscriber -> queryModifiedBooks(subscriber))
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(list -> uploadBooks((List<Book>)list))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(result -> fetchUserBooks((HttpResult) result))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(result -> saveUserBooks(book, (HttpResult) result))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        Logger.info("complete");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error("同步书籍失败：" + e.toString());
                        value.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        handleSyncResult((List<Book>)o);
                    }

                    public void handleSyncResult(List<Book> list) {
                        // With no book given and nothing stored, the empty state is shown; with a
                        // book given but a null list, the queue is cleared and stays empty, so
                        // syncNextBook reports showEmpty at once.
                        if (book == null && (list == null || list.isEmpty())) {
                            ToastUtils.showShort("暂无书籍哦，赶紧创建一本吧！");
                            value.showEmpty();
                        } else {
                            // The list comes from findAllBooks, so every stored book, not only the
                            // changed ones, goes through chapter and config sync.
                            queue.clear();
                            if (list != null) {
                                queue.addAll(list);
                            }
                            syncNextBook();
                        }
                    }

                    @Override
                    public void onStart() {
                        EventBusHelper.postKey("开始同步");
                    }
                });
    }

    /**
     * Emits the books flagged as modified; this single emission drives the whole chain.
     */
    private static void queryModifiedBooks(Subscriber subscriber) {
        EventBusHelper.postKey("正在获取书籍信息");
        subscriber.onNext(BookDao.findAllModifyBooks());
    }

    /**
     * A null or empty list makes no request and passes null on; the next stage ignores its input,
     * so the server list is fetched either way.
     */
    private static Observable uploadBooks(List list) {
        EventBusHelper.postKey("正在上传本地书籍信息");
        return list != null && !list.isEmpty() ? new UploadBookCall(new UploadBookReq(list)).request() : Observable.just(null);
    }

    /**
     * The upload result is not read; only the user id from preferences selects which books come
     * back.
     */
    private static Observable fetchUserBooks(HttpResult result) {
        EventBusHelper.postKey("正在加载云端书籍信息");
        UserBookListReq req = new UserBookListReq();
        req.uid = UserPrefs.getUserId();
        return new UserBookListCall(req).request();
    }

    /**
     * Each server book is stored with its modify flag cleared, inserted when its book_num is new
     * and updated otherwise. The merged list is both posted to the UI right away and emitted
     * downstream; when the response, its data or its list is null, null is emitted and nothing is
     * stored.
     */
    private Observable saveUserBooks(Book book, HttpResult result) {
        Observable observable;
        if (result != null && result.data != null && ((UserBookListData) result.data).list != null) {
            for (Book bk : ((UserBookListData) result.data).list) {
                bk.setIsModify(0);
                if (!BookDao.isBookExists(bk.getBook_num())) {
                    BookDao.saveBook(bk);
                } else {
                    BookDao.updateBook(bk);
                }
            }
            List<Book> list = BookDao.findAllBooks();
            // This runs on an IO thread, so the list callback is posted to the UI thread here.
            activity.runOnUiThread(() -> notifyBookList(book, list));
            observable = Observable.just(list);
        } else {
            observable = Observable.just(null);
        }

        return observable;
    }

    private void notifyBookList(Book book, List list) {
        value.showBookList(book, list);
    }

    /**
     * 同步章节
     */
    public void syncNextBook() {
        // An empty queue ends the loop; this is also the normal end after the last book's configs
        // succeed.
        if (queue.isEmpty()) {
            value.showEmpty();
            return;
        }
        Book book = queue.poll();
        // Stages: write the book's changed chapters to the upload file, upload it, update modify
        // state for chapters the server accepted, read the local chapter modify times, then send
        // those times with the download request and import the response.
        Observable.create(subscriber -> queryModifiedChapters(book, subscriber))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(filePath -> uploadChapter((String) filePath))//上传书籍本地章节变动
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(result -> markChaptersUploaded((HttpResult) result))//上传章节返回信息，更新本地章节信息
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(result -> queryChapterTimes(book, (HttpResult) result))
                .observeOn(Schedulers.io())
                .flatMap(dayList -> downloadChapters(book, (List<ChapterModifyData>)dayList))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {

                    @Override
                    public void onCompleted() {
                        // Configs sync only after the chapter chain completes; an error in that
                        // chain ends the pass instead, leaving the remaining books in the queue.
                        syncConfigs(book);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error("同步章节失败：" + e.toString());
                        value.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                    }
                });
    }

    /**
     * Each changed chapter gets its text read from its own chapter file into article before
     * serialization, so the upload carries content and metadata together, one JSON object per
     * line. The file is deleted and recreated on every call, so it holds only this book's
     * chapters; null is emitted when nothing changed.
     */
    private static void queryModifiedChapters(Book book, Subscriber subscriber) {
        EventBusHelper.postKey("正在获取本地变动章节");
        List<Chapter> list = ChapterDao.findModifyChapters(book.getBook_num());
        if (list != null && !list.isEmpty()) {
            //保存到文本
            File file = new File(FileUtils.getDirectory(), "chapter_upload_info.txt");
            try {
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Gson gson = new Gson();
            for (int i = 0; i < list.size(); i++) {
                Chapter chapter = list.get(i);
                String text = FileUtils.readText(FileUtils.getChapterFile(chapter).getAbsolutePath());
                chapter.setArticle(text);
                String json = gson.toJson(chapter);
                FileUtils.writeText(file.getAbsolutePath(), json + "\n", true);
            }
            subscriber.onNext(file.getAbsolutePath());
        } else {
            subscriber.onNext(null);
        }
        subscriber.onCompleted();
    }

    /**
     * With no file, no request is made and a new HttpResult is passed on so the chain still
     * continues to the download.
     */
    private static Observable uploadChapter(String filePath) {
        EventBusHelper.postKey("正在上传本地变动章节");
        return filePath == null ? Observable.just(new HttpResult()) : new UploadChapterCall(new UploadChapterReq(filePath)).request();
    }

    /**
     * Only entries in the response's success list have their modify state updated; chapters absent
     * from it are left as they were.
     */
    private static Observable markChaptersUploaded(HttpResult result) {
        EventBusHelper.postKey("正在更新本地变动章节");
        if (result != null && result.data != null) {
            List<ChapterModifyData> saveList = ((UploadChapterData)result.data).success;
            if (saveList!= null) {
                ChapterDao.updateChapterModify(saveList);
            }
        }
        return Observable.just(result);
    }

    /**
     * The upload result is ignored; the emitted list holds the modify times of this book's local
     * chapters, which go into the download request.
     */
    private static Observable queryChapterTimes(Book book, HttpResult result) {
        EventBusHelper.postKey("正在下载云端章节");
        return Observable.just(ChapterDao.findAllModifyTime(book.getBook_num()));
    }

    /**
     * Part of the book's chain, so the next book's download starts only after this one is saved
     * (they share the download file).
     */
    private Observable downloadChapters(Book book, List<ChapterModifyData> dayList) {
        // Progress events are throttled to one per 100 ms or more; for example 512 of 2048 bytes
        // gives 0.25, formatted with two fraction digits as 25.00% in an English locale.
        ChapterDownloadCall downloadCall = new ChapterDownloadCall(new DownChapterReq(book.getBook_num(), dayList), new ProgressInterceptor(new ProgressListener() {
            long lastTime = System.currentTimeMillis();
            NumberFormat percentFormat = NumberFormat.getPercentInstance();
            @Override
            public void onProgress(long totalSize, long finishSize, boolean isEnd) {
                if (System.currentTimeMillis() - lastTime > 100) {
                    lastTime = System.currentTimeMillis();
                    percentFormat.setMinimumFractionDigits(2);
                    EventBusHelper.postKey("正在下载云端章节"+percentFormat.format((double)finishSize/totalSize));
                }
            }
        }));
        // Saving and import run in doOnNext on an IO thread, before onCompleted reaches the
        // subscriber, so syncConfigs starts only after the chapters are stored.
        return downloadCall.request().observeOn(Schedulers.io())
                .doOnError(e -> Logger.error("下载章节失败：" + e.toString()))
                .doOnNext(o -> saveChapterInfo((okhttp3.ResponseBody) o));
    }

    /**
     * A null body does nothing; otherwise the body goes into a fixed file recreated on each call,
     * and only a write that reports success is imported.
     */
    private void saveChapterInfo(okhttp3.ResponseBody responseBody) {
        if (responseBody != null) {
            //保存到文本
            File file = new File(FileUtils.getDirectory(), "chapter_download_info.txt");
            try {
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            boolean success = FileUtils.writeBody(file.getAbsolutePath(), responseBody);
            EventBusHelper.postKey("正在保存云端章节");
            if (success) {
                importChapters(file);
            }
        }
    }

   /**
     * 同步书籍配置
     */
    public void syncConfigs(Book book) {
        // The modified config list is uploaded even when it is empty; the response carries the
        // server's configs in list and the accepted entries in success.
        Observable.create(subscriber -> queryModifiedConfigs(book, subscriber))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap((Func1) list -> uploadConfigs(book, (List<BookConfig>)list))
                .subscribe(new ApiSubscriber<BookConfigData>() {
                    @Override
                    public void onSuccess(BookConfigData data) {
                        // Server configs are inserted or updated one by one, then the accepted
                        // ones are passed to updateConfigModify for this book. A null data still
                        // moves on to the next book, while onFailure ends the pass without calling
                        // syncNextBook.
                        if (data != null) {
                            if (data.list != null) {
                                for (BookConfig config : data.list) {
                                    if (BookConfigDao.isConfigExists(config)) {
                                        BookConfigDao.update(config);
                                    } else {
                                        BookConfigDao.save(config);
                                    }
                                }
                            }
                            if (data.success != null) {
                                BookConfigDao.updateConfigModify(book.getBook_num(), data.success);
                            }
                        }
                        syncNextBook();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        value.showError(e.getMessage());
                        Logger.error("同步配置失败：" + e.toString());
                    }
                });
    }

    /**
     * Emits the book's modified configs, then completes.
     */
    private static void queryModifiedConfigs(Book book, Subscriber subscriber) {
        EventBusHelper.postKey("正在获取书籍配置信息");
        subscriber.onNext(BookConfigDao.findModifyConfigs(book.getBook_num()));
        subscriber.onCompleted();
    }

    private static Observable uploadConfigs(Book book, List<BookConfig> configList) {
        EventBusHelper.postKey("正在上传书籍配置信息");
        return new SetBookConfigCall(new BookConfigReq(book.getBook_num(), configList)).request();
    }

    /**
     * Each line is one JSON chapter, stored unmodified with its word count set to the article's
     * length in UTF-16 chars, e.g. "Hello" gives 5 and a null article 0. An existing chapter_num
     * is updated, a new one inserted. Any exception, such as a malformed line, stops the import at
     * that line with earlier lines already saved, and is only logged.
     */
    public void importChapters(File file) {
		InputStream is = null;
		try {
			long saveTime = System.currentTimeMillis();
			is = new FileInputStream(file);
			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader br = new BufferedReader(isr);

			Gson gson = new Gson();
			String mLine;
			while ((mLine = br.readLine()) != null) {
				Chapter chapter = gson.fromJson(mLine, Chapter.class);
                chapter.setIsModify(0);//都设置成未修改状态
                chapter.setWordCount(chapter.getArticle() == null ? 0 : chapter.getArticle().length());
				//保存章节信息
				if (ChapterDao.isChapterExists(chapter.getChapter_num())) {
                    ChapterDao.updateChapter(chapter);
                    // updateChapter marks the row changed; as the server holds it, it is not.
                    ChapterModifyData kept = new ChapterModifyData();
                    kept.chapter_num = chapter.getChapter_num();
                    kept.last_modify_time = chapter.getLast_modify_time();
                    ChapterDao.updateChapterModify(java.util.Collections.singletonList(kept));
                } else {
                    ChapterDao.saveChapter(chapter);
                }
				//保存文本文件
                if (chapter.getType() == 0 && chapter.getArticle() != null) {
                    FileUtils.writeText(FileUtils.getChapterFile(chapter).getAbsolutePath(), chapter.getArticle(), false);
                    if (System.currentTimeMillis() - saveTime > 100) {
                        saveTime = System.currentTimeMillis();
                        EventBusHelper.postKey("正在保存章节：" + chapter.getName());
                    }
                }
			}
		} catch (Exception e) {
            Logger.error(e.getMessage());
		} finally {
			// Closing the FileInputStream releases the file; the readers wrapping it are not
			// closed separately.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
                    Logger.error(e.getMessage());
				}
			}
		}
	}

    /**
     * 删除书籍
     */
    public void deleteBook(Book book) {
        // Deletion is sent as an upload of this one book with status 2. On success the local row
        // is kept and updated with that status and a cleared modify flag rather than removed; a
        // null or empty success list counts as failure.
        book.setStatus(2);
        List<Book> list = new ArrayList<>();
        list.add(book);
        new UploadBookCall(new UploadBookReq(list)).bind(activity).request().subscribe(new ApiSubscriber<UploadBookData>() {
            @Override
            public void onSuccess(UploadBookData data) {
                if (data != null && data.success != null && data.success.size() > 0) {
                    book.setIsModify(0);
                    BookDao.updateBook(book);
                    value.showBookDeleted(book);
                    ToastUtils.showShort("删除成功");
                } else {
                    ToastUtils.showShort("删除失败");
                }
            }

            @Override
            public void onFailure(Throwable e) {
                ToastUtils.showShort("删除失败：" + e.getMessage());
                Logger.error("删除失败：" + e.toString());
            }
        });
    }

    /**
     * 同步单本书籍，publish为true时发布所有章节
     */
    public void publishAndSync(Book book, boolean publish) {
        // When publish is true every chapter of the book is marked published before the upload.
        // After 100 ms the single book is uploaded; on success it is stored unmodified, the list
        // is shown, and the queue is reduced to this book so chapter and config sync run for it
        // alone.
        Observable.create(subscriber -> publishChapters(publish, book, subscriber))
                .delay(100, TimeUnit.MILLISECONDS)
                .flatMap((Func1) obj -> uploadBookSingle(book, obj))
                .subscribe(new ApiSubscriber<UploadBookData>() {
                    @Override
                    public void onSuccess(UploadBookData data) {
                        book.setIsModify(0);
                        if (!BookDao.isBookExists(book.getBook_num())) {
                            BookDao.saveBook(book);
                        } else {
                            BookDao.updateBook(book);
                        }
                        List<Book> bookList = BookDao.findAllBooks();
                        activity.runOnUiThread(() -> showSavedBooks(book, bookList));
                        queue.clear();
                        queue.add(book);
                        syncNextBook();
                    }

                    final void showSavedBooks(Book book, List bookList) {
                        value.showBookList(book, bookList);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        value.showError("书籍同步失败:" + e.getMessage());
                        Logger.error("同步书籍失败：" + e.toString());
                    }
                });
    }

    /**
     * Emits null only to trigger the upload stage; no onCompleted is sent.
     */
    static void publishChapters(boolean publish, Book book, Subscriber subscriber) {
        EventBusHelper.postKey("正在同步当前书籍");
        //更新所有章节为已发布
        if (publish) {
            ChapterDao.publishAllChapter(book.getBook_num());
        }
        subscriber.onNext(null);
    }

    /**
     * The emitted object is not used; the request always carries just this book.
     */
    private static Observable uploadBookSingle(Book book, Object obj) {
        List<Book> bookList = new ArrayList<>();
        bookList.add(book);
        return new UploadBookCall(new UploadBookReq(bookList)).request();
    }
}
