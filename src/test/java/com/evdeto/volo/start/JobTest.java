package com.evdeto.volo.start;

import com.squareup.otto.Bus;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import lib.amoeba.bootstrap.library.app.ui.BaseApplication;

import static org.junit.Assert.fail;

/**
 * Base of the job tests: each test is a fresh install on the phone (the start's step player) against
 * the one replacement server of the test JVM (TestServer, started before the first test on a free
 * loopback port and named to the app through the start's settings). What a test
 * plays and what the phone showed after each step goes to target/job-logs/<class>.<test>.txt.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class JobTest {

    @Rule public final TestName name = new TestName();

    protected StepPlayer phone;

    @Before
    public void newPhone() throws FileNotFoundException {
        File logs = new File("target/job-logs");
        logs.mkdirs();
        PrintStream log = new PrintStream(new File(logs, getClass().getSimpleName() + "." + name.getMethodName() + ".txt"));
        phone = new StepPlayer(log);
    }

    /**
     * A fresh install has no one on the app's event bus, a static that outlives an earlier test's
     * phone; and the phone closes after each test, so its presenters answer no later test's events.
     */
    @Before
    public void dropEarlierSubscribers() throws ReflectiveOperationException {
        Field handlers = Bus.class.getDeclaredField("handlersByType");
        handlers.setAccessible(true);
        ((Map<?, ?>) handlers.get(BaseApplication.getEventBus())).clear();
    }

    @After
    public void closeApp() {
        phone.close();
    }

    /** Plays the steps, one a string, as the start would. */
    protected void play(String... steps) {
        phone.playLines(Arrays.asList(steps));
    }

    /** Lets the app run until the condition holds (at most 20 s), then shows the screen. */
    protected void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("waited for " + what + "; on screen: " + phone.currentActivityName() + " / "
                        + phone.topFragmentName() + " / " + phone.visibleTexts());
            }
            phone.waitFor(100);
        }
        phone.report();
    }

    /** A name no other test uses, for users and travels on the shared server. */
    protected static String unique(String prefix) {
        return prefix + UUID.randomUUID().toString().substring(0, 8);
    }
}
