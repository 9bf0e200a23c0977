package lib.amoeba.bootstrap.library.xlib.fragment.app;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

import lib.amoeba.bootstrap.library.xlib.fragment.animator.PageAnimator;

/**
 * A stack of fragment pages in one container of the activity. The top page is the primary one;
 * it is active while it is resumed. Starting a page adds it on top and animates it in with its
 * PageAnimator; finishing it hands its result to the page that started it, animates it out and
 * removes it. Finishing the last page finishes the activity.
 * Transactions run at once (commitAllowingStateLoss + executePendingTransactions) except while
 * the FragmentManager itself is calling back, when they run on its next turn.
 */
public class FragmentMaster
{

    private static final long PAGE_ANIMATION_DURATION = 300;

    /**
     * onFragmentAnimated directions: 1 when a page has come in, 0 when a page is back on top after
     * the one above it went out.
     */
    private static final int ANIMATED_ENTER = 1;
    private static final int ANIMATED_RETURN = 0;


    /**
     * Lifecycle of every IMasterFragment of the activity (nested ones too), plus activation and
     * page animation of the stack pages.
     */
    public interface FragmentLifecycleCallbacks
    {

        void onFragmentAttached(IMasterFragment fragment);

        void onFragmentCreated(IMasterFragment fragment, Bundle savedInstanceState);

        void onFragmentRestored(IMasterFragment fragment, Bundle savedInstanceState);

        void onFragmentViewCreated(IMasterFragment fragment);

        void onFragmentStarted(IMasterFragment fragment);

        void onFragmentResumed(IMasterFragment fragment);

        void onFragmentActivated(IMasterFragment fragment);

        void onFragmentAnimated(IMasterFragment fragment, int transit);

        void onFragmentDeactivated(IMasterFragment fragment);

        void onFragmentPaused(IMasterFragment fragment);

        void onFragmentStopped(IMasterFragment fragment);

        void onFragmentSaveInstanceState(IMasterFragment fragment, Bundle outState);

        void onFragmentDestroyed(IMasterFragment fragment);

        void onFragmentDetached(IMasterFragment fragment);

    }


    public static class SimpleFragmentLifecycleCallbacks implements FragmentLifecycleCallbacks
    {

        @Override public void onFragmentAttached(final IMasterFragment fragment) {}

        @Override public void onFragmentCreated(final IMasterFragment fragment, final Bundle savedInstanceState) {}

        @Override public void onFragmentRestored(final IMasterFragment fragment, final Bundle savedInstanceState) {}

        @Override public void onFragmentViewCreated(final IMasterFragment fragment) {}

        @Override public void onFragmentStarted(final IMasterFragment fragment) {}

        @Override public void onFragmentResumed(final IMasterFragment fragment) {}

        @Override public void onFragmentActivated(final IMasterFragment fragment) {}

        @Override public void onFragmentAnimated(final IMasterFragment fragment, final int transit) {}

        @Override public void onFragmentDeactivated(final IMasterFragment fragment) {}

        @Override public void onFragmentPaused(final IMasterFragment fragment) {}

        @Override public void onFragmentStopped(final IMasterFragment fragment) {}

        @Override public void onFragmentSaveInstanceState(final IMasterFragment fragment, final Bundle outState) {}

        @Override public void onFragmentDestroyed(final IMasterFragment fragment) {}

        @Override public void onFragmentDetached(final IMasterFragment fragment) {}

    }


    /**
     * One page: its fragment, the fragment that asked for its result (null for none) and the
     * result it will hand back.
     */
    private static final class Record
    {
        final Fragment fragment;
        final Fragment caller;
        final int requestCode;
        int resultCode = Activity.RESULT_CANCELED;
        Request resultData;
        boolean enterPending = true;

        Record(final Fragment fragment, final Fragment caller, final int requestCode)
        {
            this.fragment = fragment;
            this.caller = caller;
            this.requestCode = requestCode;
        }
    }


    private interface Dispatch
    {
        void to(FragmentLifecycleCallbacks callbacks, IMasterFragment fragment);
    }


    private final FragmentActivity activity;
    private final FragmentManager fragmentManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Record> stack = new ArrayList<>();
    private final List<FragmentLifecycleCallbacks> lifecycleCallbacks = new ArrayList<>();

    private int containerId;
    private boolean finishActivityWithLast;
    private IMasterFragment activeFragment;
    private ValueAnimator pageAnimation;
    /**
     * Above 0 while the FragmentManager is calling back or executing for us, or a page is
     * activated after a layout; transactions made then are left to the manager's next turn, as it
     * can't run them re-entrantly.
     */
    private int managerBusy;


