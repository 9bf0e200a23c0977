/*
 * Screen for editing a travel's tags, built from a text input, a layout of added tags and a layout
 * of recommended tags. Injected arguments are passed to the presenter once the view exists. When
 * the entry animation ends, the presenter loads both tag lists and returns them through the render
 * methods. Every change to the added list is saved back to the presenter. The done button defers
 * to the presenter. Closing, and adding typed tags, wait for the keyboard to hide through
 * Runnables handed to addTagInputLayout.
 */
package com.evdeto.volo.app.scene.main.write_travel.tag_edit;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import butterknife.Bind;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.main.write_travel.tag_edit.item.TagItem;
import com.evdeto.volo.app.scene.main.write_travel.tag_edit.layout.AddTagInputLayout;
import com.evdeto.volo.app.scene.main.write_travel.tag_edit.layout.AddTagLayout;
import com.evdeto.volo.app.scene.main.write_travel.tag_edit.layout.RecommendTagLayout;
import com.evdeto.volo.component.layout.dialog.DialogLayout;
import com.evdeto.volo.component.layout.progress.ProgressBarLayout;
import com.evdeto.volo.repository.data.model.VLOTravel;

import java.util.ArrayList;
import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.BaseFragment;
import lib.amoeba.bootstrap.library.component.keyboard.KeyboardVisibility;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.PageAnimator;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.VerticalSlideTransformer;
import lib.amoeba.bootstrap.library.xlib.fragment.app.Request;

