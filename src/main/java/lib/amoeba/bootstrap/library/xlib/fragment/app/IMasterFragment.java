package lib.amoeba.bootstrap.library.xlib.fragment.app;

import android.view.KeyEvent;

import lib.amoeba.bootstrap.library.xlib.fragment.animator.PageAnimator;

/**
 * A page of the fragment stack. Key events reach the primary page before the activity.
 */
public interface IMasterFragment extends KeyEvent.Callback
{

    void startFragment(Class<? extends IMasterFragment> clazz);

    void startFragmentForResult(Class<? extends IMasterFragment> clazz, int requestCode);

    /**
     * Called on the page that started another for a result, when that one finishes. resultCode
     * is Activity.RESULT_CANCELED and data null unless the finished page set a result.
     */
    void onFragmentResult(int requestCode, int resultCode, Request data);

    /**
     * Animator for this page's entrance and exit; null for none. Asked at each of them.
     */
    PageAnimator onCreatePageAnimator();

}
