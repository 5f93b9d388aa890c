/*
 * Covers the permission screen and the app-open ad shown when the app comes to the foreground.
 * open() starts PermisionActivity with 13 in the permissions extra. The tests click the
 * take-permission view, call onRequestPermissionsResult directly, and check either the start of
 * MainActivity or the settings dialog and the stored retry count. The foreground tests put
 * MainActivity on top through HostState, set the AdState flags, and call the application's
 * onAppForegrounded. fillOff resets the MobileAds fill switch after each test, since that switch
 * is set through a static call.
 */
package com.open.wifi.freewificonnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.open.wifi.freewificonnect.activity.MainActivity;
import com.open.wifi.freewificonnect.activity.PermisionActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

import ads.AdState;
import ads.AdsManager;
import config.AppWifiState;

@RunWith(AppTestRunner.class)
public class PermissionAndForegroundTest {
    /**
     * Same count and order as the four results passed to onRequestPermissionsResult below.
     */
    private static final String[] ALL = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.NEARBY_WIFI_DEVICES, Manifest.permission.POST_NOTIFICATIONS};

    private PermisionActivity open() {
        // The extra's value 13 is what the request code is expected to match.
        Intent intent = new Intent(HostState.app(), PermisionActivity.class).putExtra("permissions", 13);
        return Robolectric.buildActivity(PermisionActivity.class, intent).setup().get();
    }

    @Test
    public void tapAsksForTheFourPermissionsAndGrantingOpensMain() {
        PermisionActivity activity = open();
        assertTrue(activity.binding.txtDefinePermission.getText().toString().contains("Nearby Device"));
        activity.binding.clTakePermission.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(13, request.requestCode);
        assertEquals(4, request.requestedPermissions.length);

        HostState.grantPermissions();
        // 0 is PERMISSION_GRANTED. HostState grants first so that any check the activity makes on
        // its own agrees with these results.
        activity.onRequestPermissionsResult(13, ALL, new int[]{0, 0, 0, 0});
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void denialShowsTheSettingsDialogAndCountsTheRetry() {
        PermisionActivity activity = open();
        activity.binding.clTakePermission.performClick();
        // -1 is PERMISSION_DENIED for all four.
        activity.onRequestPermissionsResult(13, ALL, new int[]{-1, -1, -1, -1});
        // Idling lets anything the result handler posted run before the latest dialog is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("Need Permissions", title.getText().toString());
        // One denial must store 1 under the permission key.
        assertEquals(Integer.valueOf(1), Keyboard_ApplicationClass.Companion.getInt("permission"));
    }

    @After
    public void fillOff() {
        MobileAds.setStandInFill(false);
    }

    @Test
    public void foregroundShowsTheLoadedAppOpenAdOverMain() throws Exception {
        HostState.grantPermissions();
        HostState.connect("HomeNet", -55, 2437, "192.168.1.23");
        MobileAds.setStandInFill(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Loads an app-open ad for the configured placement into AppWifiState, and the idle lets
        // the load complete.
        new AdsManager.AdsLoaderImpl().loadAppOpenAd(main, false, AppWifiState.placement);
        shadowOf(Looper.getMainLooper()).idle();
        Object loaded = AppWifiState.getAppOpenAd();
        assertNotNull(loaded);
        HostState.onTop(new ComponentName(main, MainActivity.class));
        // The last test shows that with adShown set, onAppForegrounded only clears flags, so both
        // are cleared here to let the ad show.
        AdState.INSTANCE.setAdShown(false);
        AdState.INSTANCE.setAdShownState(false);
        Keyboard_ApplicationClass app = (Keyboard_ApplicationClass) main.getApplication();
        app.onActivityStarted(main);

        app.onAppForegrounded();
        shadowOf(Looper.getMainLooper()).idle();
        // Shown and closed, then the next one is loaded.
        assertNotNull(AppWifiState.getAppOpenAd());
        assertNotSame(loaded, AppWifiState.getAppOpenAd());
    }

    @Test
    public void foregroundAfterAnOwnScreenOnlyClearsTheFlags() throws Exception {
        // No permissions, connection or loaded ad here; with adShown already true, the call must
        // only reset it to false.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HostState.onTop(new ComponentName(main, MainActivity.class));
        AdState.INSTANCE.setAdShown(true);
        ((Keyboard_ApplicationClass) main.getApplication()).onAppForegrounded();
        assertFalse(AdState.INSTANCE.getAdShown());
    }
}
