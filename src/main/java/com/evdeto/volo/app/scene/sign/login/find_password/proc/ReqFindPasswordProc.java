/*
 * Handles the outcome of the find-password request for its presenter. Each Subscriber unsubscribes
 * on the first event it receives. Completion hides the loading indicator and closes the
 * find-password screen. An error logs the throwable, hides the loading indicator and shows a
 * network-error toast. The view is updated only while it is still attached.
 */
package com.evdeto.volo.app.scene.sign.login.find_password.proc;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.scene.sign.login.find_password.VLOFindPasswordPresentationModel;
import com.evdeto.volo.app.scene.sign.login.find_password.VLOFindPasswordPresenter;
import com.evdeto.volo.app.scene.sign.login.find_password.VLOFindPasswordView;
import com.evdeto.volo.repository.data.extra.VLOUtility;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqFindPasswordProc extends BaseProc<VLOFindPasswordView, VLOFindPasswordPresenter, VLOFindPasswordPresentationModel, ReqFindPasswordProc.Subscriber> {

	public ReqFindPasswordProc(VLOFindPasswordPresenter presenter) {
		super(presenter);
	}

	@Override
	public Subscriber getSubscriber() {
		// A fresh subscriber is made on each call, because an Rx subscriber stays unsubscribed
		// once it has unsubscribed.
		return new Subscriber();
	}

	@RxLogSubscriber
	public class Subscriber extends BaseSubscriber<Boolean> {

		@Override
		public void onCompleted() {
			// Unsubscribes first, so the request stream is released even if the view is gone.
			unsubscribe();

			if (ReqFindPasswordProc.this.isViewAttached()) {
				ReqFindPasswordProc.this.getView().hideLoading();
				ReqFindPasswordProc.this.getView().closeFindPassword();
			}
		}

		@Override
		public void onError(Throwable e) {
			// Logged before the attachment check, so errors are recorded even without a view.
			printStackTrace(e);
			unsubscribe();

			if (ReqFindPasswordProc.this.isViewAttached()) {
				ReqFindPasswordProc.this.getView().hideLoading();
				VLOUtility.showNetworkExceptionToast(e);
			}
		}

		@Override
		public void onNext(Boolean response) {
			// With the use case shown, success produces no item and arrives as onCompleted, so
			// this path only unsubscribes.
			unsubscribe();
		}
	}

}
