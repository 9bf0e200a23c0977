/*
 * Wraps each ActivityEntity in a VLOActivity through its constructor, keeping list order. A null
 * list throws IllegalArgumentException and an empty one yields an empty list.
 */
package com.evdeto.volo.app.scene.main.notification.activity.item.mapper;

import com.evdeto.volo.repository.data.model.VLOActivity;
import com.evdeto.volo.repository.remote.entity.activity.ActivityEntity;

import java.util.ArrayList;

public class VLOActivityMapper {
    public ArrayList<VLOActivity> transform(ArrayList<ActivityEntity> activity) {
        if (activity == null) {
            throw new IllegalArgumentException("Cannot transform a null value");
        }

        ArrayList<VLOActivity> itemList = new ArrayList<>();

        for (int i = 0; i < activity.size(); i++) {
            VLOActivity item = new VLOActivity(activity.get(i));
            itemList.add(item);
        }
        return itemList;
    }
}
