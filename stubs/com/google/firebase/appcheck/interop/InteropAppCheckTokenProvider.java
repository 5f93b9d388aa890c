package com.google.firebase.appcheck.interop;

/** Stand-in, type only: firebase-appcheck-interop is not served by any registry here. */
public interface InteropAppCheckTokenProvider {
}
