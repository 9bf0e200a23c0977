package com.evdeto.volo.account;

import android.support.v4.content.ContextCompat;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.evdeto.volo.R;
import com.evdeto.volo.repository.data.VLOPreference;
import com.evdeto.volo.repository.data.model.VLOAuthToken;
import com.evdeto.volo.repository.data.model.VLOUser;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 3-7, 9 and 10, each through the app against the replacement server: Facebook
 * sign-in and sign-up, e-mail sign-up (global and Korean path), e-mail login, forgot password,
 * log out and leaving the service.
 */
public class AccountJobsTest extends AccountJobTest {

    /** Job 3: an account already joined to a Facebook identity signs in and lands on Main. */
    @Test
    public void facebookSignInOfAnExistingAccount() {
        String name = unique("jane");
        String facebookId = unique("fb");
        JsonObject join = new JsonObject();
        join.addProperty("id", facebookId);
        join.addProperty("name", name);
        join.addProperty("email", name + "@example.com");
        assertEquals(200, call("POST", "auth/facebook", null, join).status);

        play("facebook " + facebookId + " " + name + " other-" + name + "@example.com");
        openIntro();
        play("click llayout_facebook_login");
        awaitActivity("MainActivity");

        assertEquals(name, storedUser().userName);
        assertFalse(storedToken().accessToken.isEmpty());
    }

    /** Job 4, global path: the join screen comes prefilled; join, the picture upload, then Main. */
    @Test
    public void facebookSignUpGlobal() {
        String name = unique("Jane");
        play("facebook " + unique("fb") + " " + name + " " + name + "@example.com");
        openIntro();
        play("click llayout_facebook_login");
        awaitFragment("VLOJoinFragment");
        assertTrue(phone.visibleTexts().contains(name));
        assertTrue(phone.visibleTexts().contains(name + "@example.com"));

        play("text edit_join_password " + PASSWORD, "text edit_join_password_check " + PASSWORD, "click btn_join");
        awaitActivity("MainActivity");

        VLOUser user = storedUser();
        assertEquals(name, user.userName);
        assertNotNull("the Facebook picture is the profile image", user.profileImage.serverId);
        assertTrue(call("GET", "me/profile", storedToken().accessToken, null).body.has("profileImage"));
    }

    /** Job 4, Korean path: join, sign-up check, the terms, then auth/facebook and the picture. */
    @Test
    public void facebookSignUpKorean() {
        String name = unique("minji");
        play("locale ko-rKR", "facebook " + unique("fb") + " " + name + " " + name + "@example.kr");
        openIntro();
        play("click llayout_facebook_login");
        awaitFragment("VLOJoinFragment");
        play("text edit_join_password " + PASSWORD, "text edit_join_password_check " + PASSWORD, "click btn_join");
        awaitFragment("VLOTermsAgreementFragment");
        play("click btn_all_terms_check", "click btn_submit");
        awaitActivity("MainActivity");

        VLOUser user = storedUser();
        assertEquals(name, user.userName);
        assertNotNull(user.profileImage.serverId);
    }

    /** Job 5, global path: join straight from the join screen. */
    @Test
    public void emailSignUpGlobal() {
        String name = unique("trav");
        signUpByEmail(name);

        assertEquals(name, storedUser().userName);
        assertEquals(name + "@example.com", storedUser().email);
        assertFalse(storedToken().refreshToken.isEmpty());
    }

    /** Job 5, Korean path: the check, the terms (all of them must be agreed to), then sign-up. */
    @Test
    public void emailSignUpKorean() {
        String name = unique("ko");
        play("locale ko-rKR");
        openIntro();
        play("click llayout_email_login");
        awaitFragment("VLOJoinFragment");
        fillJoin(name, name + "@example.kr");
        play("click btn_join");
        awaitFragment("VLOTermsAgreementFragment");
        play("click btn_service_terms_check", "click btn_submit");
        assertFalse("two terms still open", phone.currentActivity().findViewById(R.id.btn_submit).isEnabled());
        play("click btn_personal_terms_check", "click btn_location_terms_check", "click btn_submit");
        awaitActivity("MainActivity");

        assertEquals(name, storedUser().userName);
    }

