/*
 * Screen for picking a booking day and hour. A horizontal day strip and a full calendar dialog
 * both set the chosen day (tempTime). setupOclockView then paints the hour buttons from 11 to 21
 * as normal or disabled for that day: hours already past today are disabled, and 15 and 16 are
 * offered only on holidays and weekends. Tapping an hour runs isValidOclock again. If it passes,
 * the activity returns "time_result" to its caller and finishes.
 */
package com.veldazo.juma001.ui.activitys;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldazo.juma001.R;
import com.veldazo.juma001.bean.CalendarItem;
import com.veldazo.juma001.bean.DataCenter;
import com.veldazo.juma001.ui.base.AbstractAppCompatActivity;
import com.veldazo.juma001.ui.base.SpaceItemDecoration;
import com.veldazo.juma001.ui.dialog.CalendarDialog;
import com.veldazo.juma001.utils.DateUtils;
import com.veldazo.juma001.utils.Utils;
import com.veldazo.juma001.widget.JumaCalendar.LandscapeCalendarAdapter;
import com.veldazo.juma001.widget.JumaCalendar.LandscapeCalendarData;

import java.util.Date;

import timber.log.Timber;

/**
 * 预约时间
 *
 * @des 日历选中状态和不可选中的联动
 */
public class OrderCalendarActivity extends AbstractAppCompatActivity implements View.OnClickListener, CalendarDialog.DimissListener {
    @Bind(R.id.title_back_imgview)
    ImageView mTitleBackImageView;

    @Bind(R.id.title_center_textview)
    TextView mTitleCenterTextView;


    @Bind(R.id.eleven_textview)
    TextView elevenTextView;

    @Bind(R.id.twelve_textview)
    TextView twelveTextView;

    @Bind(R.id.thirteen_textview)
    TextView thirteenTextView;

    @Bind(R.id.fourteen_textview)
    TextView fourteenTextView;

    @Bind(R.id.fifteen_textview)
    TextView fifteenTextView;

    @Bind(R.id.sixteen_textview)
    TextView sixteenTextView;

    @Bind(R.id.seventeen_textview)
    TextView seventeenTextView;

    @Bind(R.id.eighteen_textview)
    TextView eighteenTextView;

    @Bind(R.id.ninteen_textview)
    TextView ninteenTextView;

    @Bind(R.id.twenty_textview)
    TextView twentyTextView;

    @Bind(R.id.twenty_one_textview)
    TextView twentyOneTextView;


    @Bind(R.id.order_calendar_more_layout)
    LinearLayout mCalendarMoreLayout;

    @Bind(R.id.calendar_more_listview)
    RecyclerView mRecyclerView;


    //时间段按钮的显示状态：可选、不可选、选中
    private final static int NORMAL = 0x01;
    /**
     * These three values only need to be distinct, because they are read only as switch labels in
     * oclickViewStatus.
     */
    private final static int DISABLE = 0x02;
    private final static int SELECTED = 0x03;


    private LandscapeCalendarAdapter mLandscapeCalendarAdapter;
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Adapter position that dismiss highlights and scrolls to. It is public and static, so it is
     * read from the shared class field and not from this instance.
     */
    public static int LandscapeCalendarPosition = 0;

    private CalendarDialog mCalendarDialog;

