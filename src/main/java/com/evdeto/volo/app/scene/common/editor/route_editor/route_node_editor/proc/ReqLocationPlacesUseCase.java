/*
 * Fetches places near a coordinate and returns them as map location items. The constructor fixes
 * the query (coordinate, place name, radius), and buildUseCaseObservable, supplied to the UseCase
 * base, sends it with the stored access token. It then turns the HTTP response into the parsed
 * body, a token refresh that reruns this use case, or an error observable. A successful entity's
 * results go through MapLocationItemMapper.
 */
package com.evdeto.volo.app.scene.common.editor.route_editor.route_node_editor.proc;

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
    private LatLng coordinate;
    private String placeName;
    private int radius;

    /**
     * Both collaborators are taken from the application's static accessors when the use case is
     * constructed, not when the request runs.
     */
    private final VLONetwork vloNetwork = VoloApplication.getVloNetwork();
    private final VLOLocalStorage vloLocalStorage = VoloApplication.getVloLocalStorage();
    private final MapLocationItemMapper mapLocationItemMapper = new MapLocationItemMapper();

    public ReqLocationPlacesUseCase(Context context, LatLng coordinate, String placeName, int radius) {
        super(context);

        // Reading latitude and longitude here means a null coordinate fails in the constructor
        // with a NullPointerException rather than later during the request.
        this.coordinate = new LatLng(coordinate.latitude, coordinate.longitude);
        this.placeName = placeName;
        this.radius = radius;
    }

    @Override
    protected Observable<List<MapLocationItem>> buildUseCaseObservable() {
        // The access token is read from local storage when the observable is built, not when the
        // use case is constructed.
        return vloNetwork.getNearbyPlaces(vloLocalStorage.getAuthToken().accessToken, coordinate, placeName, radius)
                .flatMap((Response<LocationPlacesEntity> response) -> {
                    Observable<LocationPlacesEntity> obs;
                    switch (response.code()) {
                        case 200:
                            obs = Observable.just(response.body());
                            break;
                        case 403:
                            // Access token rejected: refresh it and retry this use case
                            obs = VLONetwork.refreshTokenWithOperation(getContext(), vloLocalStorage.getAuthToken().refreshToken, vloNetwork, vloLocalStorage, getRetryUseCase());
                            break;
                        // Any status other than 200 or 403, for example 500, becomes an error
                        // observable built from the response, so the mapping step below is never
                        // reached for it.
                        default:
                            obs = ErrorObservableFactory.create(getContext(), response);
                    }

                    return obs;
                })
                .map(locationPlacesEntity -> mapLocationItemMapper.transform(locationPlacesEntity.getResults()));
    }
}
