/*
 * One banner entry, used by both op 122 and op 130; it is Serializable so it can be put in a
 * Bundle.
 */
package com.quanotix.entity;

import java.io.Serializable;

/**
 * 广告 banner (op 122 "homeAds", op 130 "advList")
 */
public class NewsAds implements Serializable {

	public String title;
	public String url;
	public String image_filename;

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public String getImage_filename() {
		return image_filename;
	}
}
