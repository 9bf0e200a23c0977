// Stand-in for Google Maps' Marker: one marker kept by the placeholder map (GoogleMap).
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng position;
    private final BitmapDescriptor icon;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        this.position = options.position;
        this.icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    @Override
    public String toString() {
        return "Marker{" + position + (infoWindowShown ? ", info window shown" : "") + "}";
    }
}
