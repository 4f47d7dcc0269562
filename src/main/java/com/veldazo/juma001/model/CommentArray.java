/*
 * Holds an ArrayList of Comment, null until set. The accessors are named after mCommentArrayList,
 * not after the field commentList, so getter-based and field-based binding see different property
 * names.
 */
package com.veldazo.juma001.model;

import java.util.ArrayList;

public class CommentArray {
	private ArrayList<Comment> commentList;

	public ArrayList<Comment> getmCommentArrayList() {
		return commentList;
	}

	public void setmCommentArrayList(ArrayList<Comment> commentList) {
		this.commentList = commentList;
	}
}
