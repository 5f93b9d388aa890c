/*
 * Robolectric tests of where the splash screen leads. Each test builds SplashSceenActivity,
 * advances the main looper eight seconds of virtual time so its countdown can end, and checks
 * which activity, if any, was started next. The permissions granted beforehand decide between
 * MainActivity and the permission screen, and a splash destroyed early must start nothing.
 */
package com.open.wifi.freewificonnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.open.wifi.freewificonnect.activity.MainActivity;
import com.open.wifi.freewificonnect.activity.PermisionActivity;
import com.open.wifi.freewificonnect.activity.SplashSceenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(AppTestRunner.class)
public class AppStartTest {
    @Test
    public void splashOpensMainWhenPermissionsAreGranted() {
        Application app = RuntimeEnvironment.getApplication();
        // With these three permissions granted, the splash is expected to go straight to
        // MainActivity.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.NEARBY_WIFI_DEVICES, Manifest.permission.POST_NOTIFICATIONS);
        SplashSceenActivity splash = Robolectric.buildActivity(SplashSceenActivity.class).setup().get();
        // idleFor runs every task posted to the main looper within eight seconds of virtual time,
        // with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Back from Main does not return to the splash screen.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aSplashLeftBeforeTheCountdownEndsOpensNothing() {
        ActivityController<SplashSceenActivity> splash = Robolectric.buildActivity(SplashSceenActivity.class).setup();
        // The splash is taken through pause, stop and destroy before the looper advances, so its
        // countdown would end after the activity is gone.
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void splashOpensPermissionScreenWithCode13WhenPermissionsAreMissing() {
        SplashSceenActivity splash = Robolectric.buildActivity(SplashSceenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(PermisionActivity.class.getName(), next.getComponent().getClassName());
        // No permissions are granted in this test, so the permission screen must receive 13 in the
        // permissions extra; 0 is only the default returned when the extra is absent.
        assertEquals(13, next.getIntExtra("permissions", 0));
    }
}
