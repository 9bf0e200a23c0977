/*
 * Holds the tag-edit screen's state: the chosen tag names, the recommended tags, the travel being
 * edited and whether the screen was opened from the menu. The model survives Parcel round trips
 * through the companion ParcelablePlease helper. loadTagsInApp builds the recommended list from a
 * cached preference string and marks entries that were already chosen, so addTagList should be
 * filled before it runs. Lombok @Data supplies the getters and setters the presenter uses.
 */
package com.evdeto.volo.app.scene.main.write_travel.tag_edit;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import com.evdeto.volo.app.scene.main.write_travel.tag_edit.item.TagItem;
import com.evdeto.volo.repository.data.VLOPreference;
import com.evdeto.volo.repository.data.model.VLOTravel;

import java.util.ArrayList;
import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;
import lombok.Data;

@ParcelablePlease
@Data
public class VLOTagEditPresentationModel extends BaseModel {

    /**
     * Tag names the user has picked; the presenter replaces the contents of this list in place
     * rather than assigning a new list.
     */
    public ArrayList<String> addTagList = new ArrayList<>();
    public ArrayList<TagItem> recommendTagList = new ArrayList<>();
    public VLOTravel travel;

    /**
     * Lombok names the accessors isFromMenu() and setFromMenu() for this boolean field.
     */
    public boolean isFromMenu;

    public VLOTagEditPresentationModel() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        VLOTagEditPresentationModelParcelablePlease.writeToParcel(this, dest, flags);
    }

    /**
     * Rebuilds an instance by creating an empty model and letting the helper fill its fields in
     * write order.
     */
    public static final Parcelable.Creator<VLOTagEditPresentationModel> CREATOR = new Parcelable.Creator<VLOTagEditPresentationModel>() {
        @Override
        public VLOTagEditPresentationModel createFromParcel(Parcel source) {
            VLOTagEditPresentationModel target = new VLOTagEditPresentationModel();
            VLOTagEditPresentationModelParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public VLOTagEditPresentationModel[] newArray(int size) {
            return new VLOTagEditPresentationModel[size];
        }
    };


    /**
     * Splits the cached value on "&&", so "Paris&&Rome" yields two items and a trailing "&&" adds
     * no empty tag; a null or empty value yields none. New items are appended to whatever
     * recommendTagList already holds, and that same list is returned.
     */
    public List<TagItem> loadTagsInApp() {
        List<String> tagList = new ArrayList<String>();
        String inspirationTags = VLOPreference.getInstance().getString("cachedInspirationTags");

        if(inspirationTags != null && !TextUtils.isEmpty(inspirationTags)) {
            String[] tagsArray = inspirationTags.split("&&");
            for(int i = 0; i < tagsArray.length; i++) {
                tagList.add(tagsArray[i]);
            }
        }

        for(int i = 0; i < tagList.size(); i++) {
            TagItem tagItem = new TagItem();
            tagItem.setTagName(tagList.get(i));
            recommendTagList.add(tagItem);
        }

        // mark recommended tags that were already added
        for(int i = 0; i < addTagList.size(); i++) {
            // Every recommended item whose name equals the chosen tag is selected, duplicates
            // included; with the example above, a chosen "Rome" marks the Rome item.
            for(int j = 0; j < recommendTagList.size(); j++) {
                if(addTagList.get(i).equals(recommendTagList.get(j).getTagName())) {
                    recommendTagList.get(j).setSelected(true);
                }
            }
        }
        return recommendTagList;
    }

    /**
     * Replaces the recommended list with fixed sample names, each starting unselected.
     */
    public List<TagItem> DummyRecommendTagList() {
        recommendTagList.clear();

        recommendTagList.add(getDummyTagItem("1234"));
        recommendTagList.add(getDummyTagItem("겨울 이야기"));
        recommendTagList.add(getDummyTagItem("봄 이야기"));
        recommendTagList.add(getDummyTagItem("가을 이야기"));
        recommendTagList.add(getDummyTagItem("여름"));
        recommendTagList.add(getDummyTagItem("프랑스"));
        recommendTagList.add(getDummyTagItem("오스트레일리아"));
        recommendTagList.add(getDummyTagItem("대한민국"));

        return recommendTagList;
    }

    private TagItem getDummyTagItem(String tagName) {
        TagItem tagItem = new TagItem();
        tagItem.setTagName(tagName);

        return tagItem;
    }
}
