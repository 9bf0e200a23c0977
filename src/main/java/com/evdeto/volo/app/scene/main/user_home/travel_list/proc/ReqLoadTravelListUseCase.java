/*
 * Builds the travel list screen's data on the model. It first fetches pending travel invitations
 * from the network, or in local-reload mode only rebuilds the list from the database. It then
 * shows the stored travels and asks the server for travel changes since the last saved sync time.
 * Every build orders the items the same way: the profile item first, then the invitation items,
 * then the travel items. After a successful diff it saves the new sync time, merges the updated
 * and deleted travels through the travel sync helper, rebuilds the item list in place and writes
 * the users seen in invitations and travels to local storage.
 */
package com.evdeto.volo.app.scene.main.user_home.travel_list.proc;

import android.content.Context;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.main.user_home.travel_list.VLOTravelListPresentationModel;
import com.evdeto.volo.app.scene.main.user_home.travel_list.item.TravelBaseItem;
import com.evdeto.volo.app.scene.main.user_home.travel_list.item.mapper.HeaderItemMapper;
import com.evdeto.volo.app.scene.main.user_home.travel_list.item.mapper.InvitationItemMapper;
import com.evdeto.volo.app.scene.main.user_home.travel_list.item.mapper.ProfileItemMapper;
import com.evdeto.volo.app.scene.main.user_home.travel_list.item.mapper.TravelItemMapper;
import com.evdeto.volo.exception.ErrorObservableFactory;
import com.evdeto.volo.repository.data.VLOPreference;
import com.evdeto.volo.repository.data.extra.VLOLogger;
import com.evdeto.volo.repository.data.extra.VLOSortRule;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.data.model.VLOTravelInvitation;
import com.evdeto.volo.repository.data.model.VLOUser;
import com.evdeto.volo.repository.helper.sync.travel.VLOSyncTravel;
import com.evdeto.volo.repository.local.VLOLocalStorage;
import com.evdeto.volo.repository.remote.VLONetwork;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import rx.Observable;

public class ReqLoadTravelListUseCase extends UseCase {

    private final VLONetwork vloNetwork;
    private final VLOLocalStorage vloLocalStorage;
    private final VLOSyncTravel vloSyncTravel;

    private final VLOTravelListPresentationModel model;
    /**
     * When true, only the database is read and no network call is made; see buildUseCaseObservable
     * for how the chain stops.
     */
    private final boolean isReloadLocal;

    /**
     * One instance of each mapper is reused by every item-list build in this use case.
     */
    private final HeaderItemMapper headerItemMapper = new HeaderItemMapper();
    private final ProfileItemMapper profileItemMapper = new ProfileItemMapper();
    private final InvitationItemMapper invitationItemMapper = new InvitationItemMapper();
    private final TravelItemMapper travelItemMapper = new TravelItemMapper();

    public ReqLoadTravelListUseCase(Context context, VLOTravelListPresentationModel model, boolean isReloadLocal) {
        super(context);
        vloNetwork = VoloApplication.getVloNetwork();
        vloLocalStorage = VoloApplication.getVloLocalStorage();
        vloSyncTravel = VoloApplication.getVloSyncTravel();

        this.model = model;
        this.isReloadLocal = isReloadLocal;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        // Deferred so the storage reads and model writes happen at subscription time, and again on
        // each resubscription, rather than when the observable is built. loadTravelList runs once
        // for each item the invitation step emits. In local-reload mode that step emits nothing,
        // so the diff request is skipped entirely.
        return Observable.defer(() -> loadTravelInvitations().flatMap(result -> loadTravelList()));
    }

    private Observable<Boolean> loadTravelInvitations() {
        Observable<Boolean> result;

        // Set before either branch runs, so the model carries the mode in both cases.
        model.setReloadedLocal(isReloadLocal);

        if (isReloadLocal) {
            // loadTravelListFromDb completes without emitting, so this flatMap never calls its
            // function. It only changes the type to Observable<Boolean> and passes on the
            // completion or an error.
            result = loadTravelListFromDb().flatMap(v -> Observable.empty());
        } else {
            result = vloNetwork
                    .getTravelInvitations(vloLocalStorage.getAuthToken().accessToken)
                    .flatMap(r -> {
                        // Nothing downstream reads the emitted boolean; each branch emits false
                        // only so the chain goes on to loadTravelList. Any code other than 200 or
                        // 403 keeps the invitations already on the model and still proceeds.
                        switch (r.code()) {
                            case 200:
                                model.setTravelInvitationList(r.body());
                                return Observable.just(false);

                            case 403:
                                // On 403 the token is refreshed with the retry use case handed
                                // over. Each item the refresh emits becomes false, so
                                // loadTravelList runs once per such item.
                                return VLONetwork.refreshTokenWithOperation(getContext(),
                                        vloLocalStorage.getAuthToken().refreshToken,
                                        vloNetwork,
                                        vloLocalStorage,
                                        getRetryUseCase())
                                        .flatMap(v -> Observable.just(false));

                            default:
                                return Observable.just(false);
                        }
                    });

        }

        return result;
    }

