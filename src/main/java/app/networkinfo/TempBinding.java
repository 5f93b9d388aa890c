/*
 * Binds the activity_temp layout to typed fields. Inflate produces the tree, bind finds eighteen
 * child views by id in a fixed order, and the constructor stores them with the root cast to
 * ConstraintLayout. Many ids match those in SpeedTestBinding, but here the gauge is a
 * SuperGaugeView named speedometer, and NeedleIndicator, lnrSpeed, speedView, txtSpeedlive and
 * txtSpeedlive2 are not bound. The first failed lookup stops bind, and its id is reported through
 * a NullPointerException.
 */
package app.networkinfo;

import com.open.wifi.freewificonnect.R;

public final class TempBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final androidx.constraintlayout.widget.ConstraintLayout constraintCapablity;

    public final androidx.constraintlayout.widget.ConstraintLayout constraintDownPingUpload;

    public final androidx.constraintlayout.widget.ConstraintLayout constraintPing;

    public final androidx.constraintlayout.widget.ConstraintLayout constraintSpeedMeter;

    public final androidx.constraintlayout.widget.ConstraintLayout constraintSpeedScreen;

    public final androidx.constraintlayout.widget.ConstraintLayout constraintStatus;

    /**
     * Declared as ConstraintLayout, so the layout element with id imgback must be one as well.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout imgback;

    /**
     * Looked up under R.id.rltv_speedometer, so errors name rltv_speedometer rather than this
     * field's name.
     */
    public final android.widget.RelativeLayout rltvSpeedometer;

    public final android.widget.Space space;

    /**
     * Typed as SuperGaugeView from the app's own package; the layout must use that class or a
     * subclass for id speedometer, or the cast in bind throws ClassCastException.
     */
    public final com.open.wifi.freewificonnect.SuperGaugeView speedometer;

    public final androidx.constraintlayout.widget.ConstraintLayout toolBar;

    public final android.widget.TextView txtAlertWiFi;

    public final android.widget.TextView txtDownSpeed;

    public final android.widget.TextView txtPing;

    public final android.widget.TextView txtStatus;

    /**
     * txtTestDSpeed and txtTestUSpeed are CardViews, not TextViews, and must be declared as such
     * in the layout.
     */
    public final androidx.cardview.widget.CardView txtTestDSpeed;

    public final androidx.cardview.widget.CardView txtTestUSpeed;

    public final android.widget.TextView txtUploadSpeed;

    /**
     * Takes the root first and then the children in the same order as the fields; bind's call must
     * keep that order, since several neighbouring parameters share a type and a swap would still
     * compile.
     */
    public TempBinding(
            androidx.constraintlayout.widget.ConstraintLayout rootView,
            androidx.constraintlayout.widget.ConstraintLayout constraintCapablity,
            androidx.constraintlayout.widget.ConstraintLayout constraintDownPingUpload,
            androidx.constraintlayout.widget.ConstraintLayout constraintPing,
            androidx.constraintlayout.widget.ConstraintLayout constraintSpeedMeter,
            androidx.constraintlayout.widget.ConstraintLayout constraintSpeedScreen,
            androidx.constraintlayout.widget.ConstraintLayout constraintStatus,
            androidx.constraintlayout.widget.ConstraintLayout imgback,
            android.widget.RelativeLayout rltvSpeedometer,
            android.widget.Space space,
            com.open.wifi.freewificonnect.SuperGaugeView speedometer,
            androidx.constraintlayout.widget.ConstraintLayout toolBar,
            android.widget.TextView txtAlertWiFi,
            android.widget.TextView txtDownSpeed,
            android.widget.TextView txtPing,
            android.widget.TextView txtStatus,
            androidx.cardview.widget.CardView txtTestDSpeed,
            androidx.cardview.widget.CardView txtTestUSpeed,
            android.widget.TextView txtUploadSpeed) {
        this.rootView = rootView;
        this.constraintCapablity = constraintCapablity;
        this.constraintDownPingUpload = constraintDownPingUpload;
        this.constraintPing = constraintPing;
        this.constraintSpeedMeter = constraintSpeedMeter;
        this.constraintSpeedScreen = constraintSpeedScreen;
        this.constraintStatus = constraintStatus;
        this.imgback = imgback;
        this.rltvSpeedometer = rltvSpeedometer;
        this.space = space;
        this.speedometer = speedometer;
        this.toolBar = toolBar;
        this.txtAlertWiFi = txtAlertWiFi;
        this.txtDownSpeed = txtDownSpeed;
        this.txtPing = txtPing;
        this.txtStatus = txtStatus;
        this.txtTestDSpeed = txtTestDSpeed;
        this.txtTestUSpeed = txtTestUSpeed;
        this.txtUploadSpeed = txtUploadSpeed;
    }

    /**
     * Returns the view that was passed to bind; after the three-argument inflate with
     * attachToParent true, this is the child added to parent, not parent itself.
     */
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent and no attachment, leaving the root without container layout
     * params.
     */
    public static TempBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true, parent.addView runs on it
     * and throws NullPointerException if it is null.
     */
    public static TempBinding inflate(android.view.LayoutInflater inflater,
                                      android.view.ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root, not parent, which is the view
        // bind must receive; parent only contributes layout params here.
        android.view.View root = inflater.inflate(R.layout.activity_temp, parent, false);
        // The root is added before bind runs, so if bind throws, parent is left holding a child
        // with no binding.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects a view inflated from activity_temp; all eighteen ids are required, and a successful
     * return means none of the stored fields is null.
     */
    public static TempBinding bind(android.view.View rootView) {
        // Looks up each required child view; the first missing one ends the block and is reported.
        int id;
        // id always names the lookup about to run, so a break leaves the failed id in it; with
        // imgback and txtStatus both missing, only imgback, the seventh lookup, is reported,
        // because the block is left there.
        missingId: {
            id = R.id.constraintCapablity;
            androidx.constraintlayout.widget.ConstraintLayout constraintCapablity = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (constraintCapablity == null) {
                break missingId;
            }

            id = R.id.constraintDownPingUpload;
            androidx.constraintlayout.widget.ConstraintLayout constraintDownPingUpload = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (constraintDownPingUpload == null) {
                break missingId;
            }

            id = R.id.constraintPing;
            androidx.constraintlayout.widget.ConstraintLayout constraintPing = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (constraintPing == null) {
                break missingId;
            }

            id = R.id.constraintSpeedMeter;
            androidx.constraintlayout.widget.ConstraintLayout constraintSpeedMeter = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (constraintSpeedMeter == null) {
                break missingId;
            }

            id = R.id.constraintSpeedScreen;
            androidx.constraintlayout.widget.ConstraintLayout constraintSpeedScreen = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (constraintSpeedScreen == null) {
                break missingId;
            }

            id = R.id.constraintStatus;
            androidx.constraintlayout.widget.ConstraintLayout constraintStatus = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (constraintStatus == null) {
                break missingId;
            }

            id = R.id.imgback;
            androidx.constraintlayout.widget.ConstraintLayout imgback = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imgback == null) {
                break missingId;
            }

            id = R.id.rltv_speedometer;
            android.widget.RelativeLayout rltvSpeedometer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (rltvSpeedometer == null) {
                break missingId;
            }

            // A Space draws nothing but is still required; removing its id from the layout makes
            // bind throw with space named.
            id = R.id.space;
            android.widget.Space space = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.speedometer;
            com.open.wifi.freewificonnect.SuperGaugeView speedometer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (speedometer == null) {
                break missingId;
            }

            id = R.id.toolBar;
            androidx.constraintlayout.widget.ConstraintLayout toolBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.txtAlertWiFi;
            android.widget.TextView txtAlertWiFi = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (txtAlertWiFi == null) {
                break missingId;
            }

            id = R.id.txtDownSpeed;
            android.widget.TextView txtDownSpeed = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (txtDownSpeed == null) {
                break missingId;
            }

            id = R.id.txtPing;
            android.widget.TextView txtPing = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (txtPing == null) {
                break missingId;
            }

            id = R.id.txtStatus;
            android.widget.TextView txtStatus = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (txtStatus == null) {
                break missingId;
            }

            id = R.id.txtTestDSpeed;
            androidx.cardview.widget.CardView txtTestDSpeed = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (txtTestDSpeed == null) {
                break missingId;
            }

            id = R.id.txtTestUSpeed;
            androidx.cardview.widget.CardView txtTestUSpeed = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (txtTestUSpeed == null) {
                break missingId;
            }

            id = R.id.txtUploadSpeed;
            android.widget.TextView txtUploadSpeed = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (txtUploadSpeed == null) {
                break missingId;
            }

            // Reached only once all eighteen lookups have returned views; the cast of rootView
            // happens last, so a wrong root type surfaces only after every child was found.
            return new TempBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, constraintCapablity,
                    constraintDownPingUpload, constraintPing, constraintSpeedMeter, constraintSpeedScreen,
                    constraintStatus, imgback, rltvSpeedometer, space, speedometer, toolBar, txtAlertWiFi, txtDownSpeed,
                    txtPing, txtStatus, txtTestDSpeed, txtTestUSpeed, txtUploadSpeed);
        }
        // Converts the failed id into its package:type/entry name, for example one ending in
        // id/imgback in the case above, and wraps it in the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
