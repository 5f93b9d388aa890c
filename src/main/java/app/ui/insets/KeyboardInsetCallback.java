/*
 * Moves a view in step with the on-screen keyboard. onPrepare records the view's screen top before
 * the inset change. onStart measures the top after layout and translates the view back by the
 * difference so it appears unmoved. onProgress then eases that offset to zero with the keyboard
 * animation, and onEnd clears it.
 */
package app.ui.insets;

import android.view.View;

import java.util.List;

import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.animation.AnimationUtils;

public class KeyboardInsetCallback extends WindowInsetsAnimationCompat.Callback {
    public final View view;
    public int translationOffset;
    public int screenTop;
    public final int[] location = new int[2];

    public KeyboardInsetCallback(View view) {
        // DISPATCH_MODE_STOP keeps these animation callbacks from being passed on to the view's
        // descendants.
        super(DISPATCH_MODE_STOP);
        this.view = view;
    }

    @Override
    public void onEnd(WindowInsetsAnimationCompat animation) {
        // Leaves the view at rest whatever fraction onProgress last applied.
        view.setTranslationY(0);
    }

    @Override
    public void onPrepare(WindowInsetsAnimationCompat animation) {
        // Records the view's top before its layout changes, for onStart to compare against.
        view.getLocationOnScreen(location);
        screenTop = location[1];
    }

    @Override
    public WindowInsetsCompat onProgress(WindowInsetsCompat insets, List<WindowInsetsAnimationCompat> runningAnimations) {
        // Only the first running animation whose type mask includes the keyboard type drives the
        // translation; other inset animations are ignored.
        for (WindowInsetsAnimationCompat animation : runningAnimations) {
            if ((animation.getTypeMask() & WindowInsetsCompat.Type.ime()) != 0) {
                // Move the view from its starting offset back to rest as the animation progresses.
                float translation = AnimationUtils.lerp(translationOffset, 0, animation.getInterpolatedFraction());
                view.setTranslationY(translation);
                break;
            }
        }
        return insets;
    }

    @Override
    public WindowInsetsAnimationCompat.BoundsCompat onStart(WindowInsetsAnimationCompat animation, WindowInsetsAnimationCompat.BoundsCompat bounds) {
        view.getLocationOnScreen(location);
        int top = location[1];
        // If the top was 1200 in onPrepare and is 800 now, the offset is 400, which draws the view
        // where it was before layout.
        translationOffset = screenTop - top;
        view.setTranslationY(translationOffset);
        return bounds;
    }
}
