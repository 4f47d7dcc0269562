/*
 * Lets the user pick pictures from folders on external storage and returns the chosen paths to the
 * caller. onCreate starts an ImageScanner thread only when storage is mounted; its results reach
 * PictureHandler, which shows folder 0. folderImages maps a folder name to its image paths and
 * imageFolders lists the folders; showFolder joins the two to build the grid adapter. The count
 * shown adds the caller's request_count to the selections in the current folder, and onLeftClick
 * returns only those selected paths as result_list.
 */
package com.veldazo.juma001.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.veldazo.juma001.R;
import com.veldazo.juma001.adapter.FolderAdapter;
import com.veldazo.juma001.adapter.ImageGridAdapter;
import com.veldazo.juma001.model.ImageModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AllPictureActivity extends BaseActivity implements OnItemClickListener {
	/**
	 * Looked up with the folder name of an imageFolders entry by showFolder and onLeftClick.
	 */
	HashMap<String, List<String>> folderImages = new HashMap<String, List<String>>();

	private GridView gridView;
	private LinearLayout folderPanel;
	ListView folderListView;
	private TextView countText;
	/**
	 * From the request_count extra, defaulting to 0; getSelectedCount adds it to the current
	 * folder's selections.
	 */
	private int requestCount;
	private ImageGridAdapter imageAdapter;
	List<ImageModel> imageFolders;
	FolderAdapter folderAdapter = null;

	/**
	 * An index into imageFolders; tapping the folder already shown does not rebuild the grid.
	 */
	int currentFolderIndex;

	Handler handler = new PictureHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_picture);
		setTitleRes(R.string.select_picture);
		setTitleRightIcon(0);
		setActionTextRes(R.string.folder);
		setTitleIcon(getResources().getDrawable(R.drawable.x));
		hideBackText();
		gridView = (GridView) this.findViewById(R.id.gridView);
		folderPanel = (LinearLayout) findViewById(R.id.FolderPanel);
		folderListView = (ListView) findViewById(R.id.FolderList);
		countText = (TextView) findViewById(R.id.imageCount);

		requestCount = getIntent().getIntExtra("request_count", 0);
		// Until updateCountText runs, the label shows just the raw request_count number.
		countText.setText(String.valueOf(getIntent().getIntExtra("request_count", 0)));

		folderListView.setOnItemClickListener(this);
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, R.string.no_exist_sd, Toast.LENGTH_SHORT).show();
		} else {
			// Scanning runs off the UI thread; results come back through the handler, which calls
			// resetFolderIndex and showFirstFolder to reset and show folder 0.
			new Thread(new ImageScanner(this)).start();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (folderListView == parent) {
			// A different folder gets a new adapter, and onLeftClick reads only the current
			// adapter, so only picks in the folder shown are returned.
			if (currentFolderIndex != position) {
				showFolder(position);
			}
			togglePanel();
		}
	}

	private void showFolder(int folderIndex) {
		currentFolderIndex = folderIndex;
		imageAdapter = new ImageGridAdapter(
				folderImages.get(imageFolders.get(folderIndex).getFolderName()),
				getBaseContext(), gridView, this);
		gridView.setAdapter(imageAdapter);
	}

	private void togglePanel() {
		// Only switches between VISIBLE and GONE; an INVISIBLE panel is left as it is.
		if (folderPanel.getVisibility() == View.VISIBLE) {
			folderPanel.setVisibility(View.GONE);
		} else if (folderPanel.getVisibility() == View.GONE) {
			folderPanel.setVisibility(View.VISIBLE);
		}
	}

	public final int getSelectedCount() {
		// 当前目录中已选中的数量
		int externCount = 0;
		// Needs showFolder to have run first, as imageAdapter is null until then. Counts only
		// entries marked true: 3 true entries with requestCount 2 gives 5.
		Iterator<Map.Entry<Integer, Boolean>> iterator = imageAdapter.getSelectedMap().entrySet()
				.iterator();
		while (iterator.hasNext()) {
			Map.Entry<Integer, Boolean> entry = iterator
					.next();
			if (entry.getValue())
				externCount++;

		}
		return externCount + requestCount;
	}

	/**
	 * 获取选中的图片
	 */
	@Override
	public void onLeftClick() {
		super.onLeftClick();
		ArrayList<String> selectList = new ArrayList<String>();
		// No folder is shown yet (no storage, no pictures, or the scan is still running): nothing
		// is selected.
		if (imageAdapter != null) {
			List<String> imageList = folderImages.get(imageFolders.get(currentFolderIndex)
					.getFolderName());
			Iterator<Map.Entry<Integer, Boolean>> iterator = imageAdapter.getSelectedMap().entrySet()
					.iterator();

			while (iterator.hasNext()) {
				Map.Entry<Integer, Boolean> entry = iterator
						.next();
				Integer key = entry.getKey();
				if (entry.getValue()) {
					// The key is a position in the current folder's path list, so it picks the
					// path from that list.
					String selectImage = imageList.get(key);
					selectList.add(selectImage);
				}
			}
		}

		Intent intentResult = new Intent();
		intentResult.putStringArrayListExtra("result_list", selectList);
		// Result code 1 is set even when the list is empty.
		setResult(1, intentResult);

		finish();
	}

	@Override
	public void onRightClick() {
		super.onRightClick();
		togglePanel();
	}

	public final void updateCountText() {
		String pictureCountFormat = getString(R.string.picture_count);
		// The picture_count format string receives the total from getSelectedCount.
		countText.setText(String.format(pictureCountFormat, getSelectedCount()));
	}

	static void showFirstFolder(AllPictureActivity activity) {
		// Shows the folder at index 0 of imageFolders.
		activity.showFolder(0);
	}

	static void resetFolderIndex(AllPictureActivity activity) {
		// Only resets the index; the grid is rebuilt by showFirstFolder.
		activity.currentFolderIndex = 0;
	}
}
