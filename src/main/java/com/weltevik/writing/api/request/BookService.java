/*
 * Retrofit interface for the book and bookshelf endpoints, each path resolved against the base URL
 * of whatever Retrofit instance creates the proxy. Every method returns an RxJava 1 Observable, so
 * nothing is sent until the call classes in this package subscribe through their call() methods.
 * Most responses come wrapped in HttpResult with a typed payload. downloadChapter is the one
 * exception and hands back the raw ResponseBody. List endpoints page with offset and limit query
 * parameters.
 */
package com.weltevik.writing.api.request;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.BookConfigData;
import com.weltevik.writing.bean.resp.BookDetailData;
import com.weltevik.writing.bean.resp.ChapterContentData;
import com.weltevik.writing.bean.resp.ChapterListData;
import com.weltevik.writing.bean.resp.RewardedUsersData;
import com.weltevik.writing.bean.resp.SimpleBookListData;
import com.weltevik.writing.bean.resp.SimplePostListData;
import com.weltevik.writing.bean.resp.UploadBookData;
import com.weltevik.writing.bean.resp.UploadChapterData;
import com.weltevik.writing.bean.resp.UserBookListData;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

import rx.Observable;

public interface BookService {
    @GET("hotOfficialR")
    Observable<HttpResult<SimpleBookListData>> getHotBooks();

    @GET("books/classification")
    Observable<HttpResult<SimpleBookListData>> getClassifiedBooks(@Query("gender") int gender
            , @Query("typeId") int typeId, @Query("offset") int offset, @Query("limit") int limit);

    @GET("books/chapterList")
    Observable<HttpResult<ChapterListData>> getChapterList(@Query("bookNum") String bookNum);

    @GET("posts/postsList")
    Observable<HttpResult<SimplePostListData>> getPostList(@Query("bookNum") String bookNum
            , @Query("offset") int offset, @Query("limit") int limit);

    /**
     * This one of the two token-plus-paging lookups also needs the uid of the user whose books are
     * listed.
     */
    @GET("user/userBooks")
    Observable<HttpResult<UserBookListData>> getUserBooks(@Query("token") String token,
                                                          @Query("uid") long uid,
                                                          @Query("offset") int offset,
                                                          @Query("limit") int limit);

    @GET("books/bookDetails")
    Observable<HttpResult<BookDetailData>> getBookDetails(@Query("token") String token
            , @Query("bookNum") String bookNum);

    @GET("books/joinBookshelf")
    Observable<HttpResult<Object>> joinBookshelf(@Query("token") String token
            , @Query("bookNum") String bookNum
            , @Query("type") int type);

    /**
     * Multipart body: token is one part, and each map entry becomes another part whose key is
     * placed inside the part's name in the Content-Disposition header.
     */
    @Multipart
    @POST("books/uploadChapter")
    Observable<HttpResult<UploadChapterData>> uploadChapter(@Part("token") String token,
                                               @PartMap Map<String, RequestBody> file);

    /**
     * The whole request is a prebuilt RequestBody, so the caller controls its encoding and content
     * type.
     */
    @POST("books/otherSet")
    Observable<HttpResult<BookConfigData>> setBookConfig(@Body RequestBody req);

    @GET("books/myBookshelf")
    Observable<HttpResult<SimpleBookListData>> getMyBookshelf(@Query("token") String token
            , @Query("offset") int offset, @Query("limit") int limit);

    @GET("books/articleContent")
    Observable<HttpResult<ChapterContentData>> getArticleContent(@Query("token") String token,
                                                        @Query("chapterNum") String chapterNum);

    @POST("books/createBook")
    Observable<HttpResult<UploadBookData>> createBook(@Body RequestBody req);

    /**
     * {bookNum} in the path is replaced by the argument. Only this endpoint sends the vendor v2
     * Accept header.
     */
    @GET("books/{bookNum}/rewardedUsers")
    @Headers("Accept:application/x.vendor.v2+json")
    Observable<HttpResult<RewardedUsersData>> getRewardedUsers(@Path("bookNum") String bookNum,
                                                              @Query("offset") int offset,
                                                              @Query("limit") int limit);

    @POST("books/downloadChapter")
    @Streaming
    Observable<ResponseBody> downloadChapter(@Body RequestBody req);

}
