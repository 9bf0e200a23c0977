/*
 * Holds one banner from the remote layer: its texts, an image, and nested contents with a tag,
 * URL, travel id, count and travel story; @Data generates the accessors.
 */
package com.evdeto.volo.repository.remote.entity.banner;

import com.evdeto.volo.repository.remote.entity.common.DiscoverImageEntity;
import com.evdeto.volo.repository.remote.entity.travels.TravelsTopStoryEntity;

import lombok.Data;

@Data
public class BannerEntity {
    private String type;

    private String title;

    private String navTitle;

    private String subTitle;

    private ContentsEntity contents;

    private DiscoverImageEntity image;

    @Data
    public class ContentsEntity {
        private String tag;

        private String url;

        private int travelId;

        private int count;

        /**
         * Lombok drops the is prefix here too, so its accessors are isHidden() and setHidden().
         */
        private boolean isHidden;

        private TravelsTopStoryEntity travel;
    }
}
