/*
 * Shows a timeline item's tags as clickable labels. The constructor loads the tag font and
 * configures the label container once, and each onSetValues rebuilds the labels from the tag list
 * of getFooterTagItem. Each label carries the index of its tag in that list. onClickLabel uses
 * that index to post a MoveDiscoverTravelListEvent with the tag, except in order change mode.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.holder;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import butterknife.Bind;

import com.dpizarro.autolabel.library.AutoLabelUISettings;
import com.dpizarro.autolabel.library.Label;
import com.evdeto.volo.R;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.timeline.timeline.event.MoveDiscoverTravelListEvent;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.TimelineBaseItem;
import com.evdeto.volo.component.utility.Utility;

import java.util.List;

import lib.amoeba.bootstrap.library.xlib.auto_label.AutoLabelUI;

public class TagItemViewHolder extends TimelineBaseViewHolder implements AutoLabelUI.OnLabelClickListener {

    /**
     * Bottom padding in dp below the label area: the larger value is used when there are no tags,
     * the smaller when there is at least one.
     */
    private static final int TAG_EMPTY_BOTTOM_PADDING_DP = 32;
    private static final int TAG_NORMAL_BOTTOM_PADDING_DP = 24;

    @Bind(R.id.clayout_auto_label) AutoLabelUI autoLabelLayout;

    private Typeface tfTag;

    public TagItemViewHolder(Context context, View itemView) {
        super(context, itemView);

        // Loaded once per holder, then passed to Utility.changeAutoLabelLayout for every label
        // added.
        tfTag = Typeface.createFromAsset(context.getAssets(), "fonts/NotoSansCJKkr/NotoSansCJKkr-Medium.otf");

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
    public void onSetValues(TimelineBaseItem timelineBaseItem, int position, boolean isViewMode, boolean isOrderChangeMode, boolean isSelectedItem, boolean isOrderChangeModeSelectedNextItem) {
        super.onSetValues(timelineBaseItem, position, isViewMode, isOrderChangeMode, isSelectedItem, isOrderChangeModeSelectedNextItem);
        addTagButton(getFooterTagItem().getTagList());
    }

    @Override
    public void onClickLabel(View v) {
        Label label = (Label) v;
        // The tag holds the index into the full tag list, not the label's position, because
        // addTagButton skips some entries.
        int position = (int) label.getTag();

        String tag = getFooterTagItem().getTagList().get(position);

        // isOrderChangeMode is inherited holder state; while it is set, a label tap posts nothing.
        if (!isOrderChangeMode) {
            VoloApplication.getEventBus().post(
                    new MoveDiscoverTravelListEvent(
                            MoveDiscoverTravelListEvent.Type.DISCOVER_TRAVEL_LIST,
                            tag
                    ));
        }
    }

    private void addTagButton(List<String> tagList) {
        if (tagList == null || tagList.size() == 0) {
            autoLabelLayout.setPadding(0, 0, 0, Utility.convertDpToPx(getContext(), TAG_EMPTY_BOTTOM_PADDING_DP));
        } else {
            autoLabelLayout.setVisibility(View.VISIBLE);

            autoLabelLayout.setPadding(0, 0, 0, Utility.convertDpToPx(getContext(), TAG_NORMAL_BOTTOM_PADDING_DP));
        }

        // Labels from a previous bind are removed before the new ones are added, so a recycled
        // holder does not pile up labels.
        autoLabelLayout.clear();

        if (tagList != null) {
            int labelIndex = 0;
            for(int i = 0; i < tagList.size(); i++) {
                String textToAdd = tagList.get(i).toString();
                // Entries containing "$$" and empty entries get no label, so labelIndex can lag
                // behind i. For tags ["a", "$$x", "b"], the labels are "#a" with tag 0 and "#b" at
                // label index 1 with tag 2.
                if (!textToAdd.contains("$$") && !textToAdd.isEmpty()) {
                    autoLabelLayout.addLabel("#" + textToAdd);

                    Label label = autoLabelLayout.getLabel(labelIndex++);
                    label.setTag(i);

                    Utility.changeAutoLabelLayout(getContext(), label, autoLabelLayout.isShowCross(), tfTag);
                }
            }
        }
    }
}
