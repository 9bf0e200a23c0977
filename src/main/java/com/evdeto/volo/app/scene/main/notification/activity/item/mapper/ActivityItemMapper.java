/*
 * Converts VLOActivity records into ActivityItems in the same order, copying ids and text, joining
 * the profile image URL, and labelling the date as today, a day count or a week count using
 * resource strings from the held context.
 */
package com.evdeto.volo.app.scene.main.notification.activity.item.mapper;

import android.content.Context;

import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.main.notification.activity.item.ActivityItem;
import com.evdeto.volo.repository.data.model.VLOActivity;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.Weeks;
import org.joda.time.format.DateTimeFormat;

public class ActivityItemMapper {
    private Context context;
    private static final String DATE_FORMAT_TYPE = "yyyy mm dd";

    public ActivityItemMapper(Context context) {
        this.context = context;
    }

    /**
     * A null list throws IllegalArgumentException; an empty one yields an empty list.
     */
    public ArrayList<ActivityItem> transform(ArrayList<VLOActivity> activity) {
        if (activity == null) {
            throw new IllegalArgumentException("Cannot transform a null value");
        }

        ArrayList<ActivityItem> itemList = new ArrayList<>();

        for (int i = 0; i < activity.size(); i++) {
            ActivityItem item = new ActivityItem();
            item.setAction(activity.get(i).action);
            item.setGroup(activity.get(i).group);
            item.setId(String.valueOf(activity.get(i).activityId));
            item.setMessage(activity.get(i).message);
            item.setDate(activity.get(i).createdAt.toString(DateTimeFormat.forPattern(DATE_FORMAT_TYPE).withZoneUTC()));
            item.setServerId(activity.get(i).travelServerId);
            DateTime now = DateTime.now();

            // Counts from the Sunday before createdAt's ISO week, at createdAt's time of day; e.g.
            // created Wednesday 10:00 starts Sunday 10:00, so a now on that Saturday is 6 days on
            // and nWeeks is 0.
            int nWeeks = Weeks.weeksBetween(activity.get(i).createdAt.dayOfWeek().withMinimumValue().minusDays(1), now).getWeeks();
            // Compares local dates only, so yesterday 23:00 against today 01:00 gives 1.
            int nDays = Days.daysBetween(new LocalDate(activity.get(i).createdAt), new LocalDate(now)).getDays();

            // Example: nWeeks 0 and nDays 3 gives "3" followed by the day suffix string.
            if (nWeeks == 0) {
                if (nDays == 0) {
                    item.setDate(context.getString(R.string.calendar_todayButton));
                } else {
                    item.setDate(nDays +context.getString(R.string.notification_view_activity_date_day));
                }
            } else {
                item.setDate(String.valueOf(nWeeks +context.getString(R.string.notification_view_activity_date_weekly)));
            }

            // Without a profile image, imageUrl stays null.
            if (activity.get(i).profileImage != null)
                item.setImageUrl(String.format("%s/%s", activity.get(i).profileImage.serverUrl, activity.get(i).profileImage.serverPath));
            item.setRead(activity.get(i).isRead);

            itemList.add(item);
        }
        return itemList;
    }
}
