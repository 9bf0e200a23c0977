/*
 * Holds the title editor's screen state: the entry type, the chosen date-time, an optional display
 * time, the text split into a quote part and a hyphen part, the travel, and the title log being
 * edited. It is Parcelable, hands the reading and writing of its fields to
 * VLOTitleEditorPresentationModelParcelablePlease, and compares and hashes by all seven fields.
 * setVLOTitleLogMapper fills the date, time and text fields from titleLog, so titleLog must be set
 * first. A display time counts as set only once it no longer carries the :01.001 marker.
 */
package com.evdeto.volo.app.scene.common.editor.title_editor;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import com.evdeto.volo.repository.data.extra.VLODate;
import com.evdeto.volo.repository.data.model.VLOTitleLog;
import com.evdeto.volo.repository.data.model.VLOTravel;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

@ParcelablePlease
public class VLOTitleEditorPresentationModel extends BaseModel {

    public VLOTitleEditorFragment.Type type;

    /**
     * Starts at the current time from VLODate; setVLOTitleLogMapper replaces it with the log's
     * date in the log's own offset.
     */
    public DateTime selectedDateTime = VLODate.getDateTimeNow();
    // second 1 and millisecond 1 mark a display time that has not been set
    public DateTime displayDateTime = new DateTime(selectedDateTime).withTime(0,0,1,1);
    /**
     * Text before the first hyphen; hyphen holds that hyphen and everything after it, or "" when
     * the text has no hyphen.
     */
    public String qoute;
    public String hyphen;

    public VLOTravel travel;

    public VLOTitleLog titleLog;

