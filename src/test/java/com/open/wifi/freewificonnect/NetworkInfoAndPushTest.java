/*
 * Drives the network info screen and the push message service with host conditions set through
 * HostState. The two screen tests set permissions, connection, scan results and location, build
 * NetworkInfoActivity, and poll the main looper until a field filled later appears; then they
 * check every text field, or the status after Wi-Fi P2P state changes. The push test feeds the
 * messaging service two RemoteMessage bundles and checks that only the one carrying notification
 * keys posts a notification, along with its channel, texts, tap target and auto-cancel flag.
 */
package com.open.wifi.freewificonnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;

import com.google.firebase.messaging.RemoteMessage;
import com.open.wifi.freewificonnect.activity.NetworkInfoActivity;
import com.open.wifi.freewificonnect.activity.SplashSceenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.TimeZone;

/**
 * The PlacedGeocoder shadow is registered for every test in this class, and the city and country
 * checked below are the ones given to HostState.location.
 */
@RunWith(AppTestRunner.class)
@Config(shadows = HostState.PlacedGeocoder.class)
public class NetworkInfoAndPushTest {
    @Test
    public void networkInfoShowsTheConnectionAndWhereTheDeviceIs() throws Exception {
        HostState.grantPermissions();
        HostState.connect("HomeNet", -55, 2437, "192.168.1.23");
        HostState.scanResults("HomeNet|[WPA2-PSK-CCMP][ESS]|2437|-55");
        HostState.location(48.85, 2.35, "Paris", "France");
        NetworkInfoActivity activity = Robolectric.buildActivity(NetworkInfoActivity.class).setup().get();
        // Country is the field waited on: up to 50 rounds of 100 ms real sleep plus a looper idle,
        // about 5 s in all. The loop never fails by itself; the assertions below do.
        for (int i = 0; i < 50 && !"France".contentEquals(activity.binding.txtCountry.getText()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("HomeNet", activity.binding.txtSsid.getText().toString());
        assertEquals("HomeNet", activity.binding.txtNetWorkName.getText().toString());
        assertEquals("2.4GHz", activity.binding.txtFrequency.getText().toString());
        assertEquals("192.168.1.23", activity.binding.txtIpAddress.getText().toString());
        assertEquals("192.168.1.1", activity.binding.txtGateway.getText().toString());
        assertEquals("8.8.8.8", activity.binding.txtDns1.getText().toString());
        assertEquals("8.8.4.4", activity.binding.txtDns2.getText().toString());
        assertEquals("24 Hours", activity.binding.txtLease.getText().toString());
        // The [WPA2-PSK-CCMP] capability in the scan result is expected to read WPA/WPA2/PSK.
        assertEquals("WPA/WPA2/PSK", activity.binding.txtSecurity.getText().toString());
        // Compared with the JVM's default zone, so the check holds whatever zone the machine uses.
        assertEquals(TimeZone.getDefault().getID(), activity.binding.txtTimeZone.getText().toString());
        assertEquals("Paris", activity.binding.txtCity.getText().toString());
        assertEquals("France", activity.binding.txtCountry.getText().toString());
    }

    @Test
    public void networkInfoOpensWithWifiOffAndFollowsWifiGoingOff() throws Exception {
        HostState.grantPermissions();
        // With Wi-Fi off the host has no DHCP data or scan results, and the screen still opens.
        HostState.wifiOff();
        // This only checks that the activity reaches RESUMED, that is, it neither crashed nor
        // finished while lacking DHCP and scan data.
        assertTrue(Robolectric.buildActivity(NetworkInfoActivity.class).setup().get().getLifecycle()
                .getCurrentState().isAtLeast(Lifecycle.State.RESUMED));

        HostState.connect("HomeNet", -55, 2437, "192.168.1.23");
        HostState.scanResults("HomeNet|[WPA2-PSK-CCMP][ESS]|2437|-55");
        NetworkInfoActivity activity = Robolectric.buildActivity(NetworkInfoActivity.class).setup().get();
        // Waits for the network name to appear so the screen is set up before the P2P broadcasts
        // are sent.
        for (int i = 0; i < 50 && !"HomeNet".contentEquals(activity.binding.txtNetWorkName.getText()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // ENABLED and then DISABLED makes the disabled state the last one seen, and the status
        // must read Off afterwards.
        HostState.p2pState(WifiP2pManager.WIFI_P2P_STATE_ENABLED);
        HostState.p2pState(WifiP2pManager.WIFI_P2P_STATE_DISABLED);
        assertEquals("Off", activity.binding.txtStatus.getText().toString());
    }

    /**
     * Builds a message from a raw Bundle. from and key=value give a data payload; with the flag
     * set, the gcm.n.* keys also give RemoteMessage a notification with a title and body.
     */
    private RemoteMessage message(boolean withNotification) {
        Bundle data = new Bundle();
        data.putString("from", "sender");
        data.putString("key", "value");
        if (withNotification) {
            data.putString("gcm.n.e", "1");
            data.putString("gcm.n.title", "Free Wi-Fi nearby");
            data.putString("gcm.n.body", "Tap to scan");
        }
        return new RemoteMessage(data);
    }

    @Test
    public void aNotificationMessagePostsItAndADataMessageDoesNot() {
        HostState.grantPermissions();
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // A data-only message must post nothing.
        service.onMessageReceived(message(false));
        assertEquals(0, shadowOf(manager).size());

        service.onMessageReceived(message(true));
        // Index 0 is the only notification posted in this test.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("default_channel_id", notification.getChannelId());
        assertEquals("Free Wi-Fi nearby", shadowOf(notification).getContentTitle().toString());
        assertEquals("Tap to scan", shadowOf(notification).getContentText().toString());
        // Tapping the notification must open the splash screen, read from the PendingIntent's
        // saved intent.
        assertEquals(SplashSceenActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
    }
}
