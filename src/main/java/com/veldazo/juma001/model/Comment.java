/*
 * Models a mutable bean whose fields cover the comment itself (commentid, commentcontent,
 * commentobserverid, commentcreatetime) and the reply data (replyid, replycontent, replycreatetime
 * and the related names). parseToComment builds a fresh Comment from a Reply, and toString gives a
 * short summary. The comment timestamp is a long while the reply timestamp is a String, so the two
 * cannot be compared without parsing.
 */
package com.veldazo.juma001.model;

/**
 * One comment or reply.
 */
public class Comment {
	/**
	 * id is an int, distinct from the String commentid and replyid; none of them is derived from
	 * another here.
	 */
	private int id;
	private String articleid;
	private String commentid;
	private String commentcontent;
	private String commentobserverid;
	private String replyername;
	private String forname;
	private String replyforname;
	private String replycontent;
	private String replycreatetime;
	private String replyobserverid;
	private String forid;
	/**
	 * type is a plain int; nothing in this class limits which values it may take.
	 */
	private int type;
	private String replyid;
	private String replyname;
	private String nikename;
	private String headimageurl;
	private long commentcreatetime;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getArticleid() {
		return articleid;
	}

	public void setArticleid(String articleid) {
		this.articleid = articleid;
	}

	public String getCommentid() {
		return commentid;
	}

	public void setCommentid(String commentid) {
		this.commentid = commentid;
	}

	public String getCommentcontent() {
		return commentcontent;
	}

	public void setCommentcontent(String commentcontent) {
		this.commentcontent = commentcontent;
	}

	public String getCommentobserverid() {
		return commentobserverid;
	}

	public void setCommentobserverid(String commentobserverid) {
		this.commentobserverid = commentobserverid;
	}

	public String getReplyername() {
		return replyername;
	}

	public void setReplyername(String replyername) {
		this.replyername = replyername;
	}

	public String getReplyforname() {
		return replyforname;
	}

	public void setReplyforname(String replyforname) {
		this.replyforname = replyforname;
	}

	public String getReplycontent() {
		return replycontent;
	}

	public void setReplycontent(String replycontent) {
		this.replycontent = replycontent;
	}

	public String getReplycreatetime() {
		return replycreatetime;
	}

	public void setReplycreatetime(String replycreatetime) {
		this.replycreatetime = replycreatetime;
	}

	public String getReplyobserverid() {
		return replyobserverid;
	}

	public void setReplyobserverid(String replyobserverid) {
		this.replyobserverid = replyobserverid;
	}

	public String getForid() {
		return forid;
	}

	public void setForid(String forid) {
		this.forid = forid;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getReplyid() {
		return replyid;
	}

	public void setReplyid(String replyid) {
		this.replyid = replyid;
	}

	public String getReplyname() {
		return replyname;
	}

	public void setReplyname(String replyname) {
		this.replyname = replyname;
	}

	public long getCommentcreatetime() {
		return commentcreatetime;
	}

	public void setCommentcreatetime(long commentcreatetime) {
		this.commentcreatetime = commentcreatetime;
	}

	public String getNikename() {
		return nikename;
	}

	public void setNikename(String nikename) {
		this.nikename = nikename;
	}

	public String getHeadimageurl() {
		return headimageurl;
	}

	public void setHeadimageurl(String headimageurl) {
		this.headimageurl = headimageurl;
	}

	public String getForname() {
		return forname;
	}

	public void setForname(String forname) {
		this.forname = forname;
	}

	/**
	 * Ignores the receiver's own fields and copies only commentid from reply, so every other field
	 * of the result keeps its default (null, 0 or 0L). A null reply throws NullPointerException.
	 */
	public Comment parseToComment(Reply reply) {
		Comment comment = new Comment();
		comment.setCommentid(reply.getCommentid());
		return comment;
	}
	/**
	 * Covers only id, type, commentid, commentcontent, commentobserverid, replyername and forname;
	 * reply content, times and the head image URL are left out.
	 */
	@Override
	public String toString() {
		return "id="+id+",type="+type+",commentid="+commentid+",commentid="+commentid+
				",commentcontent="+commentcontent+",commentobserverid="+commentobserverid+
				",replyername="+replyername+",forname="+forname;
	}
}
