package com.veldazo.juma001.ui.activitys;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.veldazo.juma001.R;
import com.veldazo.juma001.ui.base.AbstractAppCompatActivity;
import com.veldazo.juma001.ui.fragments.CommunityFragment;
import com.veldazo.juma001.ui.fragments.HomeFragment;
import com.veldazo.juma001.ui.fragments.MessageFragment;
import com.veldazo.juma001.ui.fragments.MineFragment;
import com.veldazo.juma001.widget.pageviewer.CustomViewerpage;

import java.util.Arrays;

/**
 * Main screen: the home, community, message and mine tabs in a pager with a tab bar below.
 */
public class MainActivity extends AbstractAppCompatActivity {

    private CustomViewerpage viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The fragment classes and the resource list below must follow the same tab order. The
        // list holds three ids per tab, so four tabs need twelve entries.
        viewPager = (CustomViewerpage) findViewById(R.id.main_viewpager);
        // Colours are read when the tabs are first marked, so they are set before initViewPager.
        viewPager.setNormalColor(getResources().getColor(R.color.text_color_light));
        viewPager.setChoosedColor(getResources().getColor(R.color.main_color));
        // Per tab: normal image, chosen image, label.
        viewPager.initViewPager(this,
                new Class[]{HomeFragment.class, CommunityFragment.class, MessageFragment.class, MineFragment.class},
                (LinearLayout) findViewById(R.id.main_tab_bar),
                Arrays.asList(
                        R.drawable.tab_home_normal, R.drawable.tab_home_chosen, R.string.main_tab_home,
                        R.drawable.tab_community_normal, R.drawable.tab_community_chosen, R.string.main_tab_community,
                        R.drawable.tab_message_normal, R.drawable.tab_message_chosen, R.string.main_tab_message,
                        R.drawable.tab_mine_normal, R.drawable.tab_mine_chosen, R.string.main_tab_mine));
    }
}
