// Stand-in for Google Maps' OnMapReadyCallback: receives the placeholder map object.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
