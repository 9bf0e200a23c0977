/*
 * Shows the terms agreement step of sign-up. Once the view exists, it wires the close and submit
 * buttons, keeps submit disabled until TermsFieldsLayout reports every term checked, and builds a
 * two-part title. Submitting hands the five optional arguments to
 * VLOTermsAgreementPresenter.signUp, which calls back through showLoading, hideLoading and
 * moveMain. Tapping a term opens it in a web view fragment.
 */
package com.evdeto.volo.app.scene.sign.join.terms_agreement;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.evdeto.volo.R;
import com.evdeto.volo.app.control.main.MainActivity;
import com.evdeto.volo.app.scene.common.extra.webview.VLOWebViewFragmentBuilder;
import com.evdeto.volo.app.scene.sign.join.terms_agreement.layout.TermsFieldsLayout;
import com.evdeto.volo.component.layout.progress.ProgressBarLayout;

import lib.amoeba.bootstrap.library.app.ui.BaseFragment;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.PageAnimator;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.VerticalSlideTransformer;
import lib.amoeba.bootstrap.library.xlib.fragment.app.Request;

@FragmentWithArgs
public class VLOTermsAgreementFragment extends BaseFragment<VLOTermsAgreementView, VLOTermsAgreementPresenter> implements VLOTermsAgreementView, View.OnClickListener, TermsFieldsLayout.TermsFieldsLayoutListener {

    /**
     * Filled by VLOTermsAgreementFragment$$ViewBinder.bind and cleared by its unbind; package
     * access lets the binder assign them.
     */
    @Bind(R.id.clayout_terms_fields)    TermsFieldsLayout termsFieldsLayout;
    @Bind(R.id.btn_close)               ImageButton btnClose;
    @Bind(R.id.btn_submit)              ImageButton btnSubmit;
    @Bind(R.id.clayout_progress_bar)    ProgressBarLayout progressIndicatorLayout;
    @Bind(R.id.txt_title)               TextView txtTitle;

    /**
     * Optional values copied from the arguments Bundle by
     * VLOTermsAgreementFragmentBuilder.injectArguments; any key that was not set leaves its field
     * null.
     */
    @Arg(required = false)              String facebookId;
    @Arg(required = false)              String facebookToken;
    @Arg(required = false)              String name;
    @Arg(required = false)              String email;
    @Arg(required = false)              String password;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_terms_agreement;
    }

    @Override
    public VLOTermsAgreementPresenter createPresenter() { return new VLOTermsAgreementPresenter(); }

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
        // Page transitions for this fragment use a vertical slide.
        return new VerticalSlideTransformer();
    }

    @Override
    public void onFragmentViewCreated() {
        super.onFragmentViewCreated();

        btnSubmit.setOnClickListener(this);
        btnClose.setOnClickListener(this);

        // Starts disabled; onAllTermsChecked is the only code in this class that enables it again.
        btnSubmit.setEnabled(false);

        termsFieldsLayout.setTermsFieldsLayoutListener(this);

        // The title is label_1, a space, then label_2, and only the label_2 part gets recolored.
        String totalLabel = getString(R.string.joinTermsAgreementView_topMessageLabel_1) + " " + getString(R.string.joinTermsAgreementView_topMessageLabel_2);

        SpannableString spannableString = new SpannableString(totalLabel);
        // The span runs from the first occurrence of label_2 to the end of the title. For the
        // title "Agree to terms" with label_2 "terms", that is indices 9 to 14. If label_1 itself
        // contains label_2, the span starts inside label_1.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_text_sub)) , totalLabel.indexOf(getString(R.string.joinTermsAgreementView_topMessageLabel_2)), totalLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        txtTitle.setText(spannableString);
    }

    @Override
    public void onFragmentAnimated(int enterAnim) {
        super.onFragmentAnimated(enterAnim);
    }

    @Override
    public void onClick(View view) {

        // Both btn_submit and btn_right1 start sign-up; any of the five arguments may be null
        // because all are optional.
        switch (view.getId()) {
            case R.id.btn_close:
                onBackPressed();
                break;
            case R.id.btn_submit:
            case R.id.btn_right1:
                getPresenter().signUp(facebookId, facebookToken, name, email, password);
                break;
        }
    }

    // VLOTermsAgreementView
    @Override
    public void showLoading() {
        progressIndicatorLayout.show();
    }

    @Override
    public void hideLoading() {
        progressIndicatorLayout.hide();
    }

    @Override
    public void joinSuccess() {

    }

    @Override
    public void moveMain() {
        // Opens MainActivity through the base class's startActivityWithFadeAnim helper.
        Intent intent = new Intent(getContext(), MainActivity.class);
        startActivityWithFadeAnim(intent);
    }

    @Override
    public void showError400(String errorMessage) {

    }

    @Override
    public void showError409(String errorMessage) {

    }

    // TermsFieldsLayoutListener
    @Override
    public void onAllTermsChecked(final boolean isAllTermsChecked) {
        // Mirrors the flag TermsFieldsLayout reports, so submit is usable only while it says every
        // term is checked.
        btnSubmit.setEnabled(isAllTermsChecked);
    }

    @Override
    public void onShowTermsWebView(String url, String title) {

        // explicitLang(true) is set on the web view fragment along with the term's title and url,
        // and startFragment then opens it through the base class.
        Fragment fragment = new VLOWebViewFragmentBuilder(title, url)
                .explicitLang(true)
                .build();

        startFragment(fragment);
    }
}
