package com.evdeto.volo.repository.data.extra;

import android.content.Context;

import org.joda.time.DateTime;
import org.joda.time.DateTimeFieldType;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

/**
 * Static helpers that keep DateTime values at whole-second precision, so values built here still
 * compare equal after passing through seconds or the JSON adapter.
 */
public class VLODate {
//-----------------------------------------------------------------------------------------------
// Static Variables
//-----------------------------------------------------------------------------------------------



//-----------------------------------------------------------------------------------------------
// Member Variables
//-----------------------------------------------------------------------------------------------

    private static Context context;



//-----------------------------------------------------------------------------------------------
// Override Methods
//-----------------------------------------------------------------------------------------------



//-----------------------------------------------------------------------------------------------
// Public Methods
//-----------------------------------------------------------------------------------------------

    /**
     * VLODate 에서 사용되는 context 를 설정한다.
     * @param context
     */
    public static void setContext(Context context) {
        VLODate.context = context;
    }

    /**
     * joda-time library 에서 사용하는 기본 TimeZone 값을 반환 한다.
     * @return
     */
    public static DateTimeZone getTimeZone() {

        // Reads Joda's default zone on every call, so the result follows the default in force at
        // call time.
        DateTimeZone dateTimeZone = DateTimeZone.getDefault();

        return dateTimeZone;
    }

    /**
     * DateTime 에서 사용하는 TimeZone 값을 지정된 DateTime 형식에서 추출 한다.
     * @param dateTime
     * @return
     */
    public static DateTimeZone getTimeZoneWithDateTime(DateTime dateTime) {

        DateTimeZone dateTimeZone = dateTime.getZone();

        return dateTimeZone;
    }

    /**
     * 현재 기기의 시간을 DateTime 형식의 값을 반환 한다. (ms 값은 0 으로 셋팅하여 동기화함)
     * @return
     */
    public static DateTime getDateTimeNow() {

        // Milliseconds are zeroed so "now" lines up with values from getMillis, e.g. 12:00:05.789
        // becomes 12:00:05.000.
        DateTime dateTime = DateTime.now(VLODate.getTimeZone()).withField(DateTimeFieldType.millisOfSecond(), 0);

        return dateTime;

    }

    /**
     * millis 값을 DateTime 객체로 변환 해서 반환 한다.  (ms 값은 0 으로 셋팅하여 동기화함)
     * @param millis
     * @return
     */
    public static DateTime getDateTimeWithMillis(long millis) {

        DateTime dateTime = null;

        // Zero means no time and yields null, not the 1970 epoch, so callers must handle a null
        // result.
        if(millis != 0) {
            dateTime = new DateTime(millis).withField(DateTimeFieldType.millisOfSecond(), 0);
        }

        return dateTime;
    }

    /**
     * seconds 값을 DateTime 객체로 변환 해서 반환 한다. (ms 값은 0 으로 셋팅하여 동기화함)
     * @param seconds
     * @return
     */
    public static DateTime getDateTimeWithSeconds(long seconds) {

        DateTime dateTime = VLODate.getDateTimeWithMillis(seconds * 1000);

        return dateTime;
    }

    /**
     * millis 값을 DateTime (UTC) 객체로 변환 해서 반환 한다. (ms 값은 0 으로 셋팅하여 동기화함)
     * @param millis
     * @return
     */
    public static DateTime getDateTimeUTCWithMillis(long millis) {

        DateTime dateTime = null;

        if(millis != 0) {
            // Same as getDateTimeWithMillis but the result is always in UTC; 0 still gives null.
            dateTime = new DateTime(millis, DateTimeZone.UTC).withField(DateTimeFieldType.millisOfSecond(), 0);
        }

        return dateTime;
    }

    /**
     * seconds 값을 DateTime (UTC) 객체로 변환 해서 반환 한다. (ms 값은 0 으로 셋팅하여 동기화함)
     * @param seconds
     * @return
     */
    public static DateTime getDateTimeUTCWithSeconds(long seconds) {

        DateTime dateTime = VLODate.getDateTimeUTCWithMillis(seconds * 1000);

        return dateTime;
    }

