/*
 * Runs one step of a travel timeline sync against the server, chosen by the SYNC_TYPE given at
 * construction. A TRAVEL request refreshes the travel record alone. The other types form a chain:
 * PUSH fetches the travel, and it and each step from GET through PHOTOS post, on success, a
 * SyncTimelineEvent whose type names the next step, while LIKE ends the chain. The static
 * isSyncing and isHasReqSyncPush flags, shared by all instances under SYNC_LOCK, mark that a chain
 * is running and that a PUSH arrived meanwhile; the LIKE step clears them and reposts the waiting
 * push.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.proc;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelinePresentationModel;
import com.evdeto.volo.app.scene.common.timeline.timeline.event.SyncTimelineEvent;
import com.evdeto.volo.app.scene.common.timeline.timeline.event.SyncTravelUpdatedEvent;
import com.evdeto.volo.app.scene.common.timeline.timeline.event.UpdateSyncedTimelineUiEvent;
import com.evdeto.volo.exception.ErrorObservableFactory;
import com.evdeto.volo.repository.data.extra.VLOLogger;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.helper.sync.timeline.VLOSyncManager;
import com.evdeto.volo.repository.local.VLOLocalStorage;
import com.evdeto.volo.repository.remote.VLONetwork;
import com.evdeto.volo.repository.remote.entity.TravelEntity;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import retrofit2.Response;

import rx.Observable;

public class ReqSyncTimelineUseCase extends UseCase {

    /**
     * Each value selects one step method in buildUseCaseObservable; only TRAVEL skips the
     * checkStartSync gate.
     */
    public enum SYNC_TYPE {
        TRAVEL, PUSH, GET, POST, ADD_PHOTO, PHOTOS, LIKE
    }

    private final VLOTimelinePresentationModel model;
    private final SYNC_TYPE type;

    /**
     * These three are taken from the application-wide instances when the use case is built.
     */
    private final VLOSyncManager vloSyncManager = VoloApplication.getVloSyncManager();
    private final VLONetwork vloNetwork = VoloApplication.getVloNetwork();
    private final VLOLocalStorage vloLocalStorage = VoloApplication.getVloLocalStorage();

    /**
     * Static, so one flag is shared by every instance; checkStartSync sets it when a chain begins,
     * and only checkEndSync or resetSyncState clear it.
     */
    public static Boolean isSyncing = false;
    /**
     * Records that a PUSH arrived while isSyncing was true, so that checkEndSync can post
     * SYNC_PUSH once the running chain ends.
     */
    public static Boolean isHasReqSyncPush = false;
    /**
     * Every read and write of the two flags in this class happens inside a block on this lock.
     */
    private static final Object SYNC_LOCK = new Object();

    public ReqSyncTimelineUseCase(Context context, VLOTimelinePresentationModel model, SYNC_TYPE type) {
        super(context);
        this.model = model;
        this.type = type;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        VLOLogger.d("hatti.sync.addtravel", getClass().getSimpleName() + ".buildUseCaseObservable");
        // checkStartSync runs here, when the observable is built rather than when it is
        // subscribed, so the flags change even if the result is never subscribed. TRAVEL is tested
        // before the gate and never touches the flags, and a false gate gives an empty observable.
        // Each step is deferred, so it reads the model and starts its request only on
        // subscription.
        return ( type == SYNC_TYPE.TRAVEL ? Observable.defer(() -> syncTravel())
                : !checkStartSync() ? Observable.empty()
                : type == SYNC_TYPE.PUSH ? Observable.defer(() -> syncPush())
                : type == SYNC_TYPE.GET ? Observable.defer(() -> syncGetTimelineIn())
                : type == SYNC_TYPE.POST ? Observable.defer(() -> syncPostTimelineIn())
                : type == SYNC_TYPE.ADD_PHOTO ? Observable.defer(() -> syncAddedPhotoInTimeline())
                : type == SYNC_TYPE.PHOTOS ? Observable.defer(() -> syncPhotosInTimeline())
                : type == SYNC_TYPE.LIKE ? Observable.defer(() -> syncLikeInfoTimeline())
                : Observable.empty() );
    }

    //check server travel info
    private Observable<Void> syncTravel() {
        Logger.i("[Sync Flow] ************************* syncTravel *************************");
        // Without a travel or a server id there is nothing to ask for, so this completes empty and
        // posts no event.
        if (model.getTravel() != null && model.getTravel().serverId != null) {
            return vloNetwork
                    .getTravelWithId(vloLocalStorage.getAuthToken().accessToken, model.getTravel().serverId)
                    .flatMap(response -> {
                        Observable n;
                        Logger.i("[Sync Flow] getTravelWithId : " + response.code() + ", " + (response.body() != null ? response.body().id : null));
                        // Only a 200 body is read; 403 is taken as an expired access token; any
                        // other code becomes an error observable from ErrorObservableFactory.
                        switch (response.code()) {
                            case 200: // success
                                VLOTravel travel = new VLOTravel(response.body());
                                // Local storage and the model both take the server copy before the
                                // events go out, so listeners reading either see the new travel.
                                vloLocalStorage.updateTravel(travel, false);
                                model.setTravel(travel);

                                VoloApplication.getEventBus().post(new UpdateSyncedTimelineUiEvent(UpdateSyncedTimelineUiEvent.Type.UPDATE_SYNCED_TIMELINE_UI));
                                VoloApplication.getEventBus().post(new SyncTravelUpdatedEvent(SyncTravelUpdatedEvent.Type.UPDATED, travel));
                                n = Observable.empty();
                                break;
                            case 403: // reproc
                                // The refresh token and this use case's retry use case go to
                                // refreshTokenWithOperation, whose observable takes the place of
                                // the result.
                                n = VLONetwork.refreshTokenWithOperation(getContext(), vloLocalStorage.getAuthToken().refreshToken,
                                        vloNetwork, vloLocalStorage, getRetryUseCase());
                                break;
                            default:
                                n = ErrorObservableFactory.create(getContext(), response);
                                break;
                        }
                        return n;
                    });
        } else {
            return Observable.empty();
        }
    }

    /**
     * Same fetch and response handling as syncTravel, but on success it posts SYNC_GET to begin
     * the chain instead of the travel update events.
     */
    private Observable<Void> syncPush() {
        Logger.i("[Sync Flow] ************************* syncGcmPush *************************");
        if (model.getTravel() != null && model.getTravel().serverId != null) {
            return vloNetwork
                    .getTravelWithId(vloLocalStorage.getAuthToken().accessToken, model.getTravel().serverId)
                    .flatMap(response -> {
                        Observable n;
                        Logger.i("[Sync Flow] getTravelWithId : " + response.code() + ", " + (response.body() != null ? response.body().id : null));
                        switch (response.code()) {
                            case 200: // success
                                VLOTravel travel = new VLOTravel(response.body());
                                vloLocalStorage.updateTravel(travel, false);
                                model.setTravel(travel);
                                VoloApplication.getEventBus().post(new SyncTimelineEvent(SyncTimelineEvent.Type.SYNC_GET));
                                n = Observable.empty();
                                break;
                            case 403: // reproc
                                n = VLONetwork.refreshTokenWithOperation(getContext(), vloLocalStorage.getAuthToken().refreshToken,
                                        vloNetwork, vloLocalStorage, getRetryUseCase());
                                break;
                            default:
                                n = ErrorObservableFactory.create(getContext(), response);
                                break;
                        }
                        return n;
                    });
        } else {
            return Observable.empty();
        }
    }

    private Observable<Void> syncGetTimelineIn() {
        Logger.i("[Sync Flow] ************************* syncGetTimelineIn *************************");
        // The posting in flatMap runs once per item the sync manager emits; if its observable
        // completes with no item, no next step is posted.
        return vloSyncManager
                .syncGetTimelineIn(model.getTravel(), getRetryUseCase())
                .flatMap(result -> {
                    VoloApplication.getEventBus().post(new UpdateSyncedTimelineUiEvent(UpdateSyncedTimelineUiEvent.Type.UPDATE_SYNCED_TIMELINE_UI));
                    // The UI refresh is posted first, then SYNC_POST names the next step.
                    VoloApplication.getEventBus().post(new SyncTimelineEvent(SyncTimelineEvent.Type.SYNC_POST));
                    return Observable.empty();
                });
    }

    private Observable<Void> syncPostTimelineIn() {
        Logger.i("[Sync Flow] ************************* syncPostTimelineIn *************************");
        return vloSyncManager
                .syncPostTimelineIn(model.getTravel(), getRetryUseCase())
                .flatMap(result -> {
                    VoloApplication.getEventBus().post(new SyncTimelineEvent(SyncTimelineEvent.Type.SYNC_ADD_PHOTO));
                    return Observable.empty();
                });
    }

    private Observable<Void> syncAddedPhotoInTimeline() {
        Logger.i("[Sync Flow] ************************* syncAddedPhotoInTimeline *************************");
        return vloSyncManager
                .syncAddedPhotoInTimeline(model.getTravel(), model.getLogList())
                .flatMap(result -> {
                    VoloApplication.getEventBus().post(new SyncTimelineEvent(SyncTimelineEvent.Type.SYNC_PHOTOS));
                    return Observable.empty();
                });
    }

    private Observable<Void> syncPhotosInTimeline() {
        Logger.i("[Sync Flow] ************************* syncPhotosInTimeline *************************");
        return vloSyncManager
                .syncPhotosInTimeline(model.getTravel(), model.getLogList())
                .flatMap(result -> {
                    VoloApplication.getEventBus().post(new SyncTimelineEvent(SyncTimelineEvent.Type.SYNC_LIKE));
                    return Observable.empty();
                });
    }

    private Observable<Void> syncLikeInfoTimeline() {
        Logger.i("[Sync Flow] ************************* syncLikeInfoTimeline *************************");
        return vloSyncManager
                .syncLikeInfoTimeline(model.getTravel(), model.getLogList())
                .flatMap(result -> {
                    Logger.i("[Sync Flow] <<UPDATE>> : UpdateSyncedTimelineUiEvent.Type.UPDATE_SYNCED_TIMELINE_UI");
                    VoloApplication.getEventBus().post(new UpdateSyncedTimelineUiEvent(UpdateSyncedTimelineUiEvent.Type.UPDATE_SYNCED_TIMELINE_UI));
                    // This is the only call to checkEndSync, so isSyncing is cleared only when
                    // this step emits, or by resetSyncState.
                    ReqSyncTimelineUseCase.this.checkEndSync();
                    return Observable.empty();
                });
    }

    /**
     * With isSyncing false, any type starts a chain and returns true. With it true, a PUSH sets
     * isHasReqSyncPush and returns false, while GET, POST and the later steps return true and go
     * on with the running chain.
     */
    private boolean checkStartSync() {
        boolean startSync = true;

        // The test and the set happen under one lock so that two threads can't both see isSyncing
        // false and both start a chain.
        synchronized (SYNC_LOCK) {
            if (!isSyncing) {
                Logger.i("[Sync Flow] ************************* [START] *************************");
                isSyncing = true;
            } else {
                // only a push request is deferred while a sync runs; the chained steps go on
                if (type == SYNC_TYPE.PUSH) {
                    Logger.i("[Sync Flow] ************************* [WAIT] *************************");
                    isHasReqSyncPush = true;
                    startSync = false;
                }
            }
        }

        return startSync;
    }

    /**
     * If isSyncing is already false nothing happens, so a second call posts no second push.
     */
    private void checkEndSync() {
        synchronized (SYNC_LOCK) {
            if (isSyncing) {
                isSyncing = false;
                Logger.i("[Sync Flow] ************************* [END] *************************");

                // check sync push request
                if (isHasReqSyncPush) {
                    isHasReqSyncPush = false;
                    Logger.i("[Sync Flow] ************************* [RESTART] *************************");
                    // A PUSH that hit WAIT during the chain is replayed here as one SYNC_PUSH
                    // event; several waiting pushes collapse into this one, since the flag is a
                    // boolean.
                    VoloApplication.getEventBus().post(new SyncTimelineEvent(SyncTimelineEvent.Type.SYNC_PUSH));
                }
            }
        }
    }

    /**
     * Clears both flags and drops any waiting push without posting it; being static, it can be
     * called without an instance.
     */
    public static void resetSyncState() {
        synchronized (SYNC_LOCK) {
            isSyncing = false;
            isHasReqSyncPush = false;
        }
    }

}
