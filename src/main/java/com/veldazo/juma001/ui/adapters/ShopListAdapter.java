/*
 * Lists the shops for one meal in a RecyclerView, with name, description and address per row. Each
 * holder finds its views once by id. Each bind sets the texts and gives the reserve button a
 * listener that opens MealShopListActivity with the meal id and the row's shop id.
 */
package com.veldazo.juma001.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldazo.juma001.R;
import com.veldazo.juma001.bean.Shop;
import com.veldazo.juma001.ui.activitys.MealShopListActivity;

import java.util.ArrayList;
import java.util.List;

public class ShopListAdapter extends RecyclerView.Adapter<ShopListAdapter.ShopListHolder> {

    /**
     * This empty list is replaced by the constructor's argument, which getItemCount and
     * onBindViewHolder read directly.
     */
    private List<Shop> shopList = new ArrayList<Shop>();
    private Context mContext;
    /**
     * Stored as a long although the constructor takes an int, so the "bigMealId" extra is put as a
     * long.
     */
    private long mealId;

    public ShopListAdapter(Context context, int mealId, List<Shop> shopList) {
        this.mContext = context;
        this.mealId = mealId;
        this.shopList = shopList;
    }

    @Override
    public void onBindViewHolder(final ShopListHolder holder, final int position) {
        final Shop shop = shopList.get(position);
        holder.shopNameTextView.setText(shop.getName());
        holder.shopDescriptionTextView.setText(shop.getDesc());
        holder.shopAddressTextView.setText(shop.getAddress());
        // Each bind replaces the listener from the holder's previous position, so the captured
        // shop always matches the row.
        holder.shopReserveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MealShopListActivity.class);
                intent.putExtra("bigMealId", mealId);
                intent.putExtra("shopId", shop.getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public ShopListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout parameters on the item's XML root are not
        // applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_listview, null);
        return new ShopListHolder(view);
    }

    @Override
    public int getItemCount() {
        return shopList.size();
    }

    class ShopListHolder extends RecyclerView.ViewHolder {

        public ImageView shopIconImageview;
        public TextView shopNameTextView;
        public TextView shopDescriptionTextView;
        public TextView shopAddressTextView;
        public Button shopReserveButton;

        /**
         * Views are looked up once per holder, so binds avoid repeated findViewById calls.
         */
        public ShopListHolder(View itemView) {
            super(itemView);
            shopIconImageview = (ImageView) itemView.findViewById(R.id.item_shop_imageview);
            shopNameTextView = (TextView) itemView.findViewById(R.id.item_shop_name_textview);
            shopDescriptionTextView = (TextView) itemView.findViewById(R.id.item_shop_description_textview);
            shopAddressTextView = (TextView) itemView.findViewById(R.id.item_shop_address_textview);
            shopReserveButton = (Button) itemView.findViewById(R.id.item_shop_reserve_btn);
        }
    }

}
