/*
 * Declares one remote lookup of places near a point, given both as a location string and a LatLng.
 */
package com.evdeto.volo.repository.remote;

import com.google.android.gms.maps.model.LatLng;
import com.evdeto.volo.repository.remote.entity.location_places.LocationPlacesEntity;

import retrofit2.Response;

import rx.Observable;

public interface VLONetworkMap {

    Observable<Response<LocationPlacesEntity>> getNearbyPlaces(String location, LatLng latlng, String r, Integer s);
}