    /** Job 6: a wrong password shows the server's message; the right one opens Main. */
    @Test
    public void emailLogin() {
        String name = unique("login");
        signUpOnServer(name);
        openIntro();
        play("click text_login");
        awaitFragment("VLOLoginFragment");
        play("text edit_login_email " + name + "@example.com", "text edit_login_password wrongpassword", "click btn_login");
        await("the server's message", () -> "The e-mail or password is incorrect.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("VLOLoginFragment", phone.topFragmentName());
        assertNull(storedUser());

        play("text edit_login_password " + PASSWORD, "click btn_login");
        awaitActivity("MainActivity");
        assertEquals(name, storedUser().userName);
    }

    /** A Korean phone without a region opens the login screen: the Korean title, its "VOLO" in cyan. */
    @Test
    public void loginScreenInKoreanWithoutARegion() {
        play("locale ko");
        openIntro();
        play("click text_login");
        awaitFragment("VLOLoginFragment");
        assertEquals("VLOLoginFragment", phone.topFragmentName());
        TextView title = phone.currentActivity().findViewById(R.id.txt_title);
        assertEquals("VOLO에 로그인하세요", title.getText().toString());
        assertTrue("the title is styled", title.getText() instanceof Spanned);
        Spanned styled = (Spanned) title.getText();
        ForegroundColorSpan[] cyan = styled.getSpans(0, styled.length(), ForegroundColorSpan.class);
        assertEquals(1, cyan.length);
        assertEquals(0, styled.getSpanStart(cyan[0]));
        assertEquals(ContextCompat.getColor(title.getContext(), R.color.color_cyan), cyan[0].getForegroundColor());
    }

    /** Job 7: an unknown address gets the server's message, a known one the "sent" dialog. */
    @Test
    public void forgotPassword() {
        String name = unique("forgot");
        signUpOnServer(name);
        openIntro();
        play("click text_login");
        awaitFragment("VLOLoginFragment");
        play("click llayout_find_password");
        awaitFragment("VLOFindPasswordFragment");
        play("text edit_find_password_email nobody-" + name + "@example.com", "click btn_email_send");
        await("the server's message", () -> "No account uses this e-mail address.".equals(ShadowToast.getTextOfLatestToast()));

        play("click btn_find_password_email_del", "text edit_find_password_email " + name + "@example.com", "click btn_email_send");
        await("the dialog", () -> phone.visibleTexts().contains("Email sent"));
        play("click \"Close\"");
        awaitFragment("VLOLoginFragment");
    }

    /** Job 9: settings, sign out: the intro; tables and preferences empty but the walkthrough flag. */
    @Test
    public void logOut() {
        signUpByEmail(unique("out"));
        String access = storedToken().accessToken;
        play("click action_settings");
        awaitFragment("VLOServiceSettingFragment");
        play("click \"Sign out\"", "click android:button1");
        awaitActivity("IntroActivity");

        assertNull(storedUser());
        assertNull(storedToken());
        Map<String, ?> prefs = phone.currentActivity().getSharedPreferences("volo_pref", 0).getAll();
        assertEquals(1, prefs.size());
        assertEquals("WALK_THROUGH_INVISIBLE", VLOPreference.getInstance().getString("p.work.through"));
        assertEquals("the server ended the session", 403, call("GET", "me/profile", access, null).status);
    }

    /** Job 10: the leave page opens with the account's URL and gets the token; its callLogOut logs out. */
    @Test
    public void leaveTheService() {
        String name = unique("leave");
        signUpByEmail(name);
        VLOAuthToken token = storedToken();
        play("click action_settings");
        awaitFragment("VLOServiceSettingFragment");
        play("click \"Terms\"");
        awaitFragment("VLOMoreTermsFragment");
        play("click llayout_end_service");
        awaitFragment("VLOWebViewFragment");

        WebView page = phone.currentActivity().findViewById(R.id.webview);
        String url = "https://" + name + ".service.example/settings/leave?app=1&lang=en";
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        // What the page's script does, through the client the fragment installed.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url);
        assertEquals("javascript:window.connectVolo('" + token.accessToken + "')", shadowOf(page).getLastLoadedUrl());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "volojs://callLogOut");
        awaitActivity("IntroActivity");

        assertNull(storedUser());
        assertNull(storedToken());
    }
}
