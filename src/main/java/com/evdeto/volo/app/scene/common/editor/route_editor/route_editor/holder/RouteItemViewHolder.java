/*
 * Binds one RouteNodeItem to a row of the route editor's timeline list. onSetValues first picks
 * the line ends, the transportation cell's visibility and the "from" or "to" hint from the row's
 * position. It then lets the item's linked-line flags override the line colours and visibility,
 * and finally fills in the name, time and transportation icon. onSetListeners forwards taps on the
 * location area and on the transportation cell to a RouteItemListener, if one is registered.
 */
package com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.holder;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.item.RouteNodeItem;

import java.util.Locale;

import org.joda.time.format.DateTimeFormat;

import uk.co.ribot.easyadapter.ItemViewHolder;
import uk.co.ribot.easyadapter.PositionInfo;
import uk.co.ribot.easyadapter.annotations.LayoutId;
import uk.co.ribot.easyadapter.annotations.ViewId;

@LayoutId(R.layout.item_route_node)
public class RouteItemViewHolder extends ItemViewHolder<RouteNodeItem> {

    @ViewId(R.id.text_node_location_name) TextView nodeLocationNameText;
    @ViewId(R.id.text_node_location_date) TextView nodeLocationDateText;

    @ViewId(R.id.img_dot_center_line) ImageView dotcenterLineImg;
    @ViewId(R.id.img_center_circle) ImageView centerCircleImg;

    @ViewId(R.id.img_start_line_empty)  ImageView startLineEmpty;
    @ViewId(R.id.img_end_line_empty) ImageView endLineEmpty;

    @ViewId(R.id.llayout_route_editor_cell_area)    LinearLayout routeEditorCellAreaLayout;
    @ViewId(R.id.rlayout_node_location) RelativeLayout nodeLocationLayout;

    @ViewId(R.id.image_transportation_selected_icon) ImageView transportationSelectedIconImage;

    public RouteItemViewHolder(View view) {
        super(view);
    }

