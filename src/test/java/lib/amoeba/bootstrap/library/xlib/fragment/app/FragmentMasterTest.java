/*
 * Tests the fragment page stack on a minimal host activity that installs one root Page. Pages are
 * started plainly or for a result, finished, and backed out of with key events, and each test
 * checks which page is primary. The main looper is paused, so every step is followed by idle() to
 * let the posted transactions run.
 */
package lib.amoeba.bootstrap.library.xlib.fragment.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.evdeto.volo.R;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.BaseFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/** The page stack the app's screens stand on: start, start for a result, finish and back. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FragmentMasterTest {

    /**
     * Hands its FragmentMaster and every key event to the delegate, so back presses reach the page
     * stack rather than the activity's default handling.
     */
    public static class Host extends FragmentActivity implements IMasterActivity {
        private final MasterActivityDelegate delegate = new MasterActivityDelegate(this);

        @Override protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Installs Page as the root page in the activity's content view.
            delegate.getFragmentMaster().install(android.R.id.content, new Request(Page.class), true);
        }

        @Override public FragmentMaster getFragmentMaster() {
            return delegate.getFragmentMaster();
        }

        @Override public boolean dispatchKeyEvent(KeyEvent event) {
            return delegate.dispatchKeyEvent(event);
        }
    }

    /**
     * Records each result as "requestCode/resultCode/n", where n is -1 when the extra is absent
     * and null when there is no data.
     */
    public static class Page extends BaseFragment<MvpView, MvpBasePresenter<MvpView>> implements MvpView {
        final List<String> results = new ArrayList<>();

        @Override protected int getLayoutRes() {
            return R.layout.fragment_update;
        }

        @Override public MvpBasePresenter<MvpView> createPresenter() {
            return new MvpBasePresenter<>();
        }

        /**
         * No page animator, so transitions need no animation.
         */
        @Override public lib.amoeba.bootstrap.library.xlib.fragment.animator.PageAnimator onCreatePageAnimator() {
            return null;
        }

        @Override public void onFragmentResult(int requestCode, int resultCode, Request data) {
            results.add(requestCode + "/" + resultCode + "/" + (data == null ? null : data.getIntExtra("n", -1)));
        }
    }

    /**
     * A distinct subclass so tests can tell the started page from the root by instanceof.
     */
    public static class Other extends Page {}

    private Host host;
    private FragmentMaster master;

    @Before
    public void launch() {
        host = Robolectric.buildActivity(Host.class).setup().get();
        master = host.getFragmentMaster();
        idle();
    }

    /**
     * Runs what the paused looper has queued in the next second, including fragment transactions.
     */
    private void idle() {
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    private Page primary() {
        return (Page) master.getPrimaryFragment();
    }

    @Test
    public void startedPageBecomesThePrimaryOverTheOneBelow() {
        Page home = primary();
        home.startFragment(Other.class);
        idle();
        assertTrue(primary() instanceof Other);
        assertTrue(primary().isResumed());
        assertTrue(home.isAdded());
    }

    @Test
    public void resultOfAPageStartedForResultReachesTheCallerWhenItFinishes() {
        Page home = primary();
        home.startFragmentForResult(Other.class, 7);
        idle();
        // The result is set before finish so that finishing delivers it, e.g. "7/-1/3", with
        // RESULT_OK being -1.
        primary().setResult(Activity.RESULT_OK, new Request().putExtra("n", 3));
        primary().finish();
        idle();
        assertSame(home, primary());
        assertEquals(List.of("7/" + Activity.RESULT_OK + "/3"), home.results);
    }

    @Test
    public void backClosesTheTopPageThenTheActivityWithTheLast() {
        Page home = primary();
        home.startFragment(Other.class);
        idle();
        pressBack();
        assertSame(home, primary());
        // Back closes a page without giving the one below a result.
        assertTrue(home.results.isEmpty());
        assertFalse(host.isFinishing());
        pressBack();
        assertTrue(host.isFinishing());
    }

    /**
     * A full press needs both the down and up events.
     */
    private void pressBack() {
        host.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        host.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }
}
