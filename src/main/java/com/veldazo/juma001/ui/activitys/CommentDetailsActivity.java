/*
 * Takes the comment, the post author's id and the post id from the intent, shows the comment, then
 * fetches its replies. The reply box always targets either the comment or one reply.
 * setReplyTarget keeps the chosen reply id in bereplyId and updates the hint, and tapping the
 * comment or a reply line changes the target. postReply sends the text, plus bereplyId when it is
 * set, then appends the returned reply and resets the target to the comment.
 */
package com.veldazo.juma001.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.R;
import com.veldazo.juma001.bean.Comment;
import com.veldazo.juma001.bean.Reply;
import com.veldazo.juma001.config.HttpConstant;
import com.veldazo.juma001.netwrok.HttpClient;
import com.veldazo.juma001.netwrok.HttpResultHandler;
import com.veldazo.juma001.ui.base.AbstractAppCompatActivity;
import com.veldazo.juma001.utils.EmojiUtils;
import com.veldazo.juma001.utils.Utils;
import com.veldazo.juma001.widget.JumaToast;

import java.util.List;

/**
 * 评论详情页：一条评论和它的全部回复，可回复评论或其中一条回复
 */
public class CommentDetailsActivity extends AbstractAppCompatActivity {

    private Comment comment;
    private long userid;      // 帖子作者
    private long postsId;
    private String bereplyId;     // 被回复的回复，为空时回复评论本身

    private LinearLayout replyLayout;
    private EditText replyEdit;

    public void titleBack(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_details);
        attachSlide();

        Intent intent = getIntent();
        // Must be present: onCreate reads its fields right away.
        comment = (Comment) intent.getSerializableExtra("comments_content");
        // Defaults to 0 when absent, so the author flag would then show only for a commenter whose
        // id is 0.
        userid = intent.getLongExtra("comments_userid", 0);
        postsId = intent.getLongExtra("comments_id", 0);

        ((TextView) findViewById(R.id.title_center_textview)).setText(R.string.community_comment_details_title);
        replyLayout = (LinearLayout) findViewById(R.id.comments_reply_layout);
        replyEdit = (EditText) findViewById(R.id.content_edit);
        findViewById(R.id.post_comments).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postReply();
            }
        });

        TextView nameTextView = (TextView) findViewById(R.id.commenter_name_textview);
        TextView contentTextView = (TextView) findViewById(R.id.comments_content_boutique);
        nameTextView.setText(comment.getNike_name());
        // Marks the commenter when they also wrote the post.
        findViewById(R.id.commenter_flag_textview).setVisibility(comment.getUserid() == userid ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.commenter_posts_position_textview)).setText("第" + comment.getFloor() + "楼");
        contentTextView.setText(EmojiUtils.getSmiledText(this, comment.getContent(), contentTextView));
        // 点评论本身：回复评论
        contentTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReplyTarget(null, null);
            }
        });

        // Starts on the reply named in the intent, if any; with neither extra set, the target is
        // the comment itself.
        setReplyTarget(intent.getStringExtra("bereply_id"), intent.getStringExtra("replyer_name"));
        getReplys();
    }

    private void setReplyTarget(String replyId, String replyerName) {
        bereplyId = replyId;
        // Falls back to the commenter's name when no replier name is given. For example, a null
        // name yields the hint 回复 followed by the comment author's nickname.
        replyEdit.setHint(Utils.isEmpty(replyerName) ? "回复 " + comment.getNike_name() : "回复 " + replyerName);
    }

    private void getReplys() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("postsId", postsId);
        jsonObject.put("commentId", comment.getCommentid());
        HttpResultHandler httpResultHandler = new HttpResultHandler(jsonObject, true) {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                // Clears the layout before adding, so each load replaces the list rather than
                // appending to it.
                List<Reply> replys = JSON.parseArray(o.toString(), Reply.class);
                replyLayout.removeAllViews();
                for (Reply reply : replys) {
                    addReplyView(reply);
                }
            }
        };
        HttpClient.getInstance().request(HttpConstant.GET_REPLY_LIST, httpResultHandler);
    }

    private void addReplyView(final Reply reply) {
        LinearLayout item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.inflate_reply_layout, replyLayout, false);
        TextView textView = (TextView) item.findViewById(R.id.reply_content_textview);
        // Builds the coloured prefix: "name:" for a reply to the comment, and "name:@target " for
        // a reply to another reply.
        String replyerName = reply.getReplyername() + (Utils.isEmpty(reply.getBereplyname()) ? (":") : (":@" + reply.getBereplyname() + " "));
        SpannableStringBuilder builder = new SpannableStringBuilder(replyerName + reply.getReplycontent());
        // Colours only the span from 0 to the prefix length; the reply text after it keeps the
        // default colour.
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_khaki_color)),
                0, replyerName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(EmojiUtils.getSmiledText(this, builder, textView));
        // 点一条回复：回复这条回复的人
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping any reply retargets the box at that reply's author, replacing any
                // earlier target.
                setReplyTarget(reply.getReplyid(), reply.getReplyername());
            }
        });
        replyLayout.addView(item);
    }

    private void postReply() {
        String content = replyEdit.getText().toString();
        // Whitespace-only text is rejected, but the text sent is not trimmed.
        if (content.trim().isEmpty()) {
            JumaToast.showText(this, "回复内容不能为空", JumaToast.LENGTH_SHORT);
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("postsId", postsId);
        jsonObject.put("commentId", comment.getCommentid());
        jsonObject.put("content", content);
        // Left out when empty, so the request then carries no reply target.
        if (!Utils.isEmpty(bereplyId)) {
            jsonObject.put("bereplyId", bereplyId);
        }
        HttpResultHandler httpResultHandler = new HttpResultHandler(jsonObject, true) {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                // Appends the returned reply at the bottom without refetching, then clears the box
                // and points it back at the comment.
                addReplyView(JSON.parseObject(o.toString(), Reply.class));
                replyEdit.setText("");
                setReplyTarget(null, null);
                JumaToast.showText(CommentDetailsActivity.this, "回复成功", JumaToast.LENGTH_SHORT);
            }
        };
        HttpClient.getInstance().request(HttpConstant.POST_REPLY_COMMENTS, httpResultHandler);
    }
}
