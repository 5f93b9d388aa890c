/*
 * Binds the layout activity_wifi_strength_meter to typed fields for the signal meter screen. It
 * holds the back button, the meter container, five text views (network name, RSSI, signal quality,
 * SSID and status) and the Wi-Fi-off text. inflate inflates the layout and hands its root to bind.
 * bind finds every view by id in a fixed order and either returns the filled holder or throws a
 * NullPointerException naming the first id it could not find, so it never returns a partial
 * holder.
 */
package app.networkinfo;

import com.open.wifi.freewificonnect.R;

/**
 * Holds the views of R.layout.activity_wifi_strength_meter. Every field is non-null once bind
 * returns.
 */
public final class WifiStrengthMeterBinding {
    /**
     * bind casts the view it is given to LinearLayout, so the layout's root must be one.
     */
    public final android.widget.LinearLayout rootView;

    public final android.widget.ImageView backButton;

    public final android.widget.LinearLayout meterLayout;

    public final android.widget.TextView networkNameText;

    public final android.widget.TextView rssiText;

    public final android.widget.TextView signalQualityText;

    public final android.widget.TextView ssidText;

    public final android.widget.TextView statusText;

    public final android.widget.TextView wifiOffLayout;

    /**
     * Takes views already found; calling it directly skips bind's checks, so nothing here rejects
     * a null view.
     */
    public WifiStrengthMeterBinding(
            android.widget.LinearLayout rootView,
            android.widget.ImageView backButton,
            android.widget.LinearLayout meterLayout,
            android.widget.TextView networkNameText,
            android.widget.TextView rssiText,
            android.widget.TextView signalQualityText,
            android.widget.TextView ssidText,
            android.widget.TextView statusText,
            android.widget.TextView wifiOffLayout) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.meterLayout = meterLayout;
        this.networkNameText = networkNameText;
        this.rssiText = rssiText;
        this.signalQualityText = signalQualityText;
        this.ssidText = ssidText;
        this.statusText = statusText;
        this.wifiOffLayout = wifiOffLayout;
    }

    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's XML layout params are not resolved against any
     * container.
     */
    public static WifiStrengthMeterBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WifiStrengthMeterBinding inflate(
            android.view.LayoutInflater inflater,
            android.view.ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached and added below by hand, so root is the layout itself; attaching
        // during inflation would return the parent instead.
        android.view.View root = inflater.inflate(R.layout.activity_wifi_strength_meter, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static WifiStrengthMeterBinding bind(android.view.View rootView) {
        // Looks up each required child view; the first missing one ends the block and is reported.
        int id;
        // Each break leaves this block before the return, with id naming the view that was
        // missing.
        missingId: {
            id = R.id.backButton;
            android.widget.ImageView backButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            // The id is found as a LinearLayout; a view of another type under this id fails at the
            // assignment with a ClassCastException rather than the missing-view error.
            id = R.id.meterLayout;
            android.widget.LinearLayout meterLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (meterLayout == null) {
                break missingId;
            }

            id = R.id.networkNameText;
            android.widget.TextView networkNameText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (networkNameText == null) {
                break missingId;
            }

            id = R.id.rssiText;
            android.widget.TextView rssiText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (rssiText == null) {
                break missingId;
            }

            id = R.id.signalQualityText;
            android.widget.TextView signalQualityText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (signalQualityText == null) {
                break missingId;
            }

            id = R.id.ssidText;
            android.widget.TextView ssidText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ssidText == null) {
                break missingId;
            }

            id = R.id.statusText;
            android.widget.TextView statusText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.wifiOffLayout;
            android.widget.TextView wifiOffLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (wifiOffLayout == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails at this cast with a ClassCastException.
            return new WifiStrengthMeterBinding((android.widget.LinearLayout) rootView, backButton, meterLayout, networkNameText, rssiText, signalQualityText, ssidText, statusText, wifiOffLayout);
        }
        // Example: if no view has R.id.rssiText, the checks for backButton, meterLayout and
        // networkNameText pass, the break leaves id at R.id.rssiText, and the message ends with
        // that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
