/*
 * Robolectric tests that put the phone in a state through HostState, open MainActivity, press its
 * buttons and check the toast, the next started activity or intent, and shared state afterwards.
 * Each test starts with permissions granted and AppWifiState.hotspotEnabled off, and the MobileAds
 * fill and update switches are turned off after it, so a test that switches them on does not
 * affect the next. Wherever the app posts delayed work, such as the speed-test ad flow or the
 * traffic service, the main looper is advanced in virtual time instead of waiting.
 */
package com.open.wifi.freewificonnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.google.android.gms.ads.MobileAds;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.open.wifi.freewificonnect.activity.MainActivity;
import com.open.wifi.freewificonnect.activity.NetworkInfoActivity;
import com.open.wifi.freewificonnect.activity.SpeedTestActivity;
import com.open.wifi.freewificonnect.activity.WifiFinderActivity;
import com.open.wifi.freewificonnect.activity.WifiStrengthMeterActivity;
import com.open.wifi.freewificonnect.database.ConsumptionDatabase;
import com.open.wifi.freewificonnect.database.DailyConsumption;
import com.open.wifi.freewificonnect.service.TrafficStatusService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTrafficStats;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Executors;

import config.AppWifiState;

/**
 * Listing HotspotWifiManager makes WifiManager here report apState and count local-only hotspot
 * starts.
 */
@RunWith(AppTestRunner.class)
@Config(shadows = HostState.HotspotWifiManager.class)
public class MainScreenTest {
    private MainActivity main;

    @Before
    public void setUp() {
        HostState.grantPermissions();
        // hotspotEnabled is static app state that several tests set to true, so each one starts
        // with it off.
        AppWifiState.hotspotEnabled = false;
    }

    @After
    public void standInsOff() {
        MobileAds.setStandInFill(false);
        AppUpdateManagerFactory.setStandInUpdateAvailable(false);
    }

