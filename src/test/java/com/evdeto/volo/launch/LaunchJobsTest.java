package com.evdeto.volo.launch;

import android.app.Activity;
import android.view.View;

import com.evdeto.volo.R;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.repository.data.VLOPreference;
import com.evdeto.volo.repository.data.model.VLOAuthToken;
import com.evdeto.volo.start.JobTest;

import org.junit.Test;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/**
 * Jobs 1 and 2: where a launch goes (the intro on a fresh install, the main screen for a
 * stored user with both tokens), and the walkthrough shown on the first run only.
 */
public class LaunchJobsTest extends JobTest {

    /** Job 1: a fresh install lands on the intro; once signed up, a relaunch opens Main. */
    @Test
    public void launchGoesToTheIntroThenToMainOnceSignedIn() {
        play("launch");
        await("the intro", () -> "IntroActivity".equals(phone.currentActivityName()));
        assertEquals("VLOIntroFragment", phone.topFragmentName());

        String name = unique("launch");
        await("the walkthrough", () -> shown(R.id.btn_app_start));
        play("click btn_app_start", "click llayout_email_login");
        await("the join screen", () -> shown(R.id.edit_join_email));
        play("text edit_join_id " + name, "text edit_join_email " + name + "@example.com",
                "text edit_join_password secretpass1", "text edit_join_password_check secretpass1", "click btn_join");
        await("the main screen", () -> "MainActivity".equals(phone.currentActivityName()));
        VLOAuthToken token = VoloApplication.getVloLocalStorage().getAuthToken();
        assertNotNull(VoloApplication.getVloLocalStorage().getCurrentUser());
        assertFalse(token.accessToken.isEmpty() || token.refreshToken.isEmpty());

        // Out of the app, then in again from its icon: the splash reads the stored user and tokens.
        play("back");
        await("the app closed", () -> phone.currentActivity() == null);
        play("launch");
        await("the main screen again", () -> "MainActivity".equals(phone.currentActivityName()));
    }

    /** Job 2: the walkthrough shows on the first run; its start button hides it for good. */
    @Test
    public void walkthroughOnTheFirstRunOnly() {
        play("launch");
        await("the walkthrough", () -> shown(R.id.llayout_walk_through) && shown(R.id.btn_app_start));
        assertEquals("WALK_THROUGH_VISIBLE", VLOPreference.getInstance().getString("p.work.through"));

        play("click btn_app_start");
        await("the intro buttons", () -> !shown(R.id.llayout_walk_through) && shown(R.id.llayout_facebook_login));
        assertEquals("WALK_THROUGH_INVISIBLE", VLOPreference.getInstance().getString("p.work.through"));

        play("back");
        await("the app closed", () -> phone.currentActivity() == null);
        play("launch");
        await("the intro", () -> "IntroActivity".equals(phone.currentActivityName()) && shown(R.id.llayout_facebook_login));
        assertFalse(shown(R.id.llayout_walk_through));
    }

    private boolean shown(int id) {
        Activity activity = phone.currentActivity();
        View view = activity == null ? null : activity.findViewById(id);
        return view != null && view.isShown();
    }
}
