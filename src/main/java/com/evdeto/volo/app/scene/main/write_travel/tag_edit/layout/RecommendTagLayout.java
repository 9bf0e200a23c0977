/*
 * Shows a list of recommended TagItems twice: as "#"-prefixed labels in an AutoLabelUI and as
 * buttons in a horizontal scroll row. It keeps the selected look of both views in step with each
 * item's selected flag. Callers hand over the items with addRecommendTagList and then call
 * renderRecommendTagLayouts, which rebuilds both views so that label i, button i and item i share
 * position i. A tap on either view reads that position from the view's tag, marks the item
 * selected and reports it through RecommendTagLayoutListener. resetClickButton sets an item's
 * state by position, and enableTagButtons clears it by name.
 */
package com.evdeto.volo.app.scene.main.write_travel.tag_edit.layout;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dpizarro.autolabel.library.AutoLabelUISettings;
import com.dpizarro.autolabel.library.Label;
import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.main.write_travel.tag_edit.item.TagItem;
import com.evdeto.volo.component.utility.Utility;

import java.util.ArrayList;
import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.BaseRelativeLayout;
import lib.amoeba.bootstrap.library.xlib.auto_label.AutoLabelUI;

public class RecommendTagLayout
        extends BaseRelativeLayout
        implements RecommedTagInterface, AutoLabelUI.OnLabelClickListener, View.OnClickListener{

    private static final String AUTO_LABEL_TEXT_FONT = "fonts/NotoSansCJKkr/NotoSansCJKkr-Medium.otf";
    private static final int TAG_NORMAL_BOTTOM_PADDING_DP = 8;

    /**
     * Sizes in dp for the scroll buttons' text, side padding and right margin, and height.
     */
    private static final int SCROLL_ADD_TAG_BUTTON_TEXT_SIZE = 12;
    private static final int SCROLL_ADD_TAG_BUTTON_PADDING = 8;
    private static final int SCROLL_ADD_TAG_BUTTON_HEIGHT = 36;

    /**
     * Package-visible because the binder assigns these fields directly.
     */
    @Bind(R.id.clayout_auto_label)                      AutoLabelUI autoLabelLayout;
    @Bind(R.id.scroll_recommend_tag)                    HorizontalScrollView recommendTagScroll;
    @Bind(R.id.layout_recommend_tag_within_scroll)      LinearLayout recommendTagWithinScrollLayout;

    private RecommendTagLayoutListener listener;

    private Typeface tfTag;
    /**
     * Holds the same TagItem objects the caller passed, so setSelected here also changes the
     * caller's items.
     */
    private List<TagItem> recommendTagList = new ArrayList<>();
    /**
     * Button i here belongs to recommendTagList entry i.
     */
    private List<Button> recommendHorizontalTagBtnList = new ArrayList<>();

    public interface RecommendTagLayoutListener {
        /**
         * Receives the tapped item, already marked selected, and its position.
         */
        void onClickLabel(TagItem item, int position);
    }

    public RecommendTagLayout(Context context) {
        super(context);
    }

    public RecommendTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        tfTag = Typeface.createFromAsset(getContext().getAssets(),
                AUTO_LABEL_TEXT_FONT);

        AutoLabelUISettings autoLabelUISettings = new AutoLabelUISettings.Builder()
                .withBackgroundResource(R.drawable.selector_cmm_gray_background)
                .withLabelsClickables(true)
                .withShowCross(false)
                .withLabelPadding(0)
                .build();
        autoLabelLayout.setSettings(autoLabelUISettings);
        autoLabelLayout.setOnLabelClickListener(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_recommend_tag;
    }

    @Override
    public void addRecommendTagList(List<TagItem> recommendTagList) {
        // Only replaces the data. Nothing is redrawn until renderRecommendTagLayouts is called.
        this.recommendTagList.clear();
        this.recommendTagList.addAll(recommendTagList);
    }

    @Override
    public void renderRecommendTagLayouts() {
        // Both views must be built before the loop below indexes into them. Example: items [a, "",
        // c] give labels #a, a hidden #, and #c, plus three buttons; the loop then styles index 0,
        // 1 and 2 from each item's flag.
        addTagButtonWithinAutoLayout(recommendTagList);
        addTagButtonWithinScrollLayout(recommendTagList);

        for(int i=0; i<recommendTagList.size(); i++){
            selectedTagButtons(autoLabelLayout.getLabel(i), recommendHorizontalTagBtnList.get(i), recommendTagList.get(i).isSelected());
        }
    }

    @Override
    public void hideRecommendTagLayout() {
        autoLabelLayout.setVisibility(GONE);
    }

    @Override
    public void showRecommendTagLayout() {
        autoLabelLayout.setVisibility(VISIBLE);
    }

    @Override
    public void hideRecommendTagScroll() {
        // INVISIBLE keeps the scroll row's space in the layout, unlike the GONE used for the label
        // container.
        recommendTagScroll.setVisibility(INVISIBLE);
    }

    @Override
    public void showRecommendTagScroll() {
        recommendTagScroll.setVisibility(VISIBLE);
    }

    @Override
    public void enableTagButtons(String tagName) {
        // Clears the flag on the first item whose name equals tagName and restyles its label and
        // button; a name not in the list changes nothing.
        for(int i=0; i<recommendTagList.size(); i++){
            if(recommendTagList.get(i).getTagName().equals(tagName)){
                TagItem tagItem = recommendTagList.get(i);
                tagItem.setSelected(false);
                selectedTagButtons(autoLabelLayout.getLabel(i), recommendHorizontalTagBtnList.get(i), tagItem.isSelected());
                break;
            }
        }
    }

    @Override
    public void resetClickButton(int position, boolean isAdd) {
        // position must be a valid index in recommendTagList. The flag becomes isAdd, and both
        // views are restyled to match.
        TagItem tagItem = recommendTagList.get(position);

        if(isAdd){
            tagItem.setSelected(true);
        }else{
            tagItem.setSelected(false);
        }
        selectedTagButtons(autoLabelLayout.getLabel(position), recommendHorizontalTagBtnList.get(position), tagItem.isSelected());
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer set in makeAddTagButtonWithinScroll; the cast unboxes it.
        int position = (int)v.getTag();

        onClickButton(position);
    }

    @Override
    public void onClickLabel(View v) {
        Label label = (Label) v;
        // Label tags are set to their positions in addTagButtonWithinAutoLayout.
        int position = (int)label.getTag();

        onClickButton(position);
    }

    public void setRecommendTagLayoutListener(RecommendTagLayoutListener listener) {
        this.listener = listener;
    }

    private void addTagButtonWithinScrollLayout(List<TagItem> tagList) {
        // Both the row and the button list are emptied, so that index i still means the same item
        // after a rebuild.
        recommendTagWithinScrollLayout.removeAllViews();
        recommendHorizontalTagBtnList.clear();

        for(int i=0; i<tagList.size(); i++){
            Button tagBtn = makeAddTagButtonWithinScroll(tagList.get(i).getTagName(), i);
            recommendHorizontalTagBtnList.add(tagBtn);
            recommendTagWithinScrollLayout.addView(tagBtn);

            // Read after addView: the button is created without layout params, and adding it to
            // the LinearLayout gives it LinearLayout params that are safe to cast.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tagBtn.getLayoutParams();
            params.height = Utility.convertDpToPx(getContext(), SCROLL_ADD_TAG_BUTTON_HEIGHT);
            params.rightMargin = Utility.convertDpToPx(getContext(), SCROLL_ADD_TAG_BUTTON_PADDING);

            tagBtn.setLayoutParams(params);
        }
    }

    private Button makeAddTagButtonWithinScroll(String tagName, int position) {

        Button tagBtn = new Button(getContext(), null,
                R.style.Widget_AppCompat_Button_Borderless);
        tagBtn.setBackgroundResource(R.drawable.selector_cmm_gray_background);
        tagBtn.setText("#" + tagName);
        tagBtn.setPadding(Utility.convertDpToPx(getContext(), SCROLL_ADD_TAG_BUTTON_PADDING), 0,
                Utility.convertDpToPx(getContext(), SCROLL_ADD_TAG_BUTTON_PADDING), 0);
        tagBtn.setTextColor(ContextCompat.
                getColor(getContext(), R.color.color_333333_opacity_70));
        // The DIP unit keeps the text size independent of the user's font scale.
        tagBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, SCROLL_ADD_TAG_BUTTON_TEXT_SIZE);
        tagBtn.setTypeface(tfTag);
        tagBtn.setGravity(Gravity.CENTER);
        // Stores the position that onClick reads back.
        tagBtn.setTag(position);
        tagBtn.setOnClickListener(this);

        return tagBtn;
    }

    private void addTagButtonWithinAutoLayout(List<TagItem> tagList){
        // Bottom padding of TAG_NORMAL_BOTTOM_PADDING_DP, converted to pixels.
        autoLabelLayout.setPadding(0, 0, 0, Utility.convertDpToPx(getContext(), TAG_NORMAL_BOTTOM_PADDING_DP));
        autoLabelLayout.clear();

        for(int i=0; i<tagList.size(); i++){
            String textToAdd = tagList.get(i).getTagName();
            if (!textToAdd.isEmpty()){
                autoLabelLayout.addLabel("#" + textToAdd);

                Label label = autoLabelLayout.getLabel(i);
                label.setTag(i);
                Utility.changeAutoLabelLayout(getContext(), label, autoLabelLayout.isShowCross(), tfTag);
            }else{
                // A hidden placeholder keeps label i aligned with recommendTagList entry i.
                autoLabelLayout.addLabel("#");
                Label label = autoLabelLayout.getLabel(i);
                label.setTag(i);
                label.setVisibility(GONE);
            }
        }
    }

    /**
     * Sets the flag and notifies the listener, but does not restyle the views; resetClickButton or
     * enableTagButtons does that. A tap on an item that is already selected notifies the listener
     * again.
     */
    private void onClickButton(int position){
        TagItem tagItem = recommendTagList.get(position);
        tagItem.setSelected(true);

        listener.onClickLabel(tagItem, position);
    }

    private void selectedTagButtons(Label label, Button reCommendHorizontalbtn, boolean isSelected){
        // The label and the button share the flag, so both views always show the same state.
        label.setSelected(isSelected);
        reCommendHorizontalbtn.setSelected(isSelected);

        // The label's text view sits inside its first child layout
        LinearLayout labelRootLayout = (LinearLayout)label.getChildAt(0);
        TextView textView = (TextView)labelRootLayout.getChildAt(0);

        if(isSelected){
            // Selected entries use the _30 colour resource; unselected ones return to _70, the
            // colour the scroll buttons start with.
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333_opacity_30));
            reCommendHorizontalbtn.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333_opacity_30));
        }else{
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333_opacity_70));
            reCommendHorizontalbtn.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333_opacity_70));
        }
    }
}
