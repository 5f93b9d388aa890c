/*
 * Extends Robolectric's runner with one step per test: AndroidKeyStoreStandIn.install runs before
 * the usual setup.
 */
package com.open.wifi.freewificonnect;

import java.lang.reflect.Method;

import hoststandin.AndroidKeyStoreStandIn;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

/** Robolectric with the host's AndroidKeyStore stand-in installed before the app starts. */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        // install comes before super.beforeTest, which sets up the application, so code that opens
        // the key store at startup finds it in place.
        AndroidKeyStoreStandIn.install();
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
