/*
 * Shows a month calendar in a dialog where the user picks a day from today's month or the next
 * one. The constructor reads today's date, builds a CalendarDialogAdapter for offset zero and
 * fills the header. The arrow clicks rebuild the adapter for an offset of zero or one and swap the
 * arrow images. A valid grid click writes the chosen date and a day index into static fields of
 * OrderCalendarActivity, marks the cell and calls hide, which notifies the registered
 * DimissListener before closing the dialog.
 */
package com.veldazo.juma001.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldazo.juma001.R;
import com.veldazo.juma001.ui.activitys.OrderCalendarActivity;
import com.veldazo.juma001.utils.Utils;
import com.veldazo.juma001.widget.JumaCalendar.CalendarDialogAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;

import timber.log.Timber;

/**
 * 自定义日历Dialog
 */
public class CalendarDialog implements View.OnClickListener {
    private Dialog dialog;
    private Context mContext;
    private CalendarDialogAdapter calV = null;
    private GridView gridView = null;
    private TextView topText = null;
    private int jumpMonth = 0; // 相对当前月份的偏移
    private int jumpYear = 0; // 相对当前年份的偏移
    private ImageView leftArraw;
    private ImageView rightArraw;
    private int year_c = 0;
    private int month_c = 0;
    private int day_c = 0;
    private String currentDate = "";
    /**
     * True while the current month is shown. The right arrow acts only while it is true and then
     * sets it false, and the left arrow acts only while it is false, so jumpMonth stays at 0 or 1.
     */
    private boolean canNext = true;
    private DimissListener dimissListener;
    public CalendarDialog(Context context) {
        mContext = context;
        Date date = new Date();
        // The pattern has no zero padding, so the three parts split on "-" parse directly as the
        // year, month and day numbers.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
        currentDate = sdf.format(date); // 当期日期
        year_c = Integer.parseInt(currentDate.split("-")[0]);
        month_c = Integer.parseInt(currentDate.split("-")[1]);
        day_c = Integer.parseInt(currentDate.split("-")[2]);

        dialog = new Dialog(context, R.style.CustomDialogStyle);

        //加载布局
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_calendar_more_layout, null);
        // Keeps the dialog at least as wide as the screen minus 28 dp.
        layout.setMinimumWidth(Utils.getScreenWidth() - Utils.dip2px(28.0F));
        //初始化
        {
            leftArraw = (ImageView) layout.findViewById(R.id.calendar_more_top_left_arraw);
            leftArraw.setOnClickListener(this);
            topText = (TextView) layout.findViewById(R.id.calendar_more_top_center_textview);
            rightArraw = (ImageView) layout.findViewById(R.id.calendar_more_top_right_arraw);
            rightArraw.setOnClickListener(this);
            gridView = (GridView) layout.findViewById(R.id.calendar_more_gridview);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                    // Takes the text before the first dot of the cell's date string as the day
                    // number; formatMD later parses it, so it must be an integer.
                    String scheduleDay = calV.getDateByClickItem(position).split("\\.")[0]; // 这一天的阳历
                    String scheduleYear = calV.getShowYear();
                    String scheduleMonth = calV.getShowMonth();
                    // Accepts only cells that hold days of the shown month: with getDayOfWeek() of
                    // 3 and 30 days, positions 3 to 32 pass and the leading and trailing cells are
                    // ignored.
                    if (position < calV.getDaysOfMonth() + calV.getDayOfWeek() && position >= calV.getDayOfWeek()) {
                        // When the shown month is the system month, only positions from
                        // getSys_day() + getDayOfWeek() onward are taken. With sys day 10 and a
                        // day-of-week offset of 3, position 13 is the first, giving
                        // LandscapeCalendarPosition 1, and position 15 gives 3.
                        if (Integer.parseInt(calV.getSys_month()) == Integer.parseInt(calV.getCurrentMonth())) {
                            if (position >= Integer.parseInt(calV.getSys_day()) + calV.getDayOfWeek()) {
                                // Stores the date as yyyy-MM-dd 00:00:00, with the month and day
                                // padded by formatMD.
                                OrderCalendarActivity.time = scheduleYear + "-" + formatMD(scheduleMonth) + "-" + formatMD(scheduleDay) + " 00:00:00";
                                OrderCalendarActivity.LandscapeCalendarPosition = position - Integer.parseInt(calV.getSys_day()) - calV.getDayOfWeek() + 1;
                                calV.setCurrentFlag(position);
                                calV.notifyDataSetChanged();
                                hide();
                            }
                        } else if (position <= Integer.parseInt(calV.getSys_day()) + calV.getDayOfWeek() - 2) {
                            OrderCalendarActivity.time = scheduleYear + "-" + formatMD(scheduleMonth) + "-" + formatMD(scheduleDay) + " 00:00:00";
                            Timber.d("calV.getSys_month_days()==" + calV.getSys_month_days());
                            Timber.d("calV.getDayOfWeek()==" + calV.getDayOfWeek());
                            // Continues the day count past the end of the system month: with 31
                            // days, sys day 10 and a chosen day 5, the position is 31 - 10 + 5 =
                            // 26.
                            OrderCalendarActivity.LandscapeCalendarPosition = calV.getSys_month_days() - Integer.parseInt(calV.getSys_day()) + Integer.parseInt(scheduleDay);
                            calV.setCurrentFlag(position);
                            calV.notifyDataSetChanged();
                            hide();
                        }
                    }
                }
            });

            // The adapter receives the month and year offsets plus today's date. The header text
            // is read back from it, so the adapter must exist before addTextToTopTextView runs.
            calV = new CalendarDialogAdapter(context, context.getResources(), jumpMonth, jumpYear, year_c, month_c, day_c);
            gridView.setAdapter(calV);
            addTextToTopTextView(topText);
        }
        dialog.setContentView(layout);
        dialog.getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Callback that hide runs just before the dialog is dismissed.
     */
    public interface DimissListener {
        public void dismiss();
    }

    public void setDimissListener(DimissListener dimissListener) {
        this.dimissListener = dimissListener;
    }

    /**
     * 给月份日期加0
     */
    private String formatMD(String value) {
        // Pads single digits to two characters, so "7" becomes "07" while "12" is unchanged; a
        // non-numeric value throws NumberFormatException.
        if (Integer.parseInt(value) < 10) {
            return "0" + value;
        } else {
            return value;
        }
    }

    public void show() {
        dialog.show();
    }

    /**
     * The listener is notified first, then the dialog is dismissed.
     */
    public void hide() {
        if (dimissListener != null) {
            dimissListener.dismiss();
        }
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.calendar_more_top_left_arraw:
                if (!canNext) {
                    jumpMonth--; // 上一个月
                    // A new adapter is built for the changed offset rather than updating the old
                    // one, and the header is refreshed from it.
                    calV = new CalendarDialogAdapter(mContext, mContext.getResources(), jumpMonth, jumpYear, year_c, month_c, day_c);
                    gridView.setAdapter(calV);
                    calV.notifyDataSetChanged();
                    addTextToTopTextView(topText);
                    canNext = true;
                    leftArraw.setImageResource(R.drawable.calendar_left_arrow_n);
                    rightArraw.setImageResource(R.drawable.calendar_right_arrow_s);
                }
                break;
            case R.id.calendar_more_top_right_arraw:
                if (canNext) {
                    jumpMonth++; // 下一个月
                    calV = new CalendarDialogAdapter(mContext, mContext.getResources(), jumpMonth, jumpYear, year_c, month_c, day_c);
                    gridView.setAdapter(calV);
                    calV.notifyDataSetChanged();
                    addTextToTopTextView(topText);
                    canNext = false;
                    leftArraw.setImageResource(R.drawable.calendar_left_arrow_s);
                    rightArraw.setImageResource(R.drawable.calendar_right_arrow_n);
                }
                break;
            // Any other clicked view closes the dialog without calling the DimissListener.
            default:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
        }
    }

    /**
     * 添加头部的年份月份信息
     **/
    public void addTextToTopTextView(TextView view) {
        StringBuffer textDate = new StringBuffer();
        // The header reads as the adapter's shown year, 年, the month, 月, then a tab.
        textDate.append(calV.getShowYear()).append("年").append(calV.getShowMonth()).append("月").append("\t");
        view.setText(textDate);
    }
}
