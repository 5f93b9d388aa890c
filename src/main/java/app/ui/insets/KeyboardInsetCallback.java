package app.ui.insets;

import android.view.View;

import java.util.List;

import o0.d3_2;
import o0.u2_2;

/**
 * Holds a view at its on-screen position while its layout moves, then eases it back to rest.
 */
public class KeyboardInsetCallback extends u2_2.b_2 {
    public final View view;
    public int translationOffset;
    public int screenTop;
    public final int[] location = new int[2];

    public KeyboardInsetCallback(View view) {
        super(0);
        this.view = view;
    }

    @Override
    public void b(u2_2 animation) {
        view.setTranslationY(0);
    }

    @Override
    public void c(u2_2 animation) {
        // Records the view's top before its layout changes, for e to compare against.
        view.getLocationOnScreen(location);
        screenTop = location[1];
    }

    @Override
    public d3_2 d(d3_2 insets, List<u2_2> runningAnimations) {
        for (u2_2 animation : runningAnimations) {
            // Only the first animation whose mask matches moves the view.
            if ((animation.c() & d3_2.m_2.a()) != 0) {
                // Move the view from its starting offset back to rest as the animation progresses.
                float translation = l6.b_2.c(translationOffset, 0, animation.b());
                view.setTranslationY(translation);
                break;
            }
        }
        return insets;
    }

    @Override
    public u2_2.a_2 e(u2_2 animation, u2_2.a_2 bounds) {
        view.getLocationOnScreen(location);
        int top = location[1];
        // Example: screenTop 800, new top 500 gives offset 300, so the view first draws where it
        // was.
        translationOffset = screenTop - top;
        view.setTranslationY(translationOffset);
        return bounds;
    }
}
