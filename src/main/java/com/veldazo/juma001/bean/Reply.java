/*
 * A reply with its id, the replier's name, the name being replied to, and the content, all held as
 * strings.
 */
package com.veldazo.juma001.bean;

/**
 * 评论的回复；bereplyname 为空表示回复的是评论本身
 */
public class Reply {

    /**
     * Unlike the long ids in Comment, this id is a String.
     */
    private String replyid;
    private String replyername;
    /**
     * An empty or null value marks a reply to the comment itself, so check for both.
     */
    private String bereplyname;
    private String replycontent;

    public String getReplyid() {
        return replyid;
    }

    public void setReplyid(String replyid) {
        this.replyid = replyid;
    }

    public String getReplyername() {
        return replyername;
    }

    public void setReplyername(String replyername) {
        this.replyername = replyername;
    }

    public String getBereplyname() {
        return bereplyname;
    }

    public void setBereplyname(String bereplyname) {
        this.bereplyname = bereplyname;
    }

    public String getReplycontent() {
        return replycontent;
    }

    public void setReplycontent(String replycontent) {
        this.replycontent = replycontent;
    }
}
