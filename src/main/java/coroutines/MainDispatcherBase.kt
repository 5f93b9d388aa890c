/*
 * Sealed base for main-thread dispatchers that also implement Delay.
 */
package coroutines

import kotlinx.coroutines.Delay
import kotlinx.coroutines.MainCoroutineDispatcher

sealed class MainDispatcherBase : MainCoroutineDispatcher(), Delay
