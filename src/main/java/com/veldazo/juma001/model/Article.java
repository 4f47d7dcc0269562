/*
 * Carries one article's data as a mutable, serializable bean, together with request parameter keys
 * and the REQUEST_OBJECT key. Praise, watcher and comment counts are kept as Strings, so callers
 * must parse them before doing arithmetic, while createtime is a long and isTop and availableflag
 * are ints. No setter validates its input, so any field may be null or hold any value.
 */
package com.veldazo.juma001.model;

import java.io.Serializable;

public class Article implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized articles readable across builds while the field
	 * layout stays compatible; changing it makes previously serialized instances fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 484334360707101721L;

	/**
	 * id is an int while articleid is a separate String; nothing here links them, so both must be
	 * set on their own.
	 */
	private int id;
	private String articleid;
	private int type;
	private String title;
	private String content;
	private String imageurl;
	private String articleflag;
	// 点赞数
	private String praisenum;
	// 浏览数量
	private String watchernum;
	// 发文者是谁 用户ID
	private String authorid;
	// 创建时间
	private long createtime;
	// 头像
	private String headimageurl;
	// 昵称
	private String nikename;
	// 网页地址
	private String weburl;
	// 被评论的数量
	private String commentnum;
	// 是否有效
	private int availableflag;
	// 是否置顶
	private int isTop;
	// 当前用户的点赞ID，未点赞时为null
	private String praiseid;
	
	/**
	 * getIsTop and setIsTop follow JavaBeans naming, so reflective binders see a property named
	 * isTop.
	 */
	public int getIsTop() {
		return isTop;
	}

	public void setIsTop(int isTop) {
		this.isTop = isTop;
	}

	public int getAvailableflag() {
		return availableflag;
	}

	public void setAvailableflag(int availableflag) {
		this.availableflag = availableflag;
	}


	public String getCommentnum() {
		return commentnum;
	}

	public void setCommentnum(String commentnum) {
		this.commentnum = commentnum;
	}

	public String getArticleid() {
		return articleid;
	}

	public void setArticleid(String articleid) {
		this.articleid = articleid;
	}

	public String getArticleflag() {
		return articleflag;
	}

	public void setArticleflag(String articleflag) {
		this.articleflag = articleflag;
	}

	public String getPraisenum() {
		return praisenum;
	}

	public void setPraisenum(String praisenum) {
		this.praisenum = praisenum;
	}

	public String getWatchernum() {
		return watchernum;
	}

	public void setWatchernum(String watchernum) {
		this.watchernum = watchernum;
	}

	public String getAuthorid() {
		return authorid;
	}

	public void setAuthorid(String authorid) {
		this.authorid = authorid;
	}

	public long getCreatetime() {
		return createtime;
	}

	public void setCreatetime(long createtime) {
		this.createtime = createtime;
	}

	public String getHeadimageurl() {
		return headimageurl;
	}

	public void setHeadimageurl(String headimageurl) {
		this.headimageurl = headimageurl;
	}

	public String getNikename() {
		return nikename;
	}

	public void setNikename(String nikename) {
		this.nikename = nikename;
	}

	public String getWeburl() {
		return weburl;
	}

	public void setWeburl(String weburl) {
		this.weburl = weburl;
	}

	/**
	 * These keys are static, so they belong to the class and are never written out when an article
	 * is serialized.
	 */
	public static final String REQUEST_PARAM_AUTHORID = "authorid";
	public static final String REQUEST_PARAM_TITLE = "title";
	public static final String REQUEST_PARAM_CONTENT = "content";
	public static final String REQUEST_PARAM_IMAGE = "image";
	public static final String REQUEST_PARAM_TYPE = "type";
	/**
	 * REQUEST_PARAM_TYPE_VALUE2 is the text "2" paired by name with REQUEST_PARAM_TYPE, while the
	 * instance type field is an int, so sending it as a parameter needs a conversion.
	 */
	public static final String REQUEST_PARAM_TYPE_VALUE2 = "2";
	public static final String REQUEST_OBJECT = "article_object";

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}



	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public String getPraiseid() {
		return praiseid;
	}

	public void setPraiseid(String praiseid) {
		this.praiseid = praiseid;
	}

}
