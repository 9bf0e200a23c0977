package com.evdeto.volo.mainscreen;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.repository.data.model.VLOAuthToken;
import com.evdeto.volo.repository.local.VLOLocalStorage;
import com.evdeto.volo.start.JobTest;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's jobs start from a new user signed up by e-mail through the intro. The server's
 * data file holds two other people (mina, jun) with public travels: "Jeju island days" (mina's, with
 * jun writing too; 25 notes, two pages of timeline), "Market mornings in Seoul", "Road trip to
 * Gangneung", "Island notes 1..16" (jun's, tag island) and jun's private "Secret plans".
 */
abstract class MainScreenTest extends JobTest {

    /** Signs up through the intro's e-mail form and lands on the main screen; the new user's ID. */
    protected String signUp() {
        String name = unique("m");
        play("launch", "wait 2500", "click btn_app_start", "wait 300", "click llayout_email_login", "wait 300",
                "text edit_join_id " + name, "text edit_join_email " + name + "@example.com",
                "text edit_join_password secret1234", "text edit_join_password_check secret1234",
                "click btn_join", "wait 3000");
        assertEquals("MainActivity", phone.currentActivityName());
        return name;
    }

    protected boolean shows(String text) {
        return phone.visibleTexts().contains(text);
    }

    protected String top() {
        return phone.topFragmentName();
    }

    /** Taps the banner with that title, paging the banner pager to it first (it also turns by itself). */
    protected void clickBanner(String title) {
        // The banner pager also turns by itself, and past its last page a swipe turns the tabs: each
        // round goes back to Home's first banner (no tab to the right of Home), then on to the title.
        for (int round = 0; round < 3 && !shows(title); round++) {
            for (int i = 0; i < 6; i++) play("swipe right");
            for (int i = 0; i < 6 && !shows(title) && top().endsWith("VLOBannerCellFragment"); i++) play("swipe left");
        }
        play("click \"" + title + "\"", "wait 2000");
    }

    protected static VLOLocalStorage storage() {
        return VoloApplication.getVloLocalStorage();
    }

    /** As if the stored access token had run out: the server no longer knows it (a 403). */
    protected static void expireAccessToken(boolean refreshToo) {
        VLOAuthToken token = storage().getAuthToken();
        token.accessToken = "expired-access-token";
        if (refreshToo) token.refreshToken = "expired-refresh-token";
        storage().setAuthToken(token);
    }

    /** The views with that id in the current activity. */
    protected List<View> views(String idName) {
        Activity activity = phone.currentActivity();
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, found);
        return found;
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    /** The shown list with that id. */
    protected RecyclerView list(String idName) {
        for (View v : views(idName)) {
            if (v.isShown()) return (RecyclerView) v;
        }
        throw new AssertionError("no list " + idName + " on screen");
    }

    /** A finger drag up the list (touch down, moves, up), as a person pages a long list. */
    protected void drag(String idName, int times) {
        for (int n = 0; n < times; n++) {
            View v = list(idName);
            long t = SystemClock.uptimeMillis();
            int[] at = new int[2];
            v.getLocationOnScreen(at);
            float x = at[0] + v.getWidth() / 2f, y0 = at[1] + v.getHeight() * 0.85f, y1 = at[1] + v.getHeight() * 0.15f;
            View root = v.getRootView();
            root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
            for (int i = 1; i <= 20; i++) {
                root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / 20f, 0));
            }
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, y1, 0));
            play("wait 800");
        }
    }
}
