/*
 * Plain mutable holder for one praise entry: who gave it, which article it concerns, display text
 * and images, and when it happened. All eleven fields have a matching getter and setter with no
 * checks. The class does not implement Serializable. Accessors are ordered alphabetically rather
 * than in field order.
 */
package com.veldazo.juma001.model;

/**
 * 用于点赞信息封装
 */
public class Praise {

	private int id;
	/**
	 * Distinct from praiserid below; both are free-form Strings, and this class does not relate
	 * one to the other.
	 */
	private String praiseid; // 点赞之人
	private String articleid;//帖子号
	private String headimageurl;
	private String nikename;
	private String imageurl;
	private String content;//显示在列表中的文字
	/**
	 * Raw long timestamp; no unit is applied here, and an unset value reads as 0.
	 */
	private long praisetime;//点赞时间
	
	private String praiserid;//点赞用户Id
	private String articleusername;//作者名
	/**
	 * Carried as an opaque String; this class gives it no meaning beyond storage.
	 */
	private String forid;

	public String getArticleid() {
		return articleid;
	}

	public String getArticleusername() {
		return articleusername;
	}

	public String getContent() {
		return content;
	}

	public String getForid() {
		return forid;
	}

	public String getHeadimageurl() {
		return headimageurl;
	}

	public int getId() {
		return id;
	}

	public String getImageurl() {
		return imageurl;
	}

	public String getNikename() {
		return nikename;
	}

	public String getPraiseid() {
		return praiseid;
	}

	public String getPraiserid() {
		return praiserid;
	}

	public long getPraisetime() {
		return praisetime;
	}

	public void setArticleid(String articleid) {
		this.articleid = articleid;
	}

	public void setArticleusername(String articleusername) {
		this.articleusername = articleusername;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setForid(String forid) {
		this.forid = forid;
	}

	public void setHeadimageurl(String headimageurl) {
		this.headimageurl = headimageurl;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public void setNikename(String nikename) {
		this.nikename = nikename;
	}

	public void setPraiseid(String praiseid) {
		this.praiseid = praiseid;
	}

	public void setPraiserid(String praiserid) {
		this.praiserid = praiserid;
	}

	public void setPraisetime(long praisetime) {
		this.praisetime = praisetime;
	}
	
	
}
