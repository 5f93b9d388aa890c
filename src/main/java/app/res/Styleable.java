/*
 * Attribute id arrays and index constants for reading custom view attributes: an array lists the
 * attribute ids a view declares, and each index constant gives the position of one attribute
 * within that array, as used with obtainStyledAttributes and the returned TypedArray.
 */
package app.res;

public final class Styleable {
    /**
     * A single-attribute array, so its only index constant, BlurImageView_radius, is 0.
     */
    public static final int[] BlurImageView = { 2130969534 };
    public static final int BlurImageView_radius = 0;
    public static final int[] RoundCornersImageView = { 2130968576 };
    public static final int RoundCornersImageView_CornerRadius = 0;
    /**
     * The array holds twenty attribute ids, matching the twenty index constants 0 through 19
     * below. For example, reading index ShimmerFrameLayout_shimmer_duration, 7, from the
     * TypedArray returns the value of the attribute at ShimmerFrameLayout[7], 2130969597.
     */
    public static final int[] ShimmerFrameLayout = {
        2130969589, 2130969590, 2130969591, 2130969592, 2130969594, 2130969595,
            2130969596, 2130969597, 2130969598, 2130969599, 2130969600, 2130969601, 2130969602, 2130969603, 2130969604, 2130969605,
            2130969606, 2130969607, 2130969608, 2130969609
    };
    /**
     * Indices follow the array's order. Reordering or inserting array entries without renumbering
     * these constants makes every later read return a different attribute's value.
     */
    public static final int ShimmerFrameLayout_shimmer_auto_start = 0;
    public static final int ShimmerFrameLayout_shimmer_base_alpha = 1;
    public static final int ShimmerFrameLayout_shimmer_base_color = 2;
    public static final int ShimmerFrameLayout_shimmer_clip_to_children = 3;
    public static final int ShimmerFrameLayout_shimmer_colored = 4;
    public static final int ShimmerFrameLayout_shimmer_direction = 5;
    public static final int ShimmerFrameLayout_shimmer_dropoff = 6;
    public static final int ShimmerFrameLayout_shimmer_duration = 7;
    public static final int ShimmerFrameLayout_shimmer_fixed_height = 8;
    public static final int ShimmerFrameLayout_shimmer_fixed_width = 9;
    public static final int ShimmerFrameLayout_shimmer_height_ratio = 10;
    public static final int ShimmerFrameLayout_shimmer_highlight_alpha = 11;
    public static final int ShimmerFrameLayout_shimmer_highlight_color = 12;
    public static final int ShimmerFrameLayout_shimmer_intensity = 13;
    public static final int ShimmerFrameLayout_shimmer_repeat_count = 14;
    public static final int ShimmerFrameLayout_shimmer_repeat_delay = 15;
    public static final int ShimmerFrameLayout_shimmer_repeat_mode = 16;
    public static final int ShimmerFrameLayout_shimmer_shape = 17;
    public static final int ShimmerFrameLayout_shimmer_tilt = 18;
    public static final int ShimmerFrameLayout_shimmer_width_ratio = 19;
}