    public FragmentMaster(final FragmentActivity activity)
    {
        this.activity = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
        fragmentManager.registerFragmentLifecycleCallbacks(new ManagerCallbacks(), true);
    }


    /**
     * Puts the first page, made from the request's class and extras, into the container. The
     * container itself takes the focus that a page's field lets go of, so no field (of the top page
     * or one below it) takes it back.
     */
    public void install(final int containerId, final Request homeRequest, final boolean finishActivityWithLast)
    {
        this.containerId = containerId;
        this.finishActivityWithLast = finishActivityWithLast;
        final View container = activity.findViewById(containerId);
        if (container != null) container.setFocusableInTouchMode(true);

        final Fragment home = Fragment.instantiate(activity, homeRequest.getClassName());
        if (!homeRequest.getExtras().isEmpty()) home.setArguments(homeRequest.getExtras());
        push(home, null, -1);
    }


    public void registerFragmentLifecycleCallbacks(final FragmentLifecycleCallbacks callbacks)
    {
        lifecycleCallbacks.add(callbacks);
    }


    public void unregisterFragmentLifecycleCallbacks(final FragmentLifecycleCallbacks callbacks)
    {
        lifecycleCallbacks.remove(callbacks);
    }


    /**
     * The top page, or null when the stack is empty.
     */
    public IMasterFragment getPrimaryFragment()
    {
        final Record top = top();
        return top != null && top.fragment instanceof IMasterFragment ? (IMasterFragment) top.fragment : null;
    }


    /**
     * Pushes fragment. With a requestCode of 0 or more, caller (any IMasterFragment of this
     * activity, nested ones included) gets onFragmentResult when the new page finishes.
     */
    public void startFragment(final IMasterFragment caller, final Fragment fragment, final int requestCode)
    {
        push(fragment, requestCode >= 0 ? (Fragment) caller : null, requestCode);
    }


    /**
     * Sets the result of the page that holds fragment (itself or, for a nested fragment, its
     * page).
     */
    public void setResult(final IMasterFragment fragment, final int resultCode, final Request data)
    {
        final Record record = recordOf((Fragment) fragment);
        if (record == null) return;
        record.resultCode = resultCode;
        record.resultData = data;
    }


    /**
     * Closes the page that holds fragment: its result goes to its caller, the page below becomes
     * primary, and the page animates out before it is removed.
     */
    public void finish(final IMasterFragment fragment)
    {
        final Record record = recordOf((Fragment) fragment);
        if (record == null) return;
        endPageAnimation();

        final int index = stack.indexOf(record);
        final boolean wasTop = index == stack.size() - 1;
        final Record previous = index > 0 ? stack.get(index - 1) : null;
        stack.remove(index);

        // The page below is activated before it gets the result: a page may clear a stored result
        // when it is activated, and acts on the new one once it is animated back on top.
        updateActivation();
        deliverResult(record);

        final Record below = top();
        if (below == null) {
            if (finishActivityWithLast) activity.finish();
            else remove(record.fragment);
        } else if (wasTop && below == previous) {
            // Only a top page animates out; the caller may have started another page meanwhile.
            animatePages(pageAnimatorOf(record.fragment), record.fragment, below.fragment, false, () -> {
                remove(record.fragment);
                if (top() != below) return;
                resetPage(below.fragment.getView());
                dispatchAnimated(below.fragment, ANIMATED_RETURN);
            });
        } else {
            remove(record.fragment);
        }
    }


    /**
     * Drops the topmost page whose tag (its class's simple name) is tag, at once and without a
     * result.
     */
    public void removeFragment(final String tag)
    {
        endPageAnimation();
        for (int i = stack.size() - 1; i >= 0; i--) {
            final Record record = stack.get(i);
            if (!tag.equals(record.fragment.getTag())) continue;

            stack.remove(i);
            updateActivation();
            remove(record.fragment);
            final Record top = top();
            if (top == null) {
                if (finishActivityWithLast) activity.finish();
            } else {
                resetPage(top.fragment.getView());
            }
            return;
        }
    }


    /**
     * Ends a running page animation, so the saved state has no page half way in or out.
     */
    void onSaveInstanceState()
    {
        endPageAnimation();
    }


    private void push(final Fragment fragment, final Fragment caller, final int requestCode)
    {
        endPageAnimation();
        stack.add(new Record(fragment, caller, requestCode));
        commit(fragmentManager.beginTransaction().add(containerId, fragment, fragment.getClass().getSimpleName()));
        // The page animates in once it is resumed (see ManagerCallbacks).
        updateActivation();
    }


