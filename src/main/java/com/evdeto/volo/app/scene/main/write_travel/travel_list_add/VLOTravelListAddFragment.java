/*
 * Drives the screen that creates a new travel or edits an existing one: a cover image, a title, a
 * start/end date period and tags. The fragment is the view half of a presenter pair. Input from
 * the bound layouts goes to VLOTravelListAddPresenter through its save calls, and the
 * VLOTravelListAddView methods apply results back to the screen. Setup runs in two steps:
 * onFragmentViewCreated wires listeners and keeps the done button disabled, then
 * onFragmentAnimated with state 1 applies the arguments via initWithArgs. Actions that need the
 * keyboard gone are wrapped as Runnables and deferred until it hides.
 */
package com.evdeto.volo.app.scene.main.write_travel.travel_list_add;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ScrollView;

import butterknife.Bind;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.orhanobut.logger.Logger;
import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.VLOPHAssetsPickerFragment;
import com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.VLOPHAssetsPickerFragmentBuilder;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelineFragment;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelineFragmentBuilder;
import com.evdeto.volo.app.scene.main.write_travel.tag_edit.VLOTagEditFragmentBuilder;
import com.evdeto.volo.app.scene.main.write_travel.travel_list_add.layout.BottomInfoLayout;
import com.evdeto.volo.app.scene.main.write_travel.travel_list_add.layout.CoverImageLayout;
import com.evdeto.volo.app.scene.main.write_travel.travel_list_add.layout.CoverTitleLayout;
import com.evdeto.volo.app.scene.main.write_travel.travel_list_add.layout.PeriodDateLayout;
import com.evdeto.volo.component.layout.progress.ProgressBarLayout;
import com.evdeto.volo.component.layout.topbar.TopbarLayout;
import com.evdeto.volo.component.utility.Utility;
import com.evdeto.volo.repository.data.extra.VLOUtility;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.data.model.VLOUser;

import java.io.File;
import java.util.ArrayList;

import lib.amoeba.bootstrap.library.app.ui.BaseFragment;
import lib.amoeba.bootstrap.library.component.keyboard.KeyboardVisibility;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.PageAnimator;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.VerticalSlideTransformer;
import lib.amoeba.bootstrap.library.xlib.fragment.app.Request;

import org.joda.time.DateTime;

/*========================================================
 *
 * write travel
 *
 ========================================================*/

