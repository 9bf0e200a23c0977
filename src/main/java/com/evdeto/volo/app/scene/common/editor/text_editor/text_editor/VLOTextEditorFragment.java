/*
 * Fragment for writing or editing a text note with an optional sticker and a date-time, acting as
 * the view for VLOTextEditorPresenter. Layout listeners pass note, sticker and date changes to the
 * presenter, and the presenter calls back through the VLOTextEditorView methods to update the
 * layouts or leave the screen. Setup has two steps: onFragmentViewCreated wires the toolbar and
 * layouts and sets the starting date, and onFragmentAnimated with direction 1 hands the arguments
 * to the presenter. Actions that need the keyboard gone go through keyboardVisibleProcess. The
 * done button's enabled state follows whether the note has text and decides how leaving is
 * handled.
 */
package com.evdeto.volo.app.scene.common.editor.text_editor.text_editor;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;

import butterknife.Bind;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.common.editor.text_editor.text_editor.layout.NoteFieldLayout;
import com.evdeto.volo.app.scene.common.editor.text_editor.text_editor.layout.StickerFieldLayout;
import com.evdeto.volo.app.scene.common.extra.calendar.VLOCalendarFragmentBuilder;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelineFragment;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelineFragmentBuilder;
import com.evdeto.volo.component.analytics.VLOAnalyticsManager;
import com.evdeto.volo.component.layout.datetime.DateTimeLayout;
import com.evdeto.volo.component.utility.Utility;
import com.evdeto.volo.repository.data.model.VLOLog;
import com.evdeto.volo.repository.data.model.VLOTextLog;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.data.model.VLOUser;

import lib.amoeba.bootstrap.library.app.ui.BaseFragment;
import lib.amoeba.bootstrap.library.component.keyboard.KeyboardVisibility;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.PageAnimator;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.VerticalSlideTransformer;
import lib.amoeba.bootstrap.library.xlib.fragment.app.Request;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.DurationFieldType;