    @Override
    public void onSetValues(RouteNodeItem item, PositionInfo positionInfo) {
        // The first row shows only the start line end, hides the transportation cell entirely, and
        // uses the "from" hint.
        if(positionInfo.isFirst()) {
            startLineEmpty.setVisibility(View.VISIBLE);
            endLineEmpty.setVisibility(View.INVISIBLE);
            routeEditorCellAreaLayout.setVisibility(View.GONE);

            nodeLocationNameText.setHint(getContext().getResources().getString(R.string.routeEditorView_placeLabel_from));
        } else {
            // Uses the item's own list count rather than positionInfo.isLast(). With a count of 4,
            // rows 1 and 2 satisfy 1 < 3 and 2 < 3 and show neither end line, while row 3 shows
            // endLineEmpty.
            if(positionInfo.getPosition() < item.getListCount() -1) {
                startLineEmpty.setVisibility(View.INVISIBLE);
                endLineEmpty.setVisibility(View.INVISIBLE);
            } else {
                startLineEmpty.setVisibility(View.INVISIBLE);
                endLineEmpty.setVisibility(View.VISIBLE);
            }

            routeEditorCellAreaLayout.setVisibility(View.VISIBLE);
            nodeLocationNameText.setHint(getContext().getResources().getString(R.string.routeEditorView_placeLabel_to));
        }
        // Runs after the position branch, so it can overwrite that branch. A middle row linked
        // before gets startLineEmpty visible again in grey. When it is not linked, the line keeps
        // its earlier visibility but turns white, as on the first row.
        if(item.isLinkedLineBeforeItem()) {
            dotcenterLineImg.setVisibility(View.VISIBLE);
            centerCircleImg.setVisibility(View.VISIBLE);
            startLineEmpty.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_cacaca));
            startLineEmpty.setVisibility(View.VISIBLE);
        } else {
            dotcenterLineImg.setVisibility(View.GONE);
            centerCircleImg.setVisibility(View.INVISIBLE);
            startLineEmpty.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_white));
        }
        // Like the start line, this can make endLineEmpty visible on a non-last row. Otherwise
        // only the colour changes, to white.
        if(item.isLinkedLineAfterItem()) {
            endLineEmpty.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_cacaca));
            endLineEmpty.setVisibility(View.VISIBLE);
        } else {
            endLineEmpty.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_white));
        }

        nodeLocationNameText.setText(item.getName());
        // Uses a 12-hour clock with a US-locale AM/PM marker, so 14:05 shows as "02 : 05 PM". A
        // null time shows the placeholder instead.
        if(item.getDisplayTime() != null) {
            nodeLocationDateText.setText(item.getDisplayTime().toString(DateTimeFormat.forPattern("hh : mm a").withLocale(Locale.US)));
        } else {
            nodeLocationDateText.setText("-- : --");
        }

        setTransportationIcon(item.getTransportation());
    }

    @Override
    public void onSetListeners() {
        // Reports the item's stored position, not the adapter row, so the two must match for the
        // listener to find the right node. The tap is ignored when no listener is registered.
        nodeLocationLayout.setOnClickListener(v -> {
            RouteItemListener routeItemListener = getListener(RouteItemListener.class);
            if(routeItemListener != null) {
                routeItemListener.nodeLocationLayout(getItem().getPosition());
            }
        });

        // The order matters. onInitItemSelectedStatus clears selection first, then this item is
        // marked selected, so the listener's reset does not undo it. Its transportation is then
        // reported. Without a listener, the item is not selected at all.
        routeEditorCellAreaLayout.setOnClickListener(v -> {
            RouteItemListener routeItemListener = getListener(RouteItemListener.class);
            if(routeItemListener != null) {
                routeItemListener.onInitItemSelectedStatus();
                getItem().setSelected(true);
                routeItemListener.onRouteTransportationCellClicked(getItem().getTransportation());
            }
        });
    }

    /**
     * Maps each transportationType to its pressed-state drawable. A null or unmatched value leaves
     * the image's background as it was.
     */
    private void setTransportationIcon(RouteNodeItem.transportationType transportation) {
        if(transportation == RouteNodeItem.transportationType.CAR) {
            transportationSelectedIconImage.setBackgroundResource(R.drawable.ic_car_pressed);
        } else if (transportation == RouteNodeItem.transportationType.TAXI) {
            transportationSelectedIconImage.setBackgroundResource(R.drawable.ic_taxi_pressed);
        } else if (transportation == RouteNodeItem.transportationType.TRAIN) {
            transportationSelectedIconImage.setBackgroundResource(R.drawable.ic_train_pressed);
        } else if (transportation == RouteNodeItem.transportationType.SUB) {
            transportationSelectedIconImage.setBackgroundResource(R.drawable.ic_sub_pressed);
        } else if (transportation == RouteNodeItem.transportationType.BUS) {
            transportationSelectedIconImage.setBackgroundResource(R.drawable.ic_bus_pressed);
        } else if (transportation == RouteNodeItem.transportationType.TRAM) {
            transportationSelectedIconImage.setBackgroundResource(R.drawable.ic_tram_pressed);
        } else if (transportation == RouteNodeItem.transportationType.PLANE) {
            transportationSelectedIconImage.setBackgroundResource(R.drawable.ic_plane_pressed);
        } else if (transportation == RouteNodeItem.transportationType.SHIP) {
            transportationSelectedIconImage.setBackgroundResource(R.drawable.ic_ship_pressed);
        } else if (transportation == RouteNodeItem.transportationType.FOOT) {
            transportationSelectedIconImage.setBackgroundResource(R.drawable.ic_foot_pressed);
        } else if (transportation == RouteNodeItem.transportationType.BICYCLE) {
            transportationSelectedIconImage.setBackgroundResource(R.drawable.ic_bicycle_pressed);
        } else if (transportation == RouteNodeItem.transportationType.MOTORCYCLE) {
            transportationSelectedIconImage.setBackgroundResource(R.drawable.ic_motorcycle_pressed);
        } else if (transportation == RouteNodeItem.transportationType.UFO) {
            transportationSelectedIconImage.setBackgroundResource(R.drawable.ic_ufo_pressed);
        }
    }

    /**
     * Implemented by the screen hosting the list and looked up through getListener.
     */
    public interface RouteItemListener {
        void onRouteTransportationCellClicked(RouteNodeItem.transportationType transportationType);
        void nodeLocationLayout(int position);
        void onInitItemSelectedStatus();
    }
}
