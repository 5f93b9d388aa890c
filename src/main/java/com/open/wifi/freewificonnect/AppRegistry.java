/*
 * Declares a final class with no members that nothing can extend.
 */
package com.open.wifi.freewificonnect;

public final class AppRegistry {
}
