/*
 * Unity host activity that forwards its lifecycle, new intent, activity result, permission, focus,
 * configuration and saved-state events to KUROSDK, each after the superclass has handled it.
 * onCreate hands this activity to KuroSdkAndroid so that the static bridge has an Activity to
 * pass. attachBaseContext installs the context the SDK returns in place of the one Android
 * supplies.
 */
package com.cynetia.herousdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.kr.sdk.KUROSDK;
import com.kurogame.downloader.XDownloader;
import com.kurogame.notchwrapper.NotchWrapper;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity
{
    private static MainActivity mainActivity;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Notch handling runs before super.onCreate creates the Unity player.
        new NotchWrapper().setNotchFullScreen(this);
        super.onCreate(savedInstanceState);
        mainActivity = this;
        // Must run before Unity script calls any KuroSdkAndroid method that passes the Activity,
        // otherwise those calls receive null.
        KuroSdkAndroid.Init(mainActivity);
        KUROSDK.onCreate(this, savedInstanceState);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        KUROSDK.onStart(this);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        KUROSDK.onPause(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        KUROSDK.onResume(this);
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        KUROSDK.onNewIntent(this, intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        KUROSDK.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        KUROSDK.onStop(this);
    }

    @Override
    public void onDestroy()
    {

        // The downloader instance may not exist. When it does, its teardown runs before the
        // activity's own super.onDestroy.
        if (XDownloader.Instance != null) {
            XDownloader.Instance.OnDestroy(this);
        }
        super.onDestroy();
        KUROSDK.onDestroy(this);

    }

    @Override
    public void onRestart()
    {
        super.onRestart();
        KUROSDK.onRestart(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        KUROSDK.onConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        KUROSDK.onSaveInstanceState(this, outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        KUROSDK.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        KUROSDK.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The context the SDK returns becomes this activity's base context, so everything the
        // activity reads through its context goes through that returned object.
        super.attachBaseContext(KUROSDK.attachBaseContext(newBase));
    }
}
