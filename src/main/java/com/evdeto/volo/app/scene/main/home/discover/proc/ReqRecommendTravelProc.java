/*
 * Drives paging of the recommended travel list on the discover screen. Each completion inspects
 * the first VLORecommendTravel in the model. If it holds fewer than 16 travels and more remain in
 * this section or a later one, it chains another ReqRecommendTravelUseCase with isSameTask true,
 * so items are appended, and gives it a new proc's subscriber. That repeats until a page is full
 * or nothing remains. Otherwise it renders the item list, appends a view-type-4 item when more
 * remain, signals the end with setNomoreList(false), and starts the banner on the very first
 * range.
 */
package com.evdeto.volo.app.scene.main.home.discover.proc;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.adapters.viewItems.TravelItem;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.main.home.discover.VLODiscoverPresentationModel;
import com.evdeto.volo.app.scene.main.home.discover.VLODiscoverPresenter;
import com.evdeto.volo.app.scene.main.home.discover.VLODiscoverView;
import com.evdeto.volo.repository.data.extra.VLOLogger;
import com.evdeto.volo.repository.data.model.VLORecommendTravel;
import com.evdeto.volo.repository.helper.sync.timeline.VLOSyncManager;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqRecommendTravelProc extends BaseProc<VLODiscoverView, VLODiscoverPresenter, VLODiscoverPresentationModel, ReqRecommendTravelProc.Subscriber> {

    private final VLOSyncManager vloSyncManager = VoloApplication.getVloSyncManager();

    public ReqRecommendTravelProc(VLODiscoverPresenter presenter) {
        super(presenter);
    }

    @Override
    public Subscriber getSubscriber() {
        return new Subscriber();
    }

    @RxLogSubscriber
    public class Subscriber extends BaseSubscriber<Void> {

        public Subscriber() {
        }

        @Override
        public void onCompleted() {
            unsubscribe();
            // This requires at least one recommended travel in the model, which the use case
            // stores on its first successful response.
            VLORecommendTravel recTravel = getModel().getRecommendedTravels().get(0);

            // Fewer than a page of travels and more remain: fetch the next range
            if(recTravel.getListTravel().size() < 16 && (recTravel.sectionRangeIndex < recTravel.getSectionTotalCount() - 1 || recTravel.getTo() < recTravel.getTotal())) {
                int from = getModel().getRecommendedTravels().get(0).getTo() + 1;
                // This starting value of to is overwritten in every branch below.
                int to = getModel().getRecommendedTravels().get(0).getTotal() - getModel().getRecommendedTravels().get(0).getTo();
                int recommendationIdx = getModel().getRecommendedTravels().get(0).getSectionRangeIndex();
                // Trace at the end of a section: with to 49, total 50, section 0 of 3, the next
                // request is section 1, from 0, to 16. Trace in the middle: with to 20, total 50,
                // from is 21 and 21 + 16 = 37 < 50, so to is 37. Trace near the end: with from 40,
                // 40 + 16 = 56 ≥ 50, so to is clamped to 50.
                if(getModel().getRecommendedTravels().get(0).getTo() >= (getModel().getRecommendedTravels().get(0).getTotal() - 1)
                        && getModel().getRecommendedTravels().get(0).getSectionRangeIndex() < getModel().getRecommendedTravels().get(0).getSectionTotalCount() - 1
                        ) {
                    from = 0;
                    to = 16;
                    recommendationIdx++;
                } else if((from + 16) >= getModel().getRecommendedTravels().get(0).getTotal()) {
                    to = getModel().getRecommendedTravels().get(0).getTotal();
                } else {
                    to = from + 16;
                }

                ReqRecommendTravelUseCase useCase = new ReqRecommendTravelUseCase(getContext(), getModel(), recommendationIdx, from , to, true);
                // Each chained call uses a new proc and subscriber, so this onCompleted runs again
                // on the new result and re-checks the size and range.
                useCase.execute(new ReqRecommendTravelProc(getPresenter()).getSubscriber());
            } else {
                if(isViewAttached()) {
                    if(recTravel.sectionRangeIndex < (recTravel.sectionTotalCount - 1) || recTravel.getTo() < (recTravel.getTotal() - 1)) {//Travel더보기 Check
                        // The extra item is added to the model before rendering, so it ends up
                        // last in the rendered list.
                        TravelItem item = new TravelItem();
                        item.setViewType(4);
                        getModel().addRecommendedTravelItem(item);
                    }

                    getView().renderRecommendTravelList(getModel().getRecommendedTravelItemList());

                    // The then-branch does nothing; setNomoreList(false) runs only when this is
                    // the last section and to is at or past total - 1.
                    if (recTravel.sectionRangeIndex < (recTravel.sectionTotalCount - 1) || !(recTravel.getTo() >= (recTravel.getTotal() - 1))) {
                    } else {
                        getView().setNomoreList(false);
                    }

                    // Section 0 with from 0 marks the first range only, so later chained pages do
                    // not restart the banner. get(0) here requires at least one banner item.
                    if((recTravel.sectionRangeIndex == 0 && recTravel.getFrom() == 0) && getModel().getBannerItemList().get(0).getListBanner().size() > 1) {
                        getView().startBanner();
                    }
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            printStackTrace(e);
            unsubscribe();
            // An error still starts the banner when the first banner item holds more than one banner.
            if(isViewAttached() && !getModel().getBannerItemList().isEmpty() && getModel().getBannerItemList().get(0).getListBanner().size() > 1) {
                getView().startBanner();
            }
        }

        @Override
        public void onNext(Void aVoid) {
            // The use case emits nothing, so this is only logged if an item ever arrives.
            VLOLogger.d("hatti.subscriber", "@onNext");
        }
    }
}
