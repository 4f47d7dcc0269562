/*
 * Edits one profile field chosen by the "type" extra. onCreate shows either the text box or the
 * gender radio group, filled with the old value, and the Save action in the title bar sends only
 * that field to updateuserinfo together with the session's jmuuid.
 */
package com.veldazo.juma001.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.veldazo.juma001.R;
import com.veldazo.juma001.model.BaseResp;
import com.veldazo.juma001.util.UserSession;

import net.http.HttpClient;

import java.util.HashMap;

/**
 * 修改一项个人资料：type_nickname 昵称、type_gender 性别、type_introduction 个人简介。
 * 原值由 MemberActivity 传来（昵称和性别在 "nikename"，简介在 "gender"），右上角保存。
 */
public class PersonalDataActivity extends BaseActivity {

	private String type;
	private EditText editText;
	private RadioGroup genderGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_data_old);
		setActionTextRes(R.string.personal_data_save_old);
		editText = (EditText) findViewById(R.id.personal_data_edit);
		genderGroup = (RadioGroup) findViewById(R.id.personal_data_gender);

		// Any type other than the gender and introduction values, including null, is treated as
		// the nickname.
		type = getIntent().getStringExtra("type");
		if ("type_gender".equals(type)) {
			setTitleRes(R.string.personal_data_gender);
			editText.setVisibility(View.GONE);
			// The passed value is compared with the female label string; anything else, including
			// null, checks male.
			boolean female = getString(R.string.gender_female).equals(getIntent().getStringExtra("nikename"));
			((RadioButton) findViewById(female ? R.id.personal_data_female : R.id.personal_data_male)).setChecked(true);
		} else if ("type_introduction".equals(type)) {
			setTitleRes(R.string.personal_data_intro);
			genderGroup.setVisibility(View.GONE);
			editText.setText(getIntent().getStringExtra("gender"));
		} else {
			setTitleRes(R.string.personal_data_nickname);
			genderGroup.setVisibility(View.GONE);
			editText.setText(getIntent().getStringExtra("nikename"));
		}
	}

	/**
	 * 保存
	 */
	@Override
	public void onLeftClick() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("jmuuid", UserSession.getInstance(this).getUuid());
		String text = editText.getText().toString().trim();
		if ("type_gender".equals(type)) {
			// Gender is sent as a code: 2 for female and 1 for everything else, including no
			// selection, where the checked id is -1.
			params.put("gender", genderGroup.getCheckedRadioButtonId() == R.id.personal_data_female ? "2" : "1");
		} else if ("type_introduction".equals(type)) {
			// An empty introduction is sent as is; only the nickname is refused when it is empty
			// after trimming.
			params.put("vita", text);
		} else if (text.isEmpty()) {
			Toast.makeText(this, R.string.hint_null_edit, Toast.LENGTH_SHORT).show();
			return;
		} else {
			params.put("nikename", text);
		}
		// The reply is parsed as BaseResp and handled by PersonalDataCallback, which stores the
		// returned user and closes this screen.
		HttpClient.with(this).load("https://203.0.113.10:8443/JumaServer/updateuserinfo")
				.as(BaseResp.class)
				.params(params)
				.execute(new PersonalDataCallback(this));
	}
}
