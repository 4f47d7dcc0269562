/*
 * Shows shops in a RecyclerView, each row with name, address and a distance from the user computed
 * by LocationManager. Binding stores the Shop in its holder. The holder's click handlers use it
 * either to dial the shop's number, or to close the list and request that shop's meal detail
 * through Facade notifications.
 */
package com.veldazo.juma001.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldazo.juma001.R;
import com.veldazo.juma001.bean.LocationManager;
import com.veldazo.juma001.bean.Shop;
import com.veldazo.juma001.config.MsgConstants;
import com.veldazo.juma001.notification.patterns.Facade;
import com.veldazo.juma001.ui.base.ActivityManager;

import java.text.DecimalFormat;
import java.util.List;

public class ShopAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<Shop> shopList ;
    public ShopAdapter(Context context ,List<Shop> list){
        this.mContext = context;
        this.shopList = list;
    }

    /**
     * Swaps the list without notifying the RecyclerView, so rows change only after the adapter is
     * refreshed.
     */
    public void setShopList(List<Shop> shopList) {
        this.shopList = shopList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShopViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shop, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // With a null or empty list nothing is bound. getItemCount then reports 0, so no row is
        // requested.
        if (shopList != null && shopList.size() > 0) {
            final Shop shop = shopList.get(position);
            ShopViewHolder shopViewHolder = (ShopViewHolder) holder;
            shopViewHolder.name.setText(shop.getName());
            shopViewHolder.address.setText(shop.getAddress());
            double distance = LocationManager.getInstance().getUserDistance(shop.getLongitude(), shop.getLatitude());
            DecimalFormat fnum = new DecimalFormat("##0.00");
            // Values of 1000 or more are shown in kilometres and the rest in metres, both with two
            // decimals. For example, 1534 gives "1.53千米" and 850.5 gives "850.50米".
            if (distance >= 1000) {
                String dd = fnum.format(distance / 1000);
                shopViewHolder.distance.setText(dd + "千米");
            } else {
                String dd = fnum.format(distance);
                shopViewHolder.distance.setText(dd + "米");
            }
            // Kept so the click handlers know which shop the recycled row now shows.
            shopViewHolder.shop = shop;
        }
    }

    @Override
    public int getItemCount() {
        return shopList == null ? 0 : shopList.size();
    }

    class ShopViewHolder extends RecyclerView.ViewHolder {

        Shop shop ;

        public ShopViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        @Bind(R.id.name)
        TextView name ;

        @Bind(R.id.address)
        TextView address ;

        @Bind(R.id.distance)
        TextView distance;

        @OnClick(R.id.phone)
        void onClickPhone() {
            if (shop != null) {
                // ACTION_CALL dials straight away rather than opening the dialer. It is started
                // from whichever activity ActivityManager reports as on top.
                Intent intent = new Intent(Intent.ACTION_CALL);
                String tel = "tel:" + shop.getTel();
                intent.setData(Uri.parse(tel));
                ActivityManager.getTopActivity().startActivity(intent);
            }
        }

        @OnClick(R.id.root_view)
        void onClickItem(){
            // The list-close notification goes out first, then the request carrying this shop's
            // id.
            Facade.getInstance().sendNotification(MsgConstants.SHOP_LIST_CLOSE);
            Facade.getInstance().sendNotification(MsgConstants.MEAL_DETAIL_OTHER_SHOP, shop.getId());
        }

    }
}
