/*
 * Holds the state of the discover screen. It keeps raw server models (banners, inspirations,
 * travels and recommended travels) next to the view-item lists built from them, plus a page
 * counter and a few flags. Callers can replace, merge or append recommended entries and their
 * items, and findTravelUser looks users up in those items. The model is Parcelable: writeToParcel
 * and CREATOR hand every field to the helper class, which writes and reads them in one fixed
 * order.
 */
package com.evdeto.volo.app.scene.main.home.discover;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import com.evdeto.volo.adapters.viewItems.DiscoverItem;
import com.evdeto.volo.adapters.viewItems.TagItem;
import com.evdeto.volo.adapters.viewItems.TravelItem;
import com.evdeto.volo.app.scene.main.home.discover.item.InspirationTravelItem;
import com.evdeto.volo.repository.data.extra.VLOLogger;
import com.evdeto.volo.repository.data.model.VLOBanner;
import com.evdeto.volo.repository.data.model.VLOInspiration;
import com.evdeto.volo.repository.data.model.VLORecommendTravel;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.data.model.VLOUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;
import lombok.Data;
import lombok.EqualsAndHashCode;

@ParcelablePlease
@Data
@EqualsAndHashCode(callSuper = false)
public class VLODiscoverPresentationModel extends BaseModel {
    public static final int INSPIRATION_TRAVELIST_NONE_UPDATE = -1;
    public static final int INSPIRATION_TRAVELLIST_PAGE_COUNT = 12;

    public ArrayList<DiscoverItem> bannerItemList = new ArrayList<>();
    public ArrayList<DiscoverItem> inspirationItemList = new ArrayList<>();
    public ArrayList<DiscoverItem> tagItem = new ArrayList<>();
    /**
     * setTagItem also appends here, so this list can hold tag entries alongside travel entries.
     */
    public ArrayList<DiscoverItem> inspirationTravelItemList = new ArrayList<>();
    public ArrayList<DiscoverItem> inspirationTravelItemListNextPage = new ArrayList<>();

    public ArrayList<VLOBanner> bannerList = new ArrayList<>();
    public ArrayList<VLOInspiration> inspirationList = new ArrayList<>();
    /**
     * Unlike the other lists, this one is parceled with a presence byte and writeList, so a null
     * value comes back as null.
     */
    public ArrayList<VLOTravel> travelList = new ArrayList<>();
    public VLOTravel travel;
    public int travelCount;
    public int seed;
    /**
     * Starts at 1, and downPageCount keeps it from going lower, but readFromParcel assigns
     * whatever value was written.
     */
    public int page = 1;
    public boolean isLeftPage;
    /**
     * The set and update methods here keep this list to one entry: set replaces the contents with
     * one element, and update merges into index 0.
     */
    public ArrayList<VLORecommendTravel> recommendedTravels = new ArrayList<>();
    public ArrayList<DiscoverItem> recommendedTravelItemList = new ArrayList<>();

    public void upPageCount() {
        this.page++;
    }

    /**
     * Stops at 1, so three calls from page 3 give 2, then 1, then 1 again.
     */
    public void downPageCount() {
        if (this.page > 1) {
            this.page--;
        }
    }

    @Deprecated
    public List<DiscoverItem> dummybannerItemList() {
        return this.bannerItemList;
    }

    @Deprecated
    public List<DiscoverItem> dummyinspirationItemList() {
        return this.inspirationItemList;
    }

    /**
     * Always returns null, so any caller must handle a null list.
     */
    @Deprecated
    public List<InspirationTravelItem> dummyinspirationTravelItemList() {
        return null;
    }