@FragmentWithArgs
public class VLOTagEditFragment extends BaseFragment<VLOTagEditView, VLOTagEditPresenter>
    implements VLOTagEditView, DialogLayout.DialogLayoutListener, AddTagInputLayout.AddTagLayoutLayoutListener, AddTagLayout.AddTagLayoutListener, RecommendTagLayout.RecommendTagLayoutListener, View.OnClickListener
{
    /********************************
     * constant
     ********************************/
    public static final int SIZE_TAG_MAX = 5;

    /**
     * Key for the chosen tags in the result Request built by moveTravelListAddFragment.
     */
    public static final String EXTRA_ADD_TAG_LIST        = "EXTRA_ADD_TAG_LIST";

    /********************************
     * resource
     ********************************/
    @Bind(R.id.toolbar)                                 Toolbar toolbar;
    /**
     * VLOTagEditFragment$$ViewBinder assigns these fields directly, so they cannot be private, and
     * they are null after unbind.
     */
    @Bind(R.id.clayout_add_tag_input)                   AddTagInputLayout addTagInputLayout;
    @Bind(R.id.clayout_add_tag)                         AddTagLayout addTagLayout;
    @Bind(R.id.clayout_recommend_tag)                   RecommendTagLayout recommendTagLayout;
    @Bind(R.id.clayout_progress_bar)                    ProgressBarLayout progressBarLayout;

    /********************************
     * layout
     ********************************/
    private View                                        actionbarItemMenu;

    /********************************
     * dialog
     ********************************/
    private DialogLayout                                dialogLayout;

    /********************************
     * member variable
     ********************************/
    @Arg(required = false)  ArrayList<String>           addTagList;

    /**
     * All three arguments are optional and are filled by
     * VLOTagEditFragmentBuilder.injectArguments. Unsupplied ones keep their defaults: null for
     * travel and addTagList, false for isFromMenu.
     */
    @Arg(required = false)  VLOTravel                   travel;
    @Arg(required = false)  boolean                     isFromMenu;

    /********************************
     * public method
     ********************************/
    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_tag_edit;
    }

    @Override
    public VLOTagEditPresenter createPresenter() {
        return new VLOTagEditPresenter();
    }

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
        // This page enters and leaves with a vertical slide.
        return new VerticalSlideTransformer();
    }

    @Override
    public void onFragmentViewCreated() {
        super.onFragmentViewCreated();

        /********************************
         * ui initialize
         ********************************/
        toolbar.setTitle(getString(R.string.travel_editor_tag_editor_title));
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.inflateMenu(R.menu.menu_done);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back navigation closes the keyboard before finishing, when it is open.
                keyboardVisibleProcess(getFinishJob());
            }
        });

        addTagInputLayout.setAddTagLayoutLayoutListener(this);
        addTagLayout.setAddTagLayoutListener(this);
        recommendTagLayout.setRecommendTagLayoutListener(this);

        // Clicks on the done item's action view reach onClick below, which is this fragment's only
        // use of View.OnClickListener.
        actionbarItemMenu = toolbar.getMenu().findItem(R.id.action_done).getActionView();
        actionbarItemMenu.setOnClickListener(this);
        actionbarItemMenu.setEnabled(true);

        /********************************
         * ui initialize with arguments
         ********************************/
        initWithArgs();
    }

    @Override
    public void onFragmentAnimated(int state) {
        super.onFragmentAnimated(state);

        // state 1: the page animation has finished
        if(state == 1)
        {
            // Both lists load only after the page animation has finished, so nothing from the
            // presenter is shown before that.
            getPresenter().loadAddTagList();
            getPresenter().loadRecommendTagList();
            actionbarItemMenu.setEnabled(true);
        }
    }

    /********************************
     * presenter event
     ********************************/
    @Override
    public void showLoading()
    {
        progressBarLayout.show();
    }

    @Override
    public void hideLoading() {
        progressBarLayout.hide();
    }

    @Override
    public void renderAddTagList(List<String> tagList) {
        addTagLayout.renderAddTagLayout(tagList);
    }

    @Override
    public void renderRecommendTagList(List<TagItem> tagList) {
        // The items are first added to the layout and then rendered as a separate step.
        recommendTagLayout.addRecommendTagList(tagList);
        recommendTagLayout.renderRecommendTagLayouts();
    }

    @Override
    public void moveTravelListAddFragment(List<String> travelAddTagList) {
        Request result = new Request();
        // The cast requires the presenter to pass an actual ArrayList, because any other List type
        // throws ClassCastException here.
        result.putExtra(EXTRA_ADD_TAG_LIST, (ArrayList<String>)travelAddTagList);
        // The result is set before finishing so the caller receives the tags together with
        // RESULT_OK.
        setResult(Activity.RESULT_OK, result);
        keyboardVisibleProcess(getFinishJob());
    }

    @Override
    public void moveTimelineFragment() {
        Request result = new Request();
        // RESULT_OK is returned with no extras.
        setResult(Activity.RESULT_OK, result);
        keyboardVisibleProcess(getFinishJob());
    }

    @Override
    public void finishTagEditFragment()
    {
        finish();
    }

    /********************************
     * view event
     ********************************/
    // AddTagInputLayout Listener
    @Override
    public void onAddTagInputEditFocusChanged() {
        // While typing, only the scroll area stays visible and the full recommend layout is
        // hidden; it comes back through the job that runs after the keyboard hides.
        if(addTagInputLayout.isHasFocus())
        {
            recommendTagLayout.showRecommendTagScroll();
            recommendTagLayout.hideRecommendTagLayout();
            addTagInputLayout.setJobAfterHideKeyboard(getShowRecommendTagLayoutJob());
        }
        else
        {
            recommendTagLayout.hideRecommendTagScroll();
        }
    }

    @Override
    public void onAddTagInputEditTextChanged()
    {

    }

    @Override
    public boolean onAddTagInputEditAction(int actionId) {
        if(actionId == EditorInfo.IME_ACTION_DONE)
        {
            // The duplicate check comes before the limit check. For example, with 5 tags already
            // added, a new name gets the size error, while a name that is already added gets the
            // duplicate message.
            if(addTagLayout.contains(addTagInputLayout.getAddTagInputText()))
            {
                Toast.makeText(getContext(), R.string.travel_editor_tag_add_message, Toast.LENGTH_SHORT).show();
            }
            else
            {
                if(addTagLayout.getTagSize() >= SIZE_TAG_MAX)
                    Toast.makeText(getContext(), R.string.msg_err_tag_size, Toast.LENGTH_LONG).show();
                else {
                    // The tag is added by the job that runs after the keyboard hides, so the job
                    // is set before focus is cleared, in the same order as keyboardVisibleProcess.
                    addTagInputLayout.setJobAfterHideKeyboard(getLoadAddTagInputJob());
                    addTagInputLayout.clearAddTagInputEditFocus();
                }
            }
        }

        // Returning true consumes every editor action, including ones other than DONE.
        return true;
    }

    // AddTagLayout Listener
    @Override
    public void changedAddTagList(List<String> addTagList) {
        getPresenter().saveAddTagList(addTagList);
    }

    @Override
    public void removeRecommendTag(String tag) {
        recommendTagLayout.enableTagButtons(tag);
    }

    // RecommendTagLayout Listener
    @Override
    public void onClickLabel(TagItem tag, int index) {
       // This branch rejects a selection when 5 tags are already added and the tapped tag is
       // selected but not yet in the list.
       if(addTagLayout.getTagSize() == SIZE_TAG_MAX
                && tag.isSelected()
                && !addTagLayout.contains(tag.getTagName())
                ) {

            for(int i = 0; i < addTagLayout.addTagList.size(); i++)
            {
                if(tag.getTagName().equals(addTagLayout.addTagList.get(i)))
                {
                    Toast.makeText(getContext(), R.string.travel_editor_tag_add_message, Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // The button is reset to unselected, so a sixth recommended tag never appears as
            // chosen.
            recommendTagLayout.resetClickButton(index, false);
            Toast.makeText(getContext(), R.string.msg_err_tag_size, Toast.LENGTH_SHORT).show();
        }

        else
        {
            // A selected tag that is missing gets added. Every other case removes it, including a
            // tag that is selected but already present, such as one the user typed earlier.
            if(tag.isSelected() && !addTagLayout.contains(tag.getTagName())) {
                addTagLayout.addTag(tag.getTagName());
                recommendTagLayout.resetClickButton(index, true);
            } else {
                addTagLayout.removeTag(tag.getTagName());
                recommendTagLayout.resetClickButton(index, false);
            }
        }

    }

    // DialogLayout Listener
    @Override
    public void onDialogYesButtonClicked(String tag, String inputText) {
        // empty method
    }

    @Override
    public void onDialogNoButtonClicked(String tag) {
        // empty method
    }

    @Override
    public void onClick(View v) {
        getPresenter().doneTagEdit();
    }

    /********************************
     * private method
     ********************************/
    private Runnable getFinishJob() {
        // Used by keyboardVisibleProcess as the job to close this page.
        return () -> {
            finish();
        };
    }

    private Runnable getShowRecommendTagLayoutJob() {
        return () -> {
            recommendTagLayout.showRecommendTagLayout();
        };
    }

    private Runnable getLoadAddTagInputJob() {

        return () -> {
            // The text is read when the job runs, which is after the keyboard hides, not when DONE
            // was pressed.
            TagItem tag = new TagItem();
            tag.setTagName(addTagInputLayout.getAddTagInputText());

            // addTag returning false means the tag was not added, so the duplicate message is
            // shown and the typed text is kept.
            if(!addTagLayout.addTag(tag.getTagName()))
                Toast.makeText(getContext(), R.string.travel_editor_tag_add_message, Toast.LENGTH_SHORT).show();
            else
                addTagInputLayout.clearEditText();

            // The recommend layout is shown whether or not the add succeeded, undoing the hide
            // from onAddTagInputEditFocusChanged.
            recommendTagLayout.showRecommendTagLayout();
        };
    }

    private void keyboardVisibleProcess(final Runnable r) {
        // While the keyboard is visible, r is deferred: clearing focus hides the keyboard, and the
        // input layout then runs r. Otherwise r runs at once.
        if(KeyboardVisibility.isKeyboardVisible(getActivity()))
        {
            addTagInputLayout.setJobAfterHideKeyboard(r);
            addTagInputLayout.clearAddTagInputEditFocus();
        }
        else
        {
            r.run();
        }
    }

    private void initWithArgs()
    {
        // Values are forwarded as injected, so the presenter can receive a null travel or tag
        // list.
        getPresenter().saveVLOTravel(travel);
        getPresenter().saveFromMenu(isFromMenu);
        getPresenter().saveAddTagList(addTagList);
    }
}
