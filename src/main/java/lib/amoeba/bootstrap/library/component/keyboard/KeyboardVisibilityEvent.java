/*
 * Event whose result is an enum value, normally a Type constant that tells whether the keyboard
 * was shown or hidden.
 */
package lib.amoeba.bootstrap.library.component.keyboard;

import lib.amoeba.bootstrap.library.app.ui.event.BaseEvent;

public class KeyboardVisibilityEvent extends BaseEvent<Void>
{

    public enum Type
    {
        SHOW, HIDE
    }


    public KeyboardVisibilityEvent(final Enum result)
    {
        super(result);
    }

}
