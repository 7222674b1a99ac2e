/*
 * Declares the Retrofit endpoints for account actions. Every method is a POST whose whole payload
 * is a prebuilt RequestBody, and each returns an Observable of HttpResult around its typed data.
 */
package com.weltevik.writing.auth;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.LoginData;
import com.weltevik.writing.bean.resp.RegisterData;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface AuthService {
	@POST("auth/login")
	Observable<HttpResult<LoginData>> login(
			@Body RequestBody requestBody);

	@POST("auth/register")
	Observable<HttpResult<RegisterData>> register(
			@Body RequestBody requestBody);

	@POST("auth/updatePassword")
	Observable<HttpResult<LoginData>> updatePassword(
			@Body RequestBody requestBody);

	/**
	 * sendMessage is the only endpoint here whose data is a plain String.
	 */
	@POST("auth/sendMessage")
	Observable<HttpResult<String>> sendMessage(@Body RequestBody requestBody);

	@POST("auth/addMessage")
	Observable<HttpResult<LoginData>> addMessage(@Body RequestBody requestBody);

	@POST("auth/thirdLogin")
	Observable<HttpResult<LoginData>> thirdLogin(@Body RequestBody requestBody);

	/**
	 * The bind, unbind and push-binding endpoints declare Object as their data type, so no
	 * response fields are mapped to a typed class.
	 */
	@POST("auth/thirdBind")
	Observable<HttpResult<Object>> thirdBind(@Body RequestBody requestBody);

	@POST("auth/thirdUnbind")
	Observable<HttpResult<Object>> thirdUnbind(@Body RequestBody requestBody);

	@POST("auth/bindPhone")
	Observable<HttpResult<Object>> bindPhone(@Body RequestBody requestBody);

	@POST("auth/bindMiPush")
	Observable<HttpResult<Object>> bindMiPush(@Body RequestBody requestBody);
}
