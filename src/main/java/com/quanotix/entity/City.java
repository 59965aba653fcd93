package com.quanotix.entity;

/**
 * A city of a province; ordered by id, so a city list sorted by id can be binary-searched.
 */
public class City extends NameId implements Comparable<City> {

	private int province_id;

	public int getProvince_id() {
		return province_id;
	}

	public void setProvince_id(int province_id) {
		this.province_id = province_id;
	}

	@Override
	public int compareTo(City another) {
		// Compares without subtracting, so far-apart ids cannot overflow int; province_id plays no
		// part.
		return getId() < another.getId() ? -1 : (getId() == another.getId() ? 0 : 1);
	}
}
