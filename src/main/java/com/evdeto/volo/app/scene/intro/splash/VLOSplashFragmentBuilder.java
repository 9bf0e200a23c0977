/*
 * Builds splash fragments with an empty argument bundle, since the fragment declares no arguments.
 * Both build methods attach this builder's bundle, and injectArguments has nothing to read.
 */
package com.evdeto.volo.app.scene.intro.splash;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class VLOSplashFragmentBuilder {
    private final Bundle mArguments = new Bundle();
    
    public VLOSplashFragmentBuilder() {
    }
    
    public static final void injectArguments(@NonNull VLOSplashFragment fragment) {
    }
    
    @NonNull
    public VLOSplashFragment build() {
        VLOSplashFragment fragment = new VLOSplashFragment();
        fragment.setArguments(mArguments);
        return fragment;
    }
    
    @NonNull
    public <F extends VLOSplashFragment> F build(@NonNull F fragment) {
        fragment.setArguments(mArguments);
        return fragment;
    }
}
