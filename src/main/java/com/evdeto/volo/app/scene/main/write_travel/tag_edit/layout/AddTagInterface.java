/*
 * Contract for a tag list view: add a tag, test membership, remove one, or redraw from a list.
 */
package com.evdeto.volo.app.scene.main.write_travel.tag_edit.layout;

import java.util.List;

public interface AddTagInterface {
    public boolean addTag(String tag);

    public boolean contains(String tag);

    public void removeTag(String tag);

    public void renderAddTagLayout(List<String> tagList);
}
