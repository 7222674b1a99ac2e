/*
 * Declares the Retrofit endpoints for bars, posts and replies. GET endpoints take their inputs as
 * query or path values. Most POST endpoints take a prebuilt RequestBody, but deletePost and
 * toggleFavorite send only query values. Bar listings page with page and limit, while post and
 * reply listings page with offset and limit. Every method returns an Observable of HttpResult
 * wrapping the typed data.
 */
package com.weltevik.writing.forum;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.AuthorHasBarData;
import com.weltevik.writing.bean.resp.BarSignData;
import com.weltevik.writing.bean.resp.PressedData;
import com.weltevik.writing.bean.resp.SimpleBarData;
import com.weltevik.writing.bean.resp.SimpleBarListData;
import com.weltevik.writing.bean.resp.SimplePostData;
import com.weltevik.writing.bean.resp.SimplePostListData;
import com.weltevik.writing.bean.resp.SimpleReplyListData;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface ForumService {
	/**
	 * The token comes last here, after the paging values; the request classes must pass arguments
	 * in this order.
	 */
	@GET("posts/hotTopic")
	Observable<HttpResult<SimplePostListData>> getHotPosts(
			@Query("offset") int offset,
			@Query("limit") int limit,
			@Query("token") String token);

	/**
	 * The author id replaces {author_id} in the path, and no token is sent.
	 */
	@GET("author/{author_id}/hasBar")
	Observable<HttpResult<AuthorHasBarData>> getAuthorHasBar(
			@Path("author_id") long authorId);

	/**
	 * The post id goes out under the query name postsId. type is passed through unchanged, and no
	 * token is sent.
	 */
	@GET("posts/postComment")
	Observable<HttpResult<SimpleReplyListData>> getPostComments(
			@Query("postsId") long postId,
			@Query("type") int type,
			@Query("offset") int offset,
			@Query("limit") int limit);

	/**
	 * The versioned Accept header is sent only by this method and getPosts.
	 */
	@Headers("Accept:application/x.weltevik.v2+json")
	@GET("posts/postsDetails")
	Observable<HttpResult<SimplePostData>> getPostDetails(
			@Query("postsId") long postId,
			@Query("token") String token);

	/**
	 * The post id fills the path, while the token and type travel as query values on a POST with
	 * no body.
	 */
	@POST("posts/{postsId}/toggleFavorite")
	Observable<HttpResult<Object>> toggleFavorite(
			@Path("postsId") long postId,
			@Query("token") String token,
			@Query("type") int type);

	/**
	 * The post id is needed twice: once in the path and again inside whatever the body carries.
	 */
	@POST("posts/{postsId}/comments")
	Observable<HttpResult<Object>> postComment(
			@Path("postsId") long postId,
			@Body RequestBody body);

	/**
	 * Paging here is page-based; posts/hotTopic uses offset instead.
	 */
	@GET("bars/hotBars")
	Observable<HttpResult<SimpleBarListData>> getHotBars(
			@Query("token") String token,
			@Query("page") int page,
			@Query("limit") int limit);

	/**
	 * The Java parameter is named barId, but it is sent as barNum. orderBy is a free string passed
	 * through as given.
	 */
	@Headers("Accept:application/x.weltevik.v2+json")
	@GET("posts/postsList")
	Observable<HttpResult<SimplePostListData>> getPosts(
			@Query("barNum") String barId,
			@Query("postType") int postType,
			@Query("offset") int offset,
			@Query("limit") int limit,
			@Query("orderBy") String orderBy,
			@Query("token") String token);

	/**
	 * uid is always sent; FollowedBarsRequest supplies 0 when it is built without one.
	 */
	@GET("user/followBar")
	Observable<HttpResult<SimpleBarListData>> getFollowedBars(
			@Query("token") String token,
			@Query("uid") long uid);

	@GET("user/publishPostList")
	Observable<HttpResult<SimplePostListData>> getUserPosts(
			@Query("token") String token,
			@Query("uid") long uid,
			@Query("offset") int offset,
			@Query("limit") int limit);

	/**
	 * The path prefix is bar/, singular, unlike the bars/ listing endpoints.
	 */
	@GET("bar/barText")
	Observable<HttpResult<SimpleBarData>> getBarText(
			@Query("token") String token,
			@Query("barNum") String barId);

	/**
	 * Joining is done with a GET, and type is passed through unchanged.
	 */
	@GET("bar/joinBar")
	Observable<HttpResult<Object>> joinBar(
			@Query("token") String token,
			@Query("barNum") String barId,
			@Query("type") int type);

	@POST("posts/postPost")
	Observable<HttpResult<Object>> publishPost(
			@Body RequestBody body);

	/**
	 * This is a POST with no body; both values are query parameters.
	 */
	@POST("posts/deletePost")
	Observable<HttpResult<Object>> deletePost(
			@Query("postsId") long postId,
			@Query("token") String token);

	@GET("bars/officialBars")
	Observable<HttpResult<SimpleBarListData>> getOfficialBars(
			@Query("token") String token,
			@Query("page") int page,
			@Query("limit") int limit);

	@GET("bar/barSign")
	Observable<HttpResult<BarSignData>> getBarSign(
			@Query("token") String token,
			@Query("barNum") String barNum);

	/**
	 * Shares the PressedData result type with isReply, so PressedRequest can return either one.
	 */
	@POST("user/barApply")
	Observable<HttpResult<PressedData>> applyBar(
			@Body RequestBody body);

	@GET("user/isReply")
	Observable<HttpResult<PressedData>> isReply(
			@Query("author_id") long authorId,
			@Query("token") String token);

	/**
	 * Takes the same parameters as getOfficialBars, so BarListRequest can swap between the two.
	 */
	@GET("bars/authorBars")
	Observable<HttpResult<SimpleBarListData>> getAuthorBars(
			@Query("token") String token,
			@Query("page") int page,
			@Query("limit") int limit);

	@POST("author/posts")
	Observable<HttpResult<Object>> publishAuthorPost(
			@Body RequestBody body);

	/**
	 * Returns the user's replies, identified only by the token, with offset-based paging.
	 */
	@GET("user/replyPostList")
	Observable<HttpResult<SimpleReplyListData>> getReplyPosts(
			@Query("token") String token,
			@Query("offset") int offset,
			@Query("limit") int limit);
}
