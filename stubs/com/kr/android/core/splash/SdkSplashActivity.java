package com.kr.android.core.splash;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the SDK's splash: it shows nothing of its own and, once onCreate has returned to
 * the main looper, tells the subclass that the SDK splash has stopped.
 */
public abstract class SdkSplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Handler(Looper.getMainLooper()).post(this::onSplashStop);
    }

    public abstract void onSplashStop();
}
