/*
 * Binds the activity_splash_screen layout, whose root must be a ConstraintLayout, to one required
 * child, a LottieAnimationView; inflate builds the tree, and bind finds the child and builds the
 * instance.
 */
package app.networkinfo;

import com.open.wifi.freewificonnect.R;

public final class SplashBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final com.airbnb.lottie.LottieAnimationView animationView;

    public SplashBinding(
            androidx.constraintlayout.widget.ConstraintLayout rootView,
            com.airbnb.lottie.LottieAnimationView animationView) {
        this.rootView = rootView;
        this.animationView = animationView;
    }

    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    public static SplashBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SplashBinding inflate(
            android.view.LayoutInflater inflater,
            android.view.ViewGroup parent,
            boolean attachToParent) {
        android.view.View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SplashBinding bind(android.view.View rootView) {
        // Looks up the required child view; a missing one ends the block and is reported.
        int id;
        missingId: {
            // The id resource is animation_view while the field is animationView, so a missing
            // view is reported under animation_view.
            id = R.id.animation_view;
            // The generic lookup is cast to LottieAnimationView on assignment, so another view
            // class under this id throws ClassCastException rather than the missing-view error.
            com.airbnb.lottie.LottieAnimationView animationView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            return new SplashBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, animationView);
        }
        // Reached only when the single lookup fails, so the message always names animation_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
