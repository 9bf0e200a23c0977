/*
 * Lombok data holder for a notice whose contents entry nests its own image, which has an origin
 * and a path.
 */
package com.evdeto.volo.repository.remote.entity.notice;

import lombok.Data;

@Data
public class NoticeEntity {

    private String id;
    private String image;
    private ContentsEntity contents;
    private int type;
    private int lang;
    private String uri;

    /**
     * For a boolean field with an is prefix, Lombok names the accessors isPublished() and
     * setPublished(), and likewise isRead() and setRead().
     */
    private boolean isPublished;
    private boolean isRead;

    @Data
    public class ContentsEntity {
        private String text;
        private String alert;
        /**
         * Refers to the ImageEntity nested in NoticeEntity, not the common one, since that one is
         * not imported here.
         */
        private ImageEntity image;
        private int timestamp;
    }

    @Data
    public class ImageEntity {
        private String origin;
        private String path;
    }

}
