/*
 * A title bar that slides vertically. The show call animates its translationY to 45dp, and a close
 * tap animates it to -45dp, after which the optional listener is told the bar was closed. Close
 * taps arrive through onCloseBtnClicked, which only starts the hide animation. The listener's
 * onCloseBtnClicked runs from the animation's end callback, so callers learn of the close only
 * after the bar has moved.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.layout;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;

import butterknife.OnClick;

import com.bartoszlipinski.viewpropertyobjectanimator.ViewPropertyObjectAnimator;
import com.evdeto.volo.R;
import com.evdeto.volo.component.utility.Utility;

import lib.amoeba.bootstrap.library.app.ui.BaseRelativeLayout;

public class OrderTitleBarLayout extends BaseRelativeLayout implements OrderTitleBarInterface{

    /**
     * Notified only when the hide animation ends. It may be null, in which case closing only plays
     * the animation.
     */
    private OrderTitleBarLayoutListener listener;

    public interface OrderTitleBarLayoutListener {
        void onCloseBtnClicked();
    }

    public OrderTitleBarLayout(Context context) {super(context);}

    public OrderTitleBarLayout(Context context, AttributeSet attrs) {super(context, attrs);}

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_order_title_bar;
    }

    @OnClick(R.id.btn_close)
    public void onCloseBtnClicked() {
        // The listener is not called here; it is called from the end callback of the hide
        // animation.
        hideOrderTitleBarAniamion();
    }

    @Override
    public void showOrderTitleBarAniamion() {
        ObjectAnimator objectAnimator = ViewPropertyObjectAnimator
                .animate(this)
                .translationY(Utility.convertDpToPx(getContext(), 45f))
                .get();

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimator);
        // The 300 ms duration applies to every animator in the set, and the hide animation uses
        // the same value so both slides take equal time.
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    /**
     * @Brief Set OrderTitleBarLayoutListener
     * @param listener OrderTitleBarLayoutListener
     */
    public void setOrderTitleBarLayoutListener(OrderTitleBarLayoutListener listener) {
        this.listener = listener;
    }

    public void hideOrderTitleBarAniamion() {
        ObjectAnimator objectAnimator = ViewPropertyObjectAnimator
                .animate(this)
                .translationY(Utility.convertDpToPx(getContext(), -45f))
                .get();

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimator);
        animatorSet.setDuration(300);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {}

            @Override
            public void onAnimationEnd(Animator animator) {
                // Runs when the slide finishes. Android also calls onAnimationEnd after a cancel,
                // so the listener fires even for an interrupted slide.
                if(listener != null) listener.onCloseBtnClicked();
            }

            @Override
            public void onAnimationCancel(Animator animator) {}

            @Override
            public void onAnimationRepeat(Animator animator) {}
        });
        animatorSet.start();
    }
}
