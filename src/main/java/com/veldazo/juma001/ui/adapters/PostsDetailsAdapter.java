/*
 * Feeds a RecyclerView that shows one header row followed by one row per CommentAndReply in mList.
 * Position 0 is always the header, and each later position p shows mList entry p-1, which is why
 * getItemCount adds one. Header binding hands the header's root layout to the
 * PostsDetailsHeaderListener so the host fills it, and shows the reply-all strip only when the
 * list is non-empty. Comment rows show the commenter, a floor label, a like count that sends a
 * praise request when tapped, and at most two replies. Several taps on a row open
 * CommentDetailsActivity. Binding and the click handlers read userid and communityid, so those
 * should be set before rows appear.
 */
package com.veldazo.juma001.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.R;
import com.veldazo.juma001.bean.Comment;
import com.veldazo.juma001.bean.CommentAndReply;
import com.veldazo.juma001.bean.Reply;
import com.veldazo.juma001.config.Constants;
import com.veldazo.juma001.config.HttpConstant;
import com.veldazo.juma001.imagecache.ImageCache;
import com.veldazo.juma001.netwrok.HttpClient;
import com.veldazo.juma001.netwrok.HttpResultHandler;
import com.veldazo.juma001.ui.activitys.CommentDetailsActivity;
import com.veldazo.juma001.utils.DateUtils;
import com.veldazo.juma001.utils.EmojiUtils;
import com.veldazo.juma001.utils.Utils;
import com.veldazo.juma001.widget.base.CircleImageView;

import java.util.List;

/**
 * @Description 论坛详情适配器
 */
