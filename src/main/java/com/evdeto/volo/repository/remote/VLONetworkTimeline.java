/*
 * Declares remote calls for a travel's timeline: reading likes per cell or per travel, liking and
 * unliking a cell, paging the timeline, and syncing posts and image updates. Sync goes both ways:
 * syncPostInTravel sends timeline fields as a string map, and syncGetInTravel fetches changes for
 * a travel id given a last sync time.
 */
package com.evdeto.volo.repository.remote;

import com.evdeto.volo.repository.data.model.VLOLog;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.remote.entity.common.LogEntity;
import com.evdeto.volo.repository.remote.entity.me_travels.MeTravelsTimelineDiffEntity;
import com.evdeto.volo.repository.remote.entity.me_travels.MeTravelsTimelineLikeEntity;
import com.evdeto.volo.repository.remote.entity.me_travels.MeTravelsTimelineSyncEntity;
import com.evdeto.volo.repository.remote.entity.travels.TravelsTimelineEntity;

import java.util.List;
import java.util.Map;

import retrofit2.Response;

import rx.Observable;

public interface VLONetworkTimeline {

    Observable<Response<MeTravelsTimelineLikeEntity>> getLikeFromCell(String accessToken, VLOTravel travel, VLOLog log);

    Observable<Response<List<MeTravelsTimelineLikeEntity>>> getLikeInfosInTravel(String accessToken, VLOTravel travel);

    /**
     * Takes a next string and a count instead of the page and size used by the paged calls in
     * other interfaces.
     */
    Observable<Response<List<TravelsTimelineEntity>>> getTimelineListinTravel(String accessToken, VLOTravel travel, String next, int count);

    Observable<Response<MeTravelsTimelineLikeEntity>> disLikeToTimelineCell(String accessToken, VLOTravel travel, VLOLog log);

    Observable<Response<MeTravelsTimelineLikeEntity>> likeToTimelineCell(String accessToken, VLOTravel travel, VLOLog log);


    /**
     * Finds the photo by its section id and its index in that section's photo array, and sends the
     * new image URL with it.
     */
    Observable<Response<List<LogEntity>>> syncPostImageUpdateInTravel(String accessToken, VLOTravel travel, String currentPhotoInfoInSectionId, int numberOfCurrentPhotoInfoInSectionArray, String currentImageUrl);

    Observable<Response<MeTravelsTimelineSyncEntity>> syncPostInTravel(String accessToken, VLOTravel travel, Map<String,String> timelineJsonObject);

    Observable<Response<MeTravelsTimelineDiffEntity>> syncGetInTravel(String accessToken, String travelId, String lastSyncTime);


    }
