/*
 * A news headline entry with a public title and content, both strings.
 */
package com.quanotix.entity;

/**
 * @Description 今日头条新闻
 */
public class DiscoveryNew {
	public String title;
	public String content;
}
