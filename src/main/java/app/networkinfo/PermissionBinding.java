/*
 * Binds the activity_permision layout to typed fields. The inflate methods build the view tree,
 * bind finds ten child views by id beneath its root, and the constructor keeps them with the root
 * in final fields. Both inflate methods finish by calling bind, so any instance they return has
 * every child present. A missing id raises a NullPointerException that names the id's resource,
 * and a root that is not a ConstraintLayout fails the cast in bind.
 */
package app.networkinfo;

import com.open.wifi.freewificonnect.R;

public final class PermissionBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final androidx.constraintlayout.widget.ConstraintLayout clTakePermission;

    public final androidx.constraintlayout.widget.ConstraintLayout constraintPermissionTags;

    public final android.widget.ImageView imgVectorPermission;

    public final android.widget.RelativeLayout reltive1;

    public final android.widget.RelativeLayout reltive2;

    public final android.widget.TextView txtDefinePermission;

    public final android.widget.TextView txtNeedPermission;

    public final android.widget.TextView txtSlogan;

    public final android.widget.TextView txtTakePermission;

    public final android.widget.TextView txtWelcome;

    /**
     * Stores every argument unchanged and checks none of them for null; bind calls it only after
     * all ten lookups have returned a view.
     */
    public PermissionBinding(
            androidx.constraintlayout.widget.ConstraintLayout rootView,
            androidx.constraintlayout.widget.ConstraintLayout clTakePermission,
            androidx.constraintlayout.widget.ConstraintLayout constraintPermissionTags,
            android.widget.ImageView imgVectorPermission,
            android.widget.RelativeLayout reltive1,
            android.widget.RelativeLayout reltive2,
            android.widget.TextView txtDefinePermission,
            android.widget.TextView txtNeedPermission,
            android.widget.TextView txtSlogan,
            android.widget.TextView txtTakePermission,
            android.widget.TextView txtWelcome) {
        this.rootView = rootView;
        this.clTakePermission = clTakePermission;
        this.constraintPermissionTags = constraintPermissionTags;
        this.imgVectorPermission = imgVectorPermission;
        this.reltive1 = reltive1;
        this.reltive2 = reltive2;
        this.txtDefinePermission = txtDefinePermission;
        this.txtNeedPermission = txtNeedPermission;
        this.txtSlogan = txtSlogan;
        this.txtTakePermission = txtTakePermission;
        this.txtWelcome = txtWelcome;
    }

    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    public static PermissionBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PermissionBinding inflate(
            android.view.LayoutInflater inflater,
            android.view.ViewGroup parent,
            boolean attachToParent) {
        // Always passes false here, so the inflater returns the layout's own root rather than
        // parent; parent, when given, still supplies the root's layout params, and attaching is
        // done by hand just below.
        android.view.View root = inflater.inflate(R.layout.activity_permision, parent, false);
        // A true attachToParent needs a non-null parent, since addView on null throws
        // NullPointerException; the one-argument overload passes false and never reaches this
        // branch.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PermissionBinding bind(android.view.View rootView) {
        // Looks up each required child view; the first missing one ends the block and is reported.
        int id;
        // id is reassigned just before each lookup, so after a break it still holds the id that
        // failed; if txtSlogan were absent, the search stops there, txtTakePermission and
        // txtWelcome are never looked up, and the message names txtSlogan.
        missingId: {
            id = R.id.clTakePermission;
            // findChildViewById returns null when no view under rootView carries the id; its
            // result is generic, so the assignment adds a cast, and a view of another type with
            // this id throws ClassCastException instead of the missing-view error.
            androidx.constraintlayout.widget.ConstraintLayout clTakePermission = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (clTakePermission == null) {
                break missingId;
            }

            id = R.id.constraintPermissionTags;
            androidx.constraintlayout.widget.ConstraintLayout constraintPermissionTags = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (constraintPermissionTags == null) {
                break missingId;
            }

            id = R.id.imgVectorPermission;
            android.widget.ImageView imgVectorPermission = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imgVectorPermission == null) {
                break missingId;
            }

            id = R.id.reltive1;
            android.widget.RelativeLayout reltive1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (reltive1 == null) {
                break missingId;
            }

            id = R.id.reltive2;
            android.widget.RelativeLayout reltive2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (reltive2 == null) {
                break missingId;
            }

            id = R.id.txtDefinePermission;
            android.widget.TextView txtDefinePermission = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (txtDefinePermission == null) {
                break missingId;
            }

            id = R.id.txtNeedPermission;
            android.widget.TextView txtNeedPermission = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (txtNeedPermission == null) {
                break missingId;
            }

            id = R.id.txtSlogan;
            android.widget.TextView txtSlogan = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (txtSlogan == null) {
                break missingId;
            }

            id = R.id.txtTakePermission;
            android.widget.TextView txtTakePermission = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (txtTakePermission == null) {
                break missingId;
            }

            id = R.id.txtWelcome;
            android.widget.TextView txtWelcome = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (txtWelcome == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded; rootView itself is never searched by
            // id, only cast, so a layout whose root is not a ConstraintLayout throws
            // ClassCastException here.
            return new PermissionBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, clTakePermission,
                    constraintPermissionTags, imgVectorPermission, reltive1, reltive2, txtDefinePermission,
                    txtNeedPermission, txtSlogan, txtTakePermission, txtWelcome);
        }
        // Reached only by a break; getResourceName turns the numeric id into its
        // package:type/entry form, so a missing txtSlogan yields a message ending in id/txtSlogan.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
