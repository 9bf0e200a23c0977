/*
 * Connects the three @Bind fields of VLODiscoverFragment to views in its inflated layout and
 * clears them again on unbind.
 */
package com.evdeto.volo.app.scene.main.home.discover;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.main.home.discover.layout.InspirationTravelListLayout;
import com.evdeto.volo.component.layout.offline.OfflineLayout;

public class VLODiscoverFragment$$ViewBinder<T extends VLODiscoverFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, and the quoted field name is used in that
        // error; castView then checks the view against the field's declared type.
        view = finder.findRequiredView(source, R.id.rlayout_root_vg, "field 'rootVgLayout'");
        target.rootVgLayout = (RelativeLayout) finder.castView(view, R.id.rlayout_root_vg, "field 'rootVgLayout'");
        view = finder.findRequiredView(source, R.id.clayout_inspiration_travel_list, "field 'inspirationTravelListLayout'");
        target.inspirationTravelListLayout = (InspirationTravelListLayout) finder.castView(view, R.id.clayout_inspiration_travel_list, "field 'inspirationTravelListLayout'");
        view = finder.findRequiredView(source, R.id.clayout_network_off_line, "field 'networkOffLineLayout'");
        target.networkOffLineLayout = (OfflineLayout) finder.castView(view, R.id.clayout_network_off_line, "field 'networkOffLineLayout'");
    }

    /**
     * Nulling the fields drops the fragment's references to the torn-down views, which is why the
     * fragment's banner start and stop methods check for null first.
     */
    @Override public void unbind(T target) {
        target.rootVgLayout = null;
        target.inspirationTravelListLayout = null;
        target.networkOffLineLayout = null;
    }
}
