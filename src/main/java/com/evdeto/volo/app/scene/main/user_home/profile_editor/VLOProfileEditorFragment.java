/*
 * Lets a user edit their profile photo, display name, self-introduction and email, and hands each
 * edit to a presenter that keeps the pending values. Once the view exists, the fragment wires the
 * toolbar and field listeners and gives the presenter the user argument. Each text change is saved
 * to the presenter and may toggle the done button. Tapping done asks the presenter to check
 * connectivity, and the online callback sends the update. Opening the photo picker or leaving
 * while the keyboard is up is deferred to whichever field has focus, to run once its keyboard
 * hides.
 */
package com.evdeto.volo.app.scene.main.user_home.profile_editor;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.evdeto.volo.R;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.VLOPHAssetsPickerFragment;
import com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.VLOPHAssetsPickerFragmentBuilder;
import com.evdeto.volo.app.scene.main.user_home.profile_editor.layout.DisplayNameLayout;
import com.evdeto.volo.app.scene.main.user_home.profile_editor.layout.EmailLayout;
import com.evdeto.volo.app.scene.main.user_home.profile_editor.layout.ProfileImageLayout;
import com.evdeto.volo.app.scene.main.user_home.profile_editor.layout.SelfIntroduceLayout;
import com.evdeto.volo.app.scene.main.user_home.travel_list.event.UpdateProfileEvent;
import com.evdeto.volo.component.layout.progress.ProgressBarLayout;
import com.evdeto.volo.repository.data.model.VLOPhoto;
import com.evdeto.volo.repository.data.model.VLOUser;

import lib.amoeba.bootstrap.library.app.ui.BaseFragment;
import lib.amoeba.bootstrap.library.component.keyboard.KeyboardVisibility;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.PageAnimator;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.VerticalSlideTransformer;
import lib.amoeba.bootstrap.library.xlib.fragment.app.Request;

