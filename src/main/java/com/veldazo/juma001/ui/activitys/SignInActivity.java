/*
 * Shows a sign-in screen with a circular photo, an arc background, a coin counter that animates up
 * to a number, a line with today's date and a calendar grid. The constructor captures today's
 * year, month and day before onCreate runs. onCreate binds the views and hands those three values
 * to a SignInCalendarAdapter. The date line is then read back from that adapter, so the adapter
 * must exist before addTextToTopTextView runs.
 */
package com.veldazo.juma001.ui.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldazo.juma001.R;
import com.veldazo.juma001.ui.base.AbstractAppCompatActivity;
import com.veldazo.juma001.widget.JumaCalendar.SignInCalendarAdapter;
import com.veldazo.juma001.widget.RiseNumberTextView.RiseNumberTextView;
import com.veldazo.juma001.widget.SignBackgroundView;
import com.veldazo.juma001.widget.base.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

import timber.log.Timber;

public class SignInActivity extends AbstractAppCompatActivity {

    @Bind(R.id.sign_arc_bg_layout)
    RelativeLayout mArcLayout;

    @Bind(R.id.sign_in_photo_imgview)
    CircleImageView mPhotoImageView;

    @Bind(R.id.sign_in_coin_textview)
    RiseNumberTextView mCoinTextView;

    @Bind(R.id.sign_in_today_textview)
    TextView mTodayTextView;

    @Bind(R.id.sign_in_gridview)
    GridView mGridView;

    private SignInCalendarAdapter calV = null;

    private int year_c = 0;
    private int month_c = 0;
    private int day_c = 0;
    private String currentDate = "";

    /**
     * The pattern pads neither month nor day, so splitting on dashes hands parseInt values like
     * "3" rather than "03"; index 0 is the year, 1 the month and 2 the day.
     */
    public SignInActivity() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
        currentDate = sdf.format(date); //当期日期
        year_c = Integer.parseInt(currentDate.split("-")[0]);
        month_c = Integer.parseInt(currentDate.split("-")[1]);
        day_c = Integer.parseInt(currentDate.split("-")[2]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        ButterKnife.bind(this);
        Timber.d("juma001");
        initViews();

        // Built only after ButterKnife.bind, so mGridView is set; the date fields were filled in
        // the constructor.
        calV = new SignInCalendarAdapter(this, getResources(), year_c, month_c, day_c);
        mGridView.setAdapter(calV);
        addTextToTopTextView(mTodayTextView);
    }

    private void initViews() {

        mPhotoImageView.setBorderWidth(6);
        mPhotoImageView.setBorderColorResource(R.color.transparent_white_seventy);

        SignBackgroundView view = new SignBackgroundView(this);
        view.invalidate();
        mArcLayout.addView(view);
    }

    /**
     * Target and duration are reset on every call, but the animation starts only when none is
     * running, so repeated taps during the 2000 ms run do not restart it.
     */
    public void signIn(View v) {
        mCoinTextView.withNumber(50000);
        mCoinTextView.setDuration(2000);
        if (!mCoinTextView.isRunning()) {
            mCoinTextView.start();
        }
    }

    public void titleBack(View v) {
        finish();
    }

    /**
     * Reads year, month and day from calV rather than the activity's own fields, so calling this
     * before onCreate creates calV would throw; the text is year, 年, month, 月, day, 日, then a tab.
     */
    public void addTextToTopTextView(TextView view) {

        StringBuffer textDate = new StringBuffer();
        textDate.append(calV.getCurrentYear()).append("年").append(
                calV.getCurrentMonth()).append("月").append(calV.getCurrentDay()).append("日").append("\t");
        view.setText(textDate);
    }

}
