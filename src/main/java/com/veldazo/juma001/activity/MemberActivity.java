/*
 * Shows the signed-in user's profile rows and sends taps on them to the screens that edit each
 * field. onCreate only sets the layout and title, while onResume looks the rows up, fills them
 * from UserSession and attaches this activity as their shared click listener, so every return to
 * the screen reloads the values. Tapping the head row opens an action sheet of photo choices. A
 * picked or captured image comes back through onActivityResult and goes on to CropActivity, with
 * crop_type 1 for a picked content URI and 2 for the camera's file path.
 */
package com.veldazo.juma001.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.veldazo.juma001.R;
import com.veldazo.juma001.util.UserSession;
import com.veldazo.juma001.widget.ActionSheet;
import com.veldazo.juma001.widget.SettingItemLayout;
import com.veldazo.juma001.widget.SettingTopItemLayout;
import com.veldazo.juma001.widget.SheetColor;

import java.io.File;

import net.http.HttpClient;
import net.http.request.ImageRequest;

public class MemberActivity extends BaseActivity implements View.OnClickListener {

    /**
     * openCamera and the camera branch of onActivityResult both build the picture path from this
     * folder, so the two always point at the same file.
     */
    public static String photoDirectory = Environment.getExternalStorageDirectory() + "/juma/";

    /**
     * Matched in onActivityResult for a picked image. The camera uses the fixed code 272, so the
     * two values must stay different.
     */
    int requestCodePick = 1;

    /**
     * The same file is overwritten by each capture, and its full path is what CropActivity
     * receives.
     */
    String photoFileName = "uploadimage.jpg";

    private SettingTopItemLayout headItem;

    private SettingItemLayout phoneItem;

    private SettingItemLayout nicknameItem;

    private SettingItemLayout passwordItem;

    private SettingItemLayout genderItem;

    private SettingItemLayout cityItem;

    private SettingItemLayout introItem;