@FragmentWithArgs
public class VLOTextEditorFragment extends BaseFragment<VLOTextEditorView, VLOTextEditorPresenter> implements
    VLOTextEditorView,
    View.OnClickListener,
    NoteFieldLayout.NoteFieldLayoutListener,
    StickerFieldLayout.StickerFieldLayoutListener,
    DateTimeLayout.DateTimeLayoutListener {

  private static final String DIALOG_TAG_EDITOR_CANCEL = "EDITOR_CANCEL";
  /**
   * Request code passed to the calendar fragment and matched in onFragmentResult to recognise its
   * answer.
   */
  private static final int REQ_DATE_PICKER = 1;

  /**
   * Chooses how onFragmentViewCreated sets the starting date and whether initWithArgs loads an
   * existing text log or starts a new one.
   */
  public enum Type {
    VLOTextEditorTypeDefault,
    VLOTextEditorTypeModification,
    VLOTextEditorTypeAddToBelow
  }

  @Arg(required = true) VLOUser user;
  @Arg(required = true) VLOTravel travel;
  @Arg(required = false) VLOLog lastLog;
  /**
   * Read when type is Modification or AddToBelow; both branches dereference it, so it must be set
   * for those types.
   */
  @Arg(required = false) VLOTextLog textLog;
  @Arg(required = false) Type type;

  @Bind(R.id.toolbar) Toolbar toolbar;
  @Bind(R.id.clayout_date_time) DateTimeLayout dateTimeLayout;
  @Bind(R.id.clayout_note_field) NoteFieldLayout noteFieldLayout;
  @Bind(R.id.clayout_sticker_field) StickerFieldLayout stickerFieldLayout;

  /**
   * Action view of the done menu item. Its enabled flag is kept equal to "note is not empty" by
   * compareTextLengthCaption, and doneAcition reads it as that flag.
   */
  private View actionbarItemMenu;

  //<editor-fold desc="Override Methods">
  @Override protected int getLayoutRes() {
    return R.layout.fragment_text_editor;
  }

  @Override public VLOTextEditorPresenter createPresenter() {
    return new VLOTextEditorPresenter();
  }

  /**
   * Only a successful result with the date-picker request code is handled; other codes and
   * cancelled results are ignored.
   */
  @Override public void onFragmentResult(int requestCode, int resultCode, Request data) {
    super.onFragmentResult(requestCode, resultCode, data);

    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case REQ_DATE_PICKER:
          compareTextLengthCaption();

          // Shift the picked date from its own zone into the zone currently shown
          DateTime selected = (DateTime) data.getSerializableExtra("EXTRA_SELECTED_DATE");
          // Keeps the wall-clock reading while changing zone. Example: 10:00 picked at +09:00,
          // shown zone +01:00. Adding 9 h and removing 1 h makes the instant 01:00 UTC, which is
          // 10:00 at +01:00.
          selected = selected.withFieldAdded(DurationFieldType.millis(), selected.getZone().getOffset(selected));
          selected = selected.withFieldAdded(DurationFieldType.millis(), -dateTimeLayout.getSelectedDateTime().getZone().getOffsetFromLocal(selected.getMillis()));
          selected = selected.withZone(dateTimeLayout.getSelectedDateTime().getZone());

          // Save stores the picked time in the presenter, and the load that follows pushes it back
          // through changeSelectedDateTime so the layout shows it.
          getPresenter().saveSelectedDateTime(selected);

          getPresenter().loadSelectedDateTime();
          break;
      }
    }
  }

  /**
   * Back follows the same path as the toolbar arrow, so unsaved text triggers the cancel prompt.
   */
  @Override public void onBackPressed() {
    doneAcition();
  }

  @Override public PageAnimator onCreatePageAnimator() {
    return new VerticalSlideTransformer();
  }

  @Override public void onFragmentViewCreated() {
    super.onFragmentViewCreated();

    // Init Toolbar
    toolbar.setTitle(R.string.menuButton_Note);
    toolbar.setTitleTextColor(Color.WHITE);
    toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
    toolbar.inflateMenu(R.menu.menu_done);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        doneAcition();
      }
    });
    actionbarItemMenu = toolbar.getMenu().findItem(R.id.action_done).getActionView();
    actionbarItemMenu.setOnClickListener(this);
    // Starts disabled because the note is empty until text is typed or a saved note is shown.
    actionbarItemMenu.setEnabled(false);

    // Init CalendarLayout
    dateTimeLayout.setDateTimeLayoutListener(this);
    dateTimeLayout.initDateTimeLayout(travel);

    noteFieldLayout.setNoteFieldLayoutListener(this);
    noteFieldLayout.setActivity(getActivity());

    stickerFieldLayout.setStickerFieldLayoutListener(this);
    stickerFieldLayout.initStickerPickerAdapter();

    // Init  Calendar
    if(type == Type.VLOTextEditorTypeDefault){
      Context context =  getContext();
      if (Utility.isOnWriting(context, travel)) {
        DateTime lastDateTime = Utility.getTimelineLastLogDateTime(context, travel);
        DateTimeZone lastDateTimeZone = Utility.getTimelineLastDateTimeZone(context, travel);
        getPresenter().saveSelectedDateTime(lastDateTime.withZone(lastDateTimeZone));
      }

      getPresenter().loadSelectedDateTime();
      getPresenter().loadDisplayDateTime();

    }else if(type == Type.VLOTextEditorTypeModification){
      // For an edit, the presenter takes the date straight from the existing text log.
      getPresenter().saveDateTime(textLog);

    }else if(type == Type.VLOTextEditorTypeAddToBelow){

      // Adding below a log fixes the date to that log's instant in its own zone and disables the
      // calendar, so it cannot be changed.
      DateTime dateTime = textLog.date.withZone(textLog.timezone.getDateTimeZone());
      getPresenter().saveSelectedDateTime(dateTime);
      getPresenter().loadDisplayDateTime();
      dateTimeLayout.disabledCalendarLayout();
    }

    // Runs after the type branch, so for a travel without dates it overrides any date set above
    // with lastLog's time when one exists, and it always hides the date-time layout.
    if (!travel.hasDate) {
      if (lastLog != null) {
        DateTime dateTime = lastLog.date.withZone(lastLog.timezone.getDateTimeZone());
        getPresenter().saveSelectedDateTime(dateTime);
        getPresenter().loadDisplayDateTime();
      }

      dateTimeLayout.setVisibility(View.GONE);
    }

    // Send Tracker
    VLOAnalyticsManager.sendGAScreen("NoteEditor");
  }

  @Override public void onFragmentActivated() {
    super.onFragmentActivated();

    // Pan mode moves the window instead of resizing it when the soft keyboard opens.
    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
  }

  @Override public void onFragmentDeactivated() {
    super.onFragmentDeactivated();
  }

  @Override public void onFragmentDestroyed() {
    super.onFragmentDestroyed();
  }

  @Override public void onFragmentAnimated(int direction) {
    super.onFragmentAnimated(direction);

    // Arguments are handed to the presenter only when direction is 1; focus on the note field is
    // requested for every direction.
    if (direction == 1) {
      initWithArgs();
    }

    noteFieldLayout.requestFocusNoteEdit();
  }

  @Override public void onClick(View v) {
    // Saving waits until the keyboard is hidden; the presenter then finishes through one of the
    // moveTimelineTableFragment or updateTimelineTableFragment callbacks.
    if (v.getId() == actionbarItemMenu.getId()) {
      keyboardVisibleProcess(getMoveTimelineTableJob());
    }
  }
  //</editor-fold>

  //<editor-fold desc="VLOTextEditorView Methods">
  @Override public void selectedSticker(String sticker) {
    // Checked before the sticker is saved, so the done button's state depends only on the note
    // text and not on the sticker.
    compareTextLengthCaption();
    getPresenter().saveSticker(sticker);
    noteFieldLayout.setSelectedSticker(sticker);
  }

  @Override public void changeSelectedDateTime(DateTime dateTime) {
    dateTimeLayout.changeSelectedDateTime(dateTime);
  }

  @Override public void changeDisplayDateTime(DateTime dateTime) {
    dateTimeLayout.changeDisplayDateTime(dateTime);
  }

  @Override public void showSticker(String selectedStickerUrl) {
    noteFieldLayout.setSelectedSticker(selectedStickerUrl);
  }

  @Override public void showNote(String note) {
    noteFieldLayout.setNote(note);
  }

  @Override public void moveTimelineTableFragment() {
    finish();
  }

  @Override public void moveTimelineTableFragment(VLOTravel travel, VLOTextLog textLog) {
    // Any timeline fragment already on the stack is removed first, so starting the new one does
    // not leave two timelines.
    removeFragment(VLOTimelineFragment.class.getSimpleName());
    startFragment(new VLOTimelineFragmentBuilder(travel, user).log(textLog).build());
  }

  /**
   * Sends the changed log and the date-changed flag back to the fragment that opened this editor
   * under the keys UPDATE_LOG and IS_CHANGE_DATE; travel is not included.
   */
  @Override public void updateTimelineTableFragment(VLOTravel travel, VLOTextLog textLog, boolean isChangeDate) {
    Request data = new Request();
    data.putExtra("UPDATE_LOG", textLog);
    data.putExtra("IS_CHANGE_DATE", isChangeDate);
    setResult(Activity.RESULT_OK, data);
    finish();
  }
  //</editor-fold>

  //<editor-fold desc="DateTimeLayoutListener Methods">
  @Override public void onCalendarLayoutClicked() {
    keyboardVisibleProcess(getShowCalendarFragment());
  }

  @Override public void onTimeLayoutClicked() {
    keyboardVisibleProcess(getShowDialogTimeJob());
  }

  @Override public void onTimeSet(DateTime dateTime) {
    compareTextLengthCaption();
    getPresenter().saveDisplayDateTime(dateTime);
  }

  /**
   * After the time dialog closes, the sticker area is collapsed if open and the note regains
   * focus, which also brings the keyboard back.
   */
  @Override public void onDialogDismiss() {
    if (stickerFieldLayout.isStickerAreaLayoutVisibility()) {
      stickerFieldLayout.goneStickerAreaLayout();
    }
    noteFieldLayout.requestFocusNoteEdit();
  }
  //</editor-fold>

  //<editor-fold desc="NoteFieldLayoutListener Methods">
  @Override public void onNoteEditFocusChanged() {
    // Called directly rather than through keyboardVisibleProcess, so the sticker area hides as
    // soon as focus changes.
    getHideStickerModeJob().run();
  }

  @Override public void onNoteEditTextChanged() {
    getPresenter().saveNote(noteFieldLayout.getNoteField());
    compareTextLengthCaption();
  }

  @Override public void onSelectedStickerDelBtnClicked() {
    getPresenter().clearSticker();
    compareTextLengthCaption();
  }

  @Override public void onNoteScrollTouched() {
    // Touching the scroll area only refocuses the note when the keyboard is closed, so touches
    // while typing leave the caret alone.
    if (!KeyboardVisibility.isKeyboardVisible(getActivity())) {
      noteFieldLayout.requestFocusNoteEdit();
    }
  }

  @Override public void onStickerShowBtnClicked() {
    // The sticker area opens only when isHasSelected is true; otherwise the tap just returns focus
    // to the note.
    if (stickerFieldLayout.isHasSelected()) {
      keyboardVisibleProcess(getShowStickerModeJob());
    } else {
      noteFieldLayout.requestFocusNoteEdit();
    }
  }
  //</editor-fold>

  //<editor-fold desc="Private Methods">
  private void initWithArgs() {
    // Type and travel go to the presenter first. Only an edit loads the given text log; every
    // other type clears the note field and starts an empty log.
    getPresenter().saveType(type);
    getPresenter().saveVLOTravel(travel);

    if (type == Type.VLOTextEditorTypeModification) {
      getPresenter().saveVLOTextLog(textLog);
    } else {
      noteFieldLayout.setNote("");
      getPresenter().initVLOTextLog();
    }
  }
  //</editor-fold>

  //<editor-fold desc="Job Methods">
  private Runnable getShowCalendarFragment() {
    // Each job first clears the note field's pending job, so a job that ran after the keyboard hid
    // is not run again on a later hide.
    return new Runnable() {
      @Override public void run() {
        noteFieldLayout.setJobAfterHideKeyboard(null);

        startFragmentForResult(
            new VLOCalendarFragmentBuilder().selectedDateTime(dateTimeLayout.getSelectedDateTime())
                .travel(travel)
                .build(),
            REQ_DATE_PICKER);
      }
    };
  }

  private Runnable getShowDialogTimeJob() {
    return new Runnable() {
      @Override public void run() {
        noteFieldLayout.setJobAfterHideKeyboard(null);
        dateTimeLayout.showDialogTime();
      }
    };
  }

  private Runnable getShowStickerModeJob() {
    return new Runnable() {
      @Override public void run() {
        noteFieldLayout.setJobAfterHideKeyboard(null);
        stickerFieldLayout.visibleStickerAreaLayout();
      }
    };
  }

  private Runnable getHideStickerModeJob() {
    return new Runnable() {
      @Override public void run() {
        noteFieldLayout.setJobAfterHideKeyboard(null);
        stickerFieldLayout.goneStickerAreaLayout();
      }
    };
  }

  private Runnable getMoveTimelineTableJob() {
    return new Runnable() {
      @Override public void run() {
        noteFieldLayout.setJobAfterHideKeyboard(null);
        getPresenter().doneAddTextLog();
      }
    };
  }

  private Runnable getShowDialogJob() {
    return new Runnable() {
      @Override public void run() {
        noteFieldLayout.setJobAfterHideKeyboard(null);
        showDialog(getString(R.string.dialogLayout_write_cancel),
            getString(R.string.editorTextView_write_cancel_question),
            getString(R.string.dialogLayout_write_cancel_msg));
      }
    };
  }

  private Runnable getFinishJob() {
    return new Runnable() {
      @Override public void run() {
        noteFieldLayout.setJobAfterHideKeyboard(null);
        finish();
      }
    };
  }
  //</editor-fold>

  //<editor-fold desc="UI Methods">
  private void keyboardVisibleProcess(Runnable job) {
    // With the keyboard open, the job is stored on the note field and focus is cleared to close
    // the keyboard, leaving the field to run the job. With it closed, the job runs at once.
    if (KeyboardVisibility.isKeyboardVisible(getActivity())) {
      noteFieldLayout.setJobAfterHideKeyboard(job);
      noteFieldLayout.clearFocusNoteEdit();
    } else {
      job.run();
    }
  }

  private void showDialog(String title, String msgFirst, String msgSecond) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    // Only the two message parts are shown, joined by a line break; the title argument is not
    // passed to the builder.
    builder.setMessage(msgFirst + "\r\n" + msgSecond)
        .setNegativeButton(R.string.dialogLayout_write_ok, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
            dialog.dismiss();
          }
        })
        .setPositiveButton(R.string.dialogLayout_write_cancel, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
            dialog.dismiss();
            // Finishing is delayed by 300 ms after the dialog is dismissed.
            new Handler().postDelayed(() -> finish(), 300L);
          }
        })
        .show();
  }
  //</editor-fold>

  //<editor-fold desc="Editor State Methods">
  private void doneAcition() {
    // Asks for confirmation when the note has text, or when editing an existing log whose text was
    // cleared; an empty new note simply finishes.
    if (actionbarItemMenu.isEnabled()) {
      keyboardVisibleProcess(getShowDialogJob());
    } else if (type == Type.VLOTextEditorTypeModification && noteFieldLayout.getNoteField().length() == 0) {
      keyboardVisibleProcess(getShowDialogJob());
    } else {
      keyboardVisibleProcess(getFinishJob());
    }
  }

  private void compareTextLengthCaption() {
    // Example: typing one character makes the length 1 and enables done; deleting it makes it 0
    // and disables done again.
    if (noteFieldLayout.getNoteField().length() == 0) {
      actionbarItemMenu.setEnabled(false);
    } else {
      actionbarItemMenu.setEnabled(true);
    }
  }
  //</editor-fold>
}