    /**
     * DateTime 객체로 부터 millis 값을 추출 하여 반환 한다.
     * @param dateTime
     * @return
     */
    public static long getMillis(DateTime dateTime) {

        if(dateTime == null) {
            return 0;
        } else {
            // Integer division drops the sub-second part, e.g. 1500000000789 becomes
            // 1500000000000. Null maps to 0, which the getters above turn back into null.
            return dateTime.getMillis() / 1000L * 1000L;
        }
    }

    /**
     * 현재 시간의 millis 값을 반환한다.
     * @return
     */
    public static long getMillisNow() {

        long millisNow = VLODate.getDateTimeNow().withField(DateTimeFieldType.millisOfSecond(), 0).getMillis();

        return millisNow;
    }

    /**
     * DateTime 객체를 UTC 시간대의 DateTime 객체로 변환 해서 반환 한다.
     * @param dateTime
     * @return
     */
    public static DateTime convertDateTimeUTC(DateTime dateTime) {
        return dateTime.withZone(DateTimeZone.UTC);
    }

    /**
     * DateTime 의 로컬 날짜/시간 값은 유지하고 TimeZone 만 UTC 로 바꾼다.
     * @param dateTime
     * @return
     */
    public static DateTime convertDateTimeRemovedTimezone(DateTime dateTime) {

        LocalDateTime localDateTime = dateTime.toLocalDateTime();
        // The wall-clock fields are kept and only the zone changes, so the instant moves: 10:00 at
        // +09:00 becomes 10:00 UTC, nine hours later.
        DateTime convertDateTime = localDateTime.toDateTime(DateTimeZone.UTC);

        return convertDateTime;
    }

    /**
     * 두 DateTime 값의 일 차이를 반환 한다.
     * @param fromDateTime
     * @param toDateTime
     * @return
     */
    public static int getDaysBetweenDateTime(DateTime fromDateTime, DateTime toDateTime) {

        // Counts whole days only, dropping any partial day; negative when toDateTime is before
        // fromDateTime.
        int days = Days.daysBetween(fromDateTime, toDateTime).getDays();

        return days;
    }

    /**
     * 두 DateTime 객체로 부터 TimeZone 에 맞는 날짜를 비교한다.
     * @param fromDateTime
     * @param toDateTime
     * @param fromTimeZoneOffset
     * @param toTimeZoneOffset
     * @return
     */
    public static int getDaysBetweenDate(DateTime fromDateTime, DateTime toDateTime, int fromTimeZoneOffset, int toTimeZoneOffset) {

        if(fromDateTime == null || toDateTime == null) {
            return 0;
        }

        // Offsets are in seconds and scaled to millis, e.g. 32400 gives +09:00. Each instant is
        // read as a date in its own offset.
        LocalDate fromDate = fromDateTime.withZone(DateTimeZone.forOffsetMillis(fromTimeZoneOffset * 1000)).toLocalDate();
        LocalDate toDate = toDateTime.withZone(DateTimeZone.forOffsetMillis(toTimeZoneOffset * 1000)).toLocalDate();
        // Counts calendar dates, not 24-hour spans: 23:00 UTC seen at +09:00 falls on the next
        // date.
        int day = Days.daysBetween(fromDate, toDate).getDays();

        return day;
    }

    /**
     * 두 DateTime 객체를 비교한다. (ms 값은 제외)
     * @param firstDateTime
     * @param twoDateTime
     * @return
     */
    public static int compareDateTime(DateTime firstDateTime, DateTime twoDateTime) {

        // Both sides drop milliseconds first, so times within the same second compare as 0.
        // Returns only -1, 0 or 1.
        DateTime firstConvertDateTime = firstDateTime.withField(DateTimeFieldType.millisOfSecond(), 0);
        DateTime twoConvertDateTime = twoDateTime.withField(DateTimeFieldType.millisOfSecond(), 0);

        if (firstConvertDateTime.isEqual(twoConvertDateTime)) {
            return 0;
        } else if (firstConvertDateTime.isAfter(twoConvertDateTime)) {
            return 1;
        }

        return -1;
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

}
