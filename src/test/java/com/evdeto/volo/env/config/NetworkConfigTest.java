/*
 * Checks the configured base URL: NetworkConfig.URL_LIVE must equal the volo.api.url system
 * property, and a sign check sent through the app's network client must answer 200.
 */
package com.evdeto.volo.env.config;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.start.JobTest;

import org.junit.Test;

import retrofit2.Response;

import static org.junit.Assert.assertEquals;

/** The base-URL setting: the app's requests go to the server that volo.api.url names. */
public class NetworkConfigTest extends JobTest {

    @Test
    public void appRequestsReachTheServerTheSettingNames() {
        assertEquals(System.getProperty("volo.api.url"), NetworkConfig.URL_LIVE);
        String name = unique("setting");
        // toBlocking().single() waits for the one response.
        Response<Void> first = VoloApplication.getVloNetwork().signCheck(name, name + "@example.com", "secret123").toBlocking().single();
        assertEquals(200, first.code());
    }
}
