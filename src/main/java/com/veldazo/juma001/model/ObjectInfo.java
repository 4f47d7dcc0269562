/*
 * Holds one object entry from the server, with its id, type, title, description and image URL. It
 * is Serializable, so instances can be written out whole.
 */
package com.veldazo.juma001.model;

import java.io.Serializable;

/**
 * One object (a meal category) that shops offer, as the server lists it.
 */
public class ObjectInfo implements Serializable {

	/**
	 * With a fixed serialVersionUID, data written before a field change can still be read under
	 * Java's default serialization rules.
	 */
	private static final long serialVersionUID = 1L;
	private int id;
	private int type;
	private String title;
	private String description;
	private String imageurl;

	public int getId() {
		return id;
	}
	public int getType() {
		return type;
	}
	public String getTitle() {
		return title;
	}
	public String getDescription() {
		return description;
	}
	public String getImageurl() {
		return imageurl;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

}
