package config;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.open.wifi.freewificonnect.getlocation.GPSTracker;

import java.util.ArrayList;
import java.util.List;

import model.WifiNetwork;

/**
 * Process-wide state shared by the screens and the ad layer: the Wi-Fi networks in view, the
 * hotspot flag, the ad placement and test mode that AppSetup sets, and the ads being loaded or
 * shown.
 */
public final class AppWifiState {
    /** True while the hotspot is on; the Wi-Fi screens ask to turn it off first. */
    public static boolean hotspotEnabled = false;
    /** The network tapped in the finder list, which WifiDetailsActivity shows. */
    public static WifiNetwork networkInfo = new WifiNetwork("", "", 0, 0, "", false, 0);
    /** The network the device is connected to. */
    public static WifiNetwork currentNetwork = new WifiNetwork("", "", 0, 0, "", false, 0);
    /** The ad placement set by AppSetup; loads and shows for any other placement are refused. */
    public static int placement = 0;

    private static boolean testMode = false;
    private static String appOpenId = null;
    private static String interstitialId = null;
    private static String lastSsid = null;
    private static AppOpenAd appOpenAd = null;
    private static boolean appOpenLoading = false;
    private static InterstitialAd interstitialAd = null;
    private static boolean interstitialLoading = false;
    private static boolean interstitialShowing = false;
    private static boolean interstitialClicked = false;
    private static int interstitialCount = 0;
    private static GPSTracker gpsTracker = null;
    private static List<WifiNetwork> networks = new ArrayList<>();

    private AppWifiState() {
    }

    public static boolean isTestMode() {
        return testMode;
    }

    public static void setTestMode(boolean enabled) {
        testMode = enabled;
    }

    /** The configured ad unit ids; none is configured, so only test mode loads ads. */
    public static String getAppOpenId() {
        return appOpenId;
    }

    public static String getInterstitialId() {
        return interstitialId;
    }

    public static String getConnectedSsid() {
        return currentNetwork.getSsid();
    }

    public static String getLastSsid() {
        return lastSsid;
    }

    public static boolean isActivityTrackingDisabled() {
        return false;
    }

    public static boolean isAppOpenAdDisabled() {
        return false;
    }

    public static boolean isAppOpenEnabled() {
        return true;
    }

    public static boolean isInterstitialAllowed() {
        return true;
    }

    public static AppOpenAd getAppOpenAd() {
        return appOpenAd;
    }

    public static void setAppOpenAd(AppOpenAd ad) {
        appOpenAd = ad;
    }

    public static void setAppOpenLoading(boolean loading) {
        appOpenLoading = loading;
    }

    public static InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    public static void setInterstitialAd(InterstitialAd ad) {
        interstitialAd = ad;
    }

    public static boolean isInterstitialLoading() {
        return interstitialLoading;
    }

    public static void setInterstitialLoading(boolean loading) {
        interstitialLoading = loading;
    }

    public static void setInterstitialShowing(boolean showing) {
        interstitialShowing = showing;
    }

    public static void setInterstitialClicked(boolean clicked) {
        interstitialClicked = clicked;
    }

    public static void setInterstitialCount(int count) {
        interstitialCount = count;
    }

    public static void setGpsTracker(GPSTracker tracker) {
        gpsTracker = tracker;
    }

    /** Keeps the networks of the last scan. */
    public static void updateNetworks(List<WifiNetwork> list) {
        networks = list;
    }
}
