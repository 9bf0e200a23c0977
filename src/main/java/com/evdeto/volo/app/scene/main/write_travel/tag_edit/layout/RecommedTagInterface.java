package com.evdeto.volo.app.scene.main.write_travel.tag_edit.layout;

import com.evdeto.volo.app.scene.main.write_travel.tag_edit.item.TagItem;

import java.util.List;

/**
 * Recommended tags are shown as wrapped labels and as a horizontal button row, both indexed alike.
 */
public interface RecommedTagInterface {
    public void addRecommendTagList(List<TagItem> tagList);
    public void renderRecommendTagLayouts();
    public void hideRecommendTagLayout();
    public void showRecommendTagLayout();
    public void hideRecommendTagScroll();
    public void showRecommendTagScroll();
    public void enableTagButtons(String tagName);
    public void resetClickButton(int position, boolean isAdd);
}
