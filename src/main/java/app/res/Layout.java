/*
 * Integer constants that name layout resources, passed to inflation or setContentView calls; each
 * one is a compile-time constant inlined into callers.
 */
package app.res;

public final class Layout {
    public static final int activity_more_app = 2131558429;
    public static final int dailog_layout_exit_fragment = 2131558441;
    public static final int fragment_image = 2131558458;
    public static final int layout_contant_main = 2131558461;
    public static final int layout_error = 2131558462;
    public static final int layout_image_viewer_dialog = 2131558463;
    public static final int layout_item_app = 2131558464;
    public static final int layout_more_app_item = 2131558465;
    public static final int layout_offline = 2131558467;
    public static final int layout_slider = 2131558468;
}
