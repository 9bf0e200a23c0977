/*
 * Declares calls that fetch content for discovery: banners, inspiration tags and lists, top
 * stories, travels under an inspiration and recommended travels. Results arrive as rx Observables
 * of retrofit Responses, most of them wrapping lists.
 */
package com.evdeto.volo.repository.remote;

import com.evdeto.volo.repository.remote.entity.TravelEntity;
import com.evdeto.volo.repository.remote.entity.banner.BannerEntity;
import com.evdeto.volo.repository.remote.entity.inspiration.InspirationEntity;
import com.evdeto.volo.repository.remote.entity.travels.RecommendedTravelEntity;
import com.evdeto.volo.repository.remote.entity.travels.TravelsTopStoryEntity;

import java.util.List;

import retrofit2.Response;

import rx.Observable;

public interface VLONetworkDiscover {

    Observable<Response<List<BannerEntity>>> getBanners(String lang);

    Observable<Response<List<String>>> getInspirationTagList(String lang);

    /**
     * Paged by page and size like getTravelListWithInspiration, but lang here is an int while
     * getBanners takes it as a String.
     */
    Observable<Response<List<TravelsTopStoryEntity>>> getTopStoriesWithPage(String userId, int page, int size, int lang);

    Observable<Response<List<InspirationEntity>>> getInspirationList(String userId);

    Observable<Response<List<TravelEntity>>> getTravelListWithInspiration(String inspirationId, String userId, int page, int size);

    /**
     * lat and lng are int, so fractional degrees cannot be passed as they are.
     */
    Observable<Response<RecommendedTravelEntity>> getRecommendedTravelList(String userId, int lat, int lng, int lang);
}
