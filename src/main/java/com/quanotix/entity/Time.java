/*
 * Holds the server's serialized date fields and carries them between screens as a Parcelable or a
 * Serializable. The Parcel constructor and writeToParcel must handle the eight fields in the same
 * order: time, year, month, date, day, hours, minutes, seconds. Adding a field means changing both
 * methods; otherwise later values shift into the wrong fields.
 */
package com.quanotix.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Server time object, in the shape of a serialized java.util.Date: year counts from 1900 and month
 * from 0, as Date.getYear()/getMonth() do.
 */
public class Time implements Parcelable, Serializable {

	/**
	 * In Date's shape this is milliseconds since 1970 for the same instant; the setters assign
	 * fields one by one, so nothing is recomputed from it.
	 */
	private long time;
	/**
	 * Add 1900 to get the calendar year; for example, year 115 with month 2 is March 2015.
	 */
	private int year;
	private int month;
	/**
	 * The day of the month, while day holds the weekday with 0 for Sunday, both as in
	 * java.util.Date.
	 */
	private int date;
	private int day;
	private int hours;
	private int minutes;
	private int seconds;

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public int getDate() {
		return date;
	}

	public void setDate(int date) {
		this.date = date;
	}

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public int getHours() {
		return hours;
	}

	public void setHours(int hours) {
		this.hours = hours;
	}

	public int getMinutes() {
		return minutes;
	}

	public void setMinutes(int minutes) {
		this.minutes = minutes;
	}

	public int getSeconds() {
		return seconds;
	}

	public void setSeconds(int seconds) {
		this.seconds = seconds;
	}

	public Time() {
	}

	protected Time(Parcel in) {
		this.time = in.readLong();
		this.year = in.readInt();
		this.month = in.readInt();
		this.date = in.readInt();
		this.day = in.readInt();
		this.hours = in.readInt();
		this.minutes = in.readInt();
		this.seconds = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.time);
		dest.writeInt(this.year);
		dest.writeInt(this.month);
		dest.writeInt(this.date);
		dest.writeInt(this.day);
		dest.writeInt(this.hours);
		dest.writeInt(this.minutes);
		dest.writeInt(this.seconds);
	}

	/**
	 * Parcelable needs this to rebuild a Time, or an array of them, from a Parcel.
	 */
	public static final Parcelable.Creator<Time> CREATOR = new Parcelable.Creator<Time>() {
		@Override
		public Time createFromParcel(Parcel source) {
			return new Time(source);
		}

		@Override
		public Time[] newArray(int size) {
			return new Time[size];
		}
	};
}
