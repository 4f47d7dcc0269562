/*
 * Lists a user's coupons in a RecyclerView and reports taps on each row's shop button.
 * onBindViewHolder hands each UserCoupon to CouponViewHolder.bind, which fills the name, condition
 * and date range, picks the amount or the person block by coupon type, greys the row or restores
 * it by isValid, and stores the coupon as the row layout's tag. A tap on the shop button reads
 * that tag back in onClick and passes it with the row position to the MineCouponListClickListener.
 * The listener is handed to each holder when the holder is created, so it has to be set before the
 * list first lays out rows.
 */
package com.veldazo.juma001.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldazo.juma001.R;
import com.veldazo.juma001.bean.UserCoupon;
import com.veldazo.juma001.imagecache.ImageCache;
import com.veldazo.juma001.utils.DateUtils;

import java.util.List;

/**
 * 我的优惠券列表adapter
 */
public class MineCouponListAdapter extends RecyclerView.Adapter<MineCouponListAdapter.CouponViewHolder> {

    private Context mContext;
    private List<UserCoupon> mList;
    /**
     * This is copied into each holder in onCreateViewHolder, so holders created before
     * setOnCouponListClickListener keep whatever value they were given.
     */
    private MineCouponListClickListener onCouponListClickListener;

    public interface MineCouponListClickListener {
        /**
         * Receives the coupon stored on the tapped row and that row's layout position at tap time.
         */
        public void shopsBtnClick(UserCoupon userCoupon, int Position);
    }

    public void setOnCouponListClickListener(
            MineCouponListClickListener onCouponListClickListener) {
        this.onCouponListClickListener = onCouponListClickListener;
    }

