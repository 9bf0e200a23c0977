/*
 * Collects the travel and initial date into one argument Bundle and attaches it to a new or
 * supplied VLOCalendarFragment. injectArguments later copies those entries back into the
 * fragment's @Arg fields.
 */
package com.evdeto.volo.app.scene.common.extra.calendar;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.evdeto.volo.repository.data.model.VLOTravel;

import org.joda.time.DateTime;

public final class VLOCalendarFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public VLOCalendarFragmentBuilder selectedDateTime(@NonNull DateTime selectedDateTime) {
    // Keys must match the strings read in injectArguments.
    mArguments.putSerializable("selectedDateTime", selectedDateTime);
    return this;
  }

  public VLOCalendarFragmentBuilder travel(@NonNull VLOTravel travel) {
    mArguments.putParcelable("travel", travel);
    return this;
  }

  /**
   * Only keys present in the arguments are copied, so a fragment with no arguments or a missing
   * key keeps that field at null.
   */
  public static final void injectArguments(@NonNull VLOCalendarFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args != null && args.containsKey("travel")) { 
      fragment.travel = args.getParcelable("travel");
    }
    if (args != null && args.containsKey("selectedDateTime")) { 
      fragment.selectedDateTime = (DateTime) args.getSerializable("selectedDateTime");
    }
  }

  @NonNull
  public VLOCalendarFragment build() {
    VLOCalendarFragment fragment = new VLOCalendarFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  @NonNull
  public <F extends VLOCalendarFragment> F build(@NonNull F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
