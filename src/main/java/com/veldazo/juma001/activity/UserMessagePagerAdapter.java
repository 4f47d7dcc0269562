/*
 * Pager adapter over prebuilt message centre pages, one for comments and one for likes. Views are
 * added when a page is instantiated and removed when it is destroyed, never inflated. Titles come
 * from the activity's pageTitles by position.
 */
package com.veldazo.juma001.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

/**
 * 消息中心的两页：评论和赞。
 */
class UserMessagePagerAdapter extends PagerAdapter {

	private final UserMessageActivity activity;
	private final List<LinearLayout> pages;

	UserMessagePagerAdapter(UserMessageActivity activity, List<LinearLayout> pages) {
		this.activity = activity;
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(pages.get(position));
		return pages.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// pageTitles must have at least as many entries as pages, or the lookup goes out of
		// bounds.
		return activity.pageTitles[position];
	}
}
