/*
 * Holds a row's view so list rows can reuse it.
 */
package com.quanotix.base;

import android.view.View;

public class BaseViewHolder {

	public View parent;
	public BaseViewHolder(View parent){
		this.parent = parent;
	}
}
