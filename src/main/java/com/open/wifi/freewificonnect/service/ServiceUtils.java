package com.open.wifi.freewificonnect.service;

/**
 * Holds no members; final, so it cannot be subclassed.
 */
public final class ServiceUtils {
}
