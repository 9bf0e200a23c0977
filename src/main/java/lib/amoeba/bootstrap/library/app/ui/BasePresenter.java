/*
 * Gives presenters a shared base. It creates its model once, in the constructor, through the
 * subclass's createModel, and takes the shared event bus. Attaching a view registers the presenter
 * on the bus and derives a Context from that view; detaching unregisters it. The network and
 * activation helpers require the attached view to be a BaseFragment hosted by a BaseActivity.
 */
package lib.amoeba.bootstrap.library.app.ui;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import lib.amoeba.bootstrap.library.component.helper.EventBus;

public abstract class BasePresenter<V extends BaseView, M extends BaseModel>
        extends MvpBasePresenter<V> {

    private EventBus eventBus;
    private Context context;
    private M model;


    public BasePresenter() {
        eventBus = BaseApplication.getEventBus();
        // createModel runs from this constructor, before subclass field initializers, so it must
        // not depend on subclass fields.
        model = createModel();
    }


    @Override
    public void attachView(V view) {
        super.attachView(view);
        eventBus.register(this);

        // An Activity view yields the application context and a support Fragment view yields its
        // own context. Any other view type leaves context unchanged, which stays null if never
        // set.
        if (view instanceof Activity) {
            context = ((Activity) view).getApplicationContext();
        } else if (view instanceof Fragment) {
            context = ((Fragment) view).getContext();
        }
    }


    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        eventBus.unregister(this);
    }


    public M getModel() {
        return model;
    }


    public Context getContext() {
        return context;
    }


    public boolean isNetworkConnected() {
        // Casts the view to BaseFragment and its activity to BaseActivity; any other view or host
        // type throws ClassCastException.
        return ((BaseActivity) ((BaseFragment) getView()).getActivity()).isNetworkConnected();
    }


    public boolean isViewActivated() {
        return ((BaseFragment) getView()).getActivate();
    }


    protected abstract M createModel();

}
