package com.evdeto.volo.start;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The phone's geocoder for every Geocoder the app makes (Robolectric's own keeps its answer per
 * instance, so a step could not reach the app's): a reverse lookup answers the address the start
 * set with `location <lat> <lng> [address]`, a name lookup the same address when its text holds
 * the name. Registered in robolectric.properties.
 */
@Implements(Geocoder.class)
public class PlayerGeocoder {

    private static final List<Address> addresses = new ArrayList<>();

    /** The addresses lookups answer from now on (none: no address for the place). */
    public static synchronized void setAddresses(List<Address> list) {
        addresses.clear();
        addresses.addAll(list);
    }

    private static synchronized List<Address> first(int max) {
        return new ArrayList<>(addresses.subList(0, Math.min(Math.max(max, 0), addresses.size())));
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return first(maxResults);
    }

    @Implementation(minSdk = 33)
    protected void getFromLocation(double latitude, double longitude, int maxResults,
                                   Geocoder.GeocodeListener listener) {
        listener.onGeocode(first(maxResults));
    }

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        List<Address> found = new ArrayList<>();
        String wanted = locationName == null ? "" : locationName.toLowerCase(Locale.ROOT);
        for (Address address : first(Integer.MAX_VALUE)) {
            String line = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : "";
            if (line != null && line.toLowerCase(Locale.ROOT).contains(wanted) && found.size() < maxResults) {
                found.add(address);
            }
        }
        return found;
    }

    @Resetter
    public static synchronized void reset() {
        addresses.clear();
    }
}
