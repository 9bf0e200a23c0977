/*
 * Creates VLODiscoverFragment instances with an empty argument Bundle, because the fragment
 * declares no arguments.
 */
package com.evdeto.volo.app.scene.main.home.discover;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class VLODiscoverFragmentBuilder  {
    private final Bundle mArguments = new Bundle();

    @NonNull public VLODiscoverFragment build() {
        VLODiscoverFragment fragment = new VLODiscoverFragment();
        fragment.setArguments(mArguments);
        return fragment;
    }

    public static final void injectArguments(@NonNull VLODiscoverFragment fragment) {
    }

    /**
     * Attaches this builder's Bundle to a caller-supplied instance or subclass, and that same
     * Bundle is shared with build().
     */
    @NonNull public <F extends VLODiscoverFragment> F build(@NonNull F fragment) {
        fragment.setArguments(mArguments);
        return fragment;
    }
}
