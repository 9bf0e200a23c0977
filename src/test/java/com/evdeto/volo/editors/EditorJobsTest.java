/*
 * Drives the editor flows through scripted steps (taps, typed text, waits) and then checks that
 * three places agree: the visible screen, the logs read back through dbLogs, and the server's view
 * through serverTexts and serverCell(s). Most tests start from signUpWithTravel. The date test
 * instead builds its travel step by step so that it can set a year-long range. Each save is
 * followed by settle before either store is read. phoneView and find locate a view by its content
 * description. texts turns logs into the strings compared with the server, and EditorRulesTest
 * reuses it.
 */
package com.evdeto.volo.editors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import com.evdeto.volo.R;
import com.evdeto.volo.repository.data.model.VLOLog;
import com.evdeto.volo.repository.data.model.VLOPhotoLog;
import com.evdeto.volo.repository.data.model.VLOTextLog;
import com.evdeto.volo.repository.data.model.VLOTitleLog;
import com.google.gson.JsonObject;

import org.joda.time.DateTime;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 28, 29, 32, 33, 34: the editor menu, photo, text/sticker and title logs, the date picker. */
public class EditorJobsTest extends EditorTest {

    /** 28: the floating button's menu (once closed without a choice) and a cell's "add below". */
    @Test
    public void job28_chooseWhatToAdd() {
        signUpWithTravel(TRAVEL);
        play("click btn_menu", "wait 800");
        assertEquals("VLOEditorMenuFragment", phone.topFragmentName());
        assertTrue("the timeline stays under the menu", phone.visibleTexts().contains(TRAVEL));
        play("click ct", "wait 800");   // a tap beside the buttons: no editor
        assertTrue(phone.topFragmentName().startsWith("VLOTimelineFragment"));

        addTitleLog("Arrival");
        addTitleLog("Going home");
        // Step indices count from 1 (img_photo[1] is the picker's camera tile), so
        // btn_timeline_more[1] is the first cell, "Arrival". The note added below it should land
        // between "Arrival" and "Going home".
        play("click btn_timeline_more[1]", "wait 800", "click \"Add below\"", "wait 1000", "click btn_note", "wait 1000");
        assertEquals("VLOTextEditorFragment", phone.topFragmentName());
        play("text edit_note Coffee by the water", "click action_done", "wait 2000");
        settle();

        // The same ordered list is checked against both the local logs and the server, so order as
        // well as content must match in both stores.
        List<String> expected = Arrays.asList("Arrival", "Coffee by the water", "Going home");
        assertEquals(expected, texts(dbLogs()));
        assertEquals(expected, serverTexts());
    }

    /** 29: no photo picked refuses; three gallery photos in a mosaic, a caption and another day; then one more log. */
    @Test
    public void job29_photoLog() {
        // img_photo[1] is the camera tile, so cells 2 to 4 pick three of the gallery photos.
        signUpWithTravel(TRAVEL, pictures(4));
        play("click btn_menu", "wait 800", "click btn_photo", "wait 1500");
        assertFalse("no photo picked", view(R.id.action_done).isEnabled());
        play("click img_photo[2]", "click img_photo[3]", "click img_photo[4]", "click action_done", "wait 2000");
        assertTrue(phone.visibleTexts().contains("3 photos"));
        assertEquals(3, ((ViewGroup) view(R.id.clayout_mosaic_photo)).getChildCount());

        DateTime day = otherDayThisMonth();
        // The first action_done confirms the calendar and the second saves the edited caption and
        // day.
        play("text clayout_caption Three colours", "click txt_date", "wait 1000", "click " + day(day),
                "click action_done", "wait 800", "click action_done", "wait 2000");
        untilOn("VLOTimelineFragment");
        settle();
        addPhotoLog(1, "One more");

        // the logs are in the order of their days
        int index = day.isAfterNow() ? 1 : 0;
        VLOPhotoLog log = (VLOPhotoLog) dbLogs().get(index);
        assertEquals(3, log.photos.size());
        // The stored instant is shifted into the log's own time zone before taking the date, so
        // the check is about the calendar day the log shows.
        assertEquals(day.toLocalDate(), log.date.withZone(log.timezone.getDateTimeZone()).toLocalDate());
        JsonObject cell = serverCell("Three colours");
        assertEquals(3, cell.getAsJsonObject("contents").getAsJsonArray("images").size());
        assertEquals(texts(dbLogs()), serverTexts());
        // Exactly two logs exist: the mosaic log and the one-photo log added after it.
        assertEquals(2, serverTexts().size());
    }

