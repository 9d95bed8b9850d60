/*
 * Launches SplashActivity with the launcher intent and with deep-link intents, then checks what
 * DeepLinkAgent stores from each link as later intents replace it. Each intent is first resolved
 * through the package manager, so the manifest's filters are tested together with the activity.
 * DeepLinkAgent keeps its values in static state, which is reset before every test.
 */
package com.cynetia.herousdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Before
    public void resetLink() {
        DeepLinkAgent.Reset();
    }

    private static ActivityController<SplashActivity> launch(Intent intent) {
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        // Fails early if the manifest routes the intent to any other activity.
        assertEquals(SplashActivity.class.getName(), packageManager.resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(SplashActivity.class, intent).setup();
    }

    private static Intent link(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    @Test
    public void launcherShowsGameSplashThenStartsGame() {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        SplashActivity splash = launch(intent).get();

        assertTrue(splash.getApplication() instanceof HaruApplication);
        FrameLayout content = splash.findViewById(android.R.id.content);
        ImageView image = (ImageView) ((FrameLayout) content.getChildAt(0)).getChildAt(0);
        assertEquals(64, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        // The two KRTracker events must appear exactly once each and in this order, with the names
        // written as they stand.
        assertEquals("gamesplash_begin,gamesplach_end", ShadowLog.getLogsForTag("KRTracker").stream()
                .map(log -> log.msg).collect(Collectors.joining(",")));
        // MainActivity is expected to be started and the splash to be finishing as soon as setup
        // returns. So the splash stop that SdkSplashActivity posts to the main looper has already
        // run by then.
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void deepLinkIsReadAndReplacesTheEarlierOne() {
        // deepvalue=3_15 splits at the underscore into type 3 and value 15, and the source is
        // taken as written.
        ActivityController<SplashActivity> splash = launch(link("herousdk://open?deepvalue=3_15&source=ad"));

        assertEquals(1, DeepLinkAgent.GetHasDeepLink());
        assertEquals(3, DeepLinkAgent.GetDeepLinkType());
        assertEquals(15, DeepLinkAgent.GetDeepLinkValue());
        assertEquals("ad", DeepLinkAgent.GetDeepLinkSource());

        // A link without deepvalue zeroes type and value but still takes its source, so nothing
        // from the earlier link survives.
        splash.newIntent(link("herousdk://open?source=web"));
        assertEquals(0, DeepLinkAgent.GetDeepLinkType() + DeepLinkAgent.GetDeepLinkValue());
        assertEquals("web", DeepLinkAgent.GetDeepLinkSource());

        // With no query at all, HasDeepLink drops to 0 and the source becomes an empty string.
        splash.newIntent(link("herousdk://open"));
        assertEquals(0, DeepLinkAgent.GetHasDeepLink());
        assertEquals("", DeepLinkAgent.GetDeepLinkSource());
    }

    @Test
    public void badDeepLinksStopParsingAndEmptyIntentsReset() {
        ActivityController<SplashActivity> splash = launch(link("herousdk://open?deepvalue=3_15&source=ad"));

        // An intent with no data resets every value to 0 or an empty string.
        splash.newIntent(new Intent());
        assertEquals(0, DeepLinkAgent.GetHasDeepLink() + DeepLinkAgent.GetDeepLinkType() + DeepLinkAgent.GetDeepLinkValue());
        assertEquals("", DeepLinkAgent.GetDeepLinkSource());

        // Parsing stops at the parameter without =. The source before it is kept, and the
        // deepvalue after it is never read.
        splash.newIntent(link("herousdk://open?source=ad&broken&deepvalue=3_15"));
        assertEquals("ad", DeepLinkAgent.GetDeepLinkSource());
        assertEquals(0, DeepLinkAgent.GetDeepLinkType());

        // A deepvalue with no underscore still sets HasDeepLink to 1, but parsing stops there and
        // the source that follows stays empty.
        splash.newIntent(link("herousdk://open?deepvalue=3&source=web"));
        assertEquals(1, DeepLinkAgent.GetHasDeepLink());
        assertEquals("", DeepLinkAgent.GetDeepLinkSource());
    }
}
