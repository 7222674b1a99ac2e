/*
 * Carries a login reply with both token fields and profile fields; the sample in the field comment
 * shows the expected keys and value shapes. toString prints every field, quoting the String ones.
 */
package com.weltevik.writing.bean.support;

import java.util.List;

public class WXLoginResult {

    /**
     * access_token : ACCESS_TOKEN
     * expires_in : 7200
     * refresh_token : REFRESH_TOKEN
     * openid : OPENID
     * scope : SCOPE
     * unionid : UNIONID
     * nickname : NICKNAME
     * sex : 1  =>> 1=男  2=女
     * language : zh_CN
     * city : 广州
     * province : 广东
     * country : 中国
     * headimgurl : HEADIMGURL
     * privilege : [PRIVILEGE1,PRIVILEGE2]
     */

    public String access_token;
    /**
     * Lifetime of access_token; the sample value is 7200. It is an int, so it stays 0 when the
     * value is absent.
     */
    public int expires_in;
    public String refresh_token;
    public String openid;
    public String scope;
    public String unionid;
    public String nickname;
    /**
     * Per the field comment, 1 means male and 2 female; the int default 0 stays when neither is
     * set.
     */
    public int sex;
    public String language;
    public String city;
    public String province;
    public String country;
    public String headimgurl;
    /**
     * Wildcard list, so elements come back as Object and callers must cast; toString prints it
     * through the list's own toString, or as null.
     */
    public List<?> privilege;

    @Override
    public String toString() {
        return "WXLoginResult{" +
                "access_token='" + access_token + '\'' +
                ", expires_in=" + expires_in +
                ", refresh_token='" + refresh_token + '\'' +
                ", openid='" + openid + '\'' +
                ", scope='" + scope + '\'' +
                ", unionid='" + unionid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", sex=" + sex +
                ", language='" + language + '\'' +
                ", city='" + city + '\'' +
                ", province='" + province + '\'' +
                ", country='" + country + '\'' +
                ", headimgurl='" + headimgurl + '\'' +
                ", privilege=" + privilege +
                '}';
    }
}
