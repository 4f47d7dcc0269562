/*
 * Edits the user's signature, stored in the User as vita, and shows how many characters of
 * MAX_LENGTH remain. The counter is set once from the saved text and then by a TextWatcher after
 * each edit. Both back paths run saveData. It finishes at once when the text equals the saved one;
 * otherwise it sends the text and finishes only after the update succeeds, writing the text into
 * the User and the result.
 */
package com.veldazo.juma001.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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

public class PersonalSignatureActivity extends AbstractAppCompatActivity {
    /**
     * The counter shows this value minus the text length. For example, a 12-character signature
     * shows 18.
     */
    private static final int MAX_LENGTH=30;
    @Bind(R.id.title_center_textview)
    TextView mCenterTextView;
    @Bind(R.id.update_signature_edittext)
    EditText mSignatureEditText;
    @Bind(R.id.update_signature_tips_textview)
    TextView mSignatureTipsTextView;

    private String signatureStr;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_signature);
        ButterKnife.bind(this);
        Timber.tag("juma001");
        signatureStr= DataCenter.getInstance().getUser().getVita();
        initView();
        attachSlide();
    }
    private void initView(){
        mCenterTextView.setText(getString(R.string.mine_signature_string));
        if(!Utils.isEmpty(signatureStr)){
            mSignatureEditText.setText(signatureStr);
            mSignatureTipsTextView.setText(String.valueOf(MAX_LENGTH-signatureStr.length()));
        } else {
            mSignatureTipsTextView.setText(String.valueOf(MAX_LENGTH));
        }
        mSignatureEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count is recomputed from the whole text after every edit, so typing, pasting
                // and deleting are all counted the same way.
                mSignatureTipsTextView.setText(String.valueOf(MAX_LENGTH-s.length()));
            }
        });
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
        // The text is compared exactly with the baseline read in onCreate, with no trimming.
        if(!mSignatureEditText.getText().toString().equals(signatureStr)){
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("vita",mSignatureEditText.getText().toString());
            HttpResultHandler httpResultHandler=new HttpResultHandler(jsonObject,true) {
                @Override
                public void onSuccess(Object result) {
                    super.onSuccess(result);
                    // The text is read again here, so it is the field's content when the response
                    // arrives.
                    DataCenter.getInstance().getUser().setVita(mSignatureEditText.getText().toString());
                    DataCenter.getInstance().getUser().synsLocalUser();
                    Intent intent=new Intent();
                    intent.putExtra("signature",mSignatureEditText.getText().toString());
                    setResult(RESULT_OK,intent);
                    finish();
                }
            };
            HttpClient.getInstance().request(HttpConstant.MINE_UPDATE_SIGNATURE,httpResultHandler);
        } else {
            finish();
        }

    }
}
