/*
 * Builds a VLOWebViewFragment with an argument bundle and copies that bundle back into the
 * fragment's @Arg fields. The constructor stores the required title and url, the fluent setters
 * add the optional booleans, and build attaches the bundle with setArguments. injectArguments
 * reads it back and throws IllegalStateException when the bundle, title or url is missing.
 */
package com.evdeto.volo.app.scene.common.extra.webview;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class VLOWebViewFragmentBuilder {
    /**
     * The same Bundle object goes to every fragment built by this builder.
     */
    private final Bundle mArguments = new Bundle();

    public VLOWebViewFragmentBuilder(@NonNull  String title, @NonNull  String url) {
        this.mArguments.putString("title", title);
        this.mArguments.putString("url", url);
    }

    @NonNull
    public static VLOWebViewFragment newVLOWebViewFragment(@NonNull  String title, @NonNull  String url) {
        return new VLOWebViewFragmentBuilder(title, url).build();
    }

    public VLOWebViewFragmentBuilder explicitLang(boolean explicitLang) {
        this.mArguments.putBoolean("explicitLang", explicitLang);
        return this;
    }

    public VLOWebViewFragmentBuilder hasShare(boolean hasShare) {
        this.mArguments.putBoolean("hasShare", hasShare);
        return this;
    }

    public VLOWebViewFragmentBuilder isSignout(boolean isSignout) {
        this.mArguments.putBoolean("isSignout", isSignout);
        return this;
    }

    /**
     * Optional keys are copied only when present, so absent ones leave the fields false. The
     * required title and url are checked in that order before isSignout is read.
     */
    public static final void injectArguments(@NonNull  VLOWebViewFragment fragment) {
        Bundle args = fragment.getArguments();
        if(args == null) {
            throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        } else {
            if(args != null && args.containsKey("explicitLang")) {
                fragment.explicitLang = args.getBoolean("explicitLang");
            }

            if(args != null && args.containsKey("hasShare")) {
                fragment.hasShare = args.getBoolean("hasShare");
            }

            if(!args.containsKey("title")) {
                throw new IllegalStateException("required argument title is not set");
            } else {
                fragment.title = args.getString("title");
                if(!args.containsKey("url")) {
                    throw new IllegalStateException("required argument url is not set");
                } else {
                    fragment.url = args.getString("url");
                    if(args != null && args.containsKey("isSignout")) {
                        fragment.isSignout = args.getBoolean("isSignout");
                    }

                }
            }
        }
    }

    @NonNull
    public VLOWebViewFragment build() {

        VLOWebViewFragment fragment = new VLOWebViewFragment();
        fragment.setArguments(this.mArguments);
        return fragment;
    }

    @NonNull
    public <F extends VLOWebViewFragment> F build(@NonNull F fragment) {
        fragment.setArguments(this.mArguments);
        return fragment;
    }
}
