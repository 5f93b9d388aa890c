/*
 * A plain ViewPager under its own class name, adding only the constructor used when it is inflated
 * from XML.
 */
package com.solvetor.animation.maker.video.effect.myadslibrary.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The ViewPager of the more-apps slider. */
public class SlideViewPager extends ViewPager {
    public SlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
