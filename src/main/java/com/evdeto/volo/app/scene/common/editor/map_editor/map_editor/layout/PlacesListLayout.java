/*
 * Shows a vertical list of map location items with an empty-message panel, and turns item clicks
 * into callbacks for its owner. initPlacesListLayout builds the adapter and layout manager, and it
 * must run before setLocationItemList or isHasSelectedItem do anything; until then they do nothing
 * or return false. Clicks arrive at onMapLocationItemClicked, which marks the layout modified and
 * forwards to the PlacesListLayoutListener by item type. The listener therefore has to be set
 * first. The modified flag is state the owner reads and resets through isModified and setModified.
 */
package com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.layout;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.holder.MapLocationItemViewHolder;
import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.item.MapLocationItem;

import java.util.Collections;
import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.BaseLinearLayout;
import lib.amoeba.bootstrap.library.component.helper.SmartRecyclerAdapter;
import lib.amoeba.bootstrap.library.component.recyclerview.SmoothScrollLinearLayoutManager;

public class PlacesListLayout extends BaseLinearLayout implements PlacesListInterface, MapLocationItemViewHolder.MapLocationItemListener {

    private SmoothScrollLinearLayoutManager smoothScrollLinearLayoutManager;
    private SmartRecyclerAdapter mapLocationItemAdapter;

    /**
     * Package-private rather than private so the generated binder can assign it directly.
     */
    @Bind(R.id.llayout_map_location_list_empty_message)
    LinearLayout mapLocationListEmptyMessageLayout;
    @Bind(R.id.recycler_map_location_list)
    RecyclerView mapLocationListRecycler;

    /**
     * Null until setPlacesListLayoutListener is called; a click before that throws a
     * NullPointerException.
     */
    private PlacesListLayoutListener listener;
    /**
     * Set by any item click and cleared only through setModified.
     */
    private boolean isModified = false;

    public interface PlacesListLayoutListener {
        void onMapLocationNormalItemClicked(MapLocationItem mapLocationItem);
        void onMapLocationCreateCustomItemClicked(MapLocationItem mapLocationItem);
    }

    public PlacesListLayout(Context context) {
        super(context);
    }

    public PlacesListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_map_editor_places_list;
    }

    @Override
    public void initPlacesListLayout() {
        // The adapter starts with an empty list and gets this layout as its listener argument. The
        // real items arrive later through setLocationItemList.
        mapLocationItemAdapter = new SmartRecyclerAdapter(getContext(), MapLocationItemViewHolder.class, Collections.emptyList(), this);
        smoothScrollLinearLayoutManager = new SmoothScrollLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        mapLocationListRecycler.setAdapter(mapLocationItemAdapter);
        // Fixed size lets the RecyclerView skip re-measuring itself when only the item contents
        // change.
        mapLocationListRecycler.setHasFixedSize(true);
        mapLocationListRecycler.setLayoutManager(smoothScrollLinearLayoutManager);
    }

    @Override
    public void showMapLocationListEmptyMessageLayout() {
        mapLocationListEmptyMessageLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideMapLocationListEmptyMessageLayout() {
        mapLocationListEmptyMessageLayout.setVisibility(View.GONE);
    }

    @Override
    public void setLocationItemList(List<MapLocationItem> mapLocationItemList) {
        // Before initPlacesListLayout the recycler has no SmartRecyclerAdapter, so the given list
        // is dropped without error.
        if (mapLocationListRecycler.getAdapter() instanceof SmartRecyclerAdapter) {
            SmartRecyclerAdapter adapter = (SmartRecyclerAdapter) mapLocationListRecycler.getAdapter();
            adapter.setItems(mapLocationItemList);
        }
    }

    @Override
    public boolean isHasSelectedItem() {
        // Returns true at the first item whose selected flag is set. A null adapter or an empty
        // list gives false.
        if (mapLocationItemAdapter != null) {
            for (MapLocationItem data : (List<MapLocationItem>) mapLocationItemAdapter.getItems()) {
                if (data.getSelected()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isModified() {
        return isModified;
    }

    @Override
    public void setModified(boolean modified) {
        isModified = modified;
    }

    @Override
    public void onMapLocationItemClicked(MapLocationItem mapLocationItem) {
        // The flag is set before dispatch, so it stays set even if the callback fails.
        isModified = true;
        // Any type other than NORMAL is handled as the create-custom entry.
        if (mapLocationItem.getType() == MapLocationItem.ItemType.NORMAL) {
            listener.onMapLocationNormalItemClicked(mapLocationItem);
        } else {
            listener.onMapLocationCreateCustomItemClicked(mapLocationItem);
        }
    }

    public void setPlacesListLayoutListener(PlacesListLayoutListener listener) {
        this.listener = listener;
    }

}
