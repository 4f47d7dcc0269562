/*
 * The article body block of a community detail screen. It binds its author, text, image, reply and
 * action views in onFinishInflate. It also acts as the click listener for the more button and
 * forwards those clicks to togglePraise on the hosting activity.
 */
package com.veldazo.juma001.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldazo.juma001.R;
import com.veldazo.juma001.widget.base.CircleImageView;
import com.veldazo.juma001.activity.CommunityDetailsActivity;

public class ArticleContentLayout extends LinearLayout implements
        View.OnClickListener {

    /**
     * The hosting activity, taken from the constructor's context; click handling calls into it.
     */
    private CommunityDetailsActivity activity;

    private CircleImageView avatar;
    private TextView nameText;
    private TextView timeText;
    private TextView contentText;
    private TextView extraText;

    private LinearLayout imageContainer;
    private LinearLayout replyContainer;
    private TextView replyCount;
    private RelativeLayout actionBar;
    private ImageView moreButton;

    public ArticleContentLayout(Context context) {
        this(context, null);
    }

    public ArticleContentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArticleContentLayout(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        // The cast requires this view to be created with a CommunityDetailsActivity as its
        // context; any other context throws ClassCastException when the view is constructed, not
        // later on a click.
        activity = (CommunityDetailsActivity) context;
    }

    @Override
    public void onClick(View view) {
        // Compares by identity, since this listener is registered only on moreButton.
        if (view == moreButton) {
            activity.togglePraise();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        avatar = (CircleImageView) findViewById(R.id.item_artic_detail_author_avatar);
        nameText = (TextView) findViewById(R.id.item_artic_detail_author_name);
        timeText = (TextView) findViewById(R.id.item_artic_detail_author_time);
        contentText = (TextView) findViewById(R.id.item_artic_detail_content);
        extraText = (TextView) findViewById(R.id.item_artic_detail_from);
        imageContainer = (LinearLayout) findViewById(R.id.item_artic_detail_image_list);
        replyContainer = (LinearLayout) findViewById(R.id.item_artic_detail_reply_list);
        replyCount = (TextView) findViewById(R.id.item_artic_detail_reply_count);
        actionBar = (RelativeLayout) findViewById(R.id.item_artic_detail_reply_ctn);
        moreButton = (ImageView) findViewById(R.id.item_artic_detail_more);
        moreButton.setOnClickListener(this);

    }

}
