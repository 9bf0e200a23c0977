/*
 * Drives the discover screen by reacting to Otto bus events and to public load calls from the
 * view. Load calls start use cases that fill the shared presentation model with banners,
 * inspiration tags and recommended travels, with results delivered through Proc subscribers built
 * on this presenter. Navigation handlers index into the first entry of the model's banner, tag or
 * recommended-travel lists by position, so those lists must already hold the tapped item when the
 * event arrives. Recommended travels are paged by section and item range derived from the last
 * loaded page.
 */
package com.evdeto.volo.app.scene.main.home.discover;

import android.os.Bundle;
import android.text.TextUtils;

import com.evdeto.volo.adapters.viewItems.Banner;
import com.evdeto.volo.adapters.viewItems.BannerItem;
import com.evdeto.volo.adapters.viewItems.Tag;
import com.evdeto.volo.adapters.viewItems.TagItem;
import com.evdeto.volo.adapters.viewItems.TravelItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelineFragment;
import com.evdeto.volo.app.scene.main.home.discover.event.CustomSchemeEvent;
import com.evdeto.volo.app.scene.main.home.discover.event.MoveFragmentFromBannerEvent;
import com.evdeto.volo.app.scene.main.home.discover.event.MoveFragmentFromInspirationTravelEvent;
import com.evdeto.volo.app.scene.main.home.discover.event.UpdateLikeInspirationTravelListEvent;
import com.evdeto.volo.app.scene.main.home.discover.proc.ReqGetBannersProc;
import com.evdeto.volo.app.scene.main.home.discover.proc.ReqGetBannersUseCase;
import com.evdeto.volo.app.scene.main.home.discover.proc.ReqGetInspirationListProc;
import com.evdeto.volo.app.scene.main.home.discover.proc.ReqGetInspirationListUseCase;
import com.evdeto.volo.app.scene.main.home.discover.proc.ReqGetTopStoriesWithPageNextPageProc;
import com.evdeto.volo.app.scene.main.home.discover.proc.ReqGetTopStoriesWithPageNextPageUseCase;
import com.evdeto.volo.app.scene.main.home.discover.proc.ReqGetTravelProc;
import com.evdeto.volo.app.scene.main.home.discover.proc.ReqGetTravelUseCase;
import com.evdeto.volo.app.scene.main.home.discover.proc.ReqRecommendTravelProc;
import com.evdeto.volo.app.scene.main.home.discover.proc.ReqRecommendTravelUseCase;
import com.evdeto.volo.component.analytics.VLOAnalyticsManager;
import com.evdeto.volo.eventbus.DiscoverFragmentEvent;
import com.evdeto.volo.repository.data.extra.VLOLogger;
import com.evdeto.volo.repository.data.model.VLORecommendTravel;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.squareup.otto.Subscribe;

import lib.amoeba.bootstrap.library.app.ui.BasePresenter;
import lib.amoeba.bootstrap.library.app.ui.event.NetworkEvent;
import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

public class VLODiscoverPresenter extends BasePresenter<VLODiscoverView, VLODiscoverPresentationModel> {

