/*
 * Declares remote image transfers: profile picture upload and download, photo uploads into
 * timeline cells, per-cell downloads, photo details for a travel timeline, and travel cover
 * upload. Each returns an rx Observable of a retrofit Response that carries the server's entity
 * for the image.
 */
package com.evdeto.volo.repository.remote;

import com.evdeto.volo.repository.data.model.VLOLog;
import com.evdeto.volo.repository.data.model.VLOPhoto;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.remote.entity.common.ProfileImageEntity;
import com.evdeto.volo.repository.remote.entity.me_travels.MeTravelsImageEntity;
import com.evdeto.volo.repository.remote.entity.me_travels.MeTravelsTimelineImagesDownloadEntity;
import com.evdeto.volo.repository.remote.entity.me_travels.MeTravelsTimelineImagesUploadEntity;
import com.evdeto.volo.repository.remote.entity.travels.TravelsImagesEntity;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Response;

import rx.Observable;

public interface VLONetworkPhoto {

    Observable<Response<ProfileImageEntity>> uploadProfileImage(String accessToken, VLOPhoto photo);

    Observable<Response<Void>> downloadProfileImage();

    /**
     * The photo is located by the travel, the timeline cell id and its index in that cell's photo
     * array, and previousSectionId is sent with it.
     */
    Observable<Response<MeTravelsTimelineImagesUploadEntity>> uploadPhotoCellImage(String accessToken, VLOTravel travel, String currentTimelineId, int currentNumberInCellPhotoArray, VLOPhoto currentPhoto, String previousSectionId);


    Observable<Response<MeTravelsTimelineImagesDownloadEntity>> downloadPhotosInCell(String accessToken, VLOTravel travel, VLOLog log);

    Observable<Response<List<TravelsImagesEntity>>> getPhotoInfosInTravel(String accessToken, VLOTravel travel, String timeLineId);

    /**
     * Unlike the VLOPhoto uploads, this takes a ready okhttp MultipartBody.Part, so the caller
     * builds the multipart field.
     */
    Observable<Response<MeTravelsImageEntity>> uploadCover(String accessToken, String travelId, MultipartBody.Part image);
}