    /**
     * Each builder call below does nothing but still builds a random nation list, so the only
     * visible effect is returning the live inspirationTravelItemList reference itself.
     */
    public List<DiscoverItem> dummyMoreLoadInspirationTravelItemList() {
        makeDummyInspirationTravelItem("https://image.example/user-a/travel-1.jpg",
                50,
                makeDummyNations(),
                "Walk through\nBrooklyn Bridge",
                "\ub274\uc695, \ub274\uc694\ucee4\uc640 \uc1fc\ud37c\ud640\ub9ad, \uadf8\ub9ac\uace0 \uc99d\uad8c\ub9e8\ub4e4\uc758 \ub3c4\uc2dc. \ucf00\ube48\uc774 \uae38\uc744 \uc783\uc740 \uacf3\uc774\uc790 \uce90\ub9ac\uac00 \uc0ac\ub791\ud558\ub294 \ub3c4\uc2dc, \uadf8\ub9ac\uace0 \uc5b4\uca50\uc9c0 \ubca4\ud2f0 \uc0ac\uc774\uc988 \uc2a4\ud0c0\ubc85\uc2a4 \ud55c \uc794 \ub4e4\uace0 \uac78\uc5b4\uc57c\ud560 \uac83 \uac19\uc740 \uacf3. \uadf8\ub7ec\ub098 \ub098\ub294 \uc5ec\uac00\uc0dd\ud65c\uc758 \uc77c\ud658\uc73c\ub85c \ube0c\ub8e8\ud074\ub9b0 \ube0c\ub9bf\uc9c0\ub97c \uac78\uc5b4\uc11c \uac74\ub108\uae30\ub85c \ud55c\ub2e4.",
                26,
                false,
                "https://image.example/user-b/profile.jpg");

        makeDummyInspirationTravelItem("https://image.example/user-c/travel-2.jpg",
                75,
                makeDummyNations(),
                "\ubbf8 \uc11c\ubd80 \ub85c\ub4dc\ud2b8\ub9bd\uc744 \ub5a0\ub098\n-\uc624\ub9ac\uac74 \ud3b8",
                "\uce98\ub9ac\ud3ec\ub2c8\uc544\uc640 \uc624\ub9ac\uac74\uc758 \uacbd\uacc4\uc5d0\ub294 \uc624\ub9ac\uac74 \uad00\uad11 \uc548\ub0b4\uc18c\uac00 \uc788\ub2e4. \uc5ec\uae30\uc11c \uc9c0\ub3c4\ub3c4 \ubc1b\uace0 \uc880 \uc26c\ub2e4 \uac00\uc57c\uc9c0.",
                16,
                false,
                "https://image.example/user-c/profile.jpg");

        makeDummyInspirationTravelItem("https://image.example/cover/default_coverimg_03.jpg",
                230,
                makeDummyNations(),
                "\uba39\uc5b4\ub77c\n \uc544\uba54\ub9ac\uce74",
                "\uc77c \uad00\uacc4\ub4e0 \uce5c\ucc99\uc744 \ub9cc\ub098\ub7ec\ub4e0 \ubbf8\uad6d\uc744 \ub2e4\ub140\uc62c \uc77c\uc774 \uc81c\ubc95 \uc788\uc5c8\ub294\ub370 \ub9c9\uc0c1 \uad00\uad11\uc740 \ubabb\ud558\uace0 \ub0b4\ub0b4 \ub04c\ub824 \ub2e4\ub2c8\uba74\uc11c \uba39\uace0 \ub610 \uba39\uc740 \uac83\ub9cc \uac19\ub2e4. \uadf8\ub798\uc11c \ub2e4\uc74c\uc5d4 \uaf2d \uc5ec\ud589\uc73c\ub85c \uc640\uc11c \uc5ec\uae30\ub3c4 \ubcf4\uace0 \uc800\uae30\ub3c4 \ubcf4\uace0 \ud574\uc57c\uc9c0! \ud558\uba74\uc11c\ub3c4 \ud1b5 \uadf8\ub807\uac8c \uc548\ub418\ub294 \ud76c\ud55c\ud55c \uc544\uba54\ub9ac\uce74... \ub9c8\uce68 \ud558\ub4dc \uc815\ub9ac\ub97c \ud558\ub2e4 \uc608\uc804\uc5d0 \ub274\uc695\uc5d0\uc11c \uba39\uc5c8\ub358 \uc0ac\uc9c4\uc774 \ub098\uc640\uc11c \uc62c\ub824\ubcf4\uae30\ub85c \ud568",
                1024,
                true,
                "https://image.example/user-d/profile.jpg");
        return this.inspirationTravelItemList;
    }

