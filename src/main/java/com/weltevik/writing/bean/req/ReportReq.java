/*
 * Token-bearing report request with no explicit constructor; every field is set directly after
 * construction.
 */
package com.weltevik.writing.bean.req;

import com.weltevik.writing.bean.HttpRequestToken;

public class ReportReq extends HttpRequestToken {

   public long uid;//被举报对象用户id

   public int type;//举报模块

   public String relation;//与举报模块信息关联的记录id

   public int reason;//举报理由

   public String remarks;//举报备注
}