@FragmentWithArgs
public class VLOProfileEditorFragment extends BaseFragment<VLOProfileEditorView, VLOProfileEditorPresenter>
        implements VLOProfileEditorView, View.OnClickListener, ProfileImageLayout.ProfileImageLayoutListener, DisplayNameLayout.DisplayNameLayoutListener, SelfIntroduceLayout.SelfIntroduceLayoutListener, EmailLayout.EmailLayoutListener, Toolbar.OnMenuItemClickListener {

    //region Bind
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.clayout_profile_image)
    ProfileImageLayout profileImageLayout;

    @Bind(R.id.clayout_display_name)
    DisplayNameLayout displayNameLayout;

    @Bind(R.id.clayout_self_introduce)
    SelfIntroduceLayout selfIntroduceLayout;

    @Bind(R.id.clayout_email)
    EmailLayout emailLayout;

    @Bind(R.id.clayout_progress_bar)
    ProgressBarLayout progressBarLayout;

    //endregion

    @Arg(required = false)
    VLOUser user;
    /**
     * Action view of the done menu item. It is kept so edits can enable or disable it and so
     * onClick can recognise its id.
     */
    private View actionbarItemMenu;
    public static final int REQ_PROFILE_EDIT = 100;

    /**
     * Request code sent with the photo picker so that its result can be told apart.
     */
    private final static int REQ_PH_ASSETS_PICKER = 1;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_profile_editor;
    }

    @Override
    public VLOProfileEditorPresenter createPresenter() {
        return new VLOProfileEditorPresenter();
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

        toolbar.setTitle(getString(R.string.editProfileView_navigationbarTitle));
        toolbar.setTitleTextAppearance(getContext(), R.style.Toolbar_TitleText);
        // 0xffffffff is opaque white in ARGB.
        toolbar.setTitleTextColor(0xffffffff);
        toolbar.setOnMenuItemClickListener(this);
        toolbar.inflateMenu(R.menu.menu_done);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Done starts disabled. Only a new photo, or a name or description that differs from the
        // loaded user, enables it. Clicks on this action view arrive through onClick, apart from
        // onMenuItemClick.
        actionbarItemMenu = toolbar.getMenu().findItem(R.id.action_done).getActionView();
        actionbarItemMenu.setOnClickListener(this);
        actionbarItemMenu.setEnabled(false);

        profileImageLayout.setProfileImageLayoutListener(this);
        displayNameLayout.setDisplayNameLayoutListener(this);
        selfIntroduceLayout.setSelfIntroduceLayoutListener(this);
        emailLayout.setEmailLayoutListener(this);

        // The user argument must be set: user.userName is dereferenced here, and the text-change
        // callbacks compare against user's fields.
        getPresenter().saveUserName(user.userName);

        initWithArgs();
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
    public void onFragmentAnimated(int targetIntervalType) {
        super.onFragmentAnimated(targetIntervalType);
    }

    @Override
    public void enabledDoneButton() {

    }

    @Override
    public void disenabledDoneButton() {

    }

    @Override
    public void showProfilePhoto(VLOPhoto photo) {
        // Picking a new photo always enables done, whatever the text fields hold.
        actionbarItemMenu.setEnabled(true);
        profileImageLayout.setProfileImage(photo);
    }

    @Override
    public void showProfileUser(VLOUser user) {
        profileImageLayout.setProfileImage(user.profileImage);
        profileImageLayout.setHomepageUrl(user.userName);
        displayNameLayout.setDisplayName(user.displayName);
        selfIntroduceLayout.setSelfIntroduce(user.userDescription);
        emailLayout.setEmail(user.email);
    }

    @Override
    public void doneUpdateProfile(VLOUser user) {
        // RESULT_OK is set only when the model reports a text or image change. With no change, the
        // result is left as it was.
        if (getPresenter().getModel().isProfileChanged() || getPresenter().getModel().isProfileImageChanged())
            setResult(Activity.RESULT_OK);
        // With the keyboard hidden, the leave job runs now. Otherwise it is handed to the focused
        // field to run after the keyboard closes.
        if (!KeyboardVisibility.isKeyboardVisible(getActivity())) {
            getMoveVLOTravelListFragmentJob(user).run();
        } else {
            setJobAfterHideKeyboard(user);
        }
    }

    @Override
    public void showLoading() {
        progressBarLayout.show();
    }

    @Override
    public void hideLoading() {
        progressBarLayout.hide();
    }

    @Override
    public void setUserName(String userName) {
        displayNameLayout.setUserName(userName);
    }

    @Override
    public void networkOffLineMode() {
        // Offline: the spinner is hidden and the offline dialog is shown instead of sending the
        // update.
        hideLoading();
        showDialog();
    }

    @Override
    public void networkOnLineMode() {
        hideLoading();
        // Connectivity is confirmed, so the update is sent through the presenter.
        getPresenter().doneUpdateProfile();
    }

    @Override
    public void onClick(View view) {
        // Ignores clicks from any view other than the done action view.
        if (view.getId() == actionbarItemMenu.getId()) {
            getPresenter().checkNetworkConnectivity();
        }
    }

    @Override
    public void onProfileImageClicked() {
        // With the keyboard open, the picker is handed to the focused name, description or email
        // field to run once its keyboard hides.
        if (KeyboardVisibility.isKeyboardVisible(getActivity())) {
            if (displayNameLayout.isHasFocus()) {
                displayNameLayout.setJobAfterHideKeyboard(getMoveVLOPHAssetsPickerFragmentJob());
                displayNameLayout.clearFocusDisplayNameEdit();
            } else if (selfIntroduceLayout.isHasFocus()) {
                selfIntroduceLayout.setJobAfterHideKeyboard(getMoveVLOPHAssetsPickerFragmentJob());
                selfIntroduceLayout.clearFocusSelfIntroduceEdit();
            } else if (emailLayout.isHasFocus()) {
                emailLayout.setJobAfterHideKeyboard(getMoveVLOPHAssetsPickerFragmentJob());
                emailLayout.clearFocusEmailEdit();
            }
        } else {
            // With the keyboard hidden, the picker opens at once. If the keyboard is up but none
            // of the three fields has focus, nothing opens.
            getMoveVLOPHAssetsPickerFragmentJob().run();
        }
    }

    //region DisplayNameLayout
    @Override
    public void onDisplayNameEditTextChanged() {
        // The name alone decides done only while the description and photo are unchanged. For
        // example, with a loaded name of Ann, typing Anna enables done and typing Ann again
        // disables it. If the description or photo already differs, the button is left as it is.
        if (user.userDescription.equals(selfIntroduceLayout.getSelfIntroduce()) &&
                !getPresenter().loadIsProfileImageChanged()) {
            actionbarItemMenu.setEnabled(!user.displayName.equals(displayNameLayout.getDisplayName()));
        }
        // The current text is saved to the presenter on every change, whether or not done was
        // toggled.
        getPresenter().saveDisplayName(displayNameLayout.getDisplayName());
    }

    //region SelfIntroduceLayout
    @Override
    public void onSelfIntroduceEditTextChanged() {
        // Mirrors the name check: with name and photo unchanged, done is enabled exactly when the
        // description differs from the loaded one.
        if (user.displayName.equals(displayNameLayout.getDisplayName()) &&
                !getPresenter().loadIsProfileImageChanged()) {
            actionbarItemMenu.setEnabled(!user.userDescription.equals(selfIntroduceLayout.getSelfIntroduce()));
        }
        getPresenter().saveDescription(selfIntroduceLayout.getSelfIntroduce());
    }

    //region EmailLayout

    @Override
    public void onEmailEditTextChanged() {
        // Email edits are saved but never change the done button's state.
        getPresenter().saveEmail(emailLayout.getEmail());
    }

    //endregion

    private void initWithArgs() {
        // Gives the presenter the whole user argument as the starting point of the edit.
        getPresenter().saveVLOUser(user);
    }

    private void setJobAfterHideKeyboard(VLOUser user) {
        // If none of the three fields has focus, no job is built, so the user is not stored and no
        // finish is scheduled.
        if (displayNameLayout.isHasFocus()) {
            displayNameLayout.setJobAfterHideKeyboard(getMoveVLOTravelListFragmentJob(user));
            displayNameLayout.clearFocusDisplayNameEdit();
        } else if (selfIntroduceLayout.isHasFocus()) {
            selfIntroduceLayout.setJobAfterHideKeyboard(getMoveVLOTravelListFragmentJob(user));
            selfIntroduceLayout.clearFocusSelfIntroduceEdit();
        } else if (emailLayout.isHasFocus()) {
            emailLayout.setJobAfterHideKeyboard(getMoveVLOTravelListFragmentJob(user));
            emailLayout.clearFocusEmailEdit();
        }
    }

    /**
     * Calling this method, not running its result, stores the user as current and schedules finish
     * in 300 ms. The returned job only posts UPDATE_PROFILE with the user on the event bus. So on
     * the deferred path, finish is already scheduled when the job is handed to a field.
     */
    private Runnable getMoveVLOTravelListFragmentJob(final VLOUser user) {
        VoloApplication.getVloLocalStorage().setCurrentUser(user);
        new Handler().postDelayed(()-> finish(), 300);

        return () -> VoloApplication.getEventBus().post(new UpdateProfileEvent(UpdateProfileEvent.Type.UPDATE_PROFILE, user));
    }

    private Runnable getMoveVLOPHAssetsPickerFragmentJob() {
        // Opens the picker in single-selection mode for this user and asks for a result under
        // REQ_PH_ASSETS_PICKER.
        return () -> startFragmentForResult(new VLOPHAssetsPickerFragmentBuilder()
                .user(user)
                .type(VLOPHAssetsPickerFragment.Type.PH_ASSETS_PICKER_SINGLE)
                .build(), REQ_PH_ASSETS_PICKER);
    }

    private void showDialog() {
        // Offline notice with only a close button, which just dismisses it. The field contents are
        // left as they were for another try.
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setTitle(getString(R.string.dialogLayout_profile_edit_offline_title));
        dialog.setMessage(R.string.dialogLayout_profile_edit_offline_content);
        dialog.setNegativeButton(R.string.dialogLayout_close, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_done:
                getPresenter().checkNetworkConnectivity();
                return true;
        }
        return false;
    }

}
