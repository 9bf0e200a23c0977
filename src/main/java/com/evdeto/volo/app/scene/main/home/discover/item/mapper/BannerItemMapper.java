/*
 * Converts repository VLOBanner entities into BannerItem view models, either one at a time or a
 * whole list at once, copying each field under the item's own names.
 */
package com.evdeto.volo.app.scene.main.home.discover.item.mapper;

import com.evdeto.volo.app.scene.main.home.discover.item.BannerItem;
import com.evdeto.volo.repository.data.model.VLOBanner;

import java.util.ArrayList;
import java.util.List;

public class BannerItemMapper {

    public BannerItemMapper() {

    }

    public BannerItem transform(VLOBanner entity) {
        BannerItem item = new BannerItem();

        item.setType(entity.type);
        item.setSubTitle(entity.subTitle);
        item.setTitle(entity.title);
        item.setNavTitle(entity.navTitle);
        // The entity's travelCount becomes the item's story count, and serverPath is passed on as
        // the image address unchanged.
        item.setStoryCount(entity.travelCount);
        item.setTag(entity.tag);
        item.setBannerImageURL(entity.serverPath);

        item.setHidden(entity.isHidden);

        // Sets view mode on the entity's own travel object before handing it on, so anyone else
        // holding that entity sees the change; a null travel is passed through untouched.
        if(entity.travel != null) entity.travel.isViewMode = true;
        item.setTravel(entity.travel);

        item.setUrl(entity.link);

        return item;
    }

    public List<BannerItem> transform(List<VLOBanner> entityList) {
        List<BannerItem> itemList = new ArrayList<>();

        // A null or empty input gives a new empty list, not null.
        if(!(entityList == null || entityList.isEmpty())) {
            for(VLOBanner entity : entityList) {
                itemList.add(transform(entity));
            }
        }

        return itemList;
    }
}
