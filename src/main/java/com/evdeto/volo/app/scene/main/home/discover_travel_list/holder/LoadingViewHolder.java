package com.evdeto.volo.app.scene.main.home.discover_travel_list.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.evdeto.volo.R;

/**
 * The loading row at the end of the discover travel list (layout item_loading), shown while the
 * next page is requested. The adapter marks it with a null element.
 */
public class LoadingViewHolder extends RecyclerView.ViewHolder {
  private Context context;

  /**
   * item_loading holds a ProgressBar with the id progress; without it the whole row is toggled.
   */
  private ProgressBar progressBar;

  public LoadingViewHolder(Context context, View v) {
    super(v);
    this.context = context;

    View progress = v.findViewById(R.id.progress);
    if (progress instanceof ProgressBar) {
      progressBar = (ProgressBar) progress;
    } else if (v instanceof ProgressBar) {
      progressBar = (ProgressBar) v;
    }
  }

  public void onSetValues(boolean isLoading) {
    if (progressBar != null) {
      progressBar.setIndeterminate(true);
      progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    } else {
      itemView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }
  }
}