    private Observable<Boolean> loadTravelListFromDb() {
        // The stored travels are sorted by the creation-time rule before they become the model's
        // travel list.
        ArrayList<VLOTravel> listDb = (ArrayList) vloLocalStorage.loadTravels();

        model.setUser(vloLocalStorage.getCurrentUser());
        Collections.sort(listDb, new VLOSortRule.CreateTime());
        model.setTravelList(listDb);

        List<TravelBaseItem> travelBaseItemList = new ArrayList<>();

        // Order is fixed: the profile item first, then the invitation items from whatever
        // invitations the model already holds, then the travel items.
        travelBaseItemList.add(profileItemMapper.transform(model.getUser(), model.getProfileItem()));
        travelBaseItemList.addAll(invitationItemMapper.transform(model.getTravelInvitationList()));
        travelBaseItemList.addAll(travelItemMapper.transform(model.getTravelList()));

        model.setTravelBaseItemList((ArrayList) travelBaseItemList);

        // Completes without emitting; the caller relies on this to stop the chain before
        // loadTravelList.
        return Observable.empty();
    }

    private Observable<Void> loadTravelList() {
        VLOLogger.d("dev.sync.addtravel", getClass().getSimpleName() + " buildUseCaseObservable");

        // Same local build as loadTravelListFromDb, so the model already holds a usable list
        // before the diff arrives or if the diff fails.
        ArrayList<VLOTravel> listDb = (ArrayList) vloLocalStorage.loadTravels();
        model.setUser(vloLocalStorage.getCurrentUser());
        Collections.sort(listDb, new VLOSortRule.CreateTime());
        model.setTravelList(listDb);

        List<TravelBaseItem> travelBaseItemList = new ArrayList<>();

        travelBaseItemList.add(profileItemMapper.transform(model.getUser(), model.getProfileItem()));
        travelBaseItemList.addAll(invitationItemMapper.transform(model.getTravelInvitationList()));
        travelBaseItemList.addAll(travelItemMapper.transform(model.getTravelList()));

        model.setTravelBaseItemList((ArrayList) travelBaseItemList);

        // The last saved sync time is sent as the lower bound of the diff request.
        long since = VLOPreference.getInstance().getLong("p.travel.sync.since");

        return vloNetwork
                .loadTravelListDiff(vloLocalStorage.getAuthToken().accessToken, since)
                .flatMap(travelEntityResponse -> {
                    VLOLogger.d("dev.sync.addtravel", getClass().getSimpleName() + " loadTravelList");

                    Observable result;

                    switch (travelEntityResponse.code()) {
                        case 200:
                            if (travelEntityResponse.body() != null) {
                                VLOLogger.d("dev.api", "@resp " + travelEntityResponse.body().toString());
                            } else {
                                // No diff in the body: the list built from local data above stays on the model.
                                result = Observable.empty();
                                break;
                            }

                            // Store last sync time of travels
                            VLOPreference.getInstance().putLong("p.travel.sync.since", travelEntityResponse.body().getSince());

                            // The header item is set only after a successful diff; the local build
                            // above never touches it.
                            model.setHeaderItem(headerItemMapper.transform(model.getUser()));
                            // The sync helper gets the model plus the updated and deleted travels,
                            // and its return value replaces the travel list that the travel items
                            // below are mapped from.
                            model.setTravelList(vloSyncTravel.syncDiff(
                                getContext(),
                                model,
                                travelEntityResponse.body().getUpdated(),
                                travelEntityResponse.body().getDeleted())
                            );

                            vloLocalStorage.setUser(model.getUser());

                            // Rebuilt in place: clearing first drops the rows from the local
                            // build, then the profile, invitation and travel rows are added back
                            // in the same order as there.
                            model.getTravelBaseItemList().clear();
                            model.getTravelBaseItemList().add(0, profileItemMapper.transform(model.getUser(), model.getProfileItem()));
                            model.getTravelBaseItemList().addAll(invitationItemMapper.transform(model.getTravelInvitationList()));

                            // Each invitor, and each member of every synced travel, is saved as a
                            // user in local storage.
                            for (VLOTravelInvitation travelInvitation : model.getTravelInvitationList()) {
                                vloLocalStorage.setUser(travelInvitation.invitor);
                            }

                            model.getTravelBaseItemList().addAll(travelItemMapper.transform(model.getTravelList()));

                            for (VLOTravel travel : model.getTravelList()) {
                                for (VLOUser user : travel.users) {
                                    vloLocalStorage.setUser(user);
                                }
                            }

                            result = Observable.empty();
                            break;

                        default:
                            // Any other status, including 403 (which this request does not
                            // refresh), becomes an error observable built from the response.
                            result = ErrorObservableFactory.create(getContext(), travelEntityResponse);
                            break;
                    }

                    return result;
                });
    }
}
