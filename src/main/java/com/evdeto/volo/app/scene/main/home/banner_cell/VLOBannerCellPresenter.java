/*
 * Holds one Banner in the presentation model and turns it into either a display call on the cell
 * view or a navigation event on the application event bus. saveBannerItem has to run before
 * loadBannerCell or checkBannaerType, because both read the banner back from the model, and
 * checkBannaerType calls getType on it directly.
 */
package com.evdeto.volo.app.scene.main.home.banner_cell;

import com.evdeto.volo.adapters.viewItems.Banner;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.main.home.discover.event.MoveFragmentFromBannerEvent;

import lib.amoeba.bootstrap.library.app.ui.BasePresenter;

public class VLOBannerCellPresenter extends BasePresenter<VLOBannerCellView, VLOBannerCellPresentationModel>{

    @Override
    public void detachView(boolean retainState) {
        super.detachView(retainState);
    }

    @Override
    protected VLOBannerCellPresentationModel createModel() {
        return new VLOBannerCellPresentationModel();
    }

    public void saveBannerItem(Banner banner){
        getModel().setBanner(banner);
    }

    /**
     * Pushes whatever banner was last saved into the view; nothing here checks for a missing
     * banner.
     */
    public void loadBannerCell(){
        Banner item = getModel().getBanner();
        getView().displayBannerCell(item);
    }

    /**
     * Chooses the event type from the banner's type string: "write", "tag", "link", "travel" or
     * "group". For example, type "tag" posts BANNER_TAG carrying the stored banner. Any other
     * string posts nothing, and so does a null type, because equals is called on the literal.
     */
    public void checkBannaerType(){
        Banner bannerItem = getModel().getBanner();
        String type = bannerItem.getType();
        if("write".equals(type)){
            VoloApplication.getEventBus().post(new MoveFragmentFromBannerEvent(MoveFragmentFromBannerEvent.Type.BANNER_WRITE, getModel().getBanner()));
        }else if("tag".equals(type)){
            VoloApplication.getEventBus().post(new MoveFragmentFromBannerEvent(MoveFragmentFromBannerEvent.Type.BANNER_TAG, getModel().getBanner()));
        }else if("link".equals(type)){
            VoloApplication.getEventBus().post(new MoveFragmentFromBannerEvent(MoveFragmentFromBannerEvent.Type.BANNER_LINK, getModel().getBanner()));
        }else if("travel".equals(type)){
            VoloApplication.getEventBus().post(new MoveFragmentFromBannerEvent(MoveFragmentFromBannerEvent.Type.BANNER_TRAVEL, getModel().getBanner()));
        }else if("group".equals(type)){
            VoloApplication.getEventBus().post(new MoveFragmentFromBannerEvent(MoveFragmentFromBannerEvent.Type.BANNER_GROUP, getModel().getBanner()));
        }
    }
}
