/*
 * Screen callbacks the tag-edit presenter drives: showing the chosen tags and the recommended
 * items, toggling a loading state, and moving to other screens or closing this one.
 */
package com.evdeto.volo.app.scene.main.write_travel.tag_edit;

import com.evdeto.volo.app.scene.main.write_travel.tag_edit.item.TagItem;

import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.BaseView;

public interface VLOTagEditView extends BaseView {

    void renderAddTagList(List<String> tagList);

    void renderRecommendTagList(List<TagItem> tagList);

    void moveTravelListAddFragment(List<String> tagList);

    void moveTimelineFragment();

    void finishTagEditFragment();

    void showLoading();

    void hideLoading();

}
