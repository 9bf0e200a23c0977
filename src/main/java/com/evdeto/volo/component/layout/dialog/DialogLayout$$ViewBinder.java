/*
 * Connects DialogLayout's annotated fields and handlers to the views of its inflated layout
 * through ButterKnife. bind() looks up each view id in the source, casts it to the field's type
 * and stores it on the target. For views that also have a handler, it attaches a listener that
 * calls the target's method. unbind() clears the same fields. DialogLayout.onCreateView calls bind
 * on every view creation, and onDestroyView calls unbind, so the fields are non-null only between
 * those two calls.
 */
package com.evdeto.volo.component.layout.dialog;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdeto.volo.R;

public class DialogLayout$$ViewBinder<T extends DialogLayout>
    implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup goes through findRequiredView, so the single dialog layout must contain every
   * pop-up section, including the sections the current dialog type keeps hidden. If an id is
   * absent, ButterKnife raises an error that names the description string passed here.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same local is reused for each id, and each listener below is attached to whatever view
    // it holds at that point. Moving a findRequiredView call would therefore move the listener
    // that follows it.
    View view;
    // castView checks the found view against the field's declared type before assigning it, so a
    // layout change from TextView to another class fails here instead of in a later call.
    view = (View) finder.findRequiredView(source, R.id.text_dialog_pop_up_01_title, "field 'dialogPopUp01TitleText'");
    target.dialogPopUp01TitleText = (TextView) finder.castView(view, R.id.text_dialog_pop_up_01_title, "field 'dialogPopUp01TitleText'");
    view = (View) finder.findRequiredView(source, R.id.text_dialog_pop_up_01_content_1, "field 'dialogPopUp01Content1Text'");
    target.dialogPopUp01Content1Text = (TextView) finder.castView(view, R.id.text_dialog_pop_up_01_content_1, "field 'dialogPopUp01Content1Text'");
    view = (View) finder.findRequiredView(source, R.id.text_dialog_pop_up_01_content_2, "field 'dialogPopUp01Content2Text'");
    target.dialogPopUp01Content2Text = (TextView) finder.castView(view, R.id.text_dialog_pop_up_01_content_2, "field 'dialogPopUp01Content2Text'");
    view = (View) finder.findRequiredView(source, R.id.llayout_dialog_pop_up_01, "field 'dialogPopUp01Layout'");
    target.dialogPopUp01Layout = (LinearLayout) finder.castView(view, R.id.llayout_dialog_pop_up_01, "field 'dialogPopUp01Layout'");
    view = (View) finder.findRequiredView(source, R.id.text_dialog_pop_up_02_title, "field 'dialogPopUp02TitleText'");
    target.dialogPopUp02TitleText = (TextView) finder.castView(view, R.id.text_dialog_pop_up_02_title, "field 'dialogPopUp02TitleText'");
    view = (View) finder.findRequiredView(source, R.id.text_dialog_pop_up_02_content, "field 'dialogPopUp02ContentText'");
    target.dialogPopUp02ContentText = (TextView) finder.castView(view, R.id.text_dialog_pop_up_02_content, "field 'dialogPopUp02ContentText'");
    // The description names both the field and the handler because this one view serves two
    // purposes: it is stored as an EditText and it is given an editor action listener.
    view = (View) finder.findRequiredView(source, R.id.edit_dialog_pop_up_02_input, "field 'dialogPopUp02InputEdit' and method 'onDialogPopUp02InputEditAction'");
    target.dialogPopUp02InputEdit = (EditText) finder.castView(view, R.id.edit_dialog_pop_up_02_input, "field 'dialogPopUp02InputEdit'");
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Only the KeyEvent is forwarded; the TextView and the action id are dropped. Whether the
        // action consumes the event depends entirely on DialogLayout's check of that event, which
        // may be null when the action comes from the soft keyboard button.
        return target.onDialogPopUp02InputEditAction(p2);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llayout_dialog_pop_up_02, "field 'dialogPopUp02Layout'");
    target.dialogPopUp02Layout = (LinearLayout) finder.castView(view, R.id.llayout_dialog_pop_up_02, "field 'dialogPopUp02Layout'");
    view = (View) finder.findRequiredView(source, R.id.text_dialog_pop_up_03_content, "field 'dialogPopUp03ContentText'");
    target.dialogPopUp03ContentText = (TextView) finder.castView(view, R.id.text_dialog_pop_up_03_content, "field 'dialogPopUp03ContentText'");
    view = (View) finder.findRequiredView(source, R.id.llayout_dialog_pop_up_03, "field 'dialogPopUp03Layout'");
    target.dialogPopUp03Layout = (LinearLayout) finder.castView(view, R.id.llayout_dialog_pop_up_03, "field 'dialogPopUp03Layout'");
    // The no button is bound as a TextView and made clickable by attaching a listener to it, so no
    // Button widget is needed in the layout.
    view = (View) finder.findRequiredView(source, R.id.text_dialog_pop_up_no_button, "field 'dialogPopUpNoButtonText' and method 'onDialogNoButtonClicked'");
    target.dialogPopUpNoButtonText = (TextView) finder.castView(view, R.id.text_dialog_pop_up_no_button, "field 'dialogPopUpNoButtonText'");
    // DebouncingOnClickListener ignores a second click that arrives while the first is still being
    // handled. Without it, one quick double tap could dismiss the dialog and notify the listener
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialogNoButtonClicked();
      }
    });
    // The yes button is wired the same way as the no button. Its handler reads either the pop-up
    // 03 content or the pop-up 02 input, depending on the fragment's tag.
    view = (View) finder.findRequiredView(source, R.id.text_dialog_pop_up_yes_button, "field 'dialogPopUpYesButtonText' and method 'onDialogYesButtonClicked'");
    target.dialogPopUpYesButtonText = (TextView) finder.castView(view, R.id.text_dialog_pop_up_yes_button, "field 'dialogPopUpYesButtonText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialogYesButtonClicked();
      }
    });
    // The yes/no area is bound as a container so that DialogLayout can make it visible for pop-ups
    // 01 to 03.
    view = (View) finder.findRequiredView(source, R.id.llayout_select_button_area, "field 'selectButtonAreaLayout'");
    target.selectButtonAreaLayout = (LinearLayout) finder.castView(view, R.id.llayout_select_button_area, "field 'selectButtonAreaLayout'");
    view = (View) finder.findRequiredView(source, R.id.llayout_dialog_pop_up_04, "field 'dialogPopUp04Layout'");
    target.dialogPopUp04Layout = (LinearLayout) finder.castView(view, R.id.llayout_dialog_pop_up_04, "field 'dialogPopUp04Layout'");
    view = (View) finder.findRequiredView(source, R.id.text_dialog_pop_up_04_title, "field 'dialogPopUp04TitleText'");
    target.dialogPopUp04TitleText = (TextView) finder.castView(view, R.id.text_dialog_pop_up_04_title, "field 'dialogPopUp04TitleText'");
    view = (View) finder.findRequiredView(source, R.id.text_dialog_pop_up_04_content, "field 'dialogPopUp04ContentText'");
    target.dialogPopUp04ContentText = (TextView) finder.castView(view, R.id.text_dialog_pop_up_04_content, "field 'dialogPopUp04ContentText'");
    // Each of the three pop-up 04 menu buttons calls its own handler. Each handler reports a
    // different review constant through the yes callback.
    view = (View) finder.findRequiredView(source, R.id.text_dialog_pop_up_04_menu_button_1, "field 'dialogPopUp04MenuButton1Text' and method 'onDialogPopUp04MenuButtonClicked'");
    target.dialogPopUp04MenuButton1Text = (TextView) finder.castView(view, R.id.text_dialog_pop_up_04_menu_button_1, "field 'dialogPopUp04MenuButton1Text'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialogPopUp04MenuButtonClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.text_dialog_pop_up_04_menu_button_2, "field 'dialogPopUp04MenuButton2Text' and method 'onDialogPopUp04MenuButton2Clicked'");
    target.dialogPopUp04MenuButton2Text = (TextView) finder.castView(view, R.id.text_dialog_pop_up_04_menu_button_2, "field 'dialogPopUp04MenuButton2Text'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialogPopUp04MenuButton2Clicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.text_dialog_pop_up_04_menu_button_3, "field 'dialogPopUp04MenuButton3Text' and method 'onDialogPopUp04MenuButton3Clicked'");
    target.dialogPopUp04MenuButton3Text = (TextView) finder.castView(view, R.id.text_dialog_pop_up_04_menu_button_3, "field 'dialogPopUp04MenuButton3Text'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialogPopUp04MenuButton3Clicked();
      }
    });
    // This container holds the pop-up 04 menu buttons and is shown only by the review initialiser.
    view = (View) finder.findRequiredView(source, R.id.llayout_review_button_area, "field 'reviewButtonAreaLayout'");
    target.reviewButtonAreaLayout = (LinearLayout) finder.castView(view, R.id.llayout_review_button_area, "field 'reviewButtonAreaLayout'");
    view = (View) finder.findRequiredView(source, R.id.llayout_dialog_pop_up_05, "field 'dialogPopUp05Layout'");
    target.dialogPopUp05Layout = (LinearLayout) finder.castView(view, R.id.llayout_dialog_pop_up_05, "field 'dialogPopUp05Layout'");
    view = (View) finder.findRequiredView(source, R.id.text_dialog_pop_up_05_title, "field 'dialogPopUp05TitleText'");
    target.dialogPopUp05TitleText = (TextView) finder.castView(view, R.id.text_dialog_pop_up_05_title, "field 'dialogPopUp05TitleText'");
    view = (View) finder.findRequiredView(source, R.id.text_dialog_pop_up_05_content, "field 'dialogPopUp05ContentText'");
    target.dialogPopUp05ContentText = (TextView) finder.castView(view, R.id.text_dialog_pop_up_05_content, "field 'dialogPopUp05ContentText'");
    // The single pop-up 05 button is the last binding. It reports the same close value as the
    // third pop-up 04 button.
    view = (View) finder.findRequiredView(source, R.id.text_dialog_pop_up_05_menu_button, "field 'dialogPopUp05MenuButtonText' and method 'onDialogPopUp05MenuButtonClicked'");
    target.dialogPopUp05MenuButtonText = (TextView) finder.castView(view, R.id.text_dialog_pop_up_05_menu_button, "field 'dialogPopUp05MenuButtonText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialogPopUp05MenuButtonClicked();
      }
    });
  }

  /**
   * Called from DialogLayout.onDestroyView. Setting every bound field to null lets the destroyed
   * view tree be released while the fragment instance is kept, and any handler that runs
   * afterwards will find null fields.
   */
  @Override
  public void unbind(T target) {
    target.dialogPopUp01TitleText = null;
    target.dialogPopUp01Content1Text = null;
    target.dialogPopUp01Content2Text = null;
    target.dialogPopUp01Layout = null;
    target.dialogPopUp02TitleText = null;
    target.dialogPopUp02ContentText = null;
    target.dialogPopUp02InputEdit = null;
    target.dialogPopUp02Layout = null;
    target.dialogPopUp03ContentText = null;
    target.dialogPopUp03Layout = null;
    target.dialogPopUpNoButtonText = null;
    target.dialogPopUpYesButtonText = null;
    target.selectButtonAreaLayout = null;
    target.dialogPopUp04Layout = null;
    target.dialogPopUp04TitleText = null;
    target.dialogPopUp04ContentText = null;
    target.dialogPopUp04MenuButton1Text = null;
    target.dialogPopUp04MenuButton2Text = null;
    target.dialogPopUp04MenuButton3Text = null;
    target.reviewButtonAreaLayout = null;
    target.dialogPopUp05Layout = null;
    target.dialogPopUp05TitleText = null;
    target.dialogPopUp05ContentText = null;
    target.dialogPopUp05MenuButtonText = null;
  }
}
