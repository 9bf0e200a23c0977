/*
 * Assigns CoverTitleLayout's title edit field and autofit text view, and routes focus changes of
 * the edit field to onCoverTitleEditFocusChanged. unbind clears both fields. A missing id makes
 * bind fail with the quoted field name.
 */
package com.evdeto.volo.app.scene.main.write_travel.travel_list_add.layout;

import android.view.View;

import butterknife.ButterKnife;

import com.evdeto.volo.R;

public class CoverTitleLayout$$ViewBinder<T extends CoverTitleLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_cover_title, "field 'coverTitleEdit' and method 'onCoverTitleEditFocusChanged'");
    target.coverTitleEdit = finder.castView(view, R.id.edit_cover_title, "field 'coverTitleEdit'");
    // p1 is the hasFocus flag from OnFocusChangeListener, passed through unchanged.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onCoverTitleEditFocusChanged(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.text_autofit, "field 'autofitText'");
    target.autofitText = finder.castView(view, R.id.text_autofit, "field 'autofitText'");
  }

  @Override public void unbind(T target) {
    target.coverTitleEdit = null;
    target.autofitText = null;
  }
}
