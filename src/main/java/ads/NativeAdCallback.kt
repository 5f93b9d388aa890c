package ads

/** What became of a native ad slot. */
interface NativeAdCallback {
    fun onNativeShown()
    fun onNativeHidden()
    fun onNativeFailed()
}
