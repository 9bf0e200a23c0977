/*
 * Connects an inflated OfflineLayout to its views: bind looks up the required retry view, stores
 * it in retryLayout and sends its clicks to onRetryLayoutClicked, while unbind clears that field
 * again.
 */
package com.evdeto.volo.component.layout.offline;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdeto.volo.R;

public class OfflineLayout$$ViewBinder<T extends OfflineLayout>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llayout_retry, "field 'retryLayout' and method 'onRetryLayoutClicked'");
    target.retryLayout = finder.castView(view, R.id.llayout_retry, "field 'retryLayout'");
    // The debouncing listener ignores clicks that follow an accepted one in quick succession, so
    // one double tap does not start two retries.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRetryLayoutClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.retryLayout = null;
  }
}
