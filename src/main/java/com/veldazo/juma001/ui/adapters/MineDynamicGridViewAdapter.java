/*
 * Feeds a GridView of personal photos, each cell a square image whose side is worked out once from
 * the screen width. getView reuses a recycled cell through the ImageHolder kept in its tag,
 * resizes the image, and loads it from a URL or from a drawable resource depending on the photo's
 * type.
 */
package com.veldazo.juma001.ui.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.veldazo.juma001.R;
import com.veldazo.juma001.bean.PersonalPhoto;
import com.veldazo.juma001.config.Constants;
import com.veldazo.juma001.imagecache.ImageCache;
import com.veldazo.juma001.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MineDynamicGridViewAdapter extends BaseAdapter {
    private List<PersonalPhoto> listData = new ArrayList<PersonalPhoto>();
    private Context mContext;
    int width = 0;
    LinearLayout.LayoutParams lp = null;

    public MineDynamicGridViewAdapter(List<PersonalPhoto> listData, Context context) {
        // The initial empty list is replaced by the caller's list object, which getCount and
        // getView then read directly.
        this.listData = listData;
        mContext = context;
        // For a screen 1080 pixels wide, (1080 - 62) / 4 = 1018 / 4 = 254 with integer division,
        // used as both the width and the height of each cell image.
        width = (Utils.getScreenWidth() - 62) / 4;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so the same photo gets a different id if earlier
        // entries are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final ImageHolder mImageHolder;
        if (view == null) {
            mImageHolder = new ImageHolder();
            // Inflated with a null parent, so the root's XML layout params are not applied; the
            // image size is set in code below instead.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_mine_personal_photo, null);
            mImageHolder.photoImg = (ImageView) view.findViewById(R.id.item_mine_personal_photo_imgview);
            view.setTag(mImageHolder);
        } else {
            mImageHolder = (ImageHolder) view.getTag();
        }
        // A new params object is built on every call, and the shared lp field only holds a
        // reference to the latest one.
        lp = new LinearLayout.LayoutParams(width, width);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        mImageHolder.photoImg.setLayoutParams(lp);
        // Type 2 loads getImgUrl, and every other type loads getImgRes; both go through ImageCache
        // with ROUNDRECT.
        if (listData.get(position).getType() == 2) {
            ImageCache.getInstance().loadImage(listData.get(position).getImgUrl(), mImageHolder.photoImg, Constants.IMAGE_SHADE_TYPE.ROUNDRECT);
        } else {
            ImageCache.getInstance().loadImage(listData.get(position).getImgRes(), mImageHolder.photoImg, Constants.IMAGE_SHADE_TYPE.ROUNDRECT);
        }
        // Only the first 8 cells are shown: once the list has more than 8 entries, the cells from
        // the ninth on are hidden. Visibility is set on every call, as views are recycled.
        if (position >= 8) {
            mImageHolder.photoImg.setVisibility(View.INVISIBLE);
        } else {
            mImageHolder.photoImg.setVisibility(View.VISIBLE);
        }
        return view;
    }

    class ImageHolder {
        private ImageView photoImg;

    }
}
