/*
 * Id input block of the join screen, inflated from its layout resource and wired by the generated
 * binder. Each text change caches the text, toggles the hint, the delete button and a suffix that
 * shows "." plus the site URL, and then notifies the listener. A focus change records the focus
 * state, toggles the description and shows or hides the keyboard with the stored follow-up job.
 * The checks read the cached id. The listener must be set before the edit gains focus, because the
 * focus path calls it without a null check.
 */
package com.evdeto.volo.app.scene.sign.join.join.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.evdeto.volo.R;
import com.evdeto.volo.component.widget.basic.BackKeyClearFocusEditText;
import com.evdeto.volo.repository.data.extra.VLOUtility;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lib.amoeba.bootstrap.library.app.ui.BaseRelativeLayout;
import lib.amoeba.bootstrap.library.component.keyboard.KeyboardVisibility;

public class IdFieldLayout extends BaseRelativeLayout implements IdFieldInterface {

    @Bind(R.id.edit_join_id)
    BackKeyClearFocusEditText joinIdEdit;

    @Bind(R.id.btn_join_id_del)
    ImageButton joinIdDelBtn;

    @Bind(R.id.text_id_description)
    TextView idDescriptionText;

    @Bind(R.id.text_join_id_sub)
    TextView joinIdSubText;

    @Bind(R.id.rlayout_join_id_area)
    RelativeLayout joinIdAreaLayout;

    private IdFieldLayoutListener listener;

    private boolean hasFocus;

    /**
     * Cached copy of the edit's text, updated by the text callback; it starts empty.
     */
    private String id = "";

    private Runnable jobAfterShowKeyboard;
    private Runnable jobAfterHideKeyboard;

    public IdFieldLayout(Context context) {
        super(context);
    }

    public IdFieldLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_id_field;
    }

    @OnFocusChange(R.id.edit_join_id)
    public void onJoinIdEditFocusChanged(boolean hasFocus) {

        this.hasFocus = hasFocus;

        if(hasFocus) {
            // Tag 0 marks the id edit, while the email edit uses 1, for the listener's
            // onEditTextTouched.
            joinIdEdit.setTag(0);
            listener.onEditTextTouched(joinIdEdit);

            idDescriptionText.setVisibility(View.VISIBLE);

            KeyboardVisibility.showKeyboard(getContext(), joinIdEdit, jobAfterShowKeyboard);
        }
        else {
            idDescriptionText.setVisibility(View.GONE);

            KeyboardVisibility.hideKeyboard(getContext(), joinIdEdit, jobAfterHideKeyboard);
        }
    }

    @OnTextChanged(R.id.edit_join_id)
    public void onJoinIdEditTextChanged(CharSequence s) {

        this.id = s.toString();

        // Empty text restores the hint and hides the delete button and the suffix. Any text clears
        // the hint and shows the suffix after the typed id.
        if(s.length() == 0) {
            joinIdEdit.setHint(getResources().getString(R.string.joinView_edittext_id));
            joinIdDelBtn.setVisibility(View.GONE);
            findViewById(R.id.text_btn_join_id_del_word).setVisibility(View.GONE);
            joinIdSubText.setVisibility(View.GONE);
        }
        else {
            joinIdEdit.setHint("");
            joinIdDelBtn.setVisibility(View.VISIBLE);
            findViewById(R.id.text_btn_join_id_del_word).setVisibility(View.VISIBLE);
            joinIdSubText.setVisibility(View.VISIBLE);

            joinIdSubText.setText("." + VLOUtility.voloWebsiteURL());
        }

        if(listener != null)listener.onJoinIdEditTextChanged();
    }

    @OnClick(R.id.btn_join_id_del)
    public void onJoinIdDelBtnClicked() {
        // setText("") runs the text callback, which hides the suffix. The two lines after it show
        // the suffix again, so after a delete the suffix stays visible beside an empty field.
        joinIdEdit.setText("");
        joinIdEdit.setHint(getResources().getString(R.string.joinView_edittext_id));

        joinIdSubText.setVisibility(View.VISIBLE);
        joinIdSubText.setText("." + VLOUtility.voloWebsiteURL());

        joinIdEdit.requestFocus();
    }

    @OnClick(R.id.rlayout_join_id_area)
    public void onJoinIdAreaLayoutClicked() {

        // When the edit already has focus, requestFocus fires no focus change, so the keyboard
        // would stay hidden; this call shows it directly.
        if(joinIdEdit.hasFocus()) {
            KeyboardVisibility.showKeyboard(getContext(), joinIdEdit, jobAfterShowKeyboard);
        }

        joinIdEdit.requestFocus();
    }

    @Override
    public void initIdField() {
        // Sets the suffix text without changing its visibility.
        joinIdSubText.setText("." + VLOUtility.voloWebsiteURL());
    }

    @Override
    public void clearFocusJoinIdEdit() {
        joinIdEdit.clearFocus();
    }

    @Override
    public void requestFocusIdEdit() {
        joinIdEdit.requestFocus();
    }

    @Override
    public boolean isIdFieldNotEmpty() {

        return id.length() > 0;
    }

    @Override
    public boolean isVerifyId() {
        // Matches any id that has at least one Hangul jamo or syllable anywhere in it.
        Pattern ps = Pattern.compile(".*[ㄱ-ㅎㅏ-ㅣ가-힣]+.*");
        Matcher pm = ps.matcher(id.toString());

        // Valid means no Hangul and no leading or trailing hyphen: "ab-c" passes, while "-abc" and
        // "abc-" fail. substring(0, 1) needs at least one character, so an empty id throws
        // StringIndexOutOfBoundsException; check isIdFieldNotEmpty first.
        return !pm.matches() && !id.substring(0, 1).equals("-") && !id.substring(id.length() - 1, id.length()).equals("-");
    }

    @Override
    public boolean isHasFocus() {
        return hasFocus;
    }

    @Override
    public void setJobAfterShowKeyboard(Runnable runnable) {
        this.jobAfterShowKeyboard = runnable;
    }

    @Override
    public void setJobAfterHideKeyboard(Runnable runnable) {
        this.jobAfterHideKeyboard = runnable;
    }

    @Override
    public void setIdField(String id) {

        // A null argument is ignored. Otherwise the text callback refreshes the cache and the
        // suffix, and the cursor is placed at the end.
        if(id != null) {
            joinIdEdit.setText(id);
            joinIdEdit.setSelection(id.length());
        }
    }

    @Override
    public String getIdField() {
        return id;
    }


    public void setIdFieldsLayoutListener(IdFieldLayoutListener listener) {
        this.listener = listener;
    }

    public interface IdFieldLayoutListener {
        void onJoinIdEditTextChanged();

        void onEditTextTouched(View view);
    }

    public void selected() {
        idDescriptionText.setVisibility(View.VISIBLE);
    }

    public void deselected() {
        idDescriptionText.setVisibility(View.GONE);
    }
}
