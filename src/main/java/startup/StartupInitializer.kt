package startup

import android.app.Application
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.startup.AppInitializer

/** Starts the components the app needs before its first activity. */
object StartupInitializer {
    /**
     * ProcessLifecycleOwner must be following the activities before the app observes it, or the
     * foreground event that shows the app-open ad never comes. A second call changes nothing.
     */
    fun initialize(application: Application) {
        AppInitializer.getInstance(application)
            .initializeComponent(ProcessLifecycleInitializer::class.java)
    }
}
