package com.veldazo.juma001.widget.pageviewer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.veldazo.juma001.R;
import com.veldazo.juma001.bean.template.Emoji;
import com.veldazo.juma001.utils.FileUtils;

import java.util.List;

/**
 * Grid adapter for one page of an emoji set: each cell shows the emoji's image, read from the
 * assets under rootPath. With row set, each cell takes an equal share of the grid's height.
 */
public class ExpressionImagesAdapter extends ArrayAdapter<Emoji> {

    /**
     * Joined to each emoji's image name with nothing added in between.
     */
    private String rootPath = "";
    /**
     * Rows per page; 0 keeps the cell layout's own height.
     */
    private int row = 0;

    public ExpressionImagesAdapter(Context context, int resource, List<Emoji> objects) {
        super(context, resource, objects);
    }

    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    public void setRow(int row) {
        this.row = row;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_expression, parent, false);
        }
        // The height is set on every call, recycled views included: a 300px grid with 3 rows gives
        // 100px cells. It is skipped while the grid's height is still 0.
        if (row > 0 && parent.getHeight() > 0) {
            convertView.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, parent.getHeight() / row));
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_expression);
        // The image is read from assets again on every call.
        imageView.setImageBitmap(FileUtils.getImageFromAssetsFile(rootPath + getItem(position).getImage()));
        return convertView;
    }
}
