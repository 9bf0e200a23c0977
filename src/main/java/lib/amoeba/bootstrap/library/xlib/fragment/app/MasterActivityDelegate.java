package lib.amoeba.bootstrap.library.xlib.fragment.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

/**
 * What an IMasterActivity hands its event dispatch and state saving to. The dispatch methods do
 * the activity's own default work (the activity overrides them to come here, so it can't be
 * asked), except that key events the views leave go to the primary page before the activity:
 * the back key thus closes the top page, not the activity.
 */
public class MasterActivityDelegate
{

    private final FragmentActivity activity;
    private FragmentMaster fragmentMaster;


    public MasterActivityDelegate(final FragmentActivity activity)
    {
        this.activity = activity;
    }


    /**
     * Made on first use, when the activity's fragment manager is ready.
     */
    public FragmentMaster getFragmentMaster()
    {
        if (fragmentMaster == null) fragmentMaster = new FragmentMaster(activity);
        return fragmentMaster;
    }


    public void onSaveInstanceState(final Bundle outState)
    {
        if (fragmentMaster != null) fragmentMaster.onSaveInstanceState();
    }


    public boolean dispatchKeyEvent(final KeyEvent event)
    {
        activity.onUserInteraction();
        final Window window = activity.getWindow();
        if (window.superDispatchKeyEvent(event)) return true;

        final View decor = window.getDecorView();
        final KeyEvent.DispatcherState state = decor.getKeyDispatcherState();
        final IMasterFragment primary = fragmentMaster != null ? fragmentMaster.getPrimaryFragment() : null;
        if (primary != null && event.dispatch(primary, state, primary)) return true;
        return event.dispatch(activity, state, activity);
    }


    public boolean dispatchKeyShortcutEvent(final KeyEvent event)
    {
        activity.onUserInteraction();
        return activity.getWindow().superDispatchKeyShortcutEvent(event) || activity.onKeyShortcut(event.getKeyCode(), event);
    }


    public boolean dispatchTouchEvent(final MotionEvent ev)
    {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) activity.onUserInteraction();
        return activity.getWindow().superDispatchTouchEvent(ev) || activity.onTouchEvent(ev);
    }


    public boolean dispatchGenericMotionEvent(final MotionEvent ev)
    {
        activity.onUserInteraction();
        return activity.getWindow().superDispatchGenericMotionEvent(ev) || activity.onGenericMotionEvent(ev);
    }


    public boolean dispatchTrackballEvent(final MotionEvent ev)
    {
        activity.onUserInteraction();
        return activity.getWindow().superDispatchTrackballEvent(ev) || activity.onTrackballEvent(ev);
    }

}
