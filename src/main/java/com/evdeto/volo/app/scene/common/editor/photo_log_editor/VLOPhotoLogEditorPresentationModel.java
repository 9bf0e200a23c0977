/*
 * Holds the state of the photo log editor screen: the photos picked, the editing type, a selected
 * and a display date-time, one PhotoInfoItem per photo (file path, crop rect, whether the current
 * user owns it), the caption, whether the done button is enabled, and the travel and photo log
 * being edited. setVLOPhotoLogMapper fills the items and caption from an existing photoLog,
 * addPhotoInfoItem appends new ones, and the index-based setters change an existing item in place.
 * The model is Parcelable through the ParcelablePlease helper class, which writes and reads all
 * nine fields. equals and hashCode cover the same nine fields.
 */
package com.evdeto.volo.app.scene.common.editor.photo_log_editor;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.editor.photo_log_editor.item.PhotoInfoItem;
import com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.item.PhotoItem;
import com.evdeto.volo.repository.data.extra.VLODate;
import com.evdeto.volo.repository.data.extra.VLOUtility;
import com.evdeto.volo.repository.data.model.VLOPhotoLog;
import com.evdeto.volo.repository.data.model.VLOTravel;

import java.util.ArrayList;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

import org.joda.time.DateTime;

@ParcelablePlease
public class VLOPhotoLogEditorPresentationModel  extends BaseModel {
    public ArrayList<PhotoItem> selectedPhotoItemList;
    public VLOPhotoLogEditorFragment.Type type;
    public DateTime selectedDateTime = VLODate.getDateTimeNow();
    /**
     * Defaults to the selected date at 00:00:01.001, the marker value that isHasDisplayDateTime
     * reads as "no display time chosen".
     */
    public DateTime displayDateTime = new DateTime(selectedDateTime).withTime(0, 0, 1, 1);
    public ArrayList<PhotoInfoItem> photoInfoItemList = new ArrayList<>();
    public String caption;
    public boolean isDoneBtnEnable;
    public VLOTravel travel;
    public VLOPhotoLog photoLog;


    public void setCaption(String caption) { this.caption = caption; }
    public void setDisplayDateTime(DateTime displayDateTime) {
        this.displayDateTime = displayDateTime;
    }
    public void setDoneBtnEnable(boolean doneBtnEnable) {
        isDoneBtnEnable = doneBtnEnable;
    }
    public void setPhotoInfoItemList(ArrayList<PhotoInfoItem> photoInfoItemList) { this.photoInfoItemList = photoInfoItemList; }
    public void setPhotoLog(VLOPhotoLog photoLog) { this.photoLog = photoLog; }
    public void setSelectedDateTime(DateTime selectedDateTime) { this.selectedDateTime = selectedDateTime; }
    public void setSelectedPhotoItemList(ArrayList<PhotoItem> selectedPhotoItemList) {
        this.selectedPhotoItemList = selectedPhotoItemList;
    }
    public void setTravel(VLOTravel travel) { this.travel = travel; }
    public void setType(VLOPhotoLogEditorFragment.Type type) { this.type = type; }

    @Override
    public String toString() {
        return "VLOPhotoLogEditorPresentationModel(selectedPhotoItemList=" + this.getSelectedPhotoItemList() + ", type=" + this.getType() + ", selectedDateTime=" + this.getSelectedDateTime() + ", displayDateTime=" + this.getDisplayDateTime() + ", photoInfoItemList=" + this.getPhotoInfoItemList() + ", caption=" + this.getCaption() + ", isDoneBtnEnable=" + this.isDoneBtnEnable() + ", travel=" + this.getTravel() + ", photoLog=" + this.getPhotoLog() + ")";
    }

