package ads

/**
 * The end of an interstitial load: onLoaded when an ad arrived or the wait is over, so a show may
 * follow; onFailed when no ad is coming, so the caller goes on without one.
 */
interface AdLoadCallback {
    fun onLoaded()
    fun onFailed()
}
