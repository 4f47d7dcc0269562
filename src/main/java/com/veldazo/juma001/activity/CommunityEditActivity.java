/*
 * Lets the user write a community post with a title, body text and images, then sends it to the
 * server. The imagePaths list is the record of chosen images. Every change to it (picker result,
 * camera result, removal in the preview) is followed by clearing imageGrid and calling
 * refreshImageGrid, which rebuilds one thumbnail per path plus a trailing add button. Tapping a
 * thumbnail opens a pager over all paths where images can be unmarked, and closing the pager drops
 * the unmarked ones. onLeftClick packs title, content and every path into one multipart POST.
 */
package com.veldazo.juma001.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.GridLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.veldazo.juma001.R;
import com.veldazo.juma001.model.Article;
import com.veldazo.juma001.util.ImageLoader;
import com.veldazo.juma001.util.UserSession;
import com.veldazo.juma001.widget.ActionSheet;
import com.veldazo.juma001.widget.AllPictureItem;
import com.veldazo.juma001.widget.LoadingDialog;
import com.veldazo.juma001.widget.SheetColor;

import net.http.HttpClient;
import net.http.cache.CachePolicy;
import net.http.request.JsonRequest;
import net.http.request.RequestBuilder;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommunityEditActivity extends BaseActivity implements OnClickListener {
	private PreviewPagerAdapter previewAdapter;
	private ImageView addImageView;
	EditText contentEdit;
	TextView countText;
	GridLayout imageGrid;
	private EditText titleEdit;
	private RelativeLayout previewLayout;
	private ViewPager previewPager;
	/**
	 * Paths in the order chosen; a path's position here is the index used for its upload field
	 * name, its preview page and its keep flag.
	 */
	private ArrayList<String> imagePaths = new ArrayList<String>();
	/**
	 * openCamera rewrites this with a time-based name, and it is read back when the camera result
	 * arrives.
	 */
	String imageFileName = "uploadimage.jpg";
	public static String storageDir = Environment.getExternalStorageDirectory() + "/juma/";
	TextWatcher textWatcher = new CommunityEditWatcher(this);
	LoadingDialog loadingDialog;
	Point thumbSize = new Point(0, 0);
	@Override
	public final void onLeftClick() {
		super.onLeftClick();
		// Blank content stops the send with a toast; an empty title is still sent.
		if (!contentEdit.getText().toString().isEmpty()) {
			MobclickAgent.onEvent(this, "community_edit_sendarticle_btn_click");
			String authorid = UserSession.getInstance(CommunityEditActivity.this).getUserId();
			HashMap<String, String> content = new HashMap<String, String>();
			content.put("authorid", authorid);
			try {
				// Title and content are URL-encoded as UTF-8 before going into the form; if
				// encoding threw, that key would be absent from the map.
				content.put("content", URLEncoder.encode(contentEdit.getText().toString(), "utf-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			try {
				content.put("title", URLEncoder.encode(titleEdit.getText().toString(), "utf-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			content.put("type", "2");
			PostArticleCallback sendArticleCallback = new PostArticleCallback(this);
			RequestBuilder httpRequest = HttpClient.with(CommunityEditActivity.this).load(
					"https://203.0.113.10:8443/JumaServer/addarticle".replace("{0}", ""));
			JsonRequest request = httpRequest.post(Article.class);
			// Each image gets its own form field numbered by its list index; three paths give
			// image0, image1 and image2.
			for (int i = 0; i < imagePaths.size(); i++) {
				request.addFile("image" + i, imagePaths.get(i));
			}
			request.params(content).cachePolicy(CachePolicy.NOCACHE).setCallback(sendArticleCallback);
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// Hides the keyboard before the loading dialog is shown.
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			loadingDialog = new LoadingDialog(CommunityEditActivity.this, "");
			loadingDialog.init();
			loadingDialog.show();
		} else {
			Toast.makeText(this, R.string.hint_edit_not_null, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 0 with result 1 comes from the picture picker started by openPicturePicker; its
		// paths are appended, so earlier picks stay.
		if (requestCode == 0 && resultCode == 1) {
			ArrayList<String> resultList = data.getStringArrayListExtra("result_list");
			imagePaths.addAll(resultList);
			imageGrid.removeAllViews();
			refreshImageGrid();
		} else if (requestCode == 272 && resultCode == RESULT_OK) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// With inJustDecodeBounds set, decodeFile returns no pixels and only fills outWidth
			// and outHeight, which the loop below reads.
			options.inJustDecodeBounds = true;

			Bitmap mBitMap = BitmapFactory.decodeFile(storageDir + imageFileName, options);
			options.inJustDecodeBounds = false;
			// Shrunk like CropActivity does, so the camera photo is not decoded at full size.
			int screenSide = Math.max(getResources().getDisplayMetrics().widthPixels,
					getResources().getDisplayMetrics().heightPixels);
			options.inSampleSize = 1;
			while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= screenSide) {
				options.inSampleSize *= 2;
			}
			mBitMap = BitmapFactory.decodeFile(storageDir + imageFileName, options);
			ArrayList<String> resultList = new ArrayList<String>();
			// The camera wrote to the path chosen in openCamera, so that same path is what gets
			// recorded.
			resultList.add(storageDir + imageFileName);
			imagePaths.addAll(resultList);
			imageGrid.removeAllViews();
			refreshImageGrid();
		}
	}

	@Override
	public void onBackPressed() {
		// Back with the preview open closes only the preview; the draft stays.
		if (previewLayout.getVisibility() == View.VISIBLE) {
			previewLayout.setVisibility(View.GONE);
			return;
		}
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		// Only the add button carries this tag; other views routed here are thumbnails tagged with
		// their path, preview pages tagged hide_preview, or the preview layer itself.
		if (v.getTag() == "add_image") {
			ActionSheet menuView = new ActionSheet(CommunityEditActivity.this);
			AddImageMenuListener menuListener = new AddImageMenuListener(CommunityEditActivity.this);
			menuView.builder().setCancelText(getString(R.string.cancel)).disableCancel().disableOutsideCancel();
			// One sheet entry per string in include_items, all handled by the same
			// AddImageMenuListener.
			String[] items = getResources().getStringArray(R.array.include_items);
			for (int i = 0; i < items.length; i++) {
				menuView.addItem(items[i], SheetColor.Blue, menuListener);
			}
			menuView.show();
			return;
		}
		// While the preview is open, any click that reaches here closes it and applies the keep
		// flags.
		if (previewLayout.getVisibility() == View.VISIBLE) {
			previewLayout.setVisibility(View.GONE);
			List<Boolean> keeps = previewAdapter.getKeepStates();
			List<Integer> deletes = new ArrayList<Integer>();
			for (int i = 0; i < keeps.size(); i++) {
				if (!keeps.get(i)) {
					deletes.add(i);
				}
			}
			// Removal runs from the highest index down so earlier removals do not shift indexes
			// still to be removed: flags [true, false, true, false] give deletes [1, 3], so index
			// 3 goes first, then 1.
			for (int i = deletes.size() - 1; i >= 0; i--) {
				imagePaths.remove((int) deletes.get(i));

				for (int j = 0; j < imagePaths.size(); j++) {

				}
			}
			imageGrid.removeAllViews();
			refreshImageGrid();
			return;
		} else if (previewLayout.getVisibility() == View.GONE) {
			previewLayout.setVisibility(View.VISIBLE);
			RelativeLayout layer = previewLayout;
			int[] location = new int[2];
			v.getLocationOnScreen(location);
			// The pivot is the tapped view's screen centre, so the layer scales out from that
			// thumbnail.
			layer.setPivotX(location[0] + v.getWidth() / 2);
			layer.setPivotY(location[1] + v.getHeight() / 2);
			// Animates a property named "show" from 0.3 to 1 over 250 ms, with the layer drawn in
			// a hardware layer while it runs.
			ObjectAnimator showAnimator = ObjectAnimator.ofFloat(previewLayout, "show", 0.3f, 1).setDuration(250);
			showAnimator.setInterpolator(new DecelerateInterpolator(1.5f));
			layer.setLayerType(View.LAYER_TYPE_HARDWARE, null);
			layer.buildLayer();
			showAnimator.start();
			showAnimator.addUpdateListener(new PreviewAnimationUpdateListener(CommunityEditActivity.this, layer));
			showAnimator.addListener(new PreviewAnimationListener(CommunityEditActivity.this));
			List<View> previewImages = new ArrayList<View>();
			List<Boolean> keepList = new ArrayList<Boolean>();
			int index = 0;
			// One preview view and one keep flag, initially true, per path, so the adapter's lists
			// line up with imagePaths by index.
			for (int i = 0; i < imagePaths.size(); i++) {
				AllPictureItem preview = (AllPictureItem) LayoutInflater.from(CommunityEditActivity.this).inflate(
						R.layout.layout_preview_record, null);
				preview.setTag("hide_preview");
				preview.setOnClickListener(this);
				previewImages.add(preview);
				keepList.add(true);
				// The tapped thumbnail's tag is its path, so the pager opens on that image; with
				// duplicate paths the last match wins.
				if (((String) v.getTag()).equals(imagePaths.get(i))) {
					index = i;
				}
			}
			previewAdapter = new PreviewPagerAdapter(CommunityEditActivity.this, previewImages, imagePaths,
					keepList);
			previewPager.setAdapter(previewAdapter);
			previewPager.setCurrentItem(index);
			return;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_community_edit);
		setTitleRes(R.string.title_btn_edit);
		setTitleRightIcon(0);
		setActionTextRes(R.string.hint_send_button);
		contentEdit = (EditText) findViewById(R.id.content);
		titleEdit = (EditText) findViewById(R.id.edit_title);
		countText = (TextView) findViewById(R.id.add_photo_title);
		imageGrid = (GridLayout) findViewById(R.id.show_add_photo);
		previewLayout = (RelativeLayout) findViewById(R.id.current_preview_layer);
		previewPager = (ViewPager) findViewById(R.id.current_preview_list);
		addImageView = new ImageView(this);
		countText.setText(0 + "");
		contentEdit.addTextChangedListener(textWatcher);
		previewLayout.setOnClickListener(this);
		refreshImageGrid();
		MobclickAgent.onEvent(this, "community_edit_activity");

	}

	/**
	 * Expects imageGrid to be empty. The add button is reused across calls, and adding it while it
	 * still sits in the grid would throw, because a view can have only one parent.
	 */
	private void refreshImageGrid() {
		for (int i = 0; i < imagePaths.size(); i++) {
			// Thumbnails stop once the grid holds nine children, so only the first nine paths are
			// shown; eleven paths give nine thumbnails.
			if (imageGrid.getChildCount() < 9) {
				String imgPath = imagePaths.get(i);
				ImageView imageView = new ImageView(CommunityEditActivity.this);
				imageView.setTag(imgPath);
				imageView.setPadding(2, 2, 2, 2);
				imageView.setOnClickListener(CommunityEditActivity.this);
				imageView.setScaleType(ScaleType.CENTER_CROP);
				// A non-null return is shown at once; otherwise the view starts empty and the
				// ThumbnailCallback is built around that view.
				Bitmap bm = ImageLoader.getInstance().loadThumbnail(imgPath, thumbSize,
						new ThumbnailCallback(CommunityEditActivity.this, imageView));
				if (bm != null)
					imageView.setImageBitmap(bm);
				LayoutParams fl = new LayoutParams();
				// Every cell is a fixed 180 by 180 pixels.
				fl.width = 180;
				fl.height = 180;
				if (imageGrid.getChildCount() < 10) {
					imageGrid.addView(imageView, fl);
				}
			}
		}
		addImageView.setPadding(2, 2, 2, 2);
		addImageView.setOnClickListener(CommunityEditActivity.this);
		addImageView.setTag("add_image");
		addImageView.setImageDrawable(getResources().getDrawable(R.drawable.chat_add_more));
		LayoutParams fl = new LayoutParams();
		fl.width = 180;
		fl.height = 180;
		// The add button always goes last, after the thumbnails.
		imageGrid.addView(addImageView, imageGrid.getChildCount(), fl);
		// Ten children means nine thumbnails plus the button, so the button is hidden; with fewer
		// children it is shown again.
		if (imageGrid.getChildCount() == 10)
			addImageView.setVisibility(View.GONE);
		if (imageGrid.getChildCount() < 10) {
			addImageView.setVisibility(View.VISIBLE);
		}
	}

	static void openPicturePicker(CommunityEditActivity activity) {
		Intent intent = new Intent(activity.getBaseContext(), AllPictureActivity.class);
		// the grid also holds the "add" button
		intent.putExtra("request_count", activity.imageGrid.getChildCount() - 1);
		activity.startActivityForResult(intent, 0);
	}

	/**
	 * Creates the parent folder if needed, then asks the camera app to write its output to a new
	 * file named after the time, so each photo keeps its own file. The result comes back as
	 * request 272.
	 */
	static void openCamera(CommunityEditActivity activity) {
		activity.imageFileName = "uploadimage" + System.currentTimeMillis() + ".jpg";
		File file = new File(storageDir + activity.imageFileName);
		if (!file.exists()) {
			file.getParentFile().mkdirs();
		}
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		// The result handler rebuilds the same path from storageDir and imageFileName, so
		// imageFileName must not change until request 272 returns.
		intent.putExtra("output", Uri.fromFile(new File(storageDir, activity.imageFileName)));
		activity.startActivityForResult(intent, 272);
	}

}
