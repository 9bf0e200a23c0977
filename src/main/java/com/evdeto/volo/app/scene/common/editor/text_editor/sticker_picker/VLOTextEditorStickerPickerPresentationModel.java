/*
 * Presentation model for the sticker picker with no fields of its own. Parceling is delegated to
 * the generated ParcelablePlease helper, and equality treats every instance of this type as equal.
 */
package com.evdeto.volo.app.scene.common.editor.text_editor.sticker_picker;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

@ParcelablePlease
public class VLOTextEditorStickerPickerPresentationModel extends BaseModel {

    public VLOTextEditorStickerPickerPresentationModel() {
        super();
    }

    /**
     * Restores a model by creating a fresh instance and letting the helper read into it, so the
     * restored state is exactly what the helper reads from the parcel.
     */
    public static final Parcelable.Creator<VLOTextEditorStickerPickerPresentationModel> CREATOR = new Parcelable.Creator<VLOTextEditorStickerPickerPresentationModel>() {
        @Override
        public VLOTextEditorStickerPickerPresentationModel createFromParcel(Parcel source) {
            VLOTextEditorStickerPickerPresentationModel target = new VLOTextEditorStickerPickerPresentationModel();
            VLOTextEditorStickerPickerPresentationModelParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public VLOTextEditorStickerPickerPresentationModel[] newArray(int size) {
            return new VLOTextEditorStickerPickerPresentationModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        VLOTextEditorStickerPickerPresentationModelParcelablePlease.writeToParcel(this, dest, flags);
    }

    @Override
    public String toString() {
        return "VLOTextEditorStickerPickerPresentationModel()";
    }

    /**
     * Used by equals as a symmetric check: other.canEqual(this) must hold, so a subclass
     * overriding canEqual can refuse equality with this type.
     */
    protected boolean canEqual(Object other) {
        return other instanceof VLOTextEditorStickerPickerPresentationModel;
    }

    @Override
    public boolean equals(Object o) {
        if(o == this) return true;
        if(!(o instanceof VLOTextEditorStickerPickerPresentationModel)) {
            return false;
        } else {
            VLOTextEditorStickerPickerPresentationModel other = (VLOTextEditorStickerPickerPresentationModel)o;
            return other.canEqual(this);
        }
    }

    /**
     * A constant hash keeps hashCode consistent with equals, under which all instances of this
     * type compare equal.
     */
    @Override
    public int hashCode() {
        return 1;
    }
}
