/*
 * Adapter for the row of template icons. Each string in the list is an image path that is decoded
 * through FileUtils.getImageFromAssetsFile and shown in one row. The row at defaultOval gets a
 * gray background and every other row gets a white one. onCreateViewHolder makes the adapter the
 * click listener of every row, and onBindViewHolder stores the row's position in its tag; onClick
 * reads that tag back and passes it to the registered OnRecyclerViewItemClickListener.
 * setDefaultOval only stores the index, so the caller has to notify the adapter before the
 * highlight moves.
 */
package com.veldazo.juma001.widget.pageviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldazo.juma001.R;
import com.veldazo.juma001.utils.FileUtils;

import java.util.List;

public class ExpressionOvalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<String> ovalList;
    /**
     * Index of the highlighted row; starts at the first item.
     */
    private int defaultOval = 0;
    /**
     * Stays null until setOnItemClickListener is called, and onClick does nothing while it is
     * null.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public ExpressionOvalAdapter(Context mContext, List<String> ovalList) {
        this.mContext = mContext;
        this.ovalList = ovalList;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }


    public void setDefaultOval(int defaultOval) {
        this.defaultOval = defaultOval;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        OvalViewHolder holder = new OvalViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.row_expression, parent, false)
        );
        // Only when the parent already has a height is each row resized, to 1.5 times that height:
        // a 40 px tall parent gives 60 x 40 rows. Otherwise the inflated layout's own params stay
        // in place.
        if (parent.getHeight() > 0) {

            int height = parent.getHeight();
            int width = (int) (height * 1.5);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
            holder.itemView.setLayoutParams(layoutParams);
        }
        // One shared listener serves all rows; it tells rows apart by the position tag set in
        // onBindViewHolder.
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Returns without binding when the list is null or empty, which matches the zero count
        // that getItemCount reports in those cases.
        if (ovalList == null || ovalList.size() <= 0) return;

        String imagePath = ovalList.get(position);
        // The cast holds because onCreateViewHolder only creates OvalViewHolder instances.
        OvalViewHolder ovalViewHolder = (OvalViewHolder) holder;
        Bitmap bitmap = FileUtils.getImageFromAssetsFile(imagePath);
        ovalViewHolder.ovalImage.setImageBitmap(bitmap);
        if (position == defaultOval) {
            ovalViewHolder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.gray_cfcfcf));
        } else {
            ovalViewHolder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        //将position保存在itemView的Tag中，以便点击时进行获取
        ovalViewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return ovalList == null ? 0 : ovalList.size();
    }

    class OvalViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_expression)
        ImageView ovalImage;

        public OvalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    //define interface
    public interface OnRecyclerViewItemClickListener {
        /**
         * position is the adapter position read back from the clicked row's tag.
         */
        void onItemClick(View view, int position);
    }
}