@FragmentWithArgs
public class VLOTravelListAddFragment extends BaseFragment<VLOTravelListAddView, VLOTravelListAddPresenter>
        implements VLOTravelListAddView
        , View.OnClickListener
        , CoverImageLayout.CoverImageLayoutListener
        , CoverTitleLayout.CoverTitleLayoutListener
        , PeriodDateLayout.PeriodDateLayoutListener
        , BottomInfoLayout.BottomBarLayoutListener
{

    /**
     * Request code passed to startFragmentForResult in moveVLOTagEditFragment and matched again in
     * onFragmentResult.
     */
    private static final int REQ_TAG_EDITOR = 1;

    /**
     * NONE and CUSTOM build a new travel and finish through doneAddTravel, while MODIFY edits
     * modificationTravel and finishes through doneModificationTravel.
     */
    public enum Type {
        NONE
        , MODIFY
        , CUSTOM
    }

    //========================================================
    //
    // R.id 매핑
    //
    //========================================================

    @Bind(R.id.clayout_topbar)
    TopbarLayout topbarLayout;

    @Bind(R.id.clayout_cover_image)
    CoverImageLayout coverImageLayout;

    @Bind(R.id.clayout_cover_title)
    CoverTitleLayout coverTitleLayout;

    @Bind(R.id.clayout_period_date)
    PeriodDateLayout periodDateLayout;

    @Bind(R.id.clayout_bottom_info)
    BottomInfoLayout bottomInfoLayout;

    @Bind(R.id.clayout_progress_bar)
    ProgressBarLayout progressBarLayout;

    @Bind(R.id.scroll_cover_wrapper)
    ScrollView coverWrapperScroll;

    //========================================================
    //
    // Layout 관련
    //
    //========================================================

    private boolean isCoverLoaded;
    /**
     * Delay in milliseconds before a date picker opens, so the scroll started by
     * animateWriteStoryTitleMode runs first.
     */
    private static final int WRITE_STORY_TITLE_MODE_ANIMATE_DURATION = 250;

    /**
     * All arguments are optional; when type is left null, initWithArgs does nothing.
     */
    @Arg(required = false)
    Type type;

    @Arg(required = false)
    String title;

    @Arg(required = false)
    String coverImageUrl;

    @Arg(required = false)
    int travelCount;

    @Arg(required = false)
    ArrayList<String> tagList;

    /**
     * Only read when type is MODIFY, where it is handed to the presenter.
     */
    @Arg(required = false)
    VLOTravel modificationTravel;

    //========================================================
    //
    // Layout / Presenter
    //
    //========================================================

    protected int getLayoutRes() {
        return R.layout.fragment_travel_list_add;
    }

    @Override
    public VLOTravelListAddPresenter createPresenter() {
        return new VLOTravelListAddPresenter();
    }


    //========================================================
    //
    // Activity Result
    //
    //========================================================

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Request data) {
        super.onFragmentResult(requestCode, resultCode, data);

        // Results that are not RESULT_OK are ignored, so cancelling the tag editor keeps the
        // current tags.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_TAG_EDITOR: {

                    // The tag editor's list both updates the visible count and replaces the tags
                    // kept by the presenter.
                    ArrayList<String> addTagList = (ArrayList<String>)data.getSerializableExtra("EXTRA_ADD_TAG_LIST");
                    bottomInfoLayout.changeTagCountText(addTagList.size());
                    getPresenter().saveTags(addTagList);
                    break;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        Logger.e("onBackPressed");
    }


    //========================================================
    //
    // LifeCycle (어플리케이션 라이프사이클)
    //
    //========================================================

    @Override
    public PageAnimator onCreatePageAnimator() {
        return new VerticalSlideTransformer();
    }

    @Override
    public void onFragmentViewCreated() {
        super.onFragmentViewCreated();

        // The root view starts disabled; no line shown here enables it again.
        view.setEnabled(false);

        topbarLayout.setOnTopbarClickedListener(this);
        coverImageLayout.setCoverImageLayoutListener(this);
        coverTitleLayout.setCoverTitleLayoutListener(this);
        periodDateLayout.setPeriodDateLayoutListener(this);
        bottomInfoLayout.setBottomBarLayoutListener(this);

        coverTitleLayout.initCoverTitleLayout();
        periodDateLayout.initPeriodDateLayout();
        periodDateLayout.initPeriodDateLayout();

        // Passing the screen width as the height makes the cover area square.
        coverImageLayout.changeCoverImageHeight(Utility.getWidthInPx(getContext()));

        // The done button is disabled both through the topbar and on the view itself. It only
        // becomes usable once a cover is shown or a title is typed with a cover loaded.
        topbarLayout.setEnableBtn(false, R.id.btn_right1);
        topbarLayout.getRightBtn1View().setEnabled(false);
    }

    @Override
    public void onFragmentActivated() {
        super.onFragmentActivated();

        // With ADJUST_RESIZE the window shrinks when the keyboard opens, so the scroll view can
        // still reach the title and date rows.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onFragmentAnimated(int state) {
        super.onFragmentAnimated(state);

        // When state is 1, the arguments are applied and the done button's topbar state is turned
        // on. Any other state instead focuses the title editor.
        if (state == 1) {
            initWithArgs();
            topbarLayout.setEnableBtn(true, R.id.btn_right1);
        } else {
            coverTitleLayout.requestFocusCoverTitleEdit();
        }
    }

    @Override
    public void onFragmentDestroyed() {
        super.onFragmentDestroyed();
    }


    //========================================================
    //
    // View.OnClickListener (사용자 인터렉션)
    //
    //========================================================

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_left: {

                // The same pattern recurs below: if the keyboard is hidden the job runs now.
                // Otherwise it is stored on the title layout and focus is cleared, so the job runs
                // only after the keyboard has closed.
                if (KeyboardVisibility.isKeyboardVisible(getActivity()) == false) {
                    getBackPressedJob().run();
                } else {
                    coverTitleLayout.setJobAfterHideKeyboard(getBackPressedJob());
                    coverTitleLayout.clearFocusCoverTitleEdit();
                }
        }
            break;

            case R.id.btn_right1: {
                // Validation is handed to the presenter; this view's doneCheck handles the
                // outcome.
                getPresenter().doneCheck();
            }
            break;
        }
    }

    //========================================================
    //
    // CoverImageLayoutListener
    //
    //========================================================

    @Override
    public void onShowCoverImageResourceAnimated() {
        // Once the cover animation ends, the title gets focus. After the keyboard is shown, the
        // scroll view moves to the bottom of its content.
        coverTitleLayout.setJobAfterShowKeyboard(getAnimateWriteStoryTitleModeJob());
        coverTitleLayout.requestFocusCoverTitleEdit();
    }

    @Override
    public void onShowCoverImage() {
        topbarLayout.setEnableBtn(true, R.id.btn_right1);
        topbarLayout.getRightBtn1View().setEnabled(true);
    }

    @Override
    public void showCoverImage(String resizeImagePath) {
        // The done button stays disabled while the new image loads; onShowCoverImage enables it
        // again.
        topbarLayout.setEnableBtn(false, R.id.btn_right1);
        topbarLayout.getRightBtn1View().setEnabled(false);
        coverImageLayout.setCoverImage(resizeImagePath);
    }

    //========================================================
    //
    // VLOTravelListAddView
    //
    //========================================================

    @Override
    public void setModificationTravel(VLOTravel modificationTravel) {

        if(modificationTravel.title != null) {
            // The title goes through Utility.removeOverLine with 2 before display, and the editor
            // is put in MODIFY mode.
            coverTitleLayout.setCoverTitle(Utility.removeOverLine(modificationTravel.title, 2), Type.MODIFY, travelCount);
        }

        if(modificationTravel.coverImage != null) {

            // The server URL is used only when there is no local image path and the cover has a
            // server id. Otherwise the file named imageName under "photo" is loaded.
            if(modificationTravel.coverImage.getImagePath() == null && modificationTravel.coverImage.serverId != null) {
                coverImageLayout.setCoverImage(modificationTravel.coverImage.serverUrl+"/"+modificationTravel.coverImage.serverPath);
            } else {
                File file = VLOUtility.readFile("photo", modificationTravel.coverImage.imageName);
                coverImageLayout.setCoverImage(file.getPath());
            }
        }

        if(modificationTravel.tags != null) {
            // Existing tags are loaded into the presenter so the tag editor and the done step
            // start from them.
            getPresenter().saveTags(modificationTravel.tags);
        }

        periodDateLayout.changeStartDateTime(modificationTravel.startDate);

        // an end date stored as epoch 0 means "no end date"
        if(modificationTravel.endDate != null && modificationTravel.endDate.getMillis() == 0) {

            // The cleared value is also saved to the presenter, so the presenter no longer holds
            // the epoch-0 date.
            modificationTravel.endDate = null;
            getPresenter().saveEndDate(modificationTravel.endDate);
            periodDateLayout.changeEndDateTime(modificationTravel.endDate);
        } else {
            periodDateLayout.changeEndDateTime(modificationTravel.endDate);
        }

        // A travel without dates turns the date-record background off. It then goes through
        // onDateBtnOnOffClicked so the date buttons are disabled and saveDateRecord(false) is
        // stored.
        if(modificationTravel.hasDate == false) {
            bottomInfoLayout.changeDateRecordBgOff();
            onDateBtnOnOffClicked(false);
        } else {
            onDateBtnOnOffClicked(true);
        }
    }

    @Override
    public void onCoverTitleEditTextChanged(CharSequence result) {

        // Trimmed text is what gets counted and saved; for example, "  Paris " becomes "Paris",
        // shown as "5/50".
        CharSequence editText = result.toString().trim();
        if (editText.length() == 0) {
            topbarLayout.setTextTitle("");
            topbarLayout.setEnableBtn(false, R.id.btn_right1);
            topbarLayout.getRightBtn1View().setEnabled(false);
        } else if (isCoverLoaded) {
            topbarLayout.setTextTitle(String.format("%d/%d", editText.length(), 50));
            topbarLayout.setEnableBtn(true, R.id.btn_right1);
            topbarLayout.getRightBtn1View().setEnabled(true);

            // The counter shows at 60 opacity below 50 characters and at full opacity from 50 up,
            // marking the limit.
            if (editText.length() < 50) {
                Utility.setTextOpacity(topbarLayout.getTitleTextView(), 60);
            } else {
                Utility.setTextOpacity(topbarLayout.getTitleTextView(), 100);
            }
        }
        // The title is saved on every change, including empty text and when no cover is loaded
        // yet; in that last case the topbar is left as it was.
        getPresenter().saveCoverTitle(editText.toString());
    }

    @Override
    public void onBackKeyClearFocusListener() {
        // When the back key drops focus from the title, the scroll to the bottom runs once the
        // keyboard has hidden.
        coverTitleLayout.setJobAfterHideKeyboard(getAnimateWriteStoryTitleModeJob());
    }

    @Override
    public void onStartDateBtnClicked() {
        if (KeyboardVisibility.isKeyboardVisible(getActivity()) == false) {
            // The job first scrolls to the bottom and then opens the start date picker after the
            // animation delay.
            getShowCalendarDatePickerStartDialogJob().run();
        } else {
            coverTitleLayout.setJobAfterHideKeyboard(getShowCalendarDatePickerStartDialogJob());
            coverTitleLayout.clearFocusCoverTitleEdit();
        }
    }

    @Override
    public void onEndDateBtnClicked() {
        if (KeyboardVisibility.isKeyboardVisible(getActivity()) == false) {
            getShowCalendarDatePickerEndDialogJob().run();
        } else {
            coverTitleLayout.setJobAfterHideKeyboard(getShowCalendarDatePickerEndDialogJob());
            coverTitleLayout.clearFocusCoverTitleEdit();
        }
    }

    @Override
    public void onStartDateDataSetted(DateTime startDate) {
        getPresenter().saveStartDate(startDate);
    }

    @Override
    public void onEndDateDataSetted(DateTime endDate) {
        getPresenter().saveEndDate(endDate);
    }

    @Override
    public void onTagBtnClicked() {
        if (KeyboardVisibility.isKeyboardVisible(getActivity()) == false) {
            // Tags are requested from the presenter rather than opening the editor here;
            // moveVLOTagEditFragment opens it with the list.
            getMoveVLOTagEditFragmentJob().run();
        } else {
            coverTitleLayout.setJobAfterHideKeyboard(getMoveVLOTagEditFragmentJob());
            coverTitleLayout.clearFocusCoverTitleEdit();
        }
    }

    @Override
    public void onCameraBtnClicked() {
        if (KeyboardVisibility.isKeyboardVisible(getActivity()) == false) {
            // Opens the photo picker in single-selection mode.
            getMoveVLOPHAssetsPickerFragmentJob().run();
        } else {
            coverTitleLayout.setJobAfterHideKeyboard(getMoveVLOPHAssetsPickerFragmentJob());
            coverTitleLayout.clearFocusCoverTitleEdit();
        }
    }

    @Override
    public void onDateBtnOnOffClicked(boolean onoff) {
        // Toggles whether the period buttons can be used and records the choice in the presenter
        // as the travel's date-record flag.
        if(onoff) {
            periodDateLayout.enablePeriodDateBtn();
        } else {
            periodDateLayout.disablePeriodDateBtn();
        }
        getPresenter().saveDateRecord(onoff);
    }

    @Override
    public void changeStartDate(DateTime startDate) {
        periodDateLayout.changeStartDateTime(startDate);
    }

    /*===================================*/
    /* 로직 수행  */
    /*===================================*/

    @Override
    public void moveVLOTimelineFragment(VLOUser user, VLOTravel travel) {
        // Any timeline fragment registered under the class's simple name is removed first, so the
        // new one replaces it rather than stacking on top.
        removeFragment(VLOTimelineFragment.class.getSimpleName());
        startFragment(new VLOTimelineFragmentBuilder(travel, user).isAdded(true).build());
    }

    @Override
    public void moveVLOTagEditFragment(ArrayList<String> tagList) {
        // isFromMenu(false) opens the editor for this screen, and its result comes back under
        // REQ_TAG_EDITOR.
        startFragmentForResult(new VLOTagEditFragmentBuilder().addTagList(tagList).isFromMenu(false).build(), REQ_TAG_EDITOR);
    }

    @Override
    public void changeTagCountText(int tagCount) {
        bottomInfoLayout.changeTagCountText(tagCount);
    }

    @Override
    public void updateCoverLoaded() {
        enableWriteButton();
        // Once set, later title edits also update the counter and enable the done button in
        // onCoverTitleEditTextChanged.
        isCoverLoaded = true;
    }

    @Override
    public void enableWriteButton() {
        topbarLayout.findViewById(R.id.btn_right1).setEnabled(true);
    }

    @Override
    public void doneCheck(String editText, boolean isWalkThroughState, boolean dateError) {

        // A walkthrough state wins over a date error; only one message is shown, and navigation
        // does not happen in either case.
        if (isWalkThroughState || dateError) {
            if (isWalkThroughState) {
                topbarLayout.setTextError(getString(R.string.travelListAddView_walkthrough_modify_message));
            } else {
                topbarLayout.setTextError(getString(R.string.travelListAddView_date_error_message));
            }
        } else {
            // The done button is disabled before saving so a second tap cannot start another save
            // while the move is pending.
            topbarLayout.getRightBtn1View().setEnabled(false);

            if (KeyboardVisibility.isKeyboardVisible(getActivity()) == false) {
                getMoveVLOTimelineFragmentJob().run();
            } else {
                coverTitleLayout.setJobAfterHideKeyboard(getMoveVLOTimelineFragmentJob());
                coverTitleLayout.clearFocusCoverTitleEdit();
            }
        }
    }

    //========================================================
    //
    // Utility
    //
    //========================================================

    /**
     * Type에 따른 초기화
     *
     */
    private void initWithArgs() {
        // NONE and CUSTOM set up a new travel: today's date, a random built-in cover number, the
        // given tags, cover URL and title. NONE shows an empty title and CUSTOM shows the passed
        // title. MODIFY marks the cover as loaded, because the existing travel already has one,
        // and passes the travel to the presenter.
        if (type != null) {
            switch (type) {
                case NONE:
                case CUSTOM: {
                    getPresenter().loadCurrentDate();
                    getPresenter().saveCoverImageNumber(coverImageLayout.getRandomCoverNumber());
                    getPresenter().saveTags(tagList);
                    getPresenter().setCoverImageUrl(coverImageUrl);
                    getPresenter().saveCoverTitle(title);

                    coverImageLayout.showCoverImageResource();
                    if (type == Type.NONE) {
                        coverTitleLayout.setCoverTitle("", type, travelCount);
                    } else {
                        coverTitleLayout.setCoverTitle(title, type, travelCount);
                    }

                    // Selecting the title text lets the first keystroke replace a prefilled title.
                    coverTitleLayout.selectTextCoverTitleEdit();
                    bottomInfoLayout.changeDateRecordBgOn();
                }
                break;

                case MODIFY:
                    isCoverLoaded = true;
                    getPresenter().saveModificationTravel(modificationTravel);

                    break;
            }
        }
    }

    //========================================================
    //
    // Runnables
    //
    //========================================================

    private Runnable getBackPressedJob() {
        return () -> onBackPressed();
    }

    private Runnable getAnimateWriteStoryTitleModeJob() {
        return () -> animateWriteStoryTitleMode();
    }

    private Runnable getMoveVLOTimelineFragmentJob() {
        return () -> {
            // Chooses between creating a new travel and saving edits, depending on the type
            // argument.
            switch (type) {
                case NONE:
                case CUSTOM:
                    getPresenter().doneAddTravel();
                    break;

                case MODIFY:
                    getPresenter().doneModificationTravel();
                    break;
            }
        };
    }

    private Runnable getShowCalendarDatePickerStartDialogJob() {
        return () -> {
            this.animateWriteStoryTitleMode();

            // new Handler() posts to the current thread's looper. The picker opens 250 ms later,
            // after the smooth scroll has run.
            new Handler().postDelayed(() -> periodDateLayout.showCalendarDatePickerStartDialog(), WRITE_STORY_TITLE_MODE_ANIMATE_DURATION);
        };
    }

    private Runnable getShowCalendarDatePickerEndDialogJob() {
        return () -> {
            this.animateWriteStoryTitleMode();

            new Handler().postDelayed(() -> this.periodDateLayout.showCalendarDatePickerEndDialog(), WRITE_STORY_TITLE_MODE_ANIMATE_DURATION);
        };
    }

    private Runnable getMoveVLOTagEditFragmentJob() {
        return () -> getPresenter().loadTags();
    }

    private Runnable getMoveVLOPHAssetsPickerFragmentJob() {
        return () -> startFragment(new VLOPHAssetsPickerFragmentBuilder()
                .type(VLOPHAssetsPickerFragment.Type.PH_ASSETS_PICKER_SINGLE).build());
    }

    /**
     * Scrolls so the bottom of the last child, plus bottom padding, sits at the bottom of the
     * visible area. For example, child bottom 1800, padding 0, scrollY 200 and height 1000 give
     * diff 600, a 600-pixel scroll down. A negative diff scrolls up, and 0 leaves it still.
     */
    private void animateWriteStoryTitleMode() {
        View child = coverWrapperScroll.getChildAt(coverWrapperScroll.getChildCount() - 1);

        int diff = (child.getBottom() + coverWrapperScroll.getPaddingBottom())
                - (coverWrapperScroll.getScrollY() + coverWrapperScroll.getHeight());

        coverWrapperScroll.smoothScrollBy(0, diff);
    }

}
