package ads

/**
 * Receives interstitial outcomes: result codes 1 to 3, or a failed show.
 */
interface InterstitialCallback {
    fun onAdResult(result: Int)
    fun onAdFailed()
}
