/*
 * Feeds a RecyclerView with discover travel cards and loading rows, where a null entry in the list
 * stands for a loading row. getItemViewType picks the row kind from that null check,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the holder from the
 * entry at the same index. Callers fill the list with setDiscoverTravelItemList, and add and later
 * remove a trailing entry while paging.
 */
package com.evdeto.volo.app.scene.main.home.discover_travel_list.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.main.home.discover_travel_list.holder.DiscoverTravelItemViewHolder;
import com.evdeto.volo.app.scene.main.home.discover_travel_list.holder.LoadingViewHolder;
import com.evdeto.volo.app.scene.main.home.discover_travel_list.item.DiscoverTravelItem;

import java.util.ArrayList;
import java.util.List;

public class DiscoverTravelItemViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public Context context;
  /**
   * Public, so callers can change it directly; the position stored in each item must match its
   * index here, because card clicks report that position.
   */
  public List<DiscoverTravelItem> discoverTravelItemList = new ArrayList<>();
  private final int VIEW_TYPE_ITEM = 0;
  private final int VIEW_TYPE_LOADING = 1;

  public DiscoverTravelItemViewAdapter(Context context) {
    this.context = context;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof DiscoverTravelItemViewHolder) {
      DiscoverTravelItemViewHolder discoverTravelItemViewHolder =
          (DiscoverTravelItemViewHolder) holder;
      // Only non-null entries reach this branch, since a null entry produces a LoadingViewHolder.
      discoverTravelItemViewHolder.onSetValues(discoverTravelItemList.get(position));
    } else if (holder instanceof LoadingViewHolder) {
      ((LoadingViewHolder) holder).onSetValues(true);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    RecyclerView.ViewHolder viewHolder = null;
    LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

    // getItemViewType yields only these two types, so one branch always assigns the holder.
    if (viewType == VIEW_TYPE_ITEM) {
      View v = inflater.inflate(R.layout.item_home_discover_travel, viewGroup, false);
      viewHolder = new DiscoverTravelItemViewHolder(context, v);
    } else if (viewType == VIEW_TYPE_LOADING) {
      View v = inflater.inflate(R.layout.item_loading, viewGroup, false);
      viewHolder = new LoadingViewHolder(context, v);
    }

    return viewHolder;
  }

  @Override
  public int getItemViewType(int position) {
    return discoverTravelItemList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
  }

  @Override
  public int getItemCount() {
    return discoverTravelItemList == null ? 0 : discoverTravelItemList.size();
  }

  public void setDiscoverTravelItemList(List<DiscoverTravelItem> discoverTravelItemList) {
    // Appends rather than replaces, then renumbers every entry from zero; adding 3 items to 2
    // existing ones gives the new items positions 2, 3 and 4.
    this.discoverTravelItemList.addAll(discoverTravelItemList);
    for (int i = 0; i < this.discoverTravelItemList.size(); i++) {
      this.discoverTravelItemList.get(i).setPosition(i);
    }

    notifyDataSetChanged();
  }

  public void addDiscoverTravelItemList(DiscoverTravelItem discoverTravelItem) {
    discoverTravelItemList.add(discoverTravelItem);
    notifyItemInserted(discoverTravelItemList.size() - 1);
  }


  public void removeLastOfIndexDiscoverTravelItemList() {
    // The list must be non-empty; after removal the size equals the old last index, so with 5
    // entries index 4 is removed and 4 is notified.
    discoverTravelItemList.remove(discoverTravelItemList.size() - 1);
    notifyItemRemoved(discoverTravelItemList.size());
  }
}
