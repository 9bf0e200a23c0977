/*
 * Page transition animator with two modes switched by a static flag. Normal mode slides the
 * background page at 65% of its width against the position, with alpha held at 1, and pins the
 * foreground in place. Finish mode leaves the background page untouched and moves the foreground
 * diagonally by its width and height.
 */
package com.evdeto.volo.component.widget.animator;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

import lib.amoeba.bootstrap.library.xlib.fragment.animator.PageAnimator;

public class TimelineTableTransformer extends PageAnimator {

  /**
   * Static, so setFinishMode on any instance changes the mode for every instance.
   */
  private static boolean sFinishMode = false;

  /**
   * With MIN_ALPHA at 1.0 the alpha formula below gives 1 for every position.
   */
  private static final float MIN_ALPHA = 1.0f;
  private static final float TRANSLATION_FACTOR = 0.65f;

  public TimelineTableTransformer() {
    super();
  }

  public void setFinishMode(boolean finishMode) {
    sFinishMode = finishMode;
  }

  @Override
  protected void transformBackgroundPage(View page, float position, boolean enter) {
    if (!sFinishMode) {
      page.setVisibility(position == -1f ? View.INVISIBLE : View.VISIBLE);
      final int width = page.getWidth();

      // E.g. width 1000 at position -0.5 gives a translation of 325.
      ViewHelper.setTranslationX(page, width * (-position * TRANSLATION_FACTOR));
      ViewHelper.setAlpha(page, (1 + position) * (1f - MIN_ALPHA) + MIN_ALPHA);
    }
  }

  @Override
  protected void transformForegroundPage(View page, float position, boolean enter) {
    if (sFinishMode) {
      final int width = page.getWidth();
      final int height = page.getHeight();

      // E.g. width 1000 and height 2000 at position 0.5 give x -500 and y 1000.
      ViewHelper.setTranslationX(page, width * -position);
      ViewHelper.setTranslationY(page, height * position);
      ViewHelper.setAlpha(page, 1f);
      ViewHelper.setScaleX(page, 1f);
      ViewHelper.setScaleY(page, 1f);
    } else {
      ViewHelper.setTranslationX(page, 0);
      ViewHelper.setAlpha(page, 1f);
    }
  }
}
