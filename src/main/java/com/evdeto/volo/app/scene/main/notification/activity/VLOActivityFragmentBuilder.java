package com.evdeto.volo.app.scene.main.notification.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;

/**
 * Builder class for creating new instances of {@link VLOActivityFragment}.
 *
 * @see VLOActivityFragment
 */
public final class VLOActivityFragmentBuilder {
    /**
     * Every build call shares this bundle. The fragment takes no arguments, so it stays empty.
     */
    private final Bundle mArguments = new Bundle();

    /**
     * The fragment has no arguments to inject.
     */
    public static final void injectArguments(@NonNull VLOActivityFragment fragment) {
    }

    /**
     * Creates an new instance of {@link VLOActivityFragment}
     */
    @NonNull
    public VLOActivityFragment build() {
        VLOActivityFragment fragment = new VLOActivityFragment();
        fragment.setArguments(mArguments);
        return fragment;
    }

    /**
     * Sets all the arguments on the given fragment
     */
    @NonNull
    public <F extends VLOActivityFragment> F build(@NonNull F fragment) {
        // Replaces any arguments the given fragment already had with the empty bundle.
        fragment.setArguments(mArguments);
        return fragment;
    }
}
