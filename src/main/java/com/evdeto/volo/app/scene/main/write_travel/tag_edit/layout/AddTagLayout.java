/*
 * Keeps the tags a user has chosen as strings in addTagList and mirrors them as removable
 * "#"-prefixed labels in an AutoLabelUI, showing an empty-state text while no tag is left. Tags
 * come in one at a time through addTag, or all together through renderAddTagLayout, which replaces
 * the list. They leave through removeTag or through a label's cross, which is reported to
 * onRemoveLabel. Each label's tag holds its index in addTagList, and both removal paths renumber
 * the remaining labels so those indexes keep matching the list. Single additions and removals are
 * passed on to the AddTagLayoutListener; renderAddTagLayout does not notify it.
 */
package com.evdeto.volo.app.scene.main.write_travel.tag_edit.layout;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.dpizarro.autolabel.library.AutoLabelUISettings;
import com.dpizarro.autolabel.library.Label;
import com.evdeto.volo.R;
import com.evdeto.volo.component.utility.Utility;

import java.util.ArrayList;
import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.BaseRelativeLayout;
import lib.amoeba.bootstrap.library.xlib.auto_label.AutoLabelUI;

public class AddTagLayout
        extends BaseRelativeLayout
        implements AddTagInterface, AutoLabelUI.OnRemoveLabelListener {

    private static final String AUTO_LABEL_TEXT_FONT = "fonts/NotoSansCJKkr/NotoSansCJKkr-Medium.otf";
    private static final int TAG_NORMAL_BOTTOM_PADDING_DP = 8;

    /**
     * Package-visible because the binder assigns these fields directly.
     */
    @Bind(R.id.text_empty_add_tag)              TextView emptyAddTagText;
    @Bind(R.id.clayout_auto_label)              AutoLabelUI autoLabelLayout;

    private Typeface tfTag;
    /**
     * Index i of this list matches the label whose tag is i; changes made to it from outside do
     * not update the labels or the listener.
     */
    public List<String> addTagList = new ArrayList<>();

    /**
     * Used without a null check by addTag, removeTag and onRemoveLabel, so setAddTagLayoutListener
     * must be called before any of them runs.
     */
    private AddTagLayoutListener listener;

    /**
     * removeRecommendTag gets the text of a tag removed by its cross; changedAddTagList gets the
     * live list after each single addition or removal.
     */
    public interface AddTagLayoutListener {
        void removeRecommendTag(String item);
        void changedAddTagList(List<String> addTagList);
    }

    public AddTagLayout(Context context) {
        super(context);
    }

    public AddTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // initLayout dereferences autoLabelLayout, so it must run only once that field is bound.
        initLayout();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_add_tag;
    }

    @Override
    public boolean addTag(String tagName) {
        // 빈 값 처리
        if (tagName == null || tagName.isEmpty()){
            // Empty input counts as success with nothing added; false is returned only for a
            // duplicate.
            return true;
        }

        boolean equalTag = false;
        // Exact, case-sensitive match: with ["a"], addTag("a") returns false, while addTag("A")
        // appends a label "#A" and returns true.
        for(int i=0; i<addTagList.size(); i++){
            if(tagName.equals(addTagList.get(i))){
                equalTag = true;
                break;
            }
        }

        if (equalTag) {
            return false;

        } else {
            addTagButton(tagName);
        }
        return true;
    }

    @Override
    public void removeTag(String tagName) {

            // Only the first equal entry is removed. A name that is not in the list changes
            // nothing and does not notify the listener.
            for(int i=0; i<addTagList.size(); i++) {
                if(tagName.equals(addTagList.get(i))){
                    // The label and the list entry are removed at the same index i, which keeps
                    // the two aligned. Example: removing "b" from [a, b, c] leaves a and c, which
                    // the loop below retags 0 and 1.
                    autoLabelLayout.removeLabel(i);
                    addTagList.remove(i);
                    showEmpty();
                    listener.changedAddTagList(addTagList);
                    List<Label> labels = autoLabelLayout.getLabels();
                    for(int j=0; j<labels.size(); j++){
                        labels.get(j).setTag(j);
                    }
                    break;
                }
            }

    }

    @Override
    public void renderAddTagLayout(List<String> tagList) {
        addTagList.clear();
        for (String tag : tagList) {
            if (!tag.isEmpty()) {
                addTagList.add(tag);
            }
        }
        // addTagList is already filtered, so every index in it gets a label.
        addTagButtonWithinAutoLayout(addTagList);
        showEmpty();
    }

    @Override
    public void onRemoveLabel(View view, int position) {
        // The text is read before remove(position); removing first would pass the next tag, or go
        // out of range.
        listener.removeRecommendTag(addTagList.get(position));
        addTagList.remove(position);
        showEmpty();
        listener.changedAddTagList(addTagList);

        // Re-index the remaining labels so their tags match list positions
        List<Label> labels = autoLabelLayout.getLabels();
        for(int i=0; i<labels.size(); i++){

            labels.get(i).setTag(i);
        }
    }

    public void setAddTagLayoutListener(AddTagLayoutListener listener) {
        this.listener = listener;
    }

    private void initLayout() {
        // The typeface is loaded once here and then reused for every label.
        tfTag = Typeface.createFromAsset(getContext().getAssets(),
                AUTO_LABEL_TEXT_FONT);

        AutoLabelUISettings autoLabelUISettings = new AutoLabelUISettings.Builder()
                .withBackgroundResource(R.drawable.selector_cmm_gray_background)
                .withLabelsClickables(true)
                .withShowCross(true)
                .withLabelPadding(0)
                .build();
        autoLabelLayout.setSettings(autoLabelUISettings);
        autoLabelLayout.setOnRemoveLabelListener(this);
    }

    private void addTagButtonWithinAutoLayout(List<String> tagList){
        autoLabelLayout.setPadding(0, 0, 0, Utility.convertDpToPx(getContext(), TAG_NORMAL_BOTTOM_PADDING_DP));
        // Cleared before rebuilding so that repeated renders do not pile up labels.
        autoLabelLayout.clear();

        for(int i=0; i<tagList.size(); i++){
            String textToAdd = tagList.get(i).toString();
            if (!textToAdd.isEmpty()){
                autoLabelLayout.addLabel("#" + textToAdd);

                // getLabel(i) returns the label just added, because the caller has already removed
                // empty entries and each i adds exactly one label.
                Label label = autoLabelLayout.getLabel(i);
                label.setTag(i);
                Utility.changeAutoLabelLayout(getContext(), label, autoLabelLayout.isShowCross(), tfTag);
            }
        }
    }


    private void addTagButton(String tagName) {
        addTagList.add(tagName);
        autoLabelLayout.addLabel("#" + tagName);

        // The new label is the last one. With two labels present, the third gets index and tag 2,
        // which is also its index in addTagList, since both grew by one.
        Label label = autoLabelLayout.getLabel(autoLabelLayout.getLabels().size() - 1);
        label.setTag(autoLabelLayout.getLabels().size() - 1);
        Utility.changeAutoLabelLayout(getContext(), label, autoLabelLayout.isShowCross(), tfTag);
        showEmpty();
        listener.changedAddTagList(addTagList);
    }

    private void showEmpty() {

        // GONE, rather than INVISIBLE, frees the empty text's space while tags are shown.
        if (addTagList.size() == 0) {
            emptyAddTagText.setVisibility(View.VISIBLE);
        } else {
            emptyAddTagText.setVisibility(View.GONE);
        }
    }

    public int getTagSize(){
        // Returns 0 if the list is null.
        return addTagList == null ? 0 : addTagList.size();
    }

    @Override
    public boolean contains(String tag) {
        // Null or empty input gives false; empty entries are skipped; the comparison is
        // case-sensitive.
        boolean result = false;

        if(!TextUtils.isEmpty(tag)) {
            for(String item : addTagList) {
                if(!TextUtils.isEmpty(item) && tag.equals(item)) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }
}
