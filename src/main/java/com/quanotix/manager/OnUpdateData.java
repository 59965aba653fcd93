package com.quanotix.manager;

/**
 * 解耦方式更新数据
 *
 */
public interface OnUpdateData {
	
	/**
	 * 更新数据 
	 * @param index 第几个位子
	 */
	 public void dataUpdate(int index);

}
