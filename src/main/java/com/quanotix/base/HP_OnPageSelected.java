/*
 * Callback with the position of the page that became selected.
 */
package com.quanotix.base;

public interface HP_OnPageSelected {
	public void onPageSelected(int pagePosition);
}
