/*
 * Binds the seven layout views of VLOTravelListAddFragment to its fields and clears them again.
 * ButterKnife generates this class from the fragment's @Bind annotations, so each field, id and
 * message here must match those annotations.
 */
package com.evdeto.volo.app.scene.main.write_travel.travel_list_add;

import android.view.View;

import butterknife.ButterKnife;

import com.evdeto.volo.R;

public class VLOTravelListAddFragment$$ViewBinder<T extends com.evdeto.volo.app.scene.main.write_travel.travel_list_add.VLOTravelListAddFragment>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is looked up under source by id with findRequiredView, which fails with the quoted
     * field description if the id is absent. castView then assigns it to the field's declared
     * type, for example TopbarLayout or ScrollView, and a mismatch there also fails with the same
     * description.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.clayout_topbar, "field 'topbarLayout'");
        target.topbarLayout = finder.castView(view, R.id.clayout_topbar, "field 'topbarLayout'");
        view = finder.findRequiredView(source, R.id.clayout_cover_image, "field 'coverImageLayout'");
        target.coverImageLayout = finder.castView(view, R.id.clayout_cover_image, "field 'coverImageLayout'");
        view = finder.findRequiredView(source, R.id.clayout_cover_title, "field 'coverTitleLayout'");
        target.coverTitleLayout = finder.castView(view, R.id.clayout_cover_title, "field 'coverTitleLayout'");
        view = finder.findRequiredView(source, R.id.clayout_period_date, "field 'periodDateLayout'");
        target.periodDateLayout = finder.castView(view, R.id.clayout_period_date, "field 'periodDateLayout'");
        view = finder.findRequiredView(source, R.id.clayout_bottom_info, "field 'bottomInfoLayout'");
        target.bottomInfoLayout = finder.castView(view, R.id.clayout_bottom_info, "field 'bottomInfoLayout'");
        view = finder.findRequiredView(source, R.id.clayout_progress_bar, "field 'progressBarLayout'");
        target.progressBarLayout = finder.castView(view, R.id.clayout_progress_bar, "field 'progressBarLayout'");
        view = finder.findRequiredView(source, R.id.scroll_cover_wrapper, "field 'coverWrapperScroll'");
        target.coverWrapperScroll = finder.castView(view, R.id.scroll_cover_wrapper, "field 'coverWrapperScroll'");
    }

    /**
     * Nulls every bound field so the fragment stops holding the views; any use of these fields
     * after unbind sees null.
     */
    @Override public void unbind(T target) {
        target.topbarLayout = null;
        target.coverImageLayout = null;
        target.coverTitleLayout = null;
        target.periodDateLayout = null;
        target.bottomInfoLayout = null;
        target.progressBarLayout = null;
        target.coverWrapperScroll = null;
    }
}
