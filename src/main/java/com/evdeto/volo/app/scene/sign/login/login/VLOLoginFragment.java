/*
 * Login screen with email and password fields, a login button, an error line, a find-password link
 * and a progress overlay. Each field change reruns the non-empty check that enables login, then
 * pushes the value into the presenter. The login button first checks the email format and only
 * then asks the presenter to log in. The presenter reports back through showLoading, hideLoading,
 * showErrorMsg and moveMain; moveMain hides the keyboard for the focused field and opens
 * MainActivity. Close hides the keyboard and finishes the fragment.
 */
package com.evdeto.volo.app.scene.sign.login.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.evdeto.volo.R;
import com.evdeto.volo.app.control.main.MainActivity;
import com.evdeto.volo.app.scene.sign.login.find_password.VLOFindPasswordFragment;
import com.evdeto.volo.app.scene.sign.login.login.layout.LoginEmailFieldLayout;
import com.evdeto.volo.app.scene.sign.login.login.layout.LoginPasswordFieldLayout;
import com.evdeto.volo.component.layout.progress.ProgressBarLayout;

import java.util.Locale;

import lib.amoeba.bootstrap.library.app.ui.BaseFragment;
import lib.amoeba.bootstrap.library.component.keyboard.KeyboardVisibility;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.PageAnimator;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.VerticalSlideTransformer;
import lib.amoeba.bootstrap.library.xlib.fragment.app.Request;

/**
 * Annotated so that VLOLoginFragmentBuilder is generated for this fragment. The fragment takes no
 * arguments.
 */
