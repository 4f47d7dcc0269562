/*
 * Base callback for HTTP requests: a subclass overrides onSuccess, onProgress or onFailure, while
 * onStart shows a loading dialog and stopLoading dismisses it. Every shorter constructor delegates
 * to the full one, which stores the context, request parameters and loading flag; setters may
 * change them later. The dialog is shown only when loadingUI is true and a context is present.
 */
package com.veldazo.juma001.netwrok;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.ui.base.ActivityManager;
import com.veldazo.juma001.widget.sweetAlert.Alert;

/**
 * @description 请求结果处理基类
 */
public abstract class HttpResultHandler {

    private Context context;

    private JSONObject requestParams = null;

    private boolean loadingUI = false; // 是否显示加载效果

    public HttpResultHandler() {
        // With no context given, the current one from ActivityManager is captured when the handler
        // is built, not when the request starts.
        this(ActivityManager.getCurContext(), null, false);
    }

    public HttpResultHandler(Context context) {
        this(context, null, false);
    }

    public HttpResultHandler(boolean loadingUI) {
        this(ActivityManager.getCurContext(), null, loadingUI);
    }

    public HttpResultHandler(Context context, boolean loadingUI) {
        this(context, null, loadingUI);
    }

    public HttpResultHandler(JSONObject requestParams, boolean loadingUI) {
        this(ActivityManager.getCurContext(), requestParams, loadingUI);
    }

    public HttpResultHandler(Context context, JSONObject requestParams, boolean loadingUI) {
        this.loadingUI = loadingUI;
        this.requestParams = requestParams;
        this.context = context;
    }

    /* setters and getters */

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public JSONObject getRequestParams() {
        return requestParams;
    }

    public void setRequestParams(JSONObject requestParams) {
        this.requestParams = requestParams;
    }

    public boolean isLoadingUI() {
        return loadingUI;
    }

    public void setLoadingUI(boolean loadingUI) {
        this.loadingUI = loadingUI;
    }

    /* 回调方法实现 */

    public void onSuccess(Object obj) {

    }

    public void onProgress(float precentage) {

    }

    public void onStart() {
        // A null context skips the dialog even when loadingUI is true, so nothing then needs
        // dismissing in stopLoading.
        if (loadingUI && context != null) {
            Alert.showLoadingDialog(false);
        }
    }

    public void onFailure(int errcode, Object obj) {
        // String.valueOf turns a null body into the text "null"; errcode is not used by this
        // default.
        Alert.showErrorDialog(String.valueOf(obj));
    }

    public void stopLoading() {
        Alert.dismissLoadingDialog();
    }
}
