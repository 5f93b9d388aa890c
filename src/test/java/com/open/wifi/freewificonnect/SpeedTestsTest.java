/*
 * Runs both speed screens, SpeedTestActivity and TempActivity, against a local HTTP server on the
 * loopback address, with system properties pointing the download and ping at it. Through runFor,
 * each run mixes real time, so the server threads can stream bytes, with virtual time on the main
 * looper for the screen's timed steps. Tests check the texts after download and upload runs, that
 * a second tap during a run is ignored, the outcome with no server, and the toast when Wi-Fi P2P
 * comes back on. By counting broken transfers on /slow.bin, they also check that TempActivity cuts
 * its transfer at a run's end and when destroyed, and that it unregisters its receiver.
 */
package com.open.wifi.freewificonnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Looper;

import com.open.wifi.freewificonnect.activity.SpeedTestActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(AppTestRunner.class)
public class SpeedTestsTest {
    /**
     * 4 MiB is 4,194,304 bytes, an exact multiple of the 64 KiB piece, so the loop sends exactly
     * the declared length.
     */
    private static final int SIZE = 4 * 1024 * 1024;
    private HttpServer server;
    /**
     * Incremented on server threads and read on the test thread, hence atomic.
     */
    private final AtomicInteger transfersCut = new AtomicInteger();

