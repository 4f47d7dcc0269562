/*
 * Checks each profile editor end to end: a signed-in server user, the profile screen, an editor
 * opened for a result through forResult, and then both the server's user record and the profile
 * row. Editors are left either by their title back button or by the back key, and both paths must
 * deliver the value, since forResult passes back only the result set by the time the screen
 * finishes. Birthday and place editors are driven through the picker dialog's three NumberPicker
 * columns, and the photo wall through the album and camera result paths. The user JSONObject a
 * test holds shows each saved field afterwards, so it is read directly.
 */
package com.veldazo.juma001.mine;

import static com.veldazo.juma001.mine.MineTestSupport.forResult;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.JuMaMain;
import com.veldazo.juma001.R;
import com.veldazo.juma001.TestServer;
import com.veldazo.juma001.ui.activitys.PersonalActivity;
import com.veldazo.juma001.ui.activitys.PersonalAgeAndConstellationActivity;
import com.veldazo.juma001.ui.activitys.PersonalLocationActivity;
import com.veldazo.juma001.ui.activitys.PersonalNikeNameActivity;
import com.veldazo.juma001.ui.activitys.PersonalSignatureActivity;
import com.veldazo.juma001.ui.activitys.PersonalTagActivity;
import com.veldazo.juma001.utils.DateUtils;
import com.veldazo.juma001.widget.FlowLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import juma.server.MineApi;

