/*
 * A serializable holder for a single long time value that defaults to zero.
 */
package com.quanotix.entity;

import java.io.Serializable;

public class OptTime implements Serializable {

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
	long time;
}
