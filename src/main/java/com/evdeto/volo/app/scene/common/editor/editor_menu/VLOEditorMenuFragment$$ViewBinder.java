/*
 * Connects the fields and click handlers of VLOEditorMenuFragment to its layout. bind looks up
 * each required view by id, stores it in the matching field, and attaches a debounced click
 * listener that calls the fragment method paired with that id. unbind clears the fields again.
 */
package com.evdeto.volo.app.scene.common.editor.editor_menu;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdeto.volo.R;

public class VLOEditorMenuFragment$$ViewBinder<T extends com.evdeto.volo.app.scene.common.editor.editor_menu.VLOEditorMenuFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder and source decide where views are searched. Each description string names the field
   * and method, so a missing view reports which binding failed.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_close_editor_menu, "field 'closeEditorMenuBtn' and method 'btnCLoseEditorMenuClicked'");
    target.closeEditorMenuBtn = finder.castView(view, R.id.btn_close_editor_menu, "field 'closeEditorMenuBtn'");
    // DebouncingOnClickListener drops clicks that follow too quickly, so rapid repeated taps do
    // not run the handler several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCLoseEditorMenuClicked();
      }
    });
    // Each later block repeats the same find, cast and listen steps for one button id.
    view = finder.findRequiredView(source, R.id.btn_note, "field 'noteBtn' and method 'btnNoteClicked'");
    target.noteBtn = finder.castView(view, R.id.btn_note, "field 'noteBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNoteClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_route, "field 'routeBtn' and method 'btnRouteClicked'");
    target.routeBtn = finder.castView(view, R.id.btn_route, "field 'routeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRouteClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_title, "field 'titleBtn' and method 'btnTitleClicked'");
    target.titleBtn = finder.castView(view, R.id.btn_title, "field 'titleBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnTitleClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_photo, "field 'photoBtn' and method 'btnPhotoClicked'");
    target.photoBtn = finder.castView(view, R.id.btn_photo, "field 'photoBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPhotoClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_location, "field 'locationBtn' and method 'btnLocationClicked'");
    target.locationBtn = finder.castView(view, R.id.btn_location, "field 'locationBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnLocationClicked();
      }
    });
    // R.id.ct is stored as a plain View, so no cast is needed; its clicks go to onClickBackground.
    view = finder.findRequiredView(source, R.id.ct, "field 'view' and method 'onClickBackground'");
    target.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackground();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views and still
   * reference the fragment.
   */
  @Override public void unbind(T target) {
    target.closeEditorMenuBtn = null;
    target.noteBtn = null;
    target.routeBtn = null;
    target.titleBtn = null;
    target.photoBtn = null;
    target.locationBtn = null;
    target.view = null;
  }
}
