/*
 * Wires BottomInfoLayout's view fields and click handlers to the inflated views. bind looks up
 * each id in source, casts the view to the field's type and assigns it, then attaches listeners
 * that forward taps to the layout's handler methods. unbind clears every field so the views are no
 * longer held.
 */
package com.evdeto.volo.app.scene.main.write_travel.travel_list_add.layout;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdeto.volo.R;

public class BottomInfoLayout$$ViewBinder<T extends BottomInfoLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so every
    // listed id must exist in the layout.
    view = finder.findRequiredView(source, R.id.text_tag_count, "field 'tagCountText'");
    target.tagCountText = finder.castView(view, R.id.text_tag_count, "field 'tagCountText'");
    view = finder.findRequiredView(source, R.id.btn_tag, "field 'tagBtn'");
    target.tagBtn = finder.castView(view, R.id.btn_tag, "field 'tagBtn'");
    view = finder.findRequiredView(source, R.id.ct_tag, "field 'ctTag' and method 'onTagBtnClicked'");
    // ct_tag is stored as a plain View, so it needs no cast; its taps go to onTagBtnClicked.
    target.ctTag = view;
    // DebouncingOnClickListener ignores further taps until the current one has been handled, so a
    // quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTagBtnClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_camera, "field 'cameraBtn' and method 'onCameraBtnClicked'");
    target.cameraBtn = finder.castView(view, R.id.btn_camera, "field 'cameraBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraBtnClicked();
      }
    });
    // The date image button is only stored here; its taps are received by the ct_use_date
    // container below.
    view = finder.findRequiredView(source, R.id.txt_use_date, "field 'dateOnOffBtn'");
    target.dateOnOffBtn = finder.castView(view, R.id.txt_use_date, "field 'dateOnOffBtn'");
    view = finder.findRequiredView(source, R.id.ct_use_date, "field 'ctUseDate' and method 'onDateBtnOnOffClicked'");
    target.ctUseDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateBtnOnOffClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tagCountText = null;
    target.tagBtn = null;
    target.ctTag = null;
    target.cameraBtn = null;
    target.dateOnOffBtn = null;
    target.ctUseDate = null;
  }
}
