/*
 * Fetches a page of either spending or income records. The boolean chosen at construction decides
 * which UserApi endpoint call() uses, and both return SpendHistoryData.
 */
package com.weltevik.writing.user;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.SpendHistoryData;
import com.weltevik.writing.local.UserPrefs;
import com.weltevik.writing.payment.ApiCall;

import rx.Observable;

/**
 * 消费/收入记录
 */
public class SpendHistoryTask extends ApiCall<HttpResult<SpendHistoryData>> {
    private int offset;
    private int limit;

    /**
     * 是消费记录还是收入记录？
     */
    private boolean spending;

    /**
     * @param spending 是消费记录还是收入记录？
     */
    public SpendHistoryTask(boolean spending, int offset, int limit) {
        this.spending = spending;
        this.offset = offset;
        this.limit = limit;
    }

    @Override
    protected Observable<HttpResult<SpendHistoryData>> call() {
        // true goes to users/spendHistory and false to users/income; for example, new
        // SpendHistoryTask(false, 20, 10) requests users/income with offset=20 and limit=10.
        return spending
                ? createService(UserApi.class).getSpendHistory(UserPrefs.getUserToken(), offset, limit)
                : createService(UserApi.class).getIncomeHistory(UserPrefs.getUserToken(), offset, limit);
    }
}
