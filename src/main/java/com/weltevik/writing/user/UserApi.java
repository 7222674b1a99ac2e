/*
 * Declares the Retrofit endpoints for user data. Every GET method sends the token and its other
 * inputs as query parameters, while the five POST methods (information, feedback, report,
 * signature, profile update) each take a prebuilt RequestBody. Four methods add the v2 Accept
 * header, and each returns an Observable that the task classes hand back from call().
 */
package com.weltevik.writing.user;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.FlowerCountData;
import com.weltevik.writing.bean.resp.MedalListData;
import com.weltevik.writing.bean.resp.MessageCountData;
import com.weltevik.writing.bean.resp.MessageLikeListData;
import com.weltevik.writing.bean.resp.MessageReplyListData;
import com.weltevik.writing.bean.resp.SimpleUserListData;
import com.weltevik.writing.bean.resp.SpendHistoryData;
import com.weltevik.writing.bean.resp.UserInfoData;
import com.weltevik.writing.bean.resp.WalletData;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 【接口说明】 存放与用户相关的接口
 */
public interface UserApi {

    /**
     * Called by WalletTask, which reads the token at call time.
     */
    @Headers("Accept:application/x.weltevik.v2+json")
    @GET("user/wallet")
    Observable<HttpResult<WalletData>> getWallet(@Query("token") String token);

    /**
     * NewMessageCountTask passes the three times in this same order. Swapping two long arguments
     * would still compile but would send the values under the wrong names.
     */
    @GET("user/newMessageCount")
    Observable<HttpResult<MessageCountData>>getNewMessageCount(@Query("lastCommentTime") long lastCommentTime,
                                                                 @Query("lastLikeTime") long lastLikeTime,
                                                               @Query("lastFansTime")long lastFansTime,
                                                                 @Query("token") String token);

    /**
     * Offset and limit pass through unchanged from MessageReplyListTask; for example, offset 40
     * and limit 20 give user/messageReply?token=t&offset=40&limit=20.
     */
    @GET("user/messageReply")
    Observable<HttpResult<MessageReplyListData>> getMessageReplyList(@Query("token") String token,
                                                                     @Query("offset") int offset,
                                                                     @Query("limit") int limit);

    /**
     * UserInfoTask uses this when its uid is 1 or more; the token and uid go in the query string.
     */
    @GET("user/otherInformation")
    Observable<HttpResult<UserInfoData>> getOtherUserInfo(@Query("token") String token, @Query("uid") long uid);

    /**
     * Backs FollowListTask, whose token is captured at construction; uid is sent alongside the
     * paging values.
     */
    @GET("user/followList")
    Observable<HttpResult<SimpleUserListData>> getFollowList(@Query("token") String token, @Query("uid") long uid,
                                                            @Query("offset") int offset,
                                                            @Query("limit") int limit);
    /**
     * Same query shape as getFollowList, with the path user/fansList; backs FansListTask.
     */
    @GET("user/fansList")
    Observable<HttpResult<SimpleUserListData>> getFansList(@Query("token") String token, @Query("uid") long uid,
                                                            @Query("offset") int offset,
                                                            @Query("limit") int limit);

    /**
     * A GET that FollowUserTask uses, with type forwarded exactly as given.
     */
    @GET("user/followUser")
    Observable<HttpResult<Object>> followUser(@Query("token") String token, @Query("followUid") long followUid,
                                              @Query("type") int type);
    /**
     * UserInfoTask posts its serialized UserInfoReq here when uid is 0 or negative.
     */
    @POST("user/information")
    Observable<HttpResult<UserInfoData>> getUserInfo(@Body RequestBody requestBody);

    @Headers("Accept:application/x.weltevik.v2+json")
    @GET("user/flowersCount")
    Observable<HttpResult<FlowerCountData>> getFlowersCount(@Query("token") String token);

    /**
     * Paged like messages for MessageLikeListTask, which reads the token inside call().
     */
    @GET("user/messageLike")
    Observable<HttpResult<MessageLikeListData>> getMessageLikeList(@Query("token") String token,
                                                                   @Query("offset") int offset,
                                                                   @Query("limit") int limit);
    /** 意见反馈 */
    @POST("user/feedback")
    Observable<HttpResult<Object>> submitFeedback(@Body RequestBody requestBody);

    /** 举报 */
    @POST("user/report")
    Observable<HttpResult<Object>> submitReport(@Body RequestBody requestBody);

    @POST("user/editSignature")
    Observable<HttpResult<String>> editSignature(@Body RequestBody requestBody);

    /**
     * The path starts with users/. SpendHistoryTask calls this when spending is true and
     * getIncomeHistory otherwise, and both are parsed as SpendHistoryData.
     */
    @Headers("Accept:application/x.weltevik.v2+json")
    @GET("users/spendHistory")
    Observable<HttpResult<SpendHistoryData>> getSpendHistory(
            @Query("token") String token,
            @Query("offset") int offset,
            @Query("limit") int limit);

    @POST("user/updateInfo")
    Observable<HttpResult<String>> updateInfo(@Body RequestBody requestBody);

    @Headers("Accept:application/x.weltevik.v2+json")
    @GET("users/income")
    Observable<HttpResult<SpendHistoryData>> getIncomeHistory(
            @Query("token") String token,
            @Query("offset") int offset,
            @Query("limit") int limit);

    /**
     * Backs MedalListTask, which reads the token at call time and sends its uid unchanged.
     */
    @GET("user/medal")
    Observable<HttpResult<MedalListData>> getMedalList(@Query("token") String token, @Query("uid") long uid);
}
