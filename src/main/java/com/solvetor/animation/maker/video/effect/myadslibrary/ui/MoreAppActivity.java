/*
 * Shows a screen of promoted apps fetched over the network: a three-column grid of regular
 * entries, a second grid of featured entries, and an auto-advancing slider with three page dots.
 * onCreate registers two broadcast receivers, binds the views and wires their listeners, then
 * setupSlider creates the empty lists and starts loadAppData. The Retrofit callback in loadAppData
 * splits the response into the lists and hands them to setupRecyclerViews. The loading, error and
 * offline layouts share one visibility state that each step switches, and retry taps and the
 * custom broadcast start the load again.
 */
package com.solvetor.animation.maker.video.effect.myadslibrary.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.solvetor.animation.maker.video.effect.myadslibrary.receiver.NetworkChangeReceiver;
import com.solvetor.animation.maker.video.effect.myadslibrary.widgets.LockableNestedScrollView;
import com.solvetor.animation.maker.video.effect.myadslibrary.widgets.SlideViewPager;

import java.util.ArrayList;

import util.NetworkUtils;
import app.model.DataItem;
import app.model.DataResponse;
import app.res.Drawable;
import app.res.Id;
import app.res.Layout;
import api.ApiClient;
import adapter.AppAdapter;
import adapter.SliderAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity passes itself to both AppAdapter instances, once as the click listener and once as
 * the adapter event listener.
 */
public class MoreAppActivity extends AppCompatActivity implements AppAdapter.OnAppClickListener, AppAdapter.OnAdapterEventListener {

