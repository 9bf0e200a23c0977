/*
 * Shows one of five pop-up styles from a single inflated layout and reports button presses to a
 * listener together with the fragment's tag. A static factory method writes the dialog's texts and
 * flags into shared static fields, and withState then copies them into the fragment's arguments.
 * onCreateView binds the views, restores the statics from those arguments, and then runs either
 * the review initialiser for type 04 or the general initialiser for the other types. Each handler
 * dismisses the dialog first and then calls the listener. The listener must therefore be set with
 * setDialogLayoutListener before the user can press anything.
 */
package com.evdeto.volo.component.layout.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.evdeto.volo.R;
import com.evdeto.volo.component.utility.Utility;

public class DialogLayout
    extends DialogFragment
    implements DialogInterface, View.OnKeyListener {

  /**
   * These values are passed as the value argument of onDialogYesButtonClicked by the review menu
   * buttons, so the listener tells those buttons apart by string instead of by a separate
   * callback.
   */
  public static final String REVIEW_DIALOG_VALUE = "REVIEW_DIALOG_VALUE";
  public static final String REVIEW_DIALOG_FEEDBACK = "REVIEW_DIALOG_FEEDBACK";
  public static final String REVIEW_DIALOG_CLOSE = "REVIEW_DIALOG_CLOSE";

  /**
   * Chooses which section onCreateView reveals. TYPE_POP_UP_04 goes to initReviewDialogType and
   * every other type goes to initDialogType.
   */
  public enum DialogType {
    TYPE_POP_UP_01, TYPE_POP_UP_02, TYPE_POP_UP_03, TYPE_POP_UP_04, TYPE_POP_UP_05;
  }

  /**
   * These fields are package-private so the binder class in this package can assign them. They
   * stay null until ButterKnife.bind runs in onCreateView, and become null again after
   * onDestroyView.
   */
  @Bind(R.id.text_dialog_pop_up_01_title) TextView dialogPopUp01TitleText;
  @Bind(R.id.text_dialog_pop_up_01_content_1) TextView dialogPopUp01Content1Text;
  @Bind(R.id.text_dialog_pop_up_01_content_2) TextView dialogPopUp01Content2Text;

  @Bind(R.id.text_dialog_pop_up_02_title) TextView dialogPopUp02TitleText;
  @Bind(R.id.text_dialog_pop_up_02_content) TextView dialogPopUp02ContentText;

  @Bind(R.id.text_dialog_pop_up_03_content) TextView dialogPopUp03ContentText;

  @Bind(R.id.llayout_dialog_pop_up_01) LinearLayout dialogPopUp01Layout;
  @Bind(R.id.llayout_dialog_pop_up_02) LinearLayout dialogPopUp02Layout;
  @Bind(R.id.llayout_dialog_pop_up_03) LinearLayout dialogPopUp03Layout;
  @Bind(R.id.llayout_dialog_pop_up_04) LinearLayout dialogPopUp04Layout;
  @Bind(R.id.llayout_dialog_pop_up_05) LinearLayout dialogPopUp05Layout;

  @Bind(R.id.llayout_select_button_area) LinearLayout selectButtonAreaLayout;
  @Bind(R.id.text_dialog_pop_up_no_button) TextView dialogPopUpNoButtonText;
  @Bind(R.id.text_dialog_pop_up_yes_button) TextView dialogPopUpYesButtonText;

  @Bind(R.id.edit_dialog_pop_up_02_input) EditText dialogPopUp02InputEdit;

  @Bind(R.id.text_dialog_pop_up_04_title) TextView dialogPopUp04TitleText;
  @Bind(R.id.text_dialog_pop_up_04_menu_button_1) TextView dialogPopUp04MenuButton1Text;
  @Bind(R.id.text_dialog_pop_up_04_menu_button_2) TextView dialogPopUp04MenuButton2Text;
  @Bind(R.id.text_dialog_pop_up_04_menu_button_3) TextView dialogPopUp04MenuButton3Text;
  @Bind(R.id.text_dialog_pop_up_04_content) TextView dialogPopUp04ContentText;

  @Bind(R.id.llayout_review_button_area) LinearLayout reviewButtonAreaLayout;

  @Bind(R.id.text_dialog_pop_up_05_title) TextView dialogPopUp05TitleText;
  @Bind(R.id.text_dialog_pop_up_05_menu_button) TextView dialogPopUp05MenuButtonText;
  @Bind(R.id.text_dialog_pop_up_05_content) TextView dialogPopUp05ContentText;

  /**
   * Static, so all instances share these fields. Each factory call overwrites whatever an earlier
   * dialog set and saves a copy in the fragment's arguments, which onCreateView restores before
   * reading the values. Fields a factory doesn't
   * take keep the previous call's values; for example, PopUp03 leaves dialogTitle as it was.
   */
  private static DialogType nowDialogType;

  private static String dialogTitle;
  private static String dialogContent1;
  private static String dialogContent2;

  private static String dialogNoBtnText;
  private static String dialogYesBtnText;

  private static boolean isNoBtnEnable;
  private static boolean isYesBtnEnable;

  /**
   * Only this instance field holds the listener, and it is not copied into the arguments. A
   * fragment that the system recreates has no listener until setDialogLayoutListener is called
   * again.
   */
  private DialogLayoutListener listener;


  @OnClick(R.id.text_dialog_pop_up_no_button)
  public void onDialogNoButtonClicked() {
    // The dialog is dismissed before the callback runs, so a listener that opens another dialog
    // does not end up underneath this one.
    dismiss();
    listener.onDialogNoButtonClicked(getTag());
  }

  @OnClick(R.id.text_dialog_pop_up_yes_button)
  public void onDialogYesButtonClicked() {
    dismiss();
    // The tag picks where the value comes from. For "LINK_COPY" or
    // "CONTEXT_MENU_TITLE_MENU_VIEW_MODE" the listener receives the text shown in the pop-up 03
    // content. For any other tag it receives whatever was typed into the pop-up 02 input, which is
    // typically empty for types 01 and 03.
    if (getTag().equals("LINK_COPY")
        || getTag().equals("CONTEXT_MENU_TITLE_MENU_VIEW_MODE")) {
      listener.onDialogYesButtonClicked(getTag(), dialogPopUp03ContentText.getText().toString());
    } else {
      listener.onDialogYesButtonClicked(getTag(), dialogPopUp02InputEdit.getText().toString() == null ? "" :
                                                  dialogPopUp02InputEdit.getText().toString());
    }
  }

  /**
   * Both this method and the yes button report through onDialogYesButtonClicked with the typed
   * text, so the listener handles keyboard submit and button press in the same way.
   */
  @OnEditorAction(R.id.edit_dialog_pop_up_02_input)
  public boolean onDialogPopUp02InputEditAction(KeyEvent event) {
    // Only the key-down event, or an editor action with no key event, submits, so a down/up pair
    // causes a single dismissal and a single callback. Returning false leaves other events to the
    // editor.
    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
      dismiss();
      listener.onDialogYesButtonClicked(this.getTag(), dialogPopUp02InputEdit.getText().toString());
      return true;
    }

    return false;
  }


  // Review Dialog
  @OnClick(R.id.text_dialog_pop_up_04_menu_button_1)
  public void onDialogPopUp04MenuButtonClicked() {
    dismiss();
    // Menu buttons 1, 2 and 3 report VALUE, FEEDBACK and CLOSE in that order, each through the yes
    // callback with this fragment's tag.
    listener.onDialogYesButtonClicked(this.getTag(), REVIEW_DIALOG_VALUE);
  }

  @OnClick(R.id.text_dialog_pop_up_04_menu_button_2)
  public void onDialogPopUp04MenuButton2Clicked() {
    dismiss();
    listener.onDialogYesButtonClicked(this.getTag(), REVIEW_DIALOG_FEEDBACK);
  }

  @OnClick(R.id.text_dialog_pop_up_04_menu_button_3)
  public void onDialogPopUp04MenuButton3Clicked() {
    dismiss();
    listener.onDialogYesButtonClicked(this.getTag(), REVIEW_DIALOG_CLOSE);
  }

  @OnClick(R.id.text_dialog_pop_up_05_menu_button)
  public void onDialogPopUp05MenuButtonClicked() {
    dismiss();
    // Pop-up 05 reports the same CLOSE value as the third review button, so a listener can only
    // tell the two dialogs apart by their tags.
    listener.onDialogYesButtonClicked(this.getTag(), REVIEW_DIALOG_CLOSE);
  }

  /**
   * Every factory assigns the statics first and calls withState last, because withState takes its
   * snapshot by reading those same statics.
   */
  public static DialogLayout setDialogTypePopUp01(String title, String content, String content2,
                                                  String noBtnText, String yesBtnText,
                                                  boolean isEnableNoBtn, boolean isEnableYesBtn) {
    DialogLayout fragment = new DialogLayout();
    nowDialogType = DialogType.TYPE_POP_UP_01;
    dialogTitle = title;
    dialogContent1 = content;
    dialogContent2 = content2;
    dialogNoBtnText = noBtnText;
    dialogYesBtnText = yesBtnText;
    isNoBtnEnable = isEnableNoBtn;
    isYesBtnEnable = isEnableYesBtn;

    // withState stores all eight statics, including any that this factory did not assign. Each
    // fragment therefore carries a full copy of whatever the statics held at that moment.
    return withState(fragment);
  }

  public static DialogLayout setDialogTypePopUp02(String title, String content,
                                                  String noBtnText, String yesBtnText,
                                                  boolean isEnableNoBtn, boolean isEnableYesBtn) {
    DialogLayout fragment = new DialogLayout();
    nowDialogType = DialogType.TYPE_POP_UP_02;
    dialogTitle = title;
    dialogContent1 = content;
    dialogNoBtnText = noBtnText;
    dialogYesBtnText = yesBtnText;
    isNoBtnEnable = isEnableNoBtn;
    isYesBtnEnable = isEnableYesBtn;

    return withState(fragment);
  }

  /**
   * Pop-up 03 has no title and shows content text with the yes/no buttons.
   */
  public static DialogLayout setDialogTypePopUp03(String content,
                                                  String noBtnText, String yesBtnText,
                                                  boolean isEnableNoBtn, boolean isEnableYesBtn) {
    DialogLayout fragment = new DialogLayout();
    nowDialogType = DialogType.TYPE_POP_UP_03;
    dialogContent1 = content;
    dialogNoBtnText = noBtnText;
    dialogYesBtnText = yesBtnText;
    isNoBtnEnable = isEnableNoBtn;
    isYesBtnEnable = isEnableYesBtn;

    return withState(fragment);
  }

  /**
   * Pop-ups 04 and 05 take no button texts or enable flags, because their sections use their own
   * menu buttons instead of the yes/no area.
   */
  public static DialogLayout setDialogTypePopUp04(String title, String content) {
    DialogLayout fragment = new DialogLayout();
    nowDialogType = DialogType.TYPE_POP_UP_04;
    dialogTitle = title;
    dialogContent1 = content;

    return withState(fragment);
  }

  public static DialogLayout setDialogTypePopUp05(String title, String content) {
    DialogLayout fragment = new DialogLayout();
    nowDialogType = DialogType.TYPE_POP_UP_05;
    dialogTitle = title;
    dialogContent1 = content;

    return withState(fragment);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    // The window feature has to be requested before content is attached to the dialog. The view
    // from onCreateView is attached after this method returns, which is why the request is made
    // here.
    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

    return dialog;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // One layout holds every section. The init methods below choose which section becomes visible.
    View rootView = inflater.inflate(R.layout.layout_dialog, container);
    ButterKnife.bind(this, rootView);
    // This must run before the init methods, which read the statics. Example: A is created as type
    // 01 and B as type 03 before A's view exists. Without this restore, A would draw with B's type
    // and content.
    restoreState();

    if (nowDialogType == DialogType.TYPE_POP_UP_04) {
      initReviewDialogType();
    } else {
      initDialogType();
    }

    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears the bound view fields after the view is gone. The next onCreateView binds them again.
    ButterKnife.unbind(this);
  }

  public void setDialogLayoutListener(DialogLayoutListener listener) {
    this.listener = listener;
  }

  /**
   * The keys here must match the keys read in restoreState exactly. Renaming a key in only one of
   * the two methods makes the restore return null or false for that value.
   */
  private static DialogLayout withState(DialogLayout fragment) {
    Bundle args = new Bundle();
    args.putSerializable("nowDialogType", nowDialogType);
    args.putString("dialogTitle", dialogTitle);
    args.putString("dialogContent1", dialogContent1);
    args.putString("dialogContent2", dialogContent2);
    args.putString("dialogNoBtnText", dialogNoBtnText);
    args.putString("dialogYesBtnText", dialogYesBtnText);
    args.putBoolean("isNoBtnEnable", isNoBtnEnable);
    args.putBoolean("isYesBtnEnable", isYesBtnEnable);
    fragment.setArguments(args);
    return fragment;
  }

  private void restoreState() {
    Bundle args = getArguments();
    // When the fragment was created with the constructor rather than a factory, it has no
    // arguments. In that case the statics keep whatever the most recent factory left in them.
    if (args == null) {
      return;
    }
    nowDialogType = (DialogType) args.getSerializable("nowDialogType");
    dialogTitle = args.getString("dialogTitle");
    dialogContent1 = args.getString("dialogContent1");
    dialogContent2 = args.getString("dialogContent2");
    dialogNoBtnText = args.getString("dialogNoBtnText");
    dialogYesBtnText = args.getString("dialogYesBtnText");
    // A missing boolean key reads as false, which leaves the corresponding button disabled.
    isNoBtnEnable = args.getBoolean("isNoBtnEnable");
    isYesBtnEnable = args.getBoolean("isYesBtnEnable");
  }

  /**
   * Types 01 to 03 each reveal their own section, set their texts and then fall through to the
   * shared yes/no setup below. Type 05 returns early.
   */
  private void initDialogType() {
    if (nowDialogType == DialogType.TYPE_POP_UP_01) {
      dialogPopUp01Layout.setVisibility(View.VISIBLE);

      dialogPopUp01TitleText.setText(dialogTitle);
      dialogPopUp01Content1Text.setText(dialogContent1);
      dialogPopUp01Content2Text.setText(dialogContent2);

      dialogPopUpYesButtonText.setText(dialogYesBtnText);
      dialogPopUpNoButtonText.setText(dialogNoBtnText);

      // If the second content string is empty, its line is removed from the layout entirely. For
      // example, "" has length 0, so the view becomes GONE rather than leaving a blank gap.
      if (dialogContent2.length() <= 0) {
        dialogPopUp01Content2Text.setVisibility(View.GONE);
      }
    } else if (nowDialogType == DialogType.TYPE_POP_UP_02) {
      dialogPopUp02Layout.setVisibility(View.VISIBLE);

      dialogPopUp02TitleText.setText(dialogTitle);
      dialogPopUp02ContentText.setText(dialogContent1);

      dialogPopUpYesButtonText.setText(dialogYesBtnText);
      dialogPopUpNoButtonText.setText(dialogNoBtnText);

    } else if (nowDialogType == DialogType.TYPE_POP_UP_03) {
      dialogPopUp03Layout.setVisibility(View.VISIBLE);

      dialogPopUp03ContentText.setText(dialogContent1);

      dialogPopUpYesButtonText.setText(dialogYesBtnText);
      dialogPopUpNoButtonText.setText(dialogNoBtnText);
    } else if (nowDialogType == DialogType.TYPE_POP_UP_05) {
      dialogPopUp05Layout.setVisibility(View.VISIBLE);

      dialogPopUp05TitleText.setText(dialogTitle);
      dialogPopUp05ContentText.setText(dialogContent1);

      // Type 05 stops here, so the yes/no area is never shown for it and no button texts are read.
      return;
    }

    // When the yes text is longer than three characters, both buttons are switched to content
    // width. For example, "Confirm" has length 7 and triggers the resize, while "OK" has length 2
    // and keeps the layout's widths.
    if (dialogYesBtnText.length() > 3) {
      resizingButtonWidth();
    }

    // The yes/no area becomes visible only for types 01 to 03. Each button's enabled state comes
    // from the flags the factory stored.
    selectButtonAreaLayout.setVisibility(View.VISIBLE);
    dialogPopUpNoButtonText.setEnabled(isNoBtnEnable);
    dialogPopUpYesButtonText.setEnabled(isYesBtnEnable);

    // A dialog shown with the tag "DIALOG_TAG_LOGOUT" gets a different colour for its yes text.
    if (this.getTag().equals("DIALOG_TAG_LOGOUT")) {
      dialogPopUpYesButtonText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ripple_color));
    }
  }

  /**
   * The review dialog reveals its own section and menu area and leaves the yes/no area untouched.
   */
  private void initReviewDialogType() {
    dialogPopUp04Layout.setVisibility(View.VISIBLE);
    reviewButtonAreaLayout.setVisibility(View.VISIBLE);

    dialogPopUp04TitleText.setText(dialogTitle);
    dialogPopUp04ContentText.setText(dialogContent1);
  }

  /**
   * Returns false, so any key event that reaches this method is left for other handlers.
   */
  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {
    return false;
  }


  /**
   * New LayoutParams replace whatever the layout file set for both buttons, including any weight.
   * Each button then wraps its text, fills the row's height, and gets 8dp of padding on the left
   * and right, converted to pixels for the current screen.
   */
  private void resizingButtonWidth() {
    LinearLayout.LayoutParams noBtnParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.MATCH_PARENT
    );
    noBtnParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
    dialogPopUpNoButtonText.setLayoutParams(noBtnParams);
    dialogPopUpNoButtonText.setPadding(
        Utility.convertDpToPx(getContext(), 8.0F), 0,
        Utility.convertDpToPx(getContext(), 8.0F), 0
    );

    LinearLayout.LayoutParams yesBtnParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.MATCH_PARENT
    );
    yesBtnParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
    dialogPopUpYesButtonText.setLayoutParams(yesBtnParams);
    dialogPopUpYesButtonText.setPadding(
        Utility.convertDpToPx(getContext(), 8.0F), 0,
        Utility.convertDpToPx(getContext(), 8.0F), 0
    );
  }

  /**
   * The no callback receives only the tag. The yes callback receives the tag plus a value, which
   * is the typed text, the pop-up 03 content, or one of the REVIEW_DIALOG constants.
   */
  public interface DialogLayoutListener {
    void onDialogNoButtonClicked(String tag);

    void onDialogYesButtonClicked(String tag, String value);
  }
}
