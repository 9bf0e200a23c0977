/*
 * Shows the license text bundled as an app asset under a titled toolbar whose navigation button
 * closes the page. Once the view exists, onFragmentViewCreated fills the bound text view by
 * calling readTextAssets, which loads the whole asset into one string. The presenter and model
 * hold no state for this screen. Page transitions use a slide animation.
 */
package com.evdeto.volo.app.scene.main.setting.license;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.evdeto.volo.R;

import java.io.IOException;
import java.io.InputStream;

import lib.amoeba.bootstrap.library.app.ui.BaseFragment;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.PageAnimator;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.SlideTransformer;
import lib.amoeba.bootstrap.library.xlib.fragment.app.Request;

@FragmentWithArgs
public class VLOLicenseFragment extends BaseFragment<VLOLicenseView, VLOLicensePresenter> implements VLOLicenseView {

  /**
   * Path relative to the app's assets folder, opened afresh each time the view is created.
   */
  private static final String LICENSE_FILE = "LICENSE.txt";
  @Bind(R.id.toolbar) Toolbar toolbar;
  @Bind(R.id.text_license_content) TextView licenseContentText;

  @Override protected int getLayoutRes() {
    return R.layout.fragment_license;
  }

  @Override public VLOLicensePresenter createPresenter() {
    return new VLOLicensePresenter();
  }

  @Override
  public void onFragmentResult(int requestCode, int resultCode, Request data) {
    super.onFragmentResult(requestCode, resultCode, data);
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
  }

  @Override public PageAnimator onCreatePageAnimator() {
    return new SlideTransformer();
  }

  @Override public void onFragmentViewCreated() {
    super.onFragmentViewCreated();

    // Reads the asset synchronously, before the toolbar is configured. An IOException here
    // surfaces as a RuntimeException out of this callback.
    licenseContentText.setText(readTextAssets());

    toolbar.setTitle(R.string.service_setting_tableItem_License);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Closes the page with finish directly instead of routing through onBackPressed.
        finish();
      }
    });
  }

  @Override public void onFragmentActivated() {
    super.onFragmentActivated();
  }

  @Override public void onFragmentDeactivated() {
    super.onFragmentDeactivated();
  }

  @Override public void onFragmentDestroyed() {
    super.onFragmentDestroyed();
  }

  @Override public void onFragmentAnimated(int progress) {
    super.onFragmentAnimated(progress);
  }

  public String readTextAssets() {

    try {
      InputStream is = getContext().getAssets().open(LICENSE_FILE);

      int size = is.available();

      byte[] buffer = new byte[size];

      is.read(buffer);
      is.close();

      // Decodes the bytes with the platform default charset.
      String text = new String(buffer);

      return text;
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
  }
}
