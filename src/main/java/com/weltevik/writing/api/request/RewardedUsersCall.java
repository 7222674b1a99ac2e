/*
 * Fetches one page of users who rewarded a book. The book number goes into the URL path rather
 * than a query parameter, and the request carries a v2 Accept header.
 */
package com.weltevik.writing.api.request;

import com.weltevik.writing.payment.ApiCall;
import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.RewardedUsersData;

import rx.Observable;

public class RewardedUsersCall extends ApiCall<HttpResult<RewardedUsersData>> {

    private String bookNum;
    private int offset;
    private int limit;

    /**
     * bookNum is substituted into books/{bookNum}/rewardedUsers, so it must be non-null for
     * Retrofit to build the URL.
     */
    public RewardedUsersCall(String bookNum, int offset, int limit) {
        this.bookNum = bookNum;
        this.offset = offset;
        this.limit = limit;
    }

    @Override
    protected Observable<HttpResult<RewardedUsersData>> call() {
        return createService(BookService.class).getRewardedUsers(bookNum, offset, limit);
    }
}
