/*
 * Gathers shared String constants so callers spell each key once. Several names hold the same
 * text: FORID, REPLY_FORID and COMMENT_FORID are interchangeable, as are TYPE and REPLY_TYPE, and
 * COMMENTCONTENT and COMMENT_CONTENT.
 */
package com.veldazo.juma001.model;

/**
 * Request parameter keys for posting comments and replies.
 */
public class AddComment {
	/**
	 * Unlike the rest, TAG is a per-instance, non-final field, so each instance carries its own
	 * copy that callers can reassign.
	 */
	public String TAG="AddComment";
	public static final String ARTICLEID="articleid";
	public static final String COMMENTCONTENT="commentcontent";
	public static final String COMMENTIDFATHER="commentidfather";
	public static final String REPLAYCOMMENTID="replaycommentid";
	public static final String REPLAYFORCOMMENTID="replayforcommentid";
	public static final String OBSERVERID="observerid";
	public static final String FORID="forid";
	public static final String TYPE="type";
	public static final String REPLY_CONTENT="replycontent";
	public static final String REPLY_OBSERVERID="replyobserverid";
	public static final String REPLY_REPLYNAME="replyname";
	public static final String REPLY_REPLYID="replyid";
	public static final String REPLY_FORNAME="replyforname";
	public static final String ARTICLEID_PAGEINDEX="pageindex";
	public static final String REPLY_FORID="forid";
	public static final String REPLY_COMMENTID="commentid";
	/**
	 * TYPE2 and TYPE_2 are the text and int forms of the same value 2, so a string parameter and
	 * an int field can be matched without parsing; TYPE1 and TYPE_1 pair the same way for 1.
	 */
	public static final String TYPE2="2";
	public static final int TYPE_2=2;
	public static final String TYPE1="1";
	public static final int TYPE_1=1;
	public static final String REPLY_TYPE="type";
	public static final String COMMENT_FORID="forid";
	public static final String COMMENT_OBSERVERID="commentobserverid";
	public static final String COMMENT_CONTENT="commentcontent";
	public static final String COMMENT_NIKENAME="nikename";
	public static final String REPLY_FORCONTENT="replyforcontent";
	
}
