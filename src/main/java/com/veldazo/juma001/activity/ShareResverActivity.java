/*
 * Shows a reservation summary with a share button. The click builds a WeChat webpage message with
 * a title, description and PNG thumbnail, and sends it to the timeline through the IWXAPI that
 * onCreate creates. The text views are looked up but not filled in here.
 */
package com.veldazo.juma001.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.veldazo.juma001.R;

import java.io.ByteArrayOutputStream;

/**
 * This class is used for sending message to wx chat.
 */
public class ShareResverActivity extends BaseActivity implements View.OnClickListener {

	TextView titleView;
	TextView dateView;
	TextView timeView;
	TextView shopView;
	TextView mealView;
	TextView priceView;

	Button shareButton;

	private IWXAPI wxApi;

	/**
	 * Compresses the bitmap to PNG (lossless, so the quality value has no effect) and then
	 * recycles it, so the caller must not use the bitmap afterwards. A failure while closing the
	 * stream is only printed.
	 */
	private static byte[] bitmapToPngBytes(Bitmap thumb) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		thumb.compress(Bitmap.CompressFormat.PNG, 100, out);
		thumb.recycle();
		byte[] thumbBuffer = out.toByteArray();
		try {
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return thumbBuffer;
	}

	@Override
	public void onClick(View v) {
		if (v == shareButton) {
			try {
				WXWebpageObject webpage = new WXWebpageObject();
				webpage.webpageUrl = "http://www.baidu.com";
				WXMediaMessage message = new WXMediaMessage(webpage);
				message.title = "WebPage Title WebPage Title WebPage Title WebPage Title WebPage Title WebPage Title WebPage Title WebPage Title WebPage Title Very Long Very Long Very Long Very Long Very Long Very Long Very Long Very Long Very Long Very Long";
				message.description = "WebPage Description WebPage Description WebPage Description WebPage Description WebPage Description WebPage Description WebPage Description WebPage Description WebPage Description Very Long Very Long Very Long Very Long Very Long Very Long Very Long";
				message.thumbData = bitmapToPngBytes(BitmapFactory.decodeResource(getResources(),
						R.drawable.share_appdefault));
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				// The current time in milliseconds gives each request its own transaction string,
				// with a "webpage" prefix.
				req.transaction = "webpage" + System.currentTimeMillis();
				req.message = message;
				// WXSceneTimeline sends the message to the timeline rather than to a single chat.
				req.scene = SendMessageToWX.Req.WXSceneTimeline;
				wxApi.sendReq(req);
			} catch (Exception e) {
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sharereverse);
		setTitleText(getString(R.string.activity_sharereverse_title));

		// Created with this activity's context before any click can reach onClick, which relies on
		// wxApi.
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

		titleView = (TextView) findViewById(R.id.meal_shop_name);
		dateView = (TextView) findViewById(R.id.meal_service_time);
		timeView = (TextView) findViewById(R.id.meal_servie_time);
		shopView = (TextView) findViewById(R.id.meal_service_name);
		mealView = (TextView) findViewById(R.id.meal_service_type);
		priceView = (TextView) findViewById(R.id.meal_service_price);

		shareButton = (Button) findViewById(R.id.shareBtn);
		shareButton.setOnClickListener(this);

		getIntent();
	}
}
