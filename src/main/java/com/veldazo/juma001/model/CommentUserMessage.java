/*
 * Holds one message record that combines article fields (articleid, title, content, imageurl,
 * type), user fields (observerid, nikename, headimageurl) and the message text, forcontent and
 * createtime. It is a plain mutable bean with no validation. Here id is a String, unlike the int
 * ids in other classes of this package.
 */
package com.veldazo.juma001.model;

public class CommentUserMessage {
	/**
	 * The explicit no-argument constructor only calls super, so every reference field starts null,
	 * type starts at 0 and createtime at 0L.
	 */
	public CommentUserMessage() {
		super();
	}
	private String id;
	private String articleid;
	private String title;
	private String content;
	private int type;
	private String imageurl;
	private String message;
	private String observerid;
	private String nikename;
	private String headimageurl;
	private String forcontent;
	private long createtime;
	public String getId() {
		return id;
	}
	public String getArticleid() {
		return articleid;
	}
	public String getTitle() {
		return title;
	}
	public String getContent() {
		return content;
	}
	public String getImageurl() {
		return imageurl;
	}
	public String getMessage() {
		return message;
	}
	public String getObserverid() {
		return observerid;
	}
	public String getNikename() {
		return nikename;
	}
	public String getHeadimageurl() {
		return headimageurl;
	}
	public String getForcontent() {
		return forcontent;
	}
	public long getCreatetime() {
		return createtime;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setArticleid(String articleid) {
		this.articleid = articleid;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setObserverid(String observerid) {
		this.observerid = observerid;
	}
	public void setNikename(String nikename) {
		this.nikename = nikename;
	}
	public void setHeadimageurl(String headimageurl) {
		this.headimageurl = headimageurl;
	}
	public void setForcontent(String forcontent) {
		this.forcontent = forcontent;
	}
	public void setCreatetime(long createtime) {
		this.createtime = createtime;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	/**
	 * Prints title, content, message, observerid, createtime, nikename and headimageurl;
	 * forcontent and articleid are not included.
	 */
	@Override
	public String toString() {
		return "title="+title+",content="+content+",imageurl=,id=,type=,message="+message+",observerid="+observerid+
				",createtime="+createtime+",nikename="+nikename+",headimageurl="+headimageurl;
	}
}
