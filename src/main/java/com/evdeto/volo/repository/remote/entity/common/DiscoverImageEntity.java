/*
 * Holds three density variants of a discover image path, with a custom Gson deserializer that
 * reads each one from the "path" field of a nested "1x", "2x" or "3x" object. Register the adapter
 * with Gson for this type to use it; the adapter never sets origin.
 */
package com.evdeto.volo.repository.remote.entity.common;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import lombok.Data;

/**
 * DiscoverImage entity
 */
@Data
public class DiscoverImageEntity {
    private String origin;
    private String path1x;
    private String path2x;
    private String path3x;

    public static class DiscoverImageTypeAdapter implements JsonDeserializer<DiscoverImageEntity> {
        @Override
        public DiscoverImageEntity deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            DiscoverImageEntity discoverImageEntity = new DiscoverImageEntity();

            JsonObject jobject = json.getAsJsonObject();
            if (jobject != null) {
                // 1x
                JsonObject path1x = jobject.getAsJsonObject("1x");
                // A missing key gives null here and leaves that path null; a key whose value is
                // not an object throws ClassCastException instead.
                if (path1x != null) {
                    // Expects a "path" member; without one, get returns null and this call throws.
                    discoverImageEntity.setPath1x(path1x.get("path").getAsString());
                }

                // 2x
                JsonObject path2x = jobject.getAsJsonObject("2x");
                if (path2x != null) {
                    discoverImageEntity.setPath2x(path2x.get("path").getAsString());
                }

                // 3x
                JsonObject path3x = jobject.getAsJsonObject("3x");
                if (path3x != null) {
                    discoverImageEntity.setPath3x(path3x.get("path").getAsString());
                }
            }

            // Variants absent from the JSON stay null in the returned entity.
            return discoverImageEntity;
        }
    }

}
