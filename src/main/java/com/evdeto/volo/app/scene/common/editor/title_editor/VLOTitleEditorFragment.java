/*
 * Runs the screen for writing or editing a quote entry with its hyphen line and a date and time,
 * inside a travel. The fragment is the view side of a presenter pair: user actions are pushed into
 * VLOTitleEditorPresenter, and the presenter answers through changeSelectedDateTime,
 * changeDisplayDateTime, showQuote and the move or update methods. The order is fixed:
 * onFragmentViewCreated wires the toolbar and listeners and seeds the date and time according to
 * Type. Then onFragmentAnimated with direction 1 passes the type, travel and log into the
 * presenter. Actions that open a picker, show a dialog or leave the screen are built as Runnables
 * and wait for the soft keyboard to close first. The done action view is enabled only while the
 * quote text is non-empty.
 */
package com.evdeto.volo.app.scene.common.editor.title_editor;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.common.editor.title_editor.layout.QuoteFieldLayout;
import com.evdeto.volo.app.scene.common.extra.calendar.VLOCalendarFragmentBuilder;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelineFragment;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelineFragmentBuilder;
import com.evdeto.volo.component.analytics.VLOAnalyticsManager;
import com.evdeto.volo.component.layout.datetime.DateTimeLayout;
import com.evdeto.volo.component.utility.Utility;
import com.evdeto.volo.repository.data.model.VLOLog;
import com.evdeto.volo.repository.data.model.VLOTitleLog;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.data.model.VLOUser;

import lib.amoeba.bootstrap.library.app.ui.BaseFragment;
import lib.amoeba.bootstrap.library.component.keyboard.KeyboardVisibility;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.PageAnimator;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.VerticalSlideTransformer;
import lib.amoeba.bootstrap.library.xlib.fragment.app.Request;

import org.joda.time.DateTime;
import org.joda.time.DurationFieldType;

