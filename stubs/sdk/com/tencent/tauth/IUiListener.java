/* Stand-in for the QQ open SDK (com.tencent.tauth): receives the outcome of a login, share or user-info request. */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
