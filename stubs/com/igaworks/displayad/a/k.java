// Stand-in for an IGAWorks display-ad SDK internal (a.k), the banner spot store that
// displayad/a/{a,b}.java read: per spot id its type, cached campaign and ad networks. With no ad
// server here, spots get no networks and no campaign.
package com.igaworks.displayad.a;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

class k {

    private static final String OWN_NETWORK = "IGAW";

    private static k instance;

    private final Map<String, i> spots = new HashMap<>();

    static synchronized k a(Context context) {
        if (instance == null) instance = new k();
        return instance;
    }

    // The spot's entry, made empty on first use.
    synchronized i a(String spotId) {
        i spot = spots.get(spotId);
        if (spot == null) {
            spot = new i();
            spots.put(spotId, spot);
        }
        return spot;
    }

    // Records the spot's kind ("Banner").
    synchronized void a(String type, String spotId) {
        a(spotId).type = type;
    }

    // Stores a campaign answer for the spot.
    synchronized void e(String spotId, String campaign) {
        a(spotId).campaign = campaign;
    }

    // Whether the spot has ad networks to show.
    synchronized boolean b(String spotId) {
        return !a(spotId).networks.isEmpty();
    }

    // The spot's network at the index, or "" past the end.
    synchronized String a(String spotId, int index) {
        i spot = a(spotId);
        return index >= 0 && index < spot.networks.size() ? spot.networks.get(index) : "";
    }

    // Whether the network is the SDK's own rather than a mediated one.
    boolean b(String networkName, String spotId) {
        return OWN_NETWORK.equals(networkName);
    }

    // Whether a campaign is cached for the spot.
    synchronized boolean c(String spotId) {
        return a(spotId).campaign != null;
    }

    // Whether the spot of that kind can show the SDK's own banner without networks.
    synchronized boolean d(String spotId, String type) {
        i spot = a(spotId);
        return type.equals(spot.type) && spot.campaign != null;
    }
}
