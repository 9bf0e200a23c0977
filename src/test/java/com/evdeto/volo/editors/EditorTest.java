package com.evdeto.volo.editors;

import android.view.View;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.repository.data.model.VLOLog;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.timeline.TimelineTest;

import org.joda.time.DateTime;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the editor tests (timeline's base: a new user with a travel, the server read back):
 * the logs the app stored for the travel, a view of the screen, gallery photos of a chosen day.
 */
public abstract class EditorTest extends TimelineTest {

    protected static final String TRAVEL = "Harbour days";

    /** The travel's stored logs (day headers left out), in timeline order. */
    protected static List<VLOLog> dbLogs() {
        List<VLOLog> logs = new ArrayList<>();
        for (VLOLog log : VoloApplication.getVloLocalStorage().loadTimelineCellsIn(localTravel(TRAVEL), "top")) {
            if (log.type != VLOLog.VLOLogType.VLOLogTypeDay) logs.add(log);
        }
        return logs;
    }

    protected static VLOTravel travel() {
        return localTravel(TRAVEL);
    }

    /** The view of that id on the current screen. */
    protected View view(int id) {
        return phone.currentActivity().findViewById(id);
    }

    /** The texts (contents.text) of the server's cells, in timeline order. */
    protected static List<String> serverTexts() {
        return serverTexts(travel());
    }

    /** The server's cell with that text. */
    protected static com.google.gson.JsonObject serverCell(String text) {
        for (com.google.gson.JsonElement e : serverCells(travel())) {
            com.google.gson.JsonElement t = e.getAsJsonObject().getAsJsonObject("contents").get("text");
            if (t != null && t.isJsonPrimitive() && text.equals(t.getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError("no server cell " + text);
    }

    /** Gallery photos taken (file dates) that day, copies of the timeline tests' pictures. */
    protected static String[] photosOf(DateTime day, int count) {
        String[] files = pictures(count);
        File dir = new File("target/editor-pictures/" + day.toString("yyyyMMdd"));
        dir.mkdirs();
        try {
            for (int i = 0; i < count; i++) {
                File copy = new File(dir, new File(files[i]).getName());
                Files.copy(new File(files[i]).toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                copy.setLastModified(day.getMillis());
                files[i] = copy.getAbsolutePath();
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return files;
    }

    /** The calendar's description of a day ("yyyy.MM.dd"), for a tap on it. */
    protected static String day(DateTime date) {
        return "\"" + date.toString("yyyy.MM.dd") + "\"";
    }
}
