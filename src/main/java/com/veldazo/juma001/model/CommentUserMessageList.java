/*
 * Holds a String commentList next to an ArrayList of CommentUserMessage. The two are set
 * independently, and both start as null because the constructor only calls super.
 */
package com.veldazo.juma001.model;

import java.util.ArrayList;

public class CommentUserMessageList {
	private String commentList;
	
	private ArrayList<CommentUserMessage> mymessageList;

	public CommentUserMessageList() {
		super();
	}

	public String getCommentList() {
		return commentList;
	}

	public ArrayList<CommentUserMessage> getMymessageList() {
		return mymessageList;
	}

	public void setCommentList(String commentList) {
		this.commentList = commentList;
	}

	public void setMymessageList(ArrayList<CommentUserMessage> mymessageList) {
		this.mymessageList = mymessageList;
	}

}
