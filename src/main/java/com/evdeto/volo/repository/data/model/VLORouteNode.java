package com.evdeto.volo.repository.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import com.evdeto.volo.repository.data.extra.VLODate;
import com.evdeto.volo.repository.remote.entity.common.NodeEntity;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

import org.joda.time.DateTime;

/**
 * One stop of a route cell. VLOJson writes a route's nodes as a JSON list (the route_nodes column
 * and the "nodes" of a route cell sent to the server): the JSON names are the field names,
 * DateTime values are epoch millis and transportType is the type's number (VLOTransportTypeAdapter).
 * Parceling goes through VLORouteNodeParcelablePlease.
 */
@ParcelablePlease
public class VLORouteNode extends BaseModel {

    /**
     * How the traveller came to this stop from the one before. Null on the first stop.
     */
    public VLORouteLog.VLOTransportType transportType;
    public int order;
    public VLOPlace place;

    public DateTime date;
    public DateTime displayTime;
    public VLOTimezone timezone;
    /**
     * 0 or 1, like VLOLog.hasTime.
     */
    public int hasTime;
    /**
     * The node's time as sent to the server; set from date when the route is saved.
     */
    public DateTime timestamp;
    /**
     * Set on the first node of a route added below another cell: that cell's date, in its zone.
     */
    public DateTime addToBelowDate;

    public VLORouteNode() {
    }

    public VLORouteNode(VLOPlace place) {
        this.place = place;
    }

    /**
     * A node as the server sends it. Times may come as epoch seconds or millis; 0 means none. A
     * transport number outside the known types leaves transportType null.
     */
    public VLORouteNode(NodeEntity entity) {
        int transport = entity.getTransportType();
        if (transport >= 0 && transport < VLORouteLog.VLOTransportType.VLOTransportTypeUnknown.ordinal()) {
            this.transportType = VLORouteLog.VLOTransportType.values()[transport];
        }

        this.order = entity.getOrder();

        if (entity.getPlace() != null) {
            this.place = new VLOPlace(entity.getPlace());
        }

        if (entity.getTimezone() != null) {
            this.timezone = new VLOTimezone(entity.getTimezone());
        }

        this.timestamp = VLODate.getDateTimeUTCWithMillis(toMillis(entity.getTimestamp()));
        this.date = this.timestamp;

        if (entity.getDisplayTime() != 0) {
            this.displayTime = VLODate.getDateTimeUTCWithMillis(toMillis(entity.getDisplayTime()));
            this.hasTime = 1;
        }
    }

    /**
     * Scales an epoch value to 13 digits (millis): 1500000000 (seconds) gives 1500000000000.
     */
    private static long toMillis(long time) {
        if (time <= 0) {
            return 0;
        }

        int digit = String.valueOf(time).length();
        int tmp = 13 - digit;

        if (tmp > 0) {
            return (long) (time * Math.pow(10, tmp));
        }

        return (long) (time / Math.pow(10, -tmp));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        VLORouteNodeParcelablePlease.writeToParcel(this, dest, flags);
    }

    public static final Parcelable.Creator<VLORouteNode> CREATOR = new Parcelable.Creator<VLORouteNode>() {
        public VLORouteNode createFromParcel(Parcel source) {
            VLORouteNode target = new VLORouteNode();
            VLORouteNodeParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public VLORouteNode[] newArray(int size) {
            return new VLORouteNode[size];
        }
    };
}
