/*
 * Shows one row per IntegralDetail with its source, description, change value and creation date.
 * The list is stored as given, and setIntegralDetailList swaps it without notifying the
 * RecyclerView.
 */
package com.veldazo.juma001.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldazo.juma001.R;
import com.veldazo.juma001.bean.base.IntegralDetail;

import java.text.SimpleDateFormat;
import java.util.List;

public class IntegralDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<IntegralDetail> integralDetailList;

    public IntegralDetailAdapter(Context mContext, List<IntegralDetail> integralDetailList) {
        this.mContext = mContext;
        this.integralDetailList = integralDetailList;
    }

    /**
     * getItemCount reads this field directly, so the caller must call notifyDataSetChanged
     * afterwards for the rows to reflect the new list.
     */
    public void setIntegralDetailList(List<IntegralDetail> integralDetailList) {
        this.integralDetailList = integralDetailList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IntegralViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_integral_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getItemCount is 0 for a null or empty list, so this guard only matters if the list is
        // emptied between counting and binding.
        if (integralDetailList != null && integralDetailList.size()>0) {
            IntegralDetail integralDetail = integralDetailList.get(position);
            IntegralViewHolder integralViewHolder = (IntegralViewHolder) holder;
            integralViewHolder.name.setText(integralDetail.getFrom());
            integralViewHolder.title.setText(integralDetail.getDesc());
            // Concatenation makes a String, so the CharSequence overload of setText is called.
            integralViewHolder.integral.setText("" + integralDetail.getChange());

            // A new formatter is built on every bind. Output is year-month-day with zero-padded
            // month and day, in the default time zone.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
            integralViewHolder.time.setText(df.format(integralDetail.getCreateTime()));

        }

    }

    @Override
    public int getItemCount() {
        return integralDetailList == null ? 0 : integralDetailList.size();
    }

    class IntegralViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.integral)
        TextView integral;


        public IntegralViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
