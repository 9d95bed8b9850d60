/*
 * Application class that adds nothing beyond KrApplication's own startup.
 */
package com.cynetia.herousdk;

import com.kr.android.core.api.KrApplication;

public class HaruApplication extends KrApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
