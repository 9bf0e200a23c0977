/*
 * Installs a home fragment into an activity's container through its FragmentMaster, then opens
 * further fragments from the current primary fragment. setFragmentContainerWithHomeClass stores
 * the master, registers the lifecycle callbacks and installs the first request. The other methods
 * use the stored master, so they need that call first. The registered callbacks can be swapped
 * later, and the old set is unregistered before the new one is registered.
 */
package lib.amoeba.bootstrap.library.component.helper;

import android.os.Bundle;

import lib.amoeba.bootstrap.library.xlib.fragment.app.FragmentMaster;
import lib.amoeba.bootstrap.library.xlib.fragment.app.IMasterActivity;
import lib.amoeba.bootstrap.library.xlib.fragment.app.IMasterFragment;
import lib.amoeba.bootstrap.library.xlib.fragment.app.Request;

public class FragmentProvider
{

    private FragmentMaster fragmentMaster;

    /**
     * Default callbacks that only forward each lifecycle step to SimpleFragmentLifecycleCallbacks.
     * They add nothing of their own, so they mainly stand as the instance to unregister when
     * setLifecycleCallbacks swaps them out.
     */
    private FragmentMaster.FragmentLifecycleCallbacks lifecycleCallbacks = new FragmentMaster.SimpleFragmentLifecycleCallbacks()
    {

        @Override
        public void onFragmentAttached(final IMasterFragment fragment)
        {
            super.onFragmentAttached(fragment);
        }


        @Override
        public void onFragmentCreated(final IMasterFragment fragment, final Bundle savedInstanceState)
        {
            super.onFragmentCreated(fragment, savedInstanceState);
        }


        @Override
        public void onFragmentViewCreated(final IMasterFragment fragment)
        {
            super.onFragmentViewCreated(fragment);
        }


        @Override
        public void onFragmentStarted(final IMasterFragment fragment)
        {
            super.onFragmentStarted(fragment);
        }


        @Override
        public void onFragmentResumed(final IMasterFragment fragment)
        {
            super.onFragmentResumed(fragment);
        }


        @Override
        public void onFragmentActivated(final IMasterFragment fragment)
        {
            super.onFragmentActivated(fragment);
        }


        @Override
        public void onFragmentDeactivated(final IMasterFragment fragment)
        {
            super.onFragmentDeactivated(fragment);
        }


        @Override
        public void onFragmentPaused(final IMasterFragment fragment)
        {
            super.onFragmentPaused(fragment);
        }


        @Override
        public void onFragmentStopped(final IMasterFragment fragment)
        {
            super.onFragmentStopped(fragment);
        }


        @Override
        public void onFragmentSaveInstanceState(final IMasterFragment fragment, final Bundle outState)
        {
            super.onFragmentSaveInstanceState(fragment, outState);
        }


        @Override
        public void onFragmentDestroyed(final IMasterFragment fragment)
        {
            super.onFragmentDestroyed(fragment);
        }


        @Override
        public void onFragmentDetached(final IMasterFragment fragment)
        {
            super.onFragmentDetached(fragment);
        }

    };


    /**
     * Needs setFragmentContainerWithHomeClass to have run, because it reads fragmentMaster.
     * Unregistering the old instance first keeps both sets from receiving events at once.
     */
    public void setLifecycleCallbacks(final FragmentMaster.FragmentLifecycleCallbacks fragmentLifecycleCallbacks)
    {
        fragmentMaster.unregisterFragmentLifecycleCallbacks(lifecycleCallbacks);
        lifecycleCallbacks = fragmentLifecycleCallbacks;
        fragmentMaster.registerFragmentLifecycleCallbacks(lifecycleCallbacks);
    }


    /**
     * Registration happens before install, so the callbacks also see the lifecycle of the home
     * fragment that install creates.
     */
    public void setFragmentContainerWithHomeClass(final IMasterActivity activity, final int container, final Class<? extends IMasterFragment> clazz)
    {
        fragmentMaster = activity.getFragmentMaster();
        fragmentMaster.registerFragmentLifecycleCallbacks(lifecycleCallbacks);
        fragmentMaster.install(container, new Request(clazz), true);
    }


    /**
     * Delegates to whichever fragment the master reports as primary at call time, so the new
     * fragment is started from the top of the current stack.
     */
    public void startFragment(final Class<? extends IMasterFragment> clazz)
    {
        fragmentMaster.getPrimaryFragment().startFragment(clazz);
    }


    /**
     * Same as the plain start, but the primary fragment starts it for a result tagged with
     * requestCode.
     */
    public void startFragment(final Class<? extends IMasterFragment> clazz, final int requestCode)
    {
        fragmentMaster.getPrimaryFragment().startFragmentForResult(clazz, requestCode);
    }

}
