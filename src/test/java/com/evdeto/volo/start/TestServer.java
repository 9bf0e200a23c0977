package com.evdeto.volo.start;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import stubserver.StubServer;

/**
 * Starts the test JVM's replacement server before the first test (surefire's listener), outside
 * Robolectric's sandbox, and names it to the app through the start's settings (volo.api.url,
 * volo.image.url), which the app reads once when it first loads NetworkConfig; the phone's HTTP
 * proxy is the server too, as the start sets it.
 */
public class TestServer extends RunListener {

    @Override
    public void testRunStarted(Description description) throws Exception {
        if (System.getProperty("volo.api.url") != null) return;
        StubServer server = StubServer.start(0);
        System.setProperty("volo.api.url", server.getBaseUrl());
        System.setProperty("volo.image.url", server.getImageOrigin());
        // outside hosts the app fetches from (the Facebook picture) go through the server, as in start.sh
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }
}
