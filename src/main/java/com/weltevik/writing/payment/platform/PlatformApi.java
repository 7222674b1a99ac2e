package com.weltevik.writing.payment.platform;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.UploadImageData;
import com.weltevik.writing.bean.support.WBUserInfo;
import com.weltevik.writing.bean.support.WXLoginResult;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Retrofit endpoints for WeChat and Weibo profiles, image upload and file download. The WeChat
 * and Weibo paths are relative, so they go to the app's own server like every other call; their
 * answers are the platforms' plain JSON, not an HttpResult.
 */
public interface PlatformApi {

    @GET("sns/oauth2/access_token")
    Observable<WXLoginResult> getWxAccessToken(@Query("appid") String appId,
                                               @Query("secret") String secret,
                                               @Query("code") String code,
                                               @Query("grant_type") String grantType);

    @GET("sns/userinfo")
    Observable<WXLoginResult> getWxUserInfo(@Query("access_token") String accessToken,
                                            @Query("openid") String openId);

    @GET("weibo/users/show")
    Observable<WBUserInfo> getWeiboUserInfo(@Query("access_token") String accessToken,
                                            @Query("uid") String uid);

    /** One "file" part per image; a null token is left out. */
    @Multipart
    @POST("upload/image")
    Observable<HttpResult<UploadImageData>> uploadImages(@Part("token") String token,
                                                         @Part List<MultipartBody.Part> files);

    /** A relative url resolves against the base url. */
    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);
}
