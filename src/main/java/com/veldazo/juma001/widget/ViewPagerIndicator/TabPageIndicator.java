/*
 * A scrollable row of tabs bound to a ViewPager. setViewPager makes this the pager's page-change
 * listener, then builds one tab per page from the adapter's titles, plus icons when it is an
 * IconPagerAdapter. Tab clicks move the pager, and onPageSelected marks the matching tab and
 * scrolls it to the centre. Page events are passed on to the listener set through
 * setOnPageChangeListener, because this indicator holds the pager's own listener slot.
 * setViewPager must be called before setCurrentItem or notifyDataSetChanged.
 */
package com.veldazo.juma001.widget.ViewPagerIndicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldazo.juma001.R;

/**
 * 页签指示器：每页一个页签，标题取自适配器的 getPageTitle（适配器实现 IconPagerAdapter 时加上图标）；
 * 点击页签切换页面，翻页时选中对应页签。
 */
public class TabPageIndicator extends HorizontalScrollView implements PageIndicator {

    /**
     * Child i is the tab for page i.
     */
    private final LinearLayout mTabLayout;

    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;

    /**
     * Kept across rebuilds and clamped in notifyDataSetChanged when pages are removed.
     */
    private int mSelectedTabIndex;

    private final OnClickListener mTabClickListener = new OnClickListener() {
        public void onClick(View view) {
            // The tag is the page index set in addTab; tabs exist only after a pager is bound, so
            // mViewPager is set here.
            int newSelected = (Integer) view.getTag();
            mViewPager.setCurrentItem(newSelected);
        }
    };

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Lets the weighted tabs stretch to the full width when they fit.
        setFillViewport(true);
        mTabLayout = new LinearLayout(context);
        mTabLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void addTab(int index, CharSequence text, int iconResId) {
        TextView tabView = new TextView(getContext());
        // Read back by mTabClickListener to pick the page.
        tabView.setTag(index);
        tabView.setFocusable(true);
        tabView.setOnClickListener(mTabClickListener);
        tabView.setText(text);
        tabView.setGravity(Gravity.CENTER);
        tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // A colour state list, so the colour follows setSelected in selectTab.
        tabView.setTextColor(getResources().getColorStateList(R.color.tab_page_indicator_text));
        tabView.setBackgroundResource(R.drawable.tab_page_indicator_bg);
        if (iconResId != 0) {
            tabView.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
        }
        // Zero width with weight 1 splits the row evenly among the tabs.
        mTabLayout.addView(tabView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Forwarded so outside code still hears pager events.
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The tab is marked before the outside listener hears of the page.
        selectTab(position);
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void setViewPager(ViewPager view) {
        if (mViewPager == view) {
            // Binding the same pager again does nothing and keeps the tabs.
            return;
        }
        if (mViewPager != null) {
            // Detaches from the old pager so it stops calling this indicator.
            mViewPager.setOnPageChangeListener(null);
        }
        if (view.getAdapter() == null) {
            // Building tabs needs the adapter's count and titles.
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        mViewPager = view;
        // Replaces any listener already set on the pager.
        view.setOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        // The pager must be bound before setCurrentItem, which throws otherwise.
        setCurrentItem(initialPosition);
    }

    @Override
    public void notifyDataSetChanged() {
        mTabLayout.removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        IconPagerAdapter iconAdapter = adapter instanceof IconPagerAdapter ? (IconPagerAdapter) adapter : null;
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            // A null title becomes an empty tab text, and icon id 0 means no icon.
            addTab(i, title == null ? "" : title, iconAdapter != null ? iconAdapter.getIconResId(i) : 0);
        }
        if (mSelectedTabIndex > count - 1) {
            // E.g. a selection of 4 with 3 pages moves to page 2.
            mSelectedTabIndex = count - 1;
        }
        // Moves the pager as well as marking the tab.
        setCurrentItem(mSelectedTabIndex);
        requestLayout();
    }

    @Override
    public void setCurrentItem(int item) {
        if (mViewPager == null) {
            // Throws when called before setViewPager.
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        // When the page changes, ViewPager also calls onPageSelected, which selects the same tab
        // again.
        mViewPager.setCurrentItem(item);
        selectTab(item);
    }

    private void selectTab(int item) {
        mSelectedTabIndex = item;
        int tabCount = mTabLayout.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            View child = mTabLayout.getChildAt(i);
            // Only the tab at item is selected; every other tab is cleared.
            boolean isSelected = (i == item);
            child.setSelected(isSelected);
            if (isSelected) {
                // Centres the tab: with a 400-wide view and a tab at left 600 and 100 wide, the
                // scroll target is 600 − 150 = 450.
                smoothScrollTo(child.getLeft() - (getWidth() - child.getWidth()) / 2, 0);
            }
        }
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Holds the listener that receives every page event forwarded above.
        mListener = listener;
    }
}
