/*
 * Holds one activity record from the remote layer, with a nested profile image whose metadata
 * holds crop data; Lombok's @Data generates the accessors, equals, hashCode and toString.
 */
package com.evdeto.volo.repository.remote.entity.activity;

import com.evdeto.volo.repository.remote.entity.common.CropEntity;

import lombok.Data;

@Data
public class ActivityEntity {
    private int id;

    private int travelId;

    private String group;

    private String action;

    /**
     * Lombok drops the is prefix for this boolean, so its accessors are isRead() and setRead().
     */
    private boolean isRead;

    private String message;

    private ImagePathEntity profileImage;

    private int timestamp;

    @Data
    public class ImagePathEntity {
        private String id;

        private String path;

        private String origin;

        private MetaEntity meta;

        @Data
        public class MetaEntity {
            private CropEntity crop;
        }
    }
}
