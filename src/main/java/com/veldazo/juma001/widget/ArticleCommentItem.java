/*
 * A comment row whose avatar, name, content and time views and a reply container are bound in
 * onFinishInflate. Callers fill the texts through setters, load or reset the avatar through
 * getAvatar and resetAvatar, and add reply views into getReplyContainer. Any object can be
 * attached as payload to tie the row to its data.
 */
package com.veldazo.juma001.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldazo.juma001.R;
import com.veldazo.juma001.widget.base.CircleImageView;

public class ArticleCommentItem extends LinearLayout {
    private CircleImageView avatar;
    private TextView nameText;
    private TextView contentText;
    private TextView timeText;
    private LinearLayout replyContainer;

    /**
     * Opaque caller data; this class only stores it and returns it.
     */
    private Object payload;

    public ArticleCommentItem(Context context) {
        this(context, null);
    }

    public ArticleCommentItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArticleCommentItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final CircleImageView getAvatar() {
        return avatar;
    }

    public final void setPayload(Object payload) {
        this.payload = payload;
    }

    public final void setNameText(String name) {
        this.nameText.setText(name);
    }

    /**
     * Puts back the bundled default user image, replacing whatever image an earlier call placed in
     * the avatar.
     */
    public final void resetAvatar() {
        this.avatar.setImageResource(R.drawable.img_def_user);
    }

    public final void setContentText(String content) {
        this.contentText.setText(content);
    }

    public final LinearLayout getReplyContainer() {
        return replyContainer;
    }

    public final void setTimeText(String time) {
        this.timeText.setText(time);
    }

    public final Object getPayload() {
        return payload;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        avatar = (CircleImageView) findViewById(R.id.item_articdetail_comment_avatar);
        nameText = (TextView) findViewById(R.id.item_articdetail_comment_name);
        contentText = (TextView) findViewById(R.id.item_articdetail_comment_content);
        timeText = (TextView) findViewById(R.id.item_articdetail_comment_time);
        replyContainer = (LinearLayout) findViewById(R.id.item_articdetail_comment_reply_list);
    }
}
