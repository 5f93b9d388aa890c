/*
 * Tests call these helpers before building a screen, so each system service the app queries
 * already answers as a phone in the chosen state would: Wi-Fi off or connected, a location, the
 * top task, scan results or a delivered P2P broadcast. The nested classes replace framework
 * behaviour for the hotspot state, CountDownTimer cancellation and geocoding; they act only in
 * tests whose config lists them. Their static fields carry values between the helpers and the app,
 * and their @Resetter methods, called by Robolectric between tests, put the defaults back.
 */
package com.open.wifi.freewificonnect;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowCountDownTimer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiManager;
import org.robolectric.shadows.ShadowWifiInfo;

import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** Plays the phone's part: sets what the host (Robolectric's shadows) reports to the app. */
public final class HostState {
    private HostState() {
    }

    /**
     * Every helper works through this one application, so what it sets is seen by the activities
     * and services built in the same test.
     */
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void grantPermissions() {
        // Permissions are granted on the application, so every activity built afterwards in the
        // test sees them.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.NEARBY_WIFI_DEVICES,
                Manifest.permission.POST_NOTIFICATIONS);
    }

    public static void wifiOff() {
        ((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        // Clearing the active network as well as disabling Wi-Fi keeps both services in agreement,
        // so NetworkUtils.isOnline, which reads the active network, also returns false.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Wi-Fi on and connected to ssid at ip (a dotted IPv4 address) with the given signal. */
    public static void connect(String ssid, int rssi, int frequency, String ip) throws Exception {
        WifiManager wifi = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        ShadowWifiInfo shadow = shadowOf(info);
        // WifiInfo reports UTF-8 SSIDs wrapped in double quotes, so the name is stored quoted the
        // same way.
        shadow.setSSID("\"" + ssid + "\"");
        shadow.setBSSID("02:11:22:33:44:55");
        shadow.setRssi(rssi);
        shadow.setFrequency(frequency);
        shadow.setLinkSpeed(144);
        shadow.setNetworkId(1);
        // A network ID and the COMPLETED supplicant state make the link look fully associated
        // rather than still authenticating.
        shadow.setSupplicantState(SupplicantState.COMPLETED);
        shadow.setInetAddress(InetAddress.getByName(ip));
        shadowOf(wifi).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = toInt(ip);
        dhcp.gateway = toInt("192.168.1.1");
        dhcp.dns1 = toInt("8.8.8.8");
        dhcp.dns2 = toInt("8.8.4.4");
        dhcp.serverAddress = toInt("192.168.1.1");
        dhcp.netmask = toInt("255.255.255.0");
        // leaseDuration is in seconds, so 86400 is one day.
        dhcp.leaseDuration = 86400;
        shadowOf(wifi).setDhcpInfo(dhcp);
        // A connected TYPE_WIFI NetworkInfo as the active network lets connectivity checks agree
        // with the WifiManager state set above.
        NetworkInfo network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
    }

    /** The running task with component on top, as a phone reports the app's own task. */
    public static void onTop(ComponentName component) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = component;
        // setTasks replaces the whole list, so after a later call only that call's task is on top.
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /** The Wi-Fi P2P state broadcast the phone sends when Wi-Fi turns on (2) or off (1), delivered. */
    public static void p2pState(int state) {
        // sendBroadcast only queues delivery; idling the main looper runs the receivers before
        // this returns, so the caller can assert at once.
        app().sendBroadcast(new Intent(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION)
                .putExtra(WifiP2pManager.EXTRA_WIFI_STATE, state));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scan results, each "ssid|capabilities|frequency|level". */
    public static void scanResults(String... networks) {
        List<ScanResult> results = new ArrayList<>();
        int n = 0;
        for (String network : networks) {
            // The pipe is escaped because split takes a regular expression; an entry like
            // "Open||2412|-70" gives four parts with empty capabilities.
            String[] parts = network.split("\\|", -1);
            // Each network gets a BSSID from its position, the first ending 00 and the second 01.
            // newInstance takes the level before the frequency, hence parts[3] ahead of parts[2].
            results.add(ShadowScanResult.newInstance(parts[0], String.format(Locale.US, "02:00:00:00:00:%02x", n++),
                    parts[1], Integer.parseInt(parts[3]), Integer.parseInt(parts[2])));
        }
        shadowOf((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).setScanResults(results);
    }

    /** GPS on, the device at latitude/longitude, which the geocoder places in city, country. */
    public static void location(double latitude, double longitude, String city, String country) {
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is enabled and given a last known fix, so a read of the last location
        // gets this one without waiting for an update.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        // The address goes into PlacedGeocoder's static field, which then answers every lookup
        // with this city and country in tests that configure that shadow.
        PlacedGeocoder.address = new Address(Locale.US);
        PlacedGeocoder.address.setLocality(city);
        PlacedGeocoder.address.setCountryName(country);
    }

    /** WifiManager shadow that also reports the hotspot (AP) state, 11 (disabled) unless set. */
    @Implements(WifiManager.class)
    public static class HotspotWifiManager extends ShadowWifiManager {
        /**
         * Static, so a state set in one test stays until resetApState runs.
         */
        static int apState = 11;
        static int localOnlyHotspotStarts;

        @Implementation
        protected int getWifiApState() {
            return apState;
        }

        @Implementation
        protected void startLocalOnlyHotspot(WifiManager.LocalOnlyHotspotCallback callback, Handler handler) {
            // Only counts the call; no hotspot is started, so a test can assert how many were
            // requested.
            localOnlyHotspotStarts++;
        }

        /**
         * Robolectric calls this between tests, putting back the disabled state and a zero count.
         */
        @Resetter
        public static void resetApState() {
            apState = 11;
            localOnlyHotspotStarts = 0;
        }
    }

    /** CountDownTimer shadow whose cancel stops the timer, as on a phone; Robolectric's only marks it. */
    @Implements(CountDownTimer.class)
    public static class CancellingCountDownTimer extends ShadowCountDownTimer {
        @RealObject
        private CountDownTimer timer;

        @Implementation
        @Override
        protected synchronized void cancel() {
            // super.cancel keeps the shadow's own record of the cancel; the direct call then runs
            // CountDownTimer's real cancel, which removes its pending messages so onTick and
            // onFinish stop.
            super.cancel();
            reflector(Timer.class, timer).cancel();
        }

        @ForType(CountDownTimer.class)
        interface Timer {
            @Direct
            void cancel();
        }
    }

    /** Geocoder shadow that places every location at the address location() set. */
    @Implements(Geocoder.class)
    public static class PlacedGeocoder {
        static Address address;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // With no address set the lookup finds nothing, an empty list rather than null; the
            // coordinates and maxResults are ignored.
            return address == null ? Collections.emptyList() : Collections.singletonList(address);
        }

        @Resetter
        public static void reset() {
            address = null;
        }
    }

    /** A dotted IPv4 address as DhcpInfo holds it: the first octet in the low byte. */
    static int toInt(String ip) {
        String[] octets = ip.split("\\.");
        int value = 0;
        for (int i = 3; i >= 0; i--) {
            value = (value << 8) | Integer.parseInt(octets[i]);
        }
        return value;
    }
}
