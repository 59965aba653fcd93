/*
 * Represents one system message: read status, id, content, title, a selection flag and a Time. It
 * is Parcelable so it can pass between Android components in an Intent or Bundle. writeToParcel
 * and the Parcel constructor handle the fields in the same order, and CREATOR rebuilds instances
 * through that constructor. Reordering either side alone would make values land in the wrong
 * fields.
 */
package com.quanotix.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 
 * @ClassName: SysMessage
 * @Description: 消息Bean
 * 
 */
public class SysMessage implements Parcelable {
	
	/**
	 * 是否已读
	 */
	private String read_status;
	/**
	 * 消息id
	 */
	private long id;
	/**
	 * 消息内容
	 */
	private String content;
	/**
	 * 标题
	 */
	private String title;

	
	/**
	 * Defaults to false. It is written into the parcel along with the message data.
	 */
	private boolean inSelected=false;
	
	/**
	 * 时间
	 */
	private Time time;

	public String getRead_status() {
		return read_status;
	}

	public void setRead_status(String read_status) {
		this.read_status = read_status;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean isInSelected() {
		return inSelected;
	}

	public void setInSelected(boolean inSelected) {
		this.inSelected = inSelected;
	}

	public Time getTime() {
		return time;
	}

	public void setTime(Time time) {
		this.time = time;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.read_status);
		dest.writeLong(this.id);
		dest.writeString(this.content);
		dest.writeString(this.title);
		// The flag travels as a single byte, 1 for true and 0 for false. Reading treats any
		// nonzero byte as true.
		dest.writeByte(this.inSelected ? (byte) 1 : (byte) 0);
		// writeParcelable records the Time's class along with its contents, so Time must implement
		// Parcelable.
		dest.writeParcelable(this.time, flags);
	}

	public SysMessage() {
	}

	protected SysMessage(Parcel in) {
		this.read_status = in.readString();
		this.id = in.readLong();
		this.content = in.readString();
		this.title = in.readString();
		this.inSelected = in.readByte() != 0;
		// Passing Time's class loader lets the parcel locate Time's CREATOR when rebuilding it.
		this.time = in.readParcelable(Time.class.getClassLoader());
	}

	public static final Parcelable.Creator<SysMessage> CREATOR = new Parcelable.Creator<SysMessage>() {
		@Override
		public SysMessage createFromParcel(Parcel source) {
			return new SysMessage(source);
		}

		@Override
		public SysMessage[] newArray(int size) {
			return new SysMessage[size];
		}
	};
}
