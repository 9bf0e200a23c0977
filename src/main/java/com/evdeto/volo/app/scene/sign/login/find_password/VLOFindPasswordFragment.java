/*
 * Shows the find-password screen, with a close button, an email field layout and a progress bar,
 * and passes user input to VLOFindPasswordPresenter. Each edit saves the email into the presenter.
 * The send button starts the request only when the field layout reports a valid email; otherwise
 * it shows an error dialog. When the presenter calls closeFindPassword, the success dialog appears
 * at once if the keyboard is hidden, or is queued on the field layout to run after the keyboard
 * hides. Yes on the failure-tagged dialog only dismisses it, and on any other tag it also finishes
 * the screen.
 */
package com.evdeto.volo.app.scene.sign.login.find_password;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Bind;

import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.sign.login.find_password.layout.FindPasswordFieldsLayout;
import com.evdeto.volo.component.layout.dialog.DialogLayout;
import com.evdeto.volo.component.layout.progress.ProgressBarLayout;

import lib.amoeba.bootstrap.library.app.ui.BaseFragment;
import lib.amoeba.bootstrap.library.component.keyboard.KeyboardVisibility;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.PageAnimator;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.VerticalSlideTransformer;
import lib.amoeba.bootstrap.library.xlib.fragment.app.Request;

/**
 * VLO
 * Class: VLOFindPasswordFragment
 * <p/>
 * Description: 비밀번호 찾기화면 View Layer
 */

@FragmentWithArgs
public class VLOFindPasswordFragment extends BaseFragment<VLOFindPasswordView, VLOFindPasswordPresenter>
        implements VLOFindPasswordView, View.OnClickListener, FindPasswordFieldsLayout.FindPasswordFieldsLayoutListener, DialogLayout.DialogLayoutListener {

    /**
     * Tags passed to show(); onDialogYesButtonClicked compares against the fail tag to decide
     * whether the screen closes.
     */
    private static final String DIALOG_TAG_PASSWORD_EMAIL_SEND_FAIL = "PASSWORD_EMAIL_SEND_FAIL";
    private static final String DIALOG_TAG_PASSWORD_EMAIL_SEND_SUCCESS = "PASSWORD_EMAIL_SEND_SUCCESS";

    @Bind(R.id.clayout_progress_bar)
    ProgressBarLayout progressIndicatorLayout;
    @Bind(R.id.btn_close)
    ImageButton btnClose;
    @Bind(R.id.clayout_find_password_fields)
    FindPasswordFieldsLayout findPasswordFields;

    /**
     * Holds the dialog most recently made by showDialog; the dismiss calls act on it, so it is
     * null until the first dialog is shown.
     */
    private DialogLayout dialogLayout;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_find_password;
    }

    @Override
    public VLOFindPasswordPresenter createPresenter() {
        return new VLOFindPasswordPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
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
        btnClose.setOnClickListener(this);
        findPasswordFields.setFindPasswordFieldsLayoutListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                finish();
                break;
        }
    }

    @Override
    public void showLoading() {
        progressIndicatorLayout.show();
    }

    @Override
    public void hideLoading() {
        progressIndicatorLayout.hide();
    }

    @Override
    public void closeFindPassword() {
        // If the keyboard is visible but the email field has no focus, setJobAfterHideKeyboard
        // queues nothing and no success dialog is shown.
        if ( !KeyboardVisibility.isKeyboardVisible(getActivity()) ) {
            getShowDialogJob().run();
        } else {
            setJobAfterHideKeyboard();
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        showDialog(getString(R.string.dialogLayout_error), msg, DIALOG_TAG_PASSWORD_EMAIL_SEND_FAIL);
    }

    @Override
    public void onLoginEmailEditTextChanged(String userId) {
        // Reads the current text back from the field layout, so the model holds the latest email.
        getPresenter().saveEmail(findPasswordFields.getEmailField());
    }

    @Override
    public void onEmailSendBtnClicked() {
        if (findPasswordFields.isVerifyEmail()) {
            getPresenter().findPasswordWithEmail();
        } else {
            showDialog(getString(R.string.dialogLayout_error), getString(R.string.findPasswordView_sendEmailButton_error_msg), DIALOG_TAG_PASSWORD_EMAIL_SEND_FAIL);
        }
    }

    @Override
    public void onDialogNoButtonClicked(String tag) {
        dialogLayout.dismiss();
    }

    @Override
    public void onDialogYesButtonClicked(String tag, String userId) {
        if (tag.equals(DIALOG_TAG_PASSWORD_EMAIL_SEND_FAIL)) {
            dialogLayout.dismiss();
        } else {
            dialogLayout.dismiss();
            finish();
        }
    }

    private void setJobAfterHideKeyboard() {
        if (findPasswordFields.isHasFocus()) {
            // The job is registered before focus is cleared, so it is already in place for any
            // keyboard change that clearing focus causes.
            findPasswordFields.setJobAfterHideKeyboard(getShowDialogJob());
            findPasswordFields.clearFocusEmailEdit();
        }
    }

    private Runnable getShowDialogJob() {
        return () -> showDialog(getString(R.string.findPasswordView_sendEmailButton_success_msg_title), getString(R.string.findPasswordView_sendEmailButton_success_msg), DIALOG_TAG_PASSWORD_EMAIL_SEND_SUCCESS);
    }

    private void showDialog(String title, String msg, String tag) {
        FragmentManager fm = getFragmentManager();

        // Each call replaces dialogLayout with a new popup whose only label is the close text;
        // because it is not cancelable, it goes away through the button callbacks.
        dialogLayout = DialogLayout.setDialogTypePopUp01(title, msg, "", "", getString(R.string.dialogLayout_close), false, true);
        dialogLayout.setDialogLayoutListener(this);
        dialogLayout.setCancelable(false);
        dialogLayout.show(fm, tag);
    }
}
