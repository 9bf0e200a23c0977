/*
 * Holds the state of the travel add and edit screen: cover photo and URL, title, date range,
 * per-day recording, tags, user and the travel being edited. The presenter writes user input in
 * through the setters and reads it back through the getters. The constructor starts today's time
 * and a start date at local midnight, with per-day recording on and no end date. Equality and
 * hashing compare every field by value. The model is Parcelable through the ParcelablePlease
 * helper, which writes and reads all fields in one fixed order.
 */
package com.evdeto.volo.app.scene.main.write_travel.travel_list_add;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import com.evdeto.volo.repository.data.extra.VLODate;
import com.evdeto.volo.repository.data.model.VLOPhoto;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.data.model.VLOUser;

import java.util.ArrayList;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

import org.joda.time.DateTime;

@ParcelablePlease
public class VLOTravelListAddPresentationModel extends BaseModel {

    /**
     * Null until setType runs; equals treats two null types as equal.
     */
    public VLOTravelListAddFragment.Type type;
    public boolean isImageSelected = false;    //현재 이미지가 등록되어 있는지.

    /**
     * Stored as a long; hashCode folds its upper and lower 32 bits into one int.
     */
    public long coverImageNumber;
    public String coverTitle; //현재 적혀 있는 커버 타이틀.

    public DateTime todayDateTime; //오늘 날짜시간
    public DateTime startDateTime; //시작 날짜시간
    public DateTime endDateTime; //종료 날짜시간
    /**
     * Starts true from the constructor; the presenter changes it only through saveDateRecord.
     */
    public boolean isDateRecord; //하루씩 기록할 것인지.

    public ArrayList<String> tags = new ArrayList<>(); //현재 등록되어 있는 태그.

    /**
     * The presenter sets this together with isImageSelected when a crop event arrives, so after a
     * crop both read true.
     */
    public boolean isModificationPhotoReSelected = false;

    /**
     * Filled from InitCoverEvent in the presenter, separately from cropPhoto, which comes from
     * CropInfoEvent.
     */
    public VLOPhoto initPhoto; //init 이미지.
    public VLOPhoto cropPhoto;
    public VLOUser user;
    /**
     * Null until setVLOTravel or setTravel runs; while null, the presenter's doneCheck passes
     * false as the walkthrough flag.
     */
    public VLOTravel travel;

    public String coverImageUrl;

    //modification info set.
    public void setVLOTravel(VLOTravel modificationTravel) {
        // Copies the edited travel's title and both dates into the cover fields, then keeps the
        // travel itself. A null argument throws NullPointerException at the first field read,
        // before any field changes.
        setCoverTitle(modificationTravel.title);
        setStartDateTime(modificationTravel.startDate);
        setEndDateTime(modificationTravel.endDate);

        this.travel = modificationTravel;
    }

    public VLOTravelListAddPresentationModel() {
        super();
        // Repeats the field initializers, so a new model always starts with an empty, non-null tag
        // list and no image selected.
        this.tags = new ArrayList<>();
        this.isImageSelected = false;

        todayDateTime = VLODate.getDateTimeNow();
        // Truncates the current time to midnight in VLODate's time zone; for example, a time of
        // 14:35 becomes 00:00:00 of the same day. endDateTime stays null, and the presenter skips
        // its date check while it is null.
        startDateTime = new DateTime(todayDateTime.getYear(), todayDateTime.getMonthOfYear(), todayDateTime.getDayOfMonth(), 0, 0, 0, VLODate.getTimeZone());
        isDateRecord = true;
    }

    public void setTodayDateTime(DateTime todayDateTime) {this.todayDateTime = todayDateTime;}

    public void setStartDateTime(DateTime startDateTime) {this.startDateTime = startDateTime;}

    public void setEndDateTime(DateTime endDateTime) {this.endDateTime = endDateTime;}

    public void setDateRecord(boolean dateRecord) {
        isDateRecord = dateRecord;
    }

    public void setType(VLOTravelListAddFragment.Type type) {
        this.type = type;
    }

    public void setImageSelected(boolean imageSelected) {
        isImageSelected = imageSelected;
    }

    public void setCoverImageNumber(long coverImageNumber) {
        this.coverImageNumber = coverImageNumber;
    }

    public void setCoverTitle(String coverTitle) {
        this.coverTitle = coverTitle;
    }

    /**
     * Replaces the list reference, unlike the presenter's saveTags, which clears and refills the
     * existing list.
     */
    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    public void setModificationPhotoReSelected(boolean modificationPhotoReSelected) {
        isModificationPhotoReSelected = modificationPhotoReSelected;
    }

