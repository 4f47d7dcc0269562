/*
 * Shows a user's prizes in a RecyclerView: each row is inflated from item_mine_award_list, and
 * AwardViewHolder.bind fills the image, name, description, expiry date, prize code and a status
 * label from one UserGift. The adapter keeps the same list object the caller passed in, so the
 * caller changes that list and then notifies the adapter. The list must be non-null, since
 * getItemCount and onBindViewHolder read it directly.
 */
package com.veldazo.juma001.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldazo.juma001.R;
import com.veldazo.juma001.bean.UserGift;
import com.veldazo.juma001.imagecache.ImageCache;
import com.veldazo.juma001.utils.DateUtils;

import java.util.List;

/**
 * 我的奖品列表adapter
 */
public class MineAwardListAdapter extends RecyclerView.Adapter<MineAwardListAdapter.AwardViewHolder> {

    private List<UserGift> mList;
    private Context mContext;

    public MineAwardListAdapter(Context context,List<UserGift> list) {
        mContext=context;
        mList=list;
    }

    @Override
    public AwardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating against parent without attaching it lets RecyclerView apply the row layout's
        // params and add the view itself.
        return new AwardViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mine_award_list,parent,false));
    }

    @Override
    public void onBindViewHolder(AwardViewHolder holder, int position) {
        // The position indexes the caller's list directly, so the list must not change without a
        // matching notify call.
        UserGift userGift=mList.get(position);
        holder.bind(userGift);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class AwardViewHolder extends RecyclerView.ViewHolder{

        ImageView shopImage;
        TextView  award_name;
        TextView  award_desc;
        TextView  validity;
        TextView  award_pwd;
        TextView  award_status;

        public AwardViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder and reused for every later bind of a
            // recycled row.
            shopImage=(ImageView)itemView.findViewById(R.id.item_mine_award_list_shop_imgview);
            award_name=(TextView)itemView.findViewById(R.id.item_mine_award_list_award_name_textview);
            award_desc=(TextView)itemView.findViewById(R.id.item_mine_award_list_desc_textview);
            validity=(TextView)itemView.findViewById(R.id.item_mine_award_list_valid_textview);
            award_pwd=(TextView)itemView.findViewById(R.id.item_mine_award_list_pwd_textview);
            award_status=(TextView)itemView.findViewById(R.id.item_mine_award_list_status_textview);
        }

        public void bind(UserGift userGift){

            // The image request goes through the shared ImageCache singleton on every bind, so a
            // recycled row gets the new item's picture rather than the last one.
            ImageCache.getInstance().loadImage(userGift.img,shopImage);
            award_name.setText(userGift.name);
            award_desc.setText(userGift.desc);
            // endTime is formatted by DateUtils.getTimeYMDPoint and shown after a fixed label.
            validity.setText("有效期："+ DateUtils.getTimeYMDPoint(userGift.endTime));
            award_pwd.setText("奖品码："+ userGift.code);
            // Statuses 0 and 2 show orange text, 1 and 3 the layout's light text, so a recycled
            // holder keeps no earlier colour. Any other status value leaves the previous row's text
            // in place.
            if(userGift.status==0){
                award_status.setText("未兑换");
                award_status.setTextColor(Color.parseColor("#ec9602"));
            }else if(userGift.status==1){
                award_status.setText("已兑换");
                award_status.setTextColor(mContext.getResources().getColor(R.color.text_color_light));
            }else if(userGift.status==2){
                award_status.setText("未到兑换时间");
                award_status.setTextColor(Color.parseColor("#ec9602"));
            }else if(userGift.status==3){
                award_status.setText("已过期");
                award_status.setTextColor(mContext.getResources().getColor(R.color.text_color_light));
            }
        }
    }
}
