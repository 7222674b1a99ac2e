/*
 * Uploads a chapter file as multipart form data. The constructor wraps the file at req.path as a
 * text/plain body under a crafted part key and keeps the token. call() sends both.
 */
package com.weltevik.writing.api.request;

import android.support.v4.util.ArrayMap;

import com.weltevik.writing.payment.ApiCall;
import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.req.UploadChapterReq;
import com.weltevik.writing.bean.resp.UploadChapterData;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

public class UploadChapterCall extends ApiCall<HttpResult<UploadChapterData>> {

    private Map<String, RequestBody> files = new ArrayMap<>();
    private String token;

    public UploadChapterCall(UploadChapterReq req) {
        // OkHttp reads the file only when the body is written, so a bad path shows up as an error
        // during the upload, not here.
        File file = new File(req.path);
        RequestBody  requestBody = RequestBody.create(MediaType.parse("text/plain"), file);
        // The key carries the file name into the part's Content-Disposition header
        files.put("file\"; filename=\"" + file.getName(), requestBody);
        token = req.token;
    }

    @Override
    protected Observable<HttpResult<UploadChapterData>> call() {
        return createService(BookService.class).uploadChapter(token, files);
    }
}
