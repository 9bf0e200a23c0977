/*
 * Runs the sign-up screen: it collects a name, email and password through three field layouts and
 * hands them to its presenter, either to sign up directly or to verify them first. The field
 * layouts report text edits and touches back through listener callbacks. Each edit re-checks that
 * all four inputs are non-empty, and the join button is enabled only then. The presenter calls
 * back through the view methods to show or hide progress, show errors, move to the terms agreement
 * screen or open the main activity.
 */
package com.evdeto.volo.app.scene.sign.join.join;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.evdeto.volo.R;
import com.evdeto.volo.app.control.main.MainActivity;
import com.evdeto.volo.app.scene.common.extra.webview.VLOWebViewFragmentBuilder;
import com.evdeto.volo.app.scene.sign.join.join.layout.EmailFieldLayout;
import com.evdeto.volo.app.scene.sign.join.join.layout.IdFieldLayout;
import com.evdeto.volo.app.scene.sign.join.join.layout.PasswordFieldLayout;
import com.evdeto.volo.app.scene.sign.join.terms_agreement.VLOTermsAgreementFragmentBuilder;
import com.evdeto.volo.component.layout.progress.ProgressBarLayout;
import com.evdeto.volo.env.config.NetworkConfig;
import com.evdeto.volo.repository.data.extra.VLOUtility;

import lib.amoeba.bootstrap.library.app.ui.BaseFragment;
import lib.amoeba.bootstrap.library.component.keyboard.KeyboardVisibility;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.PageAnimator;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.VerticalSlideTransformer;
import lib.amoeba.bootstrap.library.xlib.fragment.app.Request;

