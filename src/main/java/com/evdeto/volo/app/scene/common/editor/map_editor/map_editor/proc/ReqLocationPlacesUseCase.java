/*
 * Fetches places near a coordinate, filtered by name within a radius, and turns them into map list
 * items. The HTTP status picks the path. With 200 the response body passes through. With 403
 * control goes to VLONetwork.refreshTokenWithOperation with the stored refresh token and
 * getRetryUseCase(). Any other code becomes an error observable built from the response. The
 * resulting entity's results are then converted by MapLocationItemMapper.
 */
package com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.proc;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.item.MapLocationItem;
import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.item.mapper.MapLocationItemMapper;
import com.evdeto.volo.exception.ErrorObservableFactory;
import com.evdeto.volo.repository.local.VLOLocalStorage;
import com.evdeto.volo.repository.remote.VLONetwork;
import com.evdeto.volo.repository.remote.entity.location_places.LocationPlacesEntity;

import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import retrofit2.Response;

import rx.Observable;

public class ReqLocationPlacesUseCase extends UseCase {

    private final VLONetwork vloNetwork;
    private final VLOLocalStorage vloLocalStorage;
    private final MapLocationItemMapper mapLocationItemMapper;
    private LatLng coordinate;
    private String placeName;
    private int radius;

    public ReqLocationPlacesUseCase(Context context, LatLng latLng, String placeName, int radius) {
        super(context);

        vloNetwork = VoloApplication.getVloNetwork();
        vloLocalStorage = VoloApplication.getVloLocalStorage();
        mapLocationItemMapper = new MapLocationItemMapper();
        // The coordinate is stored as its own LatLng, built from the given latitude and longitude.
        coordinate = new LatLng(latLng.latitude, latLng.longitude);
        this.placeName = placeName;
        this.radius = radius;
    }

    @Override
    protected Observable<List<MapLocationItem>> buildUseCaseObservable() {
        // The access token is read when the observable is built, not when it is subscribed.
        return vloNetwork.getNearbyPlaces(vloLocalStorage.getAuthToken().accessToken, coordinate, placeName, radius)
                .flatMap(response -> {
                    // Every branch of the switch assigns this, so null is never returned.
                    Observable<LocationPlacesEntity> oResponse = null;

                    switch (response.code()) {
                        case 200:
                            oResponse = Observable.just(response.body());
                            break;
                        case 403:
                            // A 403 is handled as a token problem and routed through the refresh
                            // call. The stored refresh token and the retry use case from
                            // getRetryUseCase() are passed to it.
                            oResponse = VLONetwork.refreshTokenWithOperation(getContext(), vloLocalStorage.getAuthToken().refreshToken,
                                    vloNetwork, vloLocalStorage, getRetryUseCase());
                            break;
                        default:
                            // Any other status, such as 404 or 500, becomes an error signal and
                            // ends in the subscriber's onError.
                            oResponse = ErrorObservableFactory.create(getContext(), response);
                            break;
                    }
                    return oResponse;
                })
                .map(entity -> mapLocationItemMapper.transform(entity.getResults()));
    }
}
