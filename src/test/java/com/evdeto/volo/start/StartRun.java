package com.evdeto.volo.start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;

/**
 * The start (./start.sh): runs the app under Robolectric and plays the steps file named by the
 * system property volo.steps (none: launch and show the first screen). Not a test: its name keeps
 * it out of `mvn test`; start.sh runs it through JUnitCore.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartRun {

    @Test
    public void play() throws Exception {
        // JUnitCore marks the test's start with a "." and no line end; the player's first line
        // begins on a line of its own.
        System.out.println();
        StepPlayer player = new StepPlayer(System.out);
        String steps = System.getProperty("volo.steps", "");
        if (steps.isEmpty()) {
            player.playLines(java.util.Collections.emptyList());
        } else {
            player.playFile(new File(steps));
        }
        System.out.println();
        System.out.println("== end");
        System.out.flush();
    }
}
