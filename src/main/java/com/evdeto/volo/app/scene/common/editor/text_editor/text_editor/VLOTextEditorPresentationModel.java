package com.evdeto.volo.app.scene.common.editor.text_editor.text_editor;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import com.evdeto.volo.repository.data.extra.VLODate;
import com.evdeto.volo.repository.data.model.VLOTextLog;
import com.evdeto.volo.repository.data.model.VLOTravel;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;
import lombok.Data;

import org.joda.time.DateTime;

/**
 * Editor state of the text (note) editor. The parcel read and write code lives in
 * VLOTextEditorPresentationModelParcelablePlease; a field added here must also be added there.
 */
@ParcelablePlease
@Data
public class VLOTextEditorPresentationModel extends BaseModel {

    /**
     * The sticker sets of the picker (see VLOSticker.VLOStickerType).
     */
    public enum StickerType {
        VLOStickerGY,
        VLOStickerPL
    }

    public VLOTextEditorFragment.Type type;

    public DateTime selectedDateTime = VLODate.getDateTimeNow();
    // second 1 and millisecond 1 mark a display time that has not been set
    public DateTime displayDateTime = new DateTime(selectedDateTime).withTime(0, 0, 1, 1);

    public String stickerName;
    /**
     * Starts empty so the done check can read it before anything is typed.
     */
    public String note = "";
    public StickerType stickerType;

    public VLOTravel travel;

    public VLOTextLog textLog;

    /**
     * Returns false only for the sentinel set at construction: second 1 and millisecond 1.
     */
    public boolean isHasDisplayDateTime() {
        return !(displayDateTime.getSecondOfMinute() == 1 && displayDateTime.getMillisOfSecond() == 1);
    }

    /**
     * Copies textLog into the editor fields and does nothing when textLog is null. The date is
     * shown in the log's own zone; the display time is taken only when hasTime is 1. The sticker
     * name comes from stickerName, or from sticker.stickerName when that is null (logs read from
     * the server carry it there).
     */
    public void setVLOTextLogMapper() {
        if (textLog != null) {
            if (textLog.date != null) {
                selectedDateTime = textLog.timezone != null
                        ? textLog.date.withZone(textLog.timezone.getDateTimeZone())
                        : textLog.date;
            }

            if (textLog.hasTime == 1 && textLog.displayTime != null) {
                displayDateTime = textLog.displayTime;
            }

            note = textLog.text != null ? textLog.text : "";

            if (textLog.stickerName != null) {
                stickerName = textLog.stickerName;
            } else if (textLog.sticker != null) {
                stickerName = textLog.sticker.stickerName;
            } else {
                stickerName = null;
            }
        }
    }

    public static final Parcelable.Creator<VLOTextEditorPresentationModel> CREATOR = new Parcelable.Creator<VLOTextEditorPresentationModel>() {
        @Override
        public VLOTextEditorPresentationModel createFromParcel(Parcel source) {
            VLOTextEditorPresentationModel target = new VLOTextEditorPresentationModel();
            VLOTextEditorPresentationModelParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public VLOTextEditorPresentationModel[] newArray(int size) {
            return new VLOTextEditorPresentationModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        VLOTextEditorPresentationModelParcelablePlease.writeToParcel(this, dest, flags);
    }
}
