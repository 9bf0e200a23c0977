/*
 * Runs a screen for building or editing a photo log: the user picks photos, rearranges and crops
 * them in a mosaic, writes a caption, sets a date and time, and then confirms. Work is split with
 * a presenter: this fragment forwards user input through save and load calls, and the presenter
 * answers through the view methods such as renderPhotoInfoItemList, loadCompletePhoto and
 * updateTimelineTableFragment. The Type argument decides how initWithArgs seeds the presenter and
 * which event is posted when saving finishes. The photo and date pickers are started for a result,
 * and their answers arrive in onFragmentResult. The boolean flags coordinate photo loading and
 * saving with fragment activation, and photoCount gates the done button.
 */
package com.evdeto.volo.app.scene.common.editor.photo_log_editor;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bartoszlipinski.viewpropertyobjectanimator.ViewPropertyObjectAnimator;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.evdeto.volo.R;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.editor.photo_log_editor.item.PhotoInfoItem;
import com.evdeto.volo.app.scene.common.editor.photo_log_editor.layout.CaptionLayout;
import com.evdeto.volo.app.scene.common.editor.photo_log_editor.layout.MosaicPhotoLayout;
import com.evdeto.volo.app.scene.common.extra.calendar.VLOCalendarFragmentBuilder;
import com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.VLOPHAssetsPickerFragment;
import com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.VLOPHAssetsPickerFragmentBuilder;
import com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.item.PhotoItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelineFragment;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelineFragmentBuilder;
import com.evdeto.volo.app.scene.common.timeline.timeline.event.PhotoEditorModeEvent;
import com.evdeto.volo.component.analytics.VLOAnalyticsManager;
import com.evdeto.volo.component.layout.datetime.DateTimeLayout;
import com.evdeto.volo.component.layout.progress.ProgressBarLayout;
import com.evdeto.volo.component.utility.Utility;
import com.evdeto.volo.repository.data.model.VLOLog;
import com.evdeto.volo.repository.data.model.VLOPhotoLog;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.data.model.VLOUser;

import java.util.ArrayList;
import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.BaseFragment;
import lib.amoeba.bootstrap.library.component.keyboard.KeyboardVisibility;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.PageAnimator;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.VerticalSlideTransformer;
import lib.amoeba.bootstrap.library.xlib.fragment.app.Request;

import org.joda.time.DateTime;
import org.joda.time.DurationFieldType;

