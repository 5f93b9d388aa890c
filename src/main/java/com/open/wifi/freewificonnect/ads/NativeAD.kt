package com.open.wifi.freewificonnect.ads

/** The native ad formats a slot can hold. */
enum class NativeAD {
    NativeFull
}
