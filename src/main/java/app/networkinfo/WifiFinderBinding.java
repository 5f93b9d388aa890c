/*
 * Binds the layout activity_wifi_finder to typed fields: the back button, loading spinner, network
 * list, scan button and Wi-Fi-off text. inflate inflates the layout and passes its root to bind,
 * which finds each view by id and builds the holder. bind throws a NullPointerException naming the
 * first id it cannot find, so a layout that drops or renames one of these views fails as soon as
 * the screen binds.
 */
package app.networkinfo;

import com.open.wifi.freewificonnect.R;

/**
 * Holds the views of R.layout.activity_wifi_finder. Every field is non-null once bind returns.
 */
public final class WifiFinderBinding {
    /**
     * The layout's root, which bind casts to LinearLayout, so the layout's root element must be
     * one.
     */
    public final android.widget.LinearLayout rootView;

    public final android.widget.ImageView backButton;

    public final android.widget.ProgressBar loadingView;

    public final androidx.recyclerview.widget.RecyclerView networkRecycler;

    public final android.widget.TextView scanButton;

    public final android.widget.TextView wifiOffLayout;

    public WifiFinderBinding(
            android.widget.LinearLayout rootView,
            android.widget.ImageView backButton,
            android.widget.ProgressBar loadingView,
            androidx.recyclerview.widget.RecyclerView networkRecycler,
            android.widget.TextView scanButton,
            android.widget.TextView wifiOffLayout) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.loadingView = loadingView;
        this.networkRecycler = networkRecycler;
        this.scanButton = scanButton;
        this.wifiOffLayout = wifiOffLayout;
    }

    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's XML layout params are not resolved against any container.
     */
    public static WifiFinderBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WifiFinderBinding inflate(
            android.view.LayoutInflater inflater,
            android.view.ViewGroup parent,
            boolean attachToParent) {
        // The layout is always inflated unattached and then added by hand, so root is the inflated
        // layout itself. Inflating attached would return the parent instead.
        android.view.View root = inflater.inflate(R.layout.activity_wifi_finder, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static WifiFinderBinding bind(android.view.View rootView) {
        // Looks up each required child view; the first missing one ends the block and is reported.
        int id;
        // Labeled block: each break skips the return and reaches the error, with id still holding
        // the id that was not found.
        missingId: {
            id = R.id.backButton;
            android.widget.ImageView backButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.loadingView;
            android.widget.ProgressBar loadingView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.networkRecycler;
            androidx.recyclerview.widget.RecyclerView networkRecycler = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (networkRecycler == null) {
                break missingId;
            }

            id = R.id.scanButton;
            android.widget.TextView scanButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (scanButton == null) {
                break missingId;
            }

            id = R.id.wifiOffLayout;
            android.widget.TextView wifiOffLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (wifiOffLayout == null) {
                break missingId;
            }

            // A root of another type fails here with a ClassCastException, not with the
            // missing-view message.
            return new WifiFinderBinding((android.widget.LinearLayout) rootView, backButton, loadingView, networkRecycler, scanButton, wifiOffLayout);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