    public void setInitPhoto(VLOPhoto initPhoto) {
        this.initPhoto = initPhoto;
    }

    public void setCropPhoto(VLOPhoto cropPhoto) {
        this.cropPhoto = cropPhoto;
    }

    public void setUser(VLOUser user) {
        this.user = user;
    }

    public void setTravel(VLOTravel travel) {
        this.travel = travel;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public VLOTravelListAddFragment.Type getType() {
        return this.type;
    }

    public boolean isImageSelected() {
        return isImageSelected;
    }

    public long getCoverImageNumber() {
        return coverImageNumber;
    }

    public String getCoverTitle() {
        return coverTitle;
    }

    public DateTime getTodayDateTime() {return todayDateTime;}

    public DateTime getStartDateTime() {return startDateTime;}

    public DateTime getEndDateTime() {return endDateTime;}

    public boolean isDateRecord() {
        return isDateRecord;
    }

    /**
     * Returns the live list, not a copy; the presenter's saveTags and loadTags rely on this.
     */
    public ArrayList<String> getTags() {
        return tags;
    }

    public boolean isModificationPhotoReSelected() {
        return isModificationPhotoReSelected;
    }

    public VLOPhoto getInitPhoto() {
        return initPhoto;
    }

    public VLOPhoto getCropPhoto() {
        return cropPhoto;
    }

    public VLOUser getUser() {
        return user;
    }

    public VLOTravel getTravel() {
        return travel;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    /**
     * Compares all fifteen fields, each null-safe: two nulls are equal, and null against a value
     * is unequal. Booleans and the long are compared directly.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof VLOTravelListAddPresentationModel)) return false;
        final VLOTravelListAddPresentationModel other = (VLOTravelListAddPresentationModel) o;
        // A subclass that overrides canEqual can refuse equality with plain instances, which keeps
        // equals symmetric in both directions.
        if (!other.canEqual(this)) return false;
        final java.lang.Object this$type = this.getType();
        final java.lang.Object other$type = other.getType();
        if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
        if (this.isImageSelected() != other.isImageSelected()) return false;
        if (this.getCoverImageNumber() != other.getCoverImageNumber()) return false;
        final java.lang.Object this$coverTitle = this.getCoverTitle();
        final java.lang.Object other$coverTitle = other.getCoverTitle();
        if (this$coverTitle == null ? other$coverTitle != null : !this$coverTitle.equals(other$coverTitle))
            return false;
        final java.lang.Object this$todayDateTime = this.getTodayDateTime();
        final java.lang.Object other$todayDateTime = other.getTodayDateTime();
        if (this$todayDateTime == null ? other$todayDateTime != null : !this$todayDateTime.equals(other$todayDateTime))
            return false;
        final java.lang.Object this$startDateTime = this.getStartDateTime();
        final java.lang.Object other$startDateTime = other.getStartDateTime();
        if (this$startDateTime == null ? other$startDateTime != null : !this$startDateTime.equals(other$startDateTime))
            return false;
        final java.lang.Object this$endDateTime = this.getEndDateTime();
        final java.lang.Object other$endDateTime = other.getEndDateTime();
        if (this$endDateTime == null ? other$endDateTime != null : !this$endDateTime.equals(other$endDateTime))
            return false;
        if (this.isDateRecord() != other.isDateRecord()) return false;
        final java.lang.Object this$tags = this.getTags();
        final java.lang.Object other$tags = other.getTags();
        if (this$tags == null ? other$tags != null : !this$tags.equals(other$tags)) return false;
        if (this.isModificationPhotoReSelected() != other.isModificationPhotoReSelected()) return false;
        final java.lang.Object this$initPhoto = this.getInitPhoto();
        final java.lang.Object other$initPhoto = other.getInitPhoto();
        if (this$initPhoto == null ? other$initPhoto != null : !this$initPhoto.equals(other$initPhoto))
            return false;
        final java.lang.Object this$cropPhoto = this.getCropPhoto();
        final java.lang.Object other$cropPhoto = other.getCropPhoto();
        if (this$cropPhoto == null ? other$cropPhoto != null : !this$cropPhoto.equals(other$cropPhoto))
            return false;
        final java.lang.Object this$user = this.getUser();
        final java.lang.Object other$user = other.getUser();
        if (this$user == null ? other$user != null : !this$user.equals(other$user)) return false;
        final java.lang.Object this$travel = this.getTravel();
        final java.lang.Object other$travel = other.getTravel();
        if (this$travel == null ? other$travel != null : !this$travel.equals(other$travel)) return false;
        final java.lang.Object this$coverImageUrl = this.getCoverImageUrl();
        final java.lang.Object other$coverImageUrl = other.getCoverImageUrl();
        if (this$coverImageUrl == null ? other$coverImageUrl != null : !this$coverImageUrl.equals(other$coverImageUrl))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof VLOTravelListAddPresentationModel;
    }

    /**
     * Starts at 1 and, for each field in the order equals uses, multiplies by 59 and adds that
     * field's hash. A null contributes 43, true 79 and false 97. The hash depends on every mutable
     * field, so it changes whenever a setter runs.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final java.lang.Object $type = this.getType();
        result = result * PRIME + ($type == null ? 43 : $type.hashCode());
        result = result * PRIME + (this.isImageSelected() ? 79 : 97);
        final long $coverImageNumber = this.getCoverImageNumber();
        // Computed as (n >>> 32) ^ n and then cast to int. For example, 5 gives 0 ^ 5 = 5, and
        // 2^32 + 1 gives 1 ^ (2^32 + 1) = 2^32, which casts to 0.
        result = result * PRIME + (int) ($coverImageNumber >>> 32 ^ $coverImageNumber);
        final java.lang.Object $coverTitle = this.getCoverTitle();
        result = result * PRIME + ($coverTitle == null ? 43 : $coverTitle.hashCode());
        final java.lang.Object $todayDateTime = this.getTodayDateTime();
        result = result * PRIME + ($todayDateTime == null ? 43 : $todayDateTime.hashCode());
        final java.lang.Object $startDateTime = this.getStartDateTime();
        result = result * PRIME + ($startDateTime == null ? 43 : $startDateTime.hashCode());
        final java.lang.Object $endDateTime = this.getEndDateTime();
        result = result * PRIME + ($endDateTime == null ? 43 : $endDateTime.hashCode());
        result = result * PRIME + (this.isDateRecord() ? 79 : 97);
        final java.lang.Object $tags = this.getTags();
        result = result * PRIME + ($tags == null ? 43 : $tags.hashCode());
        result = result * PRIME + (this.isModificationPhotoReSelected() ? 79 : 97);
        final java.lang.Object $initPhoto = this.getInitPhoto();
        result = result * PRIME + ($initPhoto == null ? 43 : $initPhoto.hashCode());
        final java.lang.Object $cropPhoto = this.getCropPhoto();
        result = result * PRIME + ($cropPhoto == null ? 43 : $cropPhoto.hashCode());
        final java.lang.Object $user = this.getUser();
        result = result * PRIME + ($user == null ? 43 : $user.hashCode());
        final java.lang.Object $travel = this.getTravel();
        result = result * PRIME + ($travel == null ? 43 : $travel.hashCode());
        final java.lang.Object $coverImageUrl = this.getCoverImageUrl();
        result = result * PRIME + ($coverImageUrl == null ? 43 : $coverImageUrl.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints every field through its getter, in the same order as equals and hashCode.
        return "VLOTravelListAddPresentationModel(type=" + this.getType() + ", isImageSelected=" + this.isImageSelected() + ", coverImageNumber=" + this.getCoverImageNumber() + ", coverTitle=" + this.getCoverTitle() + ", todayDateTime=" + this.getTodayDateTime() + ", startDateTime=" + this.getStartDateTime() + ", endDateTime=" + this.getEndDateTime() + ", isDateRecord=" + this.isDateRecord() + ", tags=" + this.getTags() + ", isModificationPhotoReSelected=" + this.isModificationPhotoReSelected() + ", initPhoto=" + this.getInitPhoto() + ", cropPhoto=" + this.getCropPhoto() + ", user=" + this.getUser() + ", travel=" + this.getTravel() + ", coverImageUrl=" + this.getCoverImageUrl() + ")";
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Field order is defined entirely by the helper, which readFromParcel mirrors.
     */
    public void writeToParcel(Parcel dest, int flags) {
        VLOTravelListAddPresentationModelParcelablePlease.writeToParcel(this, dest, flags);
    }

    /**
     * Uses the no-arg constructor first, so today's time and the default start date are computed
     * and then overwritten by the values read from the parcel.
     */
    public static final Parcelable.Creator<VLOTravelListAddPresentationModel> CREATOR = new Parcelable.Creator<VLOTravelListAddPresentationModel>() {
        public VLOTravelListAddPresentationModel createFromParcel(Parcel source) {
            VLOTravelListAddPresentationModel target = new VLOTravelListAddPresentationModel();
            VLOTravelListAddPresentationModelParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public VLOTravelListAddPresentationModel[] newArray(int size) {
            return new VLOTravelListAddPresentationModel[size];
        }
    };
}
