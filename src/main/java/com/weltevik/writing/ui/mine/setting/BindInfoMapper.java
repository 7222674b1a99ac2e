/*
 * Rx mapping step in the Weibo bind chain: it holds the presenter and the Weibo uid, casts each
 * emitted item to WBUserInfo and returns the presenter's bind Observable for flatMap to subscribe
 * to.
 */
package com.weltevik.writing.ui.mine.setting;

import com.weltevik.writing.bean.support.WBUserInfo;

import rx.Observable;
import rx.functions.Func1;

final class BindInfoMapper implements Func1 {
    private final AccountBindPresenter presenter;
    private final String unionId;

    private BindInfoMapper(AccountBindPresenter presenter, String unionId) {
        this.presenter = presenter;
        this.unionId = unionId;
    }

    public static Func1 create(AccountBindPresenter presenter, String unionId) {
        return new BindInfoMapper(presenter, unionId);
    }

    @Override
    public Observable call(Object userInfo) {
        return presenter.bindWeiboUser(unionId, (WBUserInfo) userInfo);
    }
}
