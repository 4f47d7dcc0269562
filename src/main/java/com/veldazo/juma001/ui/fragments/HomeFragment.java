/*
 * Home screen with a meal list and an auto-turning image banner. Both are shown from the local
 * database first, then replaced by the server copy, which is written back to the database.
 * onActivityCreated builds the adapter, shows cached meals, requests fresh meals, shows cached
 * banners and requests fresh banners, in that order. The banner widget is not created here: the
 * adapter passes it in through returnConvenientBanner. Its pages then come from localImages, a
 * list of image URLs rebuilt from bannerList. Tapping a banner opens a screen chosen by the
 * banner's type.
 */
package com.veldazo.juma001.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.CBViewHolderCreator;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.OnItemClickListener;
import com.veldazo.juma001.R;
import com.veldazo.juma001.bean.DBDaoHelper;
import com.veldazo.juma001.bean.Meal;
import com.veldazo.juma001.bean.db.banner;
import com.veldazo.juma001.bean.db.bigmeal;
import com.veldazo.juma001.bean.db.bigmealDao;
import com.veldazo.juma001.config.Constants;
import com.veldazo.juma001.config.HttpConstant;
import com.veldazo.juma001.netwrok.HttpClient;
import com.veldazo.juma001.netwrok.HttpResultHandler;
import com.veldazo.juma001.ui.activitys.AdvertActivity;
import com.veldazo.juma001.ui.activitys.HomeStrategyActivity;
import com.veldazo.juma001.ui.activitys.MailActivity;
import com.veldazo.juma001.ui.adapters.HomeFragmentMealListAdapter;
import com.veldazo.juma001.ui.adapters.LocalImageHolderView;
import com.veldazo.juma001.ui.base.AbstractFragment;
import com.veldazo.juma001.ui.base.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class HomeFragment extends AbstractFragment implements OnItemClickListener, HomeFragmentMealListAdapter.BannerListener {

    /**
     * Filled in by ButterKnife.bind in onCreateView, so it cannot be private and is only usable
     * after that call.
     */
    @Bind(R.id.home_fragment_meal_list) RecyclerView mRecyclerView;

    private HomeFragmentMealListAdapter mHomeFragmentMealListAdapter;

    /**
     * The same instance is shared with the adapter, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<Meal> mList = new ArrayList<>();

    private ConvenientBanner mConvenientBanner;

    /**
     * Can be null if the banner reply parses to null; updateBannerImages checks for this.
     */
    private List<banner> bannerList;

    /**
     * This exact list is passed to setPages, so updateBannerImages refills it in place instead of
     * replacing it.
     */
    private ArrayList<String> localImages = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.tag("juma001");

        View view = inflater.inflate(R.layout.fragment_home, null);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        mHomeFragmentMealListAdapter = new HomeFragmentMealListAdapter(getActivity(), mList, this);
        mRecyclerView.setAdapter(mHomeFragmentMealListAdapter);
        // Cached meals appear immediately. A non-empty server reply later clears mList before
        // adding, so cached and fresh entries are not shown together.
        loadLocalMealList(1);
        getMealList();
        loadLocalBanner();
        loadAdvertImages();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null until the adapter has called returnConvenientBanner; in that case turning is not
        // started here. Pages turn every 5000 ms.
        if (mConvenientBanner != null){
            mConvenientBanner.startTurning(5000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mConvenientBanner != null) {
            mConvenientBanner.stopTurning();
        }
    }

    @Override
    public void onItemClick(int position) {
        // position indexes bannerList; this matches the banner pages because localImages is
        // rebuilt from bannerList in the same order.
        int type = bannerList.get(position).getType();
        Intent intent = null;
        if (type == Constants.BANNER_TYPE_WEB) {
            intent = new Intent(getActivity(), AdvertActivity.class);
            intent.putExtra("typeData", bannerList.get(position).getTypeData());
            intent.putExtra("webviewType", Constants.WEBVIEW_TYPE_BANNER);
        }

        if (type == Constants.BANNER_TYPE_INTEGRAL_MAIL) {
            intent = new Intent(getActivity(), MailActivity.class);
        }

        if (type == Constants.BANNER_TYPE_JUMA_STRATEGY) {
            intent = new Intent(getActivity(), HomeStrategyActivity.class);
        }

        // A type that matches none of the three constants leaves intent null, so the tap does
        // nothing.
        if (intent != null) {
            getActivity().startActivity(intent);
        }
    }

    private void getMealList() {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("themeId",1);

        HttpResultHandler httpResultHandler = new HttpResultHandler(jsonObject, false) {
            @Override
            public void onSuccess(Object result) {
                List<Meal> list =  JSON.parseArray(result.toString(), Meal.class);
                // A null or empty reply keeps the current list, which may be the cached meals.
                if (list !=null && list.size() > 0) {
                    mList.clear();
                    mList.addAll(list);
                    mHomeFragmentMealListAdapter.notifyDataSetChanged();
                }
                // Runs even when the reply was empty; in that case the cached contents of mList
                // are written back.
                pushToLocal(mList);
            }
        };

        HttpClient.getInstance().request(HttpConstant.HOME_MEAL_LIST, httpResultHandler);
    }

    private void loadLocalMealList(int themeId) {
        // Cached rows are sorted by status descending, then by orderby descending. Only id, img
        // and status are copied into each Meal.
        List<bigmeal> bigmeals = DBDaoHelper.getInstance().getDaoSession().getBigmealDao().queryBuilder().orderDesc(bigmealDao.Properties.Status).orderDesc(bigmealDao.Properties.Orderby).list();
        List<Meal> mealList = new ArrayList<>();
        for (bigmeal stored : bigmeals) {
            Meal meal = new Meal();
            // The stored Long id is narrowed to an int.
            meal.id = stored.getId().intValue();
            meal.img = stored.getImg();
            meal.status = stored.getStatus();
            mealList.add(meal);
        }

        // Appends to mList rather than replacing it, so it relies on running before anything else
        // fills the list.
        mList.addAll(mealList);
        mHomeFragmentMealListAdapter.notifyDataSetChanged();
    }

    private void pushToLocal(List<Meal> list) {
        List<bigmeal> bigmeals = new ArrayList<>();
        for (Meal meal : list) {
            // The id is widened to long; a blank string and the constant 1 fill the fourth and
            // fifth constructor arguments.
            bigmeal stored = new bigmeal(
                    (long) meal.id,
                    meal.name,
                    meal.img,
                    "",
                    1,
                    meal.status,
                    meal.orderby);
            bigmeals.add(stored);
        }
        // All rows are deleted before inserting, so meals missing from the new list are dropped.
        // The delete and the insert are two separate operations.
        DBDaoHelper.getInstance().getDaoSession().getBigmealDao().deleteAll();
        DBDaoHelper.getInstance().getDaoSession().getBigmealDao().insertOrReplaceInTx(bigmeals);
    }

    //Load Local Banner
    private void loadLocalBanner() {
        bannerList = DBDaoHelper.getInstance().getDaoSession().getBannerDao().loadAll();
        updateBannerImages();
    }

    private void updateBannerImages() {
        // When bannerList is null, localImages keeps its previous URLs.
        if (bannerList != null) {
            localImages.clear();
            for (int i = 0, size =bannerList.size(); i < size; i++){
                localImages.add(bannerList.get(i).getImageUrl());
            }

            // The banner may not exist yet; returnConvenientBanner calls this method again once it
            // does.
            if (mConvenientBanner != null){
                mConvenientBanner.notifyDataSetChanged();
            }
        }
    }

    private void loadAdvertImages() {
        HttpResultHandler httpResultHandler = new HttpResultHandler() {
            @Override
            public void onSuccess(Object result) {
                // Replaces the whole list, so the cached banners are discarded.
                bannerList = JSON.parseArray(result.toString(), banner.class);
                updateBannerImages();
                pushBannerToLocal(bannerList);
            }
        };

        HttpClient.getInstance().request(HttpConstant.HOME_BANNER, httpResultHandler);
    }

    private void pushBannerToLocal(List<banner> list){
        // Uses the same delete-then-insert replacement as pushToLocal.
        DBDaoHelper.getInstance().getDaoSession().getBannerDao().deleteAll();
        DBDaoHelper.getInstance().getDaoSession().getBannerDao().insertOrReplaceInTx(list);
    }

    @Override
    public void returnConvenientBanner(ConvenientBanner convenientBanner) {
        // Kept so that onResume and onPause can start and stop turning.
        mConvenientBanner = convenientBanner;
        convenientBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, localImages).setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer)
                .setOnItemClickListener(this);

        // Lets the user swipe between pages by hand, as well as through automatic turning.
        convenientBanner.setManualPageable(true);

        // Refills localImages and refreshes the pages now that the widget exists, covering banners
        // that loaded before it arrived.
        updateBannerImages();

    }
}
