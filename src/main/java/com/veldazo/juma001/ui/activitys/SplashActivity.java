/*
 * Runs the splash screen. onCreate reports device details for statistics. Each onStart fills the
 * application's three option lists from an asset JSON file on a background thread, and the first
 * onStart routes after a two-second delay. On first start the guide opens for a result, and result
 * code 111 resumes routing after 1.5 seconds. With a stored token, autoLogin fetches the user,
 * registers and stores it and opens MainActivity; a request failure or an empty token leads to
 * LoginActivity.
 */
package com.veldazo.juma001.ui.activitys;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.umeng.analytics.MobclickAgent;
import com.umeng.comm.core.sdkmanager.LoginSDKManager;
import com.veldazo.juma001.JuMaMain;
import com.veldazo.juma001.R;
import com.veldazo.juma001.bean.City;
import com.veldazo.juma001.bean.County;
import com.veldazo.juma001.bean.DBDaoHelper;
import com.veldazo.juma001.bean.DataCenter;
import com.veldazo.juma001.bean.Province;
import com.veldazo.juma001.bean.User;
import com.veldazo.juma001.config.Constants;
import com.veldazo.juma001.config.HttpConstant;
import com.veldazo.juma001.netwrok.HttpClient;
import com.veldazo.juma001.netwrok.HttpResultHandler;
import com.veldazo.juma001.statistics.EventConstants;
import com.veldazo.juma001.statistics.StatisticsManager;
import com.veldazo.juma001.ui.base.AbstractAppCompatActivity;
import com.veldazo.juma001.umeng.CustomLoginImpl;
import com.veldazo.juma001.utils.SettingHelper;
import com.veldazo.juma001.utils.UserTokenKeeper;
import com.veldazo.juma001.utils.Utils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class SplashActivity extends AbstractAppCompatActivity {
    /**
     * Preference file and key for the first-start flag; a missing key reads as true, so a fresh
     * install counts as a first start.
     */
    private final String PREFERENCE_NAME = "first_start_preference";
    private final String FIRST_KEY = "first_start_preference_key";
    /**
     * Set by the first onStart. onStart runs again when the guide closes (onActivityResult routes
     * then) or the app comes back from the background, and the splash must route only once.
     */
    private boolean routingStarted = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        cancelTranslucentStatus();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Timber.tag("juma001");
        sendChannelInfo();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, ahead of the routing guard; the emptiness check inside is what
        // keeps the lists from being filled twice.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The lists live in the application, so a later start of the splash finds
                    // them filled and must not append the provinces again.
                    if (!((JuMaMain) getApplication()).options1Items.isEmpty()) {
                        return;
                    }
                    InputStream is = JuMaMain.applicationContext.getAssets().open("template/city.json");
                    int length = is.available();
                    // The buffer is sized from available() and filled by a single read before it
                    // is decoded as UTF-8.
                    byte[] buffer = new byte[length];
                    is.read(buffer);
                    String json = new String(buffer, "utf-8");
                    is.close();

                    // The top-level citylist array becomes Province objects; any failure in
                    // reading or parsing is printed and leaves the lists as far as they were
                    // filled.
                    String cityInfo = JSON.parseObject(json).getString("citylist");
                    List<Province> list = JSON.parseArray(cityInfo, Province.class);
                    JuMaMain application = (JuMaMain) getApplication();

                    // The three lists stay index-aligned: entry i of options1Items holds getP of
                    // province i, options2Items holds that province's getN values, and
                    // options3Items.get(i).get(j) holds the getS values of its city j.
                    for (Province province : list) {
                        application.options1Items.add(province.getP());

                        ArrayList<String> cityNameList = new ArrayList<>();
                        ArrayList<ArrayList<String>> countyNameList = new ArrayList<>();
                        for (City city : province.getC()) {
                            cityNameList.add(city.getN());
                            ArrayList<String> cNameList = new ArrayList<>();

                            for (County county : city.getA()) {
                                cNameList.add(county.getS());
                            }
                            countyNameList.add(cNameList);
                        }
                        application.options2Items.add(cityNameList);
                        application.options3Items.add(countyNameList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

        if (routingStarted) {
            return;
        }
        routingStarted = true;
        new Thread(new Runnable() {
            public void run() {
                try {
                    // An interrupted sleep only cuts the delay short; routing still goes ahead.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                final SettingHelper helper = new SettingHelper(SplashActivity.this, PREFERENCE_NAME);

                // The flag is cleared before the guide opens, so later starts skip the guide.
                if (helper.getBooleanPreference(FIRST_KEY, true)) {
                    helper.putBooleanPrefenerce(FIRST_KEY, false);
                    startActivityForResult(new Intent(SplashActivity.this, GuideActivity.class), 110);
                } else {
                    final String token = UserTokenKeeper.readToken(SplashActivity.this);
                    // An empty token goes straight to login from this worker thread; a present
                    // token is stored in Constants and autoLogin then runs on the UI thread.
                    if (Utils.isEmpty(token)) {
                        enterLoginView();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Constants.setAppToken(token);
                                autoLogin();
                            }
                        });
                    }
                }

            }
        }).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 111 resumes routing. The Handler is created on the UI thread, so the
        // delayed task runs there and the inner runOnUiThread executes at once.
        if (resultCode == 111) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    final String token = UserTokenKeeper.readToken(SplashActivity.this);
                    if (Utils.isEmpty(token)) {
                        enterLoginView();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Constants.setAppToken(token);
                                autoLogin();
                            }
                        });
                    }
                }
            }, 1500);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Consumes only the first back event (repeat count 0), so a press does not leave the
        // splash; repeated events from a held key go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void enterLoginView() {
        // Finishing removes the splash, so back from login does not return here.
        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
        finish();
    }


    private void autoLogin() {
        HttpResultHandler httpResultHandler = new HttpResultHandler(true) {
            @Override
            public void onFailure(int statusCode, Object responseString) {
                enterLoginView();
            }

            @Override
            public void onSuccess(Object responseObj) {
                // Expects an object with acount, phone and user: the account counters are copied
                // onto the User parsed from the user string, and phone becomes its bound phone.
                JSONObject data = JSON.parseObject(responseObj.toString());
                JSONObject acount = data.getJSONObject("acount");
                String phone = data.getString("phone");
                User user = JSON.parseObject(data.getString("user"), User.class);
                user.setIntegral(acount.getInteger("integral"));
                user.setBlance(acount.getInteger("blance"));
                user.setJumaCoin(acount.getLongValue("jumaCoin"));
                user.setVipExp(acount.getInteger("vipExp"));
                user.setLevel(acount.getInteger("level"));
                user.setIntergralUseCount(acount.getInteger("integralUseCount"));
                user.setBindPhone(phone);

                // The user is registered with DataCenter and stored with insertOrReplace, and the
                // custom login is installed before MainActivity opens.
                DataCenter.getInstance().registerProxy(user);
                DBDaoHelper.getInstance().getDaoSession().getUserDao().insertOrReplace(user);

                LoginSDKManager.getInstance().addAndUse(new CustomLoginImpl());

                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }
        };
        HttpClient.getInstance().request(HttpConstant.GET_USER_INFO, httpResultHandler);
    }

    /**
     * Sent once per onCreate; the screen sizes go as strings and the channel is a fixed literal.
     */
    private void sendChannelInfo() {
        JSONObject params = new JSONObject();
        params.put("channel", "anzhi_juma");
        params.put("device", Build.MODEL);
        params.put("height", String.valueOf(Utils.getScreenHeight()));
        params.put("mac", Utils.getMacAddress());
        params.put("sdk", Build.VERSION.SDK);
        params.put("version", Utils.getVersionName());
        params.put("width", String.valueOf(Utils.getScreenWidth()));
        StatisticsManager.getInstance().buryPointEvent(EventConstants.DATA_EVENT_TYPE.DEVICE_START_EVENT, params);
    }
}