@FragmentWithArgs
public class VLOTitleEditorFragment extends BaseFragment<VLOTitleEditorView, VLOTitleEditorPresenter> implements VLOTitleEditorView
        , View.OnClickListener, QuoteFieldLayout.QuoteFieldLayoutListener, DateTimeLayout.DateTimeLayoutListener {

    /**
     * Request code for the calendar screen, matched in onFragmentResult to pick up the chosen
     * date.
     */
    private static final int REQ_DATE_PICKER = 0x01;

    /**
     * Editing mode that selects how onFragmentViewCreated seeds the date and time and how
     * initWithArgs prepares the presenter.
     */
    public enum Type{
        VLOTitleEditorTypeDefault,
        VLOTitleEditorTypeModification,
        VLOTitleEditorTypeAddToBelow
    }

    @Arg(required = true)
    VLOUser user;

    @Arg(required = true)
    VLOTravel travel;
    @Arg(required = false)
    Type type;

    @Arg(required = false)
    VLOTitleLog titleLog;
    @Arg(required = false)
    VLOLog lastLog;

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.clayout_date_time) DateTimeLayout dateTimeLayout;
    @Bind(R.id.clayout_quote_field) QuoteFieldLayout quoteFieldLayout;
    /**
     * Action view of the done menu item. Its enabled state doubles as the "quote has text" flag
     * that doneAcition reads.
     */
    private View actionbarItemMenu;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_title_editor;
    }

    @Override
    public VLOTitleEditorPresenter createPresenter() {
        return new VLOTitleEditorPresenter();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Request data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_DATE_PICKER:
                    // Refreshes the done button before the new date is applied.
                    compareTextLengthCaption();
                    DateTime dateTime = (DateTime) data.getSerializableExtra("EXTRA_SELECTED_DATE");
                    // Keep the picked wall-clock time but move it into the zone of the current selection
                    dateTime = dateTime.withFieldAdded(DurationFieldType.millis(), dateTime.getZone().getOffset(dateTime));
                    dateTime = dateTime.withFieldAdded(DurationFieldType.millis(), -dateTimeLayout.getSelectedDateTime().getZone().getOffsetFromLocal(dateTime.getMillis()));
                    dateTime = dateTime.withZone(dateTimeLayout.getSelectedDateTime().getZone());
                    // Saving and then loading makes the presenter push the new value back through
                    // changeSelectedDateTime.
                    getPresenter().saveSelectedDateTime(dateTime);
                    getPresenter().loadSelectedDateTime();
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        doneAcition();
    }

    @Override
    public PageAnimator onCreatePageAnimator() {
        return new VerticalSlideTransformer();
    }

    @Override
    public void onClick(View v) {
        // Only the done action view is registered with this listener. Finishing the entry goes
        // through the presenter once the keyboard is hidden.
        if (v.getId() == actionbarItemMenu.getId()) {
            keyboardVisibleProcess(getMoveTimelineTableJob());
        }
    }

    @Override
    public void onFragmentViewCreated() {
        super.onFragmentViewCreated();

        toolbar.setTitle(R.string.menuButton_Quote);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.inflateMenu(R.menu.menu_done);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doneAcition();
            }
        });

        actionbarItemMenu = toolbar.getMenu()
                .findItem(R.id.action_done)
                .getActionView();
        actionbarItemMenu.setOnClickListener(this);
        // Starts disabled and turns on only through compareTextLengthCaption.
        actionbarItemMenu.setEnabled(false);

        dateTimeLayout.setDateTimeLayoutListener(this);
        quoteFieldLayout.setQuoteFieldLayoutListener(this);

        dateTimeLayout.initDateTimeLayout(travel);

        // When type is null, none of these three branches runs and the date layout keeps whatever
        // initDateTimeLayout set.
        if(type == Type.VLOTitleEditorTypeDefault) {
            Context context = getContext();
            if(Utility.isOnWriting(context, travel)) {
                // A travel still being written continues from the last timeline entry's time,
                // shown in that entry's time zone.
                getPresenter().saveSelectedDateTime(Utility.getTimelineLastLogDateTime(context, travel).withZone(Utility.getTimelineLastDateTimeZone(context, travel)));
            }

            getPresenter().loadSelectedDateTime();
            getPresenter().loadDisplayDateTime();

        }
        else if(type == Type.VLOTitleEditorTypeModification) {
            getPresenter().saveDateTime(titleLog);
        }
        else if(type == Type.VLOTitleEditorTypeAddToBelow) {
            // Adding below an existing entry takes its time and zone and locks the calendar, so
            // only the time of day can change.
            getPresenter().saveSelectedDateTime(titleLog.date.withZone(titleLog.timezone.getDateTimeZone()));
            getPresenter().loadDisplayDateTime();
            dateTimeLayout.disabledCalendarLayout();
        }


        // A travel without dates hides the date and time row. If lastLog is given, its time
        // replaces any value seeded above.
        if (!travel.hasDate) {
            if (lastLog != null) {
                getPresenter().saveSelectedDateTime(lastLog.date.withZone(lastLog.timezone.getDateTimeZone()));
                getPresenter().loadDisplayDateTime();
            }
            dateTimeLayout.setVisibility(View.GONE);
        }

        VLOAnalyticsManager.sendGAScreen("QuoteEditor");
    }

    @Override
    public void onFragmentActivated() {
        super.onFragmentActivated();
    }

    @Override
    public void onFragmentDeactivated() {
        super.onFragmentDeactivated();
    }

    @Override
    public void onFragmentDestroyed() {
        super.onFragmentDestroyed();
    }


    @Override
    public void onFragmentAnimated(int direction) {
        super.onFragmentAnimated(direction);
        // Only direction 1 resets the presenter from the arguments. The quote field gets focus on
        // every animation.
        if(direction == 1) {
            initWithArgs();
        }
        quoteFieldLayout.requestFocusQuoteEdit();
    }


    @Override
    public void changeSelectedDateTime(DateTime selectedDateTime) {
        dateTimeLayout.changeSelectedDateTime(selectedDateTime);
    }

    @Override
    public void changeDisplayDateTime(DateTime displayDateTime) {
        dateTimeLayout.changeDisplayDateTime(displayDateTime);
    }

    @Override
    public void showQuote(String quote, String hyphen) {
        quoteFieldLayout.setQuote(quote, hyphen);
    }

    @Override
    public void moveTimelineTableFragment() {
        finish();
    }

    @Override
    public void moveTimelineTableFragment(VLOTravel travel, VLOTitleLog titleLog) {
        // Removes the existing timeline screen by its tag and starts a fresh one built with the
        // given log.
        removeFragment(VLOTimelineFragment.class.getSimpleName());
        startFragment(new VLOTimelineFragmentBuilder(travel, user)
                .log(titleLog)
                .build());
    }

    @Override
    public void updateTimelineTableFragment(VLOTravel travel, VLOTitleLog titleLog, boolean isChangeDate) {
        // The caller that started this screen for a result receives the log and whether its date
        // changed.
        Request request = new Request();
        request.putExtra("UPDATE_LOG", titleLog);
        request.putExtra("IS_CHANGE_DATE", isChangeDate);
        setResult(Activity.RESULT_OK, request);
        finish();
    }

    @Override
    public void onCalendarLayoutClicked() {
        // Same keyboard-first flow as keyboardVisibleProcess: while the keyboard is up, the
        // calendar job is stored and runs after focus is cleared.
        if (KeyboardVisibility.isKeyboardVisible(getActivity())) {
            quoteFieldLayout.setJobAfterHideKeyboard(getShowCalendarFragment());
            quoteFieldLayout.clearFocusQuoteEdit();
        } else {
            getShowCalendarFragment().run();
        }
    }

    @Override
    public void onTimeLayoutClicked() {
        if (KeyboardVisibility.isKeyboardVisible(getActivity())) {
            quoteFieldLayout.setJobAfterHideKeyboard(getShowDialogTimeJob());
            quoteFieldLayout.clearFocusQuoteEdit();
        } else {
            getShowDialogTimeJob().run();
        }
    }

    @Override
    public void onTimeSet(DateTime displayDateTime) {
        // Re-checks the done button, then hands the picked time to the presenter.
        compareTextLengthCaption();
        getPresenter().saveDisplayDateTime(displayDateTime);
    }

    @Override
    public void onDialogDismiss() {
        quoteFieldLayout.requestFocusQuoteEdit();
    }

    @Override
    public void onQuoteEditTextChanged() {
        // Both fields go to the presenter on every edit, so the stored quote always matches the
        // text on screen.
        getPresenter().saveQuote(quoteFieldLayout.getQuoteField(), quoteFieldLayout.getHyphenField());
        compareTextLengthCaption();
    }

    @Override
    public void onQuoteScrollTouched() {
        // Requests focus only when the keyboard is hidden, so touching the scroll area brings the
        // keyboard up.
        if (KeyboardVisibility.isKeyboardVisible(getActivity()) == false) {
            quoteFieldLayout.requestFocusQuoteEdit();
        }
    }

    private void initWithArgs() {
        getPresenter().saveType(type);
        getPresenter().saveVLOTravel(travel);
        // Only modification mode keeps the existing log. Every other mode, including a null type,
        // clears both fields and starts a new log in the presenter.
        if (type == Type.VLOTitleEditorTypeModification) {
            getPresenter().saveVLOTitleLog(titleLog);
        } else {
            quoteFieldLayout.setQuote("", "");
            getPresenter().initVLOTitleLog();
        }
    }

    private Runnable getShowCalendarFragment() {
        // Each job first clears the stored job from quoteFieldLayout before doing its work.
        return () -> {
            quoteFieldLayout.setJobAfterHideKeyboard(null);
            startFragmentForResult(new VLOCalendarFragmentBuilder()
                    .selectedDateTime(dateTimeLayout.getSelectedDateTime())
                    .travel(travel)
                    .build(), REQ_DATE_PICKER);
        };
    }

    private Runnable getShowDialogTimeJob() {
        return () -> {
            quoteFieldLayout.setJobAfterHideKeyboard(null);
            dateTimeLayout.showDialogTime();
        };
    }

    private Runnable getMoveTimelineTableJob() {
        return () -> {
            quoteFieldLayout.setJobAfterHideKeyboard(null);
            getPresenter().doneAddTitleLog();
        };
    }

    private Runnable getShowDialogJob() {
        return () -> {
            quoteFieldLayout.setJobAfterHideKeyboard(null);
            showDialog(getContext().getString(R.string.dialogLayout_write_cancel)
                    , getContext().getString(R.string.quoteTextView_write_cancel_question)
                    , getContext().getString(R.string.dialogLayout_write_cancel_msg));
        };
    }

    private Runnable getFinishJob() {
        return () -> {
            quoteFieldLayout.setJobAfterHideKeyboard(null);
            finish();
        };
    }

    /**
     * Runs job at once when the keyboard is hidden. Otherwise it stores job in quoteFieldLayout
     * and clears the edit focus so the job runs after the keyboard closes.
     */
    private void keyboardVisibleProcess(Runnable job) {
        if (KeyboardVisibility.isKeyboardVisible(getActivity())) {
            quoteFieldLayout.setJobAfterHideKeyboard(job);
            quoteFieldLayout.clearFocusQuoteEdit();
        } else {
            job.run();
        }
    }

    private void showDialog(String title, String msg1, String msg2) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        // The message is the question and the detail joined by a CRLF line break.
        dialog.setMessage(msg1 + "\r\n" + msg2);
        dialog.setNegativeButton(R.string.dialogLayout_write_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton(R.string.dialogLayout_write_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The discarding button finishes the screen 300 ms after the dialog closes, posted
                // on the current thread's looper.
                new Handler().postDelayed(()-> finish(), 300);
            }
        }).show();
    }

    /**
     * A non-empty quote, or an emptied quote in modification mode, asks for confirmation before
     * leaving. In every other case the screen closes directly.
     */
    private void doneAcition() {
        if (actionbarItemMenu.isEnabled()) {
            keyboardVisibleProcess(getShowDialogJob());
        } else {
            if (type == Type.VLOTitleEditorTypeModification && quoteFieldLayout.getQuoteField().length() == 0) {
                keyboardVisibleProcess(getShowDialogJob());
            } else {
                keyboardVisibleProcess(getFinishJob());
            }
        }
    }

    private void compareTextLengthCaption() {
        // The done button tracks only whether the quote field has any characters. The hyphen field
        // does not affect it.
        if (quoteFieldLayout.getQuoteField().length() == 0) {
            actionbarItemMenu.setEnabled(false);
        } else {
            actionbarItemMenu.setEnabled(true);
        }
    }

}
