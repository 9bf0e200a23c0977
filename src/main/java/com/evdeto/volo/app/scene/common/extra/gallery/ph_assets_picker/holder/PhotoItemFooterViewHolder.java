/*
 * Holds the footer row placed after every date section; the constructor runs ButterKnife binding,
 * and onSetValues changes nothing.
 */
package com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class PhotoItemFooterViewHolder extends RecyclerView.ViewHolder  {

    public PhotoItemFooterViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    public void onSetValues() {

    }
}
