/*
 * A row of equal-width title tabs drawn above a ViewPager. setTitles rebuilds the tabs, each of
 * whose clicks moves the bound pager to its index. dispatchDraw paints an underline from the
 * position and offset passed to setScrollPosition. Binding the pager does not feed scroll events
 * here, so the caller must call setScrollPosition to move the line.
 */
package com.veldazo.juma001.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldazo.juma001.R;

/**
 * ViewPager 上方的一排标题，点标题翻到那一页；标题下的横线随翻页移动（setScrollPosition）。
 */
public class SimpleViewPagerIndicator extends LinearLayout {

	private final Paint linePaint = new Paint();
	private ViewPager viewPager;
	private int tabCount;
	private int position;
	private float offset;

	public SimpleViewPagerIndicator(Context context) {
		this(context, null);
	}

	public SimpleViewPagerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		// LinearLayout is flagged as not drawing by default; clearing the flag lets this view take
		// part in drawing.
		setWillNotDraw(false);
		linePaint.setColor(getResources().getColor(R.color.title_bar_bg_old));
	}

	public void setTitles(String[] titles) {
		removeAllViews();
		// Kept for the underline width in dispatchDraw.
		tabCount = titles.length;
		for (int i = 0; i < titles.length; i++) {
			final int index = i;
			TextView tab = new TextView(getContext());
			tab.setText(titles[i]);
			tab.setGravity(Gravity.CENTER);
			tab.setTextSize(15);
			tab.setTextColor(getResources().getColor(R.color.setting_item_title_old));
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Taps before setViewPager do nothing.
					if (viewPager != null) {
						viewPager.setCurrentItem(index);
					}
				}
			});
			// Zero width with weight 1 gives every tab an equal share of the row.
			addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
	}

	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
	}

	/**
	 * 当前页 position，向下一页翻过的比例 offset（0 到 1）。
	 */
	public void setScrollPosition(int position, float offset) {
		this.position = position;
		this.offset = offset;
		// The underline is only repainted on this redraw.
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// No tabs means no line, and tabCount is never divided by zero.
		if (tabCount == 0) {
			return;
		}
		float tabWidth = getWidth() / (float) tabCount;
		// E.g. width 900 with 3 tabs gives 300 per tab; position 1 with offset 0.5 puts the line
		// from 450 to 750.
		float left = (position + offset) * tabWidth;
		// A 3dp line converted to pixels for the screen density.
		float lineHeight = 3 * getResources().getDisplayMetrics().density;
		canvas.drawRect(left, getHeight() - lineHeight, left + tabWidth, getHeight(), linePaint);
	}
}
