/*
 * Shows the account settings screen: it fills in the password action label, the app version and
 * the phone and WeChat binding state from the shared DataCenter user, and routes each row tap to a
 * sub-screen, a WeChat auth or unbind flow, a server version check, or a full logout. onCreate
 * must run first because it binds the views, registers with the WeChat SDK and caches the user
 * that updateUserBindInfo reads on every onResume and on each SETTIN_UPDATE_INFO notification. The
 * activity also passes WeChat SDK callbacks arriving through onNewIntent to the SDK.
 */
package com.veldazo.juma001.ui.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.veldazo.juma001.JuMaMain;
import com.veldazo.juma001.R;
import com.veldazo.juma001.bean.DataCenter;
import com.veldazo.juma001.bean.User;
import com.veldazo.juma001.config.Constants;
import com.veldazo.juma001.config.HttpConstant;
import com.veldazo.juma001.config.MsgConstants;
import com.veldazo.juma001.netwrok.HttpClient;
import com.veldazo.juma001.netwrok.HttpResultHandler;
import com.veldazo.juma001.notification.interfaces.INotification;
import com.veldazo.juma001.notification.patterns.Facade;
import com.veldazo.juma001.ui.base.AbstractAppCompatActivity;
import com.veldazo.juma001.ui.base.ActivityManager;
import com.veldazo.juma001.ui.dialog.UpdateApkDialog;
import com.veldazo.juma001.utils.UserTokenKeeper;
import com.veldazo.juma001.utils.Utils;
import com.veldazo.juma001.widget.JumaToast;
import com.veldazo.juma001.widget.sweetAlert.Alert;
import com.veldazo.juma001.widget.sweetAlert.SweetAlertDialog;

import timber.log.Timber;

public class SettingActivity extends AbstractAppCompatActivity implements IWXAPIEventHandler {

    @Bind(R.id.title_center_textview)
    TextView titleCenterTextView;
    @Bind(R.id.modify)
    TextView modifyText;
    @Bind(R.id.version)
    TextView version;

    @Bind(R.id.bind_phone)
    TextView bindPhoneStatus;

    @Bind(R.id.phone_no)
    TextView bindPhoneNo;

    @Bind(R.id.bind_wx_textview)
    TextView bindWXStatus;

    public void titleBack(View v) {
        finish();
    }

    private IWXAPI mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        Timber.tag("juma001");
        ButterKnife.bind(this);
        attachSlide();

        mApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mApi.registerApp("YOUR_WECHAT_APP_ID");
        // Passes the launching intent to the SDK, which dispatches any WeChat payload it carries
        // to onReq or onResp on this object.
        mApi.handleIntent(getIntent(), this);

