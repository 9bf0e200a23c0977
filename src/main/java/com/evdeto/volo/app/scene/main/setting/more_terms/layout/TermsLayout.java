/*
 * A terms menu layout with four rows. Each row's click handler reads a URL from NetworkConfig and
 * hands it to the listener registered through setTermsLayoutListener, which decides what to open.
 * The listener must be set before the first click.
 */
package com.evdeto.volo.app.scene.main.setting.more_terms.layout;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.OnClick;

import com.evdeto.volo.R;
import com.evdeto.volo.env.config.NetworkConfig;

import lib.amoeba.bootstrap.library.app.ui.BaseRelativeLayout;

public class TermsLayout extends BaseRelativeLayout implements TermsInterface {

  /**
   * Null until setTermsLayoutListener is called. Every click handler dereferences it without a
   * check, so a click before registration throws a NullPointerException.
   */
  private TermsLayoutListener listener;

  public TermsLayout(Context context) {
    super(context);
  }

  public TermsLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
  }

  @Override protected int getLayoutRes() {
    return R.layout.layout_more_terms;
  }

  @OnClick(R.id.llayout_service_terms) public void onServiceTermsLauoutClicked() {
    // The service terms row sends getUrlTermsOfService to onServiceTermsLauoutClicked, keeping the
    // misspelled name used on both sides.
    listener.onServiceTermsLauoutClicked(NetworkConfig.getUrlTermsOfService());
  }

  @OnClick(R.id.llayout_personal_terms) public void onPersonalTermsLayoutClicked() {
    listener.onPersonalTermsLayoutClicked(NetworkConfig.getUrlPersonal());
  }

  @OnClick(R.id.llayout_location_terms) public void onLocationTermsLayoutClicked() {
    listener.onLocationTermsLayoutClicked(NetworkConfig.getUrlLocation());
  }

  @OnClick(R.id.llayout_end_service)
  public void onEndServiceLayoutClicked() {
    // The end-service row passes the sign-out URL, which the listener receives as unregistUrl.
    listener.onEndServiceLayoutClicked(NetworkConfig.getUrlSignOUT());
  }

  /**
   * Callbacks receive only the URL to open. Each row has its own method, so the implementer tells
   * them apart by method, not by URL.
   */
  public interface TermsLayoutListener {
    void onServiceTermsLauoutClicked(String url);

    void onLocationTermsLayoutClicked(String url);

    void onPersonalTermsLayoutClicked(String url);

    void onEndServiceLayoutClicked(String unregistUrl);
  }

  public void setTermsLayoutListener(TermsLayoutListener listener) {
    this.listener = listener;
  }
}
