/*
 * Shows the user's orders in a RecyclerView with one loading footer row after them. getItemCount
 * adds one to the list size and getItemViewType marks the last position as the footer, so
 * onCreateViewHolder builds an OrderViewHolder or a FooterViewHolder, and onBindViewHolder either
 * fills an order or shows or hides the footer by canMore. OrderViewHolder.bind sets the status
 * text, time, action button, images and price from one Order, and stores the order as the row's
 * tag. onClick reads that tag and sends row, delete and action taps to the OnItemClickLitener
 * given when the holder was built. canMore and canDelete are read only while binding, so a change
 * shows only after the affected rows are bound again.
 */
package com.veldazo.juma001.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldazo.juma001.R;
import com.veldazo.juma001.bean.Order;
import com.veldazo.juma001.config.Constants;
import com.veldazo.juma001.imagecache.ImageCache;
import com.veldazo.juma001.ui.interfaces.OnItemClickLitener;
import com.veldazo.juma001.utils.DateUtils;
import com.veldazo.juma001.utils.Utils;

import java.util.Date;
import java.util.List;

/**
 * 订单列表adapter
 */
public class OrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    private boolean canMore;
    private Context  mContext;
    private List<Order> mList;
    private boolean canDelete;

    /**
     * Passed to each OrderViewHolder when it is created, so it must be set before rows are created
     * for their taps to reach it.
     */
    private OnItemClickLitener onItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    public void setCanMore(boolean canMore) {
        this.canMore = canMore;
    }

    public boolean isCanMore() {
        return canMore;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public OrderListAdapter(Context context, List<Order> list){
        mContext=context;
        mList=list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType produces only TYPE_ITEM and TYPE_FOOTER, so the null branch is not
        // reached by this adapter's own positions.
        return viewType==TYPE_ITEM
                ?new OrderViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_mine_order_list,parent,false),onItemClickLitener)
                :viewType==TYPE_FOOTER
                ?new FooterViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.loading_footer_view,parent,false))
                :null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OrderViewHolder) {
            // Order rows take positions 0 to size - 1, so the position indexes mList directly; the
            // footer position is never used as an index.
            Order order=mList.get(position);
            ((OrderViewHolder)holder).bind(order);
        } else if (holder instanceof FooterViewHolder) {
            if (canMore) {//显示底部刷新item
                ((FooterViewHolder)holder).itemView.setVisibility(View.VISIBLE);
            } else {//隐藏底部刷新item
                ((FooterViewHolder)holder).itemView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With three orders, getItemCount is 4: positions 0 to 2 are items, and position 3, where
        // 3 + 1 == 4, is the footer.
        return position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
    }


    @Override
    public int getItemCount() {
        // A null list gives a count of 1, so the only row is the footer; an empty list gives the
        // same.
        return mList==null?1:mList.size()+1;//增加了footerview
    }


    class OrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        LinearLayout  mLinearLayout;
        ImageView s_imgview;
        TextView meal_name;
        TextView meal_status;
        ImageView  shop_imgview;
        TextView  shop_name;
        TextView  amount;
        TextView  commit_time;
        Button action_btn;

        ImageView delete_imgview;
        OnItemClickLitener mOnItemClickLitener;

        public OrderViewHolder(View itemView, OnItemClickLitener onItemClickLitener) {
            super(itemView);
            mLinearLayout=(LinearLayout)itemView.findViewById(R.id.item_mine_order_list_layout);
            s_imgview=(ImageView)itemView.findViewById(R.id.item_mine_order_s_imgview);
            meal_name=(TextView)itemView.findViewById(R.id.item_mine_order_meal_name_textview);
            meal_status=(TextView)itemView.findViewById(R.id.item_mine_order_meal_status_textview);

            shop_imgview=(ImageView)itemView.findViewById(R.id.item_mine_order_list_shop_imgview);
            shop_name=(TextView)itemView.findViewById(R.id.item_mine_order_list_shop_name_textview);
            amount=(TextView)itemView.findViewById(R.id.item_mine_order_list_amount_textview);

            commit_time=(TextView)itemView.findViewById(R.id.item_mine_order_list_commit_time_textview);
            action_btn=(Button)itemView.findViewById(R.id.item_mine_order_list_action_btn);
            delete_imgview=(ImageView)itemView.findViewById(R.id.item_mine_order_list_delete_imgview);
            mOnItemClickLitener=onItemClickLitener;

            mLinearLayout.setOnClickListener(this);
            action_btn.setOnClickListener(this);
            delete_imgview.setOnClickListener(this);
        }

        public void bind(Order order){
            // The button is reset first because statuses 3 to 10 hide it; otherwise a recycled row
            // that showed such an order would keep it hidden for statuses 1 and 2. A status
            // outside the listed cases keeps the previous row's texts and colours but gets a
            // visible button.
            action_btn.setClickable(true);
            action_btn.setVisibility(View.VISIBLE);
            switch (order.status){
                case 1://待付款
                    // Statuses 1 and 3 show createTime, and all the others show finishTime; both
                    // are wrapped in Date, so they are millisecond epoch values.
                    commit_time.setText("下单时间："+ DateUtils.getTimeYMDHms(new Date(order.createTime)));
                    meal_status.setText("待付款");
                    meal_status.setTextColor(Color.parseColor("#eb5400"));
                    action_btn.setText("去付款");
                    // Status 1 gets a filled background drawn in code with corners of
                    // Utils.dip2px(3); status 2 below gets a white fill with a 1 dip stroke
                    // instead.
                    GradientDrawable gd=new GradientDrawable();
                    gd.setColor(Color.parseColor("#eb5400"));
                    gd.setCornerRadius(Utils.dip2px(3));
                    action_btn.setTextColor(Color.parseColor("#ffffff"));
                    action_btn.setBackgroundDrawable(gd);
                    action_btn.setClickable(true);
                    break;
                case 2://待消费
                    commit_time.setText("付款时间："+DateUtils.getTimeYMDHms(new Date(order.finishTime)));
                    meal_status.setText("待消费");
                    meal_status.setTextColor(Color.parseColor("#ec9602"));

                    action_btn.setText("查看券码");
                    GradientDrawable gd1=new GradientDrawable();
                    gd1.setColor(Color.parseColor("#ffffff"));
                    gd1.setCornerRadius(Utils.dip2px(3));
                    gd1.setStroke(Utils.dip2px(1), Color.parseColor("#ec9602"));
                    action_btn.setTextColor(Color.parseColor("#ec9602"));
                    action_btn.setBackgroundDrawable(gd1);
                    action_btn.setClickable(true);
                    break;
                case 3://已取消
                    commit_time.setText("下单时间："+DateUtils.getTimeYMDHms(new Date(order.createTime)));
                    meal_status.setText("已取消");
                    meal_status.setTextColor(Color.parseColor("#999999"));

                    action_btn.setText("已取消");
                    action_btn.setClickable(false);
                    action_btn.setVisibility(View.GONE);
                    break;
                case 4://退款中
                    commit_time.setText("付款时间："+DateUtils.getTimeYMDHms(new Date(order.finishTime)));
                    meal_status.setText("退款中");
                    meal_status.setTextColor(Color.parseColor("#9d6d1e"));

                    action_btn.setText("退款中");
                    action_btn.setClickable(false);
                    action_btn.setVisibility(View.GONE);
                    break;
                case 5://已退款
                    commit_time.setText("付款时间："+DateUtils.getTimeYMDHms(new Date(order.finishTime)));
                    meal_status.setText("已退款");
                    meal_status.setTextColor(Color.parseColor("#9d6d1e"));

                    action_btn.setText("已退款");
                    action_btn.setClickable(false);
                    action_btn.setVisibility(View.GONE);
                    break;
                case 6://已完成
                    commit_time.setText("付款时间："+DateUtils.getTimeYMDHms(new Date(order.finishTime)));
                    meal_status.setText("已完成");
                    meal_status.setTextColor(Color.parseColor("#884521"));
                    action_btn.setText("已完成");
                    action_btn.setClickable(false);
                    action_btn.setVisibility(View.GONE);
                    break;
                case 9://正在处理退款
                    commit_time.setText("付款时间："+DateUtils.getTimeYMDHms(new Date(order.finishTime)));
                    meal_status.setText("正在处理退款");
                    meal_status.setTextColor(Color.parseColor("#9d6d1e"));
                    action_btn.setText("退款中");
                    action_btn.setClickable(false);
                    action_btn.setVisibility(View.GONE);
                    break;
                case 10://退款失败
                    commit_time.setText("付款时间："+DateUtils.getTimeYMDHms(new Date(order.finishTime)));
                    meal_status.setText("退款失败");
                    meal_status.setTextColor(Color.parseColor("#9d6d1e"));
                    action_btn.setText("退款中");
                    action_btn.setClickable(false);
                    action_btn.setVisibility(View.GONE);
                    break;
            }

            ImageCache.getInstance().loadImage(order.mealImg,s_imgview, Constants.IMAGE_SHADE_TYPE.DEFAULT);
            meal_name.setText(order.mealName);

            // shopImg can hold several entries separated by commas, and only the first is shown:
            // "a.jpg,b.jpg" gives "a.jpg", and a string without a comma is used whole.
            String[] temp=order.shopImg.split(",");
            String shopImg=temp[0];
            ImageCache.getInstance().loadImage(shopImg,shop_imgview,Constants.IMAGE_SHADE_TYPE.DEFAULT);
            shop_name.setText(order.shopName);
            // actualAmount is divided by 100.0 before formatting, so 2590 passes 25.9 to
            // Utils.formatNumber. A value of exactly 0 skips formatting and shows "0.00".
            amount.setText("总价："+(order.actualAmount==0?"0.00":Utils.formatNumber(order.actualAmount/100.0)));

            // The delete icon follows the adapter-wide canDelete on each bind, so it is shown for
            // every row or for none.
            if(canDelete){
                delete_imgview.setVisibility(View.VISIBLE);
            }else{
                delete_imgview.setVisibility(View.GONE);
            }

            // onClick reads the order back from this tag for all three click targets, so the tag
            // must be set on every bind.
            mLinearLayout.setTag(order);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.item_mine_order_list_layout:
                    // getLayoutPosition is taken at tap time, so it follows the row's current
                    // place in the layout.
                    mOnItemClickLitener.onItemClick((Order)mLinearLayout.getTag(),getLayoutPosition());
                    break;
                case R.id.item_mine_order_list_delete_imgview:
                    mOnItemClickLitener.deleteClick((Order)mLinearLayout.getTag(),getLayoutPosition());
                    break;
                case R.id.item_mine_order_list_action_btn:
                    mOnItemClickLitener.onActionClick((Order)mLinearLayout.getTag(),getLayoutPosition());
                    break;
            }
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            // The footer has no views of its own to fill; onBindViewHolder only toggles the
            // visibility of its item view.
            super(itemView);
        }
    }

}
