package com.quanotix.entity;

/**
 * A city of a province; ordered by id, so a city list sorted by id can be binary-searched.
 */
public class City implements Comparable<City> {

	private int id;
	private String name;
	private int province_id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getProvince_id() {
		return province_id;
	}

	public void setProvince_id(int province_id) {
		this.province_id = province_id;
	}

	@Override
	public int compareTo(City another) {
		return id < another.id ? -1 : (id == another.id ? 0 : 1);
	}
}
