package com.veldazo.juma001.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One Comment together with a list of Comments. mComments starts empty, so it is non-null unless
 * setmComments is passed null.
 */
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
