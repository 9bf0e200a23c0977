package com.evdeto.volo.repository.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Route cell: the stops of a trip in order. The cell's own date, time, zone and place are those of
 * its first node (see ReqDoneAddRouteLogUseCase). Parceled data is the base fields followed by the
 * nodes.
 */
@ParcelablePlease
public class VLORouteLog extends VLOLog {

    /**
     * Order matters: the server and the route_type column keep ordinal(). An arrival route ends at
     * the cell's place, any other starts there.
     */
    public enum VLORouteLogType {
        VLORouteLogTypeDeparture, VLORouteLogTypeArrival
    }

    /**
     * Order matters: nodes keep ordinal(), and the editor and timeline items map to their own
     * transportation enums (CAR .. UFO) by ordinal. VLOTransportTypeUnknown stands for "no type"
     * (route_trans -1) and stays last, past the items' constants.
     */
    public enum VLOTransportType {
        VLOTransportTypeCar, VLOTransportTypeTaxi, VLOTransportTypeTrain, VLOTransportTypeSubway,
        VLOTransportTypeBus, VLOTransportTypeTram, VLOTransportTypePlane, VLOTransportTypeShip,
        VLOTransportTypeWalk, VLOTransportTypeBicycle, VLOTransportTypeMotorcycle, VLOTransportTypeUFO,
        VLOTransportTypeUnknown
    }

    public ArrayList<VLORouteNode> nodes = new ArrayList<>();

    /**
     * CREATOR uses this constructor. readFromParcel then overwrites type with the parceled value.
     */
    public VLORouteLog() {
        type = VLOLogType.VLOLogTypeRoute;
    }

    /**
     * The route_trans value of a transport type name, e.g. "VLOTransportTypeBus" gives 4. An empty,
     * unknown or VLOTransportTypeUnknown name gives -1.
     */
    public static int typeOf(String name) {
        if (name != null) {
            for (VLOTransportType transportType : VLOTransportType.values()) {
                if (transportType != VLOTransportType.VLOTransportTypeUnknown && transportType.name().equals(name)) {
                    return transportType.ordinal();
                }
            }
        }
        return -1;
    }

    @Override public int describeContents() { return 0; }
    @Override public void writeToParcel(Parcel dest, int flags) { VLORouteLogParcelablePlease.writeToParcel(this, dest, flags); }
    public static final Parcelable.Creator<VLORouteLog> CREATOR = new Parcelable.Creator<VLORouteLog>() {
        public VLORouteLog createFromParcel(Parcel source) {
            VLORouteLog target = new VLORouteLog();
            VLORouteLogParcelablePlease.readFromParcel(target, source);
            return target;
        }
        public VLORouteLog[] newArray(int size) {
            return new VLORouteLog[size];
        }
    };

    /**
     * Writes a transport type as its number (ordinal), and VLOTransportTypeUnknown as -1. Reads a
     * number back; -1 or a number out of range gives null (no type).
     */
    public static class VLOTransportTypeAdapter implements JsonDeserializer<VLOTransportType>, JsonSerializer<VLOTransportType> {

        @Override
        public VLOTransportType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException
        {
            int value = json.getAsInt();
            if (value < 0 || value >= VLOTransportType.VLOTransportTypeUnknown.ordinal()) {
                return null;
            }
            return VLOTransportType.values()[value];
        }

        @Override
        public JsonElement serialize(VLOTransportType src, Type typeOfSrc, JsonSerializationContext context) {
            if (src == VLOTransportType.VLOTransportTypeUnknown) {
                return new JsonPrimitive(-1);
            }
            return new JsonPrimitive(src.ordinal());
        }
    }

    /**
     * Writes a route type as its number (ordinal) and reads it back; a number out of range gives
     * null.
     */
    public static class VLORouteLogTypeAdapter implements JsonDeserializer<VLORouteLogType>, JsonSerializer<VLORouteLogType> {

        @Override
        public VLORouteLogType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException
        {
            int value = json.getAsInt();
            if (value < 0 || value >= VLORouteLogType.values().length) {
                return null;
            }
            return VLORouteLogType.values()[value];
        }

        @Override
        public JsonElement serialize(VLORouteLogType src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.ordinal());
        }
    }
}
