package com.evdeto.volo.component.widget.animator;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

import lib.amoeba.bootstrap.library.xlib.fragment.animator.PageAnimator;

/**
 * Page animation of the editor menu overlay. Neither page slides: the page behind (the timeline)
 * stays in place and fully visible under the menu, and the menu page fades in over it (and out
 * again when it closes). Pages are stacked in one container and do not move on their own, so
 * neither page gets a horizontal offset.
 */
public class EditorMenuTransformer extends PageAnimator {

  public EditorMenuTransformer() {
    super();
  }

  @Override
  protected void transformBackgroundPage(View page, float position, boolean enter) {
    page.setVisibility(View.VISIBLE);
    ViewHelper.setTranslationX(page, 0f);
    ViewHelper.setAlpha(page, 1f);
  }

  @Override
  protected void transformForegroundPage(View page, float position, boolean enter) {
    ViewHelper.setTranslationX(page, 0f);
    // position 0 shows the menu fully, 1 hides it.
    ViewHelper.setAlpha(page, 1f - position);
  }
}
