/*
 * Connects the fourteen view fields of a TopbarLayout to the views with matching ids under a given
 * source, and clears them again. bind looks up each id and casts the view to the field's declared
 * type, and unbind sets every one of those fields back to null.
 */
package com.evdeto.volo.component.layout.topbar;

import android.view.View;

import butterknife.ButterKnife;

import com.evdeto.volo.R;

public class TopbarLayout$$ViewBinder<T extends TopbarLayout> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. An id the source lacks makes findRequiredView fail, and the quoted
   * field name appears in its message. So the layout must contain all fourteen ids before any
   * TopbarLayout method that touches these fields can work.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The Finder walks from the source object, so the same binder serves whatever root the caller
    // passes.
    view = finder.findRequiredView(source, R.id.text_type_num, "field 'typeNumText'");
    // castView converts to the field's type. For example, errorText needs an AutofitTextView, so
    // the view with id text_error must be one.
    target.typeNumText = finder.castView(view, R.id.text_type_num, "field 'typeNumText'");
    view = finder.findRequiredView(source, R.id.rlayout_top_bar, "field 'topBarRlayout'");
    target.topBarRlayout = finder.castView(view, R.id.rlayout_top_bar, "field 'topBarRlayout'");
    view = finder.findRequiredView(source, R.id.rlayout_title, "field 'titleRlayout'");
    target.titleRlayout = finder.castView(view, R.id.rlayout_title, "field 'titleRlayout'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.text_title, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.text_sub_title, "field 'titleSubText'");
    target.titleSubText = finder.castView(view, R.id.text_sub_title, "field 'titleSubText'");
    view = finder.findRequiredView(source, R.id.img_icon, "field 'iconImg'");
    target.iconImg = finder.castView(view, R.id.img_icon, "field 'iconImg'");
    view = finder.findRequiredView(source, R.id.llayout_time, "field 'timeLlayout'");
    target.timeLlayout = finder.castView(view, R.id.llayout_time, "field 'timeLlayout'");
    view = finder.findRequiredView(source, R.id.text_hour, "field 'hourText'");
    target.hourText = finder.castView(view, R.id.text_hour, "field 'hourText'");
    view = finder.findRequiredView(source, R.id.text_min, "field 'minText'");
    target.minText = finder.castView(view, R.id.text_min, "field 'minText'");
    view = finder.findRequiredView(source, R.id.img_underline, "field 'underlineImg'");
    target.underlineImg = finder.castView(view, R.id.img_underline, "field 'underlineImg'");
    view = finder.findRequiredView(source, R.id.btn_left, "field 'leftBtn'");
    target.leftBtn = finder.castView(view, R.id.btn_left, "field 'leftBtn'");
    view = finder.findRequiredView(source, R.id.btn_right2, "field 'rightBtn2'");
    target.rightBtn2 = finder.castView(view, R.id.btn_right2, "field 'rightBtn2'");
    view = finder.findRequiredView(source, R.id.btn_right1, "field 'rightBtn1'");
    target.rightBtn1 = finder.castView(view, R.id.btn_right1, "field 'rightBtn1'");
    view = finder.findRequiredView(source, R.id.text_error, "field 'errorText'");
    target.errorText = finder.castView(view, R.id.text_error, "field 'errorText'");
  }

  /**
   * Nulls exactly the fields that bind set. Any TopbarLayout method that uses them after this call
   * would dereference null, so callers must not touch the bar once it is unbound.
   */
  @Override public void unbind(T target) {
    target.typeNumText = null;
    target.topBarRlayout = null;
    target.titleRlayout = null;
    target.titleText = null;
    target.titleSubText = null;
    target.iconImg = null;
    target.timeLlayout = null;
    target.hourText = null;
    target.minText = null;
    target.underlineImg = null;
    target.leftBtn = null;
    target.rightBtn2 = null;
    target.rightBtn1 = null;
    target.errorText = null;
  }
}
