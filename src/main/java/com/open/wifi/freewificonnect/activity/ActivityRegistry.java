/*
 * Declares a final class in the activity package with no members.
 */
package com.open.wifi.freewificonnect.activity;

public final class ActivityRegistry {
}