    private MainActivity open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return main;
    }

    private String next() {
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Gives the class name for an explicit intent and the action for an implicit one such as
        // the Wi-Fi settings panel; null once no started activity is left, which lets a test check
        // that exactly one was started.
        return intent == null ? null : intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
    }

    @Test
    public void withWifiOffEachGatedButtonAsksForWifi() {
        HostState.wifiOff();
        open();
        View[] gated = {main.findViewById(R.id.wifiFinder), main.findViewById(R.id.speedMeter),
                main.findViewById(R.id.wifiStrengthMeter), main.findViewById(R.id.wifiInfo)};
        for (View button : gated) {
            // Resetting before each click makes the toast read next come from this button, not the
            // one before.
            ShadowToast.reset();
            button.performClick();
            assertEquals("Please turn on Wifi!", ShadowToast.getTextOfLatestToast());
            // The Wi-Fi panel is opened by an implicit intent, so next() returns its action.
            assertEquals(Settings.Panel.ACTION_WIFI, next());
        }
    }

    @Test
    public void whenConnectedTheButtonsOpenTheirScreens() throws Exception {
        // Connected at -55 dBm on 2437 MHz, channel 6 of the 2.4 GHz band, with the device placed
        // in Paris, France.
        HostState.connect("HomeNet", -55, 2437, "192.168.1.23");
        HostState.location(48.85, 2.35, "Paris", "France");
        open();
        main.findViewById(R.id.wifiFinder).performClick();
        assertEquals(WifiFinderActivity.class.getName(), next());
        main.findViewById(R.id.wifiStrengthMeter).performClick();
        assertEquals(WifiStrengthMeterActivity.class.getName(), next());
        main.findViewById(R.id.wifiInfo).performClick();
        assertEquals(NetworkInfoActivity.class.getName(), next());

        // The interstitial flow (no fill) ends in exactly one SpeedTestActivity.
        main.findViewById(R.id.speedMeter).performClick();
        // idleFor runs the posted and delayed steps of the ad flow in virtual time before the
        // started activities are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertEquals(SpeedTestActivity.class.getName(), next());
        assertNull(next());
    }

    @Test
    public void withAdsFilledEverySpeedTestTapOpensTheSpeedTest() throws Exception {
        HostState.connect("HomeNet", -55, 2437, "192.168.1.23");
        // MobileAds is switched to fill requests; the loop taps twice to check that a second tap,
        // after one ad flow has finished, again opens exactly one SpeedTestActivity.
        MobileAds.setStandInFill(true);
        open();
        for (int tap = 0; tap < 2; tap++) {
            main.findViewById(R.id.speedMeter).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
            assertEquals(SpeedTestActivity.class.getName(), next());
            assertNull(next());
        }
    }

    @Test
    public void anOfferedUpdateIsDownloadedAndInstalled() throws Exception {
        HostState.connect("HomeNet", -55, 2437, "192.168.1.23");
        AppUpdateManagerFactory.setStandInUpdateAvailable(true);
        open();
        // Idling lets the update check started on open, with its download and install, finish
        // before the store is asked again.
        shadowOf(Looper.getMainLooper()).idle();
        // Once installed, the store has no update to offer.
        int[] availability = {-1};
        // A one-element array lets the lambda write the result; the assert right after expects the
        // listener to have run already, and -1 means it did not.
        AppUpdateManagerFactory.create(main).getAppUpdateInfo().addOnSuccessListener(info -> availability[0] = info.updateAvailability());
        assertEquals(UpdateAvailability.UPDATE_NOT_AVAILABLE, availability[0]);
    }

    @Test
    public void hotspotOpensTetheringAndReadsTheApStateOnReturn() throws Exception {
        HostState.connect("HomeNet", -55, 2437, "192.168.1.23");
        open();
        AppWifiState.hotspotEnabled = true;
        main.findViewById(R.id.wifiShare).performClick();
        ShadowActivity.IntentForResult tether = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("com.android.settings.TetherSettings", tether.intent.getComponent().getClassName());
        // Returning RESULT_OK makes the activity read the AP state from HotspotWifiManager, still
        // 11 (disabled), so hotspotEnabled turns false.
        shadowOf(main).receiveResult(tether.intent, Activity.RESULT_OK, null);
        assertFalse(AppWifiState.hotspotEnabled);
        // With the hotspot on the gated buttons refuse.
        AppWifiState.hotspotEnabled = true;
        main.findViewById(R.id.wifiFinder).performClick();
        assertEquals("Please turn off hotspot", ShadowToast.getTextOfLatestToast());
        AppWifiState.hotspotEnabled = false;
        // A device without the tethering screen does not crash.
        shadowOf(main.getApplication()).checkActivities(true);
        main.findViewById(R.id.wifiShare).performClick();
    }

    @Test
    public void onAnAndroid9DeviceWifiIsSwitchedOnAndAnUnheldHotspotIsNotStarted() {
        HostState.wifiOff();
        open();
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static field, so it is set to Android 9 (P) only for the clicks below and
        // restored in finally.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            main.findViewById(R.id.wifiFinder).performClick();
            // On that version the finder button switches Wi-Fi on itself instead of opening the
            // settings panel, so nothing is started.
            assertNull(next());
            assertTrue(((WifiManager) main.getSystemService(Context.WIFI_SERVICE)).isWifiEnabled());

            AppWifiState.hotspotEnabled = true;
            main.findViewById(R.id.wifiShare).performClick();
            // The shadow counts every local-only hotspot start, so 0 shows the tap did not request
            // one.
            assertEquals(0, HostState.HotspotWifiManager.localOnlyHotspotStarts);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
            AppWifiState.hotspotEnabled = false;
        }
    }

    @Test
    public void backTwiceClosesTheApp() {
        open();
        // The first back only shows the warning; a second in a row finishes the activity.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void trafficServiceRecordsTheDayInDailyConsumption() throws Exception {
        open();
        // Opening MainActivity starts TrafficStatusService, but Robolectric only records started
        // services, so the test builds the service from that intent itself.
        Intent service = shadowOf(main.getApplication()).getNextStartedService();
        assertEquals(TrafficStatusService.class.getName(), service.getComponent().getClassName());
        // Counters before the service starts: 1000 bytes received in total, 300 of them mobile.
        ShadowTrafficStats.setTotalRxBytes(1000);
        ShadowTrafficStats.setMobileRxBytes(300);
        TrafficStatusService traffic = Robolectric.buildService(TrafficStatusService.class, service).create().startCommand(0, 1).get();
        // After start the counters rise by 4000 total and 1000 mobile, so the day should record
        // total 4000, mobile 1000 and wifi 4000 - 1000 = 3000.
        ShadowTrafficStats.setTotalRxBytes(5000);
        ShadowTrafficStats.setMobileRxBytes(1300);
        // A minute of virtual time lets the service's posted work run without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        // Today's key in yyyy-MM-dd form, the dayID the row is looked up by.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        DailyConsumption day = null;
        // The save may finish on another thread, so the read is retried up to 50 times, 100 ms
        // apart, until a row with a nonzero total appears.
        for (int i = 0; i < 50 && (day == null || day.total == 0); i++) {
            Thread.sleep(100);
            // The query runs on a separate executor thread because Room rejects queries on the
            // main thread by default, and the test runs on it.
            day = Executors.newSingleThreadExecutor().submit(() ->
                    ConsumptionDatabase.getInstance(traffic).getConsumptionDao().getDay(today)).get();
        }
        assertNotNull(day);
        assertEquals(4000, day.total);
        assertEquals(1000, day.mobile);
        assertEquals(3000, day.wifi);
        // onDestroy is called directly to stop the service once the checks have passed.
        traffic.onDestroy();
    }
}
