/*
 * Contract the banner cell presenter uses to draw one Banner into its cell.
 */
package com.evdeto.volo.app.scene.main.home.banner_cell;

import com.evdeto.volo.adapters.viewItems.Banner;

import lib.amoeba.bootstrap.library.app.ui.BaseView;

public interface VLOBannerCellView extends BaseView{
    void displayBannerCell(Banner banner);
}
