/*
 * Plain user profile holder: a long id, name, gender, urls and description.
 */
package com.weltevik.writing.bean.support;

public class WBUserInfo {

	public String url;
	public String gender;
	public long id;
	public String name;
	public String profile_image_url;
	public String description;

}
