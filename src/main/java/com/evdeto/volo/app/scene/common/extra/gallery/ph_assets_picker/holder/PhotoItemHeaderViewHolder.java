/*
 * Binds a date-section header that shows the section's date and photo count. onSetValues sets the
 * header's top margin and count depending on whether it is the first section. It then formats the
 * date with or without the year by comparing it with the current year.
 */
package com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.holder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.item.PhotoDateItem;
import com.evdeto.volo.component.utility.Utility;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class PhotoItemHeaderViewHolder extends RecyclerView.ViewHolder {

    private static final String DATE_FORMAT_TYPE = "yyyy년 M월 dd일 E";
    private static final String DATE_FORMAT_TYPE_NONE_YEAR = "M월 dd일 E";
    private Context context;

    @Bind(R.id.llayout_header_container)
    LinearLayout headerContainerLayout;

    @Bind(R.id.text_selected_calendar)
    TextView dateText;

    @Bind(R.id.text_photo_log_count)
    TextView photoCountText;

    public PhotoItemHeaderViewHolder(Context context, View itemView) {
        super(itemView);

        this.context = context;
        ButterKnife.bind(this, itemView);
    }

    public void onSetValues(PhotoDateItem photoDateItem, int section) {

        // The cast requires the header to be laid out by a GridLayoutManager. Section 0 sits flush
        // and shows one less than its list size, because its first cell becomes the camera cell in
        // PhotoItemViewHolder. Later headers are pulled 3dp upward and count every item.
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams)headerContainerLayout.getLayoutParams();
        if (section == 0) {
            params.topMargin = 0;
            photoCountText.setText(String.valueOf(photoDateItem.getPhotoItemList().size() - 1));
        } else {
            int pixel = -Utility.convertDpToPx(context, 3);
            params.topMargin = pixel;
            photoCountText.setText(String.valueOf(photoDateItem.getPhotoItemList().size()));
        }
        headerContainerLayout.setLayoutParams(params);

        DateTime photoDateTime = photoDateItem.getDate();
        DateTime dateTime = new DateTime();

        // A date in the current year, judged by the device clock in the default zone, drops the
        // year, so only month, day and weekday are shown.
        if(dateTime.getYear() == photoDateTime.getYear()) {
            dateText.setText(photoDateTime.toString(DateTimeFormat.forPattern(DATE_FORMAT_TYPE_NONE_YEAR)));
        } else {
            dateText.setText(photoDateTime.toString(DateTimeFormat.forPattern(DATE_FORMAT_TYPE)));
        }
    }
}
