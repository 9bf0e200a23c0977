package lib.amoeba.bootstrap.library.component.keyboard;

/**
 * Interface definition for a callback to be invoked when the visibility of the keyboard changes.
 */

interface KeyboardVisibilityEventListener
{

    /**
     * Called when the visibility of the keyboard changes.
     *
     * @param isOpen {@code true} if the keyboard becomes visible, {@code false} otherwise.
     */
    void onVisibilityChanged(boolean isOpen);

}
