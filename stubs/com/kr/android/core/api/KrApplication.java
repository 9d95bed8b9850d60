package com.kr.android.core.api;

import android.app.Application;

/**
 * Stand-in for the SDK's application class, which adds nothing here.
 */
public class KrApplication extends Application {
}
