package com.quanotix.entity;

/**
 * An option of the profile pickers (province, education, marriage, car, house).
 */
public class NameId {

	private String name;
	private int id;

	/**
	 * Leaves name null and id 0; City orders by that id.
	 */
	public NameId() {
	}

	public NameId(String name, int id) {
		this.name = name;
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
