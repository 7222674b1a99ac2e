/* Stand-in for the Weibo SDK (com.sina.weibo.sdk.auth): receives the outcome of a Weibo login. */
package com.sina.weibo.sdk.auth;

public interface WbAuthListener {

    void onSuccess(Oauth2AccessToken token);

    void cancel();

    void onFailure(WbConnectErrorMessage errorMessage);
}
