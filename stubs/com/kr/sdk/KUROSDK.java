/*
 * Keeps all of its state in static fields shared by every caller: initSdk sets the flag that each
 * is...Enabled query returns, so those queries report false until it has run. setLanguage and
 * setFontPath store the values that getConfigInfo turns into JSON, where a value not yet set is
 * left out because JSONObject.put with null removes the key. An answer reaches only the callback
 * registered at the moment of the call and is dropped while none is registered. Activities are
 * logged by their simple class name.
 */
package com.kr.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.kr.sdk.callback.SdkGlobalCallback;

import java.io.File;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the vendor SDK (sign-in, payment, sharing), which is not rebuilt. Each call is
 * logged under tag KUROSDK; each call that returns nothing, the lifecycle and callback calls aside, answers
 * through the global callback. Nobody signs in here, and pay always answers unpaid.
 */
public class KUROSDK {
    private static final String TAG = "KUROSDK";
    private static SdkGlobalCallback globalCallback;
    private static boolean started;
    private static String fontPath;
    private static String language;

    private static void log(String method, Object... args) {
        Object[] shown = args.clone();
        for (int i = 0; i < shown.length; i++) {
            if (shown[i] instanceof Activity) {
                shown[i] = shown[i].getClass().getSimpleName();
            }
        }
        Log.i(TAG, method + Arrays.deepToString(shown));
    }

    private static void answer(String bizType, String responseData) {
        if (globalCallback != null) {
            globalCallback.onCallback(bizType, responseData);
        }
    }

    private static void call(String method, Activity activity) {
        log(method, activity);
        answer(method, activity.getClass().getSimpleName());
    }

    private static void call(String method, Activity activity, String data) {
        log(method, activity, data);
        answer(method, data);
    }

    private static void call(String method, String data) {
        log(method, data);
        answer(method, data);
    }

    private static String json(String... pairs) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                json.put(pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    public static void registerSdkGlobalCallback(SdkGlobalCallback callback) {
        log("registerSdkGlobalCallback");
        globalCallback = callback;
    }

    public static void unregisterSdkGlobalCallback() {
        log("unregisterSdkGlobalCallback");
        globalCallback = null;
    }

    public static void initSdk(Activity activity) {
        started = true;
        call("initSdk", activity);
    }

    public static boolean setFontPath(String path) {
        log("setFontPath", path);
        fontPath = path;
        return new File(path).isFile();
    }

    public static void setLanguage(String value) {
        language = value;
        call("setLanguage", value);
    }

    public static void login(Activity activity) {
        call("login", activity);
    }

    public static void triggerLogout(Activity activity) {
        call("triggerLogout", activity);
    }

    public static void exitGame(Activity activity) {
        call("exitGame", activity);
    }

    public static String getDeviceInfo() {
        log("getDeviceInfo");
        return json("model", Build.MODEL, "sdkInt", String.valueOf(Build.VERSION.SDK_INT));
    }

    public static String getConfigInfo() {
        log("getConfigInfo");
        return json("language", language, "fontPath", fontPath);
    }

    public static String getUserInfo() {
        log("getUserInfo");
        return "{}";
    }

    public static void updateRoleInfo(String extData) {
        call("updateRoleInfo", extData);
    }

    public static void pay(Activity activity, String extData) {
        log("pay", activity, extData);
        answer("pay", "unpaid");
    }

    public static void queryProductList(String extData) {
        call("queryProductList", extData);
    }

    public static String getProtocolInfo() {
        log("getProtocolInfo");
        return "{}";
    }

    private static boolean enabled(String method) {
        log(method);
        return started;
    }

    public static boolean isPrivacySettingEnabled() {
        return enabled("isPrivacySettingEnabled");
    }

    public static void openPrivacySetting(Activity activity) {
        call("openPrivacySetting", activity);
    }

    public static boolean isScanQRCodeLoginEnabled() {
        return enabled("isScanQRCodeLoginEnabled");
    }

    public static void scanQRCodeLogin(Activity activity) {
        call("scanQRCodeLogin", activity);
    }

    public static boolean isUserCenterEnabled() {
        return enabled("isUserCenterEnabled");
    }

    public static void openUserCenter(Activity activity) {
        call("openUserCenter", activity);
    }

    public static boolean isCustomerServiceEnabled() {
        return enabled("isCustomerServiceEnabled");
    }

    public static void openCustomerService(Activity activity, String extData) {
        call("openCustomerService", activity, extData);
    }

    public static void querySharePlatform() {
        call("querySharePlatform", "");
    }

    public static void share(Activity activity, String extData, byte[] data) {
        log("share", activity, extData, data.length + " bytes");
        answer("share", String.valueOf(data.length));
    }

    public static void openWebView(Activity activity, String url) {
        call("openWebView", activity, url);
    }

    public static void closeWebView(String extData) {
        call("closeWebView", extData);
    }

    public static void openBrowser(Activity activity, String url) {
        call("openBrowser", activity, url);
    }

    public static void uploadMarketingEvent(String extData) {
        call("uploadMarketingEvent", extData);
    }

    public static void uploadEvent(String extData) {
        call("uploadEvent", extData);
    }

    public static void onCreate(Activity activity, Bundle savedInstanceState) {
        log("onCreate", activity, savedInstanceState);
    }

    public static void onStart(Activity activity) {
        log("onStart", activity);
    }

    public static void onPause(Activity activity) {
        log("onPause", activity);
    }

    public static void onResume(Activity activity) {
        log("onResume", activity);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        log("onNewIntent", activity, intent);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log("onActivityResult", activity, requestCode, resultCode, data);
    }

    public static void onStop(Activity activity) {
        log("onStop", activity);
    }

    public static void onDestroy(Activity activity) {
        log("onDestroy", activity);
    }

    public static void onRestart(Activity activity) {
        log("onRestart", activity);
    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
        log("onConfigurationChanged", activity, newConfig);
    }

    public static void onSaveInstanceState(Activity activity, Bundle outState) {
        log("onSaveInstanceState", activity, outState);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        log("onRequestPermissionsResult", requestCode, permissions, grantResults);
    }

    public static void onWindowFocusChanged(boolean hasFocus) {
        log("onWindowFocusChanged", hasFocus);
    }

    public static Context attachBaseContext(Context newBase) {
        log("attachBaseContext", newBase);
        return newBase;
    }
}
