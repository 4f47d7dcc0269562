/*
 * A reply line nested under a comment, with content and name text views bound in onFinishInflate,
 * plus an opaque payload the caller can attach and read back.
 */
package com.veldazo.juma001.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldazo.juma001.R;

public class CommentItemChild extends RelativeLayout {
    /**
     * Stored and returned only; this class never reads it.
     */
    private Object payload;

    private TextView contentText;
    private TextView nameText;

    public CommentItemChild(Context context) {
        super(context);
    }

    public CommentItemChild(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentItemChild(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final Object getPayload() {
        return payload;
    }

    /**
     * The CharSequence overload keeps styled spans; a plain String argument resolves to the String
     * overload below instead.
     */
    public final void setContentText(CharSequence content) {
        this.contentText.setText(content);
    }

    public final void setPayload(Object payload) {
        this.payload = payload;
    }

    public final void setContentText(String content) {
        this.contentText.setText(content);
    }

    public final void setNameText(String name) {
        this.nameText.setText(name);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        contentText = (TextView) findViewById(R.id.item_artic_detail_res_comment_content);
        nameText = (TextView) findViewById(R.id.item_artic_detail_res_comment_name);
    }
}
