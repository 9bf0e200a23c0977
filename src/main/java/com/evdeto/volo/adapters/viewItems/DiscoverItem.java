/*
 * Base for discover-list items. It pairs a view type, set in the constructor and changeable later,
 * with the position inherited from BaseItem.
 */
package com.evdeto.volo.adapters.viewItems;

import java.util.ArrayList;

public class DiscoverItem extends BaseItem {

    /**
     * The five values 0 to 4 are distinct, so getViewType can tell every item kind apart.
     */
    public static final int TYPE_BANNERS = 0;
    public static final int TYPE_TAGS = 1;
    public static final int TYPE_TRAVEL = 2;
    public static final int TYPE_SECTION = 3;
    public static final int TYPE_MORE = 4;

    private int viewType;

    public DiscoverItem(int type) {
        this.viewType = type;
    }

    public int getViewType() {
        return this.viewType;
    }

    public void setItemType(int itemType) {
        this.viewType = itemType;
    }

    // BannerItem / TagItem override these; the model keeps them in DiscoverItem lists.
    public ArrayList<Banner> getListBanner() { return ((BannerItem) this).listBanner; }
    public ArrayList<Tag> getListTag() { return ((TagItem) this).listTag; }

}
