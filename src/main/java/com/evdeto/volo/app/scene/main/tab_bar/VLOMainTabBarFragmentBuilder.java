package com.evdeto.volo.app.scene.main.tab_bar;

import android.os.Bundle;
import android.support.annotation.NonNull;

/**
 * Builder class for creating new instances of {@link VLOMainTabBarFragment}. The one argument,
 * contentPage, is optional.
 *
 * @see VLOMainTabBarFragment
 */
public final class VLOMainTabBarFragmentBuilder {
    private final Bundle mArguments = new Bundle();

    public VLOMainTabBarFragmentBuilder contentPage(int contentPage) {
        mArguments.putInt("contentPage", contentPage);
        return this;
    }

    /**
     * A missing key leaves contentPage at its initial value.
     */
    public static final void injectArguments(@NonNull VLOMainTabBarFragment fragment) {
        Bundle args = fragment.getArguments();
        if (args != null && args.containsKey("contentPage")) {
            fragment.contentPage = args.getInt("contentPage");
        }
    }

    @NonNull
    public VLOMainTabBarFragment build() {
        VLOMainTabBarFragment fragment = new VLOMainTabBarFragment();
        fragment.setArguments(mArguments);
        return fragment;
    }

    @NonNull
    public <F extends VLOMainTabBarFragment> F build(@NonNull F fragment) {
        fragment.setArguments(mArguments);
        return fragment;
    }
}
