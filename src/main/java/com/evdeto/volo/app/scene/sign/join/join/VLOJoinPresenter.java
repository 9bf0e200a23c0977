/*
 * Drives the join screen by building one of three requests (a sign check, a Facebook-linked
 * sign-up or a plain sign-up) and running it with the subscriber from its matching Proc, which is
 * given this presenter. Each method shows the view's loading bar first, but only when a view is
 * attached. The request that was started is kept in a field so that detachView can unsubscribe it.
 * The presenter also offers two view helpers: a relative scroll animation and hiding the keyboard.
 */
package com.evdeto.volo.app.scene.sign.join.join;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.evdeto.volo.app.scene.sign.join.join.proc.ReqSignCheckProc;
import com.evdeto.volo.app.scene.sign.join.join.proc.ReqSignCheckUseCase;
import com.evdeto.volo.app.scene.sign.join.terms_agreement.proc.ReqAuthFacebookGlobalProc;
import com.evdeto.volo.app.scene.sign.join.terms_agreement.proc.ReqAuthFacebookGlobalUseCase;
import com.evdeto.volo.app.scene.sign.join.terms_agreement.proc.ReqSignUpGlobalProc;
import com.evdeto.volo.app.scene.sign.join.terms_agreement.proc.ReqSignUpGlobalUseCase;
import com.evdeto.volo.repository.data.extra.VLOLogger;

import lib.amoeba.bootstrap.library.app.ui.BasePresenter;
import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;
import lib.amoeba.bootstrap.library.component.keyboard.KeyboardVisibility;

public class VLOJoinPresenter extends BasePresenter<VLOJoinView, VLOJoinPresentationModel> {

    /**
     * Holds only the latest sign-check request. A new call replaces it, so detachView unsubscribes
     * only that one.
     */
    private UseCase reqSignCheckUseCase;

    /**
     * Each signUp call sets only one of these two fields, chosen by whether a Facebook id was
     * given.
     */
    private UseCase reqAuthFacebookUseCase;
    private UseCase reqSignUpUseCase;

    /**
     * Unsubscribing the pending requests keeps their results from being delivered to a detached view.
     */
    @Override public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);

        if (reqSignCheckUseCase != null) reqSignCheckUseCase.unsubscribe();
        if (reqAuthFacebookUseCase != null) reqAuthFacebookUseCase.unsubscribe();
        if (reqSignUpUseCase != null) reqSignUpUseCase.unsubscribe();
    }

    @Override protected VLOJoinPresentationModel createModel() {
        return new VLOJoinPresentationModel();
    }

    public void verifyJoinFieldInfo(String id, String email, String password, String passwordCheck) {
        signCheck(id, email, password);
    }

    public void signCheck(String id, String email, String password) {
        // The request still starts when no view is attached; only the loading bar is skipped.
        if(isViewAttached()) getView().showLoadingBar();

        // The outcome reaches the subscriber from ReqSignCheckProc, which is built around this
        // presenter.
        reqSignCheckUseCase = new ReqSignCheckUseCase(getContext(), id, email, password);
        reqSignCheckUseCase.execute(new ReqSignCheckProc(this).getSubscriber());
    }

    public void scrollYAnimation(final View target, final int from, final int to) {

        VLOLogger.d("join.anim", "@ValueAnimator " + target.toString() + " from : " + from + " to : " + to);

        // Animates an int from 'from' to 'to' over 500 ms on an accelerating curve. scrollBy is
        // relative, so each frame adds only the change since the previous frame.
        ValueAnimator anim = ValueAnimator.ofInt(from, to);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // Starting at from makes the first delta relative to the start. For example, from 0 to
            // 300 with frames at 120 and then 300 scrolls by 120 and then 180, which totals to
            // minus from.
            private int last = from;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (Integer) animation.getAnimatedValue();
                target.scrollBy(0, val - last);
                last = val;
            }
        });

        // The scroll starts slowly and speeds up toward the end of the 500 ms.
        anim.setInterpolator(new AccelerateInterpolator());

        anim.setDuration(500);
        anim.start();
    }

    public void hideKeyboard(View view) {

        KeyboardVisibility.hideKeyboard(getContext(), view);
    }

    public void signUp(String facebookId, String facebookToken, String id, String email, String password) {

        if(isViewAttached()) getView().showLoadingBar();

        // A non-null facebookId selects the Facebook auth request, which also carries the token.
        // Otherwise a plain sign-up is sent with only id, email and password.
        if(facebookId != null) {
            reqAuthFacebookUseCase = new ReqAuthFacebookGlobalUseCase(getContext(), facebookId, facebookToken, id, email, password);
            reqAuthFacebookUseCase.execute(new ReqAuthFacebookGlobalProc(this).getSubscriber());
        }
        else {
            reqSignUpUseCase = new ReqSignUpGlobalUseCase(getContext(), id, email, password);
            reqSignUpUseCase.execute(new ReqSignUpGlobalProc(this).getSubscriber());
        }
    }
}