    /** 32: an empty note refuses; a note with a sticker, then a plain one. */
    @Test
    public void job32_textLogWithSticker() {
        signUpWithTravel(TRAVEL);
        play("click btn_menu", "wait 800", "click btn_note", "wait 1000");
        assertFalse("empty note", view(R.id.action_done).isEnabled());
        // The sticker is chosen by its visible name. The same name must then appear in the stored
        // log's stickerName and in the server cell's contents.
        play("text edit_note Coffee at the harbour", "click btn_sticker_show", "wait 800",
                "click llayout_paolo_sticker_button", "click \"sticker_paolo_03\"", "wait 500");
        assertTrue("the sticker shows in the note", view(R.id.image_selected_sticker).isShown());
        play("click action_done", "wait 2000");
        settle();
        addNoteLog("Rain in the afternoon");

        VLOTextLog log = (VLOTextLog) dbLogs().get(0);
        assertEquals("sticker_paolo_03", log.stickerName);
        assertEquals(Arrays.asList("Coffee at the harbour", "Rain in the afternoon"), serverTexts());
        // The first server cell's contents are searched as JSON text, so the test does not depend
        // on which field holds the sticker name.
        JsonObject contents = serverCells(travel()).get(0).getAsJsonObject().getAsJsonObject("contents");
        assertTrue(contents.toString(), contents.toString().contains("sticker_paolo_03"));
    }

    /** 33: an empty title refuses; a title with its second line, then another. */
    @Test
    public void job33_titleLog() {
        signUpWithTravel(TRAVEL);
        play("click btn_menu", "wait 800", "click btn_title", "wait 1000");
        assertFalse("empty title", view(R.id.action_done).isEnabled());
        // The title is split over two fields. The text shown is the two joined with nothing
        // between them, so "Arrival in Lisbon" and "- the first evening" give "Arrival in Lisbon-
        // the first evening".
        play("text edit_quote Arrival in Lisbon", "text edit_hyphen - the first evening", "click action_done", "wait 2000");
        settle();
        addTitleLog("Alfama by night");

        assertTrue(phone.visibleTexts().contains("Arrival in Lisbon- the first evening"));
        assertTrue(dbLogs().get(1) instanceof VLOTitleLog);
        assertEquals(Arrays.asList("Arrival in Lisbon- the first evening", "Alfama by night"), serverTexts());
    }

