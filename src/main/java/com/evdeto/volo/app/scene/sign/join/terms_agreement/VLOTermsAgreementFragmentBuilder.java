/*
 * Packs the terms fragment's optional arguments into a Bundle and reads them back. Each setter
 * stores its value under a key equal to the field name and returns the builder for chaining. build
 * attaches the Bundle to a new or given fragment, and injectArguments copies present keys into the
 * fields. For example, setting only name and email leaves facebookId null after injection, so
 * signUp takes the name, email and password path.
 */
package com.evdeto.volo.app.scene.sign.join.terms_agreement;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class VLOTermsAgreementFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public VLOTermsAgreementFragmentBuilder email(@NonNull String email) {
    mArguments.putString("email", email);
    return this;
  }

  public VLOTermsAgreementFragmentBuilder facebookId(@NonNull String facebookId) {
    mArguments.putString("facebookId", facebookId);
    return this;
  }

  public VLOTermsAgreementFragmentBuilder facebookToken(@NonNull String facebookToken) {
    mArguments.putString("facebookToken", facebookToken);
    return this;
  }

  public VLOTermsAgreementFragmentBuilder name(@NonNull String name) {
    mArguments.putString("name", name);
    return this;
  }

  public VLOTermsAgreementFragmentBuilder password(@NonNull String password) {
    mArguments.putString("password", password);
    return this;
  }

  public static final void injectArguments(@NonNull VLOTermsAgreementFragment fragment) {
    Bundle args = fragment.getArguments();
    // Copies only keys that are present; a null Bundle or a missing key leaves that field as it
    // was.
    if (args != null && args.containsKey("facebookToken")) {
      fragment.facebookToken = args.getString("facebookToken");
    }
    if (args != null && args.containsKey("password")) {
      fragment.password = args.getString("password");
    }
    if (args != null && args.containsKey("facebookId")) {
      fragment.facebookId = args.getString("facebookId");
    }
    if (args != null && args.containsKey("name")) {
      fragment.name = args.getString("name");
    }
    if (args != null && args.containsKey("email")) {
      fragment.email = args.getString("email");
    }
  }

  @NonNull
  public VLOTermsAgreementFragment build() {
    VLOTermsAgreementFragment fragment = new VLOTermsAgreementFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  @NonNull
  public <F extends VLOTermsAgreementFragment> F build(@NonNull F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
