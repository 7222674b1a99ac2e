/*
 * Raw RxJava Func1 used in the Weibo login flatMap. It casts each emitted item to WBUserInfo and
 * passes it, along with the stored token, to LoginPresenter.buildThirdLoginObservable. Any item of
 * another type fails with a ClassCastException.
 */
package com.weltevik.writing.ui.mine;

import com.weltevik.writing.bean.support.WBUserInfo;

import rx.functions.Func1;

final class ThirdLoginMapper implements Func1 {
  private final LoginPresenter presenter;

  private final String token;

  private ThirdLoginMapper(LoginPresenter presenter, String token) {
    this.presenter = presenter;
    this.token = token;
  }

  public static Func1 of(LoginPresenter presenter, String token) {
    return new ThirdLoginMapper(presenter, token);
  }

  @Override
  public Object call(Object o) {
    return presenter.buildThirdLoginObservable(token, (WBUserInfo)o);
  }
}
