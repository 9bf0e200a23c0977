/*
 * Lists the terms documents and opens the chosen one in a web view page. After the view is
 * created, the fragment styles the toolbar and registers itself as the TermsLayout listener. It
 * also hides the Korea-only entry when VLOUtility.isGlobal() returns true. Each listener callback
 * passes a URL and a title string to onShowTermsWebView, which pushes a new web view fragment. The
 * presenter is consulted for the current user only when the end-service entry is chosen.
 */
package com.evdeto.volo.app.scene.main.setting.more_terms;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.common.extra.webview.VLOWebViewFragmentBuilder;
import com.evdeto.volo.app.scene.main.setting.more_terms.layout.TermsLayout;
import com.evdeto.volo.repository.data.extra.VLOUtility;

import lib.amoeba.bootstrap.library.app.ui.BaseFragment;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.PageAnimator;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.SlideTransformer;
import lib.amoeba.bootstrap.library.xlib.fragment.app.Request;

@FragmentWithArgs
public class VLOMoreTermsFragment extends BaseFragment<VLOMoreTermsView, VLOMoreTermsPresenter> implements VLOMoreTermsView, TermsLayout.TermsLayoutListener {

  @Bind(R.id.toolbar) Toolbar toolbar;
  @Bind(R.id.clayout_terms) TermsLayout termsLayout;

  @Override protected int getLayoutRes() {
    return R.layout.fragment_more_terms;
  }

  @Override public VLOMoreTermsPresenter createPresenter() {
    return new VLOMoreTermsPresenter();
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

  @Override
  public void onFragmentViewCreated() {
    super.onFragmentViewCreated();

    // toUpperCase uses the default locale, so the title's casing follows the device locale's
    // rules.
    toolbar.setTitle(getString(R.string.more_terms_title).toUpperCase());
    toolbar.setTitleTextColor(Color.WHITE);
    toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onBackPressed();
      }
    });

    // Registers this fragment to receive the four row-click callbacks implemented below.
    termsLayout.setTermsLayoutListener(this);

    // Looks up ct_korea_only inside termsLayout. GONE also removes the space the entry would take
    // up.
    termsLayout.findViewById(R.id.ct_korea_only).setVisibility(VLOUtility.isGlobal() ? View.GONE : View.VISIBLE);
  }

  @Override
  public void onFragmentActivated() {
    super.onFragmentActivated();
  }

  @Override
  public void onFragmentDeactivated() {
    super.onFragmentDeactivated();
  }

  @Override
  public void onFragmentDestroyed() {
    super.onFragmentDestroyed();
  }

  @Override
  public void onFragmentAnimated(int progress) {
    super.onFragmentAnimated(progress);
  }

  @Override
  public void onServiceTermsLauoutClicked(String url) {
    onShowTermsWebView(url, false, getString(R.string.more_terms_service_terms));
  }

  @Override
  public void onPersonalTermsLayoutClicked(String url) {
    onShowTermsWebView(url, false, getString(R.string.more_terms_personal_terms));
  }

  @Override
  public void onLocationTermsLayoutClicked(String url) {
    onShowTermsWebView(url, false, getString(R.string.more_terms_location_terms));
  }

  @Override
  public void onEndServiceLayoutClicked(String url) {
    // The URL is treated as a format string and filled with the current user's userName. For
    // example, a template ending in name=%s with user name user1 yields name=user1. This is the
    // only entry that passes isLogout as true.
    onShowTermsWebView(String.format(url, getPresenter().loadCurrentUser().userName), true, getString(R.string.more_terms_service_cancel_terms));
  }

  private void onShowTermsWebView(String url, boolean isLogout, String title){
    // All four entries share this builder chain and differ only in title, URL and the isSignout
    // flag. explicitLang is always true.
    Fragment fragment = new VLOWebViewFragmentBuilder(title, url).isSignout(isLogout).explicitLang(true).build();

    startFragment(fragment);
  }

}
