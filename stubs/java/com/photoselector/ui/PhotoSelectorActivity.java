/*
 * Stands in for com.photoselector.ui.PhotoSelectorActivity (PhotoSelector library, which no
 * registry serves): lists the device's images from MediaStore in a grid, lets the user check up to
 * the "key_max" extra of them, and on 完成 returns the checked ones as the "photos" extra (an
 * ArrayList of PhotoModel) with RESULT_OK.
 */
package com.photoselector.ui;

import android.app.Activity;
import android.database.Cursor;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.photoselector.model.PhotoModel;
import com.veldazo.juma001.R;

import java.util.ArrayList;

public class PhotoSelectorActivity extends Activity {
    private final ArrayList<PhotoModel> photos = new ArrayList<>();
    private int max;
    private Button done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photoselector_activity);
        max = getIntent().getIntExtra("key_max", 9);
        loadPhotos();
        done = (Button) findViewById(R.id.photoselector_done);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<PhotoModel> checked = new ArrayList<>();
                for (PhotoModel p : photos) {
                    if (p.isChecked()) {
                        checked.add(p);
                    }
                }
                Intent data = new Intent();
                data.putExtra("photos", checked);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        final PhotoAdapter adapter = new PhotoAdapter();
        GridView grid = (GridView) findViewById(R.id.photoselector_grid);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PhotoModel p = photos.get(position);
                if (!p.isChecked() && checkedCount() >= max) {
                    Toast.makeText(PhotoSelectorActivity.this, getString(R.string.photoselector_max, max), Toast.LENGTH_SHORT).show();
                    return;
                }
                p.setChecked(!p.isChecked());
                adapter.notifyDataSetChanged();
                showCount();
            }
        });
        showCount();
    }

    private void loadPhotos() {
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null) {
                    photos.add(new PhotoModel(path));
                }
            }
        } catch (RuntimeException e) {
            // No permission or no media provider: the list stays empty.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private int checkedCount() {
        int n = 0;
        for (PhotoModel p : photos) {
            if (p.isChecked()) {
                n++;
            }
        }
        return n;
    }

    private void showCount() {
        done.setText(getString(R.string.photoselector_done, checkedCount(), max));
    }

    private class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.photoselector_item, parent, false);
            PhotoModel p = photos.get(position);
            ImageView image = (ImageView) view.findViewById(R.id.photoselector_item_image);
            if (!p.getOriginalPath().equals(image.getTag())) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 8;
                image.setImageBitmap(BitmapFactory.decodeFile(p.getOriginalPath(), options));
                image.setTag(p.getOriginalPath());
            }
            ((CheckBox) view.findViewById(R.id.photoselector_item_check)).setChecked(p.isChecked());
            return view;
        }
    }
}
