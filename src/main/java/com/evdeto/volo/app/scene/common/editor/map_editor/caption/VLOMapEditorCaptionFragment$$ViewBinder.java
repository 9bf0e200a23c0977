/*
 * Binds the caption fragment's four views from the inflated layout into its fields, wires the
 * caption scroll's touch listener to the fragment, and nulls those fields again on unbind. Each
 * lookup goes through findRequiredView, so a missing id fails at bind time with the field name in
 * the message, and castView then narrows the view to the field's type.
 */
package com.evdeto.volo.app.scene.common.editor.map_editor.caption;

import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.common.editor.map_editor.caption.layout.CaptionLayout;
import com.evdeto.volo.app.scene.common.editor.map_editor.caption.layout.MapLayout;

public class VLOMapEditorCaptionFragment$$ViewBinder<T extends VLOMapEditorCaptionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.clayout_map, "field 'mapLayout'");
    target.mapLayout = (MapLayout) finder.castView(view, R.id.clayout_map, "field 'mapLayout'");
    view = (View) finder.findRequiredView(source, R.id.clayout_caption, "field 'captionLayout'");
    target.captionLayout = (CaptionLayout) finder.castView(view, R.id.clayout_caption, "field 'captionLayout'");
    view = (View) finder.findRequiredView(source, R.id.scroll_caption, "field 'captionScroll' and method 'onCaptionScrollTouched'");
    target.captionScroll = (ScrollView) finder.castView(view, R.id.scroll_caption, "field 'captionScroll'");
    // The listener forwards only the MotionEvent and returns the fragment's boolean to the
    // framework, so a false result lets the scroll view keep handling the touch.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onCaptionScrollTouched(p1);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the touch listener set on the scroll view in bind is
    // left in place.
    target.toolbar = null;
    target.mapLayout = null;
    target.captionLayout = null;
    target.captionScroll = null;
  }
}
