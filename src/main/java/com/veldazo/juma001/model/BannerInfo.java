/*
 * Holds one banner as parsed from the server, with an id, a title, an image URL and a web URL,
 * each readable and settable.
 */
package com.veldazo.juma001.model;

/**
 * One banner: its picture and the page it opens.
 */
public class BannerInfo {

	private int id;
	private String title;
	private String imageurl;
	private String weburl;

	public int getId() {
		return id;
	}
	public String getTitle() {
		return title;
	}
	public String getImageurl() {
		return imageurl;
	}
	public String getWeburl() {
		return weburl;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}
	public void setWeburl(String weburl) {
		this.weburl = weburl;
	}

}
