package com.veldazo.juma001.model;

import java.util.ArrayList;

public class CommentArray {
	private ArrayList<Comment> commentList;

	/**
	 * Returns the stored list itself, so changes the caller makes show up in this object. It is
	 * null until set.
	 */
	public ArrayList<Comment> getmCommentArrayList() {
		return commentList;
	}

	public void setmCommentArrayList(ArrayList<Comment> commentList) {
		this.commentList = commentList;
	}
}
