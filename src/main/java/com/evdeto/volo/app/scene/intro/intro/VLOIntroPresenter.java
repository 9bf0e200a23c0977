/*
 * Drives the intro screen's Facebook sign-in. A FACEBOOK_SIGN_CHECK event from the event bus fills
 * the shared model and starts the auth check, and a LOGOUT token event sends the view back to the
 * intro activity. Each auth request builds a use case over the current context and model and runs
 * it with a proc's subscriber that is given this presenter. Its subscription is added to one
 * composite so detachView can cancel all running requests together.
 */
package com.evdeto.volo.app.scene.intro.intro;

import com.orhanobut.logger.Logger;
import com.evdeto.volo.app.scene.intro.intro.event.FacebookLoginEvent;
import com.evdeto.volo.app.scene.intro.intro.event.RefreshTokenEvent;
import com.evdeto.volo.app.scene.intro.intro.proc.ReqAuthFacebookCheckProc;
import com.evdeto.volo.app.scene.intro.intro.proc.ReqAuthFacebookProc;
import com.evdeto.volo.app.scene.intro.intro.proc.ReqAuthFacebookUseCase;
import com.evdeto.volo.app.scene.intro.intro.proc.ReqauthFacebookCheckUseCase;
import com.evdeto.volo.repository.data.VLOPreference;
import com.squareup.otto.Subscribe;

import lib.amoeba.bootstrap.library.app.ui.BasePresenter;
import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import rx.subscriptions.CompositeSubscription;

public class VLOIntroPresenter extends BasePresenter<VLOIntroView, VLOIntroPresentationModel>
{
    private CompositeSubscription subscription = new CompositeSubscription();
    /**
     * Replaced on every call to its request method; earlier instances stay reachable only through
     * the composite.
     */
    private UseCase reqAuthFacebookCheckUseCase;
    private UseCase reqAuthFacebookUseCase;

    @Override
    public void detachView(boolean retainInstance)
    {
        super.detachView(retainInstance);
        // Cancels in-flight auth requests and leaves the composite usable for requests started
        // after the view is attached again.
        subscription.clear();
        Logger.i("[VOLO_MEMORY] detachView");
    }

    @Override
    protected VLOIntroPresentationModel createModel()
    {
        return new VLOIntroPresentationModel();
    }

    @Subscribe
    public void onEvent(FacebookLoginEvent event)
    {
        // Only the sign-check type acts; FACEBOOK_LOGIN is accepted but does nothing here.
        if (event.getType() == FacebookLoginEvent.Type.FACEBOOK_SIGN_CHECK)
        {
            try
            {
                getModel().setCurrentAccessToken(event.getData().getString("token"));
                // Removes every space, not just the outer ones: "a b " becomes "ab".
                getModel().setFacebookId(event.getData().getString("id").replace(" ", ""));
                getModel().setName(event.getData().getString("name").replace(" ", ""));
                getModel().setEmail(event.getData().getString("email").replace(" ", ""));
            }
            catch (Exception e)
            {
                // If any lookup throws, fields set before it keep their new values and later ones
                // keep their old values. The check below still runs with that partial model.
                e.printStackTrace();
            }

            authFacebookCheck();
        }
        else if (event.getType() == FacebookLoginEvent.Type.FACEBOOK_LOGIN)
        {

        }
    }

    @Subscribe
    public void onEvent(RefreshTokenEvent event)
    {
        // Ignored while detached, so a logout that arrives with no view attached causes no
        // navigation.
        if (isViewAttached() && event.getType() == RefreshTokenEvent.Type.LOGOUT)
        {
            getView().moveIntroActivity();
        }
    }

    public void authFacebookCheck()
    {
        if (isViewAttached())
        {
            getView().showLoading();
        }

        // A fresh use case is built on each call and given the same model instance that onEvent
        // filled.
        reqAuthFacebookCheckUseCase = new ReqauthFacebookCheckUseCase(getContext(), getModel());
        reqAuthFacebookCheckUseCase.execute(new ReqAuthFacebookCheckProc(this).getSubscriber());
        // Registered right after execute, so detachView's clear() cancels the request if the view
        // goes away before it finishes.
        subscription.add(reqAuthFacebookCheckUseCase.getSubscription());
    }

    public void authFacebook()
    {
        if (isViewAttached())
        {
            getView().showLoading();
        }

        // Same pattern as authFacebookCheck, using the full auth use case and its proc.
        reqAuthFacebookUseCase = new ReqAuthFacebookUseCase(getContext(), getModel());
        reqAuthFacebookUseCase.execute(new ReqAuthFacebookProc(this).getSubscriber());
        subscription.add(reqAuthFacebookUseCase.getSubscription());
    }

    public void showWalkThrough()
    {
        VLOPreference preference = VLOPreference.getInstance();
        // The walkthrough is shown only when the stored value equals WALK_THROUGH_VISIBLE exactly;
        // any other value leaves the view as it is.
        if (preference.getString("p.work.through").equals("WALK_THROUGH_VISIBLE"))
        {
            getView().showWalkThrough();
        }
    }
}