@FragmentWithArgs
public class VLOPhotoLogEditorFragment extends BaseFragment<VLOPhotoLogEditorView, VLOPhotoLogEditorPresenter>
        implements VLOPhotoLogEditorView,
        CaptionLayout.CaptionLayoutListener,
        DateTimeLayout.DateTimeLayoutListener,
        MosaicPhotoLayout.MosaicPhotoLayoutListener,
        View.OnClickListener {
    /**
     * Chooses the setup branch in initWithArgs and the event type posted by
     * updateTimelineTableFragment. Default has no branch there, so it posts no event. AddPhoto
     * also hides the caption and the date/time row.
     */
    public enum Type {
        VLOPhotoLogEditorTypeDefault,
        VLOPhotoLogEditorTypeModification,
        VLOPhotoLogEditorTypeAddPhoto,
        VLOPhotoLogEditorTypeAddToBelow
    }

    /**
     * Request codes passed to startFragmentForResult and matched again in onFragmentResult.
     */
    private final static int REQ_DATE_PICKER = 1;
    private final static int REQ_PH_ASSETS_PICKER = 2;

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.clayout_date_time) DateTimeLayout dateTimeLayout;
    @Bind(R.id.llayout_photo_editor_content) LinearLayout photoLogEditorLayout;
    @Bind(R.id.scroll_photo_content) ScrollView photoContentScroll;
    @Bind(R.id.clayout_mosaic_photo) MosaicPhotoLayout mosaicPhotoLayout;
    @Bind(R.id.clayout_caption) CaptionLayout captionLayout;
    @Bind(R.id.btn_photo_add) ImageButton photoAddBtn;
    @Bind(R.id.btn_photo_remove) ImageButton photoRemoveBtn;
    @Bind(R.id.clayout_progress_bar) ProgressBarLayout progressIndicatorLayout;

    /**
     * photoLog is read by the Modification, AddPhoto and AddToBelow setup, so it must be set for
     * those types even though it is not marked required. lastLog is read only when the travel has
     * no date.
     */
    @Arg(required = true) VLOUser user;
    @Arg(required = true) VLOTravel travel;
    @Arg(required = false) VLOPhotoLog photoLog;
    @Arg(required = false) VLOLog lastLog;
    @Arg(required = false) VLOPhotoLogEditorFragment.Type type;
    @Arg(required = false) ArrayList<PhotoItem> selectedPhotoItemList;

    /**
     * The done item's action view. Its enabled state also acts as the "something changed" marker
     * that doneAcition uses to choose between a cancel confirmation and a plain finish.
     */
    private View actionbarItemMenu;

    /**
     * Becomes true after the first loadCompletePhoto. Because of this, only that first completed
     * load can leave done disabled for Modification and AddPhoto.
     */
    private boolean isInitPhotoLogEditor;
    /**
     * Makes the remove-button hover animations run only when the state actually flips, not on
     * every repeated over or outside callback.
     */
    private boolean isRemoveOver;
    /**
     * Records that the fragment was deactivated before photos finished loading, so
     * onFragmentActivated restarts the load.
     */
    private boolean isDeactivatedBeforeLoad;
    /**
     * Set by loadCompletePhoto and cleared when new picks arrive. Until it is true, caption edits,
     * photo switches and layout changes are ignored.
     */
    private boolean isLoadCompletePhoto;
    /**
     * True from the moment the save job starts until onFragmentActivated clears it. While true, it
     * blocks back presses and a second doneAddPhotoLog call.
     */
    private boolean isDoingAddPhoto;

    /**
     * Latest known number of photos. Every enable call keeps done disabled while it is zero or
     * less.
     */
    private int photoCount;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_photo_log_editor;
    }

    @Override
    public VLOPhotoLogEditorPresenter createPresenter() {
        return new VLOPhotoLogEditorPresenter();
    }

    /**
     * Ignored while a save runs. When the keyboard is up, the first press only clears the caption
     * focus.
     */
    @Override
    public void onBackPressed() {
        if(!isDoingAddPhoto) {
            if (KeyboardVisibility.isKeyboardVisible(getActivity())) {
                captionLayout.clearFocusCaptionEdit();
            } else {
                doneAcition();
            }
        }
    }

    @Override
    public PageAnimator onCreatePageAnimator() {
        return new VerticalSlideTransformer();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Request data) {
        super.onFragmentResult(requestCode, resultCode, data);

        // Cancelled or failed pickers leave the editor unchanged.
        if(resultCode != Activity.RESULT_OK)
            return;

        switch (requestCode) {
            case REQ_DATE_PICKER:
                // A new date counts as a change, so done is enabled again as long as photos exist.
                actionbarItemMenu.setEnabled(photoCount <= 0 ? false : true);

                // The picker's wall-clock time is moved into the editor's zone. The zone offsets
                // are taken at the selected date. Example: picker +09:00
                // (32,400,000 ms) and editor +01:00 (3,600,000 ms) give a net +28,800,000 ms, so
                // 12:00 stays 12:00 in the editor zone.
                DateTime selectedDT = (DateTime) data.getSerializableExtra("EXTRA_SELECTED_DATE");
                int millis = selectedDT.getZone().getOffset(selectedDT);
                selectedDT = selectedDT.withFieldAdded(DurationFieldType.millis(), millis);
                millis = dateTimeLayout.getSelectedDateTime().getZone().getOffsetFromLocal(selectedDT.getMillis());
                selectedDT = selectedDT.withFieldAdded(DurationFieldType.millis(), -millis);
                selectedDT = selectedDT.withZone(dateTimeLayout.getSelectedDateTime().getZone());
                getPresenter().saveSelectedDateTime(selectedDT);
                getPresenter().loadSelectedDateTime();
                break;

            case REQ_PH_ASSETS_PICKER:
                // Fresh picks restart loading. isLoadCompletePhoto is cleared so edits are ignored
                // until loadCompletePhoto runs again. isDeactivatedBeforeLoad is cleared so
                // activation does not start a second load of this same list.
                isLoadCompletePhoto = false;
                isDeactivatedBeforeLoad = false;
                actionbarItemMenu.setEnabled(photoCount <= 0 ? false : true);

                selectedPhotoItemList = (ArrayList<PhotoItem>) data.getSerializableExtra("EXTRA_SELECTED_DATE");
                // photoCount follows the picked list for now. Later OnPhotoItemCountUpdate calls
                // from the mosaic overwrite it.
                photoCount = selectedPhotoItemList.size();
                getPresenter().saveSelectedPhotoItemList(selectedPhotoItemList, type);
                getPresenter().loadPhotoInfoItemList();

                break;
        }
    }

    @Override
    public void onFragmentViewCreated() {
        super.onFragmentViewCreated();

        toolbar.setTitle(R.string.menuButton_Photo);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitleTextAppearance(getContext(), R.style.Toolbar_TitleText_Photo);
        toolbar.setSubtitleTextAppearance(getContext(), R.style.Toolbar_SubTitleText_Photo);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.inflateMenu(R.menu.menu_done);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doneAcition();
            }
        });
        // Done is a custom action view, so its clicks reach onClick here. It stays disabled until
        // photos finish loading.
        actionbarItemMenu = toolbar.getMenu().findItem(R.id.action_done).getActionView();
        actionbarItemMenu.setOnClickListener(VLOPhotoLogEditorFragment.this);
        actionbarItemMenu.setEnabled(false);

        dateTimeLayout.setDateTimeLayoutListener(this);
        dateTimeLayout.initDateTimeLayout(travel);

        captionLayout.setCaptionLayoutListener(this);
        captionLayout.clearFocusCaptionEdit();

        mosaicPhotoLayout.setMosaicPhotoLayoutListener(this);
        mosaicPhotoLayout.captionLayout = captionLayout;
        mosaicPhotoLayout.setScrollView(photoContentScroll);

        // In AddPhoto mode the caption and the date/time row are hidden, and showCaption keeps the
        // caption hidden later on.
        if (type == VLOPhotoLogEditorFragment.Type.VLOPhotoLogEditorTypeAddPhoto) {
            toolbar.setTitle(R.string.photoLogEditorView_navtigationbarTitle_Edit);

            captionLayout.setVisibility(View.GONE);
            dateTimeLayout.setVisibility(View.GONE);
        }

        // Runs after the listeners are wired, because the AddToBelow branch also changes
        // dateTimeLayout.
        initWithArgs();

        // For a travel without dates the date row is hidden. If a last log exists, its date in its
        // own zone becomes the selected time.
        if(travel.hasDate == false) {
            if(lastLog != null) {
                getPresenter().saveSelectedDateTime(lastLog.date.withZone(lastLog.timezone.getDateTimeZone()));
                getPresenter().loadDisplayDateTime();
            }
            dateTimeLayout.setVisibility(View.GONE);
        }

        VLOAnalyticsManager.sendGAScreen("PhotoEditor");
    }

    @Override
    public void onFragmentActivated() {
        super.onFragmentActivated();

        // The work runs only after the mosaic has checked its selected photos. If the fragment was
        // deactivated mid-load, the load restarts from selectedPhotoItemList. A save left
        // unfinished by deactivation is ended here, and done is re-enabled.
        mosaicPhotoLayout.checkSelectedPhotoState(()->{
            changePhotoCountSubTitle(photoCount);
            if(isDeactivatedBeforeLoad && !isLoadCompletePhoto) {
                photoCount = selectedPhotoItemList.size();
                getPresenter().saveSelectedPhotoItemList(selectedPhotoItemList, type);
                getPresenter().loadPhotoInfoItemList();
            }

            if(isDoingAddPhoto) {
                isDoingAddPhoto = false;
                enableTitleBarCheckBtn();
            }
        });
    }

    @Override
    public void onFragmentDeactivated() {
        super.onFragmentDeactivated();
        // A save that is still running is abandoned through resetAddPhotoLog. isDoingAddPhoto
        // stays true until the next activation clears it.
        if(isDoingAddPhoto) {
            getPresenter().resetAddPhotoLog();
            hideLoadingBar();
        }
        if(!isLoadCompletePhoto) {
            isDeactivatedBeforeLoad = true;
        } else {
            isDeactivatedBeforeLoad = false;
        }
    }

    @OnClick(R.id.btn_photo_add)
    public void btnPhotoAddClicked() {
        // The current crop rects are stored before leaving for the picker. The picker itself is
        // opened by renderSelectedPhotoItemList.
        mosaicPhotoLayout.saveTempCropRectInfo();
        getPresenter().loadSelectedPhotoItemList();
    }

    @Override
    public void onClick(View v) {
        // Done is disabled at once so a second tap cannot start another save. The crop rects are
        // collected and reported back through OnSuccesedCropRectList, and the save starts once the
        // keyboard is hidden.
        if(v.getId() == actionbarItemMenu.getId()) {
            actionbarItemMenu.setEnabled(false);
            showLoadingBar();

            mosaicPhotoLayout.makeCropRectList();

            keyboardVisibleProcess(getMoveTimelineTableJob());
        }
    }

    @Override
    public void onFragmentAnimated(int AnimState) {
        super.onFragmentAnimated(AnimState);

        // On state 1 the leftover picker fragment is removed, and the mosaic is given the editor's
        // laid-out height before photo info is loaded. The soft input mode is set for every state.
        if (AnimState == 1) {
            removeFragment(VLOPHAssetsPickerFragment.class.getSimpleName());

            mosaicPhotoLayout.setPhotoLogEditorHeight(photoLogEditorLayout.getHeight());
            getPresenter().loadPhotoInfoItemList();
        }

        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public void showLoadingBar() {
        progressIndicatorLayout.show();
    }

    @Override
    public void hideLoadingBar() {
        progressIndicatorLayout.hide();
    }

    @Override
    public void changeSelectedDateTime(DateTime selectedDateTime) {
        dateTimeLayout.changeSelectedDateTime(selectedDateTime);
        if(isLoadCompletePhoto)
            actionbarItemMenu.setEnabled(photoCount <= 0 ? false : true);
    }

    @Override
    public void changeDisplayDateTime(DateTime displayDateTime) {
        dateTimeLayout.changeDisplayDateTime(displayDateTime);
        if(isLoadCompletePhoto)
            actionbarItemMenu.setEnabled(photoCount <= 0 ? false : true);
    }

    @Override
    public void renderPhotoInfoItemList(ArrayList<PhotoInfoItem> photoInfoItemList) {
        // The spinner shown here is hidden by OnPhotoItemLayoutChanged once loading is complete.
        showLoadingBar();
        mosaicPhotoLayout.setPhotoInfoItemList(photoInfoItemList);
        mosaicPhotoLayout.showImages();
        showCaption();
    }

    @Override
    public void renderSelectedPhotoItemList(ArrayList<PhotoItem> renderSelectedPhotoItemList) {
        // Opens the picker in multiple-more mode with the current list preselected. The result
        // arrives under REQ_PH_ASSETS_PICKER.
        startFragmentForResult(new VLOPHAssetsPickerFragmentBuilder()
                .travel(travel)
                .user(user)
                .type(VLOPHAssetsPickerFragment.Type.PH_ASSETS_PICKER_MULTIPLE_MORE)
                .selectedPhotoItemList(renderSelectedPhotoItemList).build(),
                REQ_PH_ASSETS_PICKER);
    }

    @Override
    public void updateMosaicPhotoView() {
        mosaicPhotoLayout.showImages();
    }

    @Override
    public void moveTimelineTableFragment(VLOTravel travel, VLOPhotoLog photoLog) {
        // Any existing timeline fragment is removed first, so only the new one, focused on this
        // log, remains.
        removeFragment(VLOTimelineFragment.class.getSimpleName());
        startFragment(new VLOTimelineFragmentBuilder(travel, user).log(photoLog).build());
    }

    @Override
    public void updateTimelineTableFragment(VLOTravel travel, VLOPhotoLog photoLog, boolean isChangeDate) {
        // The saved log and the date-change flag travel inside the event, which is posted 500 ms
        // later. The fragment then finishes for every type.
        Request result = new Request();
        result.putExtra("UPDATE_LOG", photoLog);
        result.putExtra("IS_CHANGE_DATE", isChangeDate);

        if (type == VLOPhotoLogEditorFragment.Type.VLOPhotoLogEditorTypeModification) {
            VoloApplication.getEventBus().postDelayed(
                    new PhotoEditorModeEvent(PhotoEditorModeEvent.Type.MODIFY, result), 500);

        } else if (type == VLOPhotoLogEditorFragment.Type.VLOPhotoLogEditorTypeAddPhoto) {
            VoloApplication.getEventBus().postDelayed(
                    new PhotoEditorModeEvent(PhotoEditorModeEvent.Type.ADD_PHOTO, result), 500);

            VLOAnalyticsManager.sendGAEvent("add_photo", "DONE");

        } else if (type == VLOPhotoLogEditorFragment.Type.VLOPhotoLogEditorTypeAddToBelow) {
            VoloApplication.getEventBus().postDelayed(
                    new PhotoEditorModeEvent(PhotoEditorModeEvent.Type.ADD_TO_BELOW, result), 500);
        }

        finish();
    }

    @Override
    public void enableTitleBarCheckBtn() {
        // Even when "enabled", the button stays disabled while there are no photos.
        actionbarItemMenu.setEnabled(photoCount <= 0 ? false : true);
    }

    @Override
    public void disableTitleBarCheckBtn() {
        actionbarItemMenu.setEnabled(false);
    }

    @Override
    public void setCaption(String caption) {
        captionLayout.setCaption(caption);
    }

    @Override
    public void showCaption() {
        if(type != Type.VLOPhotoLogEditorTypeAddPhoto)
            captionLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCaption() {
        captionLayout.setVisibility(View.GONE);
    }

    @Override
    public void changePhotoCountSubTitle(int photoCount) {
        toolbar.setSubtitle(getString(R.string.str_photo_count, photoCount));
    }

    @Override
    public void loadCompletePhoto() {
        // Acts once per load. On the very first load of Modification or AddPhoto, done stays
        // disabled, so an untouched existing log does not count as changed. Other types enable it
        // so a new log can be saved at once.
        if(!isLoadCompletePhoto) {
            isLoadCompletePhoto = true;
            if(!isInitPhotoLogEditor && (type == Type.VLOPhotoLogEditorTypeModification || type == Type.VLOPhotoLogEditorTypeAddPhoto))
                disableTitleBarCheckBtn();
            else
                enableTitleBarCheckBtn();
        }

        if(!isInitPhotoLogEditor)
            isInitPhotoLogEditor = true;
    }

    @Override
    public void onCalendarLayoutClicked() {
        // When the keyboard is up, the calendar opens only after it hides, through the caption's
        // job hook.
        if (KeyboardVisibility.isKeyboardVisible(getActivity())) {
            captionLayout.setJobAfterHideKeyboard(getShowCalendarFragment());
            captionLayout.clearFocusCaptionEdit();
        } else {
            getShowCalendarFragment().run();
        }
    }

    @Override
    public void onTimeLayoutClicked() {
        if (KeyboardVisibility.isKeyboardVisible(getActivity())) {
            captionLayout.setJobAfterHideKeyboard(getShowDialogTimeJob());
            captionLayout.clearFocusCaptionEdit();
        } else {
            getShowDialogTimeJob().run();
        }
    }

    @Override
    public void onTimeSet(DateTime displayDateTime) {
        actionbarItemMenu.setEnabled(photoCount <= 0 ? false : true);
        getPresenter().saveDisplayDateTime(displayDateTime);
    }

    @Override
    public void onDialogDismiss() {
        // Only Modification counts a dismissed time dialog as a change.
        if (type == Type.VLOPhotoLogEditorTypeModification) {
            actionbarItemMenu.setEnabled(photoCount <= 0 ? false : true);
        }
    }

    @Override
    public void OnPhotoItemLongClicked() {
        // Works out how many caption lines fit in the space the mosaic leaves, counting the
        // scrolled offset. Example: editor 1200 px, mosaic 900 px, scrollY 100 gives 400 px. A
        // caption box of 150 px with 3 lines gives 50 px per line, so 8 lines fit.
        if(canScroll(photoContentScroll)) {
            int availableHeight = photoLogEditorLayout.getHeight() - mosaicPhotoLayout.getMosaicPhotoHeight() + photoContentScroll.getScrollY();
            int lineCount = captionLayout.getCaptionEdit().getLineCount();
            int lineHeight = lineCount > 0 ? captionLayout.getCaptionEdit().getHeight() / lineCount : 0;
            // If there are no lines or the box has no height, the line height comes from
            // getLineHeight instead. It is clamped to at least 1 so the division cannot be by
            // zero.
            if (lineHeight <= 0)
                lineHeight = Math.max(1, captionLayout.getCaptionEdit().getLineHeight());
            int availableLineCount = availableHeight / lineHeight;
            mosaicPhotoLayout.setLongClickMode(availableLineCount);
        }

        // Clipping is turned off up the parent chain so the dragged photo can draw outside its
        // containers. It is restored on release.
        setAllParentsClip(mosaicPhotoLayout, false);
    }

    @Override
    public void OnPhotoItemLongClickReleased() {
        setAllParentsClip(mosaicPhotoLayout, true);
    }

    @Override
    public void OnPhotoItemRemoved(String imageName) {
        showLoadingBar();

        getPresenter().removePhotoItemByName(imageName);
        actionbarItemMenu.setEnabled(photoCount <= 0 ? false : true);
    }

    @Override
    public void OnPhotoItemSwitched(int currentPosition, int nextPosition) {
        // Switches that happen before loading completes are not sent to the presenter.
        if(isLoadCompletePhoto) {
            getPresenter().switchPhotoItem(currentPosition, nextPosition);
            actionbarItemMenu.setEnabled(photoCount <= 0 ? false : true);
        }
    }

    @Override
    public void OnPhotoItemLayoutChanged() {
        if(isLoadCompletePhoto) {
            hideLoadingBar();
            changePhotoCountSubTitle(photoCount);
            actionbarItemMenu.setEnabled(photoCount <= 0 ? false : true);
        }
    }

    @Override
    public void OnPhotoItemCountUpdate(int count) {
        photoCount = count;
    }

    @Override
    public void OnChangeButtonRemoveOverState() {
        // While a dragged photo is over the remove button, the button shows as pressed and grows
        // to 105% over 200 ms.
        if (!isRemoveOver) {
            isRemoveOver = true;
            photoRemoveBtn.setPressed(true);
            photoRemoveBtn.setSelected(true);

            ObjectAnimator removeButtonAnimator = ViewPropertyObjectAnimator.animate(photoRemoveBtn)
                    .scales(1.05f)
                    .get();

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(removeButtonAnimator);
            animatorSet.setInterpolator(new AccelerateInterpolator());
            animatorSet.setDuration(200);
            animatorSet.start();
        }
    }

    @Override
    public void OnChangeButtonRemoveOutsideState() {
        // Reverses the hover state, scaling the button back to 100% over 200 ms.
        if (isRemoveOver) {
            isRemoveOver = false;
            photoRemoveBtn.setPressed(false);
            photoRemoveBtn.setSelected(false);

            ObjectAnimator removeButtonAnimator = ViewPropertyObjectAnimator.animate(photoRemoveBtn)
                    .scales(1.0f)
                    .get();

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(removeButtonAnimator);
            animatorSet.setInterpolator(new AccelerateInterpolator());
            animatorSet.setDuration(200);
            animatorSet.start();
        }
    }

    @Override
    public void OnChangeButtonAddState() {
        // Cross-fades from the remove button back to the add button over 800 ms with overshoot.
        // Start alphas are set first so the fade always runs from add hidden to add shown, and the
        // end listener pins the final alphas.
        isRemoveOver = false;
        photoAddBtn.setAlpha(0.0f);
        photoRemoveBtn.setAlpha(1.0f);

        ObjectAnimator addButtonAnimator = ViewPropertyObjectAnimator.animate(photoAddBtn)
                .alpha(1.0f)
                .get();

        ObjectAnimator removeButtonAnimator = ViewPropertyObjectAnimator.animate(photoRemoveBtn)
                .alpha(0.0f)
                .get();

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(addButtonAnimator, removeButtonAnimator);
        animatorSet.setInterpolator(new OvershootInterpolator());
        animatorSet.setDuration(800);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) { }

            @Override
            public void onAnimationEnd(Animator animation) {
                photoAddBtn.setAlpha(1.0f);
                photoRemoveBtn.setAlpha(0.0f);
            }

            @Override
            public void onAnimationCancel(Animator animation) { }

            @Override
            public void onAnimationRepeat(Animator animation) { }
        });
        animatorSet.start();
    }

    @Override
    public void OnChangeButtonRemoveState() {
        // Runs in two stages. First, both buttons grow to 108% over 250 ms, with add fading to 0.8
        // and remove to 0.2. Then over 300 ms both return to normal scale with add hidden and
        // remove shown, and the final alphas are pinned at the end.
        photoAddBtn.setAlpha(1.0f);
        photoRemoveBtn.setAlpha(0.0f);
        photoRemoveBtn.setPressed(false);
        photoRemoveBtn.setSelected(false);

        ObjectAnimator addButtonAnimator = ViewPropertyObjectAnimator.animate(photoAddBtn)
                .scales(1.08f)
                .alpha(0.8f)
                .get();

        ObjectAnimator removeButtonAnimator = ViewPropertyObjectAnimator.animate(photoRemoveBtn)
                .scales(1.08f)
                .alpha(0.2f)
                .get();

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(addButtonAnimator, removeButtonAnimator);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.setDuration(250);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) { }

            @Override
            public void onAnimationEnd(Animator animation) {
                ObjectAnimator addButtonAnimator = ViewPropertyObjectAnimator.animate(photoAddBtn)
                        .scales(1.0f)
                        .alpha(0.0f)
                        .get();

                ObjectAnimator removeButtonAnimator = ViewPropertyObjectAnimator.animate(photoRemoveBtn)
                        .scales(1.0f)
                        .alpha(1.0f)
                        .get();

                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(addButtonAnimator, removeButtonAnimator);
                animatorSet.setInterpolator(new OvershootInterpolator());
                animatorSet.setDuration(300);
                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) { }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        photoAddBtn.setAlpha(0.0f);
                        photoRemoveBtn.setAlpha(1.0f);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) { }

                    @Override
                    public void onAnimationRepeat(Animator animation) { }
                });
                animatorSet.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) { }

            @Override
            public void onAnimationRepeat(Animator animation) { }
        });
        animatorSet.start();
    }

    @Override
    public void OnResizeBitmap(int i, String imagePath) {
        getPresenter().saveSelectedPhotoImagePath(i, imagePath);
    }

    @Override
    public void OnSuccesedCropRectList(List<RectF> rectFList) {
        // Null entries are skipped, so no rect is saved for those indexes. Each rect is stored
        // under its list position.
        for(int i=0; i<rectFList.size(); i++) {
            if(rectFList.get(i) != null)
                getPresenter().saveSelectedPhotoRect(i, rectFList.get(i));
        }
    }

    @Override
    public void onCaptionEditEnabled(boolean isEnable) {
        // While the caption is being edited, the mosaic is told and the add button is disabled.
        mosaicPhotoLayout.setCaptionEditEnabled(isEnable);
        photoAddBtn.setEnabled(!isEnable);
    }

    @Override
    public void onCaptionEditTextChanged() {
        // Caption changes made before photos finish loading are neither saved nor counted toward
        // enabling done.
        if(isLoadCompletePhoto) {
            getPresenter().saveCaption(captionLayout.getCaption());
            actionbarItemMenu.setEnabled(photoCount <= 0 ? false : true);
        }
    }

    private void initWithArgs() {
        getPresenter().saveType(type);
        getPresenter().saveVLOTravel(travel);

        // For a new log on a travel that is being written, the selected time becomes the last
        // timeline log's time in that log's zone.
        if(type == VLOPhotoLogEditorFragment.Type.VLOPhotoLogEditorTypeDefault) {
            Context context = getContext();
            if (Utility.isOnWriting(context, travel)) {
                getPresenter().saveSelectedDateTime(
                        Utility.getTimelineLastLogDateTime(context, travel)
                                .withZone(Utility.getTimelineLastDateTimeZone(context, travel)));
            }

            getPresenter().initVLOMapLog();

            getPresenter().saveSelectedPhotoItemList(selectedPhotoItemList, type);

        } else if(type == VLOPhotoLogEditorFragment.Type.VLOPhotoLogEditorTypeModification ||
                type == VLOPhotoLogEditorFragment.Type.VLOPhotoLogEditorTypeAddPhoto) {
            getPresenter().saveVLOPhotoLog(photoLog);
            selectedPhotoItemList = new ArrayList<>();
            // Rebuilds the item list from the stored photos. Each item keeps its image path, crop
            // rect and owner id.
            for (int i = 0; i < photoLog.photos.size(); i++) {
                PhotoItem photoItem = new PhotoItem();
                photoItem.setImagePath(photoLog.photos.get(i).getImagePath());
                photoItem.setPhotoInfoRect(photoLog.photos.get(i).cropRect);
                photoItem.setUserId(photoLog.photos.get(i).user.userId);
                selectedPhotoItemList.add(photoItem);
            }
            // Pads the list with empty items (null path and rect, empty user id) up to
            // photoLog.count. Example: 3 stored photos with count 5 gives 3 real items and 2
            // padding items.
            for (int i = photoLog.photos.size(); i < photoLog.count; i++) {
                PhotoItem photoItem = new PhotoItem();
                photoItem.setImagePath(null);
                photoItem.setPhotoInfoRect(null);
                photoItem.setUserId("");
                selectedPhotoItemList.add(photoItem);
            }
            getPresenter().saveSelectedPhotoItemList(selectedPhotoItemList, type);

        } else if(type == VLOPhotoLogEditorFragment.Type.VLOPhotoLogEditorTypeAddToBelow) {
            getPresenter().initVLOMapLog();
            // The new log takes photoLog's date in photoLog's zone, and the calendar is disabled
            // so that date stays fixed.
            getPresenter().saveSelectedDateTime(photoLog.date.withZone(photoLog.timezone.getDateTimeZone()));
            dateTimeLayout.disabledCalendarLayout();
            getPresenter().saveSelectedPhotoItemList(selectedPhotoItemList, type);
        }
    }

    private Runnable getShowCalendarFragment() {
        return () -> {
            // The pending job is cleared first so it does not run again on a later keyboard hide.
            captionLayout.setJobAfterHideKeyboard(null);
            startFragmentForResult(new VLOCalendarFragmentBuilder()
                            .selectedDateTime(dateTimeLayout.getSelectedDateTime())
                            .travel(travel)
                            .build(),
                    REQ_DATE_PICKER);
        };
    }

    private Runnable getShowDialogTimeJob() {
        return () -> {
            captionLayout.setJobAfterHideKeyboard(null);
            dateTimeLayout.showDialogTime();
        };
    }

    private Runnable getMoveTimelineTableJob() {
        return () -> {
            captionLayout.setJobAfterHideKeyboard(null);
            if(!isDoingAddPhoto) {
                isDoingAddPhoto = true;
                getPresenter().doneAddPhotoLog();
            }
        };
    }

    private Runnable getShowDialogJob() {
        return () -> {
            captionLayout.setJobAfterHideKeyboard(null);
            showDialog(getString(R.string.dialogLayout_write_cancel)
                    , getString(R.string.dialogLayout_write_cancel_msg1)
                    , getString(R.string.dialogLayout_write_cancel_msg));
        };
    }

    private Runnable getFinishJob() {
        return () -> {
            // Finishes first, then clears the caption's pending job.
            finish();
            captionLayout.setJobAfterHideKeyboard(null);
        };
    }

    private void keyboardVisibleProcess(Runnable job) {
        // With the keyboard visible, the job is deferred until the caption reports the keyboard
        // hidden. Otherwise it runs at once.
        if(KeyboardVisibility.isKeyboardVisible(getActivity())) {
            captionLayout.setJobAfterHideKeyboard(job);
            captionLayout.clearFocusCaptionEdit();
        } else {
            job.run();
        }
    }

    private void showDialog(String title, String subTitle1, String subTitle2) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Set message and buttons.
        builder.setMessage(subTitle1 + "\r\n" + subTitle2)
                .setNegativeButton(R.string.dialogLayout_write_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(R.string.dialogLayout_write_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        new Handler().postDelayed(()-> {
                            finish();
                        }, 300);
                    }
                }).show();
    }

    public void setAllParentsClip(View v, boolean enabled) {
        // Walks up from the view and stops at the first parent that is not a ViewGroup, or at the
        // top of the hierarchy.
        while (v != null && v.getParent() != null && v.getParent() instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) v.getParent();
            viewGroup.setClipChildren(enabled);
            viewGroup.setClipToPadding(enabled);
            v = viewGroup;
        }
    }

    private boolean canScroll(ScrollView scrollView) {
        // Compares the first child's height plus the vertical padding with the scroll view's
        // height. Example: child 900 plus padding 20 against a height 800 view gives true. With no
        // child the result is false.
        View child = scrollView.getChildAt(0);
        if (child != null) {
            int childHeight = child.getHeight();
            return scrollView.getHeight() < childHeight + scrollView.getPaddingTop() + scrollView.getPaddingBottom();
        }
        return false;
    }

    private void doneAcition() {
        // An enabled done button means there are changes, so leaving asks for confirmation.
        // Otherwise the fragment finishes directly, once the keyboard is hidden.
        if(actionbarItemMenu.isEnabled())
            keyboardVisibleProcess(getShowDialogJob());
        else
            keyboardVisibleProcess(getFinishJob());
    }
}
