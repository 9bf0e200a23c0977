/*
 * Wraps one ReactiveLocationProvider built from the given Context and exposes the device location
 * and reverse geocoding as RxJava Observables. Only getReverseGeocode sets schedulers; the other
 * two return the provider's Observables unchanged.
 */
package com.evdeto.volo.repository.helper;

import android.content.Context;
import android.location.Address;
import android.location.Location;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VLOLocation {
    private final ReactiveLocationProvider locationProvider;

    public VLOLocation(Context context) {
        locationProvider = new ReactiveLocationProvider(context);
    }

    public Observable<Location> getLastKnownLocation() {
        return locationProvider.getLastKnownLocation();
    }

    public Observable<Location> getLocationUpdates() {
        // Asks for high-accuracy fixes every 100 milliseconds and ends the request after 5
        // updates, giving a short burst rather than continuous tracking.
        LocationRequest locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setNumUpdates(5)
                .setInterval(100);

        return locationProvider.getUpdatedLocation(locationRequest);
    }

    /**
     * Passing Integer.MAX_VALUE as the maximum number of addresses sets no limit here. The lookup
     * runs on the io scheduler and results arrive on the Android main thread, with
     * onBackpressureBuffer queuing emissions if the subscriber is slower.
     */
    public Observable<List<Address>> getReverseGeocode(LatLng latLng) {
        return locationProvider.getReverseGeocodeObservable(
                latLng.latitude,
                latLng.longitude, Integer.MAX_VALUE)
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
