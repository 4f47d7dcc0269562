/*
 * Mutable record of one reply, linking it by String ids to a comment, an article and a target
 * user. It stores the reply text, a creation Date, an availability flag and an int type. Getters
 * and setters pass values straight through. Primitive ints default to 0, which for type is one of
 * the two values its comment lists.
 */
package com.veldazo.juma001.model;

import java.util.Date;

/**
 * 回复实体
 */
public class Reply {
	private int id;

	private String commentid;// 对哪条评论，用commentid.id识别
	private String replyname;// 回复之人
	private String replyid;
	private String replycontent;// 回复内容
	private String forid;// 回复某人
	/**
	 * Stored independently of replycontent; nothing here copies or derives one from the other.
	 */
	private String replyforcontent;
	private String articleid;// 属于某篇帖子的回复
	private String replyobserverid;
	/**
	 * A java.util.Date is mutable and stored by reference. A caller that changes the object passed
	 * to the setter, or the one returned by the getter, changes this reply's timestamp too.
	 */
	private Date replycreatetime;
	/**
	 * An int with no defined values in this class; it is 0 until set.
	 */
	private int availableflag;
	private int type;// 家宴0,票据1

	public String getArticleid() {
		return articleid;
	}

	public int getAvailableflag() {
		return availableflag;
	}

	public String getCommentid() {
		return commentid;
	}

	public String getForid() {
		return forid;
	}

	public int getId() {
		return id;
	}

	public String getReplycontent() {
		return replycontent;
	}

	public Date getReplycreatetime() {
		return replycreatetime;
	}

	public String getReplyforcontent() {
		return replyforcontent;
	}

	public String getReplyid() {
		return replyid;
	}

	public String getReplyname() {
		return replyname;
	}

	public String getReplyobserverid() {
		return replyobserverid;
	}

	public int getType() {
		return type;
	}

	public void setArticleid(String articleid) {
		this.articleid = articleid;
	}

	public void setAvailableflag(int availableflag) {
		this.availableflag = availableflag;
	}

	public void setCommentid(String commentid) {
		this.commentid = commentid;
	}

	public void setForid(String forid) {
		this.forid = forid;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setReplycontent(String replycontent) {
		this.replycontent = replycontent;
	}

	public void setReplycreatetime(Date replycreatetime) {
		this.replycreatetime = replycreatetime;
	}

	public void setReplyforcontent(String replyforcontent) {
		this.replyforcontent = replyforcontent;
	}

	public void setReplyid(String replyid) {
		this.replyid = replyid;
	}

	public void setReplyname(String replyname) {
		this.replyname = replyname;
	}

	public void setReplyobserverid(String replyobserverid) {
		this.replyobserverid = replyobserverid;
	}

	/**
	 * Accepts any int; nothing restricts it to the two values noted on the field.
	 */
	public void setType(int type) {
		this.type = type;
	}
}
