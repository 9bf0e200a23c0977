package com.evdeto.volo.app.scene.main.notification.notice;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.evdeto.volo.repository.data.model.VLONotice;

import java.util.ArrayList;

/**
 * Builder class for creating new instances of {@link VLONoticeFragment}.
 *
 * @see VLONoticeFragment
 */
public final class VLONoticeFragmentBuilder {
    private final Bundle mArguments = new Bundle();

    /**
     * Stores the list under "noticeList", which injectArguments reads back.
     */
    public VLONoticeFragmentBuilder noticeList(@NonNull ArrayList<VLONotice> noticeList) {
        mArguments.putParcelableArrayList("noticeList", noticeList);
        return this;
    }

    /**
     * A missing key leaves noticeList at its initial value (null).
     */
    public static final void injectArguments(@NonNull VLONoticeFragment fragment) {
        Bundle args = fragment.getArguments();
        if (args != null && args.containsKey("noticeList")) {
            fragment.noticeList = args.getParcelableArrayList("noticeList");
        }
    }

    @NonNull
    public VLONoticeFragment build() {
        VLONoticeFragment fragment = new VLONoticeFragment();
        fragment.setArguments(mArguments);
        return fragment;
    }

    @NonNull
    public <F extends VLONoticeFragment> F build(@NonNull F fragment) {
        fragment.setArguments(mArguments);
        return fragment;
    }
}
