/*
 * Checks rules of several screens without taking them through their lifecycle: each activity is
 * built without setup, and only the formatting, parsing and ad-showing calls are made. It covers
 * speed formatting on the two speed screens, reading a security type from scan capabilities, and
 * that showing an app-open ad for another placement, or while offline, still ends in onAdClosed.
 */
package com.open.wifi.freewificonnect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.open.wifi.freewificonnect.activity.SpeedTestActivity;
import com.open.wifi.freewificonnect.activity.WifiDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import ads.AdCallback;
import ads.AdsManager;
import config.AppWifiState;
import model.SpeedFormatResult;

@RunWith(AppTestRunner.class)
public class RulesTest {
    private static String text(SpeedFormatResult result) {
        // Value and unit are joined with no space, so a unit that carries a leading space gives
        // "2.86 Mbps", while Bytes gives "1024.0Bytes".
        return result.getValue() + result.getUnit();
    }

    @Test
    public void speedsAreFormattedInBinaryUnits() {
        SpeedTestActivity speed = Robolectric.buildActivity(SpeedTestActivity.class).get();
        // 3,000,000 / 1024 / 1024 is about 2.861, shown as 2.86. 2048 gives a whole 2 and 1.5 GiB
        // gives 1.5, so trailing zeros are dropped. 1024 itself stays in bytes.
        assertEquals("2.86 Mbps", text(speed.formatSpeed(3_000_000)));
        assertEquals("2 Kbps", text(speed.formatSpeed(2048)));
        assertEquals("1024.0Bytes", text(speed.formatSpeed(1024)));
        assertEquals("1.5 Gbps", text(speed.formatSpeed(1.5 * 1024 * 1024 * 1024)));

        TempActivity temp = Robolectric.buildActivity(TempActivity.class).get();
        // TempActivity always shows two decimals: 3,145,728 is exactly 3 × 1024 × 1024, which
        // gives 3.00 Mbps.
        assertEquals("3.00 Mbps", text(temp.formatSpeed(3145728)));
        assertEquals("2.00 Kbps", text(temp.formatSpeed(2048)));
        assertEquals("2.00 Gbps", text(temp.formatSpeed(2.0 * 1024 * 1024 * 1024)));
    }

    @Test
    public void securityTypeReadsTheCapabilities() {
        WifiDetailsActivity details = Robolectric.buildActivity(WifiDetailsActivity.class).get();
        // A WPA-EAP-TKIP entry gives "WPA/", and a plain [ESS] gives NONE.
        assertEquals("WPA/", details.getSecurityType("[WPA-EAP-TKIP]"));
        assertEquals("NONE", details.getSecurityType("[ESS]"));
    }

    @Test
    public void appOpenForAnotherPlacementOrOfflineStillLetsTheCallerGoOn() throws Exception {
        List<String> calls = new ArrayList<>();
        AdCallback callback = new AdCallback() {
            @Override
            public void onAdClosed() {
                calls.add("closed");
            }

            @Override
            public void onAdFailed() {
                calls.add("failed");
            }
        };
        HostState.connect("HomeNet", -55, 2437, "192.168.1.23");
        AdsManager.AdsLoaderImpl ads = new AdsManager.AdsLoaderImpl();
        // A placement other than AppWifiState.placement comes first; then, after Wi-Fi goes off,
        // the right placement. Both calls must report closed and never failed, so the caller goes
        // on.
        ads.showAppOpenAd(HostState.app(), false, AppWifiState.placement + 1, callback);
        HostState.wifiOff();
        ads.showAppOpenAd(HostState.app(), false, AppWifiState.placement, callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("closed", "closed"), calls);
    }
}
