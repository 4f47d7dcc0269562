/*
 * Lists IntegralExchange records. Each row shows the goods name, code, image, start time and a
 * state badge chosen by getIsGift. As in the detail adapter, the list is held as passed and the
 * setter replaces it without any notify call, so the owner must refresh the RecyclerView itself.
 */
package com.veldazo.juma001.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldazo.juma001.R;
import com.veldazo.juma001.bean.base.IntegralExchange;
import com.veldazo.juma001.config.Constants;
import com.veldazo.juma001.imagecache.ImageCache;

import java.text.SimpleDateFormat;
import java.util.List;

public class IntegralRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<IntegralExchange> integralExchangeList;

    public IntegralRecordAdapter(Context mContext, List<IntegralExchange> integralExchangeList) {
        this.mContext = mContext;
        this.integralExchangeList = integralExchangeList;
    }

    /**
     * Replaces the reference only. getItemCount picks up the new size on the owner's next notify.
     */
    public void setIntegralExchangeList(List<IntegralExchange> integralExchangeList) {
        this.integralExchangeList = integralExchangeList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is a single view type, so every holder is an IntegralViewHolder and the cast in
        // onBindViewHolder holds.
        return new IntegralViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_integral_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Guards against binding a position from a null or empty list; getItemCount already
        // reports 0 in those cases.
        if (integralExchangeList != null && integralExchangeList.size()>0) {
            IntegralExchange integralExchange = integralExchangeList.get(position);
            IntegralViewHolder integralViewHolder = (IntegralViewHolder) holder;

            integralViewHolder.name.setText(integralExchange.getGname());
            integralViewHolder.code.setText(integralExchange.getCode());
            ImageCache.getInstance().loadImage(integralExchange.getGimg(),integralViewHolder.img, true, Constants.IMAGE_SHADE_TYPE.DEFAULT);
            // Unlike the detail list, the time includes hours, minutes and seconds in 24-hour
            // form. The formatter is rebuilt on every bind.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
            integralViewHolder.time.setText(df.format(integralExchange.getStartTime()));
            //实物物品是否领取。0：否 1：是
            switch (integralExchange.getIsGift()){
                case 0:
                    integralViewHolder.stateText.setText("未领取");
                    // The color is looked up from resources on each bind. The 0 and 1 cases both
                    // set text, text color and background together, so a recycled badge changes
                    // all three.
                    integralViewHolder.stateText.setTextColor(mContext.getResources().getColor(R.color.text_color_light));
                    integralViewHolder.stateText.setBackgroundResource(R.drawable.shape_corner_graycolor_no_bg);
                    break;
                case 1:
                    integralViewHolder.stateText.setText("已领取");
                    integralViewHolder.stateText.setTextColor(mContext.getResources().getColor(R.color.main_color));
                    integralViewHolder.stateText.setBackgroundResource(R.drawable.shape_corner_maincolor_no_bg);
                    break;
                // Status 2 (not a physical gift), or any value other than 0 or 1, shows no state;
                // text and background are cleared so a recycled row keeps none of an earlier item's.
                case 2:
                default:
                    integralViewHolder.stateText.setText("");
                    integralViewHolder.stateText.setBackgroundResource(0);
                    break;
            }


        }

    }

    @Override
    public int getItemCount() {
        return integralExchangeList == null ? 0 : integralExchangeList.size();
    }

    class IntegralViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image_url)
        ImageView img;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.state_text)
        TextView stateText;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.code)
        TextView code;

        public IntegralViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
