/*
 * Hosts two community tabs in a pager: page 0 is CommunityMainFragment and page 1 is
 * CommunityBirthdayFragment. The two tab labels switch pages and recolor themselves so that the
 * current tab uses main_color2. An edit button opens PostsEditActivity. On KitKat and later, a
 * toolbar view is sized to the status bar height; on earlier versions it is hidden.
 */
package com.veldazo.juma001.ui.fragments;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldazo.juma001.R;
import com.veldazo.juma001.ui.activitys.PostsEditActivity;
import com.veldazo.juma001.ui.base.AbstractAppCompatActivity;
import com.veldazo.juma001.ui.base.AbstractFragment;
import com.veldazo.juma001.widget.pageviewer.CustomViewerpage;

/**
 * Des:
 * 圈子
 */
public class CommunityFragment extends AbstractFragment {
    @Bind(R.id.community)
    CustomViewerpage viewPager;
    @Bind(R.id.community_all)
    TextView communityAll;
    @Bind(R.id.community_birthday)
    TextView communityBirthday;
    @Bind(R.id.tool_bar)
    View toolbar;

    //进入首页
    @OnClick(R.id.community_all)
    void onClickAll() {
        communityAll.setTextColor(getContext().getResources().getColor(R.color.main_color2));
        communityBirthday.setTextColor(getContext().getResources().getColor(R.color.text_black_color_dark));
        // Page 0 is CommunityMainFragment because of the class order given in initFragment.
        viewPager.setCurrentItem(0);
    }

    //进入生日会
    @OnClick(R.id.community_birthday)
    void onClickBirthday() {
        communityBirthday.setTextColor(getContext().getResources().getColor(R.color.main_color2));
        communityAll.setTextColor(getContext().getResources().getColor(R.color.text_black_color_dark));
        // Page 1 is CommunityBirthdayFragment, the second class passed in initFragment.
        viewPager.setCurrentItem(1);
    }

    @OnClick(R.id.community_edit)
    void enterPosts() {
        startActivity(new Intent(getActivity(), PostsEditActivity.class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initializeContentView(inflater, R.layout.fragment_community, container);
        ButterKnife.bind(this, getRootView());
        initFragment();
        return getRootView();
    }

    private void initFragment() {
        // The array order fixes the page indices that onClickAll and onClickBirthday select.
        viewPager.initViewPager(this, new Class[]{CommunityMainFragment.class, CommunityBirthdayFragment.class});
        viewPager.setOffscreenPageLimit(2);
        viewPager.setScrollble(false);
        // Calling onClickAll directly sets the tabs' first colors and opens page 0 at startup.
        onClickAll();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The height comes from the hosting activity, so this cast needs the fragment to sit
            // inside an AbstractAppCompatActivity.
            toolbar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    ((AbstractAppCompatActivity)getActivity()).getStatusBarHeight()));
            toolbar.setVisibility(View.VISIBLE);
        } else {
            toolbar.setVisibility(View.GONE);
        }

    }
}
