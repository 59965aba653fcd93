/*
 * Serializable base for data entities; its numeric ID becomes the list adapter's row ID.
 */
package com.quanotix.base;

import java.io.Serializable;

public abstract class BaseEntity implements Serializable{

	/**
	 * 封装成Entity的时候，复写该方法规定item的Item ID。
	 */
	private long baseId ;
	
	public long getBaseId() {
		return baseId;
	}
	
	public void setBaseId(long baseId) {
		this.baseId = baseId;
	}
}
