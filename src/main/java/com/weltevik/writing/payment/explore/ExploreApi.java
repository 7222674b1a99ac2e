/*
 * Declares the GET endpoints that the explore calls turn into Observables through
 * ApiCall.createService. Each method returns the server's HttpResult wrapper around a typed data
 * object, with paths relative to ApiCall.baseUrl(). Retrofit omits @Query parameters whose value
 * is null, so the endpoints that take a token still work for a user who is not logged in.
 */
package com.weltevik.writing.payment.explore;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.AuthorInterviewData;
import com.weltevik.writing.bean.resp.AuthorInterviewListData;
import com.weltevik.writing.bean.resp.BannerData;
import com.weltevik.writing.bean.resp.HotSearchData;
import com.weltevik.writing.bean.resp.HotUserData;
import com.weltevik.writing.bean.resp.NoticeListData;
import com.weltevik.writing.bean.resp.SearchData;
import com.weltevik.writing.bean.resp.SimpleBarListData;
import com.weltevik.writing.bean.resp.SimpleBookListData;
import com.weltevik.writing.bean.resp.SimpleUserListData;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit endpoints for the home, author and search screens. Lists that carry a follow or join
 * state take the user token as a query parameter; a null token is left out.
 */
public interface ExploreApi {

    /** type: 1 home, 2 bars, 3 authors. */
    @GET("banner")
    Observable<HttpResult<BannerData>> getBanner(@Query("type") int type);

    /**
     * offset and limit are ints, so both are always sent. No token is sent, so the answer does not
     * depend on the user.
     */
    @GET("books/hotOriginal")
    Observable<HttpResult<SimpleBookListData>> getHotOriginal(@Query("offset") int offset,
                                                              @Query("limit") int limit);

    /**
     * The token is the only parameter, so a logged-out request goes out with no query at all.
     */
    @GET("user/hotUsers")
    Observable<HttpResult<HotUserData>> getHotUsers(@Query("token") String token);

    @GET("bars/newestBars")
    Observable<HttpResult<SimpleBarListData>> getNewestBars(@Query("token") String token);

    /**
     * Takes no parameters, so every user gets the same answer.
     */
    @GET("notice/list")
    Observable<HttpResult<NoticeListData>> getNotices();

    @GET("search/hotSearch")
    Observable<HttpResult<HotSearchData>> getHotSearch();

    /** type lists the kinds to search, e.g. "1,2,3". */
    @GET("search")
    Observable<HttpResult<SearchData>> search(@Query("keyword") String keyword,
                                              @Query("type") String type,
                                              @Query("token") String token);

    /**
     * Used by InterviewAuthorCall, which passes the arguments in this order: token, offset, limit.
     */
    @GET("author/settledAuthors")
    Observable<HttpResult<SimpleUserListData>> getSettledAuthors(@Query("token") String token,
                                                                 @Query("offset") int offset,
                                                                 @Query("limit") int limit);

    /**
     * Used by NewHallCall. The token lets the answer carry the follow state.
     */
    @GET("author/newHall")
    Observable<HttpResult<AuthorInterviewData>> getNewHall(@Query("token") String token);

    /**
     * Used by AuthorInterviewListCall with the same token, offset and limit order as
     * getSettledAuthors.
     */
    @GET("author/interviewList")
    Observable<HttpResult<AuthorInterviewListData>> getInterviewList(@Query("token") String token,
                                                                     @Query("offset") int offset,
                                                                     @Query("limit") int limit);
}
