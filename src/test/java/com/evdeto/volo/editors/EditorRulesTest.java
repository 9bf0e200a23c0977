/*
 * Checks the rules behind the editor jobs using the same scripted setup. These are: how the mosaic
 * follows the photo count, the ten-photo cap, the picker with an empty gallery, the day a new log
 * takes, and where an add-below log lands. Results are read from the screen, from dbLogs and from
 * serverTexts. day compares dates in each log's own time zone, and texts delegates to
 * EditorJobsTest so both classes reduce logs the same way.
 */
package com.evdeto.volo.editors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.common.editor.photo_log_editor.layout.MosaicPhotoItem;
import com.evdeto.volo.app.scene.common.editor.photo_log_editor.layout.MosaicPhotoLayout;
import com.evdeto.volo.repository.data.model.VLOLog;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The rules the editor jobs rest on: the mosaic by photo count, the day a log takes, add-below order. */
public class EditorRulesTest extends EditorTest {

    /** n photos take the n-photo mosaic (every tile of LAYOUT_n); the picker holds at most ten. */
    @Test
    public void mosaicFollowsThePhotoCount() {
        // Eleven photos fill cells 2 to 12, one more than the picker should accept.
        signUpWithTravel(TRAVEL, pictures(11));
        play("click btn_menu", "wait 800", "click btn_photo", "wait 1500", "click img_photo[2]", "click img_photo[3]",
                "click action_done", "wait 2000");
        assertMosaic(2);
        play("click btn_photo_add", "wait 1500");
        // Cells 4 to 11 add eight photos to the two already chosen, making ten. Cell 12 is then
        // the eleventh.
        for (int cell = 4; cell <= 11; cell++) play("click img_photo[" + cell + "]");
        // The screen is captured at ten photos; if the eleventh were taken, the visible texts
        // would differ.
        List<String> ten = phone.visibleTexts();
        play("click img_photo[12]");
        assertEquals("an eleventh photo is refused", ten, phone.visibleTexts());
        play("click action_done", "wait 2500");
        assertMosaic(10);
        assertTrue(phone.visibleTexts().contains("10 photos"));
    }

    /** With no photos on the phone the picker still opens, its camera tile the one cell. */
    @Test
    public void pickerOfAnEmptyGalleryHoldsTheCameraTile() {
        signUpWithTravel(TRAVEL);
        play("click btn_menu", "wait 800", "click btn_photo", "wait 1500");
        assertTrue(phone.topFragmentName(), phone.topFragmentName().startsWith("VLOPHAssetsPickerFragment"));
        // The list's parent holds both the progress bar and the grid, so both are looked up from
        // it.
        View picker = (View) view(R.id.clayout_photo_list).getParent();
        assertFalse("loading ended", picker.findViewById(R.id.clayout_progress_bar).isShown());
        ViewGroup grid = picker.findViewById(R.id.recycler_photo_list);
        List<View> cells = new ArrayList<>();
        // Only children holding img_photo count as photo cells. With no gallery photos the one
        // expected cell is the camera tile.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i).findViewById(R.id.img_photo) != null) cells.add(grid.getChildAt(i));
        }
        assertEquals(1, cells.size());
        assertTrue("the camera tile", cells.get(0).findViewById(R.id.img_camera).isShown());
    }

    /** A photo log takes its last photo's day; a log written right after starts on the day last written. */
    @Test
    public void aLogTakesItsPhotosDayThenTheLastDayWritten() {
        // Both photos share a date two days back at 10:00, so the photo log's day is that date.
        DateTime taken = DateTime.now().minusDays(2).withTime(10, 0, 0, 0);
        String label = "D-2";   // two days before the travel's first day
        signUpWithTravel(TRAVEL, photosOf(taken, 2));
        play("click btn_menu", "wait 800", "click btn_photo", "wait 1500", "click img_photo[2]", "click img_photo[3]",
                "click action_done", "wait 2000");
        assertTrue(phone.visibleTexts().toString(), phone.visibleTexts().contains(label));
        play("text clayout_caption Two days ago", "click action_done", "wait 2000");
        untilOn("VLOTimelineFragment");
        settle();

        play("click btn_menu", "wait 800", "click btn_note", "wait 1000");
        // The note editor opened right afterwards shows the same label, because it starts on the
        // day last written.
        assertTrue(phone.visibleTexts().toString(), phone.visibleTexts().contains(label));
        play("text edit_note Still that day", "click action_done", "wait 2000");
        settle();
        for (VLOLog log : dbLogs()) {
            assertEquals(taken.toLocalDate(), log.date.withZone(log.timezone.getDateTimeZone()).toLocalDate());
        }
    }

    /** A log added below a cell takes that cell's day (the date can't be changed) and sits right under it. */
    @Test
    public void addBelowTakesTheCellsDayAndPlace() {
        signUpWithTravel(TRAVEL);
        addTitleLog("Morning");
        // Tomorrow unless it is the 28th or later, in which case it is yesterday (for example, the
        // 28th gives the 27th).
        DateTime other = DateTime.now().getDayOfMonth() < 28 ? DateTime.now().plusDays(1) : DateTime.now().minusDays(1);
        play("click btn_menu", "wait 800", "click btn_title", "wait 1000", "click txt_date", "wait 1000",
                "click " + day(other), "click action_done", "wait 800", "text edit_quote Other day",
                "click action_done", "wait 2000");
        settle();
        List<VLOLog> before = dbLogs();
        // indexOf counts from 0 but step indices count from 1, so morning + 1 is Morning's own
        // button.
        int morning = texts(before).indexOf("Morning");

        play("click btn_timeline_more[" + (morning + 1) + "]", "wait 800", "click \"Add below\"", "wait 1000",
                "click btn_title", "wait 1000");
        // With add-below the date field is disabled, so the log keeps the cell's day.
        assertFalse("the day is the cell's", view(R.id.txt_date).isEnabled());
        play("text edit_quote Noon", "click action_done", "wait 2000");
        settle();

        List<VLOLog> logs = dbLogs();
        List<String> texts = texts(logs);
        assertEquals(texts.indexOf("Morning") + 1, texts.indexOf("Noon"));
        assertEquals(day(logs.get(texts.indexOf("Morning"))), day(logs.get(texts.indexOf("Noon"))));
        assertEquals(texts, serverTexts());
        // The three logs are Morning, Other day and Noon.
        assertEquals(3, texts.size());
    }

    /**
     * The enum constant for n photos sits at position n - 1. With 2 photos, for example, every
     * tile must report TYPE.values()[1].
     */
    private void assertMosaic(int photos) {
        ViewGroup mosaic = (ViewGroup) view(R.id.clayout_mosaic_photo);
        assertEquals(photos, mosaic.getChildCount());
        for (int i = 0; i < photos; i++) {
            assertEquals(MosaicPhotoLayout.TYPE.values()[photos - 1], ((MosaicPhotoItem) mosaic.getChildAt(i)).getLayoutType());
        }
    }

    private static LocalDate day(VLOLog log) {
        // The date is taken in the log's own time zone so that it matches the day the timeline
        // shows.
        return log.date.withZone(log.timezone.getDateTimeZone()).toLocalDate();
    }

    private static List<String> texts(List<VLOLog> logs) {
        return EditorJobsTest.texts(logs);
    }
}
