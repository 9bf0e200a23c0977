/*
 * Parceling helper for the presentation model. Both methods do nothing, so a parcel round trip
 * yields a default-constructed model.
 */
package com.evdeto.volo.app.scene.common.editor.text_editor.sticker_picker;

import android.os.Parcel;

public class VLOTextEditorStickerPickerPresentationModelParcelablePlease {

    public static void writeToParcel(VLOTextEditorStickerPickerPresentationModel source, Parcel parcel, int flags) {
    }

    public static void readFromParcel(VLOTextEditorStickerPickerPresentationModel target, Parcel parcel) {
    }

}
