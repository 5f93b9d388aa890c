package ads

/**
 * Holds a shared log tag and a settable, nullable config.AppWifiState reference.
 */
object ConfigHolder {
    val tag = ConfigHolder::class.java.simpleName
    var sharedConfig: config.AppWifiState? = null
}
