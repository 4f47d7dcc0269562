/*
 * Shows two tabbed pages, coupons and awards, in a ViewPager driven by a TabPageIndicator.
 * onCreate reads the starting tab from the intent and binds the title views. It then fills
 * fragmentList in tab order and builds the pager adapter over that list. It selects the starting
 * page after the indicator is attached.
 */
package com.veldazo.juma001.ui.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldazo.juma001.R;
import com.veldazo.juma001.config.Constants;
import com.veldazo.juma001.ui.base.AbstractAppCompatActivity;
import com.veldazo.juma001.ui.fragments.AwardListFragment;
import com.veldazo.juma001.ui.fragments.CouponListFragment;
import com.veldazo.juma001.widget.ViewPagerIndicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class WelfareActivity extends AbstractAppCompatActivity {
    /**
     * Tab titles, one per page, in the same order as the fragments added in onCreate; their count
     * is the adapter's page count.
     */
    private static final String TITLE_CONTENT[] = {
            "我的优惠券", "我的奖品"
    };

    @Bind(R.id.title_back_imgview) ImageView   mBackImageView;
    @Bind(R.id.title_center_textview) TextView mTitleCenterTextView;
    private TabPageIndicator indicator;
    private ViewPager        pager;

    /**
     * Index of the first page shown; read from the intent extra and 0 when that extra is absent.
     */
    private int defaultIndex = 0;

    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welfare);
        ButterKnife.bind(this);
        attachSlide();
        Timber.tag("juma001");
        initIntentParams();

        mTitleCenterTextView.setText(getString(R.string.mine_coupon_string));
        mBackImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Order must match TITLE_CONTENT, since getItem and getPageTitle share positions and
        // getCount comes from the titles, so both must stay the same length.
        fragmentList.add(new CouponListFragment());
        fragmentList.add(new AwardListFragment());
        FragmentPagerAdapter adapter = new WelfareFragmentPagerAdapter(getSupportFragmentManager());

        pager = (ViewPager) findViewById(R.id.welfare_viewpager);
        pager.setAdapter(adapter);

        indicator = (TabPageIndicator) findViewById(R.id.welfare_indicator);
        indicator.setViewPager(pager);
        pager.setCurrentItem(defaultIndex);
    }

    public void initIntentParams() {
        defaultIndex = getIntent().getIntExtra(Constants.INTENT_PARAM_WELFARE_DEFAULT, 0);
    }

    /**
     * Serves fragments from fragmentList by position; FragmentPagerAdapter keeps created fragments
     * in the FragmentManager and asks getItem only for a position it has not created yet.
     */
    class WelfareFragmentPagerAdapter extends FragmentPagerAdapter {
        public WelfareFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLE_CONTENT[position];
        }

        @Override
        public int getCount() {
            return TITLE_CONTENT.length;
        }
    }
}