@FragmentWithArgs
public class VLOJoinFragment extends BaseFragment<VLOJoinView, VLOJoinPresenter> implements VLOJoinView, View.OnClickListener,
        IdFieldLayout.IdFieldLayoutListener, EmailFieldLayout.EmailFieldLayoutListener, PasswordFieldLayout.PasswordFieldLayoutListener {

  // Arguments
  @Arg(required = false)
  String facebookToken;

  /**
   * All four arguments are optional, so any of them may be null. facebookId and facebookToken are
   * passed unchanged to signUp or to the terms agreement screen.
   */
  @Arg(required = false)
  String facebookId;

  /**
   * name and email only pre-fill the id and email fields; later steps read the values back from
   * the layouts, including any user edits.
   */
  @Arg(required = false)
  String name;

  @Arg(required = false)
  String email;

  // View
  @Bind(R.id.text_error_msg)
  TextView errorMsgText;

  @Bind(R.id.clayout_id_field)
  IdFieldLayout idFieldLayout;

  @Bind(R.id.clayout_email_field)
  EmailFieldLayout emailFieldLayout;


  @Bind(R.id.clayout_password_field)
  PasswordFieldLayout passwordFieldLayout;

  @Bind(R.id.clayout_progress_bar)
  ProgressBarLayout progressIndicatorLayout;

  @Bind(R.id.btn_close)
  ImageButton btnClose;

  @Bind(R.id.btn_join)
  ImageButton btnJoin;

  @Bind(R.id.scrollView)
  ScrollView scrollView;

  @Bind(R.id.txt_title)
  TextView txtTitle;

  @Bind(R.id.txt_terms)
  TextView txtTerms;

  @Bind(R.id.txt_policy)
  TextView txtPolicy;

  /**
   * Container for the terms and policy links, shown only in the global variant.
   */
  @Bind(R.id.ct_terms)
  View ctTerms;


  // Variables
  private View mCurrentSelectedEditTextView;

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Clears the fullscreen flag 200 ms after the view exists, using a Handler on the calling
    // thread's looper. The activity null check is needed because the fragment can be detached
    // within that delay.
    new Handler().postDelayed(new Runnable() {
      public void run() {
        if (VLOJoinFragment.this.getActivity() != null)
          VLOJoinFragment.this.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
      }
    }, 200);
  }


  @Override
  protected int getLayoutRes() {
    return R.layout.fragment_join;
  }

  @Override
  public VLOJoinPresenter createPresenter() {
    return new VLOJoinPresenter();
  }


  @Override
  public void onFragmentResult(int requestCode, int resultCode, Request data) {
    super.onFragmentResult(requestCode, resultCode, data);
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

    idFieldLayout.initIdField();
    idFieldLayout.setIdFieldsLayoutListener(this);
    emailFieldLayout.setEmailFieldsLayoutListener(this);
    passwordFieldLayout.setPasswordFieldLayoutListener(this);

    btnJoin.setOnClickListener(this);
    btnClose.setOnClickListener(this);

    // The id edit text gets tag 0, which matches no case in onEditTextTouched, so a touch reported
    // for it causes no scroll.
    mCurrentSelectedEditTextView = idFieldLayout.findViewById(R.id.edit_join_id);
    mCurrentSelectedEditTextView.setTag(0); //FEATURE: tag값 의미 찾기 (탭 포커스 이동 시 처리하는 부분)
    // Join starts disabled and is enabled only by checkJoinFieldsNotEmpty, once all four inputs
    // have text.
    btnJoin.setEnabled(false);

    // 인자값 초기화
    idFieldLayout.setIdField(name);
    emailFieldLayout.setEmailField(email);

    String title = getString(R.string.joinView_topMessageLabel);
    SpannableString titleSpannable = new SpannableString(title);
    // The title string must contain "VOLO"; its first occurrence gets the primary colour. For
    // "Join VOLO", indexOf gives 5, so the span covers indices 5 to 9, with 9 excluded.
    titleSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorPrimary)), title.indexOf("VOLO"), title.indexOf("VOLO") + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    txtTitle.setText(titleSpannable);


    // The terms block is VISIBLE only when VLOUtility.isGlobal() is true; otherwise it is GONE and
    // takes no layout space.
    if (VLOUtility.isGlobal()) {
      ctTerms.setVisibility(View.VISIBLE);
    } else {
      ctTerms.setVisibility(View.GONE);
    }

    txtTerms.setOnClickListener(this);
    txtPolicy.setOnClickListener(this);


    initArgs();


  }

  @Override
  public void onFragmentAnimated(int direction) {
    super.onFragmentAnimated(direction);
    //	FEATURE: 애니메이션 완료 후 키보드업 처리
    if (direction == 1) {
      idFieldLayout.requestFocusIdEdit();
    }
  }

  @Override
  public void onClick(View v) {

    // Dispatches on the clicked view's id; any id without a case is ignored.
    switch (v.getId()) {

      // Footer
      case R.id.btn_close:
        // Hides the keyboard before finish so it does not stay up over the screen underneath.
        KeyboardVisibility.hideKeyboard(getActivity());
        finish();
        break;

      // Footer
      case R.id.btn_join:
        // Global builds send the field values straight to signUp, together with the Facebook id
        // and token. Other builds first validate locally in checkJoinFieldsVerify.
        if (VLOUtility.isGlobal()) {
          getPresenter().signUp(facebookId, facebookToken, idFieldLayout.getIdField(), emailFieldLayout.getEmailField(), passwordFieldLayout.getPasswordField());
        } else {
          this.checkJoinFieldsVerify();
        }
        break;


      case R.id.txt_terms:
        // Both links open a web view with a localized title and a URL from NetworkConfig, each
        // with explicitLang(true).
        startFragment(new VLOWebViewFragmentBuilder(getString(R.string.more_terms_service_terms), NetworkConfig.getUrlTermsOfService()).explicitLang(true).build());
        break;

      case R.id.txt_policy:
        startFragment(new VLOWebViewFragmentBuilder(getString(R.string.more_terms_personal_terms), NetworkConfig.getUrlPersonal()).explicitLang(true).build());
        break;


      case R.id.btn_left:
        finish();
        break;

      default:
    }
  }

  @Override
  public void showLoadingBar() {
    progressIndicatorLayout.show();
  }

  @Override
  public void hideLoadingBar() {
    progressIndicatorLayout.hide();
  }


  /**
   * Shown as a short toast, unlike showErrorMsg, which writes into the inline error text.
   */
  @Override
  public void joinFieldInfoError(String msg) {
    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void moveTermsAgreementFragment() {

    // Finds whichever of the four edit texts has focus, checking id, email, password and password
    // check in that order. The presenter can then hide the keyboard from it; null is passed when
    // none has focus.
    final View currentFocusedView;

    if (idFieldLayout.isHasFocus()) {
      currentFocusedView = idFieldLayout.findViewById(R.id.edit_join_id);
    } else if (emailFieldLayout.isHasFocus()) {
      currentFocusedView = emailFieldLayout.findViewById(R.id.edit_join_email);
    } else if (passwordFieldLayout.isHasFocusPassword()) {
      currentFocusedView = passwordFieldLayout.findViewById(R.id.edit_join_password);
    } else if (passwordFieldLayout.isHasFocusPasswordCheck()) {
      currentFocusedView = passwordFieldLayout.findViewById(R.id.edit_join_password_check);
    } else {
      currentFocusedView = null;
    }

    getPresenter().hideKeyboard(currentFocusedView);
    // The job is built and run at once, so the next screen receives the field values as they are
    // at this moment.
    Runnable job = getMoveVLOTermsAgreementFragmentJob();
    job.run();
  }

  @Override
  public void showErrorMsg(String message) {
    // Setting the view VISIBLE first matters, because checkJoinFieldsVerify leaves it INVISIBLE
    // after a successful check.
    errorMsgText.setVisibility(View.VISIBLE);
    errorMsgText.setText(message);
  }

  @Override
  public void moveMain() {
    startActivityWithFadeAnim(new Intent(getContext(), MainActivity.class));
  }

  /**
   * Every edit in any of the four inputs re-runs the emptiness check, keeping the join button
   * state current.
   */
  @Override
  public void onJoinIdEditTextChanged() {
    this.checkJoinFieldsNotEmpty();
  }

  @Override
  public void onJoinEmailEditTextChanged() {
    this.checkJoinFieldsNotEmpty();
  }

  @Override
  public void onJoinPasswordEditTextChanged() {
    this.checkJoinFieldsNotEmpty();
  }

  @Override
  public void onJoinPasswordCheckEditTextChanged() {
    this.checkJoinFieldsNotEmpty();
  }

  /**
   * Receives the callback without acting on it.
   */
  @Override
  public void onJoinPasswordEditTextValid(View v) {
  }

  // Init
  private void initArgs() {
    idFieldLayout.setIdField(name);
    emailFieldLayout.setEmailField(email);
  }

  /* 회원가입 정보 유효성 체크 */
  private void checkJoinFieldsNotEmpty() {

    // Checks only for text, not format; format checks run in checkJoinFieldsVerify when join is
    // pressed. Example: with id, email and password filled but the password check empty, join
    // stays disabled.
    if (idFieldLayout.isIdFieldNotEmpty() &&
            emailFieldLayout.isEmailFieldNotEmpty() &&
            passwordFieldLayout.isPasswordFieldNotEmpty() &&
            passwordFieldLayout.isPasswordCheckFieldNotEmpty()) {

      btnJoin.setEnabled(true);

    } else {
      btnJoin.setEnabled(false);
    }
  }

  private void checkJoinFieldsVerify() {

    // When id, email and password all pass their checks, the inline error is hidden (INVISIBLE, so
    // it keeps its space). The presenter then verifies the values, with an empty string as the
    // fourth argument.
    if (idFieldLayout.isVerifyId() && emailFieldLayout.isVerifyEmail()
            && passwordFieldLayout.isVerifyPassword()
            ) {
      errorMsgText.setVisibility(View.INVISIBLE);
      getPresenter().verifyJoinFieldInfo(idFieldLayout.getIdField(), emailFieldLayout.getEmailField(), passwordFieldLayout.getPasswordField(), "");
    } else {
      errorMsgText.setVisibility(View.VISIBLE);
      // Only the first failing field's message is shown, in the order id, email, password. A bad
      // email together with a bad password shows only the email message.
      if (!idFieldLayout.isVerifyId()) {
        errorMsgText.setText(getResources().getString(R.string.joinView_edittext_id_error_description_2));
      } else if (!emailFieldLayout.isVerifyEmail()) {
        errorMsgText.setText(getResources().getString(R.string.joinView_edittext_email_error_description));
      } else if (!passwordFieldLayout.isVerifyPassword()) {
        errorMsgText.setText(getResources().getString(R.string.joinView_edittext_password_error_check_description));
      }

    }
  }

  /**
   * Hands a move-to-terms job to the focused field layout through its setJobAfterHideKeyboard,
   * then clears that field's focus. Fields are checked in the same order as in
   * moveTermsAgreementFragment, and nothing happens when none has focus.
   */
  private void setJobAfterHideKeyboard() {
    if (idFieldLayout.isHasFocus()) {
      idFieldLayout.setJobAfterHideKeyboard(getMoveVLOTermsAgreementFragmentJob());
      idFieldLayout.clearFocusJoinIdEdit();
    } else if (emailFieldLayout.isHasFocus()) {
      emailFieldLayout.setJobAfterHideKeyboard(getMoveVLOTermsAgreementFragmentJob());
      emailFieldLayout.clearFocusJoinEmailEdit();
    } else if (passwordFieldLayout.isHasFocusPassword()) {
      passwordFieldLayout.setJobAfterHideKeyboard(getMoveVLOTermsAgreementFragmentJob());
      passwordFieldLayout.clearFocusJoinPasswordEdit();
    } else if (passwordFieldLayout.isHasFocusPasswordCheck()) {
      passwordFieldLayout.setJobAfterHideKeyboard(getMoveVLOTermsAgreementFragmentJob());
      passwordFieldLayout.clearFocusJoinPasswordCheckEdit();
    }
  }

  @Override
  public void onEditTextTouched(View v) {
    // The tag set on the edit text picks the case. Tags 1, 2 and 3 each scroll the view from its
    // current position to the bottom of the password layout; any other tag does nothing.
    switch ((int)v.getTag()) {
      case 1:
        getPresenter().scrollYAnimation(scrollView, scrollView.getScrollY(), passwordFieldLayout.getBottom());
        break;
      case 2:
        getPresenter().scrollYAnimation(scrollView, scrollView.getScrollY(), passwordFieldLayout.getBottom());
        break;
      case 3:
        getPresenter().scrollYAnimation(scrollView, scrollView.getScrollY(), passwordFieldLayout.getBottom());
      default:

    }
  }

  /**
   * The terms fragment is built when this method is called, not when the Runnable runs. It
   * therefore carries the field values read at that moment, along with the Facebook arguments.
   */
  private Runnable getMoveVLOTermsAgreementFragmentJob() {

    final Fragment fragment = new VLOTermsAgreementFragmentBuilder()
            .name(idFieldLayout.getIdField())
            .email(emailFieldLayout.getEmailField())
            .password(passwordFieldLayout.getPasswordField())
            .facebookId(facebookId)
            .facebookToken(facebookToken)
            .build();
    return () -> startFragment(fragment);
  }
}
