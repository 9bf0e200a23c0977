/*
 * Creates VLOInvitaionDetailFragment instances whose argument Bundle holds no entries, since this
 * builder offers no setters.
 */
package com.evdeto.volo.app.scene.common.friend.invitation_detail;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class VLOInvitaionDetailFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  /**
   * Does nothing, because there are no arguments to copy into the fragment's fields.
   */
  public static final void injectArguments(@NonNull VLOInvitaionDetailFragment fragment) {
  }

  @NonNull
  public VLOInvitaionDetailFragment build() {
    VLOInvitaionDetailFragment fragment_ = new VLOInvitaionDetailFragment();
    fragment_.setArguments(mArguments);
    return fragment_;
  }

  @NonNull
  public <F extends VLOInvitaionDetailFragment> F build(@NonNull F fragment_) {
    fragment_.setArguments(mArguments);
    return fragment_;
  }
}
