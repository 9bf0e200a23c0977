/*
 * Requests one range of recommended travels, from..to within a section, and merges the result into
 * the discover model. A 403 refreshes the token and reruns through the retry use case, and any
 * other non-200 code becomes an error observable. The first successful response stores the
 * VLORecommendTravel and starts the item list with section-titled items. Later responses either
 * append or replace items depending on isSameTask. Items are plain when the section index matches
 * the stored one and section-titled when it differs. The stored travel is then updated, and the
 * stream completes empty.
 */
package com.evdeto.volo.app.scene.main.home.discover.proc;

import android.content.Context;

import com.evdeto.volo.adapters.viewItems.TravelItem;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.main.home.discover.VLODiscoverPresentationModel;
import com.evdeto.volo.exception.ErrorObservableFactory;
import com.evdeto.volo.repository.data.extra.VLOLogger;
import com.evdeto.volo.repository.data.model.VLORecommendTravel;
import com.evdeto.volo.repository.remote.VLONetwork;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import rx.Observable;

public class ReqRecommendTravelUseCase extends UseCase{

    private final VLONetwork vloNetwork = VoloApplication.getVloNetwork();

    private final VLODiscoverPresentationModel model;
    private final int section;
    private final int from;
    private final int to;
    /**
     * When true, new items are added to the existing item list; when false, they replace it.
     */
    private final boolean isSameTask;

    public ReqRecommendTravelUseCase(Context context, VLODiscoverPresentationModel model, int section, int from, int to, boolean isSameTask) {
        super(context);
        this.model = model;
        this.section = section;
        this.from = from;
        this.to = to;
        this.isSameTask = isSameTask;
    }

    @Override
    public Observable buildUseCaseObservable() {
        // The stream is a raw Observable; subscribers only rely on completion and error, since no
        // items are emitted.
        return vloNetwork.getRecommendedTravelList(VoloApplication.getVloLocalStorage().getAuthToken().accessToken, section, from, to)
                .flatMap(response -> {
                        // 403 is checked before the non-200 test; otherwise it would be reported
                        // as an error instead of triggering a token refresh.
                        if (response.code() == 403) {
                            return VLONetwork.refreshTokenWithOperation(getContext(),
                                    VoloApplication.getVloLocalStorage().getAuthToken().refreshToken,
                                    vloNetwork, VoloApplication.getVloLocalStorage(),
                                    getRetryUseCase());
                        }
                        if (response.code() != 200) {
                            return ErrorObservableFactory.create(getContext(), response);
                        }
                        VLORecommendTravel recommendTravel = new VLORecommendTravel(response.body());

                    VLOLogger.d("hatti.http", "@" + recommendTravel.toString());
                    // An empty recommended list marks the first response. It is stored with
                    // setRecommendedTravels, and its items get a section header.
                    if(model.getRecommendedTravels().size() < 1) {
                        model.setRecommendedTravels(recommendTravel);
                        model.setRecommendedTravelItemList(TravelItem.transformWithSection(recommendTravel.getTitle(), recommendTravel.sectionRangeIndex, recommendTravel.getListTravel()));
                        VLOLogger.d("hatti.api.recommend", "add first");
                    } else {
                        VLOLogger.i("hatti.api.recommend", "prev idx : " + model.getRecommendedTravels().get(0).getSectionRangeIndex() + " cur idx : " + recommendTravel.getSectionRangeIndex() );
                        // The section index is compared with the stored one. The same index means
                        // a further page of the same section, which needs no new section title.
                        if (model.getRecommendedTravels().get(0).getSectionRangeIndex() == recommendTravel.getSectionRangeIndex()) {
                            VLOLogger.d("hatti.api.recommend", "add items");
                            if(isSameTask) {
                                model.addRecommendedTravelItemList(TravelItem.transform(recommendTravel.getListTravel()));
                            } else {
                                model.setRecommendedTravelItemList(TravelItem.transform(recommendTravel.getListTravel()));
                            }
                        } else {
                            if(isSameTask) {
                                model.addRecommendedTravelItemList(TravelItem.transformWithSection(recommendTravel.getTitle(), recommendTravel.sectionRangeIndex, recommendTravel.getListTravel()));
                            } else {
                                model.setRecommendedTravelItemList(TravelItem.transformWithSection(recommendTravel.getTitle(), recommendTravel.sectionRangeIndex, recommendTravel.getListTravel()));
                            }
                            VLOLogger.d("hatti.api.recommend", "add new section : " + recommendTravel.getTitle());
                        }
                        // Runs only for responses after the first, and after the item list has
                        // changed, so the proc's next onCompleted reads the updated range.
                        model.updateRecommendedTravels(recommendTravel);
                    }
                    // All results live in the model; completing empty lets the proc react in
                    // onCompleted.
                    return Observable.empty();
                })
                ;
    }
}
