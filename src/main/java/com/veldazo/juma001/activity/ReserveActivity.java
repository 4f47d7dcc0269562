/*
 * Shows a reservation screen for the category given by the "type" intent extra. It picks a
 * background for that type and asks the server for shop-and-meal data, with ShopAndMealCallback
 * handling the reply. Meal rows carry a MealTag: clicking one stores mealIndex, marks that row and
 * scrolls to it. Object rows carry an ObjectAndShop: clicking one sends it, with the meal at
 * mealIndex, to PayActivity, or opens sign-in when nobody is logged in. The callback and the
 * scroll and retry runnables each receive this activity.
 */
package com.veldazo.juma001.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.veldazo.juma001.R;
import com.veldazo.juma001.model.ObjectAndShop;
import com.veldazo.juma001.model.ReserveInfo;
import com.veldazo.juma001.model.ShopandMeal;
import com.veldazo.juma001.util.NetworkUtil;
import com.veldazo.juma001.util.UserSession;
import com.veldazo.juma001.widget.LoadingDialog;
import com.veldazo.juma001.widget.NetWorkErrorLayout;

import net.http.HttpClient;
import net.http.request.RequestBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class ReserveActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Indexed by mealIndex when the pay intent is built, so it must hold that index before an
	 * object row is clicked, or get throws IndexOutOfBoundsException.
	 */
	List<ShopandMeal.Meal> mealList = new ArrayList<ShopandMeal.Meal>();
	List<ObjectAndShop> mealEntries;

	private Button reserveButton;
	ScrollView scrollView;
	private NetWorkErrorLayout networkErrorLayout;

	LinearLayout headerLayout;
	private RelativeLayout backgroundLayout;
	LinearLayout objectListLayout;

	LoadingDialog progressDialog;

	/**
	 * Starts at 0, so if no meal row was clicked the first meal is sent to PayActivity.
	 */
	private int mealIndex;

	/**
	 * Assumes every child of objectListLayout is a RelativeLayout containing a select_tag image.
	 * Only the child at index shows its tag. For example, index 2 with four children shows child 2
	 * and hides 0, 1 and 3; an index outside the range hides all of them.
	 */
	private void selectItem(int index) {
		for (int i = 0; i < objectListLayout.getChildCount(); i++) {
			RelativeLayout indexList = (RelativeLayout) objectListLayout.getChildAt(i);
			ImageView selectView = (ImageView) indexList.findViewById(R.id.select_tag);
			if (i == index) {
				selectView.setVisibility(View.VISIBLE);
			} else {
				selectView.setVisibility(View.GONE);
			}
		}

	}

	@Override
	public final void exit() {
		super.exit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public void onClick(View v) {

		if (v == reserveButton) {
			// Posting queues the scroll on the UI thread, so it runs after the current click has
			// been handled.
			scrollView.post(new ScrollToBottom(this));
		} else if (v instanceof RelativeLayout && v.getTag() instanceof ObjectAndShop) {
			if (UserSession.isLoggedIn(this)) {
				Intent payIntent = new Intent();
				Bundle mBundle = new Bundle();
				// The bundle carries the clicked row's ObjectAndShop and the meal currently
				// selected by mealIndex; the "type" extra is passed on unchanged.
				mBundle.putSerializable(ReserveInfo.RESERVE_SHOPANDOBJECT, (ObjectAndShop) v.getTag());
				mBundle.putSerializable(ReserveInfo.RESERVE_MEALINDEX, mealList.get(mealIndex));
				payIntent.putExtras(mBundle);
				payIntent.putExtra("type", getIntent().getStringExtra("type"));

				payIntent.setClass(getBaseContext(), PayActivity.class);
				startActivity(payIntent);
			} else {
				Intent loginIntent = new Intent(ReserveActivity.this, SigninActivity.class);
				startActivity(loginIntent);
			}

		}

		// Runs after the branches above in every case, so any view tagged with a MealTag updates
		// the selection no matter which branch matched.
		Object tag = v.getTag();
		if (tag instanceof MealTag) {
			mealIndex = ((MealTag) tag).index;
			selectItem(mealIndex);
			// Posted so that the scroll runs after the visibility changes from selectItem.
			scrollView.post(new ScrollToSelected(this));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reserve);
		setTitleText(getString(R.string.activity_reverse_title));

		reserveButton = (Button) findViewById(R.id.reserve_button);
		scrollView = (ScrollView) findViewById(R.id.reserve_scroll_view);
		networkErrorLayout = (NetWorkErrorLayout) findViewById(R.id.network_error);
		headerLayout = (LinearLayout) findViewById(R.id.titleBarLayout);
		backgroundLayout = (RelativeLayout) findViewById(R.id.back_layout);
		objectListLayout = (LinearLayout) findViewById(R.id.layer_list_holder);

		// The "type" extra must be present, or equals throws NullPointerException. Values "1" to
		// "4" each pick a drawable; any other value keeps the layout's own background.
		if (getIntent().getStringExtra("type").equals("1")) {
			backgroundLayout.setBackground(this.getResources().getDrawable(R.drawable.img_cure));
		} else if (getIntent().getStringExtra("type").equals("2")) {
			backgroundLayout.setBackground(this.getResources().getDrawable(R.drawable.img_eating));
		} else if (getIntent().getStringExtra("type").equals("3")) {
			backgroundLayout.setBackground(this.getResources().getDrawable(R.drawable.img_health_care));
		} else if (getIntent().getStringExtra("type").equals("4")) {
			backgroundLayout.setBackground(this.getResources().getDrawable(R.drawable.img_shopping));
		}

		reserveButton.setOnClickListener(this);

		progressDialog = new LoadingDialog(this, "");
		// Offline, the error layout shows with a RetryLoader instead of the loading dialog.
		if (NetworkUtil.isNetworkAvailable(this)) {
			progressDialog.show();
			getIntent();
		} else {
			networkErrorLayout.showWithRetry(new RetryLoader(this));
		}

		// The request below is sent whether or not the network check passed.
		ShopAndMealCallback responseCallback = new ShopAndMealCallback(ReserveActivity.this);
		RequestBuilder rb = HttpClient
				.with(this)
				.load("https://203.0.113.10:8443/AppServer/getobjectandshop.do?objectid={0}"
						.replace("{0}", getIntent().getStringExtra("type")));
		// The reply is parsed as ShopandMeal with no extra parameters and delivered to the
		// callback.
		rb.as(ShopandMeal.class).params((Map) null).execute(responseCallback);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
