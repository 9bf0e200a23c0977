/*
 * Produces device locations by merging the cached last-known location with live location updates,
 * in the order the two sources emit.
 */
package com.evdeto.volo.app.scene.common.editor.route_editor.route_node_editor.proc;

import android.content.Context;
import android.location.Location;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.repository.helper.VLOLocation;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import rx.Observable;
import rx.functions.Func0;

public class ReqLastKnownLocationUseCase extends UseCase {

    private final VLOLocation vloLocation = VoloApplication.getVloLocation();

    public ReqLastKnownLocationUseCase(Context context) {
        super(context);
    }

    @Override
    protected Observable<Location> buildUseCaseObservable() {
        // defer builds both source observables at subscription time instead of when the use case
        // is constructed.
        return Observable.defer(new Func0<Observable<Location>>() {
            @Override
            public Observable<Location> call() {
                Observable<Location> lastKnownLoactionObservable = vloLocation.getLastKnownLocation();
                Observable<Location> locationUpdatesObservable = vloLocation.getLocationUpdates();
                return Observable.merge(lastKnownLoactionObservable, locationUpdatesObservable);
            }
        });
    }
}
