/*
 * Carries plain values (userid, int id and type, title, cid, content, logourl, contentto,
 * commentcontent and observername) as a serializable mutable bean with no logic or validation.
 * Because it is Serializable, every field is written with the object, so adding or retyping a
 * field must stay compatible with the fixed serialVersionUID.
 */
package com.veldazo.juma001.model;

import java.io.Serializable;

public class GeTuiClient implements Serializable {
	/**
	 * Changing this value makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = -4256474039532900204L;

	/**
	 * userid is a String while id is an int; nothing in this class relates the two.
	 */
	private String userid;
	private int id;
	private int type;
	private String title;
	private String cid;
	private String content;
	private String logourl;
	private String contentto;
	private String commentcontent;
	private String observername;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}



	public int getId() {
		return id;
	}

	public int getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public String getCid() {
		return cid;
	}

	public String getContent() {
		return content;
	}

	public String getLogourl() {
		return logourl;
	}

	public String getContentto() {
		return contentto;
	}

	public String getCommentcontent() {
		return commentcontent;
	}

	public String getObservername() {
		return observername;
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

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setLogourl(String logourl) {
		this.logourl = logourl;
	}

	public void setContentto(String contentto) {
		this.contentto = contentto;
	}

	public void setCommentcontent(String commentcontent) {
		this.commentcontent = commentcontent;
	}

	public void setObservername(String observername) {
		this.observername = observername;
	}

}
