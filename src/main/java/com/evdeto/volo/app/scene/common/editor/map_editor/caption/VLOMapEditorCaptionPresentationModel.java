/*
 * Holds the caption step's state, the current caption text and the map log being edited. The
 * presenter fills it as the log loads and the text changes, and passes it to the save use case.
 * Parcel support hands the field order to the ParcelablePlease helper, and equals and hashCode
 * compare both fields by value.
 */
package com.evdeto.volo.app.scene.common.editor.map_editor.caption;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import com.evdeto.volo.repository.data.model.VLOMapLog;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

@ParcelablePlease
public class VLOMapEditorCaptionPresentationModel extends BaseModel {

    public String caption;
    public VLOMapLog mapLog;

    public VLOMapEditorCaptionPresentationModel() {
    }

    //------------------- Setter

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setMapLog(VLOMapLog mapLog) {
        this.mapLog = mapLog;
    }

    //------------------- Override Method

    @Override
    public int describeContents() {
        // Returns 0 because the model writes no file descriptors into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        VLOMapEditorCaptionPresentationModelParcelablePlease.writeToParcel(this, dest, flags);
    }

    /**
     * Builds an empty model and lets the helper fill it in the same order writeToParcel wrote the
     * fields.
     */
    public static final Parcelable.Creator<VLOMapEditorCaptionPresentationModel> CREATOR = new Parcelable.Creator<VLOMapEditorCaptionPresentationModel>() {
        public VLOMapEditorCaptionPresentationModel createFromParcel(Parcel source) {
            VLOMapEditorCaptionPresentationModel target = new VLOMapEditorCaptionPresentationModel();
            VLOMapEditorCaptionPresentationModelParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public VLOMapEditorCaptionPresentationModel[] newArray(int size) {
            return new VLOMapEditorCaptionPresentationModel[size];
        }
    };

    //---------------------- lombok Features

    @Override
    public String toString() {
        return "VLOMapEditorCaptionPresentationModel(caption=" + this.getCaption() + ", mapLog=" + this.getMapLog() + ")";
    }

    /**
     * equals checks this from the other side, so a subclass that overrides canEqual does not count
     * as equal to a plain instance.
     */
    protected boolean canEqual(Object other) {
        return other instanceof VLOMapEditorCaptionPresentationModel;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof VLOMapEditorCaptionPresentationModel)) return false;
        VLOMapEditorCaptionPresentationModel other = (VLOMapEditorCaptionPresentationModel) o;
        if (!other.canEqual(this)) return false;
        Object this$caption = this.getCaption();
        Object other$caption = other.getCaption();
        // Null-safe comparison: two nulls match, and null against a value does not.
        if (this$caption == null ? other$caption != null : !this$caption.equals(other$caption)) return false;
        Object this$mapLog = this.getMapLog();
        Object other$mapLog = other.getMapLog();
        if (this$mapLog == null ? other$mapLog != null : !this$mapLog.equals(other$mapLog)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Each field is folded in as result*59 plus its hash, with 43 for null; with both fields
        // null, (1*59+43)*59+43 gives 6061.
        final int PRIME = 59;
        int result = 1;
        Object $caption = this.getCaption();
        result = result * PRIME + ($caption == null ? 43 : $caption.hashCode());
        Object $mapLog = this.getMapLog();
        result = result * PRIME + ($mapLog == null ? 43 : $mapLog.hashCode());
        return result;
    }


    public String getCaption() {
        return this.caption;
    }

    public VLOMapLog getMapLog() {
        return this.mapLog;
    }
    //---------------------- End
}
