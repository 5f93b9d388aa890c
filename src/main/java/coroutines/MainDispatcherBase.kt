package coroutines

import kotlinx.coroutines.h0_2
import kotlinx.coroutines.p1_2

/**
 * Sealed, so every subclass must live in this package and module.
 */
sealed class MainDispatcherBase : p1_2(), h0_2
