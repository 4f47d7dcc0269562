/*
 * Feeds the home screen list: position 0 is a header holding a banner, three theme cards and
 * shortcut buttons, and each later position shows one Meal image from the list passed in. The
 * constructor starts a theme-list request whose success callback stores the parsed themes and
 * refreshes the whole list, so the header shows theme text only after the response arrives. Meal
 * rows and header shortcuts open activities through the adapter's Context. Each time the header is
 * bound, its banner view is passed back to the creator through BannerListener.
 */
package com.veldazo.juma001.ui.adapters;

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
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.veldazo.juma001.R;
import com.veldazo.juma001.bean.Meal;
import com.veldazo.juma001.bean.base.Theme;
import com.veldazo.juma001.config.Constants;
import com.veldazo.juma001.config.HttpConstant;
import com.veldazo.juma001.imagecache.ImageCache;
import com.veldazo.juma001.netwrok.HttpClient;
import com.veldazo.juma001.netwrok.HttpResultHandler;
import com.veldazo.juma001.ui.activitys.CalendarActivity;
import com.veldazo.juma001.ui.activitys.HomeHuiYuanTeXiangActivity;
import com.veldazo.juma001.ui.activitys.HomePersonalTailorActivity;
import com.veldazo.juma001.ui.activitys.HomeStrategyActivity;
import com.veldazo.juma001.ui.activitys.MailActivity;
import com.veldazo.juma001.ui.activitys.MealShopListActivity;
import com.veldazo.juma001.widget.JumaToast;

import java.util.List;

