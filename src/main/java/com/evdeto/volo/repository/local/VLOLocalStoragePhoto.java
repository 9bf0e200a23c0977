/*
 * Declares local photo storage: insert, update, upsert and remove by VLOPhoto, and a batch lookup
 * by asset ids. It also has a lookup that takes a server PhotoEntity and a list of local photos
 * and returns one VLOPhoto.
 */
package com.evdeto.volo.repository.local;

import com.evdeto.volo.repository.data.model.VLOPhoto;
import com.evdeto.volo.repository.remote.entity.common.PhotoEntity;

import java.util.List;

public interface VLOLocalStoragePhoto {

    boolean insertPhoto(VLOPhoto photo);
    boolean updatePhoto(VLOPhoto photo);
    boolean updatePhotosMetaWithPhoto(VLOPhoto photo);

    boolean upsertPhoto(VLOPhoto photo);

    VLOPhoto getPhotoWithServerDiff(PhotoEntity photoEntity, List<VLOPhoto> localPhotoList);
    List<VLOPhoto> getPhotos(List<String> photoAssetIds);

    boolean removePhoto(VLOPhoto photo);
}
