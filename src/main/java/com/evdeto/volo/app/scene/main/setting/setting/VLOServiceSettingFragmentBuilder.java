/*
 * Builds a VLOServiceSettingFragment whose optional user is stored under the key "user" in an
 * arguments Bundle. injectArguments reads that key back into the fragment's user field.
 */
package com.evdeto.volo.app.scene.main.setting.setting;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.evdeto.volo.repository.data.model.VLOUser;

public final class VLOServiceSettingFragmentBuilder {
    /**
     * One Bundle per builder, so every build call on the same builder hands the same arguments
     * object to its fragment.
     */
    private final Bundle mArguments = new Bundle();

    public VLOServiceSettingFragmentBuilder user(@NonNull VLOUser user) {
        mArguments.putParcelable("user", user);
        return this;
    }

    public static final void injectArguments(@NonNull VLOServiceSettingFragment fragment) {
        Bundle args = fragment.getArguments();
        // A missing key or missing arguments leaves user untouched, which is null by default and
        // matches the field's required = false.
        if (args != null && args.containsKey("user")) {
            fragment.user = args.getParcelable("user");
        }
    }

    @NonNull
    public VLOServiceSettingFragment build() {
        VLOServiceSettingFragment fragment = new VLOServiceSettingFragment();
        fragment.setArguments(mArguments);
        return fragment;
    }

    @NonNull
    public <F extends VLOServiceSettingFragment> F build(@NonNull F fragment) {
        fragment.setArguments(mArguments);
        return fragment;
    }
}
