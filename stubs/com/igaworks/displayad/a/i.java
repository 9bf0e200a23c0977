// Stand-in for an IGAWorks display-ad SDK internal: one banner spot's entry in the spot store (k),
// as displayad/a/{a,b}.java use it: c/d take the first-request and request-done flags, i() the
// refresh delay in seconds, j() whether the banner is the SDK's own, g() the spot's ad networks.
package com.igaworks.displayad.a;

import java.util.ArrayList;
import java.util.List;

class i {

    final List<String> networks = new ArrayList<>();
    String type;
    String campaign;
    boolean firstRequest;
    boolean requestDone;
    int refreshDelaySeconds;
    boolean sdkBanner;

    void c(boolean firstRequest) {
        this.firstRequest = firstRequest;
    }

    void d(boolean requestDone) {
        this.requestDone = requestDone;
    }

    int i() {
        return refreshDelaySeconds;
    }

    boolean j() {
        return sdkBanner;
    }

    List<String> g() {
        return networks;
    }
}
