/*
 * Creates VLOFindPasswordFragment instances with an empty arguments Bundle, because the fragment
 * declares no arguments, so injectArguments does nothing.
 */
package com.evdeto.volo.app.scene.sign.login.find_password;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class VLOFindPasswordFragmentBuilder {

	private final Bundle mArguments = new Bundle();

	public static final void injectArguments(@NonNull VLOFindPasswordFragment fragment) {
		// No arguments defined
	}

	@NonNull
	public VLOFindPasswordFragment build() {

		VLOFindPasswordFragment fragment = new VLOFindPasswordFragment();
		fragment.setArguments(mArguments);

		return fragment;

	}

	/**
	 * Attaches this builder's same Bundle to a fragment the caller made, such as a subclass.
	 */
	@NonNull
	public <F extends VLOFindPasswordFragment> F build(@NonNull F fragment) {

		fragment.setArguments(mArguments);
		return fragment;

	}

}
