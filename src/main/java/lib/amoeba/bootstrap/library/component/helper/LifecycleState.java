/*
 * Fragment lifecycle steps reported to the implementer itself, without a fragment argument. Beside
 * the usual steps it adds a restored step carrying saved state and an animated step carrying a
 * transit value.
 */
package lib.amoeba.bootstrap.library.component.helper;

import android.os.Bundle;

public interface LifecycleState
{

    void onFragmentCreated(Bundle savedInstanceState);

    void onFragmentRestored(Bundle savedInstanceState);

    void onFragmentStarted();

    void onFragmentDeactivated();

    void onFragmentViewCreated();

    void onFragmentResumed();

    void onFragmentActivated();

    void onFragmentAttached();

    void onFragmentAnimated(int transit);

    void onFragmentPaused();

    void onFragmentDetached();

    void onFragmentDestroyed();

    void onFragmentStopped();

    void onFragmentSaveInstanceState(Bundle outstate);

}
