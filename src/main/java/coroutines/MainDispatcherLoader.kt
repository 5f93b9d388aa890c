/*
 * Builds the main-thread dispatcher from an async Handler on the main looper. createHandler
 * chooses between the API 28 factory, a hidden constructor and a plain Handler.
 */
package coroutines

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

/**
 * Null when building the handler or the dispatcher throws, since runCatching catches the failure.
 */
val main: MainDispatcherBase? = runCatching {
    HandlerDispatcher(createHandler(Looper.getMainLooper(), async = true))
}.getOrNull()

@Suppress("DEPRECATION", "UNCHECKED_CAST")
// Suppress warning for async Handler constructor invocation
fun createHandler(looper: Looper, async: Boolean): Handler {
    if (!async) return Handler(looper)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // Async handler initialisation
        val method = Handler::class.java.getDeclaredMethod(
            "createAsync",
            Looper::class.java
        )
        // Invoked with a null receiver because createAsync is static; any reflection error here
        // reaches the caller.
        return method(null, looper) as Handler
    }
    // Initialise Handler
    return try {
        // Below API 28, the (Looper, Callback, boolean) constructor is reached through reflection
        // with async set to true. Only NoSuchMethodException falls back to a plain Handler; other
        // reflection errors reach the caller.
        Handler::class.java.getDeclaredConstructor(
            Looper::class.java, Handler.Callback::class.java,
            Boolean::class.javaPrimitiveType
        ).newInstance(looper, null, true)
    } catch (e: NoSuchMethodException) {
        // Constructor absent. Fall back to non-async constructor
        Handler(looper)
    }
}

@Volatile
private var choreographer: Choreographer? = null
