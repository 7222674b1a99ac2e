/*
 * Loads a book's catalog into the view and publishes changed chapters to the server, both through
 * RxJava chains built from small adapter classes. Loading runs fetchCatalog on an IO thread and
 * hands each item to the view on the main thread. Publishing runs three steps in order, then shows
 * a toast with the outcome: buildUploadFile writes chapters as JSON lines and emits the file path,
 * requestPublish uploads that file, and markChaptersReleased flags the chapters the server
 * accepted.
 */
package com.weltevik.writing.ui.write;

import com.google.gson.Gson;
import com.weltevik.writing.payment.ApiSubscriber;
import com.weltevik.writing.api.request.UploadChapterCall;
import com.weltevik.writing.base.LifecycleHolder;
import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.req.UploadChapterReq;
import com.weltevik.writing.bean.resp.UploadChapterData;
import com.weltevik.writing.callback.CatalogCallback;
import com.weltevik.writing.dao.ChapterDao;
import com.weltevik.writing.dao.bean.Book;
import com.weltevik.writing.dao.bean.Catalog;
import com.weltevik.writing.dao.bean.Chapter;
import com.weltevik.writing.util.FileUtils;
import com.weltevik.writing.util.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** 书籍目录的展示层。 */
public class BookCatalogPresenter extends LifecycleHolder<CatalogCallback.Callback> {

    public BookCatalogPresenter(CatalogCallback.Callback view, com.trello.rxlifecycle.components.support.RxFragment context) {
        super(view, context);
    }

    /**
     * 加载目录数据
     *
     * @param bookNum
     */
    public void loadCatalog(String bookNum) {
        Observable.create(CatalogLoadOnSubscribe.create(bookNum))
                .delay(80, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        // Loading is hidden on completion and on error, so the indicator clears
                        // whichever way the stream ends.
                        value.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("\u76ee\u5f55\u83b7\u53d6\u5931\u8d25\uff1a" + e.getMessage());
                        value.hideLoading();
                    }

                    @Override
                    public void onNext(Object catalog) {
                        showCatalog((Catalog) catalog);
                    }

                    public void showCatalog(Catalog catalog) {
                        value.showCatalog(catalog);
                    }
                });
    }

    /**
     * 为目录准备所需要的数据
     *
     * @param bookNum
     */
    static void fetchCatalog(String bookNum, Subscriber subscriber) {
        // Emits two items, the header list and then the full list, so the view's showCatalog runs
        // twice per load, in that order.
        subscriber.onNext(ChapterDao.getCatalogHeaderList(bookNum));
        subscriber.onNext(ChapterDao.getCatalogList(bookNum));
        subscriber.onCompleted();
    }


    /**
     * 将本地章节内容发布到服务端
     *
     * @param book
     */
    public void publishBook(Book book) {
        // Only an isopen value of 1 continues; any other value shows a toast, and no file is
        // built.
        if (book.getIsopen() != 1) {
            ToastUtils.showShort("\u4e66\u7c4d\u5c1a\u672a\u516c\u5f00\uff0c\u65e0\u6cd5\u53d1\u5e03\u54e6\uff01");
            return;
        }

        Observable.create(PublishBookOnSubscribe.create(book))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(UploadRequestFunc.getInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(ReleaseResultFunc.getInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<UploadChapterData>() {
                    @Override
                    public void onSuccess(UploadChapterData data) {
                        ToastUtils.showShort("\u53d1\u5e03\u6210\u529f");
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showShort("\u53d1\u5e03\u5931\u8d25");
                    }
                });
    }

    /**
     * 生成发布的内容文件
     *
     * @param book
     */
    static void buildUploadFile(Book book, Subscriber subscriber) {
        // With no chapters, null is emitted instead of a path; requestPublish turns that into a
        // local result with code 1 and makes no request.
        List<Chapter> chapterList = ChapterDao.findAllChapters(book.getBook_num());
        if (chapterList == null || chapterList.isEmpty()) {
            subscriber.onNext(null);
        } else {
            File uploadFile = new File(FileUtils.getDirectory(), "chapter_upload_info.txt");
            try {
                // The file is recreated empty because the writes below append; otherwise lines
                // from an earlier publish would be sent again.
                if (uploadFile.exists()) {
                    uploadFile.delete();
                }
                uploadFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Gson gson = new Gson();
            for (Chapter cpt : chapterList) {
                // 只写入修改过或尚未发布的章节; deleted ones (2, -1) stay deleted
                if ((cpt.getIsModify() == 1 || cpt.getStatus() != 1) && cpt.getStatus() != 2 && cpt.getStatus() != -1) {
                    cpt.setArticle(FileUtils.readText(FileUtils.getChapterFile(cpt).getAbsolutePath()));
                    // Status is set before serialization, so every uploaded line carries status 1.
                    cpt.setStatus(1);
                    String jsonStr = gson.toJson(cpt);
                    // Each chapter is written as one JSON object plus a newline, so the file holds
                    // one chapter per line.
                    FileUtils.writeText(uploadFile.getAbsolutePath(), jsonStr + "\n", true);
                }
            }
            // The path is emitted even when no chapter passed the filter, which leaves an empty
            // file to upload.
            subscriber.onNext(uploadFile.getAbsolutePath());
        }
        subscriber.onCompleted();
    }

    /**
     * 发布请求
     *
     * @param path
     */
    static Observable requestPublish(String path) {
        if (path == null) {
            HttpResult<UploadChapterData> noData = new HttpResult<>();
            noData.code = 1;
            return Observable.just(noData);
        }
        UploadChapterReq req = new UploadChapterReq(path);
        UploadChapterCall call = new UploadChapterCall(req);
        return call.request();
    }

    static Observable markChaptersReleased(HttpResult<UploadChapterData> result) {
        // Chapters are marked released only when the response has a success payload; the result is
        // passed on either way, so the subscriber still sees failures.
        if (result != null && result.data != null && result.data.success != null) {
            ChapterDao.updateChapterRelease(result.data.success, true);
        }
        return Observable.just(result);
    }
}
