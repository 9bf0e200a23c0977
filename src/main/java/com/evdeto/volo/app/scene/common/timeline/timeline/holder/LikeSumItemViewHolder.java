/*
 * Shows the like total in a timeline row. After the base class handles the item, the count text is
 * hidden when the footer like-sum item's total is zero or less. Otherwise the text is shown with
 * the string that Utility.getLikeCount builds from that total. The likeSumCountText field is
 * filled by the generated view binder, not by this class.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.TimelineBaseItem;
import com.evdeto.volo.component.utility.Utility;

public class LikeSumItemViewHolder extends TimelineBaseViewHolder {
    @Bind(R.id.text_like_sum_count)         TextView likeSumCountText;

    public LikeSumItemViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void onSetValues(TimelineBaseItem item, int position,
                            boolean isViewMode, boolean isOrderChangeMode,
                            boolean isSelectedItem, boolean isOrderChangeModeSelectedNextItem) {
        // The base call runs first, and the like total is read only after it returns.
        super.onSetValues(item, position, isViewMode, isOrderChangeMode, isSelectedItem, isOrderChangeModeSelectedNextItem);

        /**
         * likeSumCount가 0개 이하일때
         * likeSumCountText가 GONE 되도록 한다.
         * */
        if(getFooterLikeSumItem().getLikeSumCount() <= 0) {
            likeSumCountText.setVisibility(View.GONE);
        }
        /**
         * likeSumCount가 0개 초과일때
         * likeSumCountText가 VISIBLE 되도록 한다.
         * */
        else {
            // The same holder can be bound again after the GONE branch ran for an earlier item, so
            // visibility is restored before the text is set. For example, a total of 3 takes this
            // branch and is passed to Utility.getLikeCount.
            likeSumCountText.setVisibility(View.VISIBLE);
            likeSumCountText.setText(Utility.getLikeCount(getContext(), getFooterLikeSumItem().getLikeSumCount()));
        }
    }
}
