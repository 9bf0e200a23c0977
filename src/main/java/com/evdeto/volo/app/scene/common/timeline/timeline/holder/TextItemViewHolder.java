/*
 * Shows a timeline note, optionally with a sticker image beside it. After the base onSetValues,
 * addSticker takes one of two paths. Without a sticker name, the note is set as plain text and the
 * image is hidden. With a sticker name, the note is parsed as HTML and given a leading-margin span
 * that leaves room for the sticker, and the sticker is loaded either from a drawable resource or
 * from its URL.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.holder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.TimelineBaseItem;
import com.evdeto.volo.component.utility.Utility;

public class TextItemViewHolder extends TimelineBaseViewHolder {

    private static final String RESOURCE_TYPE_DRAWABLE = "drawable";

    /**
     * STICKER_IMAGE_WIDTH_DP plus NOTE_TEXT_SPAN_LEFT_MARGIN_DP gives the indent, and
     * NOTE_TEXT_SPAN_LINE is how many lines receive it.
     */
    private static final int STICKER_IMAGE_WIDTH_DP = 135;
    private static final int NOTE_TEXT_SPAN_LEFT_MARGIN_DP = 10;
    private static final int NOTE_TEXT_SPAN_LINE = 6;

    @Bind(R.id.img_sticker) ImageView stickerImg;
    @Bind(R.id.text_note) TextView noteText;
    @Bind(R.id.llayout_order_selected) LinearLayout orderSelectedLayout;

    public TextItemViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void onSetValues(TimelineBaseItem timelineBaseItem, int position, boolean isViewMode, boolean isOrderChangeMode, boolean isSelectedItem, boolean isOrderChangeModeSelectedNextItem) {
        super.onSetValues(timelineBaseItem, position, isViewMode, isOrderChangeMode, isSelectedItem, isOrderChangeModeSelectedNextItem);
        addSticker();
    }

    private void addSticker() {
        if (getTextItem().getStickerImageName() == null || TextUtils.isEmpty(getTextItem().getStickerImageName())) {
            noteText.setText(getTextItem().getNote());
            stickerImg.setVisibility(View.GONE);
        } else {
            makeSpanText(getTextItem().getNote());

            stickerImg.setVisibility(View.VISIBLE);

            // The sticker name is tried as a drawable resource first; only a non-positive result
            // falls back to loading getStickerUrl.
            int resId = Utility.getResID(getContext(), RESOURCE_TYPE_DRAWABLE, getTextItem().getStickerImageName());

            if (resId > 0) {
                Glide.with(getContext()).load(resId).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(stickerImg);
            } else {
                Glide.with(getContext()).load(getTextItem().getStickerUrl()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(stickerImg);
            }
        }
    }

    // indents the first lines of the note so the text flows beside the sticker image
    private void makeSpanText(String spanString) {
        // A null or empty note is set as it is, with no HTML parsing and no span.
        if (spanString == null || TextUtils.isEmpty(spanString)) {
            noteText.setText(spanString);
            return;
        }

        int finalWidth = Utility.convertDpToPx(getContext(), STICKER_IMAGE_WIDTH_DP);

        SpannableString spanS = new SpannableString(Html.fromHtml(spanString));
        // Example: the indent is 135 dp plus 10 dp, 145 dp in all, with each part converted to
        // pixels separately. The span covers the whole text, and the first six lines of a
        // paragraph start that far in.
        spanS.setSpan(new LineLeadingMarginSpan2(NOTE_TEXT_SPAN_LINE, (finalWidth + Utility.convertDpToPx(getContext(), NOTE_TEXT_SPAN_LEFT_MARGIN_DP))), 0, spanS.length(), 0);

        noteText.setText(spanS);
    }

    /**
     * Indents the first lines by margin and later lines by nothing. Android passes first as true
     * for the lines within getLeadingMarginLineCount.
     */
    private class LineLeadingMarginSpan2 implements LeadingMarginSpan.LeadingMarginSpan2 {

        private int margin;
        private int lines;

        LineLeadingMarginSpan2(int lines, int margin)
        {
            this.margin = margin;
            this.lines = lines;
        }

        @Override
        public int getLeadingMargin(boolean first) {
            return first ? margin : 0;
        }

        /**
         * Draws nothing, so the indent is blank space beside the text where the sticker view sits.
         */
        @Override
        public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
                                      CharSequence text, int start, int end, boolean first, Layout layout) {

        }

        @Override
        public int getLeadingMarginLineCount() {
            return lines;
        }
    }
}
