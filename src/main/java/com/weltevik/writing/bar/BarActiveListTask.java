/*
 * Builds one of four list requests against a bar or a book and returns the Observable from BarApi.
 * The constructor only stores its arguments, and call() reads the user token and picks the
 * endpoint each time it runs.
 */
package com.weltevik.writing.bar;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.ActiveListData;
import com.weltevik.writing.local.UserPrefs;
import com.weltevik.writing.payment.ApiCall;

import rx.Observable;

/**
 * 吧里面动态列表、吧的荣誉榜
 */
public class BarActiveListTask extends ApiCall<HttpResult<ActiveListData>> {
    private String targetNum;
    private int activeType;
    private int listKind;

    /**
     * @param targetNum 吧或书的号码
     * @param activeType 动态类型
     * @param listKind 1:吧内荣誉榜/2:吧内动态列表/3:书内荣誉榜/其他:书内动态列表
     */
    public BarActiveListTask(String targetNum, int activeType, int listKind) {
        this.targetNum = targetNum;
        this.activeType = activeType;
        this.listKind = listKind;
    }

    @Override
    protected Observable<HttpResult<ActiveListData>> call() {
        // The token is read on each call(), so a token saved after construction is still used.
        String token = UserPrefs.getUserToken();
        Observable<HttpResult<ActiveListData>> observable;
        switch (listKind) {
            case 1:
                observable = createService(BarApi.class).getHonorRoll(targetNum, activeType, token);
                break;
            case 2:
                observable = createService(BarApi.class).getActiveList(targetNum, activeType, token);
                break;
            case 3:
                observable = createService(BarApi.class).getBookHonorRoll(targetNum, activeType, token);
                break;
            // This branch catches 0, negatives and 4 or more alike; for example, listKind 7 with
            // number "9" requests books/9/activeList.
            default:
                observable = createService(BarApi.class).getBookActiveList(targetNum, activeType, token);
                break;
        }
        return observable;
    }
}
