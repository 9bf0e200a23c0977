/*
 * Binds the six view fields of EmptyItemViewHolder by resource id: the background image, the text
 * area, the item container, the user-name text, the AutoLabelUI tag layout and the like-count
 * text. Each view is looked up as required and cast to its field's type. unbind sets the same six
 * fields to null.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evdeto.volo.R;

import lib.amoeba.bootstrap.library.xlib.auto_label.AutoLabelUI;

public class EmptyItemViewHolder$$ViewBinder<T extends EmptyItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_timeline_bg, "field 'timelineBgImage'");
    target.timelineBgImage = (ImageView) finder.castView(view, R.id.image_timeline_bg, "field 'timelineBgImage'");

    view = finder.findRequiredView(source, R.id.llayout_timeline_text_area, "field 'timelineTextAreaLayout'");
    target.timelineTextAreaLayout = (LinearLayout) finder.castView(view, R.id.llayout_timeline_text_area, "field 'timelineTextAreaLayout'");

    view = finder.findRequiredView(source, R.id.rlayout_timeline_empty_item, "field 'timelineEmptyItemLayout'");
    target.timelineEmptyItemLayout = (RelativeLayout) finder.castView(view, R.id.rlayout_timeline_empty_item, "field 'timelineEmptyItemLayout'");

    view = finder.findRequiredView(source, R.id.text_empty_user_name, "field 'emptyUserNameText'");
    target.emptyUserNameText = (TextView) finder.castView(view, R.id.text_empty_user_name, "field 'emptyUserNameText'");

    // The view at this id is cast to the AutoLabelUI widget, so the layout must declare that
    // widget type here or the cast fails.
    view = finder.findRequiredView(source, R.id.clayout_auto_label, "field 'autoLabelLayout'");
    target.autoLabelLayout = (AutoLabelUI) finder.castView(view, R.id.clayout_auto_label, "field 'autoLabelLayout'");

    view = finder.findRequiredView(source, R.id.text_like_sum_count, "field 'txtLikeCount'");
    target.txtLikeCount = (TextView) finder.castView(view, R.id.text_like_sum_count, "field 'txtLikeCount'");
  }

  /**
   * Clears each field that bind set, leaving the target with no view references.
   */
  @Override public void unbind(T target) {
    target.timelineBgImage = null;

    target.timelineTextAreaLayout = null;

    target.timelineEmptyItemLayout = null;

    target.emptyUserNameText = null;

    target.autoLabelLayout = null;

    target.txtLikeCount = null;
  }
}
