/*
 * One news item of op 130's newsList page; content is HTML, so it needs an HTML view rather than a
 * plain text field.
 */
package com.quanotix.entity;

import com.quanotix.base.BaseEntity;

/**
 * 发现 新闻 (op 130, newsList.page)
 */
public class NewsDetail extends BaseEntity {

	public String title;
	/** HTML */
	public String content;
	public String image_filename;
	public Time start_show_time;

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getImage_filename() {
		return image_filename;
	}

	public Time getStart_show_time() {
		return start_show_time;
	}
}