    @Override
    public String toString() {
        return "VLOTitleEditorPresentationModel(" +
                "type=" + getType() + ", " +
                "selectedDateTime=" + getSelectedDateTime() + ", " +
                "displayDateTime=" + getDisplayDateTime() + ", " +
                "qoute=" + getQoute() + ", " +
                "hyphen=" + getHyphen() + ", " +
                "travel=" + getTravel() + ", " +
                "titleLog=" + getTitleLog() + ")";
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof com.evdeto.volo.app.scene.common.editor.title_editor.VLOTitleEditorPresentationModel)) return false;
        final com.evdeto.volo.app.scene.common.editor.title_editor.VLOTitleEditorPresentationModel other = (com.evdeto.volo.app.scene.common.editor.title_editor.VLOTitleEditorPresentationModel) o;
        // The other object's canEqual must also accept this one, so a subclass that overrides
        // canEqual is never equal to a plain instance in either direction.
        if (!other.canEqual(this)) return false;
        final Object this$type = this.getType();
        final Object other$type = other.getType();
        if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
        final Object this$selectedDateTime = this.getSelectedDateTime();
        final Object other$selectedDateTime = other.getSelectedDateTime();
        if (this$selectedDateTime == null ? other$selectedDateTime != null : !this$selectedDateTime.equals(other$selectedDateTime)) return false;
        final Object this$displayDateTime = this.getDisplayDateTime();
        final Object other$displayDateTime = other.getDisplayDateTime();
        if (this$displayDateTime == null ? other$displayDateTime != null : !this$displayDateTime.equals(other$displayDateTime)) return false;
        final Object this$qoute = this.getQoute();
        final Object other$qoute = other.getQoute();
        if (this$qoute == null ? other$qoute != null : !this$qoute.equals(other$qoute)) return false;
        final Object this$hyphen = this.getHyphen();
        final Object other$hyphen = other.getHyphen();
        if (this$hyphen == null ? other$hyphen != null : !this$hyphen.equals(other$hyphen)) return false;
        final Object this$travel = this.getTravel();
        final Object other$travel = other.getTravel();
        if (this$travel == null ? other$travel != null : !this$travel.equals(other$travel)) return false;
        final Object this$titleLog = this.getTitleLog();
        final Object other$titleLog = other.getTitleLog();
        if (this$titleLog == null ? other$titleLog != null : !this$titleLog.equals(other$titleLog)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof com.evdeto.volo.app.scene.common.editor.title_editor.VLOTitleEditorPresentationModel;
    }

    @Override
    public int hashCode() {
        // Each field is mixed in as result*59 plus its hash, with 43 for null; e.g. with all
        // fields null the result goes 1, then 1*59+43 = 102, then 102*59+43 = 6061, and so on.
        final int PRIME = 59;
        int result = 1;
        final Object $type = this.getType();
        result = result * PRIME + ($type == null ? 43 : $type.hashCode());
        final Object $selectedDateTime = this.getSelectedDateTime();
        result = result * PRIME + ($selectedDateTime == null ? 43 : $selectedDateTime.hashCode());
        final Object $displayDateTime = this.getDisplayDateTime();
        result = result * PRIME + ($displayDateTime == null ? 43 : $displayDateTime.hashCode());
        final Object $qoute = this.getQoute();
        result = result * PRIME + ($qoute == null ? 43 : $qoute.hashCode());
        final Object $hyphen = this.getHyphen();
        result = result * PRIME + ($hyphen == null ? 43 : $hyphen.hashCode());
        final Object $travel = this.getTravel();
        result = result * PRIME + ($travel == null ? 43 : $travel.hashCode());
        final Object $titleLog = this.getTitleLog();
        result = result * PRIME + ($titleLog == null ? 43 : $titleLog.hashCode());
        return result;
    }

    /**
     * Android uses this to rebuild instances: it creates an empty model, whose field initializers
     * run first, then overwrites every field from the parcel in the order writeToParcel wrote
     * them.
     */
    public static final Parcelable.Creator<com.evdeto.volo.app.scene.common.editor.title_editor.VLOTitleEditorPresentationModel> CREATOR = new Parcelable.Creator<com.evdeto.volo.app.scene.common.editor.title_editor.VLOTitleEditorPresentationModel>() {
        @Override
        public com.evdeto.volo.app.scene.common.editor.title_editor.VLOTitleEditorPresentationModel createFromParcel(Parcel source) {
            com.evdeto.volo.app.scene.common.editor.title_editor.VLOTitleEditorPresentationModel target = new com.evdeto.volo.app.scene.common.editor.title_editor.VLOTitleEditorPresentationModel();
            VLOTitleEditorPresentationModelParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public com.evdeto.volo.app.scene.common.editor.title_editor.VLOTitleEditorPresentationModel[] newArray(int size) {
            return new com.evdeto.volo.app.scene.common.editor.title_editor.VLOTitleEditorPresentationModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        VLOTitleEditorPresentationModelParcelablePlease.writeToParcel(this, dest, flags);
    }
    
    public VLOTitleEditorFragment.Type getType() {
        return type;
    }

    public DateTime getSelectedDateTime() {
        return selectedDateTime;
    }

    public DateTime getDisplayDateTime() {
        return displayDateTime;
    }

    /**
     * Returns false while displayDateTime has second 1 and millisecond 1, as the initial
     * 00:00:01.001 does; e.g. 14:30:00.000 and 14:30:01.000 both count as set.
     */
    public boolean isHasDisplayDateTime() {
        return !(displayDateTime.getSecondOfMinute() == 1 && displayDateTime.getMillisOfSecond() == 1);
    }

    public String getQoute() {
        return qoute;
    }

    public String getHyphen() {
        return hyphen;
    }

    public VLOTravel getTravel() {
        return travel;
    }

    public VLOTitleLog getTitleLog() {
        return titleLog;
    }

    public void setType(VLOTitleEditorFragment.Type type) {
        this.type = type;
    }

    public void setSelectedDateTime(DateTime selectedDateTime) {
        this.selectedDateTime = selectedDateTime;
    }

    public void setDisplayDateTime(DateTime displayDateTime) {
        this.displayDateTime = displayDateTime;
    }

    public void setQoute(String qoute) {
        this.qoute = qoute;
    }

    public void setHyphen(String hyphen) {
        this.hyphen = hyphen;
    }

    public void setTravel(VLOTravel travel) {
        this.travel = travel;
    }

    public void setTitleLog(VLOTitleLog titleLog) {
        this.titleLog = titleLog;
    }
    /**
     * Does nothing when titleLog is null; otherwise it leaves displayDateTime unchanged unless
     * hasTime is 1.
     */
    public void setVLOTitleLogMapper() {
            if(titleLog != null){
                // offsetFromGMT is multiplied by 1000 to get a millisecond offset, e.g. 32400
                // becomes 32,400,000 ms, which is +09:00.
                selectedDateTime = titleLog.date
                        .withZone(DateTimeZone.forOffsetMillis(titleLog.timezone.offsetFromGMT * 1000));

                if(titleLog.hasTime == 1) {
                    displayDateTime = titleLog.displayTime;
                }

                // Splits at the first hyphen and keeps both pieces. "Go - team" gives qoute
                // "Go " and hyphen "- team".
                if(titleLog.text.contains("-")) {
                    // Limit 2 keeps later hyphens in the second piece: "a-b-c" gives qoute "a" and
                    // hyphen "-b-c", and "Go-" gives "Go" and "-", because a positive limit keeps
                    // the trailing empty piece.
                    qoute = titleLog.text.split("\\-", 2)[0];
                    // The split runs a second time here; only text that contains a hyphen reaches
                    // this branch, so index 1 always exists.
                    hyphen = "-"+ titleLog.text.split("\\-", 2)[1];
                }else {
                    qoute = titleLog.text;
                    hyphen = "";
                }
            }
        }

}
