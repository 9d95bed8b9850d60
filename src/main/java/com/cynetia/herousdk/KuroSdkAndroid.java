/*
 * Static bridge that Unity script calls to reach KUROSDK, mostly passing arguments straight
 * through. Init must store the Activity before any call that passes MainActivity (initSdk, login,
 * pay, share and the others), or those calls receive null. Results that the SDK reports through
 * its global callback are wrapped as JSON and pushed back to Unity by UnitySendMessage. File
 * sharing first reads the whole file into memory and then hands the bytes to the SDK.
 */
package com.cynetia.herousdk;

import android.app.Activity;
import android.util.Log;

import com.kr.sdk.KUROSDK;
import com.kr.sdk.callback.SdkGlobalCallback;
import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class KuroSdkAndroid {
    /**
     * Set only by Init; every Activity-taking SDK call below reads it.
     */
    private static Activity MainActivity;
    /**
     * UnitySendMessage finds the receiver by GameObject name, so a scene object with exactly this
     * name must exist to get callbacks.
     */
    private static String SendMsgObj = "SdkAgent";
    private static boolean HasAgreeProtocol;

    public static void Init(Activity activity) {
        MainActivity = activity;
    }

    public static void registerSdkGlobalCallback() {
        KUROSDK.registerSdkGlobalCallback(new SdkGlobalCallback() {
            @Override
            public void onCallback(String bizType, String responseData) {
                // Each callback is wrapped as {"bizType": ..., "responseData": ...} and sent to
                // OnSdkGlobalCallback as one JSON string.
                JSONObject json = new JSONObject();
                try {
                    json.put("bizType", bizType);
                    json.put("responseData", responseData);
                } catch (JSONException e) {
                    // A failed put is only printed; the message is still sent with whatever fields
                    // were already added.
                    e.printStackTrace();
                }
                UnityPlayer.UnitySendMessage(SendMsgObj, "OnSdkGlobalCallback", json.toString());
            }
        });
    }

    public static void unregisterSdkGlobalCallback() {
        KUROSDK.unregisterSdkGlobalCallback();
    }

    /**
     * Needs Init to have run first, since the SDK receives MainActivity as it stands at this call.
     */
    public static void initSdk() {
        KUROSDK.initSdk(MainActivity);
    }
    
    public static boolean setFontPath(String fontPath) {
        return KUROSDK.setFontPath(fontPath);
    }

    public static void setLanguage(String language) {
        KUROSDK.setLanguage(language);
    }

    public static void login() {
        KUROSDK.login(MainActivity);
    }

    public static void triggerLogout() {
        KUROSDK.triggerLogout(MainActivity);
    }

    public static void exitGame() {
        KUROSDK.exitGame(MainActivity);
    }

    public static String getDeviceInfo() {
        return KUROSDK.getDeviceInfo();
    }

    public static String getConfigInfo() {
        return KUROSDK.getConfigInfo();
    }

    public static String getUserInfo() {
        return KUROSDK.getUserInfo();
    }

    public static void updateRoleInfo(String extData) {
        KUROSDK.updateRoleInfo(extData);
    }

    public static void pay(String extData) {
        KUROSDK.pay(MainActivity, extData);
    }

    public static void queryProductList(String extData) {
        KUROSDK.queryProductList(extData);
    }

    public static String getProtocolInfo() {
        return KUROSDK.getProtocolInfo();
    }

    public static boolean isPrivacySettingEnabled() {
        return KUROSDK.isPrivacySettingEnabled();
    }

    public static void openPrivacySetting() {
        KUROSDK.openPrivacySetting(MainActivity);
    }

    public static boolean isScanQRCodeLoginEnabled() {
        return KUROSDK.isScanQRCodeLoginEnabled();
    }

    public static void scanQRCodeLogin() {
        KUROSDK.scanQRCodeLogin(MainActivity);
    }

    public static boolean isUserCenterEnabled() {
        return KUROSDK.isUserCenterEnabled();
    }

    public static void openUserCenter() {
        KUROSDK.openUserCenter(MainActivity);
    }

    public static boolean isCustomerServiceEnabled() {
        return KUROSDK.isCustomerServiceEnabled();
    }

    public static void openCustomerService(String extData) {
        KUROSDK.openCustomerService(MainActivity, extData);
    }

    public static void querySharePlatform() {
        KUROSDK.querySharePlatform();
    }

    /**
     * Reads the file in 1024-byte chunks into one byte array, so the whole file is held in memory.
     * A missing path throws FileNotFoundException, which share catches.
     */
    private static byte[] ReadStream(String path) throws Exception {
        FileInputStream inputStream = new FileInputStream(path);
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        while ((len = inputStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        outStream.close();
        inputStream.close();
        return outStream.toByteArray();
    }

    /**
     * Any failure to read the file or to call the SDK is only logged, so the Unity caller gets no
     * signal that sharing did not start.
     */
    public static void share(String path,String extData) {
        try {
            KUROSDK.share(MainActivity, extData, ReadStream(path));
        } catch (Exception e) {
            Log.e("Share Exception", e.toString());
        }
    }

    public static void openWebView(String url) {
        KUROSDK.openWebView(MainActivity, url);
    }

    public static void closeWebView(String extData) {
        KUROSDK.closeWebView(extData);
    }

    public static void openBrowser(String url) {
        KUROSDK.openBrowser(MainActivity, url);
    }

    public static void uploadMarketingEvent(String extData) {
        KUROSDK.uploadMarketingEvent(extData);
    }

    public static void uploadEvent(String extData) {
        KUROSDK.uploadEvent(extData);
    }
}
