package com.evdeto.volo.start;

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
import java.util.Arrays;
import java.util.UUID;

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

    /** Plays the steps, one a string, as the start would. */
    protected void play(String... steps) {
        phone.playLines(Arrays.asList(steps));
    }

    /** A name no other test uses, for users and travels on the shared server. */
    protected static String unique(String prefix) {
        return prefix + UUID.randomUUID().toString().substring(0, 8);
    }
}
