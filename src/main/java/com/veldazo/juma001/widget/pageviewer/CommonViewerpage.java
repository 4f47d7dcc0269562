/*
 * ViewPager of ready-made views, served by ExpressionPagerAdapter, with an optional row of dot
 * images that marks the current page. initViewPager stores the views and dot resources, builds one
 * dot per view, attaches or refreshes the adapter and lights the first dot. The page listener then
 * moves the lit dot from oldIndex to the new page. Tapping a dot jumps to its page, and touches
 * are swallowed while scrollble is false.
 */
package com.veldazo.juma001.widget.pageviewer;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

public class CommonViewerpage extends ViewPager {
    Context context;
    List<View> subViews = new LinkedList<View>();
    LinearLayout focusOvalLinear;
    int oldIndex = 0;
    int curIndex = 0;
    List<Integer> ovalList;
    ExpressionPagerAdapter expressionPagerAdapter;
    int focusIn;
    int focusOut;
    boolean scrollble = true;
    public CommonViewerpage(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * Dots are built from subViews, so the list must be stored before initOvalViewImages runs;
     * focusIn is the lit dot image and focusOut the unlit one.
     */
    public void initViewPager(Context context, List<View> subViews, LinearLayout ovalView, int focusIn, int focusOut) {
        this.context = context;
        this.subViews = subViews;
        this.focusOvalLinear = ovalView;
        this.focusIn = focusIn;
        this.focusOut = focusOut;
        initOvalViewImages();
        this.initView();
        this.initOvalImages(0);
    }

    /**
     * Leaves focusOvalLinear and the dot images as they were, so with no earlier dot bar no dots
     * are built or updated.
     */
    public void initViewPager(Context context, List<View> subViews) {
        this.context = context;
        this.subViews = subViews;
        initOvalViewImages();
        this.initView();
        this.initOvalImages(0);
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning true marks the touch as handled without passing it to the pager, so swiping
        // does nothing.
        if(scrollble==false) {
            return true;
        }
        return super.onTouchEvent(ev);
    }
    public void initView() {
        // The adapter and listener are made only once; later calls swap in the new view list,
        // refresh and go back to the first page, whose dot initOvalImages lights.
        if(expressionPagerAdapter == null) {
            expressionPagerAdapter = new ExpressionPagerAdapter(this.subViews);
            this.setAdapter(expressionPagerAdapter);
            this.setOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Modulo keeps the index within the view count; position 5 over 3 views gives
                    // 2.
                    curIndex = position % subViews.size();
                    hideOvalImage(oldIndex);
                    showOvalImage(curIndex);
                    oldIndex = curIndex;
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            expressionPagerAdapter.setViews(this.subViews);
            expressionPagerAdapter.notifyDataSetChanged();
            this.setCurrentItem(0);
            oldIndex = 0;
        }

    }

    /**
     * Earlier dots are cleared first so repeated calls leave one dot per view; no dots are built
     * without a dot bar.
     */
    public void initOvalViewImages() {
        if(focusOvalLinear!=null) {
            focusOvalLinear.removeAllViews();
            final int size = subViews.size();
            for(int i=0; i<size; i++) {
                final int index = i;
                ImageView image = new ImageView(context);
                LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(  LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layout.setMargins(5, 0, 5, 0);
                image.setLayoutParams(layout);
                image.setImageResource(this.focusOut);

                if(focusOvalLinear!=null) {
                    focusOvalLinear.addView(image);
                }

                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is a final copy of the loop counter, so each dot keeps its own
                        // page.
                        CommonViewerpage.this.setCurrentItem(index, true);
                    }
                });
            }
        }

    }

    /**
     * Lights only the dot at index and dims the rest; an index outside the dots dims them all.
     */
    public void initOvalImages(int index) {
        if(focusOvalLinear!=null) {
            int size = focusOvalLinear.getChildCount();
            for(int i=0; i<size; i++) {
                ImageView normalImage = (ImageView)focusOvalLinear.getChildAt(i);
                if(index == i) {
                    normalImage.setImageResource(this.focusIn);
                } else {
                    normalImage.setImageResource(this.focusOut);
                }
            }
        }

    }

    /**
     * Returns null when there is no dot bar or index lies outside 0 to child count minus one; show
     * and hide then return false and change nothing.
     */
    public ImageView getOvalImage(int index) {
        ImageView image = null;
        if(focusOvalLinear!=null && index < focusOvalLinear.getChildCount()&& index >= 0) {
            image = (ImageView)focusOvalLinear.getChildAt(index);
        }
        return image;
    }

    public boolean showOvalImage(int index) {
        boolean fla = false;
        ImageView image = this.getOvalImage(index);
        if(image!=null) {
            fla = true;
            image.setImageResource(this.focusIn);
        }
        return fla;
    }

    public boolean hideOvalImage(int index) {
        boolean fla = false;
        ImageView image = this.getOvalImage(index);
        if(image!=null) {
            fla = true;
            image.setImageResource(this.focusOut);
        }
        return fla;
    }

    public ExpressionPagerAdapter getExpressionPagerAdapter() {
        return expressionPagerAdapter;
    }

    /**
     * Replaces only the field. The pager keeps the adapter set in initView, and a later initView
     * hands its views to this one through setViews instead of making a new adapter.
     */
    public void setExpressionPagerAdapter(
            ExpressionPagerAdapter expressionPagerAdapter) {
        this.expressionPagerAdapter = expressionPagerAdapter;
    }

}
