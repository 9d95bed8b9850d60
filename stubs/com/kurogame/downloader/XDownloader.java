package com.kurogame.downloader;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the engine library's downloader, which the game's scripts create.
 */
public class XDownloader {
    public static XDownloader Instance;

    public void OnDestroy(Activity activity) {
        Log.i("XDownloader", "OnDestroy " + activity.getClass().getSimpleName());
    }
}
