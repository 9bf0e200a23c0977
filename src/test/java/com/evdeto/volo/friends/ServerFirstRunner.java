package com.evdeto.volo.friends;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * Robolectric's runner, with the JVM's replacement server started and named (volo.api.url,
 * volo.image.url) before the first application is made: the app reads the API base URL once, when
 * NetworkConfig loads during Application.onCreate, which runs before JobTest's static block when a
 * JobTest is the first test of the JVM. JobTest then finds the properties set and starts no other.
 */
public class ServerFirstRunner extends RobolectricTestRunner {

    static {
        synchronized (System.class) {
            if (System.getProperty("volo.api.url") == null) {
                try {
                    StubServer server = StubServer.start(0);
                    System.setProperty("volo.api.url", server.getBaseUrl());
                    System.setProperty("volo.image.url", server.getImageOrigin());
                } catch (java.io.IOException e) {
                    throw new IllegalStateException("the replacement server did not start", e);
                }
            }
        }
    }

    public ServerFirstRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }
}