    public MineCouponListAdapter(Context context, List<UserCoupon> list) {
        mContext = context;
        // The adapter keeps the same list object the caller passed in, so later changes to it need
        // a notify call.
        mList = list;
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new CouponViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_coupon_list, parent, false), onCouponListClickListener);
    }

    @Override
    public void onBindViewHolder(CouponViewHolder holder, int position) {
        UserCoupon userCoupon = mList.get(position);
        holder.bind(userCoupon);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class CouponViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        RelativeLayout itemLayout;
        TextView meal_name;
        TextView condition;
        TextView validity;

        LinearLayout coupon_amount_layout;
        LinearLayout coupon_person_layout;
        TextView coupon_person;
        TextView coupon_amount;
        TextView coupon_person_unit;
        TextView coupon_amount_unit;

        Button shops_btn;
        ImageView right_sawtooth_imageview;
        /**
         * Fixed at construction from the adapter's listener at that moment; a later
         * setOnCouponListClickListener does not reach this holder.
         */
        MineCouponListClickListener mOnItemClickLitener;

        public CouponViewHolder(View itemView, MineCouponListClickListener onItemClickLitener) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.item_coupon_list_layout);
            meal_name = (TextView) itemView.findViewById(R.id.item_coupon_list_meal_name_textview);
            condition = (TextView) itemView.findViewById(R.id.item_coupon_list_condition_textview);
            validity = (TextView) itemView.findViewById(R.id.item_coupon_list_validity_textview);
            coupon_amount_layout = (LinearLayout) itemView.findViewById(R.id.item_coupon_list_coupon_amount_layout);
            coupon_person_layout = (LinearLayout) itemView.findViewById(R.id.item_coupon_list_coupon_person_layout);

            coupon_person = (TextView) itemView.findViewById(R.id.item_coupon_list_coupon_person_textview);
            coupon_amount = (TextView) itemView.findViewById(R.id.item_coupon_list_coupon_amount_textview);

            coupon_person_unit = (TextView) itemView.findViewById(R.id.item_coupon_list_coupon_person_unit_textview);
            coupon_amount_unit = (TextView) itemView.findViewById(R.id.item_coupon_list_coupon_amount_unit_textview);

            shops_btn = (Button) itemView.findViewById(R.id.item_coupon_list_shops_btn);
            right_sawtooth_imageview = (ImageView) itemView.findViewById(R.id.item_coupon_list_right_sawtooth_imageview);
            mOnItemClickLitener = onItemClickLitener;
            // Only the shop button gets a click listener, so onClick handles that single id.
            shops_btn.setOnClickListener(this);
        }

        /**
         * Fills a row from userCoupon.coupon, which must be non-null. A valid coupon gets the
         * layout's own look back through setCouponEnable, so a recycled holder that showed an
         * invalid coupon is not grey for valid ones.
         */
        public void bind(UserCoupon userCoupon) {

            meal_name.setText(userCoupon.coupon.name);
            condition.setText(userCoupon.coupon.desc);

            // Both dates go through DateUtils.getTimeYMDPoint and are joined with a dash, start
            // date first.
            validity.setText(DateUtils.getTimeYMDPoint(userCoupon.startTime) + "-" +
                    DateUtils.getTimeYMDPoint(userCoupon.endTime));

            // Type 1 shows the amount block with discount divided by 100, and type 2 shows the
            // person block with the discount after a fixed prefix. For any other type, both blocks
            // keep the visibility that the recycled row last had.
            if (userCoupon.coupon.type == 1) {
                coupon_amount_layout.setVisibility(View.VISIBLE);
                coupon_amount.setText(userCoupon.coupon.discount / 100 + "");
                coupon_person_layout.setVisibility(View.GONE);
            } else if (userCoupon.coupon.type == 2) {
                coupon_amount_layout.setVisibility(View.GONE);
                coupon_person_layout.setVisibility(View.VISIBLE);
                coupon_person.setText("免" + userCoupon.coupon.discount);
            }

            if (!userCoupon.isValid) {
                setCouponDisable();
            } else {
                setCouponEnable();
            }

            // onClick reads the coupon back from this tag, so the tag is set on every bind to
            // match the row's current data.
            itemLayout.setTag(userCoupon);
        }


        /**
         * Used when isValid is false: it swaps in the grey sawtooth image, greys the amount and
         * person texts and the shop button, and makes the row layout unclickable.
         */
        private void setCouponDisable() {
            ImageCache.getInstance().loadImage(R.drawable.item_coupon_list_right_sawtooth_gray, right_sawtooth_imageview);

            coupon_person.setTextColor(Color.parseColor("#999999"));
            coupon_person_unit.setTextColor(Color.parseColor("#999999"));

            coupon_amount.setTextColor(Color.parseColor("#999999"));
            coupon_amount_unit.setTextColor(Color.parseColor("#999999"));

            shops_btn.setBackgroundResource(R.drawable.shape_btn_dashes_gray_line_s);
            shops_btn.setTextColor(Color.parseColor("#999999"));
            itemLayout.setClickable(false);
        }

        /**
         * Undoes setCouponDisable for a valid coupon, giving a recycled row the layout's own look.
         */
        private void setCouponEnable() {
            ImageCache.getInstance().loadImage(R.drawable.item_coupon_list_right_sawtooth, right_sawtooth_imageview);

            // One colour resource drives all the amount, person and button texts, so changing
            // main_color restyles a valid row in one place.
            int mainColor = mContext.getResources().getColor(R.color.main_color);
            coupon_person.setTextColor(mainColor);
            coupon_person_unit.setTextColor(mainColor);
            coupon_amount.setTextColor(mainColor);
            coupon_amount_unit.setTextColor(mainColor);

            shops_btn.setBackgroundResource(R.drawable.shape_btn_main_line_s);
            shops_btn.setTextColor(mainColor);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.item_coupon_list_shops_btn:
                    // The tag gives the coupon bound most recently, and getLayoutPosition gives
                    // the row's place in the current layout.
                    mOnItemClickLitener.shopsBtnClick((UserCoupon) itemLayout.getTag(), getLayoutPosition());
                    break;
            }
        }
    }
}
