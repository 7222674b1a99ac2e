/*
 * Plain holder for a QQ user profile reply. Most fields are Strings even where they look numeric
 * or boolean, such as level and the vip flags; only ret and is_lost are int.
 */
package com.weltevik.writing.bean.support;

public class QQUserInfo { 

	public String vip;
	public String yellow_vip_level;
	public int ret;
	public String msg;
	public String nickname;
	public String figureurl;
	public String is_yellow_year_vip;
	public String figureurl_1;
	public String figureurl_2;
	public String gender;
	public String province;
	public String level;
	public String is_yellow_vip;
	public String city;
	public String figureurl_qq_1;
	public String figureurl_qq_2;
	public int is_lost;


}
