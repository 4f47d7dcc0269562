/*
 * Groups one Comment with a list of further Comments; the list starts empty, so getmComments
 * returns non-null unless setmComments is given null.
 */
package com.veldazo.juma001.model;

import java.util.ArrayList;
import java.util.List;

public class CommentItem {
	private Comment mComment;
	private List<Comment> mComments=new ArrayList<Comment>();

	public Comment getmComment() {
		return mComment;
	}

	public List<Comment> getmComments() {
		return mComments;
	}

	public void setmComment(Comment mComment) {
		this.mComment = mComment;
	}

	public void setmComments(List<Comment> mComments) {
		this.mComments = mComments;
	}

}