/** Issue 10: each profile editor saves its field on the server and the profile shows it. */
@RunWith(RobolectricTestRunner.class)
public class PersonalActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.startClass();
    }

    private static String text(Activity a, int id) {
        // Casts without a check, so the id must name a TextView on that screen.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void nicknameEditorSavesTheText() {
        JSONObject user = MineTestSupport.newUser();
        MineTestSupport.signIn(user);
        PersonalActivity profile = Robolectric.setupActivity(PersonalActivity.class);

        // The editor sets the text and leaves by its title back button; the profile must both show
        // the name and have saved it in the server record.
        forResult(profile, R.id.mine_nikename_layout, PersonalNikeNameActivity.class, editor -> {
            ((EditText) editor.findViewById(R.id.update_nikename_edittext)).setText("马小聚");
            editor.findViewById(R.id.title_back_imgview).performClick();
        });
        assertEquals("马小聚", user.getString("nikeName"));
        assertEquals("马小聚", text(profile, R.id.mine_nikename_tv));
    }

    @Test
    public void editorsLeftByTheBackKeyReturnTheirValues() {
        JSONObject user = MineTestSupport.newUser();
        MineTestSupport.signIn(user);
        // The place lists load at start, and the place editor later in this test shows them in its
        // picker, so they must be complete first.
        awaitProvinceLists();
        PersonalActivity profile = Robolectric.setupActivity(PersonalActivity.class);

        forResult(profile, R.id.mine_nikename_layout, PersonalNikeNameActivity.class, editor -> {
            ((EditText) editor.findViewById(R.id.update_nikename_edittext)).setText("马小聚");
            // The back key instead of the title button: the editor must still set its result
            // before finishing, or the profile row below would not change.
            editor.onBackPressed();
        });
        assertEquals("马小聚", text(profile, R.id.mine_nikename_tv));
        forResult(profile, R.id.mine_signature_layout, PersonalSignatureActivity.class, editor -> {
            ((EditText) editor.findViewById(R.id.update_signature_edittext)).setText("爱吃川菜");
            editor.onBackPressed();
        });
        assertEquals("爱吃川菜", text(profile, R.id.mine_signature_tv));
        forResult(profile, R.id.mine_tag_layout, PersonalTagActivity.class, editor -> {
            ((FlowLayout) editor.findViewById(R.id.mine_tag_flowlayout)).getChildAt(0).performClick();   // 美食家 on
            editor.onBackPressed();
        });
        assertEquals("美食家", text(profile, R.id.mine_tag_tv));
        forResult(profile, R.id.mine_location_layout, PersonalLocationActivity.class, editor -> {
            // Submits the place picker without moving it, so the saved place is whatever it opened
            // on.
            ShadowDialog.getLatestDialog().findViewById(R.id.pickerview_submit).performClick();
            editor.onBackPressed();
        });
        // the picker opens on the located place (the location stand-in's 广东省深圳市南山区)
        assertEquals("南山区", user.getString("county"));
        // The row shows province, city and county run together, while the server record keeps the
        // county as its own field.
        assertEquals("广东省深圳市南山区", text(profile, R.id.mine_location_tv));
    }

    @Test
    public void birthdayEditorSavesAgeAndConstellation() {
        JSONObject user = MineTestSupport.newUser();
        MineTestSupport.signIn(user);
        PersonalActivity profile = Robolectric.setupActivity(PersonalActivity.class);

        forResult(profile, R.id.mine_age_layout, PersonalAgeAndConstellationActivity.class, editor -> {
            // the date picker opens with the screen: 1990-06-01
            ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.pickerview_options1)).setValue(90);
            ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.pickerview_options2)).setValue(5);
            ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.pickerview_options3)).setValue(0);
            // The values are column indices, not dates: 90 in the year column, 5 in the month
            // column (June) and 0 in the day column (day 1), then the dialog is confirmed.
            ShadowDialog.getLatestDialog().findViewById(R.id.pickerview_submit).performClick();
            editor.findViewById(R.id.title_back_imgview).performClick();
        });
        Calendar birthday = Calendar.getInstance();
        birthday.setTimeInMillis(user.getLongValue("birthday"));
        // Calendar.MONTH counts from 0, so June reads back as 5; the expected list is year 1990,
        // month 5, day 1.
        assertEquals(Arrays.asList(1990, 5, 1), Arrays.asList(birthday.get(Calendar.YEAR), birthday.get(Calendar.MONTH), birthday.get(Calendar.DAY_OF_MONTH)));
        // 1 June falls in 双子座, and the sign is both saved on the server and shown on the profile.
        assertEquals("双子座", user.getString("constellation"));
        assertEquals("双子座", text(profile, R.id.mine_constellation_tv));
        // Compared against the age the server stored, with 岁 appended, rather than a fixed number
        // that would change as years pass.
        assertEquals(user.getIntValue("age") + "岁", text(profile, R.id.mine_age_tv));
    }

    /** Sets the open date picker to 1990-06-day and confirms it. */
    private static void pickBirthday(int day) {
        ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.pickerview_options1)).setValue(90);
        ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.pickerview_options2)).setValue(5);
        ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.pickerview_options3)).setValue(day - 1);
        // The day argument is 1-based: pickBirthday(5) sets day index 4 and confirms, giving
        // 1990-06-05.
        ShadowDialog.getLatestDialog().findViewById(R.id.pickerview_submit).performClick();
    }

    @Test
    public void birthdayEditorReopensOnTheSavedBirthdayAndSavesAnotherDayOfTheSameSign() {
        JSONObject user = MineTestSupport.newUser();
        MineTestSupport.signIn(user);
        PersonalActivity profile = Robolectric.setupActivity(PersonalActivity.class);
        forResult(profile, R.id.mine_age_layout, PersonalAgeAndConstellationActivity.class, editor -> {
            // The first visit saves 1990-06-01 and leaves by the back key.
            pickBirthday(1);
            editor.onBackPressed();
        });

        forResult(profile, R.id.mine_age_layout, PersonalAgeAndConstellationActivity.class, editor -> {
            // The reopened picker's year column stands at index 90, the saved year 1990.
            assertEquals(90, ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.pickerview_options1)).getValue());
            pickBirthday(5);   // still 双子座, same age
            editor.onBackPressed();
        });
        Calendar birthday = Calendar.getInstance();
        birthday.setTimeInMillis(user.getLongValue("birthday"));
        // Only the day moves, from 1 to 5, so the saved birthday must be replaced with the new one
        // rather than kept.
        assertEquals(5, birthday.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void birthdayEditorOfANewUserClosesWhenThePickerIsCancelled() {
        MineTestSupport.signIn(MineTestSupport.newUser());
        PersonalActivity profile = Robolectric.setupActivity(PersonalActivity.class);

        forResult(profile, R.id.mine_age_layout, PersonalAgeAndConstellationActivity.class, editor -> {
            // Cancel leaves no date chosen; forResult still waits for the editor to finish, so
            // this test requires the editor to close with nothing picked.
            ShadowDialog.getLatestDialog().findViewById(R.id.pickerview_cancel).performClick();
            editor.onBackPressed();
        });
    }

    @Test
    public void ageCountsTheBirthdayOfALeapYearBirth() {
        Calendar birthday = Calendar.getInstance();
        int year = birthday.get(Calendar.YEAR);
        birthday.set(Calendar.YEAR, 2000);
        // Setting only the year to 2000 keeps today's month and day, so the birthday falls today
        // and must count: in year Y the age is Y - 2000, not one less.
        assertEquals(year - 2000, DateUtils.getAge(birthday.getTime()));
    }

    /** Waits for the province, city and county lists that the start loads and the place picker shows. */
    private static void awaitProvinceLists() {
        JuMaMain app = (JuMaMain) RuntimeEnvironment.getApplication();
        // The county list growing to the province list's size, with the province list non-empty,
        // marks the lists as fully loaded rather than merely started.
        TestServer.await(() -> app.options3Items.size() == app.options1Items.size() && !app.options1Items.isEmpty());
    }

    /** A new user whose saved place is 广东省深圳市福田区, signed in, with the place lists loaded. */
    private static JSONObject signInWithSavedPlace() {
        JSONObject user = MineTestSupport.newUser();
        user.put("province", "广东省");
        user.put("city", "深圳市");
        user.put("county", "福田区");
        // The place is put on the server record before sign-in, so the app reads it as the user's
        // saved place.
        MineTestSupport.signIn(user);
        awaitProvinceLists();
        return user;
    }

    @Test
    public void locationEditorSavesThePlace() {
        JSONObject user = signInWithSavedPlace();
        PersonalActivity profile = Robolectric.setupActivity(PersonalActivity.class);

        forResult(profile, R.id.mine_location_layout, PersonalLocationActivity.class, editor -> {
            // the picker opens on the saved place; the county column moves to 南山区
            NumberPicker county = (NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.pickerview_options3);
            // The index is found by the shown name, so the test does not rely on where 南山区 sits
            // among the counties.
            county.setValue(Arrays.asList(county.getDisplayedValues()).indexOf("南山区"));
            ShadowDialog.getLatestDialog().findViewById(R.id.pickerview_submit).performClick();
            editor.findViewById(R.id.title_back_imgview).performClick();
        });
        assertEquals("南山区", user.getString("county"));
        assertEquals("广东省深圳市南山区", text(profile, R.id.mine_location_tv));
    }

    @Test
    public void locationEditorLeftWithoutAChoiceKeepsTheSavedPlace() {
        JSONObject user = signInWithSavedPlace();
        PersonalActivity profile = Robolectric.setupActivity(PersonalActivity.class);

        // The picker is never submitted, so nothing returned may overwrite the place: the county
        // stays 福田区 and the row keeps all three parts.
        forResult(profile, R.id.mine_location_layout, PersonalLocationActivity.class, editor -> editor.findViewById(R.id.title_back_imgview).performClick());
        assertEquals("福田区", user.getString("county"));
        assertEquals("广东省深圳市福田区", text(profile, R.id.mine_location_tv));
    }

    @Test
    public void tagEditorSavesTheChosenTags() {
        JSONObject user = MineTestSupport.newUser();
        // The user starts with 吃货, so the editor opens with that tag already chosen and one click
        // turns it off.
        user.put("tag", "吃货");
        MineTestSupport.signIn(user);
        PersonalActivity profile = Robolectric.setupActivity(PersonalActivity.class);

        forResult(profile, R.id.mine_tag_layout, PersonalTagActivity.class, editor -> {
            FlowLayout tags = (FlowLayout) editor.findViewById(R.id.mine_tag_flowlayout);
            tags.getChildAt(1).performClick();   // 吃货 off
            tags.getChildAt(0).performClick();   // 美食家 on
            tags.getChildAt(2).performClick();   // 美食专家 on
            editor.findViewById(R.id.title_back_imgview).performClick();
        });
        // Chosen tags are joined with a comma and a space, and the removed 吃货 is gone from both
        // the record and the row.
        assertEquals("美食家, 美食专家", user.getString("tag"));
        assertEquals("美食家, 美食专家", text(profile, R.id.mine_tag_tv));
    }

    @Test
    public void photoWallUploadReachesTheServer() {
        JSONObject user = MineTestSupport.newUser();
        MineTestSupport.signIn(user);
        PersonalActivity profile = Robolectric.setupActivity(PersonalActivity.class);
        GridView wall = (GridView) profile.findViewById(R.id.dynamic_grid);

        // While the wall is empty the add tile is its only cell, at position 0.
        wall.performItemClick(wall.getChildAt(0), 0, 0);   // the add tile
        MineTestSupport.pickFromAlbum(profile);
        profile.findViewById(R.id.completeTransparent).performClick();
        // Reads the server's photo list directly; the upload answers asynchronously, so the test
        // polls for a record carrying this user's id.
        List<JSONObject> photos = TestServer.store().area(MineApi.State.class).photos;
        TestServer.await(() -> photos.stream().anyMatch(p -> p.getLongValue("userId") == user.getLongValue("id")));
        // One uploaded photo plus the add tile gives 2 cells.
        assertEquals(2, wall.getAdapter().getCount());
    }

    @Test
    public void photoWallCameraShotOpensTheCropView() throws Exception {
        MineTestSupport.signIn(MineTestSupport.newUser());
        PersonalActivity profile = Robolectric.setupActivity(PersonalActivity.class);
        GridView wall = (GridView) profile.findViewById(R.id.dynamic_grid);

        wall.performItemClick(wall.getChildAt(0), 0, 0);   // the add tile
        MineTestSupport.clickInDialog("拍照");
        Intent shot = shadowOf(profile).getNextStartedActivityForResult().intent;
        // The shot is written to image.jpg in external storage before the result comes back, since
        // the camera result itself carries no data.
        try (FileOutputStream jpg = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "image.jpg"))) {
            Bitmap.createBitmap(960, 1600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpg);
        }
        shadowOf(profile).receiveResult(shot, Activity.RESULT_OK, null);   // the camera returns no data
        // A visible crop view shows the app found the shot without any result data.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.personal_layout_2).getVisibility());
    }

    @Test
    public void photoWallKeepsItsFirstEightCellsShownOnceItHoldsEightPhotos() {
        JSONObject user = MineTestSupport.newUser();
        MineTestSupport.signIn(user);
        PersonalActivity profile = Robolectric.setupActivity(PersonalActivity.class);
        GridView wall = (GridView) profile.findViewById(R.id.dynamic_grid);

        for (int photos = 0; photos < 8; photos++) {
            // The add tile is the last cell, so its position is count - 1: 0 with no photos, 1
            // after the first, and so on.
            int addTile = wall.getAdapter().getCount() - 1;
            wall.performItemClick(wall.getChildAt(addTile), addTile, addTile);
            MineTestSupport.pickFromAlbum(profile);
            // Each pass confirms the crop view, which starts one upload.
            profile.findViewById(R.id.completeTransparent).performClick();
        }
        List<JSONObject> uploaded = TestServer.store().area(MineApi.State.class).photos;
        // Polls until all eight uploads of this user are on the server.
        TestServer.await(() -> uploaded.stream().filter(p -> p.getLongValue("userId") == user.getLongValue("id")).count() == 8);
        // Eight photos still leave nine cells.
        assertEquals(9, wall.getAdapter().getCount());
        // The first cell must still show its photo after the eighth upload.
        assertEquals(View.VISIBLE, wall.getChildAt(0).findViewById(R.id.item_mine_personal_photo_imgview).getVisibility());
    }
}
