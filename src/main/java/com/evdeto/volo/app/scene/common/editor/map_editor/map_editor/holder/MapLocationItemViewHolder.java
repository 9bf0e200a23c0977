/*
 * Renders one MapLocationItem as a row in a place list and reports row clicks to a listener
 * supplied to the adapter. onSetValues repaints every visual property on each bind, picking text
 * colour and marker visibility by whether the row is last, and background and marker icon by the
 * item's selected flag; it also writes the row's adapter position back onto the item.
 */
package com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.holder;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.item.MapLocationItem;
import com.evdeto.volo.component.utility.Utility;

import uk.co.ribot.easyadapter.ItemViewHolder;
import uk.co.ribot.easyadapter.PositionInfo;
import uk.co.ribot.easyadapter.annotations.LayoutId;
import uk.co.ribot.easyadapter.annotations.ViewId;

@LayoutId(R.layout.item_map_search_location)
public class MapLocationItemViewHolder extends ItemViewHolder<MapLocationItem> {
  @ViewId(R.id.rlayout_map_search_location_item)
  RelativeLayout mapSearchLocationItemLayout;
  @ViewId(R.id.text_map_location_name)
  TextView mapLocationNametext;
  @ViewId(R.id.text_map_location_address)
  TextView mapLocationAddressText;
  @ViewId(R.id.image_map_marker)
  ImageView mapMarkerImage;

  public MapLocationItemViewHolder(View view) {
    super(view);
  }

  @Override
  public void onSetListeners() {
    // The click listener reads getItem() at click time, so it reports whichever item is bound to
    // this row now. If no MapLocationItemListener was supplied, the click is ignored.
    mapSearchLocationItemLayout.setOnClickListener( view -> {
      MapLocationItemListener listener = getListener(MapLocationItemListener.class);
      if (listener != null) {
        listener.onMapLocationItemClicked(getItem());
      }
    });
  }

  @Override
  public void onSetValues(MapLocationItem item, PositionInfo info) {
    // The item records its own adapter position here, so anything that later holds only the item
    // can find its row.
    item.setPosition(info.getPosition());

    mapLocationNametext.setText(item.getName());
    mapLocationAddressText.setText(item.getAddress());
    // Both branches set visibility and colour, because a reused row could otherwise keep the
    // last-row styling from an earlier bind.
    if(info.isLast()) {
      mapMarkerImage.setVisibility(View.INVISIBLE);
      mapLocationNametext.setTextColor(ContextCompat.getColor(getContext(), R.color.color_eb5b69));
    }
    else {
      mapMarkerImage.setVisibility(View.VISIBLE);
      mapLocationNametext.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
    }

    // Selected and unselected branches each set both background and marker icon, for the same
    // reason; only the selected branch also calls Utility.setBackgroundOpacity with 5.
    if (item.getSelected()){
      mapSearchLocationItemLayout.setBackgroundResource(R.color.color_black);
      mapMarkerImage.setBackgroundResource(R.drawable.ic_map_list_marker_selected);
      Utility.setBackgroundOpacity(mapSearchLocationItemLayout, 5);

    } else {
      mapSearchLocationItemLayout.setBackgroundResource(R.color.color_white);
      mapMarkerImage.setBackgroundResource(R.drawable.ic_map_list_marker_normal);
    }
  }

  public interface MapLocationItemListener {
    void onMapLocationItemClicked(MapLocationItem mapLocationItem);
  }
}
