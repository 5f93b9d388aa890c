package setup

import android.content.Context
import config.AppWifiState

/** Sets up the ad layer when the app starts. */
object AppSetup {
    /**
     * Records the ad placement that every load and show must match. A build that is not a release
     * uses the test ad units.
     */
    fun initialize(context: Context, placement: Int, isRelease: Boolean) {
        AppWifiState.placement = placement
        AppWifiState.setTestMode(!isRelease)
    }
}
