/*
 * Coroutine exception handler that, on API 26 and 27 only, passes the exception to the handler
 * returned by Thread's static getUncaughtExceptionPreHandler. That method is looked up once
 * through reflection and cached; on other API levels the handler does nothing.
 */
package coroutines

import android.os.Build
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class MainThreadExceptionHandler :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    /**
     * Holds this as a marker meaning "not looked up yet". After the first lookup it holds the
     * Method or null, so a failed lookup is never repeated.
     */
    @Volatile
    private var _preHandler: Any? = this
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Forward to the thread's pre-handler on API 26 and 27 only
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // Nothing is passed on when the method is missing, returns null, or returns something
            // that is not an UncaughtExceptionHandler.
            val handler = getPreHandler()?.invoke(null) as? Thread.UncaughtExceptionHandler
            handler?.uncaughtException(Thread.currentThread(), exception)
        }
    }

    fun getPreHandler(): Method? {
        val cached = _preHandler
        if (cached !== this) return cached as Method?
        var result: Method? = null
        try {
            val method = Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler")
            // Only a public static method is accepted, since it is later invoked with a null
            // receiver; any exception leaves result null.
            if (Modifier.isPublic(method.modifiers) && Modifier.isStatic(method.modifiers))
                result = method
        } catch (e: Throwable) {
        }

        _preHandler = result // do not repeat the search
        return result
    }
}
