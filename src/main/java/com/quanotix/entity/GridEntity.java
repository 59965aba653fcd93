package com.quanotix.entity;

import java.io.Serializable;

/**
 * A shortcut of the menu grid; DataService.classes[group_id][cls_id] is the screen it opens and
 * DataService.titles[group_id][cls_id] its label.
 */
public class GridEntity implements Serializable {

	/**
	 * Must stay inside DataService's arrays; nothing checks the bounds here.
	 */
	public int group_id;
	public int cls_id;
}
