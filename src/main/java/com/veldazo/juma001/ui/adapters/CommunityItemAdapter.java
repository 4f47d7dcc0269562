/*
 * Shows a list of community posts in a RecyclerView and opens a post's detail screen when a row is
 * tapped. onCreateViewHolder inflates a row, and its holder binds the row views through
 * ButterKnife. onBindViewHolder copies one Community into those views and stores it on the holder.
 * The holder's click listener reads that stored Community to build the Intent. getItemCount and
 * onBindViewHolder share the list reference, and a null list yields no rows.
 */
package com.veldazo.juma001.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldazo.juma001.R;
import com.veldazo.juma001.bean.base.Community;
import com.veldazo.juma001.config.Constants;
import com.veldazo.juma001.imagecache.ImageCache;
import com.veldazo.juma001.ui.activitys.PostsDetailsActivity;
import com.veldazo.juma001.utils.EmojiUtils;

import java.util.List;

public class CommunityItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<Community> communities;

    public CommunityItemAdapter(Context context, List<Community> communities) {
        this.mContext = context;
        this.communities = communities;
    }

    /**
     * Only swaps the list reference; the RecyclerView shows the new rows once one of the adapter's
     * notify methods is called.
     */
    public void setCommunities(List<Community> communities) {
        this.communities = communities;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_community_list,parent,false);
        return new CommunityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder parent, final int position) {
        // Returns without touching the holder when there is no data, a case getItemCount already
        // reports as zero rows.
        if (communities == null || communities.size() <= 0) {
            return;
        }
        Community community = communities.get(position);
        CommunityViewHolder holder = (CommunityViewHolder) parent;
        holder.name.setText(community.getNike_name());
        holder.title.setText(EmojiUtils.getSmiledText(mContext,community.getTitle(),holder.title));
        holder.subtitle.setText(EmojiUtils.getSmiledText(mContext,community.getContent(),holder.subtitle));

        // Only a recommend value of 1 shows the essence badge and any other value hides it, so a
        // recycled row never keeps a stale badge.
        holder.essence.setVisibility(community.getRecommend() == 1 ? View.VISIBLE : View.GONE);

        // Image URLs arrive as one comma-separated string. For "a.jpg,b.jpg" bound at position 3,
        // "a.jpg?3" is loaded and photoNum shows 2. An empty string splits into one empty element,
        // which hides the image block.
        String photoUrl = community.getImg_url_antetype().split(",")[0];
        if (photoUrl.isEmpty()) {
            holder.imageView.setVisibility(View.GONE);
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            ImageCache.getInstance().loadImage(photoUrl+"?"+position,holder.photo,
                    null, false, Constants.IMAGE_SHADE_TYPE.SCREEN_WIDTH_HEIGHT_3_4,null);
        }
        holder.photoNum.setText(community.getImg_url_antetype().split(",").length+"");


        // The avatar uses the first comma-separated compressed URL with circular shading. When
        // that entry is empty, it falls back to the bundled default head drawable.
        String headImg = community.getHead_img_compress().split(",")[0];
        if (headImg != null && !headImg.isEmpty()) {
            ImageCache.getInstance().loadImage(headImg, holder.headImage, true, Constants.IMAGE_SHADE_TYPE.CICRLE);
        } else {
            ImageCache.getInstance().loadImage(R.drawable.head_default, holder.headImage,Constants.IMAGE_SHADE_TYPE.CICRLE);
        }
        holder.level.setText(community.getGrade()+"");
        holder.replyNum.setText(community.getReplyNum()+"");
        holder.addressTime.setText(community.getAddressTimeDesc());
        // Kept on the holder so a later tap opens the details of the post bound here, not the one
        // the row showed before it was recycled.
        holder.community = community;
    }

    @Override
    public int getItemCount() {
        return communities == null ? 0 : communities.size();
    }

    class CommunityViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.essence)
        ImageView essence;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.subtitle)
        TextView subtitle;
        @Bind(R.id.photo)
        ImageView photo;
        @Bind(R.id.photo_num)
        TextView photoNum;
        @Bind(R.id.head)
        ImageView headImage;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.address_time)
        TextView addressTime;
        @Bind(R.id.reply_num)
        TextView replyNum;
        @Bind(R.id.level)
        TextView level;
        @Bind(R.id.image_view)
        View imageView;

        Community community;

        public CommunityViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this,itemView);
            
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mContext must be an Activity, because the cast throws otherwise. The
                    // Community passed along is the one most recently stored by onBindViewHolder.
                    Intent intent = new Intent((Activity) mContext,PostsDetailsActivity.class);
                    intent.putExtra("community",community);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
