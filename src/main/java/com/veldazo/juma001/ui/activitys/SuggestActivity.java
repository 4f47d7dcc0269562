/*
 * Collects free-text feedback and posts it to the server. onCreate binds the views, attaches the
 * slide behaviour and sets the title. confirmServer, run from the confirm button, shows an error
 * dialog for blank input or otherwise sends the trimmed text as content. On success a dialog
 * appears whose confirm click closes the activity.
 */
package com.veldazo.juma001.ui.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.R;
import com.veldazo.juma001.bean.DataCenter;
import com.veldazo.juma001.config.HttpConstant;
import com.veldazo.juma001.netwrok.HttpClient;
import com.veldazo.juma001.netwrok.HttpResultHandler;
import com.veldazo.juma001.ui.base.AbstractAppCompatActivity;
import com.veldazo.juma001.widget.sweetAlert.Alert;
import com.veldazo.juma001.widget.sweetAlert.SweetAlertDialog;

import timber.log.Timber;

public class SuggestActivity extends AbstractAppCompatActivity {

    @Bind(R.id.title_center_textview)
    TextView titleCenterTextView;
    @Bind(R.id.suggest)
    EditText suggest;

    public void titleBack(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);
        Timber.tag("juma001");

        ButterKnife.bind(this);
        attachSlide();

        titleCenterTextView.setText("意见反馈");

    }



    /**
     * Input is checked for emptiness after trim, so text made only of spaces counts as empty.
     */
    @OnClick(R.id.confirm)
    void confirmServer(){
       if(suggest.getText().toString().trim().isEmpty()){
            Alert.showErrorDialog("请输入您的宝贵意见！");
        }else{
            // The text is read and trimmed again rather than reused, so leading and trailing
            // spaces are stripped from what is sent.
            JSONObject params = new JSONObject();
            params.put("content", suggest.getText().toString().trim());

            // Only onSuccess is overridden here; failures are left to HttpResultHandler itself.
            HttpResultHandler httpResultHandler = new HttpResultHandler(params, true) {

                @Override
                public void onSuccess(Object responseObj) {
                    DataCenter.getInstance().getUser().setPwd(1);
                    Alert.showSuccessDialog("聚吗提醒", "谢谢您的宝贵意见～～", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            finish();
                        }
                    });
                }
            };

            HttpClient.getInstance().request(HttpConstant.APP_SUGGEST, httpResultHandler);
    }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the bound fields to null; titleCenterTextView and suggest must not be used after
        // this.
        ButterKnife.unbind(this);
    }

}
