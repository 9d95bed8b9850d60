/*
 * Follows the launch from SplashActivity to MainActivity, then checks MainActivity's window flags
 * and the order in which its lifecycle reaches the SDK and downloader stubs. Both stubs log each
 * call, and the test joins those logs into one comma-separated trace.
 */
package com.cynetia.herousdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.WindowManager;

import com.kurogame.downloader.XDownloader;

import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @After
    public void dropDownloader() {
        // Instance is static, so it is cleared to keep this test's downloader out of later tests.
        XDownloader.Instance = null;
    }

    @Test
    public void hostsGameAndForwardsLifecycle() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent started = shadowOf(splash).getNextStartedActivity();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, started).setup();

        WindowManager.LayoutParams attributes = main.get().getWindow().getAttributes();
        assertEquals(WindowManager.LayoutParams.FLAG_FULLSCREEN, attributes.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, attributes.layoutInDisplayCutoutMode);

        KuroSdkAndroid.login();
        // Setting Instance before teardown makes destroy reach XDownloader.OnDestroy, which the
        // trace expects before the SDK's onDestroy.
        XDownloader.Instance = new XDownloader();
        main.pause().stop().destroy();

        String calls = ShadowLog.getLogs().stream()
                .filter(log -> log.tag.equals("KUROSDK") || log.tag.equals("XDownloader"))
                .map(log -> log.msg.replaceAll("\\[.*", "").replace(" MainActivity", ""))
                .collect(Collectors.joining(","));
        assertEquals("attachBaseContext,onCreate,onStart,onResume,login,onPause,onStop,OnDestroy,onDestroy", calls);
        // The fifth KUROSDK log is the login call; the stub prints an Activity argument by its
        // simple name.
        assertEquals("login[MainActivity]", ShadowLog.getLogsForTag("KUROSDK").get(4).msg);
    }
}
