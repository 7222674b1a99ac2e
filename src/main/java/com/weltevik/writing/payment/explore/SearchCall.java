/*
 * Runs a search through ExploreApi.search, sending title as the keyword and sort as the kinds to
 * search, along with the token read at construction.
 */
package com.weltevik.writing.payment.explore;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.SearchData;
import com.weltevik.writing.local.UserPrefs;
import com.weltevik.writing.payment.ApiCall;

import rx.Observable;

/**
 * Searches users, books and bars for title; sort names the kinds to search, e.g. "1,2,3".
 */
public class SearchCall extends ApiCall<HttpResult<SearchData>> {

    private String title;
    private String sort;
    private String token;

    public SearchCall(String title, String sort) {
        this.title = title;
        this.sort = sort;
        this.token = UserPrefs.getUserToken();
    }

    @Override
    protected Observable<HttpResult<SearchData>> call() {
        // title fills the keyword parameter and sort fills the type parameter. Both are Strings,
        // so swapping them would still compile.
        return createService(ExploreApi.class).search(title, sort, token);
    }
}