    /** 34: a travel of a range of days; the calendar shows the range and a day in it is picked; "Today" picks one day. */
    @Test
    public void job34_pickADate() {
        DateTime today = DateTime.now();
        // The start date is set to last year and the end date to this year through the year
        // pickers only. The range the test expects therefore runs from today a year ago (start
        // below) to today. The user field is assigned here as part of the script.
        play("launch", "wait 1500", "click btn_app_start", "wait 500", "click llayout_email_login", "wait 800",
                "text edit_join_id " + (user = unique("ed")), "text edit_join_email " + user + "@example.com",
                "text edit_join_password secret12345", "text edit_join_password_check secret12345",
                "click btn_join", "wait 1500", "click fab", "wait 2000", "text edit_cover_title " + TRAVEL,
                "click btn_start_date", "wait 800", "click date_picker_year", "click \"" + (today.getYear() - 1) + "\"",
                "click \"OK\"", "wait 500", "click btn_end_date", "wait 800", "click date_picker_year",
                "click \"" + today.getYear() + "\"", "click \"OK\"", "wait 500",
                "click btn_right1", "wait 3000");
        settle();
        // a new log starts on the travel's first day (the last date written); a day a little later is picked
        DateTime start = today.minusYears(1);
        // The picked day stays on the start's calendar page. If the start falls on the 10th, the
        // day is the 13th and dayNumber is 4. A start after the 25th uses the start itself, giving
        // DAY 1.
        DateTime day = start.getDayOfMonth() <= 25 ? start.plusDays(3) : start;
        // One is added because the travel's first day is labelled DAY 1, not DAY 0.
        int dayNumber = org.joda.time.Days.daysBetween(start.toLocalDate(), day.toLocalDate()).getDays() + 1;

        play("click btn_menu", "wait 800", "click btn_title", "wait 1000", "click txt_date", "wait 1000");
        assertEquals("VLOCalendarFragment", phone.topFragmentName());
        assertTrue(phone.visibleTexts().contains("DAY 1"));
        // A cell inside the travel's range carries a ColorDrawable background.
        assertTrue("the travel's range is marked", phoneView(day(day)).getBackground() instanceof ColorDrawable);
        // The first of the month lies before the range only when the start is later in the month;
        // a start on the 1st would make that cell part of the range.
        if (start.getDayOfMonth() > 1) {
            assertEquals("before the travel", null, phoneView(day(start.withDayOfMonth(1))).getBackground());
        }
        play("click " + day(day), "click action_done", "wait 800");
        // After confirming, the editor's label moves from DAY 1 to the picked day's number.
        assertTrue(phone.visibleTexts().toString(), phone.visibleTexts().contains("DAY " + dayNumber));
        play("text edit_quote In the range", "click action_done", "wait 2000");
        settle();

        // btn_today gives the note today, which is the travel's last day.
        play("click btn_menu", "wait 800", "click btn_note", "wait 1000", "click txt_date", "wait 1000",
                "click btn_today", "click action_done", "wait 800", "text edit_note On the last day",
                "click action_done", "wait 2000");
        settle();
        List<VLOLog> logs = dbLogs();
        // Logs are ordered by day, so the in-range title (the earlier day) comes before today's
        // note.
        assertEquals(day.toLocalDate(), logs.get(0).date.withZone(logs.get(0).timezone.getDateTimeZone()).toLocalDate());
        assertEquals(today.toLocalDate(), logs.get(1).date.withZone(logs.get(1).timezone.getDateTimeZone()).toLocalDate());
        assertEquals(Arrays.asList("In the range", "On the last day"), serverTexts());
    }

    /** A day of this month other than today (for a calendar tap that stays on this month's page). */
    private static DateTime otherDayThisMonth() {
        DateTime today = DateTime.now();
        // Returns tomorrow unless today is the month's last day, in which case it returns
        // yesterday. On the 30th of a 30-day month it gives the 29th.
        return today.getDayOfMonth() < today.dayOfMonth().getMaximumValue() ? today.plusDays(1) : today.minusDays(1);
    }

    private android.view.View phoneView(String description) {
        // Double quotes are stripped so that the quoted form used by click steps can be passed in.
        // A missing view fails the test with its description instead of returning null.
        String wanted = description.replace("\"", "");
        android.view.View found = find(phone.currentActivity().getWindow().getDecorView(), wanted);
        if (found == null) throw new AssertionError("no view " + wanted);
        return found;
    }

    private static android.view.View find(android.view.View view, String description) {
        // This is a depth-first walk that checks each view before its children and returns the
        // first match in tree order.
        if (description.contentEquals(String.valueOf(view.getContentDescription()))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.view.View found = find(((ViewGroup) view).getChildAt(i), description);
                if (found != null) return found;
            }
        }
        return null;
    }

    static List<String> texts(List<VLOLog> logs) {
        List<String> texts = new ArrayList<>();
        for (VLOLog log : logs) {
            // Title, text and photo logs give their text. Any other type gives its type value, so
            // the list keeps one entry per log in the same order as the logs.
            texts.add(log instanceof VLOTitleLog ? ((VLOTitleLog) log).text
                    : log instanceof VLOTextLog ? ((VLOTextLog) log).text
                    : log instanceof VLOPhotoLog ? ((VLOPhotoLog) log).text : String.valueOf(log.type));
        }
        return texts;
    }
}