    // Starts the camera; the picture is written to photoDirectory + photoFileName
    static void openCamera(MemberActivity activity) {
        // Only the parent folder is created here; the camera app writes the file itself. For
        // example, ".../juma/" + "uploadimage.jpg" gives ".../juma/uploadimage.jpg", and
        // ".../juma/" is made if missing.
        File file = new File(photoDirectory + activity.photoFileName);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        }
        // The "output" extra asks the camera to save the full picture to that file URI rather than
        // return it in the result Intent.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra("output", Uri.fromFile(new File(photoDirectory, activity.photoFileName)));
        // 272 must match the second branch of onActivityResult, or the captured photo is never
        // passed on to cropping.
        activity.startActivityForResult(intent, 272);
    }

    /**
     * Same lookup as Activity.getString(id), which the other methods in this class call directly.
     */
    private String getStringRes(int id) {
        return getResources().getString(id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pick needs an OK result and a non-null data Intent. If that Intent carries no URI,
        // nothing is started and the crop screen does not open.
        if (requestCode == requestCodePick && resultCode == RESULT_OK && data != null) {
            Intent intent = new Intent(MemberActivity.this, CropActivity.class);
            intent.putExtra("crop_type", 1);
            if (data.getData() != null) {
                intent.setData(data.getData());
                startActivity(intent);
            }
        } else if (requestCode == 272 && resultCode == RESULT_OK) {
            Intent intent = new Intent(MemberActivity.this, CropActivity.class);
            intent.putExtra("crop_type", 2);
            intent.putExtra("image_path", photoDirectory + photoFileName);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity because one listener serves every row attached in
        // onResume.
        if (v == headItem) {
            MobclickAgent.onEvent(MemberActivity.this, "personaldata_change_headimg_click");
            ActionSheet actionSheet = new ActionSheet(MemberActivity.this);
            PhotoPickListener dialogListener = new PhotoPickListener(MemberActivity.this);
            actionSheet.build().setTitle(getString(2131034235)).setCancelable().setCanceledOnTouchOutside();
            String[] data = getResources().getStringArray(2131296257);
            // Each string in the array becomes one sheet item, and all items share the same
            // PhotoPickListener instance.
            for (int i = 0; i < data.length; i++) {
                actionSheet.addSheetItem(data[i], SheetColor.Blue, dialogListener);
            }
            actionSheet.show();
        } else if (v == nicknameItem) {
            MobclickAgent.onEvent(MemberActivity.this, "personaldata_change_nikename_click");
            // The "type" extra names the field being edited, and the row's current text is sent
            // under the key on the next line.
            Intent intent = new Intent(getBaseContext(), PersonalDataActivity.class);
            intent.putExtra("type", "type_nickname");
            intent.putExtra("nikename", nicknameItem.getValue());
            startActivity(intent);
        } else if (v == phoneItem) {
        } else if (v == passwordItem) {
            MobclickAgent.onEvent(MemberActivity.this, "personaldata_change_password_click");
            startActivity(new Intent(MemberActivity.this, SetPasswordActivity.class));
        } else if (v == genderItem) {
            MobclickAgent.onEvent(MemberActivity.this, "personaldata_change_gender_click");
            Intent intent = new Intent(getBaseContext(), PersonalDataActivity.class);
            intent.putExtra("type", "type_gender");
            intent.putExtra("nikename", genderItem.getValue());
            startActivity(intent);
        } else if (v == cityItem) {
        } else if (v == introItem) {
            MobclickAgent.onEvent(MemberActivity.this, "personaldata_change_intu_click");
            Intent intent = new Intent(getBaseContext(), PersonalDataActivity.class);
            intent.putExtra("type", "type_introduction");
            intent.putExtra("gender", introItem.getValue());
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rows are not bound here, so their fields stay null until the first onResume runs.
        setContentView(2130903098);
        setTitleText(getString(2131034176));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Views are looked up again on every resume, so the fields always refer to the current
        // layout before values and listeners are set.
        headItem = (SettingTopItemLayout) findViewById(R.id.identifier_head);
        phoneItem = (SettingItemLayout) findViewById(R.id.identifier_phone);
        nicknameItem = (SettingItemLayout) findViewById(R.id.identifier_nickname);
        passwordItem = (SettingItemLayout) findViewById(R.id.identifier_password);
        genderItem = (SettingItemLayout) findViewById(R.id.identifier_gender);
        cityItem = (SettingItemLayout) findViewById(R.id.identifier_city);
        introItem = (SettingItemLayout) findViewById(R.id.identifier_intro);

        headItem.setTitle(getStringRes(2131034177));
        phoneItem.setTitle(getStringRes(2131034179));
        nicknameItem.setTitle(getStringRes(2131034180));
        passwordItem.setTitle(getStringRes(2131034181));
        genderItem.setTitle(getStringRes(2131034182));
        cityItem.setTitle(getStringRes(2131034183));
        introItem.setTitle(getStringRes(2131034184));

        // The head image is requested only when a URL exists. The placeholder and error resources
        // are set on the returned ImageRequest.
        if (UserSession.getInstance(this).getHeadImageUrl() != null) {
            ImageRequest imageRequest = HttpClient.with(MemberActivity.this)
                    .load(UserSession.getInstance(this).getHeadImageUrl()).asImage()
                    .into(headItem.getHeadImage()).placeholder(2130837706);
            imageRequest.error(2130837546);
        }

        phoneItem.setValue(UserSession.getInstance(this).getPhone());
        nicknameItem.setValue(UserSession.getInstance(this).getNickname());
        passwordItem.setValue("");
        // Gender values below 2 show the first string and 2 or more show the second. For example,
        // 0 or 1 gives the first and 2 gives the second.
        genderItem.setValue(UserSession.getInstance(this).getGender() < 2 ? getString(2131034279) : getString(2131034280));
        cityItem.setValue("北京");
        introItem.setValue(UserSession.getInstance(this).getIntroduction());

        // Listeners are attached only after the rows are filled, so a tap never reaches a row
        // before its value is set.
        headItem.setOnClickListener(this);
        phoneItem.setOnClickListener(this);
        nicknameItem.setOnClickListener(this);
        passwordItem.setOnClickListener(this);
        genderItem.setOnClickListener(this);
        cityItem.setOnClickListener(this);
        introItem.setOnClickListener(this);
    }

}
