/*
 * Turns VLOInspiration entities into InspirationItem rows, copying the tag, the title as the
 * subject, and the story count. transformWithSection does the same and also puts a header row
 * holding a section title in front.
 */
package com.evdeto.volo.app.scene.main.home.discover.item.mapper;

import com.evdeto.volo.app.scene.main.home.discover.item.InspirationItem;
import com.evdeto.volo.repository.data.model.VLOInspiration;

import java.util.ArrayList;
import java.util.List;

public class InspirationItemMapper {

    public InspirationItemMapper() {

    }

    /**
     * A null entity throws, since its fields are read with no check.
     */
    public InspirationItem transform(VLOInspiration entity) {
        InspirationItem item = new InspirationItem();

        item.setTag(entity.tag);
        item.setSubject(entity.title);
        item.setStoryCount(entity.storyCounts);

        return item;
    }

    public List<InspirationItem> transform(List<VLOInspiration> entityList) {
        List<InspirationItem> itemList = new ArrayList<>();

        if(!(entityList == null || entityList.isEmpty())) {
            for(VLOInspiration entity : entityList) {
                itemList.add(transform(entity));
            }
        }

        return itemList;
    }

    /**
     * The header is added even when entityList is null or empty, so the result always has at least
     * one item. For example, three entities give four items: the header at index 0 and the
     * entities at 1 to 3.
     */
    public List<InspirationItem> transformWithSection(String title, List<VLOInspiration> entityList) {
        List<InspirationItem> itemList = new ArrayList<>();

        if(!(entityList == null || entityList.isEmpty())) {
            for(VLOInspiration entity : entityList) {
                itemList.add(transform(entity));
            }
        }

        // section header item (view type 0) goes first
        InspirationItem itemSection = new InspirationItem();
        itemSection.setSubject(title);
        itemSection.setViewType(0);
        itemList.add(0, itemSection);

        return itemList;
    }
}
