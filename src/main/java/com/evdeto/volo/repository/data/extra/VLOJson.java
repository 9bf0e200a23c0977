/*
 * Converts app model objects to and from JSON through one shared Gson instance, built once when
 * the class loads, with custom adapters for the two route-log types and for joda DateTime. Every
 * method here reads or writes through that instance. As a result, a DateTime anywhere in a model
 * is written as epoch milliseconds cut to the whole second and is read back as a UTC DateTime. The
 * sync helper builds a request body from a map whose values are themselves JSON strings.
 */
package com.evdeto.volo.repository.data.extra;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.evdeto.volo.repository.data.model.VLOPlace;
import com.evdeto.volo.repository.data.model.VLORouteLog;
import com.evdeto.volo.repository.data.model.VLORouteNode;
import com.evdeto.volo.repository.data.model.VLOTimelinePhotoInfo;
import com.evdeto.volo.repository.data.model.VLOTimezone;
import com.evdeto.volo.repository.remote.service.reqbody.ReqMeTravelsTimelineSync;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class VLOJson {
//-----------------------------------------------------------------------------------------------
// Static Variables
//-----------------------------------------------------------------------------------------------

    private static Context context;


//-----------------------------------------------------------------------------------------------
// Member Variables
//-----------------------------------------------------------------------------------------------

    private static final GsonBuilder builder = new GsonBuilder()
        .registerTypeAdapter(VLORouteLog.VLOTransportType.class, new VLORouteLog.VLOTransportTypeAdapter())
        .registerTypeAdapter(VLORouteLog.VLORouteLogType.class, new VLORouteLog.VLORouteLogTypeAdapter())
        .registerTypeAdapter(DateTime.class, new DateTimeTypeAdapter());
    /**
     * Created once from the builder above. Registering another adapter on the builder after this
     * point would not reach this instance, so new adapters must be chained into the builder
     * declaration.
     */
    private static final Gson gson = builder.create();


//-----------------------------------------------------------------------------------------------
// Override Methods
//-----------------------------------------------------------------------------------------------



//-----------------------------------------------------------------------------------------------
// Public Methods
//-----------------------------------------------------------------------------------------------

    public static void setContext(Context context) {
        VLOJson.context = context;
    }

    public static String toJson(Object object) {

        // A null object returns a null string here, rather than the literal "null" text that Gson
        // would produce for it.
        if (object == null) {
            return null;
        }

        String json = gson.toJson(object);
        return json;
    }

    public static VLOPlace fromVLOPlaceJson(String json) {

        VLOPlace place = gson.fromJson(json, VLOPlace.class);
        return place;
    }

    public static VLOTimezone fromVLOTimezoneJson(String json) {

        VLOTimezone timezone = gson.fromJson(json, VLOTimezone.class);
        return timezone;
    }

    public static VLOTimelinePhotoInfo fromVLOTimelinePhotoInfo(String json) {

        VLOTimelinePhotoInfo photoInfo = gson.fromJson(json, VLOTimelinePhotoInfo.class);
        return photoInfo;
    }

    public static List<VLORouteNode> fromVLORouteNodes(String json) {
        // The anonymous TypeToken subclass keeps the ArrayList<VLORouteNode> element type at
        // runtime. Passing a raw List class instead would give generic maps rather than route
        // nodes.
        Type listType = new TypeToken<ArrayList<VLORouteNode>>(){}.getType();
        List<VLORouteNode> routeNodes = gson.fromJson(json, listType);
        return routeNodes;
    }

    /**
     * Expects the map values under "insert" and "delete" to be JSON arrays of diffs, and the value
     * under "version" to be a JSON number, all still in string form. Each one is parsed separately
     * with the shared Gson.
     */
    public static ReqMeTravelsTimelineSync fromSyncPostInTravelTransDiffMap(Map<String, String> map) {
        Logger.i("[Sync Flow] fromSyncPostInTravelTransDiffMap");

        ReqMeTravelsTimelineSync reqBody = new ReqMeTravelsTimelineSync();
        Type listType = new TypeToken<ArrayList<ReqMeTravelsTimelineSync.ReqDiff>>(){}.getType();

        Logger.i("[Sync Flow] Insert : " + map.get("insert"));
        Logger.i("[Sync Flow] Delete : " + map.get("delete"));
        Logger.i("[Sync Flow] Version : " + map.get("version"));

        reqBody.setInsert((List<ReqMeTravelsTimelineSync.ReqDiff>)gson.fromJson(map.get("insert"), listType));
        reqBody.setDelete((List<ReqMeTravelsTimelineSync.ReqDiff>)gson.fromJson(map.get("delete"), listType));
        reqBody.setVersion(gson.fromJson(map.get("version"), Integer.class));
        // This path always sends the device token as an empty string.
        reqBody.setDeviceToken("");

        return reqBody;
    }


//-----------------------------------------------------------------------------------------------
// Protected Methods
//-----------------------------------------------------------------------------------------------



//-----------------------------------------------------------------------------------------------
// Private Methods
//-----------------------------------------------------------------------------------------------



//-----------------------------------------------------------------------------------------------
// Callback Methods
//-----------------------------------------------------------------------------------------------



//-----------------------------------------------------------------------------------------------
// Inner Class, Interface
//-----------------------------------------------------------------------------------------------

    public static class DateTimeTypeAdapter implements  JsonDeserializer<DateTime>, JsonSerializer<DateTime> {

        /**
         * A JSON value of 0 stands for an absent date and comes back as null. Any other number is
         * taken as epoch milliseconds and becomes a UTC DateTime with its millis-of-second
         * cleared, so 1500000000789 reads as 1500000000000.
         */
        @Override
        public DateTime deserialize(JsonElement je, Type type, JsonDeserializationContext jdc)
            throws JsonParseException
        {
            long dateAsLong = je.getAsLong();
            if (dateAsLong == 0) {
                return null;
            }

            return VLODate.getDateTimeUTCWithMillis(dateAsLong);
        }

        /**
         * Mirrors deserialize: a null DateTime is written as 0. Otherwise VLODate.getMillis drops
         * the part below one second by integer division, so only the instant survives and the zone
         * is lost; for example, 1500000000789 is written as 1500000000000.
         */
        @Override
        public JsonElement serialize(DateTime src, Type typeOfSrc, JsonSerializationContext context) {

            long retVal;

            if (src == null) {
                retVal = 0;
            } else {
                retVal = VLODate.getMillis(src);
            }

            return new JsonPrimitive(retVal);
        }
    }

}
