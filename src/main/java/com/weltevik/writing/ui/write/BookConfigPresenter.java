/*
 * Loads a book's setting entries for the view and writes four default entries when the book has
 * none. LoadBookConfigsOnSubscribe runs fetchBookConfigs, and BookConfigsMapFunc passes that list
 * to ensureDefaultConfigs. The final list is delivered on the main thread while the fragment's
 * lifecycle is active.
 */
package com.weltevik.writing.ui.write;

import com.weltevik.writing.base.LifecycleHolder;
import com.weltevik.writing.callback.BookConfigCallback;
import com.weltevik.writing.dao.BookConfigDao;
import com.weltevik.writing.dao.bean.BookConfig;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** 作品设定配置的展示层。 */
public class BookConfigPresenter extends LifecycleHolder<BookConfigCallback.Callback> {

    public BookConfigPresenter(BookConfigCallback.Callback view, com.trello.rxlifecycle.components.support.RxFragment context) {
        super(view, context);
    }

    /**
     * 取得配置
     *
     * @param bookNum
     */
    public void loadBookConfigs(String bookNum) {
        Observable.create(LoadBookConfigsOnSubscribe.create(bookNum))
                .flatMap(BookConfigsMapFunc.create(bookNum))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.bindToLifecycle())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object result) {
                        onSettingsLoaded((List<BookConfig>) result);
                    }

                    public void onSettingsLoaded(List<BookConfig> settingList) {
                        // A null list is dropped here instead of reaching the view.
                        if (settingList != null) {
                            value.onSettingsLoaded(settingList);
                        }
                    }
                });
    }

    /**
     * 获取全部的配置并发送给订阅者。
     */
    static void fetchBookConfigs(String bookNum, Subscriber subscriber) {
        subscriber.onNext(BookConfigDao.findAllConfig(bookNum));
        subscriber.onCompleted();
    }

    /**
     * 配置为空时先写入默认配置，再重新读取。
     */
    static Observable ensureDefaultConfigs(String bookNum, List<BookConfig> settingList) {
        // Defaults are written only when the list is null or empty; a non-empty list is passed
        // through unchanged.
        if (settingList == null || settingList.isEmpty()) {
            List<BookConfig> defaultSettingList = new ArrayList<>();
            // 故事设定
            defaultSettingList.add(new BookConfig(bookNum, "\u6545\u4e8b\u8bbe\u5b9a"));
            // 角色设定
            defaultSettingList.add(new BookConfig(bookNum, "\u89d2\u8272\u8bbe\u5b9a"));
            // 背景简介
            defaultSettingList.add(new BookConfig(bookNum, "\u80cc\u666f\u7b80\u4ecb"));
            // 故事卷宗
            defaultSettingList.add(new BookConfig(bookNum, "\u6545\u4e8b\u5377\u5b97"));
            // 保存到数据库
            for (BookConfig config : defaultSettingList) {
                BookConfigDao.save(config);
            }
            // The list is read again from the database instead of returning defaultSettingList, so
            // the view receives the stored objects.
            return Observable.just(BookConfigDao.findAllConfig(bookNum));
        } else {
            return Observable.just(settingList);
        }
    }
}
