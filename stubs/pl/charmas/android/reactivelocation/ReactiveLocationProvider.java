// Replacement for Android-ReactiveLocation's ReactiveLocationProvider (not served): location as rx
// Observables, handed on to Android's own services instead of Google Play services.
// - getLastKnownLocation: the newest last known fix of the LocationManager's enabled providers;
//   emits nothing when there is none.
// - getUpdatedLocation: fixes from the LocationManager (GPS for high accuracy, else the network
//   provider) until the request's number of updates is reached or the subscriber unsubscribes.
// - getReverseGeocodeObservable: the addresses of a place from the phone's Geocoder, one instance
//   per process (sharedGeocoder), so the phone's geocoder can be told what to answer.
package pl.charmas.android.reactivelocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.subscriptions.Subscriptions;

public class ReactiveLocationProvider {

    private static Geocoder geocoder;

    private final Context context;

    public ReactiveLocationProvider(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized Geocoder sharedGeocoder(Context context) {
        if (geocoder == null) geocoder = new Geocoder(context.getApplicationContext() != null ? context.getApplicationContext() : context, Locale.getDefault());
        return geocoder;
    }

    public Observable<Location> getLastKnownLocation() {
        return Observable.create(subscriber -> {
            try {
                LocationManager manager = locationManager();
                Location best = null;
                for (String provider : manager.getProviders(true)) {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
                }
                if (subscriber.isUnsubscribed()) return;
                if (best != null) subscriber.onNext(best);
                subscriber.onCompleted();
            } catch (SecurityException e) {
                if (!subscriber.isUnsubscribed()) subscriber.onError(e);
            }
        });
    }

    public Observable<Location> getUpdatedLocation(LocationRequest request) {
        return Observable.create(subscriber -> {
            LocationManager manager = locationManager();
            String provider = provider(manager, request.getPriority());
            final int wanted = request.getNumUpdates();
            LocationListener listener = new LocationListener() {
                private int received;

                @Override
                public void onLocationChanged(Location location) {
                    if (subscriber.isUnsubscribed()) return;
                    subscriber.onNext(location);
                    if (++received >= wanted) {
                        manager.removeUpdates(this);
                        subscriber.onCompleted();
                    }
                }

                @Override
                public void onStatusChanged(String p, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String p) {
                }

                @Override
                public void onProviderDisabled(String p) {
                }
            };
            try {
                // Only the request's priority, interval and number of updates are used here. The
                // minimum distance is passed as 0, and the request's fastest interval and smallest
                // displacement are dropped, whereas the library hands the whole request to the
                // Google Play services fused location provider.
                manager.requestLocationUpdates(provider, request.getInterval(), 0f, listener, Looper.getMainLooper());
            } catch (SecurityException | IllegalArgumentException e) {
                subscriber.onError(e);
                return;
            }
            subscriber.add(Subscriptions.create(() -> manager.removeUpdates(listener)));
        });
    }

    public Observable<List<Address>> getReverseGeocodeObservable(double latitude, double longitude, int maxResults) {
        return Observable.create(subscriber -> {
            try {
                List<Address> addresses = sharedGeocoder(context).getFromLocation(latitude, longitude, maxResults);
                if (addresses == null) addresses = new ArrayList<>();
                if (subscriber.isUnsubscribed()) return;
                subscriber.onNext(addresses);
                subscriber.onCompleted();
            } catch (IOException | IllegalArgumentException e) {
                if (!subscriber.isUnsubscribed()) subscriber.onError(e);
            }
        });
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private static String provider(LocationManager manager, int priority) {
        List<String> all = manager.getAllProviders();
        if (priority == LocationRequest.PRIORITY_HIGH_ACCURACY && all.contains(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        if (all.contains(LocationManager.NETWORK_PROVIDER)) return LocationManager.NETWORK_PROVIDER;
        return LocationManager.PASSIVE_PROVIDER;
    }
}
