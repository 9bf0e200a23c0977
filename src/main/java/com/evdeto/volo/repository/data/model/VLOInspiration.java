/*
 * Maps a remote InspirationEntity's subject, tag, description and count onto an inspiration model.
 */
package com.evdeto.volo.repository.data.model;

import android.widget.ImageView;

import com.evdeto.volo.repository.remote.entity.inspiration.InspirationEntity;

public class VLOInspiration {
    public ImageView coverImage;
    public String coverImageURL;
    public String title;
    public String tag;
    public String inspirationDescription;
    public Integer storyCounts;

    public VLOInspiration(InspirationEntity inspirationEntity) {
        // Only these four fields are set, with subject stored as title; coverImage and
        // coverImageURL stay null after construction.
        this.title   =   inspirationEntity.getSubject();
        this.tag    =   inspirationEntity.getTag();
        this.inspirationDescription    =   inspirationEntity.getDescription();
        this.storyCounts    =   inspirationEntity.getCount();

    }
}
