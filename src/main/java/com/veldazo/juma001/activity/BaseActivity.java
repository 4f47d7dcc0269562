package com.veldazo.juma001.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldazo.juma001.R;

/**
 * Base of the older screens: puts a title bar above the screen's layout. The bar holds a back
 * text (exit()), the title, an action text (onLeftClick()) and an icon (onRightClick()); the
 * action text and the icon show once a screen sets them.
 */
public class BaseActivity extends Activity {

	private TextView backText;
	private TextView titleText;
	private TextView actionText;
	private ImageView actionIcon;
	private FrameLayout content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before any content view is set, or the window rejects the feature request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Calls super because the overrides below put views into content, which is not found until
		// after this.
		super.setContentView(R.layout.base_title_bar_old);
		backText = (TextView) findViewById(R.id.titleBarLeftText);
		titleText = (TextView) findViewById(R.id.titleBarTitleText);
		actionText = (TextView) findViewById(R.id.titleBarRightText);
		actionIcon = (ImageView) findViewById(R.id.titleBarRightIcon);
		content = (FrameLayout) findViewById(R.id.titleBarContent);
		// Each title bar view forwards its click to an overridable method, so screens never set
		// these listeners themselves.
		backText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				exit();
			}
		});
		actionText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onLeftClick();
			}
		});
		actionIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onRightClick();
			}
		});
	}

	/**
	 * The screen's layout goes below the title bar.
	 */
	@Override
	public void setContentView(int layoutResID) {
		// Only the screen's area is cleared. The title bar stays.
		content.removeAllViews();
		// Inflates with attachToRoot true, so the layout gets content's layout params. Both
		// overrides work only after this class's onCreate, since content is null before it.
		getLayoutInflater().inflate(layoutResID, content, true);
	}

	@Override
	public void setContentView(View view) {
		content.removeAllViews();
		content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Title text has no click handler and stays visible even when empty.
	 */
	public void setTitleRes(int resId) {
		titleText.setText(resId);
	}

	public void setTitleText(String title) {
		titleText.setText(title);
	}

	/**
	 * Shows the action text.
	 */
	public void setActionTextRes(int resId) {
		actionText.setText(resId);
		actionText.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows the action text.
	 */
	public void setActionText(String text) {
		actionText.setText(text);
		actionText.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows the icon, or hides it for 0.
	 */
	public void setTitleRightIcon(int resId) {
		if (resId == 0) {
			actionIcon.setVisibility(View.GONE);
		} else {
			actionIcon.setImageResource(resId);
			actionIcon.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Shows the icon.
	 */
	public void setTitleIcon(Drawable drawable) {
		actionIcon.setImageDrawable(drawable);
		actionIcon.setVisibility(View.VISIBLE);
	}

	/**
	 * Hides the back text.
	 */
	public void hideBackText() {
		backText.setVisibility(View.GONE);
	}

	/**
	 * The action text was clicked.
	 */
	public void onLeftClick() {
	}

	/**
	 * The icon was clicked.
	 */
	public void onRightClick() {
	}

	/**
	 * The back text was clicked.
	 */
	public void exit() {
		finish();
	}
}
