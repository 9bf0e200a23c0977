/*
 * Builds VLOUpdateFragment instances with an argument bundle. The screen takes no arguments, so
 * the bundle stays empty and injectArguments has nothing to read.
 */
package com.evdeto.volo.app.scene.main.update.update;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class VLOUpdateFragmentBuilder {

	private final Bundle mArguments = new Bundle();

	public static final void injectArguments(@NonNull VLOUpdateFragment fragment) {}

	@NonNull
	public VLOUpdateFragment build() {
		VLOUpdateFragment fragment = new VLOUpdateFragment();
        fragment.setArguments(mArguments);
        return fragment;
    }

	@NonNull
	public <F extends VLOUpdateFragment> F build(@NonNull F fragment) {
		fragment.setArguments(mArguments);
        return fragment;
    }
}
