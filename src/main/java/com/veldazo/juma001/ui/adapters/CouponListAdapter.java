/*
 * Lists a user's coupons in a RecyclerView and reports taps on a row or on its shops button to a
 * CouponListClickListener. onCreateViewHolder hands each new holder the listener currently set on
 * the adapter, so setOnCouponListClickListener must be called before rows are created. bind fills
 * the row and tags its layout with the UserCoupon. It then switches between a gray disabled look
 * and the main-color look by the coupon's isValid flag. onClick reads the coupon back from that
 * tag, together with the row's layout position.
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

public class CouponListAdapter extends RecyclerView.Adapter<CouponListAdapter.CouponViewHolder> {

    /**
     * Must be non-null, because getItemCount and onBindViewHolder use it without a null check.
     */
    private List<UserCoupon> mList;
    private Context mContext;
    private CouponListClickListener onCouponListClickListener;

    public void setOnCouponListClickListener(CouponListClickListener onCouponListClickListener) {
        this.onCouponListClickListener = onCouponListClickListener;
    }

    public CouponListAdapter(Context mContext, List<UserCoupon> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_coupon_list, parent, false);
        // The listener is copied into the holder here, so replacing it later only reaches holders
        // created afterwards.
        return new CouponViewHolder(view, onCouponListClickListener);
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
         * onClick calls this without a null check, so it must be set before any row or button tap
         * is handled.
         */
        CouponListClickListener mOnItemClickLitener;

        public CouponViewHolder(View itemView, CouponListClickListener onItemClickLitener) {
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
            // Both views share this holder as their listener, and onClick tells them apart by view
            // id.
            itemLayout.setOnClickListener(this);
            shops_btn.setOnClickListener(this);
        }

        public void bind(UserCoupon userCoupon) {
            meal_name.setText(userCoupon.coupon.name);
            condition.setText(userCoupon.coupon.desc);
            validity.setText(DateUtils.getTimeYMDPoint(userCoupon.startTime) + "-" + DateUtils.getTimeYMDPoint(userCoupon.endTime));

            // Type 1 shows the amount block, holding discount divided by 100. Type 2 shows the
            // person block, holding "免" followed by the raw discount value.
            if (userCoupon.coupon.type == 1) {
                coupon_amount_layout.setVisibility(View.VISIBLE);
                coupon_amount.setText(userCoupon.coupon.discount / 100 + "");
                coupon_person_layout.setVisibility(View.GONE);
            } else if (userCoupon.coupon.type == 2) {
                coupon_amount_layout.setVisibility(View.GONE);
                coupon_person_layout.setVisibility(View.VISIBLE);
                coupon_person.setText("免" + userCoupon.coupon.discount);
            }
            // Both looks are set on every bind, so a recycled row that was invalid is no longer
            // gray for a valid coupon.
            if (!userCoupon.isValid) {
                setCouponDisable();
            } else {
                setCouponEnable();
            }

            // The tag carries the bound coupon to onClick, which reads it back from itemLayout for
            // both the row and the button.
            itemLayout.setTag(userCoupon);
        }

        /**
         * Grays the sawtooth image, both value texts with their units, and the shops button, then
         * turns off row clicks. shops_btn keeps its own listener and stays clickable, so its tap
         * still reaches shopsBtnClick for an invalid coupon.
         */
        private void setCouponDisable() {
            ImageCache.getInstance().loadImage(R.drawable.item_coupon_list_right_sawtooth_gray, right_sawtooth_imageview);

            coupon_person.setTextColor(Color.parseColor("#999999"));
            coupon_person_unit.setTextColor(Color.parseColor("#999999"));
            coupon_amount.setTextColor(Color.parseColor("#999999"));
            coupon_amount_unit.setTextColor(Color.parseColor("#999999"));

            shops_btn.setBackgroundResource(R.drawable.shape_btn_dashes_gray_line_s);
            shops_btn.setTextColor(Color.parseColor("#999999"));

            // The constructor's setOnClickListener made the row clickable, and this call turns
            // that off. Taps on an invalid row therefore no longer reach onClick.
            itemLayout.setClickable(false);
        }

        /**
         * Undoes setCouponDisable for a valid coupon, giving a recycled row the layout's own look
         * and row clicks.
         */
        private void setCouponEnable() {
            ImageCache.getInstance().loadImage(R.drawable.item_coupon_list_right_sawtooth, right_sawtooth_imageview);

            int mainColor = mContext.getResources().getColor(R.color.main_color);
            coupon_person.setTextColor(mainColor);
            coupon_person_unit.setTextColor(mainColor);
            coupon_amount.setTextColor(mainColor);
            coupon_amount_unit.setTextColor(mainColor);

            shops_btn.setBackgroundResource(R.drawable.shape_btn_main_line_s);
            shops_btn.setTextColor(mainColor);
            itemLayout.setClickable(true);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition is the position as currently laid out, which can differ from the
            // adapter position while changes are pending.
            int position = getLayoutPosition();
            switch (v.getId()) {
                case R.id.item_coupon_list_layout:
                    mOnItemClickLitener.itemClick((UserCoupon) itemLayout.getTag(), position);
                    break;
                case R.id.item_coupon_list_shops_btn:
                    mOnItemClickLitener.shopsBtnClick((UserCoupon) itemLayout.getTag(), position);
                    break;
            }
        }
    }

    /**
     * Both callbacks receive the coupon stored in the row's tag and the row's layout position at
     * the time of the tap.
     */
    public interface CouponListClickListener {
        void itemClick(UserCoupon userCoupon, int position);

        void shopsBtnClick(UserCoupon userCoupon, int position);
    }//item的点击事件接口
}