@FragmentWithArgs
public class VLOLoginFragment extends BaseFragment<VLOLoginView, VLOLoginPresenter>
		implements VLOLoginView, View.OnClickListener, LoginEmailFieldLayout.LoginIdFieldLayoutListener, LoginPasswordFieldLayout.LoginPasswordFieldLayoutListener {

	@Bind(R.id.clayout_progress_bar)
	ProgressBarLayout progressBarLayout;

	@Bind(R.id.btn_close)
	ImageButton btnClose;

	@Bind(R.id.btn_login)
	ImageButton btnLogin;

	@Bind(R.id.text_login_error_msg)
	TextView loginErrorMsgText;

	@Bind(R.id.clayout_login_email_field)
	LoginEmailFieldLayout loginEmailFieldLayout;

	@Bind(R.id.clayout_login_password_field)
	LoginPasswordFieldLayout loginPasswordFieldLayout;

	@Bind(R.id.llayout_find_password)
	LinearLayout findPasswordLayout;

	@Bind(R.id.txt_title)
	TextView txtTitle;

	@Override
	protected int getLayoutRes() {
		return R.layout.fragment_login;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Clears the fullscreen flag 200 ms after the view is created. The null check covers a
		// fragment that has already left its activity when the delay ends.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (getActivity() != null) {
					getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				}
			}
		}, 200);
	}

	@Override
	public VLOLoginPresenter createPresenter() {
		return new VLOLoginPresenter();
	}

	@Override
	public void onFragmentResult(int requestCode, int resultCode, Request request) {
		super.onFragmentResult(requestCode, resultCode, request);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public PageAnimator onCreatePageAnimator() {
		return new VerticalSlideTransformer();
	}

	@Override
	public void onFragmentViewCreated() {
		super.onFragmentViewCreated();

		// Close and login share onClick; the find-password row is wired by the binder instead.
		btnClose.setOnClickListener(this);
		btnLogin.setOnClickListener(this);
		// Login stays disabled until checkLoginFieldsNotEmpty finds both fields filled.
		btnLogin.setEnabled(false);
		loginEmailFieldLayout.setLoginIdFieldLayoutListener(this);
		loginPasswordFieldLayout.setLoginPasswordFieldLayoutListener(this);

		// Colours the title cyan from the chosen word to the end of the title, so that word must
		// appear in it. For example, with the title "Hello unravel", the span runs from 6 to 13.
		String title = txtTitle.getText().toString();
		SpannableString ss = new SpannableString(title);

		// Any Korean language matches, whatever the country; other languages take the "unravel" branch.
		if (Locale.KOREAN.getLanguage().equals(getResources().getConfiguration().locale.getLanguage())) {
			// voloCyan
			ss.setSpan(new ForegroundColorSpan(
					ContextCompat.getColor(getContext(), R.color.color_cyan)
					), title.indexOf("VOLO"), title.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			txtTitle.setText(ss);
		} else {
			// voloCyan
			ss.setSpan(new ForegroundColorSpan(
					ContextCompat.getColor(getContext(), R.color.color_cyan)
					), title.indexOf("unravel"), title.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			txtTitle.setText(ss);
		}


	}

	@Override
	public void onClick(View v) {
		// Only the close and login buttons are routed here; any other id is ignored.
		switch (v.getId()) {
			case R.id.btn_close:
				// The keyboard is hidden before finish, so it does not stay open over the previous
				// screen.
				KeyboardVisibility.hideKeyboard(getActivity());
				finish();
				break;
			case R.id.btn_login:
				checkLoginFieldsVerify();
				break;
			default:
				break;
		}
	}

	@OnClick(R.id.llayout_find_password)
	public void findPasswordLayoutClicked() {
		startFragment(VLOFindPasswordFragment.class);
	}

	@Override
	public void showLoading() {
		progressBarLayout.show();
	}

	@Override
	public void hideLoading() {
		progressBarLayout.hide();
	}

	@Override
	public void moveMain() {
		// Stays null when neither field has focus and is still passed to the presenter.
		View view = null;

		if (loginEmailFieldLayout.isHasFocus()) {
			view = loginEmailFieldLayout.findViewById(R.id.edit_login_email);
		} else if (loginPasswordFieldLayout.isHasFocus()) {
			view = loginPasswordFieldLayout.findViewById(R.id.edit_login_password);
		}

		getPresenter().hideKeyboard(view);
		// MainActivity starts right away, without waiting for the keyboard to finish hiding.
		getMoveMainJob().run();
	}

	@Override
	public void showErrorMsg(String msg) {
		loginErrorMsgText.setVisibility(View.VISIBLE);
		loginErrorMsgText.setText(msg);
	}

	@Override
	public void onLoginEmailEditTextChanged() {
		checkLoginFieldsNotEmpty();
		// The enable check runs first, then the latest email is stored in the presenter.
		getPresenter().saveEmail(loginEmailFieldLayout.getLoginEmailField());
	}

	@Override
	public void onLoginPasswordEditTextChanged() {
		checkLoginFieldsNotEmpty();
		getPresenter().savePassword(loginPasswordFieldLayout.getPasswordField());
	}

	private void checkLoginFieldsNotEmpty() {
		// Both fields must be non-empty. For example, email "a" with an empty password keeps login
		// disabled.
		if (loginEmailFieldLayout.isLoginEmailFieldNotEmpty() && loginPasswordFieldLayout.isLoginPasswordFieldNotEmpty()) {
			btnLogin.setEnabled(true);
		} else {
			btnLogin.setEnabled(false);
		}
	}

	private void checkLoginFieldsVerify() {
		// Only the email format is checked here; the password is sent as typed.
		if (loginEmailFieldLayout.isVerifyLoginEmail()) {
			// INVISIBLE rather than GONE, so the layout keeps the error line's space.
			loginErrorMsgText.setVisibility(View.INVISIBLE);
			getPresenter().login();
		} else {
			loginErrorMsgText.setVisibility(View.VISIBLE);
			loginErrorMsgText.setText(getString(R.string.joinView_edittext_email_error_description));
		}
	}

	private void setJobAfterHideKeyboard() {
		if (loginEmailFieldLayout.isHasFocus()) {
			loginEmailFieldLayout.setJobAfterHideKeyboard(getMoveMainJob());
			loginEmailFieldLayout.clearFocusLoginEmailEdit();
		} else if (loginPasswordFieldLayout.isHasFocus()) {
			loginPasswordFieldLayout.setJobAfterHideKeyboard(getMoveMainJob());
			loginPasswordFieldLayout.clearFocusLoginPasswordEdit();
		}
	}

	/**
	 * Builds a new Runnable on every call, which opens MainActivity with a fade animation.
	 */
	private Runnable getMoveMainJob() {
		return () -> {
			Intent intent = new Intent(getContext(), MainActivity.class);
			startActivityWithFadeAnim(intent);
		};
	}
}
