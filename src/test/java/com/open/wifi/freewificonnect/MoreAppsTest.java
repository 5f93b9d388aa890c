/*
 * Checks the more-apps screen against a local server that serves a JSON list of five apps. setUp
 * writes the list to a temp file, starts the server and points the app at it through a system
 * property, and tearDown stops the server and clears the property. Each test builds the activity
 * and waits, while running the main looper, until a loading, error or offline view reaches the
 * wanted visibility. It then checks how the list is split into grids and slider, what taps and
 * share start, how retry reloads, and that the slider timer stops with the screen.
 */
package com.open.wifi.freewificonnect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvetor.animation.maker.video.effect.myadslibrary.ui.MoreAppActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.model.DataItem;
import app.res.Id;
import moreapps.MoreAppsServer;

@RunWith(AppTestRunner.class)
public class MoreAppsTest {
    /**
     * The retry test replaces this with a second server, so tearDown stops whichever server the
     * field holds last.
     */
    private MoreAppsServer server;

    @Before
    public void setUp() throws Exception {
        // Five apps, with A and E featured; judged by the expected lists, the one named Bank ends
        // up in none of them.
        Path data = Files.createTempFile("apps", ".json");
        Files.writeString(data, "{\"data\":["
                + "{\"name\":\"A\",\"link\":\"market://details?id=a\",\"featured\":true},"
                + "{\"name\":\"Bank\",\"link\":\"market://details?id=com.check.bank.balance.banking.tool\",\"featured\":false},"
                + "{\"name\":\"C\",\"link\":\"market://details?id=c\",\"featured\":false},"
                + "{\"name\":\"D\",\"link\":\"market://details?id=d\",\"featured\":false},"
                + "{\"name\":\"E\",\"link\":\"market://details?id=e\",\"featured\":true}]}");
        server = new MoreAppsServer(0, data);
        // The base URL is built from server.port(), so it can only be set once the server exists,
        // and before any activity loads.
        System.setProperty("moreapps.base.url", "http://127.0.0.1:" + server.port() + "/");
        HostState.connect("HomeNet", -55, 2437, "192.168.1.23");
        // Runs the main looper ten virtual seconds ahead before any screen is built.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("moreapps.base.url");
    }

    /**
     * Polls for at most about 5 s of real time (100 rounds of 50 ms), each round also running 50
     * ms of virtual time on the main looper so that results posted to it get delivered; if the
     * view never gets there, the final assertEquals fails.
     */
    private static void waitFor(View view, int visibility) throws InterruptedException {
        for (int i = 0; i < 100 && view.getVisibility() != visibility; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(visibility, view.getVisibility());
    }

    private static List<String> names(List<DataItem> items) {
        List<String> names = new ArrayList<>();
        for (DataItem item : items) names.add(item.getName());
        return names;
    }

    @Test
    public void theListFillsBothGridsAndTheSlider() throws Exception {
        ActivityController<MoreAppActivity> screen = Robolectric.buildActivity(MoreAppActivity.class).setup();
        MoreAppActivity activity = screen.get();
        // Waiting for the loading view to go means the lists below are read once the load has
        // finished.
        waitFor(activity.loadingLayout, View.GONE);
        // A featured app at the end of the list is only under New Release.
        assertEquals(List.of("A", "E", "C"), names(activity.featuredApps));
        // From the five items, trending holds only D, and the slider holds the four remaining
        // items in file order, which matches the pager's four pages.
        assertEquals(List.of("D"), names(activity.trendingApps));
        assertEquals(List.of("A", "C", "D", "E"), names(activity.sliderItems));
        assertEquals(4, activity.pagerAdapter.getCount());

        RecyclerView grid = activity.newReleaseAppList;
        // Without a measure and layout pass the grid has no child views to click; the width is
        // exactly 1080 and the height at most 1920.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, 1920);
        // Child 1 is E, the second entry of featuredApps, and clicking it must start ACTION_VIEW
        // on that app's market link.
        View cell = grid.getChildAt(1);
        assertEquals("E", ((TextView) cell.findViewById(Id.txtAppName)).getText().toString());
        cell.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("market://details?id=e", open.getDataString());

        // getNextStartedActivity takes intents off the queue, so this reads the share intent and
        // not the one above.
        activity.shareButton.performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());

        // The slider moves on every 5 s while the screen is there, and not after.
        int page = activity.sliderIndex;
        // Five virtual seconds must move the index by exactly one, for example from 0 to 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(page + 1, activity.sliderIndex);
        screen.pause().stop().destroy();
        // Fifteen more seconds would be three more moves if the timer were still posted; the index
        // staying at page + 1 shows it was removed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(page + 1, activity.sliderIndex);
    }

    @Test
    public void withTheServerDownTheErrorViewShowsAndRetryLoadsAgain() throws Exception {
        // Stopping the server before the activity exists makes the first load fail, so the error
        // view must show.
        server.stop();
        MoreAppActivity activity = Robolectric.buildActivity(MoreAppActivity.class).setup().get();
        waitFor(activity.errorLayout, View.VISIBLE);

        Path data = Files.createTempFile("apps", ".json");
        Files.writeString(data, "{\"data\":[{\"name\":\"Z\",\"link\":\"market://details?id=z\",\"featured\":false}]}");
        // The new server has a single non-featured app, and the property is updated before the
        // retry click so the reload can reach the new port.
        server = new MoreAppsServer(0, data);
        System.setProperty("moreapps.base.url", "http://127.0.0.1:" + server.port() + "/");
        activity.findViewById(Id.txtRetry1).performClick();
        // The error view goes first, then loading, and the single item Z ends up under trending.
        waitFor(activity.errorLayout, View.GONE);
        waitFor(activity.loadingLayout, View.GONE);
        assertEquals(List.of("Z"), names(activity.trendingApps));
    }

    @Test
    public void offlineTheOfflineViewShows() throws Exception {
        server.stop();
        // With no active network info the device counts as offline, so the offline view must show
        // and the error view stay hidden, even though the server is also down.
        ConnectivityManager manager = (ConnectivityManager) HostState.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        MoreAppActivity activity = Robolectric.buildActivity(MoreAppActivity.class).setup().get();
        waitFor(activity.offlineLayout, View.VISIBLE);
        assertEquals(View.GONE, activity.errorLayout.getVisibility());
    }
}
