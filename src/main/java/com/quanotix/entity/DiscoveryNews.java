/*
 * A media-report list item that carries only its title beyond BaseEntity.
 */
package com.quanotix.entity;

import com.quanotix.base.BaseEntity;

/**
 * @Description 发现-媒体报道标题 新闻
 */
public class DiscoveryNews extends BaseEntity {
	public String title;

}