    private Date preDate;
    /**
     * Day string with a zero time, built by itemClick as year-month-day followed by " 00:00:00".
     * Being static, dismiss reads whatever value it holds when the dialog closes.
     */
    public static String time;
    /**
     * Selected day without a time, as produced by DateUtils.getTimeYMD. isValidOclock and the
     * returned result both add the hour to it.
     */
    public String tempTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_calendar);
        // Must run before initViews, which dereferences the bound fields at once.
        ButterKnife.bind(this);
        Timber.tag("juma001");
        initViews();
        attachSlide();
    }

    /**
     * Wires the header, the day strip, the dialog and the hour buttons, then shows today as the
     * starting day. preDate is null on a fresh instance, so tempTime starts as today.
     */
    private void initViews() {
        if (preDate == null) {
            preDate = new Date();
        }
        mTitleBackImageView.setOnClickListener(this);

        mTitleCenterTextView.setText(getString(R.string.reserve_time));

        mRecyclerView.setHasFixedSize(true);
        // One span in the horizontal direction gives a single scrolling row of days.
        layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        int space = getResources().getDimensionPixelSize(R.dimen.landscape_calendar_space);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(space));


        // The strip's days are generated starting from today's date.
        mLandscapeCalendarAdapter = new LandscapeCalendarAdapter(this, new LandscapeCalendarData().getLandscapeCalendarData(this, getResources(), DateUtils.getTimeYMD(new Date())));
        mRecyclerView.setAdapter(mLandscapeCalendarAdapter);
        mLandscapeCalendarAdapter.setLandscapeCalendarListClickListener(new LandscapeCalendarAdapter.LandscapeCalendarListClickListener() {
            // A day tap rebuilds the static time string, repaints the hour buttons for that day,
            // stores the day in tempTime, and moves the highlight to the tapped position.
            @Override
            public void itemClick(CalendarItem calendarItem, int position) {
                time = calendarItem.getYearStr() + "-" + calendarItem.getMonthStr() + "-" + calendarItem.getCalendarStr() + " " + "00:00:00";
                setupOclockView(DateUtils.getDateFromString(time));
                tempTime = DateUtils.getTimeYMD(DateUtils.getDateFromString(time));
                mLandscapeCalendarAdapter.setmPosition(position);
                mLandscapeCalendarAdapter.notifyDataSetChanged();
            }
        });

        mCalendarDialog = new CalendarDialog(this);
        mCalendarDialog.setDimissListener(this);


        // Null makes setupOclockView use the current time, so hours already past today start
        // disabled.
        setupOclockView(null);
        tempTime = DateUtils.getTimeYMD(preDate);

        elevenTextView.setOnClickListener(this);

        twelveTextView.setOnClickListener(this);

        thirteenTextView.setOnClickListener(this);

        fourteenTextView.setOnClickListener(this);

        fifteenTextView.setOnClickListener(this);

        sixteenTextView.setOnClickListener(this);

        seventeenTextView.setOnClickListener(this);

        eighteenTextView.setOnClickListener(this);

        ninteenTextView.setOnClickListener(this);

        twentyTextView.setOnClickListener(this);

        twentyOneTextView.setOnClickListener(this);


        mCalendarMoreLayout.setOnClickListener(this);


    }

    private void initLandscapeCalendar() {

    }

    /**
     * Callback from CalendarDialog when it closes. It does the same work as a strip tap, but takes
     * the day from the static time and the position from LandscapeCalendarPosition. It also
     * scrolls the strip so the highlighted day is visible.
     */
    @Override
    public void dismiss() {
        setupOclockView(DateUtils.getDateFromString(time));
        tempTime = DateUtils.getTimeYMD(DateUtils.getDateFromString(time));
        mLandscapeCalendarAdapter.setmPosition(LandscapeCalendarPosition);
        mRecyclerView.scrollToPosition(LandscapeCalendarPosition);
        mLandscapeCalendarAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Finishes without calling setResult, so the caller gets no "time_result".
            case R.id.title_back_imgview:
                mCalendarDialog = null;
                finish();
                break;
            case R.id.order_calendar_more_layout:
                // The dialog is created again if an earlier path cleared it, and the listener is
                // attached again so dismiss still fires.
                if (mCalendarDialog == null) {
                    mCalendarDialog = new CalendarDialog(this);
                    mCalendarDialog.setDimissListener(this);
                }
                mCalendarDialog.show();
                break;
            case R.id.eleven_textview:
                oclockViewOnClick(11, elevenTextView);
                break;
            case R.id.twelve_textview:
                oclockViewOnClick(12, twelveTextView);
                break;
            case R.id.thirteen_textview:
                oclockViewOnClick(13, thirteenTextView);
                break;
            case R.id.fourteen_textview:
                oclockViewOnClick(14, fourteenTextView);
                break;
            case R.id.fifteen_textview:
                oclockViewOnClick(15, fifteenTextView);
                break;
            case R.id.sixteen_textview:
                oclockViewOnClick(16, sixteenTextView);
                break;
            case R.id.seventeen_textview:
                oclockViewOnClick(17, seventeenTextView);
                break;
            case R.id.eighteen_textview:
                oclockViewOnClick(18, eighteenTextView);
                break;
            case R.id.ninteen_textview:
                oclockViewOnClick(19, ninteenTextView);
                break;
            case R.id.twenty_textview:
                oclockViewOnClick(20, twentyTextView);
                break;
            case R.id.twenty_one_textview:
                oclockViewOnClick(21, twentyOneTextView);
                break;
        }
    }


    /**
     * A button that fails isValidOclock does nothing: it is not marked selected and the screen
     * stays open. Because the check runs again here, a button painted normal a while ago is still
     * refused once its hour has passed.
     */
    private void oclockViewOnClick(int clickHour, TextView textView) {
        if (isValidOclock(clickHour)) {
            oclickViewStatus(SELECTED, textView);
            Intent intent = new Intent();
            // The result is tempTime, a space, the hour and ":00:00". For hour 17 this is tempTime
            // followed by " 17:00:00".
            intent.putExtra("time_result", tempTime + " " + clickHour + ":00:00");
            setResult(RESULT_OK, intent);
            mCalendarDialog = null;
            finish();
        }
    }

    /**
     * 判断选中日期的时间是否合法。
     */
    private boolean isValidOclock(int clickHour) {
        //预约日期是今天时，用户不能在今天已经过去了的时间点进行预约
        int hour;
        if (DateUtils.areSameDay(DateUtils.getDateFromString(tempTime + " 00:00:00"), new Date())) {
            hour = DateUtils.getHour(new Date());
        } else {
            // For another day, the hour is read from that day's midnight timestamp, which lets
            // through every hour the other tests allow.
            hour = DateUtils.getHour(DateUtils.getDateFromString(tempTime + " 00:00:00"));
        }

        boolean isHoliday = false;
        if (DataCenter.getInstance().getHoliday().isHoliday(tempTime) || DateUtils.isWeekend(DateUtils.getDateFromString(tempTime + " 00:00:00"))) {
            isHoliday = true;
        }
        // Example: the day is a weekday and the current time is 14:30, so hour is 14. Clicking 15
        // gives 15 > 14, but the day is not a holiday and 15 is excluded, so the result is false.
        // Clicking 17 gives true.
        return clickHour > hour && (isHoliday || !(clickHour == 15 || clickHour == 16));//非节假日和周末没有15和16
    }

    /**
     * 初始化选中状态
     */
    private void initSelectedView(Date dateTime) {
        int hour = DateUtils.getHour(dateTime);
        switch (hour) {
            case 11:
                oclickViewStatus(SELECTED, elevenTextView);
                break;
            case 12:
                oclickViewStatus(SELECTED, twelveTextView);
                break;
            case 13:
                oclickViewStatus(SELECTED, thirteenTextView);
                break;
            case 14:
                oclickViewStatus(SELECTED, fourteenTextView);
                break;
            case 15:
                oclickViewStatus(SELECTED, fifteenTextView);
                break;
            case 16:
                oclickViewStatus(SELECTED, sixteenTextView);
                break;
            case 17:
                oclickViewStatus(SELECTED, seventeenTextView);
                break;
            case 18:
                oclickViewStatus(SELECTED, eighteenTextView);
                break;
            case 19:
                oclickViewStatus(SELECTED, ninteenTextView);
                break;
            case 20:
                oclickViewStatus(SELECTED, twentyTextView);
                break;
            case 21:
                oclickViewStatus(SELECTED, twentyOneTextView);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化不可点击状态
     */
    public void setupOclockView(Date dateTime) {
        int hour;
        Date date;
        if (dateTime == null) {
            date = new Date();
        } else if (DateUtils.areSameDay(dateTime, new Date())) { //当前日期
            date = new Date();
        } else { //非当前日期 正常处理
            date = dateTime;
        }
        hour = DateUtils.getHour(date); //获取date时段中的小时(24小时以内)

        boolean isHoliday = false;
        // Unlike isValidOclock, weekends are not folded in here; they are checked separately at
        // the 15 and 16 buttons.
        if (DataCenter.getInstance().getHoliday().isHoliday(DateUtils.getTimeYMD(date))) {
            isHoliday = true;
        }

        if (hour >= 21) {
            oclickViewStatus(DISABLE, twentyOneTextView);
        } else {
            oclickViewStatus(NORMAL, twentyOneTextView);
        }

        if (hour >= 20) {
            oclickViewStatus(DISABLE, twentyTextView);
        } else {
            oclickViewStatus(NORMAL, twentyTextView);
        }

        if (hour >= 19) {
            oclickViewStatus(DISABLE, ninteenTextView);
        } else {
            oclickViewStatus(NORMAL, ninteenTextView);
        }

        if (hour >= 18) {
            oclickViewStatus(DISABLE, eighteenTextView);
        } else {
            oclickViewStatus(NORMAL, eighteenTextView);
        }

        if (hour >= 17) {
            oclickViewStatus(DISABLE, seventeenTextView);
        } else {
            oclickViewStatus(NORMAL, seventeenTextView);
        }

        if (isHoliday || DateUtils.isWeekend(date)) { // 只有节假日或周末时16:00才可用
            if (hour >= 16) {
                oclickViewStatus(DISABLE, sixteenTextView);
            } else {
                oclickViewStatus(NORMAL, sixteenTextView);
            }
        } else {
            oclickViewStatus(DISABLE, sixteenTextView);
        }

        if (isHoliday || DateUtils.isWeekend(date)) { // 只有节假日或周末时15:00才可用
            if (hour >= 15) {
                oclickViewStatus(DISABLE, fifteenTextView);
            } else {
                oclickViewStatus(NORMAL, fifteenTextView);
            }
        } else {
            oclickViewStatus(DISABLE, fifteenTextView);
        }

        if (hour >= 14) {
            oclickViewStatus(DISABLE, fourteenTextView);
        } else {
            oclickViewStatus(NORMAL, fourteenTextView);
        }

        if (hour >= 13) {
            oclickViewStatus(DISABLE, thirteenTextView);
        } else {
            oclickViewStatus(NORMAL, thirteenTextView);
        }

        if (hour >= 12) {
            oclickViewStatus(DISABLE, twelveTextView);
        } else {
            oclickViewStatus(NORMAL, twelveTextView);
        }

        if (hour >= 11) {
            oclickViewStatus(DISABLE, elevenTextView);
        } else {
            oclickViewStatus(NORMAL, elevenTextView);
        }

    }


    /**
     * A new GradientDrawable is built for every call, so buttons never share one drawable and
     * restyling one cannot change another. Normal is a white fill with a 1dp line-colored border.
     * Disabled is a line-colored fill with white text. Selected uses the selected color and the
     * main color for text. Corners are 3dp in all three. Any other status leaves the view
     * unchanged.
     */
    private void oclickViewStatus(int status, TextView textView) {
        GradientDrawable mGradientDrawable;
        switch (status) {
            case NORMAL:
                mGradientDrawable = new GradientDrawable();
                mGradientDrawable.setStroke((int) Utils.dip2px(1), getResources().getColor(R.color.line));
                mGradientDrawable.setCornerRadius(Utils.dip2px(3));
                mGradientDrawable.setColor(getResources().getColor(R.color.white));
                textView.setBackgroundDrawable(mGradientDrawable);
                textView.setTextColor(getResources().getColor(R.color.text_color_light2));
                break;
            case DISABLE:
                mGradientDrawable = new GradientDrawable();
                mGradientDrawable.setCornerRadius(Utils.dip2px(3));
                mGradientDrawable.setColor(getResources().getColor(R.color.line));
                textView.setBackgroundDrawable(mGradientDrawable);
                textView.setTextColor(getResources().getColor(R.color.white));
                break;
            case SELECTED:
                mGradientDrawable = new GradientDrawable();
                mGradientDrawable.setCornerRadius(Utils.dip2px(3));
                mGradientDrawable.setColor(getResources().getColor(R.color.oclock_selected_color));
                textView.setBackgroundDrawable(mGradientDrawable);
                textView.setTextColor(getResources().getColor(R.color.main_color));
                break;
        }
    }


}
