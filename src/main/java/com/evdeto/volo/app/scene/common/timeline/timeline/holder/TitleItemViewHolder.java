/*
 * Binds a title-type timeline entry: the shared base steps run first, and then the title's quote
 * text is written into the row.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.TimelineBaseItem;

public class TitleItemViewHolder extends TimelineBaseViewHolder {

    /**
     * Package-private so the binder in the same package can assign these fields.
     */
    @Bind(R.id.text_quote) TextView quoteText;
    @Bind(R.id.text_hyphen) TextView hyphenText;

    public TitleItemViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void onSetValues(TimelineBaseItem timelineBaseItem, int position, boolean isViewMode, boolean isOrderChangeMode, boolean isSelectedItem, boolean isOrderChangeModeSelectedNextItem) {
        // Must run first, because it stores the item that getTitleItem casts below.
        super.onSetValues(timelineBaseItem, position, isViewMode, isOrderChangeMode, isSelectedItem, isOrderChangeModeSelectedNextItem);

        // getTitleItem casts the stored item, so this holder must only receive TitleItem
        // instances.
        quoteText.setText(getTitleItem().getQoute());
    }
}
