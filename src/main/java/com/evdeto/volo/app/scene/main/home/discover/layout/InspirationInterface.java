/*
 * Contract for a view that renders a list of Tag items.
 */
package com.evdeto.volo.app.scene.main.home.discover.layout;

import com.evdeto.volo.adapters.viewItems.Tag;

import java.util.List;

public interface InspirationInterface {
    void setInspirationItemList(List<Tag> inspirationItemList);
}
