/*
 * start() turns system properties into HostState calls before any activity exists, so the fake
 * device state is ready when the first one is created. open() is the only place activities are
 * built, and it records the foreground component first. The main looper moves only inside idleFor,
 * and print and save read just the last activity opened.
 */
package com.open.wifi.freewificonnect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The start: plays the phone's part under Robolectric. The app boots from its manifest, the host
 * is set from system properties, the launcher activity (or start.activity) opens, the countdown
 * runs, each activity the app starts is opened in turn, and the screen is printed and saved as PNG.
 *
 * start.activity  simple or full class name to open instead of the launcher
 * start.permissions  granted (default) or denied
 * start.wifi  on (default) or off; start.ssid, start.rssi, start.frequency, start.ip
 * start.scan  scan results "ssid|capabilities|MHz|dBm" separated by commas
 * start.location  "latitude,longitude,city,country" (GPS on)
 * start.seconds  how long the app runs (default 8); start.png  where the screen is saved
 */
@RunWith(AppTestRunner.class)
@Config(shadows = HostState.PlacedGeocoder.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Any value but exactly denied, including an unset property, grants permissions.
        if (!"denied".equals(System.getProperty("start.permissions"))) HostState.grantPermissions();
        if ("off".equals(System.getProperty("start.wifi"))) {
            HostState.wifiOff();
        } else {
            HostState.connect(System.getProperty("start.ssid", "HomeNet"),
                    Integer.getInteger("start.rssi", -55), Integer.getInteger("start.frequency", 2437),
                    System.getProperty("start.ip", "192.168.1.23"));
        }
        String scan = System.getProperty("start.scan", "");
        if (!scan.isEmpty()) HostState.scanResults(scan.split(","));
        String location = System.getProperty("start.location", "");
        if (!location.isEmpty()) {
            String[] parts = location.split(",");
            // Fewer than four parts throws ArrayIndexOutOfBoundsException, and a non-numeric
            // coordinate throws NumberFormatException, ending the run before any activity opens.
            HostState.location(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]), parts[2], parts[3]);
        }

        String name = System.getProperty("start.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            // getLaunchIntentForPackage gives null when no activity has a launcher filter, and
            // open then throws NullPointerException.
            intent = HostState.app().getPackageManager().getLaunchIntentForPackage(HostState.app().getPackageName());
        } else {
            // A dotted name is taken as the full class name, while a bare name such as
            // WifiFinderActivity is looked up in the manifest.
            String full = name.contains(".") ? name : findActivity(name);
            intent = new Intent().setClassName(HostState.app(), full);
        }
        Activity activity = open(intent);
        Duration wait = Duration.ofSeconds(Integer.getInteger("start.seconds", 8));
        // idleFor moves the main looper's clock forward and runs every post due within the wait,
        // which is 8 seconds by default.
        shadowOf(Looper.getMainLooper()).idleFor(wait);
        Intent next;
        // getNextStartedActivity removes what it returns, so the loop stops once the current
        // activity has started nothing new.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            // Intents without a component, or aimed at another package, are only logged, because
            // open could not load their classes.
            if (next.getComponent() == null || !next.getComponent().getPackageName().equals(HostState.app().getPackageName())) {
                System.out.println("The app asked the system for: " + next);
                continue;
            }
            activity = open(next);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        System.out.println("Showing: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
        save(activity, System.getProperty("start.png", "target/screen.png"));
    }

    private static String findActivity(String simpleName) throws Exception {
        for (android.content.pm.ActivityInfo info : HostState.app().getPackageManager()
                .getPackageInfo(HostState.app().getPackageName(), android.content.pm.PackageManager.GET_ACTIVITIES).activities) {
            // The first manifest entry whose name ends in a dot plus the simple name wins, and a
            // name that matches none throws.
            if (info.name.endsWith("." + simpleName)) return info.name;
        }
        throw new IllegalArgumentException("No activity " + simpleName);
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // This is set before setup, so HostState already names this component while create, start
        // and resume run.
        HostState.onTop(intent.getComponent());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(View view) {
        // isShown is false when this view or an ancestor is not visible, so hidden subtrees are
        // skipped whole.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }

    private static void save(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A decor view that was never laid out has width 0, which createBitmap rejects, so it is
        // laid out at 1080 by 1920 first.
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(path)) {
            // Quality 100 has no effect on lossless PNG, and FileOutputStream throws if the folder
            // of path is missing.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + path);
    }
}
