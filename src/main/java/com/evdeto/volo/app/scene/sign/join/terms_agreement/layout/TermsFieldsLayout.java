/*
 * Shows three terms entries, each with a link that opens its document and a check button, plus an
 * all-terms button. Four flags hold the check state; every toggle handler flips its flag and then
 * calls changeTermsCheckButton, which recomputes the all flag, mirrors the flags onto the buttons'
 * selected state and reports the result to the listener. The listener must be set before any
 * click, because both the toggle and show handlers call it directly.
 */
package com.evdeto.volo.app.scene.sign.join.terms_agreement.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evdeto.volo.R;
import com.evdeto.volo.env.config.NetworkConfig;

import lib.amoeba.bootstrap.library.app.ui.BaseRelativeLayout;

public class TermsFieldsLayout extends BaseRelativeLayout implements TermsFieldsInterface {

	// Constructors
	public TermsFieldsLayout(Context context) {
		super(context);
	}
	public TermsFieldsLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// Base
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

	}

	// Getter & Setter
	@Override
	protected int getLayoutRes() {
		// Layout resource this view reports to its base class.
		return R.layout.layout_terms_fields_edittext;
	}

	// initialize value
	private boolean allCheck = false;
	private boolean serviceCheck = false;
	private boolean personalCheck = false;
	private boolean locationCheck = false;

	// UI elemental Binding
	@Bind(R.id.text_service_terms_show) TextView serviceTermsShowText;
	@Bind(R.id.text_personal_terms_show) TextView peronalTermsShowText;
	@Bind(R.id.text_location_terms_show) TextView locationTermsShowText;

	@Bind(R.id.btn_all_terms_check) Button allTermsCheckBtn;
	@Bind(R.id.btn_service_terms_check) Button serviceTermsCheckBtn;
	@Bind(R.id.btn_personal_terms_check) Button personalTermsCheckBtn;
	@Bind(R.id.btn_location_terms_check) Button locationTermsCheckBtn;

	// UI elemental Action Listener Binding
	@OnClick(R.id.btn_all_terms_check)
	public void allTermsCheckBtnClicked() {
		// Example: with only service and personal checked, allCheck is false, so a tap makes it
		// true and sets all three; a tap with all three checked clears all three.
		allCheck = !allCheck;

		if (allCheck) {
			serviceCheck = true;
			personalCheck = true;
			locationCheck = true;
		} else {
			serviceCheck = false;
			personalCheck = false;
			locationCheck = false;
		}

		changeTermsCheckButton();
	}

	@OnClick(R.id.btn_service_terms_check)
	public void serviceTermsCheckBtnClicked() {
		// Toggling one item can change allCheck either way; changeTermsCheckButton recalculates it
		// rather than this method.
		serviceCheck = !serviceCheck;

		changeTermsCheckButton();
	}
	@OnClick(R.id.btn_personal_terms_check)
	public void personalTermsCheckBtnClicked() {
		personalCheck = !personalCheck;

		changeTermsCheckButton();
	}
	@OnClick(R.id.btn_location_terms_check)
	public void locationTermsCheckBtnClicked() {
		locationCheck = !locationCheck;

		changeTermsCheckButton();
	}

	@OnClick(R.id.text_service_terms_show)
	public void serviceTermsShowTextClicked() {
		// Passes the terms-of-service URL and its localized title to the listener, which decides
		// how to display them.
		listener.onShowTermsWebView(NetworkConfig.getUrlTermsOfService(), getContext().getString(R.string.more_terms_service_terms));
	}
	@OnClick(R.id.text_personal_terms_show)
	public void personalTermsShowTextClicked() {
		listener.onShowTermsWebView(NetworkConfig.getUrlPersonal(), getContext().getString(R.string.more_terms_personal_terms));
	}
	@OnClick(R.id.text_location_terms_show)
	public void locationTermsShowTextClicked() {
		listener.onShowTermsWebView(NetworkConfig.getUrlLocation(), getContext().getString(R.string.more_terms_location_terms));
	}

	// Listener
	public interface TermsFieldsLayoutListener {
		public void onAllTermsChecked(boolean isAllTermsChecked);
		public void onShowTermsWebView(String url, String Title);
	}
	private TermsFieldsLayoutListener listener;
	public void setTermsFieldsLayoutListener (TermsFieldsLayoutListener listener) {
		this.listener = listener;
	}

	// Function
	private void changeTermsCheckButton() {
		// allCheck is derived from the three items, so it stays true only while all are checked;
		// service, personal and location all true gives true, any one false gives false.
		allCheck = serviceCheck && personalCheck && locationCheck;

		allTermsCheckBtn.setSelected(allCheck);
		serviceTermsCheckBtn.setSelected(serviceCheck);
		personalTermsCheckBtn.setSelected(personalCheck);
		locationTermsCheckBtn.setSelected(locationCheck);

		// Called on every toggle, even when allCheck did not change.
		listener.onAllTermsChecked(allCheck);
	}

}
