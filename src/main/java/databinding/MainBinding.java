/*
 * Binds the views of the activity_main layout to typed fields. Both inflate overloads build the
 * layout and pass its root to bind. bind looks up each required child by ID and constructs the
 * holder only when all seven are found. A missing child fails the whole bind with a
 * NullPointerException that names its resource, so callers get a complete binding or none.
 */
package databinding;

import com.open.wifi.freewificonnect.R;

/**
 * Holds the views of R.layout.activity_main: the five tool buttons and the native ad slot with its
 * skeleton. Every field is non-null once bind returns.
 */
public final class MainBinding {
    public final android.widget.LinearLayout rootView;

    public final android.widget.FrameLayout flSettingHome;

    public final android.widget.FrameLayout skeletonLayout;

    public final android.widget.TextView speedMeter;

    public final android.widget.TextView wifiFinder;

    public final android.widget.TextView wifiInfo;

    public final android.widget.TextView wifiShare;

    public final android.widget.TextView wifiStrengthMeter;

    public MainBinding(
            android.widget.LinearLayout rootView,
            android.widget.FrameLayout flSettingHome,
            android.widget.FrameLayout skeletonLayout,
            android.widget.TextView speedMeter,
            android.widget.TextView wifiFinder,
            android.widget.TextView wifiInfo,
            android.widget.TextView wifiShare,
            android.widget.TextView wifiStrengthMeter) {
        this.rootView = rootView;
        this.flSettingHome = flSettingHome;
        this.skeletonLayout = skeletonLayout;
        this.speedMeter = speedMeter;
        this.wifiFinder = wifiFinder;
        this.wifiInfo = wifiInfo;
        this.wifiShare = wifiShare;
        this.wifiStrengthMeter = wifiStrengthMeter;
    }

    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static MainBinding inflate(android.view.LayoutInflater inflater) {
        // With no parent, the layout parameters on the XML root are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    public static MainBinding inflate(
            android.view.LayoutInflater inflater,
            android.view.ViewGroup parent,
            boolean attachToParent) {
        // The root is always inflated unattached and then added by hand, so bind receives the
        // inflated root rather than the parent; attachToParent true needs a non-null parent.
        android.view.View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MainBinding bind(android.view.View rootView) {
        // Looks up each required child view; the first missing one ends the block and is reported.
        int id;
        // id is assigned before each lookup, so when a break leaves the labeled block it still
        // holds the ID that failed, which the code after the block reports.
        missingId: {
            id = R.id.flSettingHome;
            // findChildViewById searches only the descendants of rootView, never rootView itself,
            // so each view may sit at any depth.
            android.widget.FrameLayout flSettingHome = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (flSettingHome == null) {
                break missingId;
            }

            id = R.id.skeletonLayout;
            android.widget.FrameLayout skeletonLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (skeletonLayout == null) {
                break missingId;
            }

            id = R.id.speedMeter;
            android.widget.TextView speedMeter = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (speedMeter == null) {
                break missingId;
            }

            id = R.id.wifiFinder;
            android.widget.TextView wifiFinder = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (wifiFinder == null) {
                break missingId;
            }

            id = R.id.wifiInfo;
            android.widget.TextView wifiInfo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (wifiInfo == null) {
                break missingId;
            }

            id = R.id.wifiShare;
            android.widget.TextView wifiShare = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (wifiShare == null) {
                break missingId;
            }

            id = R.id.wifiStrengthMeter;
            android.widget.TextView wifiStrengthMeter = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (wifiStrengthMeter == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; the cast throws ClassCastException if
            // the layout's root is not a LinearLayout.
            return new MainBinding((android.widget.LinearLayout) rootView, flSettingHome, skeletonLayout, speedMeter, wifiFinder, wifiInfo, wifiShare, wifiStrengthMeter);
        }
        // getResourceName gives the package:type/name form of the ID, for example one ending in
        // id/wifiShare, so the message names the view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
