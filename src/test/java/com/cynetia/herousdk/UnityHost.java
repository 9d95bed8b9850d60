/*
 * Builds the app's whole flow from system properties. It resolves the launch or deep-link intent
 * through the manifest, runs whichever activity that names, then runs MainActivity from the intent
 * that activity started. Each entry in the calls property is then invoked by reflection as a
 * static method of a class in com.cynetia.herousdk, and its result is printed. MainActivity is
 * torn down only after all calls.
 */
package com.cynetia.herousdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.kurogame.downloader.XDownloader;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: plays Android's part (launching what the manifest names) and the game engine's part
 * (running the game's scripts, which call the bridge's static methods). Run as the README says,
 * with -Dlink=URI for a deep link and -Dcalls="Class.method arg1|arg2;..." for the scripts.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
    @Test
    public void run() throws Exception {
        String link = System.getProperty("link");
        Intent launch = link != null
                ? new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                : RuntimeEnvironment.getApplication().getPackageManager()
                        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo resolved = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        // The activity class comes from the manifest's answer rather than from the code, so a
        // changed launcher or link filter changes what runs.
        Class<? extends Activity> launched = Class.forName(resolved.activityInfo.name).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launched, launch).setup().get();

        Intent next = shadowOf(splash).getNextStartedActivity();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        // Created here as the game's scripts would create it, so MainActivity's teardown has a
        // downloader to reach.
        XDownloader.Instance = new XDownloader();

        String calls = System.getProperty("calls", "");
        // Calls split on ; and the first space separates Class.method from the arguments, which
        // split on | keeping empty ones. So "KuroSdkAndroid.pay order-7" calls pay("order-7"),
        // "KuroSdkAndroid.setFontPath a|" passes "a" and "", and a call with no space passes
        // nothing.
        for (String call : calls.isEmpty() ? new String[0] : calls.split(";")) {
            String[] nameAndArgs = call.trim().split(" ", 2);
            int dot = nameAndArgs[0].lastIndexOf('.');
            Object[] args = nameAndArgs.length > 1 ? nameAndArgs[1].split("\\|", -1) : new Object[0];
            Class<?>[] types = new Class<?>[args.length];
            // Every parameter is looked up as String, so only static methods whose parameters are
            // all Strings can be called.
            Arrays.fill(types, String.class);
            Method method = Class.forName("com.cynetia.herousdk." + nameAndArgs[0].substring(0, dot))
                    .getMethod(nameAndArgs[0].substring(dot + 1), types);
            // invoke with a null target works only for static methods, and a void method prints
            // null.
            System.out.println(call + " -> " + method.invoke(null, args));
        }

        main.pause().stop().destroy();
    }
}