    private void enter(final Record record)
    {
        record.enterPending = false;
        final int index = stack.indexOf(record);
        final Fragment below = index > 0 ? stack.get(index - 1).fragment : null;
        final PageAnimator animator = below != null ? pageAnimatorOf(record.fragment) : null;
        animatePages(animator, record.fragment, below, true, () -> dispatchAnimated(record.fragment, ANIMATED_ENTER));
    }


    /**
     * Moves the top page from position 1 to 0 (enter) or 0 to 1 (exit), the page below it one
     * position behind, then runs onEnd. Without an animator or a view, onEnd runs on the next turn
     * of the main loop.
     */
    private void animatePages(final PageAnimator animator, final Fragment top, final Fragment below, final boolean enter, final Runnable onEnd)
    {
        endPageAnimation();
        final View foreground = top.getView();
        final View background = below != null ? below.getView() : null;
        if (animator == null || foreground == null) {
            handler.post(onEnd);
            return;
        }

        resetPage(foreground);
        resetPage(background);
        transformPages(animator, foreground, background, 0f, enter);

        final ValueAnimator animation = ValueAnimator.ofFloat(0f, 1f).setDuration(PAGE_ANIMATION_DURATION);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.addUpdateListener(a -> transformPages(animator, foreground, background, a.getAnimatedFraction(), enter));
        animation.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(final Animator a)
            {
                if (pageAnimation == animation) pageAnimation = null;
                onEnd.run();
            }
        });
        pageAnimation = animation;
        animation.start();
    }


    private static void transformPages(final PageAnimator animator, final View foreground, final View background, final float fraction, final boolean enter)
    {
        // e.g. a quarter into an entrance: the top page at 0.75, the page below at -0.25.
        final float position = enter ? 1f - fraction : fraction;
        animator.transformPage(foreground, position, enter);
        if (background != null) animator.transformPage(background, position - 1f, enter);
    }


    private void endPageAnimation()
    {
        if (pageAnimation != null) pageAnimation.end();
    }


    /**
     * Undoes what page animators leave on a page that is on top again without animation.
     */
    private static void resetPage(final View page)
    {
        if (page == null) return;
        page.setTranslationX(0f);
        page.setTranslationY(0f);
        page.setScaleX(1f);
        page.setScaleY(1f);
        page.setRotation(0f);
        page.setRotationX(0f);
        page.setRotationY(0f);
        page.setAlpha(1f);
        page.setVisibility(View.VISIBLE);
    }


    /**
     * The top page is active while it is resumed and laid out; any change deactivates the old one
     * first.
     */
    private void updateActivation()
    {
        final Record top = top();
        final IMasterFragment next = top != null && top.fragment.isResumed() && isLaidOut(top.fragment) ? getPrimaryFragment() : null;
        if (next == activeFragment) return;

        final IMasterFragment previous = activeFragment;
        activeFragment = next;
        if (previous != null) dispatch(previous, FragmentLifecycleCallbacks::onFragmentDeactivated);
        if (next != null) dispatch(next, FragmentLifecycleCallbacks::onFragmentActivated);
    }


    private static boolean isLaidOut(final Fragment fragment)
    {
        return fragment.getView() == null || ViewCompat.isLaidOut(fragment.getView());
    }


    private void deliverResult(final Record record)
    {
        if (record.caller == null || !record.caller.isAdded() || !(record.caller instanceof IMasterFragment)) return;
        ((IMasterFragment) record.caller).onFragmentResult(record.requestCode, record.resultCode, record.resultData);
    }


    private void dispatchAnimated(final Fragment fragment, final int direction)
    {
        if (fragment.isAdded() && fragment instanceof IMasterFragment) {
            dispatch((IMasterFragment) fragment, (callbacks, f) -> callbacks.onFragmentAnimated(f, direction));
        }
    }


    private void dispatch(final IMasterFragment fragment, final Dispatch event)
    {
        for (final FragmentLifecycleCallbacks callbacks : new ArrayList<>(lifecycleCallbacks)) {
            event.to(callbacks, fragment);
        }
    }


    private void remove(final Fragment fragment)
    {
        // Set from the add until the removal is done, so a page whose add is still pending goes too.
        if (fragment.getFragmentManager() != null) commit(fragmentManager.beginTransaction().remove(fragment));
    }


    private void commit(final FragmentTransaction transaction)
    {
        if (fragmentManager.isDestroyed()) return;
        transaction.commitAllowingStateLoss();
        if (managerBusy > 0) return;
        managerBusy++;
        try {
            fragmentManager.executePendingTransactions();
        } finally {
            managerBusy--;
        }
    }


    private Record top()
    {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }


    /**
     * The record of fragment's page: fragment itself or the nearest parent that is a page.
     */
    private Record recordOf(Fragment fragment)
    {
        for (; fragment != null; fragment = fragment.getParentFragment()) {
            for (final Record record : stack) {
                if (record.fragment == fragment) return record;
            }
        }
        return null;
    }


    private Record pageRecordOf(final Fragment fragment)
    {
        for (final Record record : stack) {
            if (record.fragment == fragment) return record;
        }
        return null;
    }


    private static PageAnimator pageAnimatorOf(final Fragment fragment)
    {
        return fragment instanceof IMasterFragment ? ((IMasterFragment) fragment).onCreatePageAnimator() : null;
    }


    /**
     * Turns the FragmentManager's callbacks (recursive, so nested fragments too) into ours for
     * IMasterFragments, and drives activation and entrances of the pages.
     */
    private final class ManagerCallbacks extends FragmentManager.FragmentLifecycleCallbacks
    {

        private void relay(final Fragment fragment, final Dispatch event)
        {
            if (!(fragment instanceof IMasterFragment)) return;
            managerBusy++;
            try {
                dispatch((IMasterFragment) fragment, event);
            } finally {
                managerBusy--;
            }
        }


        @Override
        public void onFragmentAttached(final FragmentManager fm, final Fragment f, final Context context)
        {
            relay(f, FragmentLifecycleCallbacks::onFragmentAttached);
        }


        @Override
        public void onFragmentCreated(final FragmentManager fm, final Fragment f, final Bundle savedInstanceState)
        {
            relay(f, (callbacks, fragment) -> callbacks.onFragmentCreated(fragment, savedInstanceState));
            if (savedInstanceState != null) {
                relay(f, (callbacks, fragment) -> callbacks.onFragmentRestored(fragment, savedInstanceState));
            }
        }


        @Override
        public void onFragmentViewCreated(final FragmentManager fm, final Fragment f, final View v, final Bundle savedInstanceState)
        {
            // Pages are stacked in one container: a page takes the touches that fall on it.
            if (pageRecordOf(f) != null) v.setClickable(true);
            relay(f, FragmentLifecycleCallbacks::onFragmentViewCreated);
        }


        @Override
        public void onFragmentStarted(final FragmentManager fm, final Fragment f)
        {
            relay(f, FragmentLifecycleCallbacks::onFragmentStarted);
        }


        @Override
        public void onFragmentResumed(final FragmentManager fm, final Fragment f)
        {
            relay(f, FragmentLifecycleCallbacks::onFragmentResumed);
            final Record record = pageRecordOf(f);
            if (record == null) return;
            final View view = f.getView();
            if (view != null && !ViewCompat.isLaidOut(view)) {
                // A page is activated (and comes in) once it is laid out: the pages that its view
                // pagers make in their first layout are there, with their arguments, by then.
                view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
                {
                    @Override
                    public void onGlobalLayout()
                    {
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        if (f.isResumed() && stack.contains(record)) activate(record);
                    }
                });
                return;
            }
            activate(record);
        }


        private void activate(final Record record)
        {
            managerBusy++;
            try {
                updateActivation();
                if (record.enterPending) enter(record);
            } finally {
                managerBusy--;
            }
        }


        @Override
        public void onFragmentPaused(final FragmentManager fm, final Fragment f)
        {
            if (pageRecordOf(f) != null) {
                managerBusy++;
                try {
                    updateActivation();
                } finally {
                    managerBusy--;
                }
            }
            relay(f, FragmentLifecycleCallbacks::onFragmentPaused);
        }


        @Override
        public void onFragmentStopped(final FragmentManager fm, final Fragment f)
        {
            relay(f, FragmentLifecycleCallbacks::onFragmentStopped);
        }


        @Override
        public void onFragmentSaveInstanceState(final FragmentManager fm, final Fragment f, final Bundle outState)
        {
            relay(f, (callbacks, fragment) -> callbacks.onFragmentSaveInstanceState(fragment, outState));
        }


        @Override
        public void onFragmentDestroyed(final FragmentManager fm, final Fragment f)
        {
            relay(f, FragmentLifecycleCallbacks::onFragmentDestroyed);
        }


        @Override
        public void onFragmentDetached(final FragmentManager fm, final Fragment f)
        {
            relay(f, FragmentLifecycleCallbacks::onFragmentDetached);
        }

    }

}
