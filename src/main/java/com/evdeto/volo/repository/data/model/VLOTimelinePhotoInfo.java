/*
 * Summarizes a group of photos for the timeline as a count plus the list of their photo ids. The
 * summary is Parcelable through VLOTimelinePhotoInfoParcelablePlease. When a total is passed in,
 * count can differ from photoIds.size(), so code that uses the ids should not assume the two
 * match.
 */
package com.evdeto.volo.repository.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import java.util.ArrayList;
import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

@ParcelablePlease
public class VLOTimelinePhotoInfo extends BaseModel {

    public int count;
    public ArrayList<String> photoIds;

    public VLOTimelinePhotoInfo() {
        super();
        photoIds = new ArrayList<String>();
    }

    /**
     * count is always the list size here. A null list throws NullPointerException.
     */
    public VLOTimelinePhotoInfo(List<VLOPhoto> photos) {
        super();
        photoIds = new ArrayList<String>();
        count = photos.size();
        for (VLOPhoto photo : photos) {
            // A photo with a null id still adds a null entry, so ids line up with the photos by
            // position.
            photoIds.add(photo.photoId);
        }
    }

    public VLOTimelinePhotoInfo(List<VLOPhoto> photos, int totalCount) {
        super();
        photoIds = new ArrayList<String>();
        count = totalCount;
        // fall back to the number of given photos when no total is known
        if (count == 0) {
            count = photos.size();
        }
        for (VLOPhoto photo : photos) {
            photoIds.add(photo.photoId);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        VLOTimelinePhotoInfoParcelablePlease.writeToParcel(this, dest, flags);
    }

    public static final Parcelable.Creator<VLOTimelinePhotoInfo> CREATOR = new Parcelable.Creator<VLOTimelinePhotoInfo>() {
        @Override
        public VLOTimelinePhotoInfo createFromParcel(Parcel source) {
            VLOTimelinePhotoInfo target = new VLOTimelinePhotoInfo();
            VLOTimelinePhotoInfoParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public VLOTimelinePhotoInfo[] newArray(int size) {
            return new VLOTimelinePhotoInfo[size];
        }
    };
}
