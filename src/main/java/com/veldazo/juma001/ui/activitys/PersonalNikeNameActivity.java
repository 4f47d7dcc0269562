/*
 * Edits the user's nickname and sends it to the server when the screen is left with different
 * text. onCreate takes the current nickname from the shared User as the baseline and fills the
 * edit field with it. Both back paths run saveData. It either finishes at once, or waits for the
 * update to succeed before writing the new name into the User and returning it as the result.
 */
package com.veldazo.juma001.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.R;
import com.veldazo.juma001.bean.DataCenter;
import com.veldazo.juma001.config.HttpConstant;
import com.veldazo.juma001.netwrok.HttpClient;
import com.veldazo.juma001.netwrok.HttpResultHandler;
import com.veldazo.juma001.ui.base.AbstractAppCompatActivity;
import com.veldazo.juma001.utils.Utils;

import timber.log.Timber;

public class PersonalNikeNameActivity extends AbstractAppCompatActivity {
    @Bind(R.id.title_center_textview)
    TextView mCenterTextView;
    @Bind(R.id.update_nikename_edittext)
    EditText mNikeNameEditText;

    /**
     * The baseline for change detection. It is read once in onCreate and not updated afterwards.
     */
    private String nikeStr;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_nike_name);
        ButterKnife.bind(this);
        Timber.tag("juma001");
        nikeStr= DataCenter.getInstance().getUser().getNikeName();
        initView();
        attachSlide();
    }
    private void initView(){
        mCenterTextView.setText(getString(R.string.update_nikename_string));
        if(!Utils.isEmpty(nikeStr)){
            mNikeNameEditText.setText(nikeStr);
        }
    }

    public void titleBack(View view){
        saveData();
    }
    @Override
    public void onBackPressed() {
        // saveData finishes the screen itself, after the update when the text changed.
        saveData();
    }
    private void saveData(){
        // The text is compared exactly, with no trimming, so added spaces count as a change.
        if(!mNikeNameEditText.getText().toString().equals(nikeStr)){
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("nikeName",mNikeNameEditText.getText().toString());
            HttpResultHandler httpResultHandler=new HttpResultHandler(jsonObject,true) {
                @Override
                public void onSuccess(Object result) {
                    super.onSuccess(result);
                    // The name is read from the field again here, so it is whatever the field
                    // holds when the response arrives.
                    DataCenter.getInstance().getUser().setNikeName(mNikeNameEditText.getText().toString());
                    DataCenter.getInstance().getUser().synsLocalUser();
                    Intent intent=new Intent();
                    intent.putExtra("nike_name",mNikeNameEditText.getText().toString());
                    setResult(RESULT_OK,intent);
                    finish();
                }
            };
            HttpClient.getInstance().request(HttpConstant.MINE_UPDATE_NIKE,httpResultHandler);
        } else {
            finish();
        }
    }
}