    /**
     * Each use-case field holds only the most recently started request; every load call replaces
     * it with a new instance.
     */
    private UseCase reqGetBannersUseCase;
    private UseCase reqGetInspirationListUseCase;
    private UseCase reqGetTopStoriesWithPageUseCase;
    private UseCase reqGetTopStoriesWithPageNextPageUseCase;
    private ReqRecommendTravelUseCase reqGetRecommendedTravelListUseCase;

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
    }

    @Override
    protected VLODiscoverPresentationModel createModel() {
        return new VLODiscoverPresentationModel();
    }

    /**
     * Keyword and tag searches both open the travel list with the query as both title and tag,
     * differing only in the isSearch flag. Unlike most other handlers, this one does not check
     * isViewAttached.
     */
    @Subscribe
    public void onEvent(CustomSchemeEvent event) {
        Bundle bundle = event.getData();

        if (event.getType() == CustomSchemeEvent.Type.SEARCH_KEYWORD) {
            String query = bundle.getString("e.query");
            getView().moveVLODiscoverTravelListFragment(query, query, false, true);
        } else if (event.getType() == CustomSchemeEvent.Type.SEARCH_TAG) {
            String query = bundle.getString("e.query");
            getView().moveVLODiscoverTravelListFragment(query, query, false, false);
        } else if (event.getType() == CustomSchemeEvent.Type.VIEW_TRAVEL) {
            String id = bundle.getString("e.id.travel");
            loadTravel(id);
        }
    }

    @Subscribe
    public void onEvent(DiscoverFragmentEvent event) {
        Bundle data = event.getData();

        if (event.getType() == DiscoverFragmentEvent.Type.SCROLL_TO_TOP) {
            getView().smoothScrollToPosition(0);
        }
    }

    /**
     * The fetched travel comes back through ReqGetTravelProc's subscriber, which is bound to this
     * presenter.
     */
    private void loadTravel(String id) {
        ReqGetTravelUseCase useCase = new ReqGetTravelUseCase(getContext(), getModel(), id);
        useCase.execute(new ReqGetTravelProc(this).getSubscriber());
    }

    /**
     * pos indexes the banner list inside the model's first banner item. Link banners take their
     * URL and title from the event instead of the model.
     */
    @Subscribe
    public void onEvent(MoveFragmentFromBannerEvent event) {
        if (isViewAttached()) {
            int pos = event.getData().getPosition();
            if (event.getType() == MoveFragmentFromBannerEvent.Type.BANNER_WRITE) {
                Banner banner = getModel().getBannerItemList().get(0).getListBanner().get(pos);
                getView().moveVLOTravelAddListFragment(banner.getTag(), getModel().getTravelCount());
            } else if (event.getType() == MoveFragmentFromBannerEvent.Type.BANNER_TAG) {
                Banner banner = getModel().getBannerItemList().get(0).getListBanner().get(pos);
                // TextUtils.isEmpty already treats null as empty, so a missing or blank title
                // falls back to navTitle.
                if (banner.getTitle() != null && !TextUtils.isEmpty(banner.getTitle())) {
                    getView().moveVLODiscoverTravelListFragment(banner.getTitle(), banner.getTag(), banner.isHidden(), false);
                } else {
                    getView().moveVLODiscoverTravelListFragment(banner.getNavTitle(), banner.getTag(), banner.isHidden(), false);
                }
            } else if (event.getType() == MoveFragmentFromBannerEvent.Type.BANNER_LINK) {
                getView().moveVLOWebViewFragment(event.getData().getUrl(), event.getData().getNavTitle(), true);
            } else if (event.getType() == MoveFragmentFromBannerEvent.Type.BANNER_TRAVEL) {
                Banner banner = getModel().getBannerItemList().get(0).getListBanner().get(pos);
                getView().moveVLOTimelineFragmentForTravel(banner.getTravel(), VLOTimelineFragment.Type.VLOTimelineNormalMode, null);
            }
            // This runs after every banner type, including links, so the banner list must contain
            // pos for link events too. Otherwise the analytics lookup throws.
            Banner banner = getModel().getBannerItemList().get(0).getListBanner().get(pos);
            getView().stopBanner();
            VLOAnalyticsManager.sendGAEvent("inspiration", "select_banner", banner.getNavTitle());
        }
    }

    /**
     * pos indexes the travels of the first recommended entry. The travel's owner is looked up by
     * serverId so the timeline can show it. The banner is stopped whatever the event type.
     */
    @Subscribe
    public void onEvent(MoveFragmentFromInspirationTravelEvent event) {
        if (isViewAttached()) {
            int pos = event.getData();
            if (event.getType() == MoveFragmentFromInspirationTravelEvent.Type.MOVE_TIMELINE) {
                VLOTravel travel = getModel().getRecommendedTravels().get(0).getListTravel().get(pos);
                getView().moveVLOTimelineFragmentForTravel(travel, VLOTimelineFragment.Type.VLOTimelineNormalMode, getModel().findTravelUser(travel.serverId));
            }
            getView().stopBanner();
        }
    }

    @Subscribe
    public void onEvent(UpdateLikeInspirationTravelListEvent event) {
        if (event.getType() == UpdateLikeInspirationTravelListEvent.Type.UPDATE_LIKE) {
            updateLikeInspirationTravelListItem();
        }
    }

    @Subscribe
    public void onEvent(NetworkEvent event) {
        if (isViewAttached()) {
            if (event.getType() == NetworkEvent.Type.NETWORK_STATE) {
                // The event's boolean payload is true when the device is online.
                if (event.getData()) {
                    getView().networkOnLineMode();
                } else {
                    getView().networkOffLineMode();
                }
            }
        }
    }

    /**
     * When offline, only the offline mode is shown and no request is made. getView() is called
     * here without an attach check.
     */
    public void loadBannerList() {
        if (!isNetworkConnected()) {
            getView().networkOffLineMode();
            return;
        }

        reqGetBannersUseCase = new ReqGetBannersUseCase(getContext(), getModel());
        reqGetBannersUseCase.execute(new ReqGetBannersProc(this).getSubscriber());

    }

    public void loadInspirationList() {
        reqGetInspirationListUseCase = new ReqGetInspirationListUseCase(getContext(), getModel());
        reqGetInspirationListUseCase.execute(new ReqGetInspirationListProc(this).getSubscriber());
    }


    /**
     * Banner rotation is paused before loading. Ranges are inclusive and step by 16.
     */
    public void loadInspirationTravelList() {
        if (isViewAttached()) {
            getView().stopBanner();
        }

        // Only the first recommended entry is used; an empty list counts as nothing loaded yet.
        VLORecommendTravel recommendTravel = null;
        if (getModel().getRecommendedTravels().size() > 0) {
            recommendTravel = getModel().getRecommendedTravels().get(0);
        }

        // A request is made only when nothing is loaded yet, or when more items or sections
        // remain. Once both the last section and its last item are reached, no request is made.
        if (recommendTravel == null || recommendTravel.sectionRangeIndex < recommendTravel.sectionTotalCount - 1 || recommendTravel.getTo() < recommendTravel.getTotal() - 1) {
            int section = 0;
            // A fresh section starts at from=0, to=16.
            int from = 0;
            int to = from + 16;

            if (recommendTravel != null) {
                section = recommendTravel.getSectionRangeIndex();
                if (recommendTravel.getSectionTotalCount() - 1 == recommendTravel.getSectionRangeIndex() &&
                        recommendTravel.getTo() == recommendTravel.getTotal() - 1) {
                    VLOLogger.i("hatti.list", "@no more items");
                    return;
                }

                // next page within the current section, otherwise move on to the next section
                if (recommendTravel.getTo() < recommendTravel.getTotal() - 1) {
                    from = recommendTravel.getTo() + 1;

                    if (recommendTravel.getTo() + 16 >= recommendTravel.getTotal()) {
                        to = recommendTravel.getTotal() - 1;
                    } else {
                        to = recommendTravel.getTo() + 16;
                    }
                    section = recommendTravel.getSectionRangeIndex();
                } else {
                    // The current section is exhausted (to == total-1). Move to the next section
                    // and keep the default range 0 to 16.
                    section++;
                }

            }

            VLOLogger.d("hati.test", recommendTravel != null ?
                    "section : " + section + ", total : " + recommendTravel.getTotal() + ", from : " + from + ", to : " + to + ", section index : " + recommendTravel.getSectionRangeIndex() + ", section total : " + recommendTravel.getSectionTotalCount() :
                    "section : " + section + ", total : ?" + ", from : " + from + ", to : " + to);

            reqGetRecommendedTravelListUseCase = new ReqRecommendTravelUseCase(getContext(), getModel(), section, from, to, false);
            reqGetRecommendedTravelListUseCase.execute(new ReqRecommendTravelProc(this).getSubscriber());
        }
    }

    /**
     * The next-page use case takes no range arguments; it works only from the model it is given.
     */
    public void loadInspirationTravelListNextPage() {
        if (isViewAttached()) {
            getView().stopBanner();
        }
        reqGetTopStoriesWithPageNextPageUseCase = new ReqGetTopStoriesWithPageNextPageUseCase(getContext(), getModel());
        reqGetTopStoriesWithPageNextPageUseCase.execute(new ReqGetTopStoriesWithPageNextPageProc(this).getSubscriber());
    }

    /**
     * pos indexes the tags of the model's first tag item. The tag's subject becomes the screen
     * title, and the search flag is set.
     */
    public void loadInspirationItem(int pos) {
        if (isViewAttached()) {
            Tag tag = getModel().getTagItem().get(0).getListTag().get(pos);
            getView().moveVLODiscoverTravelListFragment(tag.getSubject(), tag.getTag(), false, true);
        }
    }

    /**
     * Items are matched by index, so the model's travel list and its inspiration item list must
     * stay aligned. Each inspiration item is cast to TravelItem.
     */
    public void updateLikeInspirationTravelListItem() {
        if (getModel().getTravelList() != null) {
            if (isViewAttached()) {
                int position = -1;

                // Stops at the first travel whose like count differs from its item, copying the
                // new count into the item. If no count differs, position stays -1 and nothing is
                // refreshed.
                for (int i = 0; i < getModel().getTravelList().size(); i++) {
                    VLOTravel travel = getModel().getTravelList().get(i);
                    TravelItem travelItem = (TravelItem) getModel().getInspirationTravelItemList().get(i);
                    if (travel.likeCount != travelItem.getLikeCount()) {
                        travelItem.setLikeCount(travel.likeCount);
                        position = i;
                        break;
                    } else {
                        position = -1;
                    }
                }

                // The size check guards against the travel list being longer than the item list.
                if (position != -1 && position < getModel().getInspirationTravelItemList().size()) {
                    getView().updateInspirationTravelList(position);
                }

                // startBanner is called only when the banner item list has more than one entry,
                // after any like update.
                if (getModel().getBannerItemList().size() > 1) {
                    getView().startBanner();
                }
            }
        }
    }

}
