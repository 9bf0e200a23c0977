/*
 * Screen fragment for the sample scene that inflates the sample layout, creates a new
 * SamplePresenter, and acts as that presenter's SampleView; fragment results and back presses are
 * passed straight to BaseFragment.
 */
package lib.amoeba.bootstrap.project.template.app.scene.sample;

import lib.amoeba.bootstrap.R;
import lib.amoeba.bootstrap.library.app.ui.BaseFragment;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.PageAnimator;
import lib.amoeba.bootstrap.library.xlib.fragment.app.Request;

public class SampleFragment extends BaseFragment<SampleView, SamplePresenter>
        implements SampleView {
    @Override
    protected int getLayoutRes() {
        return R.layout.template_fragment_sample;
    }

    @Override
    public SamplePresenter createPresenter() {
        return new SamplePresenter();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Request data) {
        super.onFragmentResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public PageAnimator onCreatePageAnimator() {
        // No custom page animator is supplied for this screen; null is handed back as is.
        return null;
    }
}
