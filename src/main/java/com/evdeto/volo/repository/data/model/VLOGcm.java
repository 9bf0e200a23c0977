/*
 * Turns a push message JSON into a Parcelable model holding its group, action, timestamp, sender
 * id, travel id and title, and the inviting and invited users. The JSON constructor parses into
 * locals and assigns all fields at the end; parceling is delegated to VLOGcmParcelablePlease.
 */
package com.evdeto.volo.repository.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import com.evdeto.volo.repository.data.extra.VLOLogger;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

import org.json.JSONException;
import org.json.JSONObject;

@ParcelablePlease
public class VLOGcm extends BaseModel {

    /**
     * Used by CREATOR; the fields keep their declared defaults until the parcel is read.
     */
    public VLOGcm() {

    }

    /**
     * Parses a push message. The message should contain an "api" object. Without it, every field
     * keeps its default value.
     */
    public VLOGcm(JSONObject message) {

        // Parsed values go into locals first and are copied to the fields after the try block, so
        // a JSONException keeps whatever was read before it and leaves the rest at these defaults.
        String onesignalPlayerId = "";
        String group = "";
        String action = "";
        long timestamp = 0;
        String travelId = "";
        String travelTitle = "";
        VLOUser invitor = null;
        VLOUser invitee = null;

        try {
            // Starting from an empty object means every has() check below returns false when "api"
            // is absent, so no separate branch is needed.
            JSONObject additionalData = new JSONObject();
            // message must not be null: has() is called on it directly, and a NullPointerException
            // is not caught by the JSONException handler.
            if (message.has("api")) {
                additionalData = message.getJSONObject("api");
                VLOLogger.i("hatti.gcm", "additionalData : " + additionalData.toString());
            }

            if (additionalData.has("group")) {
                group = additionalData.getString("group");
            }

            if (additionalData.has("action")) {
                action = additionalData.getString("action");
            }

            // Holds the optional "contents" object; the travelId, travelTitle, invitor and invitee
            // lookups each check it for null because it stays null when the key is missing.
            JSONObject jsonObject_contets = null;
            if (additionalData.has("contents")) {
                jsonObject_contets = additionalData.getJSONObject("contents");
            }

            if (additionalData.has("timestamp")) {
                timestamp = additionalData.getLong("timestamp");
            }

            if (additionalData.has("sender")) {
                // The "sender" value is stored as onesignalPlayerId.
                onesignalPlayerId = additionalData.getString("sender");
            }

            if (jsonObject_contets != null && jsonObject_contets.has("travelId")) {
                travelId = jsonObject_contets.getString("travelId");
            }

            if (jsonObject_contets != null && jsonObject_contets.has("travelTitle")) {
                travelTitle = jsonObject_contets.getString("travelTitle");
            }

            if (jsonObject_contets != null && jsonObject_contets.has("invitor")) {
                // Each user is built from its nested JSON object; a missing key leaves invitor or
                // invitee null rather than an empty user.
                invitor = new VLOUser(jsonObject_contets.getJSONObject("invitor"));
            }

            if (jsonObject_contets != null && jsonObject_contets.has("invitee")) {
                invitee = new VLOUser(jsonObject_contets.getJSONObject("invitee"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        this.onesignalPlayerId = onesignalPlayerId;
        this.group = group;
        this.action = action;
        this.timestamp = timestamp;
        this.travelId = travelId;
        this.travelTitle = travelTitle;
        this.invitor = invitor;
        this.invitee = invitee;
    }

    // MARK: - Properties
    public String onesignalPlayerId = "";
    public String group = "";
    public String action = "";
    public long timestamp = 0;
    public String travelId = "";
    public String travelTitle = "";
    public VLOUser invitor;
    public VLOUser invitee;


    public final static Parcelable.Creator<VLOGcm> CREATOR = new Parcelable.Creator<VLOGcm>() {

        @Override
        public VLOGcm createFromParcel(Parcel source) {
            VLOGcm target = new VLOGcm();
            VLOGcmParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public VLOGcm[] newArray(int size) {
            return new VLOGcm[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        VLOGcmParcelablePlease.writeToParcel(this, dest, flags);
    }
}
