/*
 * Sets up process-wide services once, when the application starts. The application context is
 * stored in a static field first, and logging and crash reporting are configured. A handler for
 * server error code 9 is registered, and the juma.db DAO objects are published through a
 * singleton. Template loading then starts on a background thread, followed by image caching,
 * location updates, holiday data, the push SDK and a connectivity receiver. Location updates
 * started in onCreate are stopped in onTerminate.
 */
package com.veldazo.juma001;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;

import com.igexin.sdk.PushManager;
import com.veldazo.juma001.Listener.NetworkReceiver;
import com.veldazo.juma001.bean.DBDaoHelper;
import com.veldazo.juma001.bean.DataCenter;
import com.veldazo.juma001.bean.HolidayCache;
import com.veldazo.juma001.bean.JuMaOpenHelper;
import com.veldazo.juma001.bean.LocationManager;
import com.veldazo.juma001.bean.db.DaoMaster;
import com.veldazo.juma001.bean.db.DaoSession;
import com.veldazo.juma001.bean.template.TemplateManager;
import com.veldazo.juma001.imagecache.ImageCache;
import com.veldazo.juma001.log.manager.VeldaZoLog;
import com.veldazo.juma001.log.utils.LogUtils;
import com.veldazo.juma001.netwrok.ErrorMsgHandler;
import com.veldazo.juma001.netwrok.HttpResultHandler;
import com.veldazo.juma001.ui.activitys.LoginActivity;
import com.veldazo.juma001.ui.base.ActivityManager;
import com.veldazo.juma001.widget.JumaToast;
import com.veldazo.juma001.widget.sweetAlert.Alert;

import java.util.ArrayList;

public class JuMaMain extends Application{

    /**
     * Null until onCreate assigns it, so any code reading it must run after the application has
     * been created.
     */
    public static Context applicationContext;

    public static boolean isBindWeixin = false;  //用户是否绑定了微信

    public final ArrayList<String> options1Items = new ArrayList<>();
    public final ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    public final ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before everything else because the logging, image cache and push setup below
        // are all handed this context.
        applicationContext = this.getApplicationContext();
        Alert.installation();
        /**日志相关设置**/
        VeldaZoLog.setupLog(applicationContext);
        LogUtils.setDEBUG(false);           //关闭系统日志打印Log.d()的输出;
        VeldaZoLog.getVeldaZoLog().registerCrashHandler();      //程序崩溃时,报告异常

        /**注册http返回错误统一处理**/
        registerHttpErrorHandler();

        /**初始化数据库**/
        initDB();

        // The thread runs alongside the rest of onCreate, so templates may still be loading when
        // onCreate returns.
        initSubThreadData();    //在子线程初始化一些数据

        ImageCache.initContext(applicationContext);             //初始化图片缓存

        LocationManager.setContext(getApplicationContext());          //用来获取系统的地址位置+网络位置等信息
        // Paired with stopLocation in onTerminate.
        LocationManager.getInstance().startLocation();       //开启获取 位置信息

        //初始化节假日
        initHoliday();

        initGeTuiSDK();

        //注册网络状态监听器
        registerNetStateListener();
    }
    @Override
    public void onTerminate() {
        super.onTerminate();
        LocationManager.getInstance().stopLocation();
    }

    /**在子线程获取数据,避免页面卡顿的问题**/
    private void initSubThreadData(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                 //初始化消息模板
                TemplateManager.getInstance().initTemplates();
            }
        }).start();
    }

    /**
     * Any code that reads the DaoMaster or DaoSession from DBDaoHelper depends on this having run
     * first, which is why it comes early in onCreate.
     */
    private void initDB(){
        // 通过JuMaOpenHelper打开数据库 juma.db
        JuMaOpenHelper helper = new JuMaOpenHelper(this.getApplicationContext(),
                "juma.db", null);
        // 初始化数据库信息
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        // Only one session is created here, and it is shared through the DBDaoHelper singleton.
        DaoSession daoSession = daoMaster.newSession();
        DBDaoHelper.getInstance().setDaoMaster(daoMaster);
        DBDaoHelper.getInstance().setDaoSession(daoSession);
    }

    /**初始化节假日**/
    private void initHoliday(){
        // The cache is registered with DataCenter before it loads, then filled from the local
        // database first and from the server after that.
        HolidayCache holidayCache = new HolidayCache();
        DataCenter.getInstance().registerProxy(holidayCache);
        holidayCache.loadDataFromDB();
        holidayCache.loadHolidayFromServer();
    }

    /**注册http返回错误统一处理**/
    private void registerHttpErrorHandler(){
        //注册错误码为9的处理器,提示重新登录
        HttpResultHandler handler = new HttpResultHandler() {
            // Runs when ErrorMsgHandler matches error code 9; the top activity both shows the
            // notice and starts the login screen.
            @Override
            public void onSuccess(Object obj) {
                    /*跳转登录界面*/
                Activity topActivity = ActivityManager.getTopActivity();
                // With no activity open there is no screen to show the notice on or start the
                // login from.
                if (topActivity == null) {
                    return;
                }
                JumaToast.showText(topActivity.getBaseContext(), "登录账号异常，请重新登录！", JumaToast.LENGTH_SHORT);
                // The intent is started from an activity context, so no new-task flag is needed.
                Intent intent = new Intent(topActivity,LoginActivity.class);
                topActivity.startActivity(intent);

            }
        };
        ErrorMsgHandler.registerFliterCode(9, handler);
    }

    //初始化个推
    private void initGeTuiSDK(){
        // Reads the static field assigned at the top of onCreate.
        PushManager.getInstance().initialize(this.applicationContext);
    }

    private void registerNetStateListener(){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        NetworkReceiver mReceiver = new NetworkReceiver();
        // Registered on the application and never unregistered here, so it receives connectivity
        // changes for the life of the process.
        registerReceiver(mReceiver, intentFilter);
    }

}
