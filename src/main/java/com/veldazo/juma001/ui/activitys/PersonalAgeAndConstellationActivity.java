/*
 * Lets the user pick a birthday, shows the age and constellation derived from it, and sends them
 * to the server when the screen is left with a changed value. onCreate binds the views, takes the
 * shared User and builds a year-month-day picker that opens at once. Each pick goes through
 * changeTextViewValue, which holds the pending values. The title back and the system back both
 * compare these values with the User. Equal values just finish; otherwise
 * updateAgeAndConstellation posts them and finishes only on success.
 */
package com.veldazo.juma001.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.veldazo.juma001.R;
import com.veldazo.juma001.bean.DataCenter;
import com.veldazo.juma001.bean.User;
import com.veldazo.juma001.config.HttpConstant;
import com.veldazo.juma001.netwrok.HttpClient;
import com.veldazo.juma001.netwrok.HttpResultHandler;
import com.veldazo.juma001.ui.base.AbstractAppCompatActivity;
import com.veldazo.juma001.utils.DateUtils;
import com.veldazo.juma001.utils.Utils;

import java.util.Date;

import timber.log.Timber;

public class PersonalAgeAndConstellationActivity extends AbstractAppCompatActivity {
    @Bind(R.id.title_back_imgview)
    ImageView mTitleBackImageView;
    @Bind(R.id.title_center_textview)
    TextView mTitleCenterTextView;
    @Bind(R.id.mine_age_change_tv)
    TextView mAgeTextView;
    @Bind(R.id.mine_constellation_tv)
    TextView mConstellationTextView;

    /**
     * Created once in initViews; showTimePickerView reopens this same picker.
     */
    private TimePickerView pvTime;
    private User mUser;
    /**
     * These are the pending values, always set together by changeTextViewValue and compared with
     * the User on leaving. mBirthDay holds epoch milliseconds from Date.getTime.
     */
    private int mAge=0;
    private String mConstellation;
    private long mBirthDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_age_and_constellation);
        // Binding must come before initViews, which uses every bound view.
        ButterKnife.bind(this);
        Timber.tag("juma001");
        mUser=DataCenter.getInstance().getUser();
        initViews();
        attachSlide();
    }

    private void initViews(){
        mTitleCenterTextView.setText(getString(R.string.mine_choose_birthday));
        mTitleBackImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Date.equals compares milliseconds, so the birthday counts as unchanged only if
                // the User's Date holds exactly mBirthDay.
                if(mAge==mUser.getAge()&&mConstellation.equals(mUser.getConstellation())&&new Date(mBirthDay).equals(mUser.getBirthday())){
                    finish();
                } else {
                    updateAgeAndConstellation();
                }
            }
        });
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        pvTime.isBackGroundColorTransparent(true);
        // An empty constellation (null or a new user's "") means no birthday was ever saved, so
        // today's date seeds the picker and labels.
        if(Utils.isEmpty(mUser.getConstellation())){
            pvTime.setTime(new Date());
            changeTextViewValue(new Date());
        } else {
            pvTime.setTime(mUser.getBirthday());
            changeTextViewValue(mUser.getBirthday());
        }
        pvTime.setCancelable(false);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Each selection updates the pending values and labels at once; nothing is sent
                // until the screen is left.
                changeTextViewValue(date);
            }
        });
        pvTime.show();

    }
    public void showTimePickerView(View view){
        pvTime.show();
    }
    @Override
    public void onBackPressed() {
        // As the title back: a changed birthday finishes the screen only after the update succeeds.
        if(mAge==mUser.getAge()&&mConstellation.equals(mUser.getConstellation())&&new Date(mBirthDay).equals(mUser.getBirthday())){
            finish();
        } else {
            updateAgeAndConstellation();
        }
    }

    /**
     * DateUtils derives both values before any field is touched. If either call throws, the
     * exception is printed and the pending values and labels keep their previous state. For
     * example, a date giving age 25 shows "25岁".
     */
    private void changeTextViewValue(Date date){
        try {
            int age=DateUtils.getAge(date);
            String constellation=DateUtils.getConstellation(date);
            mAge=age;
            mConstellation=constellation;
            mBirthDay=date.getTime();
            mAgeTextView.setText(age+"岁");
            mConstellationTextView.setText(constellation);
        } catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Posts the pending constellation, age and birthday in milliseconds as JSON. The screen stays
     * open until onSuccess, which writes all three into the shared User, calls synsLocalUser, sets
     * the result and finishes.
     */
    private void updateAgeAndConstellation(){
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("constellation",mConstellation);
        jsonObject.put("age",mAge);
        jsonObject.put("birthday",mBirthDay);
        HttpResultHandler httpResultHandler=new HttpResultHandler(jsonObject,true) {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                // The birthday is stored too, as it seeds the picker when the screen is opened again.
                DataCenter.getInstance().getUser().setAge(mAge);
                DataCenter.getInstance().getUser().setConstellation(mConstellation);
                DataCenter.getInstance().getUser().setBirthday(new Date(mBirthDay));
                DataCenter.getInstance().getUser().synsLocalUser();
                Intent intent=new Intent();
                intent.putExtra("age",mAge);
                intent.putExtra("constellation",mConstellation);
                // The caller gets age and constellation only; the birthday goes to the User alone.
                setResult(RESULT_OK,intent);
                finish();
            }
        };
        HttpClient.getInstance().request(HttpConstant.MINE_UPDATE_AGE_CONSTELLATION,httpResultHandler);
    }
}
