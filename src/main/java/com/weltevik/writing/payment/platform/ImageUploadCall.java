package com.weltevik.writing.payment.platform;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.UploadImageData;
import com.weltevik.writing.local.UserPrefs;
import com.weltevik.writing.payment.ApiCall;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * Uploads image files as one multipart request; the answer lists their urls in head, in order.
 */
public class ImageUploadCall extends ApiCall<HttpResult<UploadImageData>> {

    private List<MultipartBody.Part> files = new ArrayList<>();
    private String token;

    public ImageUploadCall(List<String> paths) {
        for (String path : paths) {
            // OkHttp reads each file only when the request is sent.
            File file = new File(path);
            String type = URLConnection.guessContentTypeFromName(file.getName());
            RequestBody body = RequestBody.create(
                    MediaType.parse(type != null ? type : "application/octet-stream"), file);
            files.add(MultipartBody.Part.createFormData("file", file.getName(), body));
        }
        // Null before login (sign-up avatar); the part is then left out.
        token = UserPrefs.getUserToken();
    }

    @Override
    protected Observable<HttpResult<UploadImageData>> call() {
        return createService(PlatformApi.class).uploadImages(token, files);
    }
}
