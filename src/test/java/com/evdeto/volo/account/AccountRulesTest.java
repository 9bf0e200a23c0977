package com.evdeto.volo.account;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.exception.ErrorObservableFactory;
import com.evdeto.volo.exception.VLOException;
import com.evdeto.volo.repository.data.model.VLOAuthToken;
import com.evdeto.volo.repository.remote.VLONetwork;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;
import rx.Observable;
import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The server-facing rules the account jobs rest on: a 403 refreshes the access token through
 * auth/me and retries, a failed refresh ends the session, error bodies become VLOException with
 * the server's message, and a taken name or e-mail can't sign up again.
 */
public class AccountRulesTest extends AccountJobTest {

    /** The log-out request meets a stale access token: refresh, then the retried request ends the session. */
    @Test
    public void expiredAccessTokenIsRefreshedAndTheRequestRetried() {
        signUpByEmail(unique("stale"));
        play("click action_settings");
        awaitFragment("VLOServiceSettingFragment");
        play("wait 1000");
        VLOAuthToken token = storedToken();
        String refresh = token.refreshToken;
        token.accessToken = "expired";
        VoloApplication.getVloLocalStorage().setAuthToken(token);

        play("click \"Sign out\"", "click android:button1");
        awaitActivity("IntroActivity");
        // Only the retried POST logout, sent with the refreshed access token, revokes the session.
        assertEquals(401, call("POST", "auth/me", refresh, null).status);
    }

    /** Main opens with tokens the server no longer knows: the refresh fails, the tokens blank, the intro opens. */
    @Test
    public void failedRefreshLogsOut() {
        signUpByEmail(unique("gone"));
        VLOAuthToken token = storedToken();
        token.accessToken = "expired";
        token.refreshToken = "revoked";
        VoloApplication.getVloLocalStorage().setAuthToken(token);

        play("back");
        await("the app closed", () -> phone.currentActivity() == null);
        play("launch");
        awaitActivity("IntroActivity");
        assertEquals("", storedToken().accessToken);
        assertEquals("", storedToken().refreshToken);
    }

    /** 400, 401, 403, 404 and 409 bodies become VLOException carrying the server's message. */
    @Test
    public void errorBodiesBecomeVLOExceptionsWithTheServersMessage() {
        String name = unique("err");
        signUpOnServer(name);
        VLONetwork network = VoloApplication.getVloNetwork();

        assertMapped(400, "Please enter a valid e-mail address.", network.signCheck(unique("n"), "not-an-address", PASSWORD));
        assertMapped(401, "The e-mail or password is incorrect.", network.logIn(name + "@example.com", "wrongpassword"));
        assertMapped(403, "The access token is expired or unknown.", network.getUserProfile("unknown"));
        assertMapped(404, "No account uses this e-mail address.", network.findPasswordWithEmail("no-" + name + "@example.com"));
        assertMapped(409, "This name is already taken.", network.signCheck(name, "new-" + name + "@example.com", PASSWORD));
    }

    private static void assertMapped(int status, String message, Observable<? extends Response<?>> request) {
        Response<?> response = request.toBlocking().first();
        assertEquals(status, response.code());
        TestSubscriber<Object> subscriber = new TestSubscriber<>();
        ErrorObservableFactory.create(RuntimeEnvironment.getApplication(), response).subscribe(subscriber);
        Throwable error = subscriber.getOnErrorEvents().get(0);
        assertTrue(error + "", error instanceof VLOException);
        assertEquals(message, ((VLOException) error).getErrorMessage());
    }

    /** Joining with an e-mail address already registered is refused with the server's message. */
    @Test
    public void duplicateSignUpIsRefused() {
        String taken = unique("dup");
        signUpOnServer(taken);
        openIntro();
        play("click llayout_email_login");
        awaitFragment("VLOJoinFragment");
        fillJoin(unique("other"), taken + "@example.com");
        play("click btn_join");
        await("the server's message", () -> "This e-mail address is already registered.".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("VLOJoinFragment", phone.topFragmentName());
        assertNull(storedUser());
    }
}
