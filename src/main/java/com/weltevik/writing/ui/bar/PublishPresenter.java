/*
 * Publishes a post in two steps: an optional image upload, then the post request built from that
 * upload's result. publish chains the two steps with flatMap through PublishPostFunc, which calls
 * back into buildPublishObservable via access$3300. The outcome is reported to the
 * ProgressCallback view. Both requests are bound to the activity held by LifecycleHolder.
 */
package com.weltevik.writing.ui.bar;

import com.google.gson.Gson;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.weltevik.writing.payment.platform.ImageUploadCall;
import com.weltevik.writing.base.LifecycleHolder;
import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.req.PublishPostReq;
import com.weltevik.writing.bean.resp.UploadImageData;
import com.weltevik.writing.callback.ProgressCallback;
import com.weltevik.writing.forum.PublishPostRequest;
import com.weltevik.writing.payment.ApiSubscriber;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PublishPresenter extends LifecycleHolder<ProgressCallback.Callback> {
    public PublishPresenter(ProgressCallback.Callback value, RxAppCompatActivity activity) {
        super(value, activity);
    }

    public void publish(String barNum, String bookNum, String title, String content, List<String> images) {
        // The upload runs only for a non-null, non-empty list. Otherwise an empty HttpResult is
        // emitted so that the flatMap step still runs once.
        Observable upload = images != null && images.size() > 0
                ? new ImageUploadCall(images).bind(activity).request()
                : Observable.just(new HttpResult());
        // Work is subscribed on the io scheduler and results are delivered on the Android main
        // thread, so the view callbacks below run on the UI thread.
        upload
                .flatMap(PublishPostFunc.create(this, barNum, bookNum, title, content))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        value.onPublishSuccess();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        value.showError("发布失败：" + e.getMessage());
                    }
                });
    }

    private Observable buildPublishObservable(String barNum, String bookNum, String title,
            String content, HttpResult uploadResp) {
        PublishPostReq req = new PublishPostReq();
        req.barNum = barNum;
        req.bookNum = bookNum;
        req.title = title;
        req.content = content;
        // image stays unset when there is no result or the result carries no data.
        if (uploadResp != null && uploadResp.data != null) {
            UploadImageData data = (UploadImageData) uploadResp.data;
            // The upload's head value is stored as a JSON string produced by Gson.
            req.image = new Gson().toJson(data.head);
        }
        return new PublishPostRequest(req).bind(activity).request();
    }

    /**
     * This package-level static entry point lets PublishPostFunc reach the private
     * buildPublishObservable.
     */
    static Observable access$3300(PublishPresenter presenter, String barNum, String bookNum, String title,
            String content, HttpResult uploadResp) {
        return presenter.buildPublishObservable(barNum, bookNum, title, content, uploadResp);
    }
}
