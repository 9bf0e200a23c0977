/*
 * Looks up each view the route editor fragment's layout must contain by its resource id, casts it
 * to the type of the matching fragment field and stores it there. unbind clears the same five
 * fields so the fragment stops holding the views. bind has to run before any of these fields is
 * read, and after unbind they are null again.
 */
package com.evdeto.volo.app.scene.common.editor.route_editor.route_editor;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.layout.AddRemoveFieldLayout;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.layout.RouteListFieldLayout;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.layout.TransportationFieldLayout;
import com.evdeto.volo.component.layout.dim.DimLayout;

public class VLORouteEditorFragment$$ViewBinder<T extends com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.VLORouteEditorFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout has no view with this id, and the quoted text names
    // the field in ButterKnife's error message, so a missing view shows up at bind time rather
    // than as a later null.
    view = finder.findRequiredView(source, com.evdeto.volo.R.id.clayout_dim, "field 'dimLayout'");
    // castView converts the found view to the declared field type, so a view of the wrong class
    // fails here with the same field description.
    target.dimLayout = finder.castView(view, com.evdeto.volo.R.id.clayout_dim, "field 'dimLayout'");
    view = finder.findRequiredView(source, com.evdeto.volo.R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, com.evdeto.volo.R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, com.evdeto.volo.R.id.clayout_route_list_field, "field 'routeListFieldLayout'");
    target.routeListFieldLayout = finder.castView(view, com.evdeto.volo.R.id.clayout_route_list_field, "field 'routeListFieldLayout'");
    view = finder.findRequiredView(source, com.evdeto.volo.R.id.clayout_add_remove_field, "field 'addRemoveFieldLayout'");
    target.addRemoveFieldLayout = finder.castView(view, com.evdeto.volo.R.id.clayout_add_remove_field, "field 'addRemoveFieldLayout'");
    view = finder.findRequiredView(source, com.evdeto.volo.R.id.clayout_transportation_field, "field 'trasportationFieldLayout'");
    target.trasportationFieldLayout = finder.castView(view, com.evdeto.volo.R.id.clayout_transportation_field, "field 'trasportationFieldLayout'");
  }

  /**
   * Clears every field set in bind, in the same order, so none of the views can be touched after
   * the fragment lets go of its layout.
   */
  @Override public void unbind(T target) {
    target.dimLayout = null;
    target.toolbar = null;
    target.routeListFieldLayout = null;
    target.addRemoveFieldLayout = null;
    target.trasportationFieldLayout = null;
  }
}
