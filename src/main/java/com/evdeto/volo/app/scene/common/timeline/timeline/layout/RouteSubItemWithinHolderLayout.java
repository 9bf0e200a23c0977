/*
 * Shows one stop of a route inside a timeline card: a location name, a country code with its flag,
 * an optional time and a transport icon. Views come from
 * R.layout.layout_timeline_route_item_within_holder and are bound by ButterKnife into the @Bind
 * fields, which the change methods then update. The time and flag methods reset their views when
 * given null or empty input, so a view shown again with missing data is cleared rather than left
 * with its previous value. Images are loaded through Glide from drawable resource ids.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.layout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.RouteSubItem;
import com.evdeto.volo.component.utility.Utility;

import java.util.Locale;

import lib.amoeba.bootstrap.library.app.ui.BaseLinearLayout;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class RouteSubItemWithinHolderLayout extends BaseLinearLayout implements RouteSubItemWithinHolderInterface {

    /**
     * Twelve-hour clock with an AM/PM marker; with Locale.ENGLISH, 14:05 prints as "02:05 PM".
     */
    private static final String TIME_FORMAT_TYPE = "hh:mm a";

    private static final String RESOURCE_TYPE_DRAWABLE = "drawable";
    /**
     * Prefix of flag drawable names; a code "KR" becomes the name "flag_78_kr".
     */
    private static final String FLAG_IMAGE_FRONT_NAME = "flag_78_";

    @Bind(R.id.llayout_transportation) LinearLayout transportationLayout;
    @Bind(R.id.llayout_location) LinearLayout locationLayout;
    @Bind(R.id.text_location) TextView locationText;
    @Bind(R.id.img_flag) ImageView flagImg;
    @Bind(R.id.text_nation) TextView nationText;
    @Bind(R.id.text_time_delimiter) ImageView timeDelimiterText;
    @Bind(R.id.text_time) TextView timeText;

    @Bind(R.id.img_transportation_icon) ImageView transportationIconImg;

    @Bind(R.id.view_line) View lineView;

    public RouteSubItemWithinHolderLayout(Context context) {
        super(context);
    }

    public RouteSubItemWithinHolderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_timeline_route_item_within_holder;
    }

    /**
     * Only makes the transportation row visible; nothing in this class hides it again.
     */
    public void showTransportationLayout() {
        transportationLayout.setVisibility(VISIBLE);
    }

    /**
     * Setting a location also recolours the line view, so the line keeps its layout colour until a
     * location is set.
     */
    @Override public void changeLocationText(String location) {
        locationText.setText(location);
        lineView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_cbcddo));
    }

    @Override public void changeTimeTextWithTimeFormat(DateTime time) {
        // Stays null when time is null, which selects the blank branch below.
        String dateTimeStr = null;
        if (time != null) {
            dateTimeStr = time.toString(DateTimeFormat.forPattern(TIME_FORMAT_TYPE).withLocale(Locale.ENGLISH));
        }
        if (dateTimeStr != null) {
            timeText.setText(dateTimeStr);
            timeDelimiterText.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the delimiter's space, so the row does not shift
            // between stops with and without a time.
            timeText.setText("");
            timeDelimiterText.setVisibility(INVISIBLE);
        }
    }

    @Override public void changeFlag(String contryCode) {
        // Null or empty codes blank both the country text and the flag image.
        if (contryCode == null || TextUtils.isEmpty(contryCode)) {
            nationText.setText("");
            // Glide.clear cancels any load still pending for this view so it cannot later
            // overwrite the reset; setImageResource(0) then removes the current image.
            Glide.clear(flagImg);
            flagImg.setImageResource(0);
        } else {
            nationText.setText(contryCode.toUpperCase());
            // Looks the drawable up by name at run time, e.g. "fr" becomes "flag_78_fr"; the code
            // treats 0 as no matching drawable and clears the flag instead.
            int resId = Utility.getResID(getContext(), RESOURCE_TYPE_DRAWABLE, FLAG_IMAGE_FRONT_NAME + contryCode.toLowerCase(Locale.ENGLISH));
            if(resId != 0) {
                // DiskCacheStrategy.SOURCE keeps the unmodified source data in Glide's disk cache.
                Glide.with(getContext()).load(resId)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(flagImg);
            } else {
                Glide.clear(flagImg);
                flagImg.setImageResource(0);
            }
        }
    }

    @Override public void changeTransportationIcon(RouteSubItem.transportationType transportation) {

        // Car is the default, so null or any value not matched below shows the car icon.
        int resId = R.drawable.ic_car_normal;

        if (transportation == RouteSubItem.transportationType.CAR) {
            resId = R.drawable.ic_car_normal;
        } else if (transportation == RouteSubItem.transportationType.TAXI) {
            resId = R.drawable.ic_taxi_normal;
        } else if (transportation == RouteSubItem.transportationType.TRAIN) {
            resId = R.drawable.ic_train_normal;
        } else if (transportation == RouteSubItem.transportationType.SUB) {
            resId = R.drawable.ic_sub_normal;
        } else if (transportation == RouteSubItem.transportationType.BUS) {
            resId = R.drawable.ic_bus_normal;
        } else if (transportation == RouteSubItem.transportationType.TRAM) {
            resId = R.drawable.ic_tram_normal;
        } else if (transportation == RouteSubItem.transportationType.PLANE) {
            resId = R.drawable.ic_plane_normal;
        } else if (transportation == RouteSubItem.transportationType.SHIP) {
            resId = R.drawable.ic_ship_normal;
        } else if (transportation == RouteSubItem.transportationType.FOOT) {
            resId = R.drawable.ic_foot_normal;
        } else if (transportation == RouteSubItem.transportationType.BICYCLE) {
            resId = R.drawable.ic_bicycle_normal;
        } else if (transportation == RouteSubItem.transportationType.MOTORCYCLE) {
            resId = R.drawable.ic_motorcycle_normal;
        } else if (transportation == RouteSubItem.transportationType.UFO) {
            resId = R.drawable.ic_ufo_normal;
        }

        // Unlike changeFlag, this always loads an icon, because resId can never be 0 here.
        Glide.with(getContext()).load(resId)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(transportationIconImg);

    }

}
