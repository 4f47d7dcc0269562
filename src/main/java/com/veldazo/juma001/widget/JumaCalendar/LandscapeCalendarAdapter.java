/*
 * Shows a horizontal strip of calendar days in a RecyclerView, each row giving the Gregorian
 * "month-day" text and the lunar text of one CalendarItem. onCreateViewHolder inflates a row and
 * gives it the click listener, onBindViewHolder fills it from mList, and bind colours the row
 * whose index equals mPosition as the selected one. A tap on the row layout reports the item
 * stored in its tag, together with its layout position, to LandscapeCalendarListClickListener.
 */
package com.veldazo.juma001.widget.JumaCalendar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldazo.juma001.R;
import com.veldazo.juma001.bean.CalendarItem;

import java.util.List;

public class LandscapeCalendarAdapter extends RecyclerView.Adapter<LandscapeCalendarAdapter.LandscapeCalendarViewHolder> {
    /**
     * The caller's list is kept by reference, so getItemCount and onBindViewHolder read it
     * directly and changes to it show only after the adapter is notified.
     */
    private List<CalendarItem> mList;
    private Context mContext;
    private LandscapeCalendarListClickListener landscapeCalendarListClickListener;

    /**
     * Index of the highlighted row; it is 0 by default, so the first day starts selected.
     */
    private int mPosition = 0;

    public LandscapeCalendarAdapter(Context context, List<CalendarItem> mList) {
        this.mContext = context;
        this.mList = mList;
    }

    public void setLandscapeCalendarListClickListener(LandscapeCalendarListClickListener landscapeCalendarListClickListener) {
        this.landscapeCalendarListClickListener = landscapeCalendarListClickListener;
    }

    public int getmPosition() {
        return mPosition;
    }

    /**
     * Only stores the index; rows already on screen keep their colours until they are bound again.
     */
    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    @Override
    public LandscapeCalendarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The listener is read here once per holder, so a listener set after holders exist does
        // not reach them.
        return new LandscapeCalendarViewHolder(LayoutInflater
                .from(mContext)
                .inflate(R.layout.item_calendar_more_listview, parent, false), landscapeCalendarListClickListener);
    }

    @Override
    public void onBindViewHolder(LandscapeCalendarViewHolder holder, int position) {
        CalendarItem calendarItem = mList.get(position);
        holder.bind(calendarItem, position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class LandscapeCalendarViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView calendar_textview;//公历
        TextView lunar_textview;//农历
        LandscapeCalendarListClickListener mOnItemClickLitener;

        LinearLayout itemLayout;

        public LandscapeCalendarViewHolder(View itemView, LandscapeCalendarListClickListener onItemClickLitener) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.item_calendar_more_listview_layout);
            calendar_textview = (TextView) itemView.findViewById(R.id.item_order_calendar_tvtext);
            lunar_textview = (TextView) itemView.findViewById(R.id.item_order_lunar_calendar_tvtext);
            mOnItemClickLitener = onItemClickLitener;

            itemLayout.setOnClickListener(this);
        }

        public void bind(CalendarItem calendarItem, int position) {

            // Example: month "5" and day "1" give "5-1".
            calendar_textview.setText(calendarItem.getMonthStr() + "-" + calendarItem.getCalendarStr());
            lunar_textview.setText(calendarItem.getLunarStr());

            // Both branches set colours because holders are recycled; a holder that showed the
            // selected row would otherwise keep main_color when bound to another position.
            if (mPosition == position) {
                calendar_textview.setTextColor(mContext.getResources().getColor(R.color.main_color));
                lunar_textview.setTextColor(mContext.getResources().getColor(R.color.main_color));
            } else {
                calendar_textview.setTextColor(mContext.getResources().getColor(R.color.text_color_light2));
                lunar_textview.setTextColor(mContext.getResources().getColor(R.color.text_color_light));
            }

            // The tag carries the item to onClick, which reads it back instead of indexing mList.
            itemLayout.setTag(calendarItem);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.item_calendar_more_listview_layout:
                    mOnItemClickLitener.itemClick((CalendarItem) itemLayout.getTag(), getLayoutPosition());
                // The case has no break and falls into default. That is harmless only because
                // default does nothing.
                default:
                    break;
            }
        }
    }

    public interface LandscapeCalendarListClickListener {
        void itemClick(CalendarItem calendarItem, int postion);
    }
}
