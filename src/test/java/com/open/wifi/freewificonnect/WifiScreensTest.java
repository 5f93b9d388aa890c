/*
 * Robolectric tests that set permissions, the connection and scan results through HostState, then
 * build an activity and check its views, toasts or started intents. Each test or helper sets
 * HostState before building the activity, so the state is present during setup. Started activities
 * are read from the shadow's intent queue and not run, except that the details test builds one
 * from the captured intent.
 */
package com.open.wifi.freewificonnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.open.wifi.freewificonnect.activity.WifiDetailsActivity;
import com.open.wifi.freewificonnect.activity.WifiFinderActivity;
import com.open.wifi.freewificonnect.activity.WifiStrengthMeterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import model.WifiNetwork;

@RunWith(AppTestRunner.class)
public class WifiScreensTest {
    private WifiFinderActivity finderWithScan() throws Exception {
        HostState.grantPermissions();
        HostState.connect("HomeNet", -50, 2437, "192.168.1.23");
        // Cafe appears twice on different bands, HomeNet matches the connection, and one entry has
        // an empty SSID.
        HostState.scanResults("Cafe|[WPA2-PSK-CCMP][ESS]|5180|-60", "HomeNet|[WPA2-PSK-CCMP]|2437|-50",
                "Cafe|[WPA2-PSK-CCMP]|2412|-80", "|[ESS]|2412|-70", "Library|[ESS]|2462|-75");
        WifiFinderActivity finder = Robolectric.buildActivity(WifiFinderActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Measuring and laying out by hand makes the adapter's rows exist as children before the
        // tests read them.
        RecyclerView list = finder.binding.networkRecycler;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return finder;
    }

    @Test
    public void finderListsEachSsidOnceWithItsState() throws Exception {
        WifiFinderActivity finder = finderWithScan();
        List<String> names = new ArrayList<>();
        for (WifiNetwork network : finder.getNetworkList()) names.add(network.getSsid());
        // The duplicate Cafe and the empty SSID are absent; the kept Cafe is the first one, 5180
        // MHz at -60 dBm, as the details test confirms.
        assertEquals(List.of("Cafe", "HomeNet", "Library"), names);
        RecyclerView list = finder.binding.networkRecycler;
        assertEquals(3, list.getChildCount());
        View home = list.getChildAt(1);
        assertEquals("HomeNet", ((TextView) home.findViewById(R.id.txtNetworkName)).getText().toString());
        // Row 1 is the connected HomeNet, so its status text shows, while row 0, Cafe, shows the
        // status image and has its text gone.
        assertEquals(View.VISIBLE, home.findViewById(R.id.txtStatus).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.imgStatus).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.txtStatus).getVisibility());
    }

    @Test
    public void tappingARowOpensItsDetails() throws Exception {
        WifiFinderActivity finder = finderWithScan();
        finder.binding.networkRecycler.getChildAt(0).findViewById(R.id.cardOpenNet).performClick();
        // Clicking only queues the intent; the details activity is built by hand below from that
        // same intent.
        Intent intent = shadowOf(finder).getNextStartedActivity();
        assertEquals(WifiDetailsActivity.class.getName(), intent.getComponent().getClassName());

        WifiDetailsActivity details = Robolectric.buildActivity(WifiDetailsActivity.class, intent).setup().get();
        // These are expected from the first Cafe entry: capabilities [WPA2-PSK-CCMP][ESS] read as
        // WPA/WPA2/PSK, 5180 MHz reads as 5GHz, and it is not the connected network.
        assertEquals("WPA/WPA2/PSK", details.binding.txtCapablity.getText().toString());
        assertEquals("5GHz", details.binding.txtFrequency.getText().toString());
        assertEquals("Cafe", details.binding.txtNetworkName.getText().toString());
        assertEquals("-60", details.binding.txtLevel.getText().toString());
        assertEquals("Not Connected", details.binding.txtStatus.getText().toString());
        details.binding.btnWiFi.performClick();
        assertEquals(Settings.Panel.ACTION_WIFI, shadowOf(details).getNextStartedActivity().getAction());
    }

    @Test
    public void backOnTheFinderWifiGoingOffStillShows() throws Exception {
        HostState.grantPermissions();
        HostState.connect("HomeNet", -50, 2437, "192.168.1.23");
        HostState.scanResults("HomeNet|[WPA2-PSK-CCMP]|2437|-50");
        ActivityController<WifiFinderActivity> finder = Robolectric.buildActivity(WifiFinderActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The finder goes to the background and comes back before the broadcasts, so the p2p
        // changes reach the resumed activity.
        finder.pause().stop().restart().resume();
        HostState.p2pState(WifiP2pManager.WIFI_P2P_STATE_ENABLED);
        // Enabled then disabled: the last state, off, must leave the off layout visible.
        HostState.p2pState(WifiP2pManager.WIFI_P2P_STATE_DISABLED);
        assertEquals(View.VISIBLE, finder.get().binding.wifiOffLayout.getVisibility());
    }

    @Test
    public void finderWithWifiOffAsksToTurnItOn() {
        HostState.grantPermissions();
        HostState.wifiOff();
        Robolectric.buildActivity(WifiFinderActivity.class).setup();
        // The looper is never idled, so the toast is shown during setup itself.
        assertEquals("Please turn on wifi!", ShadowToast.getTextOfLatestToast());
    }

    private WifiStrengthMeterActivity meter(int rssi) throws Exception {
        HostState.grantPermissions();
        HostState.connect("HomeNet", rssi, 2437, "192.168.1.23");
        // No scan results are set and the looper is not idled, so the assertions see what setup
        // alone shows.
        return Robolectric.buildActivity(WifiStrengthMeterActivity.class).setup().get();
    }

    @Test
    public void strengthMeterShowsTheRssiItsWordAndTheSsid() throws Exception {
        WifiStrengthMeterActivity activity = meter(-55);
        assertEquals("-55", activity.binding.rssiText.getText().toString());
        assertEquals("Good", activity.binding.signalQualityText.getText().toString());
        assertEquals("HomeNet", activity.binding.ssidText.getText().toString());
        assertEquals("Connected", activity.binding.statusText.getText().toString());
    }

    @Test
    public void strengthWordsFollowTheThresholds() throws Exception {
        // With -55 giving Good above, these points bracket the words: -50 is still Excellent, and
        // -90 is Weak but -95 is No signal!
        int[] rssi = {-30, -50, -90, -95};
        String[] words = {"Very Excellent", "Excellent", "Weak", "No signal!"};
        for (int i = 0; i < rssi.length; i++) {
            assertEquals(words[i], meter(rssi[i]).binding.signalQualityText.getText().toString());
        }
    }
}
