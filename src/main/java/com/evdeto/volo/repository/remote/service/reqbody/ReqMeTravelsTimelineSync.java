/*
 * Request body for a timeline sync call. It carries two lists of ReqDiff entries, one to insert
 * and one to delete, plus a version number and a device token. Each ReqDiff holds cell references,
 * timing values, and optional nested place, timezone, coordinates and contents objects. The
 * contents object in turn holds nodes and photos. Lombok's @Data generates accessors, equals,
 * hashCode and toString for the outer class and for every nested class.
 */
package com.evdeto.volo.repository.remote.service.reqbody;

import java.util.List;

import lombok.Data;

@Data
public class ReqMeTravelsTimelineSync {
    public List<ReqDiff> getInsert() {
        return insert;
    }

    public List<ReqDiff> getDelete() {
        return delete;
    }

    public Integer getVersion() {
        return version;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    @Data
    public class ReqDiff {
        private Integer userId;
        private String cellId;
        private String previousCellId;
        private String ancestorCellId;
        private String travelId;
        private String type;
        private Long timestamp;
        private Long displayTime;
        private ReqPoi poi;
        private ReqTimezone timezone;
        private ReqCoordinates coordinates;
        private ReqContents contents;
        private Integer isWatch;
    }

    @Data
    public class ReqNode {
        /**
         * Primitive long fields default to 0 when unset, unlike the nullable Long timestamp fields
         * in ReqDiff.
         */
        private long displayTime;
        private Integer transportType;
        private long timestamp;
        private ReqTimezone timezone;
        private ReqPlace place;
        private Integer order;
    }

    @Data
    public class ReqTimezone {
        private String name;
        private Integer offsetFromGMT;
    }

    @Data
    public class ReqCoordinates {
        private Double latitude;
        private Double longitude;
    }

    @Data
    public class ReqPlace {
        private ReqCountry country;
        private String administrativeArea;
        private String subLocality;
        private String thoroughfare;
        private String subThoroughfare;
        private ReqCoordinates coordinates;
        private String name;
    }

    @Data
    public class ReqCountry {
        private String isoCountryCode;
        private String country;
    }

    @Data
    public class ReqPoi {
        private String api;
        private String name;
        private ReqCountry country;
        private ReqCoordinates coordinates;
        private String postalCode;
        private String administrativeArea;
        private String subAdministrativeArea;
        private String locality;
        private String subLocality;
        private String thoroughfare;
        private String subThoroughfare;
        private String fetchedAddress;
    }

    @Data
    public class ReqContents {
        private String text;
        private Float zoom;
        private String caption;
        private String stickerName;
        private String transportType;
        private List<ReqNode> nodes;
        private List<ReqPhoto> images;
        private Integer count;
    }

    @Data
    public class ReqPhoto {
        public String photoId;
        public int userId;
        public String path;
        public String order;
        public String id;
        public String origin;
        public ReqMeta meta;
        public String status;
    }

    @Data
    public class ReqMeta {
        private ReqCrop crop;
    }

    @Data
    public class ReqCrop {
        /**
         * The crop values are held as strings, not numbers.
         */
        private String x;
        private String y;
        private String width;
        private String height;
    }

    private List<ReqDiff> insert;

    private List<ReqDiff> delete;
    private Integer version;


    private String deviceToken;
}
