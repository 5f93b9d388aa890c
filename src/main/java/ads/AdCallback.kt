package ads

/** The end of an app-open ad: closed (or never shown), or failed to show. */
interface AdCallback {
    fun onAdClosed()
    fun onAdFailed()
}
