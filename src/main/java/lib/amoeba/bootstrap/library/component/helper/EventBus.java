/*
 * Otto bus that accepts posts from any thread but delivers them on the main thread. Main-thread
 * posts go straight to the bus, other posts are queued on the main looper, and null events are
 * dropped.
 */
package lib.amoeba.bootstrap.library.component.helper;

import android.os.Looper;

import com.badoo.mobile.util.WeakHandler;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

public class EventBus extends Bus
{

    private static final WeakHandler handler = new WeakHandler(Looper.getMainLooper());


    public EventBus()
    {
        super(ThreadEnforcer.ANY);
    }


    @Override
    public void post(final Object event)
    {
        if (event != null)
        {
            if (Looper.myLooper() == Looper.getMainLooper()) super.post(event);
            else handler.post(() -> super.post(event));
        }
    }


    public void postDelayed(final Object event, final int delayed)
    {
        // Always goes through the main-looper handler, even on the main thread, so delivery waits
        // at least `delayed` milliseconds.
        handler.postDelayed(() -> super.post(event), delayed);
    }

}
