package lib.amoeba.bootstrap.library.app.ui.proc;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.hannesdorfmann.mosby.mvp.MvpView;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;
import lib.amoeba.bootstrap.library.app.ui.BasePresenter;

/**
 * Helper base tied to one presenter. It reads that presenter's view, model and attached state
 * through it, and keeps a Context captured at construction. getView and getModel are unchecked
 * casts of the presenter's values to V and M. Subclasses supply their subscriber via
 * getSubscriber.
 */
public abstract class BaseProc<V extends MvpView, P extends BasePresenter, M extends BaseModel, S extends BaseSubscriber> {

    private Context context;
    private P presenter;

    public BaseProc(P presenter) {
        this.presenter = presenter;
        // The Context is captured only once, from whatever view the presenter holds now. If that
        // view is neither an Activity nor a support Fragment, context stays null.
        if (getView() instanceof Activity) {
            context = ((Activity) getView()).getApplicationContext();
        } else if (getView() instanceof Fragment) {
            context = ((Fragment) getView()).getContext();
        }
    }

    public V getView() {
        // The cast is unchecked, so a mismatched type fails only where the result is used as V.
        return (V) presenter.getView();
    }

    public P getPresenter() {
        return presenter;
    }

    public M getModel() {
        return (M) presenter.getModel();
    }

    public boolean isViewAttached() {
        return presenter.isViewAttached();
    }

    public Context getContext() {
        return context;
    }

    public abstract S getSubscriber();

}
