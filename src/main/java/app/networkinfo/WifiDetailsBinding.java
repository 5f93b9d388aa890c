/*
 * Binds the activity_wifi_details layout to typed fields. Inflate builds the view tree and passes
 * its root to bind, which resolves seventeen child views by id, from btnWiFi to txtStatus, and
 * only then builds the instance with the root cast to ConstraintLayout. The fields are final and
 * public, so callers read views straight from them after construction. If any id is absent, bind
 * throws a NullPointerException naming the first absent id in lookup order.
 */
package app.networkinfo;

import com.open.wifi.freewificonnect.R;

public final class WifiDetailsBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * Declared as TextView, so the layout element with id btnWiFi must be a TextView or a subclass
     * such as Button for the cast in bind to hold.
     */
    public final android.widget.TextView btnWiFi;

    /**
     * A CardView; bind fails with ClassCastException if the layout declares a different class
     * under cardOpenNet.
     */
    public final androidx.cardview.widget.CardView cardOpenNet;

    public final androidx.constraintlayout.widget.ConstraintLayout constraintCapablity;

    public final androidx.constraintlayout.widget.ConstraintLayout constraintDetails;

    public final androidx.constraintlayout.widget.ConstraintLayout constraintDevice;

    public final androidx.constraintlayout.widget.ConstraintLayout constraintFrequency;

    public final androidx.constraintlayout.widget.ConstraintLayout constraintLevel;

    public final androidx.constraintlayout.widget.ConstraintLayout constraintStatus;

    public final android.widget.ImageView imgWiFi;

    /**
     * Declared as ConstraintLayout, like toolBar below, so both ids must sit on ConstraintLayout
     * elements.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout imgback;

    public final androidx.constraintlayout.widget.ConstraintLayout toolBar;

    public final android.widget.TextView txtCapablity;

    public final android.widget.TextView txtDevice;

    public final android.widget.TextView txtFrequency;

    public final android.widget.TextView txtLevel;

    public final android.widget.TextView txtNetworkName;

    public final android.widget.TextView txtStatus;

    /**
     * Stores the root and seventeen children in declared order without checks; bind's argument
     * list mirrors this order, and since the nine ConstraintLayout and seven TextView parameters
     * are interchangeable to the compiler, reordering them would silently bind the wrong views.
     */
    public WifiDetailsBinding(
            androidx.constraintlayout.widget.ConstraintLayout rootView,
            android.widget.TextView btnWiFi,
            androidx.cardview.widget.CardView cardOpenNet,
            androidx.constraintlayout.widget.ConstraintLayout constraintCapablity,
            androidx.constraintlayout.widget.ConstraintLayout constraintDetails,
            androidx.constraintlayout.widget.ConstraintLayout constraintDevice,
            androidx.constraintlayout.widget.ConstraintLayout constraintFrequency,
            androidx.constraintlayout.widget.ConstraintLayout constraintLevel,
            androidx.constraintlayout.widget.ConstraintLayout constraintStatus,
            android.widget.ImageView imgWiFi,
            androidx.constraintlayout.widget.ConstraintLayout imgback,
            androidx.constraintlayout.widget.ConstraintLayout toolBar,
            android.widget.TextView txtCapablity,
            android.widget.TextView txtDevice,
            android.widget.TextView txtFrequency,
            android.widget.TextView txtLevel,
            android.widget.TextView txtNetworkName,
            android.widget.TextView txtStatus) {
        this.rootView = rootView;
        this.btnWiFi = btnWiFi;
        this.cardOpenNet = cardOpenNet;
        this.constraintCapablity = constraintCapablity;
        this.constraintDetails = constraintDetails;
        this.constraintDevice = constraintDevice;
        this.constraintFrequency = constraintFrequency;
        this.constraintLevel = constraintLevel;
        this.constraintStatus = constraintStatus;
        this.imgWiFi = imgWiFi;
        this.imgback = imgback;
        this.toolBar = toolBar;
        this.txtCapablity = txtCapablity;
        this.txtDevice = txtDevice;
        this.txtFrequency = txtFrequency;
        this.txtLevel = txtLevel;
        this.txtNetworkName = txtNetworkName;
        this.txtStatus = txtStatus;
    }

    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment; the root then has no container layout params
     * until something adds it.
     */
    public static WifiDetailsBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is called on it; when
     * false, parent may be null and only informs the root's layout params.
     */
    public static WifiDetailsBinding inflate(android.view.LayoutInflater inflater,
                                             android.view.ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the call returns the layout root; with true the inflater
        // returns parent, and bind would then cast parent to ConstraintLayout.
        android.view.View root = inflater.inflate(R.layout.activity_wifi_details, parent, false);
        // Adding happens before bind, so a missing id leaves the root attached to parent even
        // though the call throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Needs a view inflated from activity_wifi_details, or another layout with the same ids and a
     * ConstraintLayout root; every id is required.
     */
    public static WifiDetailsBinding bind(android.view.View rootView) {
        // Looks up each required child view; the first missing one ends the block and is reported.
        int id;
        // A break jumps past the return to the error code, with id still set to the lookup that
        // failed; for instance, if only txtLevel is absent, fourteen lookups succeed and the
        // fifteenth leaves id equal to R.id.txtLevel.
        missingId: {
            // btnWiFi is searched first, so when several ids are missing and btnWiFi is among
            // them, it is the one named.
            id = R.id.btnWiFi;
            android.widget.TextView btnWiFi = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnWiFi == null) {
                break missingId;
            }

            id = R.id.cardOpenNet;
            androidx.cardview.widget.CardView cardOpenNet = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (cardOpenNet == null) {
                break missingId;
            }

            id = R.id.constraintCapablity;
            androidx.constraintlayout.widget.ConstraintLayout constraintCapablity = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (constraintCapablity == null) {
                break missingId;
            }

            id = R.id.constraintDetails;
            androidx.constraintlayout.widget.ConstraintLayout constraintDetails = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (constraintDetails == null) {
                break missingId;
            }

            id = R.id.constraintDevice;
            androidx.constraintlayout.widget.ConstraintLayout constraintDevice = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (constraintDevice == null) {
                break missingId;
            }

            id = R.id.constraintFrequency;
            androidx.constraintlayout.widget.ConstraintLayout constraintFrequency = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (constraintFrequency == null) {
                break missingId;
            }

            id = R.id.constraintLevel;
            androidx.constraintlayout.widget.ConstraintLayout constraintLevel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (constraintLevel == null) {
                break missingId;
            }

            id = R.id.constraintStatus;
            androidx.constraintlayout.widget.ConstraintLayout constraintStatus = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (constraintStatus == null) {
                break missingId;
            }

            id = R.id.imgWiFi;
            android.widget.ImageView imgWiFi = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imgWiFi == null) {
                break missingId;
            }

            id = R.id.imgback;
            androidx.constraintlayout.widget.ConstraintLayout imgback = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imgback == null) {
                break missingId;
            }

            id = R.id.toolBar;
            androidx.constraintlayout.widget.ConstraintLayout toolBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.txtCapablity;
            android.widget.TextView txtCapablity = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (txtCapablity == null) {
                break missingId;
            }

            id = R.id.txtDevice;
            android.widget.TextView txtDevice = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (txtDevice == null) {
                break missingId;
            }

            id = R.id.txtFrequency;
            android.widget.TextView txtFrequency = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (txtFrequency == null) {
                break missingId;
            }

            id = R.id.txtLevel;
            android.widget.TextView txtLevel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (txtLevel == null) {
                break missingId;
            }

            // txtNetworkName and txtStatus are the last two lookups, so they are reported only
            // when all fifteen earlier views are present.
            id = R.id.txtNetworkName;
            android.widget.TextView txtNetworkName = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (txtNetworkName == null) {
                break missingId;
            }

            id = R.id.txtStatus;
            android.widget.TextView txtStatus = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (txtStatus == null) {
                break missingId;
            }

            // Reached only with all seventeen locals non-null; the rootView cast is the last check
            // and throws ClassCastException for a root of another type.
            return new WifiDetailsBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, btnWiFi,
                    cardOpenNet, constraintCapablity, constraintDetails, constraintDevice, constraintFrequency,
                    constraintLevel, constraintStatus, imgWiFi, imgback, toolBar, txtCapablity, txtDevice, txtFrequency,
                    txtLevel, txtNetworkName, txtStatus);
        }
        // Turns the failed id into its package:type/entry name, so the txtLevel case above
        // produces a message ending in id/txtLevel.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
