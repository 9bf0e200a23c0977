/*
 * Renders a timeline item with a placeholder area, a row of clickable hashtag labels and a like
 * count. The constructor sizes the container, loads the tag typeface once and sets up the label
 * layout with this holder as its click listener. onSetValues shows the invitation text only for
 * other users' items outside view mode, then cleans the tag list and rebuilds the labels. It
 * stores on each label its index in the tag list, so onClickLabel can map a tap back to its tag
 * and post a discover-list event on the app's event bus.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.holder;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dpizarro.autolabel.library.AutoLabelUISettings;
import com.dpizarro.autolabel.library.Label;
import com.evdeto.volo.R;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.timeline.timeline.event.MoveDiscoverTravelListEvent;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.TimelineBaseItem;
import com.evdeto.volo.component.utility.Utility;

import java.util.ArrayList;
import java.util.Collections;

import lib.amoeba.bootstrap.library.xlib.auto_label.AutoLabelUI;

public class EmptyItemViewHolder extends TimelineBaseViewHolder implements AutoLabelUI.OnLabelClickListener {

    /**
     * Bottom padding in dp under the label layout: the larger value applies when there are no
     * tags, the smaller one when tags are shown.
     */
    private final static int TAG_EMPTY_BOTTOM_PADDING_DP = 32;
    private final static int TAG_NORMAL_BOTTOM_PADDING_DP = 24;

    @Bind(R.id.image_timeline_bg)           ImageView   timelineBgImage;
    @Bind(R.id.llayout_timeline_text_area)  LinearLayout timelineTextAreaLayout;
    @Bind(R.id.rlayout_timeline_empty_item) RelativeLayout timelineEmptyItemLayout;
    @Bind(R.id.text_empty_user_name)        TextView    emptyUserNameText;

    @Bind(R.id.clayout_auto_label)          AutoLabelUI autoLabelLayout;
    @Bind(R.id.text_like_sum_count)         TextView txtLikeCount;

    private Typeface tfTag;

    /**
     * height goes straight into the container's layout params, so it is in pixels. The container's
     * params must be RecyclerView.LayoutParams or the cast throws.
     */
    public EmptyItemViewHolder(final Context context, View view, int height) {
        super(context, view);

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) timelineEmptyItemLayout.getLayoutParams();
        params.height = height;
        timelineEmptyItemLayout.setLayoutParams(params);

        // Loaded once per holder and passed to every label in onSetValues.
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
    public void onClickLabel(View tag) {
        Label labelTag = (Label) tag;

        // The tag holds the tag list index set in onSetValues, not the label's place in the
        // layout. For example, tags a, $$x, b give two labels tagged 0 and 2.
        int position = (int) labelTag.getTag();
        final String strTag = getEmptyItem().getTagList().get(position);

        // Taps only post the event when the holder's isOrderChangeMode field is false.
        if (!isOrderChangeMode) {
            VoloApplication.getEventBus().post(new MoveDiscoverTravelListEvent(MoveDiscoverTravelListEvent.Type.DISCOVER_TRAVEL_LIST, strTag));
        }
    }

    @Override
    public void onSetValues(TimelineBaseItem timelineBaseItem, int position, boolean isViewMode, boolean isOrderChangeMode, boolean isSelectedItem, boolean isOrderChangeModeSelectedNextItem) {
        super.onSetValues(timelineBaseItem, position, isViewMode, isOrderChangeMode, isSelectedItem, isOrderChangeModeSelectedNextItem);

        // In view mode or on the user's own cell the text area is hidden. Otherwise it shows the
        // bg_createstory background and the title string formatted with the empty user name.
        if (isViewMode || timelineBaseItem.isMyCell) {
            timelineTextAreaLayout.setVisibility(View.GONE);
        } else {
            timelineTextAreaLayout.setVisibility(View.VISIBLE);
            timelineBgImage.setBackgroundResource(R.drawable.bg_createstory);
            emptyUserNameText.setText(String.format(getContext().getString(R.string.timelineEmptyView_title), getEmptyItem().getEmptyUserName()));
        }

        // like, tag
        ArrayList<String> listTag = getEmptyItem().getTagList();

        if (listTag != null && listTag.size() > 0) {
            // Removes every empty-string entry from the list that getTagList returned, before any
            // labels are built.
            listTag.removeAll(Collections.singleton(""));
        }

        // An empty or null list gets the 32 dp padding and leaves visibility as it was. Any tags
        // set the layout VISIBLE with 24 dp.
        if (listTag == null || listTag.size() == 0) {
            autoLabelLayout.setPadding(0, 0, 0,  Utility.convertDpToPx(getContext(), TAG_EMPTY_BOTTOM_PADDING_DP)); // 32
        } else {
            autoLabelLayout.setVisibility(View.VISIBLE);
            autoLabelLayout.setPadding(0, 0, 0,  Utility.convertDpToPx(getContext(), TAG_NORMAL_BOTTOM_PADDING_DP)); // 24
        }

        // Drops the labels from an earlier bind so they do not pile up when the holder is reused.
        autoLabelLayout.clear();

        if (listTag != null) {

            int labelIndex = 0;
            for (int i = 0; i < listTag.size(); i++) {
                String textToAdd = listTag.get(i).toString();

                // Entries containing "$$" get no label. labelIndex counts only the labels added,
                // so getLabel finds the one just added, while i stays the tag list index.
                if (textToAdd.contains("$$") || textToAdd.isEmpty()) {
                    continue;
                }

                autoLabelLayout.addLabel("#" + textToAdd);
                Label label = autoLabelLayout.getLabel(labelIndex++);
                label.setTag(i);

                Utility.changeAutoLabelLayout(getContext(), label, autoLabelLayout.isShowCross(), tfTag);
            }

            // The like count is shown and filled only when the tag list is non-null.
            txtLikeCount.setVisibility(View.VISIBLE);
            txtLikeCount.setText(Utility.getLikeCount(getContext(), getEmptyItem().getLikeCount()));
        }
    }
}
