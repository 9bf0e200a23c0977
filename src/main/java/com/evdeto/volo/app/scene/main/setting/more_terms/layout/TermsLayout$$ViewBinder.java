/*
 * Wires the four clickable rows of a TermsLayout to its click methods. bind looks up each row by
 * id in the source, then attaches a click listener that calls the matching method on the target.
 * No fields are assigned, so unbind has nothing to clear.
 */
package com.evdeto.volo.app.scene.main.setting.more_terms.layout;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdeto.volo.R;

public class TermsLayout$$ViewBinder<T extends com.evdeto.volo.app.scene.main.setting.more_terms.layout.TermsLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source, and the quoted text names the
    // method in that error message.
    view = finder.findRequiredView(source, R.id.llayout_service_terms, "method 'onServiceTermsLauoutClicked'");
    // DebouncingOnClickListener drops a second tap that arrives before the first click has been
    // handled, so a fast double tap calls the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onServiceTermsLauoutClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.llayout_personal_terms, "method 'onPersonalTermsLayoutClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onPersonalTermsLayoutClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.llayout_location_terms, "method 'onLocationTermsLayoutClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onLocationTermsLayoutClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.llayout_end_service, "method 'onEndServiceLayoutClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onEndServiceLayoutClicked();
      }
    });
  }

  /**
   * Left empty because bind stores only listeners on views, not references in target fields.
   */
  @Override
  public void unbind(T target) {
  }
}
