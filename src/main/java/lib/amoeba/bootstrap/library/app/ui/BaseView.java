package lib.amoeba.bootstrap.library.app.ui;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * Marker type that BasePresenter requires for its views.
 */
public interface BaseView extends MvpView {

    // Empty Base View
}
