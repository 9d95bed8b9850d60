package com.kr.sdk.callback;

/**
 * Stand-in for the SDK's global callback: the SDK hands each answer to it.
 */
public interface SdkGlobalCallback {
    void onCallback(String bizType, String responseData);
}