        // Cached once here; the later binding displays and the WeChat row's branches read this
        // reference rather than fetching the user again.
        user = DataCenter.getInstance().getUser();
        titleCenterTextView.setText(R.string.mine_setting_string);
        // The label reads 修改 (modify) when the account has a password and 设置 (set) when it does
        // not.
        if (DataCenter.getInstance().getUser().hasPassword()) {
            modifyText.setText("修改");
        } else {
            modifyText.setText("设置");
        }
        version.setText(Utils.getVersionName());
        registerMessageList();
    }

    public void registerMessageList() {
        String[] interests = new String[]{
                MsgConstants.SETTIN_UPDATE_INFO
        };
        // Subscribes only to the settings-update message, which addNotificationListener turns into
        // a binding refresh.
        setNotificationInterests(interests);
    }

    @Override
    protected void addNotificationListener(INotification notification) {
        if (notification.getName().equals(MsgConstants.SETTIN_UPDATE_INFO)) {
            updateUserBindInfo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here picks up binding changes made on screens opened from this one, such as
        // the phone binding screen, when the user comes back.
        updateUserBindInfo();
    }

    private User user;

    private void updateUserBindInfo() {
        // A null user leaves the labels as they are in the layout.
        if (user != null) {
            if (user.getIsBindPhone() == 1) {
                bindPhoneStatus.setText("更换");
                // Masks the middle four digits and needs at least 11 characters, e.g. 12345678901
                // becomes 123****8901; a shorter number throws from substring.
                bindPhoneNo.setText(user.getBindPhone().substring(0, 3) + "****" + user.getBindPhone().substring(7, 11));
                bindPhoneNo.setVisibility(View.VISIBLE);
            } else {
                bindPhoneStatus.setText("未绑定");
                // INVISIBLE rather than GONE keeps the number's space in the row, so the layout
                // does not shift.
                bindPhoneNo.setVisibility(View.INVISIBLE);
            }
            if (user.getIsBindWx() == 1) {
                bindWXStatus.setText("已绑定");
            } else {
                bindWXStatus.setText("未绑定");
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so later getIntent calls return this intent, then the SDK parses
        // it for a WeChat callback.
        setIntent(intent);
        mApi.handleIntent(intent, this);
    }

    @OnClick(R.id.exit)
    void onExitAccount() {
        // Order matters: the token, registered views and cached user are cleared, the top activity
        // is captured before every activity is destroyed, and that captured activity is then used
        // as the context to open LoginActivity.
        Constants.setAppToken(null);
        Facade.getInstance().removeAllMView();
        DataCenter.getInstance().removeProxy(User.class.getSimpleName());
        Activity topActivity = ActivityManager.getTopActivity();
        UserTokenKeeper.clear(topActivity);
        ActivityManager.destroyAllActivities();
        topActivity.startActivity(new Intent(topActivity, LoginActivity.class));
    }

    @OnClick(R.id.mine_pwd_layout)
    void onModifyPwdClick() {
        startActivity(new Intent(this, PwdModifyActivity.class));
    }

    @OnClick(R.id.mine_bind_phone_layout)
    void onBindPhoneClick() {
        startActivity(new Intent(this, BindPhoneNumActivity.class));
    }

    @OnClick(R.id.mine_bind_weixin_layout)
    void onBindWeixinClick() {

        // Three cases: WeChat not bound starts WeChat auth; bound without a phone only offers to
        // bind a phone, since unbinding would leave no way to log in; bound with a phone asks to
        // confirm the unbind. Any other flag combination does nothing.
        if (user.getIsBindWx() == 0)// 未绑定微信
        {
            callWeiXin();
        } else if (user.getIsBindWx() == 1 && user.getIsBindPhone() == 0)// 绑定微信 未绑定手机号
        {
            Alert.show2BtnsDialog("温馨提示", "请先绑定手机号，再解绑微信，否则您就无法再次登录该聚吗账户了哦", "绑定手机号", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    startActivity(new Intent(SettingActivity.this, BindPhoneNumActivity.class));
                }
            }, null);

        } else if (user.getIsBindWx() == 1 && user.getIsBindPhone() == 1) {
            Alert.show2BtnsDialog("温馨提示", "是否要解绑微信？如果解绑以后就不可以使用该微信号登录该聚吗账户了哦~", "解绑", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    unBindWeiXin();
                }
            }, null);
        }
    }

    private void unBindWeiXin() {
        // On success the shared DataCenter user's flag and the on-screen label are both reset to
        // unbound.
        HttpResultHandler httpResultHandler = new HttpResultHandler(true) {
            @Override
            public void onSuccess(Object result) {
                DataCenter.getInstance().getUser().setIsBindWx(0);
                bindWXStatus.setText("未绑定");
            }
        };
        HttpClient.getInstance().request(HttpConstant.WX_UNBIND, httpResultHandler);
    }

    private void callWeiXin() {

        // Checks that WeChat is installed, then that it supports the API, showing a toast for the
        // first check that fails; only when both pass is the global bind flag set, a loading
        // dialog shown and a SendAuth request sent with the snsapi_userinfo scope.
        if (!mApi.isWXAppInstalled()) {
            JumaToast.showText(this, getString(R.string.weixin_not_installed), Toast.LENGTH_SHORT);
        } else if (!mApi.isWXAppSupportAPI()) {
            JumaToast.showText(this, getString(R.string.weixin_not_support), Toast.LENGTH_SHORT);
        } else {
            JuMaMain.isBindWeixin = true;
            Alert.showLoadingDialog(true);
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "none";
            mApi.sendReq(req);
        }
    }

    @OnClick(R.id.mine_sug_layout)
    void onSuggestionClick() {
        startActivity(new Intent(this, SuggestActivity.class));
    }

    @OnClick(R.id.mine_version_layout)
    void onVersionClick() {
        versionCheck();
    }

    @OnClick(R.id.mine_about_layout)
    void onAboutClick() {
        startActivity(new Intent(this, AboutActivity.class));
    }

    // 版本检测
    private void versionCheck() {
        HttpResultHandler httpResultHandler = new HttpResultHandler() {
            @Override
            public void onSuccess(Object result) {
                try {
                    // The response body arrives as raw bytes decoded as UTF-8 JSON: v is the
                    // server's version, p the download name, t the update text, and f equal to 1
                    // forces the update.
                    JSONObject object = JSON.parseObject(new String((byte[]) result, "UTF8"));
                    String currentVersion = Utils.getVersionName();
                    // Any case-insensitive mismatch with the local version name opens the dialog,
                    // whether the server version is higher or lower; e.g. local 1.2 and server 1.3
                    // shows it, while equal values show the up-to-date toast.
                    if (!currentVersion.equalsIgnoreCase(object.getString("v"))) {
                        UpdateApkDialog updateApkDialog = new UpdateApkDialog(SettingActivity.this);
                        updateApkDialog.setDownLoadName(object.getString("p"));
                        updateApkDialog.setVersion(object.getString("v"));
                        boolean force = object.getIntValue("f") == 1;
                        updateApkDialog.setforceUpdate(force);
                        updateApkDialog.setUpdateText(object.getString("t"));
                        updateApkDialog.show();
                    } else {
                        JumaToast.showText(SettingActivity.this, "您的聚吗已是最新版本~~", JumaToast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                }
            }
        };
        HttpClient.getInstance().get(Utils.getServerVersionPath(), httpResultHandler);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {

    }
}