    /**
     * A local server whose file arrives in 64 KiB pieces over about a second; /slow.bin takes
     * half a minute and counts the transfers that the app cuts off.
     */
    @Before
    public void setUp() throws Exception {
        // Port 0 takes a free port, read back through getAddress; backlog 0 uses the system
        // default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Serves every path that no longer context matches, including /file.bin for the download
        // and / for the ping.
        server.createContext("/", exchange -> {
            boolean head = "HEAD".equals(exchange.getRequestMethod());
            // -1 declares no body, as HEAD needs; otherwise the exact length is sent, so the
            // client sees a fixed-length response.
            exchange.sendResponseHeaders(200, head ? -1 : SIZE);
            if (!head) {
                try (OutputStream out = exchange.getResponseBody()) {
                    byte[] piece = new byte[64 * 1024];
                    for (int sent = 0; sent < SIZE; sent += piece.length) {
                        out.write(piece);
                        out.flush();
                        Thread.sleep(15);
                    }
                } catch (InterruptedException e) {
                    // Restores the interrupt flag; an IOException from a closed client is not
                    // caught here.
                    Thread.currentThread().interrupt();
                }
            }
            exchange.close();
        });
        server.createContext("/slow.bin", exchange -> {
            // 64 × SIZE is 256 MiB, far more than a run lasts, so the transfer ends only when the
            // client drops it. 64L keeps the header length a long; the int 268,435,456 in the loop
            // still fits.
            exchange.sendResponseHeaders(200, 64L * SIZE);
            try (OutputStream out = exchange.getResponseBody()) {
                byte[] piece = new byte[64 * 1024];
                for (int sent = 0; sent < 64 * SIZE; sent += piece.length) {
                    out.write(piece);
                    out.flush();
                    Thread.sleep(30);
                }
            } catch (IOException e) {
                // A failed write means the client closed the connection, and it is counted once
                // for that transfer.
                transfersCut.incrementAndGet();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.close();
        });
        // A cached pool lets the ping, download and slow transfers run on their own threads at
        // once instead of queuing behind a paced response.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The slow-transfer test overrides the download URL before building its screen; tearDown
        // clears both properties.
        System.setProperty("speedtest.download.url", base + "/file.bin");
        System.setProperty("speedtest.ping.url", base + "/");
        HostState.grantPermissions();
        HostState.connect("HomeNet", -55, 2437, "192.168.1.23");
        // The device has been up for a while: a first tap is not within 7.1 s of boot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("speedtest.download.url");
        System.clearProperty("speedtest.ping.url");
    }

    /** Lets the download run in real time while the main looper runs, then the run's end. */
    private static void runFor(long realMillis, Duration virtual) throws InterruptedException {
        // Real sleep gives the server and network threads wall time while each round also advances
        // the main looper 50 ms. The virtual duration then runs at once to reach timers that fire
        // at the end of the run.
        long end = System.currentTimeMillis() + realMillis;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        shadowOf(Looper.getMainLooper()).idleFor(virtual);
    }

    @Test
    public void downloadAndUploadCardsShowPingAndAverages() throws Exception {
        SpeedTestActivity activity = Robolectric.buildActivity(SpeedTestActivity.class).setup().get();
        activity.binding.txtTestDSpeed.performClick();
        // 2.5 s of real time covers the roughly one-second download, and 8 virtual seconds reach
        // the end of the run.
        runFor(2500, Duration.ofSeconds(8));
        assertTrue(activity.binding.txtPing.getText().toString().matches("\\d+ ms"));
        assertTrue(activity.binding.txtDownSpeed.getText().toString(),
                activity.binding.txtDownSpeed.getText().toString().matches("[\\d.]+ (Kbps|Mbps|Gbps)"));
        // txtSpeedlive no longer showing "0" means samples were taken during the run.
        assertNotEquals("0", activity.binding.txtSpeedlive.getText().toString());

        activity.binding.txtTestUSpeed.performClick();
        runFor(2500, Duration.ofSeconds(8));
        assertTrue(activity.binding.txtUploadSpeed.getText().toString().matches("[\\d.]+ (Kbps|Mbps|Gbps)"));
    }

    @Test
    public void aSecondTapWithinTheRunIsIgnored() throws Exception {
        SpeedTestActivity activity = Robolectric.buildActivity(SpeedTestActivity.class).setup().get();
        activity.binding.txtTestDSpeed.performClick();
        runFor(2500, Duration.ofSeconds(3));
        // This upload tap comes while the download run is still going, so its text must stay at
        // the "-" placeholder.
        activity.binding.txtTestUSpeed.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(activity.binding.txtDownSpeed.getText().toString().equals("-"));
        assertEquals("-", activity.binding.txtUploadSpeed.getText().toString());
    }

    @Test
    public void withTheServerDownTheRunEndsWithoutSamples() throws Exception {
        // Stopping the server before the screen exists makes both ping and download fail. The
        // screen must stay open, show a 0 ms ping, and show neither a speed nor NaN.
        server.stop(0);
        SpeedTestActivity activity = Robolectric.buildActivity(SpeedTestActivity.class).setup().get();
        activity.binding.txtTestDSpeed.performClick();
        runFor(1000, Duration.ofSeconds(8));
        assertFalse(activity.binding.txtDownSpeed.getText().toString().matches("[\\d.]+ (Kbps|Mbps|Gbps)"));
        assertFalse(activity.binding.txtDownSpeed.getText().toString().contains("NaN"));
        assertEquals("0 ms", activity.binding.txtPing.getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void wifiComingBackOnShowsTheSpeedPanel() {
        SpeedTestActivity activity = Robolectric.buildActivity(SpeedTestActivity.class).setup().get();
        // DISABLED and then ENABLED: the second broadcast must show the toast and leave the
        // activity open.
        HostState.p2pState(WifiP2pManager.WIFI_P2P_STATE_DISABLED);
        HostState.p2pState(WifiP2pManager.WIFI_P2P_STATE_ENABLED);
        assertEquals("Wifi turned on", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    private boolean registered(BroadcastReceiver receiver) {
        // Compares by identity against every receiver Robolectric records as registered on the
        // application.
        for (ShadowApplication.Wrapper wrapper : shadowOf(HostState.app()).getRegisteredReceivers()) {
            if (wrapper.getBroadcastReceiver() == receiver) return true;
        }
        return false;
    }

    private void waitForCuts(int cuts) throws InterruptedException {
        // Waits at most about 5 s of real time for the server to count the cuts. The count must
        // then match exactly, so an extra cut also fails.
        for (int i = 0; i < 100 && transfersCut.get() < cuts; i++) Thread.sleep(50);
        assertEquals(cuts, transfersCut.get());
    }

    @Test
    public void theSecondSpeedScreenStopsItsTransferAtTheRunsEndAndOnLeaving() throws Exception {
        // With the download URL on /slow.bin, no transfer ends on its own during the test, so each
        // counted cut comes from the app closing it.
        System.setProperty("speedtest.download.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/slow.bin");
        ActivityController<TempActivity> screen = Robolectric.buildActivity(TempActivity.class).setup();
        screen.get().binding.txtTestUSpeed.performClick();
        // First cut: the upload run ends within the 8 virtual seconds and must close its transfer.
        runFor(1500, Duration.ofSeconds(8));
        waitForCuts(1);

        screen.get().binding.txtTestDSpeed.performClick();
        // Duration.ZERO leaves the download run unfinished, so the second cut can only come from
        // destroying the screen.
        runFor(1500, Duration.ZERO);
        assertTrue(registered(screen.get().mReceiver));
        screen.pause().stop().destroy();
        waitForCuts(2);
        // After destroy, the same receiver must no longer be registered.
        assertFalse(registered(screen.get().mReceiver));
    }

    @Test
    public void theSecondSpeedScreenDoesItsTwoRuns() throws Exception {
        TempActivity activity = Robolectric.buildActivity(TempActivity.class).setup().get();
        activity.binding.txtTestDSpeed.performClick();
        runFor(2500, Duration.ofSeconds(8));
        assertTrue(activity.binding.txtPing.getText().toString().matches("\\d+ ms"));
        assertTrue(activity.binding.txtDownSpeed.getText().toString(),
                activity.binding.txtDownSpeed.getText().toString().matches("[\\d.]+ (Kbps|Mbps)"));
        // The gauge shows the measured speed (this run posts no fixed 40).
        Field progress = SuperGaugeView.class.getDeclaredField("progress");
        // progress is private in SuperGaugeView, so it is read by reflection; a value above 0
        // means the gauge moved.
        progress.setAccessible(true);
        assertTrue((float) progress.get(activity.binding.speedometer) > 0f);
        activity.binding.txtTestUSpeed.performClick();
        runFor(2500, Duration.ofSeconds(8));
        // Unlike the first screen's check, only Kbps and Mbps are accepted for TempActivity.
        assertTrue(activity.binding.txtUploadSpeed.getText().toString().matches("[\\d.]+ (Kbps|Mbps)"));
    }
}