public class PostsDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mLayoutInflater;
    /**
     * Held by reference exactly as the caller passed it, so changes made by the caller show up
     * after a notify call. May be null; getItemCount handles that case.
     */
    private List<CommentAndReply> mList;
    private Context mContext;
    /**
     * Compared with each comment's author id to decide whether to show the flag view, and sent to
     * CommentDetailsActivity as comments_userid. It is 0 until setUserid is called.
     */
    private long userid;
    /**
     * Sent as postsId in praise requests and as the comments_id extra when opening comment
     * details.
     */
    private long communityid;
    /**
     * Called on every header bind with the header's root layout; the constructor stores it without
     * a null check.
     */
    private PostsDetailsHeaderListener mPostsDetailsHeaderListener;

    private boolean canMore;

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public void setCommunityid(long communityid) {
        this.communityid = communityid;
    }

    public void setCanMore(boolean canMore) {
        this.canMore = canMore;
    }

    public boolean isCanMore() {
        return canMore;
    }

    /**
     * View type codes: getItemViewType returns them and onCreateViewHolder branches on them.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public interface PostsDetailsHeaderListener {
        public void postsDetailsHeaderShow(LinearLayout headerRl);
    }

    /**
     * The list may be null, in which case only the header row is shown.
     */
    public PostsDetailsAdapter(Context mContext, List<CommentAndReply> mList, PostsDetailsHeaderListener postsDetailsHeaderListener) {
        this.mContext = mContext;
        this.mList = mList;
        mLayoutInflater = LayoutInflater.from(mContext);
        mPostsDetailsHeaderListener = postsDetailsHeaderListener;
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches item views itself. The final
     * null return is reached only for a type other than the two constants, which getItemViewType
     * never produces.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(mLayoutInflater.inflate(R.layout.header_community_detail, parent, false));
        } else if (viewType == TYPE_ITEM) {
            return new CommentsViewHolder(mLayoutInflater.inflate(R.layout.item_comments_boutique, parent, false));
        }
        return null;
    }

    /**
     * Branches on the holder's class rather than on position. Every view is reset on each bind
     * because recycled holders keep whatever state the previous row left.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof PostsDetailsAdapter.CommentsViewHolder) {
            // Subtracts one because the header occupies position 0, so position 1 shows mList
            // entry 0.
            CommentAndReply commentAndReply = mList.get(position - 1);
            final Comment comment = commentAndReply.getComment();
            final List<Reply> replyList = commentAndReply.getReplys();
            ((CommentsViewHolder) holder).headImg.setBorderWidth(6);
            ((CommentsViewHolder) holder).headImg.setBorderColorResource(R.color.main_bg3);
            // Uses only the first comma-separated URL; for example, "a.jpg,b.jpg" yields "a.jpg".
            // An empty result falls back to the default head drawable.
            String headImageUrl = comment.getHead_img_compress().split(",")[0];
            if (Utils.isEmpty(headImageUrl)) {
                ImageCache.getInstance().loadImage(R.drawable.head_default, ((CommentsViewHolder) holder).headImg, Constants.IMAGE_SHADE_TYPE.CICRLE);
            } else {
                ImageCache.getInstance().loadImage(headImageUrl, ((CommentsViewHolder) holder).headImg, Constants.IMAGE_SHADE_TYPE.CICRLE);
            }
            ((CommentsViewHolder) holder).nameTextView.setText(comment.getNike_name());
            // A gender value of 1 selects the male icon and background. Any other value, including
            // 0, gets the female style.
            if (comment.getGender() == 1) {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.male_small);
                // setCompoundDrawables draws with the drawable's own bounds, so without setBounds
                // the icon would have zero size and not appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                ((CommentsViewHolder) holder).ageTextView.setCompoundDrawables(drawable, null, null,
                        null);
                ((CommentsViewHolder) holder).ageTextView.setBackgroundDrawable(mContext.getResources().getDrawable(
                        R.drawable.shape_male_color));
            } else {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.female_small);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                ((CommentsViewHolder) holder).ageTextView.setCompoundDrawables(drawable, null, null,
                        null);
                ((CommentsViewHolder) holder).ageTextView.setBackgroundDrawable(mContext.getResources().getDrawable(
                        R.drawable.shape_female_color));
            }

            ((CommentsViewHolder) holder).ageTextView.setText(comment.getAge() + "");
            Log.d("hsj", "comment.getUserid()=====" + comment.getUserid() + "    " + position);
            // Shows the flag only on comments written by userid. Both branches set the visibility
            // so a recycled row never keeps another row's flag.
            if (comment.getUserid() == userid) {
                ((CommentsViewHolder) holder).flagTextView.setVisibility(View.VISIBLE);
            } else {
                ((CommentsViewHolder) holder).flagTextView.setVisibility(View.GONE);
            }

            ((CommentsViewHolder) holder).timeTextView.setText(DateUtils.getTime(mContext, comment.getCreate_time()));
            ((CommentsViewHolder) holder).contentTextView.setText(EmojiUtils.getSmiledText(mContext,
                    comment.getContent(), ((CommentsViewHolder) holder).contentTextView));

            ((CommentsViewHolder) holder).positionTextView.setText("第" + comment.getFloor() + "楼");

            // An is_praise value of 0 means not yet liked and gives the grey unlike icon. Any
            // other value gets the like icon in the main color.
            if (comment.getIs_praise() == 0) {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.unlike);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                ((CommentsViewHolder) holder).praiseNumTextView.setCompoundDrawables(drawable, null, null,
                        null);
                ((CommentsViewHolder) holder).praiseNumTextView.setTextColor(mContext.getResources().getColor(
                        R.color.text_color_light3));

            } else {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.like);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                ((CommentsViewHolder) holder).praiseNumTextView.setCompoundDrawables(drawable, null, null,
                        null);
                ((CommentsViewHolder) holder).praiseNumTextView.setTextColor(mContext.getResources().getColor(
                        R.color.main_color));
            }
            ((CommentsViewHolder) holder).praiseNumTextView.setText(comment.getPraise_num() + "");

            ((CommentsViewHolder) holder).praiseNumTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request is sent only while the comment is unliked, so tapping an already
                    // liked count does nothing.
                    if (comment.getIs_praise() == 0) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("postsId", communityid);
                        jsonObject.put("commentId", comment.getCommentid());
                        // The JSON object built above becomes the request body. onSuccess updates
                        // the captured holder's count view directly instead of rebinding the row.
                        HttpResultHandler httpResultHandler = new HttpResultHandler(jsonObject, true) {
                            @Override
                            public void onSuccess(Object result) {
                                super.onSuccess(result);
                                Drawable drawable = mContext.getResources().getDrawable(R.drawable.like);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                                        drawable.getMinimumHeight());
                                ((CommentsViewHolder) holder).praiseNumTextView.setCompoundDrawables(drawable, null, null,
                                        null);
                                ((CommentsViewHolder) holder).praiseNumTextView.setTextColor(mContext.getResources().getColor(
                                        R.color.main_color));
                                // The count rises locally by one instead of being read from the
                                // result, so 4 becomes 5.
                                comment.setPraise_num(comment.getPraise_num() + 1);
                                ((CommentsViewHolder) holder).praiseNumTextView.setText(comment.getPraise_num() + "");
                                // Updating the shared Comment object keeps a rebind of this row in
                                // the liked state with the new count and blocks a second request.
                                comment.setIs_praise(1);
                            }
                        };
                        // Sends the praise request to the POST_PRAISE endpoint with the handler
                        // above.
                        HttpClient.getInstance().request(HttpConstant.POST_PRAISE, httpResultHandler);
                    }


                }
            });
            ((CommentsViewHolder) holder).bottomLine.setVisibility(View.VISIBLE);
            ((CommentsViewHolder) holder).personalInfoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CommentDetailsActivity.class);
                    // Passing the Comment object as an extra requires Comment to be Serializable
                    // or Parcelable.
                    intent.putExtra("comments_content", comment);
                    intent.putExtra("comments_userid", userid);
                    intent.putExtra("comments_id", communityid);
                    mContext.startActivity(intent);
                }
            });
            ((CommentsViewHolder) holder).contentTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CommentDetailsActivity.class);
                    intent.putExtra("comments_content", comment);
                    intent.putExtra("comments_userid", userid);
                    intent.putExtra("comments_id", communityid);
                    mContext.startActivity(intent);
                }
            });
            // 查看更多
            ((CommentsViewHolder) holder).moreTipsTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CommentDetailsActivity.class);
                    intent.putExtra("comments_content", comment);
                    intent.putExtra("comments_userid", userid);
                    intent.putExtra("comments_id", communityid);
                    mContext.startActivity(intent);
                }
            });
            // 初始化回复内容
            ((CommentsViewHolder) holder).replyListLayout.removeAllViews();
            // 显示评论的回复，最多两条
            if (replyList != null && replyList.size() > 0) {
                ((CommentsViewHolder) holder).replyLinearLayout.setVisibility(View.VISIBLE);
                ((CommentsViewHolder) holder).replyListLayout.removeAllViews();
                // The loop breaks after index 1, so at most two replies are added. With five
                // replies, entries 0 and 1 are shown and the more-tips link appears.
                for (int i = 0; i < replyList.size(); i++) {
                    final Reply reply = replyList.get(i);
                    // Inflated with a null parent, so layout parameters from the reply layout's
                    // root are not applied when the view is added.
                    LinearLayout replyLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(
                            R.layout.inflate_reply_layout, null);
                    TextView replyContentTV = (TextView) replyLayout.findViewById(R.id.reply_content_textview);
                    // Builds the prefix "name:" when there is no replied-to name, and
                    // "name:@target " otherwise. For example, replyer A answering B with "hi"
                    // gives "A:@B hi", and the span covers "A:@B ".
                    String replyerName = reply.getReplyername() + (Utils.isEmpty(reply.getBereplyname()) ? (":") : (":@" + reply.getBereplyname() + " "));
                    String replyContent = reply.getReplycontent();
                    SpannableStringBuilder builder = new SpannableStringBuilder(replyerName + replyContent);
                    ReplierNameSpan spanClick = new ReplierNameSpan();
                    // The span covers only the prefix; SPAN_EXCLUSIVE_EXCLUSIVE keeps text
                    // inserted at either edge from joining it.
                    builder.setSpan(spanClick, 0, replyerName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    replyContentTV.setText(EmojiUtils.getSmiledText(mContext,
                            builder, replyContentTV));
                    // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
                    replyContentTV.setMovementMethod(LinkMovementMethod.getInstance());
                    // Tapping a reply also adds the reply's id and its replyer's name, on top of
                    // the three extras used by the other taps.
                    replyContentTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, CommentDetailsActivity.class);
                            intent.putExtra("comments_content", comment);
                            intent.putExtra("comments_userid", userid);
                            intent.putExtra("comments_id", communityid);
                            intent.putExtra("bereply_id", reply.getReplyid());
                            intent.putExtra("replyer_name", reply.getReplyername());
                            mContext.startActivity(intent);
                        }
                    });
                    ((CommentsViewHolder) holder).replyListLayout.addView(replyLayout);
                    if (i == 1) {
                        break;
                    }
                }
                // The more-tips link appears only when there are more replies than the two shown.
                if (replyList.size() > 2) {
                    ((CommentsViewHolder) holder).moreTipsTextView.setVisibility(View.VISIBLE);
                } else {
                    ((CommentsViewHolder) holder).moreTipsTextView.setVisibility(View.GONE);
                }
            } else {
                ((CommentsViewHolder) holder).replyLinearLayout.setVisibility(View.GONE);
            }
        } else if (holder instanceof HeaderViewHolder) {
            // The listener is called on every header bind, so the host refills the header each
            // time it is bound.
            mPostsDetailsHeaderListener.postsDetailsHeaderShow(((HeaderViewHolder) holder).headerRootView);
            // The reply-all strip is found inside the header root and shown only when there is at
            // least one comment.
            LinearLayout replyAllLinearLayout = (LinearLayout) ((HeaderViewHolder) holder).headerRootView.findViewById(R.id.reply_all_layout);
            if (mList != null && mList.size() > 0) {
                replyAllLinearLayout.setVisibility(View.VISIBLE);
            } else {
                replyAllLinearLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holds the header's root layout, which ButterKnife fills in the constructor.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.community_detail_header_rootview)
        LinearLayout headerRootView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }

    /**
     * Holds every view a comment row needs. ButterKnife.bind in the constructor fills all fields,
     * so onBindViewHolder can use them directly.
     */
    class CommentsViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.commenter_head_imgview)
        CircleImageView headImg;
        @Bind(R.id.commenter_name_textview)
        TextView nameTextView;
        @Bind(R.id.commenter_age_textview)
        TextView ageTextView;
        @Bind(R.id.commenter_flag_textview)
        TextView flagTextView;
        @Bind(R.id.commenter_posts_position_textview)
        TextView positionTextView;
        @Bind(R.id.commenter_posts_time_textview)
        TextView timeTextView;
        @Bind(R.id.comments_content_boutique)
        TextView contentTextView;
        @Bind(R.id.comments_praise_num_textview)
        TextView praiseNumTextView;
        @Bind(R.id.comments_reply)
        LinearLayout replyLinearLayout;
        @Bind(R.id.more_tips_textview)
        TextView moreTipsTextView;
        @Bind(R.id.comments_reply_layout)
        LinearLayout replyListLayout;
        @Bind(R.id.bottom_line)
        View bottomLine;
        @Bind(R.id.commenter_personal_info_layout)
        RelativeLayout personalInfoLayout;

        public CommentsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }

    /**
     * Only position 0 is the header; every other position is a comment row.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // A null list gives a count of 1, the header alone; a list of three entries gives 4.
        return mList == null ? 1 : mList.size() + 1;
    }

    /**
     * Styles the replyer-name prefix of a reply and handles taps on it.
     */
    private class ReplierNameSpan extends ClickableSpan {
        public ReplierNameSpan() {

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super applies the default link color and underline first, and the lines below then
            // override both.
            super.updateDrawState(ds);
            ds.setColor(mContext.getResources().getColor(R.color.text_khaki_color));            //设置文本颜色
            ds.setUnderlineText(false);      //去掉下划线
            ds.clearShadowLayer();           //清除阴影
        }


        /**
         * Only clears the TextView's highlight color on tap; the span starts no navigation itself.
         */
        @Override
        public void onClick(View view) {
            //对TextView 里面单独子字符串设置不同样式和监听，要这里设置高亮，不然点击会出现蓝色背景
            if (view instanceof TextView) {
                ((TextView) view).setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));
            }
        }
    }
}