    protected boolean canEqual(Object other) {
        return other instanceof VLOPhotoLogEditorPresentationModel;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof VLOPhotoLogEditorPresentationModel)) return false;
        final VLOPhotoLogEditorPresentationModel other = (VLOPhotoLogEditorPresentationModel) o;
        // The canEqual call on the other object keeps equals symmetric when a subclass overrides
        // canEqual to refuse plain instances.
        if (!other.canEqual(this)) return false;
        Object this$selectedPhotoItemList = this.getSelectedPhotoItemList();
        Object other$selectedPhotoItemList = other.getSelectedPhotoItemList();
        if (this$selectedPhotoItemList == null ? other$selectedPhotoItemList != null : !this$selectedPhotoItemList.equals(other$selectedPhotoItemList)) return false;
        Object this$type = this.getType();
        Object other$type = other.getType();
        if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
        Object this$selectedDateTime = this.getSelectedDateTime();
        Object other$selectedDateTime = other.getSelectedDateTime();
        if (this$selectedDateTime == null ? other$selectedDateTime != null : !this$selectedDateTime.equals(other$selectedDateTime)) return false;
        Object this$displayDateTime = this.getDisplayDateTime();
        Object other$displayDateTime = other.getDisplayDateTime();
        if (this$displayDateTime == null ? other$displayDateTime != null : !this$displayDateTime.equals(other$displayDateTime)) return false;
        Object this$photoInfoItemList = this.getPhotoInfoItemList();
        Object other$photoInfoItemList = other.getPhotoInfoItemList();
        if (this$photoInfoItemList == null ? other$photoInfoItemList != null : !this$photoInfoItemList.equals(other$photoInfoItemList)) return false;
        Object this$caption = this.getCaption();
        Object other$caption = other.getCaption();
        if (this$caption == null ? other$caption != null : !this$caption.equals(other$caption)) return false;
        if (this.isDoneBtnEnable() != other.isDoneBtnEnable()) return false;
        Object this$travel = this.getTravel();
        Object other$travel = other.getTravel();
        if (this$travel == null ? other$travel != null : !this$travel.equals(other$travel)) return false;
        Object this$photoLog = this.getPhotoLog();
        Object other$photoLog = other.getPhotoLog();
        return this$photoLog == null ? other$photoLog == null : this$photoLog.equals(other$photoLog);
    }

    @Override
    public int hashCode() {
        int result = 1;
        Object $selectedPhotoItemList = this.getSelectedPhotoItemList();
        // Each field folds in as result * 59 plus its hash, with 43 standing in for null, so a
        // null field and an empty one usually hash differently.
        result = result * 59 + ($selectedPhotoItemList == null?43:$selectedPhotoItemList.hashCode());
        Object $type = this.getType();
        result = result * 59 + ($type == null?43:$type.hashCode());
        Object $selectedDateTime = this.getSelectedDateTime();
        result = result * 59 + ($selectedDateTime == null?43:$selectedDateTime.hashCode());
        Object $displayDateTime = this.getDisplayDateTime();
        result = result * 59 + ($displayDateTime == null?43:$displayDateTime.hashCode());
        Object $photoInfoItemList = this.getPhotoInfoItemList();
        result = result * 59 + ($photoInfoItemList == null?43:$photoInfoItemList.hashCode());
        Object $caption = this.getCaption();
        result = result * 59 + ($caption == null?43:$caption.hashCode());
        // The boolean adds 79 when true and 97 when false, rather than 1 and 0.
        result = result * 59 + (this.isDoneBtnEnable()?79:97);
        Object $travel = this.getTravel();
        result = result * 59 + ($travel == null?43:$travel.hashCode());
        Object $photoLog = this.getPhotoLog();
        result = result * 59 + ($photoLog == null?43:$photoLog.hashCode());
        return result;
    }

    public ArrayList<PhotoItem> getSelectedPhotoItemList() {
        return this.selectedPhotoItemList;
    }

    public VLOPhotoLogEditorFragment.Type getType() {
        return this.type;
    }

    public DateTime getSelectedDateTime() {
        return this.selectedDateTime;
    }

    public DateTime getDisplayDateTime() {
        return this.displayDateTime;
    }

    public ArrayList<PhotoInfoItem> getPhotoInfoItemList() {
        return this.photoInfoItemList;
    }

    public String getCaption() {
        return this.caption;
    }

    public boolean isDoneBtnEnable() {
        return this.isDoneBtnEnable;
    }

    public VLOTravel getTravel() {
        return this.travel;
    }

    public VLOPhotoLog getPhotoLog() {
        return this.photoLog;
    }

    // ----------------------------- methods -----------------------------
    // A display time of hh:mm:01.001 marks "no display time chosen"
    public boolean isHasDisplayDateTime() {
        // Only the seconds and millis are checked. For example, 14:30:01.001 gives false (unset)
        // and 14:30:00.000 gives true. A real time that happens to fall on second 1, millisecond 1
        // is also reported as unset.
        return displayDateTime.getSecondOfMinute() != 1 || displayDateTime.getMillisOfSecond() != 1;
    }

    public void clearPhotoInfoItemListList() {
        // Empties the list in place. Callers that hold the same list see the change. Throws
        // NullPointerException if the list was restored from a parcel as null.
        photoInfoItemList.clear();
    }

    /**
     * Appends one item at the end, so the new item's index is the old list size.
     */
    public void addPhotoInfoItem(String imageFileName, RectF photoInfoRect, String userId) {
        PhotoInfoItem photoInfoItem = new PhotoInfoItem();
        photoInfoItem.setImageFileName(imageFileName);
        photoInfoItem.setPhotoInfoRect(photoInfoRect);

        // A null userId counts as the current user's photo. The literal "unknown" counts as
        // someone else's. Any other id is compared with the stored current user.
        if (userId == null) photoInfoItem.setMyPhoto(true);
        else {
            if (userId.equals("unknown")) { photoInfoItem.setMyPhoto(false); }
            else {
                // Needs a current user in local storage; if there is none, dereferencing userId
                // throws NullPointerException.
                photoInfoItem.setMyPhoto(userId.equals(VoloApplication.getVloLocalStorage().getCurrentUser().userId));
            }
        }

        photoInfoItemList.add(photoInfoItem);
    }

    /**
     * The index must be within photoInfoItemList, otherwise ArrayList.get throws
     * IndexOutOfBoundsException. The same rule applies to setPhotoBitmap and setPhotoRect.
     */
    public void setPhotoImagePath(int index, String filePath) {
        photoInfoItemList.get(index).setImageFileName(filePath);
    }

    public void setPhotoBitmap(int index , Bitmap bitmap) {
        photoInfoItemList.get(index).setResizedBitmap(bitmap);
    }

    public void setPhotoRect(int index, RectF rect) { photoInfoItemList.get(index).setPhotoInfoRect(rect); }

    /**
     * Needs photoLog and its photos list to be non-null. Items are appended in photo order without
     * clearing first, so calling this twice leaves two entries for each photo.
     */
    public void setVLOPhotoLogMapper(){
        for (int index = 0; index < photoLog.photos.size(); index++) {
            PhotoInfoItem photoInfoItem = new PhotoInfoItem();
            // The stored imageName is turned into a local file path by looking it up under "photo"
            // through VLOUtility.readFile and taking getPath.
            photoInfoItem.setImageFileName(VLOUtility.readFile("photo", photoLog.photos.get(index).imageName).getPath());
            photoInfoItem.setPhotoInfoRect(photoLog.photos.get(index).cropRect);
            // Ownership is decided by comparing the photo's user id with the current user's, so a
            // photo added by another traveller is marked as not mine.
            photoInfoItem.setMyPhoto(photoLog.photos.get(index).user.userId.equals(VoloApplication.getVloLocalStorage().getCurrentUser().userId));

            photoInfoItemList.add(photoInfoItem);
        }
        // A null text keeps whatever caption the model already held instead of overwriting it with
        // null.
        if (photoLog.text != null) {
            caption = photoLog.text;
        }
    }


    /**
     * Creates a default instance, so its field initializers run, then readFromParcel overwrites
     * all nine fields with the parcelled values.
     */
    public static final Parcelable.Creator<VLOPhotoLogEditorPresentationModel> CREATOR = new Parcelable.Creator<VLOPhotoLogEditorPresentationModel>() {
        @Override
        public VLOPhotoLogEditorPresentationModel createFromParcel(Parcel source) {
            VLOPhotoLogEditorPresentationModel target = new VLOPhotoLogEditorPresentationModel();
            VLOPhotoLogEditorPresentationModelParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public VLOPhotoLogEditorPresentationModel[] newArray(int size) {
            return new VLOPhotoLogEditorPresentationModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        VLOPhotoLogEditorPresentationModelParcelablePlease.writeToParcel(this, dest, flags);
    }

}
