/*
 * Pairs one Comment with the list of its Reply entries.
 */
package com.veldazo.juma001.bean;

import java.util.List;

/**
 * 一条评论和它的回复
 */
public class CommentAndReply {

    private Comment comment;
    /**
     * Has no initializer, so it stays null until set.
     */
    private List<Reply> replys;

    public Comment getComment() {
        return comment;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }

    public List<Reply> getReplys() {
        return replys;
    }

    public void setReplys(List<Reply> replys) {
        this.replys = replys;
    }
}
