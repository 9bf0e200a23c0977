/*
 * Common base for travel list rows: each row carries an ItemType, which each subclass constructor
 * sets, plus an integer id.
 */
package com.evdeto.volo.app.scene.main.user_home.travel_list.item;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data @EqualsAndHashCode(callSuper = false)
public abstract class TravelBaseItem extends BaseModel {

    public enum ItemType { PROFILE_ITEM, INVITATION_ITEM, TRAVEL_ITEM }

    public ItemType itemType;
    public int id;

    public TravelBaseItem(ItemType itemType) {
        this.itemType = itemType;
    }

}
