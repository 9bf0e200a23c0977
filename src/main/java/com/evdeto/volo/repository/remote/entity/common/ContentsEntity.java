/*
 * Holds a node's content fields; Lombok's @Data generates accessors, equals, hashCode and
 * toString.
 */
package com.evdeto.volo.repository.remote.entity.common;

import java.util.List;

import lombok.Data;

/**
 * Node Content entity
 */
@Data
public class ContentsEntity {
    private String text;
    private String stickerName;
    private StickerImageEntity stickerImage;
    private float zoom;
    private String caption;
    private int count;
    private List<PhotoEntity> images;
    private String transportType;
    private int routeType;
    /**
     * Nodes held within this content, so node content can nest further nodes.
     */
    private List<NodeEntity> nodes;

    @Data
    public class StickerImageEntity {
        private String path;
    }
}