    public LockableNestedScrollView nestedScrollView;
    public ImageButton backButton;
    public ImageButton shareButton;
    public ConstraintLayout offlineLayout;
    /**
     * Holds the elapsedRealtime of the last share tap that was accepted, and the share handler
     * measures its 1500 ms gap from this value.
     */
    public Long lastClickTime = 0L;
    public RecyclerView appList;
    public RecyclerView newReleaseAppList;
    public ConstraintLayout errorLayout;
    public ConstraintLayout loadingLayout;
    public Context context;
    public NetworkChangeReceiver networkReceiver;
    public Receiver receiver;
    public SlideViewPager viewPager;
    public SliderAdapter pagerAdapter;
    /**
     * The page listener and the auto-slide timer both write this value, so a manual swipe moves
     * the next automatic step on from the page the user chose.
     */
    public int sliderIndex = 0;
    public Handler handler;
    public Runnable sliderRunnable;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * loadAppData replaces this list with the response's own list, so adapters built from an
     * earlier load keep pointing at the older list object.
     */
    public ArrayList<DataItem> trendingApps;
    public ArrayList<DataItem> featuredApps;
    public AppAdapter newReleaseAdapter;
    public ArrayList<Object> placeholders;
    public AppAdapter appAdapter;
    public ArrayList<DataItem> sliderItems;
    /**
     * Set true when a load starts and false in either callback. Receiver reads it to decide
     * whether a broadcast should trigger a reload.
     */
    public boolean isLoadInProgress;
    public Call<DataResponse> appDataCall;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.activity_more_app);
        setupTransparentStatusBar();
        // The window draws under the status bar, so this top padding keeps the app bar's contents
        // below it. If the status bar height resource is missing, the padding is 0.
        findViewById(Id.appBar).setPadding(0, getStatusBarHeight(), 0, 0);
        receiver = new Receiver();
        networkReceiver = new NetworkChangeReceiver();
        // Both receivers registered here are unregistered in onDestroy, so the two registrations
        // and the two removals must stay paired.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // A broadcast with this custom action reaches Receiver, which may start a new load.
        registerReceiver(receiver, new IntentFilter("com.solvetor.animation.maker.video.effect.myadslibrary.custom"));
        context = this;
        prefs = getSharedPreferences("data", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // bindViews must run first, because setupClickListeners and setupSlider dereference the
        // view fields it fills.
        bindViews();
        setupClickListeners();
        setupSlider();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The auto-slide would otherwise keep posting itself for the dead activity.
        if (handler != null) {
            handler.removeCallbacks(sliderRunnable);
        }
        unregisterReceiver(networkReceiver);
        unregisterReceiver(receiver);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Runs on the main thread from setupSlider and on an AsyncTask background thread from the
     * retry buttons and Receiver. The view changes are therefore wrapped in runOnUiThread, and
     * scrolling stays locked until data arrives.
     */
    public final void loadAppData() {
        Log.d("MoreAppActivity", "getAppData: ");
        isLoadInProgress = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nestedScrollView.setSmoothScrollingEnabled(false);
                nestedScrollView.setScrollingEnabled(false);
                offlineLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                nestedScrollView.setVisibility(View.VISIBLE);
                nestedScrollView.setScrollingEnabled(false);
            }
        });

        // Each call replaces the stored Call, and enqueue returns at once while the response
        // arrives later in one of the two callbacks.
        appDataCall = ApiClient.getApiService().getAppData();
        appDataCall.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                Log.d("MoreAppActivity", "onResponse: ");
                isLoadInProgress = false;
                DataResponse dataResponse;
                // These clear the list objects that adapters from any earlier load still hold,
                // before trendingApps is pointed at the new response list.
                trendingApps.clear();
                featuredApps.clear();
                dataResponse = response.body();
                // A missing body, a null item list or an empty item list all lead to the error
                // view in the else branch.
                if (dataResponse != null && dataResponse.getDataItems() != null && dataResponse.getDataItems().size() > 0) {
                    // From here on trendingApps is the response's own list, while sliderItems is a
                    // separate copy. This lets the excluded-entry removal and later removals act
                    // on each list independently.
                    trendingApps = dataResponse.getDataItems();
                    if (sliderItems == null) {
                        sliderItems = new ArrayList<>();
                    }
                    sliderItems.clear();
                    sliderItems.addAll(dataResponse.getDataItems());

                    // Drop the first entry linking to the excluded package from both lists
                    for (int i = 0; i < trendingApps.size(); i++) {
                        DataItem trendingApp = trendingApps.get(i);
                        // Only the first matching entry is removed. Breaking right after the
                        // removal also keeps the loop from reading indexes that shifted.
                        if (trendingApp.getLink().contains("com.check.bank.balance.banking.tool")) {
                            trendingApps.remove(trendingApp);
                            break;
                        }
                    }
                    for (int i = 0; i < sliderItems.size(); i++) {
                        DataItem trendingApp = sliderItems.get(i);
                        if (trendingApp.getLink().contains("com.check.bank.balance.banking.tool")) {
                            sliderItems.remove(trendingApp);
                            break;
                        }
                    }

                    featuredApps.clear();
                    // The featured list is built before removeFeaturedApps strips featured
                    // entries from trendingApps, so the two lists end up disjoint.
                    for (int i = 0; i < trendingApps.size(); i++) {
                        if (trendingApps.get(i).isFeatured()) {
                            featuredApps.add(trendingApps.get(i));
                        }
                    }

                    // removeFeaturedApps calls get(0) straight away, so it needs a non-empty list.
                    // Worked example: trending [A(f), B, C(f), D] gives featured [A, C] and
                    // trending [B, D]. With two featured, B moves over, leaving featured [A, C, B]
                    // and trending [D].
                    if (trendingApps.size() > 0) {
                        removeFeaturedApps(trendingApps, 0);
                    }
                    // With exactly two featured apps, the first remaining entry of trendingApps
                    // moves over so the featured list holds three. get(0) needs at least one entry
                    // left after the featured ones were removed.
                    if (featuredApps.size() == 2) {
                        featuredApps.add(trendingApps.get(0));
                        trendingApps.remove(0);
                    }
                    setupRecyclerViews();
                } else {

                    // On an empty or unusable response the error view replaces both the loading
                    // view and the content.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            nestedScrollView.setSmoothScrollingEnabled(true);
                            loadingLayout.setVisibility(View.GONE);
                            offlineLayout.setVisibility(View.GONE);
                            errorLayout.setVisibility(View.VISIBLE);
                            nestedScrollView.setVisibility(View.GONE);
                        }
                    });

                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                Log.d("MoreAppActivity", "onFailure: " + t.getMessage());
                isLoadInProgress = false;

                // The failure views show after a second, without holding the UI thread.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        nestedScrollView.setSmoothScrollingEnabled(true);
                        loadingLayout.setVisibility(View.GONE);
                        offlineLayout.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.GONE);
                        nestedScrollView.setVisibility(View.GONE);
                        // The offline or error view is chosen by connectivity when the delayed
                        // runnable runs, not when the failure arrived.
                        if (!NetworkUtils.isOnline(context)) {
                            offlineLayout.setVisibility(View.VISIBLE);
                        } else {
                            errorLayout.setVisibility(View.VISIBLE);

                        }
                    }
                }, 1000);
            }
        });
    }

    /**
     * The four lists are created here, before loadAppData, because its callback clears
     * trendingApps and featuredApps as its first step.
     */
    public final void setupSlider() {
        trendingApps = new ArrayList<>();
        sliderItems = new ArrayList<>();
        placeholders = new ArrayList<>();
        featuredApps = new ArrayList<>();

        offlineLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        // Glide loads the background drawable scaled to a 400-pixel target and puts it into the
        // header image.
        Glide.with(this).load(Drawable.ads_bg).override(400).into((ImageView) findViewById(Id.imageBackground));

        // loadAppData still runs after this check. Its first UI step runs at once on the main
        // thread and switches to the loading view, and if the request then fails, the offline view
        // comes back after the one-second delay.
        if (!NetworkUtils.isOnline(this)) {
            offlineLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            nestedScrollView.setVisibility(View.GONE);
            nestedScrollView.setSmoothScrollingEnabled(false);
            nestedScrollView.setScrollingEnabled(false);
        }


        loadAppData();


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                sliderIndex = position;
                // There are only three dots, so every position from 2 upward marks the last dot as
                // selected.
                if (position == 0) {
                    ((ImageView) findViewById(Id.iv_first)).setImageResource(Drawable.ad_ic_dot_select);
                    ((ImageView) findViewById(Id.iv_second)).setImageResource(Drawable.ad_ic_dot);
                    ((ImageView) findViewById(Id.iv_last)).setImageResource(Drawable.ad_ic_dot);
                } else if (position == 1) {
                    ((ImageView) findViewById(Id.iv_first)).setImageResource(Drawable.ad_ic_dot);
                    ((ImageView) findViewById(Id.iv_second)).setImageResource(Drawable.ad_ic_dot_select);
                    ((ImageView) findViewById(Id.iv_last)).setImageResource(Drawable.ad_ic_dot);
                } else {
                    ((ImageView) findViewById(Id.iv_first)).setImageResource(Drawable.ad_ic_dot);
                    ((ImageView) findViewById(Id.iv_second)).setImageResource(Drawable.ad_ic_dot);
                    ((ImageView) findViewById(Id.iv_last)).setImageResource(Drawable.ad_ic_dot_select);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // When the key is absent the default is true, so on a fresh install the scroll view starts
        // disabled.
        if (prefs.getBoolean("isShowSpotlight", true)) {
            nestedScrollView.setEnabled(false);

        }


        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                if (scrollY > oldScrollY) {
                    Log.i("MoreAppActivity", "Scroll DOWN");
                    // Worked example: with a 63 px status bar the threshold is 63 / 2.5 = 25.2, so
                    // the back button, share button and title hide once a downward scroll passes
                    // 26 px. Any upward scroll shows them again.
                    if (getStatusBarHeight() / 2.5 < scrollY) {
                        backButton.setVisibility(View.INVISIBLE);
                        shareButton.setVisibility(View.INVISIBLE);

                        findViewById(Id.txtToolbarTitle).setVisibility(View.INVISIBLE);

                    }
                }
                if (scrollY < oldScrollY) {
                    Log.i("MoreAppActivity", "Scroll UP");
                    backButton.setVisibility(View.VISIBLE);
                    shareButton.setVisibility(View.VISIBLE);

                    findViewById(Id.txtToolbarTitle).setVisibility(View.VISIBLE);

                }

                if (scrollY == 0) {
                    Log.i("MoreAppActivity", "TOP SCROLL");
                }

                // This check only writes a log line and does not change any view.
                if (scrollY == (v.getMeasuredHeight() - v.getChildAt(0).getMeasuredHeight())) {
                    Log.i("MoreAppActivity", "BOTTOM SCROLL");
                }

            }

        });
    }

    public final void setupClickListeners() {
        // Returning true consumes every touch that reaches this listener, so the app bar's own
        // touch handling never runs for it.
        findViewById(Id.appBar).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Worked example: after an accepted tap at 10,000 ms, a tap at 11,000 ms (gap
                // 1000) is ignored, while a tap at 11,600 ms (gap 1600) opens the chooser.
                if (SystemClock.elapsedRealtime() - lastClickTime < 1500) {
                    return;
                }
                Log.d("MoreAppActivity", "onClick: multi 1");
                lastClickTime = SystemClock.elapsedRealtime();
                // Any exception from building or launching the chooser is caught and dropped, so a
                // share that fails leaves the screen unchanged.
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Recover Deleted Messages WA");
                    // The shared text ends with a store address built from this app's own package
                    // name.
                    intent.putExtra(Intent.EXTRA_TEXT, "\nDownload Recover Deleted Messages WA\n\nhttps://play.google.com/store/apps/details?id=" + MoreAppActivity.this.getPackageName() + "&hl=en");
                    MoreAppActivity.this.startActivity(Intent.createChooser(intent, "Choose One"));
                } catch (Exception e) {
                }
            }
        });
        // The connectivity check runs on an AsyncTask background thread. When offline, only a
        // toast is posted to the UI thread; otherwise the whole load starts again from there.
        findViewById(Id.txtRetry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
                    @Override
                    public Void doInBackground(Void... voids) {
                        Log.d("MoreAppActivity", "doInBackground: " + NetworkUtils.isOnline(context));
                        if (NetworkUtils.isOnline(context)) {
                            loadAppData();
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, "Please turn on internet.", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                        return null;
                    }
                };
                task.execute();
            }
        });

        // Works the same way as the first retry control, for the second retry view in the layout.
        findViewById(Id.txtRetry1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
                    @Override
                    public Void doInBackground(Void... voids) {
                        Log.d("MoreAppActivity", "doInBackground: " + NetworkUtils.isOnline(context));
                        if (NetworkUtils.isOnline(context)) {
                            loadAppData();
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, "Please turn on internet.", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                        return null;
                    }
                };
                task.execute();
            }
        });

    }

    /**
     * Every view field used elsewhere is filled here from the layout set in onCreate.
     */
    public final void bindViews() {
        viewPager = findViewById(Id.adSlider);
        appList = findViewById(Id.appList);
        newReleaseAppList = findViewById(Id.newReleaseAppList);
        backButton = findViewById(Id.imgBtnBack);
        shareButton = findViewById(Id.imgBtnShare);
        nestedScrollView = findViewById(Id.nestedScrollview);
        offlineLayout = findViewById(Id.ctOffline);
        errorLayout = findViewById(Id.ctError);
        loadingLayout = findViewById(Id.cl_loading);
    }

    /**
     * The layout flags let the content draw under the status bar. Clearing the translucent flag
     * lets the transparent color set after it take effect.
     */
    public final void setupTransparentStatusBar() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Looks up the platform dimension by name and returns 0 when it is not found, which also drops
     * the scroll-hide threshold to 0.
     */
    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * Called after each successful load. It builds new adapters over the current list objects,
     * turns scrolling back on and restarts the slider timer.
     */
    public final void setupRecyclerViews() {

        placeholders.clear();
        nestedScrollView.setScrollingEnabled(true);
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) findViewById(Id.toolBar).getLayoutParams();
        // With these flags the toolbar scrolls away with the content and comes back on any upward
        // scroll.
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
        findViewById(Id.toolBar).setLayoutParams(params);
        loadingLayout.setVisibility(View.GONE);

        appList.setLayoutManager(new GridLayoutManager(context, 3));
        appList.setItemAnimator(new DefaultItemAnimator());
        this.appAdapter = new AppAdapter(context, this.trendingApps, this, Color.BLACK, this);
        appList.setAdapter(this.appAdapter);

        newReleaseAppList.setLayoutManager(new GridLayoutManager(context, 3));
        newReleaseAppList.setItemAnimator(new DefaultItemAnimator());
        this.newReleaseAdapter = new AppAdapter(context, this.featuredApps, this, Color.BLACK, this);
        newReleaseAppList.setAdapter(this.newReleaseAdapter);

        // The slider gets the separate sliderItems copy, so removing featured entries from
        // trendingApps does not change the slider pages.
        pagerAdapter = new SliderAdapter(getSupportFragmentManager(), sliderItems, false);
        viewPager.setAdapter(pagerAdapter);

        startAutoSlide();
    }


    // Walks the list recursively, dropping featured entries
    public final void removeFeaturedApps(ArrayList<DataItem> trendingApps, int i) {
        // When an entry is removed, i is decremented so the next call checks the same index again,
        // which now holds the following entry. Worked example: [A(f), B, C(f)] first removes A,
        // then keeps B at index 0, then removes C at index 1, which leaves [B]. Each entry adds
        // one level of recursion.
        Log.d("MoreAppActivity", "removeTrendingApp: " + trendingApps.size() + " = " + i);
        if (trendingApps.get(i).isFeatured()) {
            trendingApps.remove(i);
            i--;
        }
        if (i + 1 < trendingApps.size()) {
            removeFeaturedApps(trendingApps, i + 1);
        }
    }


    /**
     * Reads the window's current attributes, sets or clears only the given bits, and writes the
     * attributes back, so other flags stay as they were.
     */
    public final void setWindowFlag(final int bits, boolean on) {
        final Window window = getWindow();
        final WindowManager.LayoutParams winParams = window.getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        window.setAttributes(winParams);
    }


    @Override
    public void onAppClicked(DataItem trendingApp) {
        // The link from the entry is parsed as a URI and opened with a view intent, so the system
        // picks the handler by the URI's scheme.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(trendingApp.getLink())));
    }

    /**
     * Every 5000 ms this advances one page and wraps to 0 at the adapter's count, then reschedules
     * itself. With a count of 0, the index goes to 1, fails the bound, and resets to 0. A slide
     * left from an earlier load is stopped first, so only one runs.
     */
    public final void startAutoSlide() {
        if (handler != null) {
            handler.removeCallbacks(sliderRunnable);
        }
        // The no-argument Handler binds to the calling thread's Looper, which here is the thread
        // running setupRecyclerViews.
        handler = new Handler();
        sliderRunnable = new Runnable() {
            @Override
            public void run() {
                sliderIndex++;
                if (sliderIndex >= pagerAdapter.getCount()) {
                    sliderIndex = 0;
                }
                viewPager.setCurrentItem(sliderIndex);

                // Rescheduling stops once onDestroy removes the pending callback, because the
                // chain only continues from a runnable that actually runs.
                if ((handler != null) && (sliderRunnable != null)) {
                    handler.postDelayed(sliderRunnable, 5000);
                }
            }
        };

        handler.postDelayed(sliderRunnable, 5000);
    }


    /**
     * On the custom broadcast, a background task reloads when the device is online and no load is
     * running. If either check fails, it only resets isLoadInProgress to false, so the next
     * broadcast can reload even if an earlier request never finished.
     */
    public class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("MoreAppActivity", "onReceive: ads ");
            AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
                @Override
                public Void doInBackground(Void... voids) {
                    if (!NetworkUtils.isOnline(MoreAppActivity.this.context) || isLoadInProgress) {
                        isLoadInProgress = false;
                    } else {
                        loadAppData();
                    }
                    return null;
                }
            };
            task.execute();
        }
    }

}
