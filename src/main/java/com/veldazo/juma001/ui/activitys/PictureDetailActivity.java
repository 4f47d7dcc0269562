/*
 * Shows a swipeable pager with one image page per drawable id in mImgs, all currently the default
 * image. The adapter creates each page on demand and records it by position in mImageViews. When
 * the pager discards a page, the adapter removes it from the container using that record.
 */
package com.veldazo.juma001.ui.activitys;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldazo.juma001.R;
import com.veldazo.juma001.ui.base.AbstractAppCompatActivity;
import com.veldazo.juma001.widget.JumaImageView;

import timber.log.Timber;

public class PictureDetailActivity extends AbstractAppCompatActivity {

    @Bind(R.id.picture_detail_viewpager) ViewPager mViewPager;

    private int[] mImgs = {R.drawable.default_img,R.drawable.default_img,R.drawable.default_img};
    /**
     * Sized from mImgs, so getCount, instantiateItem and destroyItem share the same positions, 0
     * to 2 here.
     */
    private ImageView[] mImageViews=new ImageView[mImgs.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_detail);
        ButterKnife.bind(this);
        Timber.tag("juma001");

        attachSlide();
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImageViews.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so an identity check is
                // enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                JumaImageView imageView = new JumaImageView(getApplicationContext());
                imageView.setImageResource(mImgs[position]);
                container.addView(imageView);
                mImageViews[position] = imageView;
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view stored for this position rather than the passed object; the two
                // match because instantiateItem stores and returns the same view.
                container.removeView(mImageViews[position]);
            }
        });

    }



}
