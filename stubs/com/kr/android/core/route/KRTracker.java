package com.kr.android.core.route;

import android.util.Log;

/**
 * Stand-in for the SDK's event tracker: it logs each event instead of sending it.
 */
public class KRTracker {
    private static final KRTracker INSTANCE = new KRTracker();

    public static KRTracker getInstance() {
        return INSTANCE;
    }

    public void track(String event) {
        Log.i("KRTracker", event);
    }
}
