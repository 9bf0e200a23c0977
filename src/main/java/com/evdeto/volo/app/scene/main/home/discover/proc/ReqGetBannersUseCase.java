/*
 * Fetches the banner list with the stored access token and turns a 200 response into model state.
 * It also recomputes the travel count from local storage on the same pass. A 403 hands the refresh
 * token and the retry use case to VLONetwork.refreshTokenWithOperation. Any other status becomes
 * the stream built by ErrorObservableFactory. The paired proc reads the model once the stream
 * completes.
 */
package com.evdeto.volo.app.scene.main.home.discover.proc;

import android.content.Context;

import com.evdeto.volo.adapters.viewItems.Banner;
import com.evdeto.volo.adapters.viewItems.BannerItem;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.main.home.discover.VLODiscoverPresentationModel;
import com.evdeto.volo.app.scene.main.home.discover.item.mapper.BannerItemMapper;
import com.evdeto.volo.exception.ErrorObservableFactory;
import com.evdeto.volo.repository.data.model.VLOBanner;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.local.VLOLocalStorage;
import com.evdeto.volo.repository.remote.VLONetwork;
import com.evdeto.volo.repository.remote.entity.banner.BannerEntity;

import java.util.ArrayList;
import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import rx.Observable;

public class ReqGetBannersUseCase extends UseCase {

    // DI
    private final VLONetwork vloNetwork;
    private final VLOLocalStorage vloLocalStorage;

    // Mapper
    private final BannerItemMapper bannerItemMapper;

    // Model
    private final VLODiscoverPresentationModel model;

    public ReqGetBannersUseCase(Context context, VLODiscoverPresentationModel model) {
        super(context);
        this.vloNetwork = VoloApplication.getVloNetwork();
        this.vloLocalStorage = VoloApplication.getVloLocalStorage();
        this.bannerItemMapper = new BannerItemMapper();

        // The model instance is shared with the presenter, so everything written here is what the
        // subscriber later renders.
        this.model = model;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        // The access token is read when the observable is built, not when it is subscribed.
        return vloNetwork.getBanners(vloLocalStorage.getAuthToken().accessToken)
                .flatMap(response -> {
                    switch (response.code()) {
                        case 200:
                            // The model is filled inside flatMap before the empty stream
                            // completes, so onCompleted on the subscriber always sees the updated
                            // lists.
                            setBannerItemList(response.body());
                            return Observable.empty();
                        case 403:
                            // The refresh token is read from local storage at the moment the 403
                            // arrives.
                            return VLONetwork.refreshTokenWithOperation(getContext(),
                                    vloLocalStorage.getAuthToken().refreshToken,
                                    vloNetwork, vloLocalStorage,
                                    getRetryUseCase());
                        default:
                            return ErrorObservableFactory.create(getContext(), response);
                    }
                });
    }

    private void setBannerItemList(List<BannerEntity> bannerEntityList) {
        // A null body leaves the banner lists and the travel count exactly as they were.
        if (bannerEntityList != null) {
            List<VLOBanner> bannerList = new ArrayList<>();
            for (BannerEntity bannerEntity : bannerEntityList) {
                VLOBanner banner = new VLOBanner(bannerEntity);
                bannerList.add(banner);
            }

            // ---- walkthrough travel이 있을 경우 travel count를 1 감소하는 로직.
            boolean isWalkthrough = false;

            // The loop stops at the first walkthrough travel, so at most one is subtracted. For
            // example, 5 stored travels with one or with two walkthrough travels both give a count
            // of 4, and 5 travels with none give 5. An empty store gives 0.
            List<VLOTravel> allTravels = vloLocalStorage.loadTravels();
            for (VLOTravel travel : allTravels) {
                if (travel.isWalkthrough()) {
                    isWalkthrough = true;
                    break;
                }
            }

            if (isWalkthrough) {
                model.setTravelCount(allTravels.size() - 1);
            } else {
                model.setTravelCount(allTravels.size());
            }
            // ----

            model.getBannerList().clear();
            model.getBannerList().addAll(bannerList);

            model.getBannerItemList().clear();
            model.getBannerItemList().addAll(BannerItem.transform(bannerList));

            // Only the banners of the first item get positions. Each one is numbered by its index,
            // so three banners get 0, 1 and 2.
            for (int i = 0; i < model.getBannerItemList().get(0).getListBanner().size(); i++) {
                model.getBannerItemList().get(0).getListBanner().get(i).setPosition(i);
            }
        }
    }
}
