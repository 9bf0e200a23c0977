/*
 * Holds the discover travel list screen's state and writes it to and restores it from a Parcel
 * through VLODiscoverTravelListPresentationModelParcelablePlease. It keeps the tag and title, the
 * hidden and search flags, the items of the first and next pages, a travel list and count, and the
 * page number. Lombok supplies getters, toString, and equals/hashCode that ignore superclass
 * fields. The page number starts at 1 and changes through setPage, upPageCount and downPageCount.
 */
package com.evdeto.volo.app.scene.main.home.discover_travel_list;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import com.evdeto.volo.app.scene.main.home.discover_travel_list.item.DiscoverTravelItem;
import com.evdeto.volo.repository.data.model.VLOTravel;

import java.util.ArrayList;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * Tag 별 조회가 가능한 DiscoverTravelList 용 Model
 */
@ParcelablePlease
@ToString
@EqualsAndHashCode(callSuper = false)
@Getter
public class VLODiscoverTravelListPresentationModel extends BaseModel {

    /**
     * Lies below every 0-based list position.
     */
    public static final int DISCOVER_TRAVELIST_NONE_UPDATE = -1;

    public final static int DISCOVER_TRAVELLIST_PAGE_COUNT = 12;

    public String tag;

    public String title;

    public boolean isHidden;

    /**
     * Starts as an empty list rather than null, but the setter accepts any value, including null.
     */
    public ArrayList<DiscoverTravelItem> discoverTravelItemList = new ArrayList<>();

    /**
     * Holds only the most recently fetched page, kept apart from the first-page list.
     */
    public ArrayList<DiscoverTravelItem> discoverTravelItemListNextPage = new ArrayList<>();

    public ArrayList<VLOTravel> travelList = new ArrayList<>();

    public int travelCount;

    /**
     * DiscoverTravelList 요청 페이지
     */
    public int page = 1;

    public boolean isLeftPage;

    /**
     * Search Mode인 경우 AddBtn을 Hidden 상태로 둠
     */
    public boolean isSearchMode;

    /********************************************************************************************
     *																							*
     * 			CONSTRUCTOR																		*
     *																							*
     ********************************************************************************************/

    public VLODiscoverTravelListPresentationModel() {}

    /********************************************************************************************
     *																							*
     * 			Public Method																	*
     *																							*
     ********************************************************************************************/

    public static final Parcelable.Creator<VLODiscoverTravelListPresentationModel> CREATOR = new Parcelable.Creator<VLODiscoverTravelListPresentationModel>() {
        @Override
        public VLODiscoverTravelListPresentationModel createFromParcel(Parcel source) {
            // Starts from the no-arg constructor's defaults, such as page 1 and empty lists, and
            // then lets the helper overwrite them with the parcelled values.
            VLODiscoverTravelListPresentationModel target = new VLODiscoverTravelListPresentationModel();
            VLODiscoverTravelListPresentationModelParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public VLODiscoverTravelListPresentationModel[] newArray(int size) {
            return new VLODiscoverTravelListPresentationModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are marshalled.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing and reading go through the same helper, which keeps the field order of the write
        // and the read in step, as a Parcel requires.
        VLODiscoverTravelListPresentationModelParcelablePlease.writeToParcel(this, dest, flags);
    }

    public void setDiscoverTravelItemList(ArrayList<DiscoverTravelItem> discoverTravelItemList) {
        // Replaces the reference with no null check, so callers must not rely on the list being
        // non-null after this.
        this.discoverTravelItemList = discoverTravelItemList;
    }

    public void setDiscoverTravelItemListNextPage(ArrayList<DiscoverTravelItem> discoverTravelItemListNextPage) {
        this.discoverTravelItemListNextPage = discoverTravelItemListNextPage;
    }

    public void setTravelList(ArrayList<VLOTravel> travelList) {
        this.travelList = travelList;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }

    public void setTravelCount(int travelCount) {
        this.travelCount = travelCount;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setLeftPage(boolean leftPage) {
        isLeftPage = leftPage;
    }

    public void setSearchMode(boolean searchMode) {
        isSearchMode = searchMode;
    }

    /**
     * Has no upper bound; for example, page 1 becomes 2.
     */
    public void upPageCount() {
        this.page++;
    }

    /**
     * Never goes below 1: page 3 becomes 2, and page 1 stays 1.
     */
    public void downPageCount() {
        if (this.page > 1) this.page--;
    }
}
