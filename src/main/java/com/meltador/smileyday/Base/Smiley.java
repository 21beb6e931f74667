/*
 * Plain mutable holder whose fields mirror the table's four columns; DatesDataSource hands these
 * back, FirstActivity and the tests read the picture, date and id from them, and the tests compare
 * toString's exact form.
 */
package com.meltador.smileyday.Base;

/**
 * One saved day: a row of the "smiley" table.
 */
public class Smiley {

	private long id;
	private String comment;
	private String date;
	private String picture;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	@Override
	public String toString() {
		return "Smiley [id=" + id + ", comment=" + comment + ", date=" + date + ", picture="
				+ picture + "]";
	}

}