public class HomeFragmentMealListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Used both for the inflater and to start every activity opened from meal rows and header
     * buttons. The non-static holder classes read it from the enclosing adapter.
     */
    private Context mContext;

    /**
     * Meal rows in display order, stored as passed. Index i is shown at adapter position i + 1.
     */
    private List<Meal> mList;

    private LayoutInflater mLayoutInflater;

    /**
     * View types returned by getItemViewType and matched in onCreateViewHolder.
     */
    private static final int TYPE_HEADER = 0; // 头部
    private static final int TYPE_ITEM = 1; // 套餐集合

    private BannerListener bannerListener;  // 接口调用主页获取ConvenientBanner
    /**
     * Written only by the getThemeList callback and null until it succeeds. Only the first three
     * entries are shown.
     */
    private List<Theme> themeList;

    public HomeFragmentMealListAdapter(Context mContext, List<Meal> mList, BannerListener listener) {
        this.mContext = mContext;
        this.mList = mList;
        mLayoutInflater = LayoutInflater.from(mContext);
        this.bannerListener = listener;
        // Starts the theme request. The header binds with themeList still null until onSuccess
        // stores the result and calls notifyDataSetChanged.
        getThemeList();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                return new HeaderViewHolder(mLayoutInflater.inflate(R.layout.fragment_home_head_item, parent,
                        false));
            } else if (viewType == TYPE_ITEM) {
                return new MealViewHolder(mLayoutInflater.inflate(R.layout.item_home_fragment_meal_list, parent,
                        false));
            }
        // getItemViewType returns only TYPE_HEADER or TYPE_ITEM, so this fallback is not reached
        // through this adapter.
        return  null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MealViewHolder) {
            // Shifts past the header row: adapter position 1 reads mList.get(0), and position 3
            // reads mList.get(2).
            final Meal meal = mList.get(position - 1);
            MealViewHolder mealHolder = (MealViewHolder) holder;
            ImageCache.getInstance().loadImage(meal.img, mealHolder.mealImg, Constants.IMAGE_SHADE_TYPE.SCREEN_WIDTH_EQUAL);
            // A new listener replaces any left on a recycled holder. It captures this row's meal,
            // so status and id are read at click time from that same object.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //主题状态为1时可进入，否则提示未开启
                    if (meal.status == 1) {
                        // The meal id travels as the bigMealId extra, the same key the header
                        // shortcuts use with fixed ids.
                        Intent intent = new Intent(mContext, MealShopListActivity.class);
                        intent.putExtra("bigMealId", meal.id);
                        mContext.startActivity(intent);
                    }else{
                        JumaToast.showText(mContext, "主题暂未开启", JumaToast.LENGTH_SHORT);
                    }
                }
            });
        }else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder =(HeaderViewHolder) holder;
            // Called on every header bind, including the rebind after the theme response, so the
            // listener can receive the same banner view more than once.
            bannerListener.returnConvenientBanner(headerHolder.mConvenientBanner);

            // With no response yet, or fewer than three themes, the header keeps whatever text and
            // images its layout or an earlier bind left. Themes past the third are ignored.
            if (themeList == null || themeList.size() < 3)
                return ;
            headerHolder.title1.setText(themeList.get(0).getTitle());
            headerHolder.title2.setText(themeList.get(1).getTitle());
            headerHolder.title3.setText(themeList.get(2).getTitle());

            headerHolder.subtitle1.setText(themeList.get(0).getDesc());
            headerHolder.subtitle2.setText(themeList.get(1).getDesc());
            headerHolder.subtitle3.setText(themeList.get(2).getDesc());

            ImageCache.getInstance().loadImage(themeList.get(0).getImg(), headerHolder.img1);
            ImageCache.getInstance().loadImage(themeList.get(1).getImg(), headerHolder.img2);
            ImageCache.getInstance().loadImage(themeList.get(2).getImg(), headerHolder.img3);

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header, so every position from 1 up is treated as a meal row.
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // One extra slot is reserved for the header: a null list gives 1, and a list of 4 meals
        // gives 5.
        return  (mList == null ? 1 : (mList.size()+1));
    }

    /**
     * Holds only the meal image. Click handling is attached in onBindViewHolder rather than here.
     */
    class MealViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_home_fragment_meal_list_imgview)
        ImageView mealImg;
        public MealViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.convenientBanner)
        ConvenientBanner mConvenientBanner;

        @Bind(R.id.title1)
        TextView title1;
        @Bind(R.id.title2)
        TextView title2;
        @Bind(R.id.title3)
        TextView title3;

        @Bind(R.id.subtitle1)
        TextView subtitle1;
        @Bind(R.id.subtitle2)
        TextView subtitle2;
        @Bind(R.id.subtitle3)
        TextView subtitle3;

        @Bind(R.id.img1)
        ImageView img1;
        @Bind(R.id.img2)
        ImageView img2;
        @Bind(R.id.img3)
        ImageView img3;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // Sets the ten view fields and attaches the eight click handlers below in one call.
            ButterKnife.bind(this, itemView);
        }


        /**
         * Each of these methods is reached only through the debounced listeners attached during
         * ButterKnife.bind.
         */
        @OnClick(R.id.home_fragment_function_sign_layout)
        void huiYuanTeXiangClick() {
            mContext.startActivity(new Intent(mContext, HomeHuiYuanTeXiangActivity.class));
        }

        @OnClick(R.id.integral_mail)
        void enterMailClick() {
            mContext.startActivity(new Intent(mContext, MailActivity.class));
        }

        @OnClick(R.id.home_fragment_function_strategy_layout)
        void enterStrategyClick() {
            mContext.startActivity(new Intent(mContext, HomeStrategyActivity.class));
        }

        @OnClick(R.id.home_fragment_function_calendar_layout)
        void enterCalendarClick() {
            mContext.startActivity(new Intent(mContext, CalendarActivity.class));
        }

        @OnClick(R.id.kuaiSuXiaDan_lyt)
        void enterKuaiSuXiaDanClick() {
            Intent intent = new Intent(mContext, MealShopListActivity.class);
            // The three shortcuts that open MealShopListActivity send a fixed long bigMealId (1, 2
            // or 3) in place of a meal's id, using the same key as a meal-row click.
            intent.putExtra("bigMealId", 1L);
            mContext.startActivity(intent);
        }

        @OnClick(R.id.siRenDingZhi_lyt)
        void enterSiRenDingZhiClick() {
           mContext.startActivity(new Intent(mContext, HomePersonalTailorActivity.class));
        }

        @OnClick(R.id.jiaTingJu_lyt)
        void enterWenXinJiaTingClick() {
            Intent intent = new Intent(mContext, MealShopListActivity.class);
            intent.putExtra("bigMealId", 3L);
            mContext.startActivity(intent);
        }

        @OnClick(R.id.jiQingSiShe_lyt)
        void enterJiQingSiSheClick() {
            Intent intent = new Intent(mContext, MealShopListActivity.class);
            intent.putExtra("bigMealId", 2L);
            mContext.startActivity(intent);
        }

    }

    /**
     * 获取主题分类列表
     */
    private void getThemeList(){
        // onSuccess parses the result's string form as a JSON array of Theme, swaps it in as
        // themeList and refreshes every row, which rebinds the header. Only onSuccess writes
        // themeList, so a failed request leaves it as it was.
        HttpResultHandler httpResultHandler = new HttpResultHandler(){
            @Override
            public void onSuccess(Object result) {
                themeList = JSON.parseArray(result.toString(),Theme.class);
                notifyDataSetChanged();

            }
        };
        HttpClient.getInstance().request(HttpConstant.HOME_THEME_LIST, httpResultHandler);
    }

    /**
     * Implemented by the adapter's creator to receive the header's ConvenientBanner each time the
     * header row is bound.
     */
    public interface BannerListener{
        void returnConvenientBanner(ConvenientBanner banner);
    }
}
