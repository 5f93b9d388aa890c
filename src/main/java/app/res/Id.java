/*
 * Integer constants that name view ids from the app's layouts, passed to calls such as
 * findViewById to fetch a view from an inflated hierarchy. A lookup returns null when the inflated
 * layout has no view carrying the requested id, so each constant is only useful with layouts that
 * declare it.
 */
package app.res;

/**
 * The class is final and static-only, and its constant initializers are inlined into calling code,
 * so editing a value here leaves already compiled callers with the old number until they are
 * rebuilt.
 */
public final class Id {
    /**
     * Declaration order does not follow value order: adSlider, declared next, holds 2131361892,
     * which is lower than this 2131361897. Code must not assume the constants ascend as listed.
     */
    public static final int ad_lable = 2131361897;
    public static final int adSlider = 2131361892;
    public static final int appBar = 2131361912;
    public static final int appList = 2131361913;
    public static final int appName = 2131361914;
    public static final int bottom_to_top = 2131361930;
    public static final int btnDownload = 2131361935;
    public static final int btnInstall = 2131361936;
    public static final int btnNagative = 2131361937;
    public static final int btnPositive = 2131361938;
    public static final int cardView1 = 2131361951;
    public static final int cardView2 = 2131361952;
    public static final int cl_loading = 2131361967;
    public static final int cl_main_dialog = 2131361968;
    public static final int cl_retry = 2131361969;
    public static final int constraintLayout = 2131361988;
    public static final int constraintLayout3 = 2131361989;
    public static final int ctError = 2131362014;
    public static final int ctFetchError = 2131362015;
    public static final int ctInternetDisable = 2131362016;
    public static final int ctOffline = 2131362017;
    public static final int dummy_image_view = 2131362053;
    public static final int imageBackground = 2131362140;
    public static final int imageView = 2131362142;
    public static final int imageViewPager = 2131362144;
    public static final int imgAppIcon = 2131362150;
    public static final int imgBlurImage = 2131362151;
    public static final int imgBtnBack = 2131362152;
    public static final int imgBtnClose = 2131362153;
    public static final int imgBtnShare = 2131362154;
    public static final int imgShowImage = 2131362157;
    public static final int iv_dialog_logo = 2131362171;
    public static final int iv_first = 2131362172;
    public static final int iv_last = 2131362173;
    public static final int iv_second = 2131362174;
    public static final int left_to_right = 2131362181;
    public static final int linear = 2131362187;
    public static final int mainBtnMoreapps = 2131362195;
    public static final int nestedScrollview = 2131362265;
    public static final int newReleaseAppList = 2131362269;
    public static final int progressBar = 2131362300;
    public static final int progressBar2 = 2131362301;
    public static final int radial = 2131362307;
    public static final int recyclerViewApp = 2131362312;
    public static final int relative = 2131362313;
    public static final int restart = 2131362317;
    public static final int reverse = 2131362318;
    public static final int right_to_left = 2131362324;
    /**
     * Numeric suffixes in names carry no arithmetic relation to the values: textView is 2131362457
     * while textView2 is 2131362461, not 2131362458. Ids must be taken from the named constant,
     * never computed from a neighbour.
     */
    public static final int textView = 2131362457;
    public static final int textView2 = 2131362461;
    public static final int textView3 = 2131362463;
    public static final int textView4 = 2131362465;
    public static final int textView7 = 2131362469;
    public static final int toolBar = 2131362488;
    public static final int top_to_bottom = 2131362492;
    public static final int txtAd = 2131362502;
    public static final int txtAppName = 2131362506;
    public static final int txtAppSize = 2131362507;
    public static final int txtMessage = 2131362530;
    public static final int txtRetry = 2131362537;
    public static final int txtRetry1 = 2131362538;
    public static final int txtTitle = 2131362557;
    public static final int txtToolbarTitle = 2131362560;
    public static final int view2 = 2131362575;
    public static final int view3 = 2131362576;
    public static final int view4 = 2131362577;
}
