/*
 * Builds the location stream for the map editor from two sources: the stored last known location
 * and live location updates, both from the application's VLOLocation.
 */
package com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.proc;

import android.content.Context;
import android.location.Location;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.repository.helper.VLOLocation;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import rx.Observable;

public class ReqLastKnownLocationUseCase extends UseCase {

    private final VLOLocation vloLocation;

    public ReqLastKnownLocationUseCase(Context context) {
        super(context);

        vloLocation = VoloApplication.getVloLocation();
    }

    @Override
    protected Observable<Location> buildUseCaseObservable() {
        // Deferring delays both calls to VLOLocation until subscription, so each subscriber gets
        // fresh source observables.
        return Observable.defer(() -> {
            Observable<Location> lastKnownLocationObservable = vloLocation.getLastKnownLocation();
            Observable<Location> locationUpdatesObservable = vloLocation.getLocationUpdates();

            // Merge passes each value on as it arrives, so whichever source emits first reaches
            // the subscriber first.
            return Observable.merge(lastKnownLocationObservable, locationUpdatesObservable);
        });
    }

}
