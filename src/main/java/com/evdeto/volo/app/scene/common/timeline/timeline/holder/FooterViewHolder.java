/*
 * Sizes the timeline's footer row. setHeight only records a value, and each onSetValues writes it
 * into the footer layout's params, so a new height takes effect at the next bind.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.TimelineBaseItem;

public class FooterViewHolder extends TimelineBaseViewHolder {

    @Bind(R.id.llayout_timeline_footer_item)    LinearLayout timelineFooterItemLayout;

    /**
     * Pixel height for the footer. The value is 1 until setHeight is called.
     */
    private int height = 1;

    public FooterViewHolder(Context context, View view) {
        super(context, view);
    }

    @Override
    public void onSetValues(TimelineBaseItem timelineBaseItem, int position, boolean isViewMode, boolean isOrderChangeMode, boolean isSelectedItem, boolean isOrderChangeModeSelectedNextItem) {
        super.onSetValues(timelineBaseItem, position, isViewMode, isOrderChangeMode, isSelectedItem, isOrderChangeModeSelectedNextItem);

        // The footer's params must be RecyclerView.LayoutParams or this cast throws.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) timelineFooterItemLayout.getLayoutParams();
        params.height = height;
        timelineFooterItemLayout.setLayoutParams(params);
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
