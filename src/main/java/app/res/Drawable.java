/*
 * Integer constants that name drawable resources, for any Android API that takes a drawable
 * resource id. Each value must match the id of the same name in the packaged resource table.
 * Changing a number here does not rename or move the drawable; it only makes callers point at a
 * different resource, or at none.
 */
package app.res;

/**
 * The class is final and has only static members, so it works purely as a namespace. Its static
 * final int fields with constant initializers are compile-time constants that the compiler inlines
 * into callers, so a changed value reaches other classes only when they are recompiled.
 */
public final class Drawable {
    public static final int ad_ic_box = 2131230840;
    public static final int ad_ic_btn = 2131230841;
    public static final int ad_ic_dot = 2131230842;
    public static final int ad_ic_dot_select = 2131230843;
    public static final int ad_ic_share = 2131230844;
    public static final int ads_bg = 2131230845;
    public static final int ads_ic_share = 2131230848;
    public static final int ads_icon = 2131230849;
    public static final int ads_image = 2131230850;
    public static final int ads_image1 = 2131230851;
    public static final int bg_ad_textview = 2131230860;
    public static final int bg_app_name = 2131230861;
    public static final int bg_blur_image = 2131230862;
    public static final int bg_btn_download = 2131230863;
    public static final int bg_retry_icon = 2131230864;
    public static final int ic_109_error = 2131230929;
    public static final int ic_ad_icon_new = 2131230930;
    public static final int ic_ad_icon_new1 = 2131230931;
    public static final int ic_back = 2131230933;
    public static final int ic_bg_more_apps = 2131230935;
    public static final int ic_btn_gray = 2131230936;
    public static final int ic_btn_new = 2131230937;
    public static final int ic_btn_new1 = 2131230938;
    public static final int ic_close_black_24dp = 2131230947;
    public static final int ic_exit_close = 2131230948;
    public static final int ic_exit_close1 = 2131230949;
    public static final int ic_exit_close2 = 2131230950;
    public static final int ic_exit_correct = 2131230951;
    public static final int ic_exit_correct1 = 2131230952;
    public static final int ic_exit_logout = 2131230953;
    public static final int ic_exit_logout1 = 2131230954;
    public static final int ic_icon_bg_new = 2131230956;
    public static final int ic_icon_bg_new1 = 2131230957;
    public static final int ic_no_internet = 2131230968;
    public static final int ic_retry = 2131230970;
    public static final int ic_scroll_new = 2131230971;
    public static final int ic_scroll_new1 = 2131230972;
    /**
     * Values rise with the names' alphabetical order through the whole class, with gaps between
     * some neighbours, so ids cannot be derived by counting entries.
     */
    public static final int playstore = 2131231055;
}