    private List<String> makeDummyNations() {
        List<String> nationList = new ArrayList<>();
        // nextInt(90) yields 0 to 89, so adding one gives 1 to 90 empty strings.
        int ramdomCount = new Random().nextInt(90) + 1;
        for(int i = 0; i < ramdomCount; i++) {
            nationList.add("");
        }

        return nationList;
    }

    // Intentionally does nothing.
    @Deprecated
    private void makeDummyInspirationTravelItem(String traverImageUrl, int traverImgHeght, List<String> nationList,
                                                String title, String content, int likeCount, boolean selectLike,
                                                String userImageURL) {
    }

    /**
     * Recreates the list if a setter or parcel left it null, then clears it so it holds exactly
     * this one argument; a null argument is stored as a null element.
     */
    public void setRecommendedTravels(VLORecommendTravel recommendedTravels) {
        if (this.recommendedTravels == null) {
            this.recommendedTravels = new ArrayList<>();
        }
        this.recommendedTravels.clear();
        this.recommendedTravels.add(recommendedTravels);
    }

    /**
     * The list is cleared before addAll runs, so a null argument throws only after the old items
     * are already gone.
     */
    public void setRecommendedTravelItemList(ArrayList<TravelItem> list) {
        recommendedTravelItemList.clear();
        recommendedTravelItemList.addAll(list);
    }

    /**
     * A null or empty list is started with this entry. Otherwise the entry is merged into index 0.
     */
    public void updateRecommendedTravels(VLORecommendTravel recmmTravel) {
        if (recommendedTravels == null) {
            recommendedTravels = new ArrayList<>();
        }
        if (recommendedTravels.isEmpty()) {
            recommendedTravels.add(recmmTravel);
        } else {
            // The merge mutates the existing first entry in place, and the argument itself is not
            // stored in this branch.
            recommendedTravels.get(0).update(recmmTravel);
        }
    }

    public void addRecommendedTravelItemList(ArrayList<TravelItem> list) {
        recommendedTravelItemList.addAll(list);
    }

    public void addRecommendedTravelItem(TravelItem item) {
        recommendedTravelItemList.add(item);
        // Logs each single-item add under a debug tag, which the bulk addAll path does not do.
        VLOLogger.d("dev.list.dicover", "@add progress");
    }

    /**
     * tagItem stays at one entry, but each call appends another entry to
     * inspirationTravelItemList.
     */
    public void setTagItem(TagItem item) {
        tagItem.clear();
        tagItem.add(item);
        inspirationTravelItemList.add(item);
    }

    /**
     * A linear scan that returns the user of the first item whose server id is non-empty and equal
     * to serverId, or null if none match. A null or empty serverId never matches. Every element is
     * cast to TravelItem, so any other DiscoverItem type here throws ClassCastException.
     */
    public VLOUser findTravelUser(String serverId) {
        VLOUser user = null;
        for (DiscoverItem item : recommendedTravelItemList) {
            if (!TextUtils.isEmpty(((TravelItem)item).getServerId())
                    && ((TravelItem)item).getServerId().equals(serverId)) {
                user = ((TravelItem)item).getUser();
                break;
            }
        }

        return user;
    }

    /**
     * Requires a non-null list: the set and update methods recreate a missing list, but this one
     * does not.
     */
    public void clearRecommendedTravelList() {
        recommendedTravels.clear();
    }


    public static final Parcelable.Creator<VLODiscoverPresentationModel> CREATOR = new Parcelable.Creator<VLODiscoverPresentationModel>() {
        @Override
        public VLODiscoverPresentationModel createFromParcel(Parcel source) {
            // Field initializers run first, then the helper overwrites every parceled field in the
            // order it was written.
            VLODiscoverPresentationModel target = new VLODiscoverPresentationModel();
            VLODiscoverPresentationModelParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public VLODiscoverPresentationModel[] newArray(int size) {
            return new VLODiscoverPresentationModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All field order and encoding lives in the helper, so both sides of the round trip stay
        // in one class.
        VLODiscoverPresentationModelParcelablePlease.writeToParcel(this, dest, flags);
    }
}
