/*
 * Presenter for the timeline screen that turns bus events from cells, editors and dialogs into
 * presentation-model updates, view calls and background requests. Most flows follow the same path:
 * a handler checks the event type, stores values on the model (log being edited, selected
 * position, added log, change-date flag), then calls a load or save method. That method builds a
 * fresh use case bound to the model, runs it with a Proc wrapping this presenter as subscriber,
 * and usually adds its subscription to the shared composite that detachView clears. Because use
 * cases receive the model itself, the model must be filled before the matching load method starts.
 * Sync requests are skipped entirely in view mode.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline;

import android.graphics.RectF;

import com.orhanobut.logger.Logger;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.timeline.timeline.event.AuthorsPutEvent;
import com.evdeto.volo.app.scene.common.timeline.timeline.event.FacebookShareContentEvent;
import com.evdeto.volo.app.scene.common.timeline.timeline.event.LikeEvent;
import com.evdeto.volo.app.scene.common.timeline.timeline.event.MapEditorModeEvent;
import com.evdeto.volo.app.scene.common.timeline.timeline.event.MoveDiscoverTravelListEvent;
import com.evdeto.volo.app.scene.common.timeline.timeline.event.MoveMapDetailFragmentEvent;
import com.evdeto.volo.app.scene.common.timeline.timeline.event.MoveTravelListEvent;
import com.evdeto.volo.app.scene.common.timeline.timeline.event.OrderChangeModeEvent;
import com.evdeto.volo.app.scene.common.timeline.timeline.event.PhotoEditorModeEvent;
import com.evdeto.volo.app.scene.common.timeline.timeline.event.ReloadTimelineEvent;
import com.evdeto.volo.app.scene.common.timeline.timeline.event.SaveDetailPhotoEvent;
import com.evdeto.volo.app.scene.common.timeline.timeline.event.SaveFetchedPhotoEvent;
import com.evdeto.volo.app.scene.common.timeline.timeline.event.ShareDialogCallbackEvent;
import com.evdeto.volo.app.scene.common.timeline.timeline.event.ShowContentMenuEvent;
import com.evdeto.volo.app.scene.common.timeline.timeline.event.ShowPhotoDetailPagerEvent;
import com.evdeto.volo.app.scene.common.timeline.timeline.event.SyncTimelineEvent;
import com.evdeto.volo.app.scene.common.timeline.timeline.event.TimelineCoverIconClickedEvent;
import com.evdeto.volo.app.scene.common.timeline.timeline.event.UpdateSyncedTimelineUiEvent;
import com.evdeto.volo.app.scene.common.timeline.timeline.holder.PhotoLogItemViewHolder;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.InvitationItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.MapItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.PhotoDetailItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.PhotoLogSubItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.TimelineBaseItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.mapper.HeaderCoverItemMapper;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.mapper.InvitationItemMapper;
import com.evdeto.volo.app.scene.common.timeline.timeline.proc.ReqAddToBelowTimelineCellProc;
import com.evdeto.volo.app.scene.common.timeline.timeline.proc.ReqAddToBelowTimelineCellUseCase;
import com.evdeto.volo.app.scene.common.timeline.timeline.proc.ReqDisLikeToTimelineCellProc;
import com.evdeto.volo.app.scene.common.timeline.timeline.proc.ReqDisLikeToTimelineCellUseCase;
import com.evdeto.volo.app.scene.common.timeline.timeline.proc.ReqEditTimelineCellProc;
import com.evdeto.volo.app.scene.common.timeline.timeline.proc.ReqEditTimelineCellUseCase;
import com.evdeto.volo.app.scene.common.timeline.timeline.proc.ReqLikeToTimelineCellProc;
import com.evdeto.volo.app.scene.common.timeline.timeline.proc.ReqLikeToTimelineCellUseCase;
import com.evdeto.volo.app.scene.common.timeline.timeline.proc.ReqLoadTimelineAfterAddLogProc;
import com.evdeto.volo.app.scene.common.timeline.timeline.proc.ReqLoadTimelineAfterAddLogUseCase;
import com.evdeto.volo.app.scene.common.timeline.timeline.proc.ReqLoadTimelineAfterAddPhotoLogProc;
import com.evdeto.volo.app.scene.common.timeline.timeline.proc.ReqLoadTimelineAfterAddPhotoLogUseCase;
import com.evdeto.volo.app.scene.common.timeline.timeline.proc.ReqLoadTimelineAfterOrderChangeLogProc;
import com.evdeto.volo.app.scene.common.timeline.timeline.proc.ReqLoadTimelineAfterOrderChangeLogUseCase;
import com.evdeto.volo.app.scene.common.timeline.timeline.proc.ReqLoadTimelineAfterUpdateLogProc;
import com.evdeto.volo.app.scene.common.timeline.timeline.proc.ReqLoadTimelineAfterUpdateLogUseCase;
import com.evdeto.volo.app.scene.common.timeline.timeline.proc.ReqLoadTimelineForViewModeProc;
import com.evdeto.volo.app.scene.common.timeline.timeline.proc.ReqLoadTimelineForViewModeUseCase;
import com.evdeto.volo.app.scene.common.timeline.timeline.proc.ReqLoadTimelineProc;
import com.evdeto.volo.app.scene.common.timeline.timeline.proc.ReqLoadTimelineUseCase;
import com.evdeto.volo.app.scene.common.timeline.timeline.proc.ReqLoadTravelWithServerIdProc;
import com.evdeto.volo.app.scene.common.timeline.timeline.proc.ReqLoadTravelWithServerIdUseCase;
import com.evdeto.volo.app.scene.common.timeline.timeline.proc.ReqRemoveTimelineCellProc;
import com.evdeto.volo.app.scene.common.timeline.timeline.proc.ReqRemoveTimelineCellUseCase;
import com.evdeto.volo.app.scene.common.timeline.timeline.proc.ReqSaveDetailPhotoProc;
import com.evdeto.volo.app.scene.common.timeline.timeline.proc.ReqSaveDetailPhotoUseCase;
import com.evdeto.volo.app.scene.common.timeline.timeline.proc.ReqSaveFetchedPhotoProc;
import com.evdeto.volo.app.scene.common.timeline.timeline.proc.ReqSaveFetchedPhotoUseCase;
import com.evdeto.volo.app.scene.common.timeline.timeline.proc.ReqSyncTimelineProc;
import com.evdeto.volo.app.scene.common.timeline.timeline.proc.ReqSyncTimelineUseCase;
import com.evdeto.volo.app.scene.common.timeline.timeline.proc.ReqTravelAuthorsPutProc;
import com.evdeto.volo.app.scene.common.timeline.timeline.proc.ReqTravelAuthorsPutUseCase;
import com.evdeto.volo.app.scene.main.user_home.travel_list.event.LoadTravelEvent;
import com.evdeto.volo.app.scene.main.user_home.travel_list.event.RemoveTravelEvent;
import com.evdeto.volo.component.analytics.VLOAnalyticsManager;
import com.evdeto.volo.repository.data.model.VLOLog;
import com.evdeto.volo.repository.data.model.VLOMapLog;
import com.evdeto.volo.repository.data.model.VLOPhoto;
import com.evdeto.volo.repository.data.model.VLOPhotoLog;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.data.model.VLOTravelInvitation;
import com.evdeto.volo.repository.data.model.VLOUser;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.BasePresenter;
import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import rx.subscriptions.CompositeSubscription;

public class VLOTimelinePresenter extends BasePresenter<VLOTimelineView, VLOTimelinePresentationModel> {

    /**
     * Holds a ReqLoadTimelineUseCase, the same class as reqLoadTimelineListUseCase, but started
     * with execute instead of executeUiUpdateThread; it is used only after a sync reports that the
     * UI should be refreshed.
     */
    private UseCase reqUpdateSyncedTimelineUiUseCase;

    /**
     * Each use-case field keeps only the most recently created instance of its kind; every call
     * replaces it, so an earlier run is reachable afterwards only through the composite, if it was
     * added there.
     */
    private UseCase reqLoadTimelineListUseCase;
    private UseCase reqLoadTimelineForViewModeUseCase;
    private UseCase reqSyncTimelineUseCase;
    private UseCase reqEditTimelineCellUseCase;
    private UseCase reqAddToBelowTimelineCellUseCase;

    private UseCase reqLoadTimelineAfterAddLogUseCase;
    private UseCase reqLoadTimelineAfterUpdateLogUseCase;
    private UseCase reqLoadTimelineAfterAddPhotoLogUseCase;
    private UseCase reqLoadTimelineAfterOrderChangeLogUseCase;

    private UseCase reqLoadTravelWithServerIdUseCase;
    private UseCase reqSaveFetchedPhotoUseCase;
    private UseCase reqSaveDetailhotoUseCase;
    private UseCase reqRemoveTimelineCellUseCase;
    private UseCase reqTravelAuthorsPutUseCase;
    private UseCase reqLikeToTimelineCellUseCase;
    private UseCase reqDisLikeToTimelineCellUseCase;

    /**
     * Created once in the constructor and only cleared, never replaced, so the same composite
     * collects work across repeated attach and detach cycles.
     */
    private CompositeSubscription subscription;

    /**
     * Both mappers are created once and reused for every render of the cover and invitation items.
     */
    private final HeaderCoverItemMapper headerCoverItemMapper;
    private final InvitationItemMapper invitationItemMapper;

    /**
     * User count at or below which a travel counts as having only its owner; isWithTravels
     * compares the travel's user list size against it.
     */
    public static final int TRAVEL_USER_ONESELF = 1;

    public VLOTimelinePresenter() {
        subscription = new CompositeSubscription();
        headerCoverItemMapper = new HeaderCoverItemMapper();
        invitationItemMapper = new InvitationItemMapper();
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Cancels every use case added to the composite and empties it, so the composite can
        // still track work started after the view is attached again.
        subscription.clear();
    }

    @Override
    protected VLOTimelinePresentationModel createModel() {
        return new VLOTimelinePresentationModel();
    }

    /**
     * Both icon-click types open the friends list with the current user and travel; they differ
     * only in the final flag, false for the normal type and true for the view-mode type. Any other
     * type, or an inactive view, does nothing.
     */
    @Subscribe
    public void onEvent(TimelineCoverIconClickedEvent event) {
        if(isViewActivated()){
            if(event.getType() == TimelineCoverIconClickedEvent.Type.USER_ICON_CLICKED){
                getView().moveFriendsListFragment(getModel().getUser(), getModel().getTravel(), false);
            } else if(event.getType() == TimelineCoverIconClickedEvent.Type.USER_ICON_CLICKED_VIEW_MODE){
                getView().moveFriendsListFragment(getModel().getUser(), getModel().getTravel(), true);
            }
        }
    }

    @Subscribe
    public void onEvent(MoveMapDetailFragmentEvent event) {
        if(isViewActivated()){
            if(event.getType() == MoveMapDetailFragmentEvent.Type.MAP_DETAIL){
                getView().moveMapDetailFragment((MapItem)event.getData());
            }
        }
    }

    /**
     * Prepares the per-cell popup menu by recording which log it applies to and whether that log
     * belongs to the logged-in user.
     */
    @Subscribe
    public void onEvent(ShowContentMenuEvent event) {
        if(!isViewActivated()){
            return;
        }

        if(event.getType() == ShowContentMenuEvent.Type.POPUP_MENU){

            // Scans the model's log list for the first entry whose timelineId matches the tapped
            // cell's log. The selected position comes from the event, not from the loop index,
            // because adapter positions and log-list indexes need not match.
            List<VLOLog> logList = getModel().getLogList();
            for(int i=0 ; i<logList.size() ; i++){

                // Entries of type VLOLogTypeDay are skipped, so only a non-day log can become the
                // editing log. If nothing matches, the editing log stays whatever an earlier
                // handler stored.
                if(logList.get(i).type != VLOLog.VLOLogType.VLOLogTypeDay &&
                        logList.get(i).timelineId.equals(event.getData().getLog().timelineId)) {
                    getModel().setSelectedItemPosition(event.getData().getPosition());
                    getModel().setEditingLog(logList.get(i));
                    break;
                }
            }

            VLOUser loggedInUser = getModel().currentUser;
            // Reads the editingLog field directly, which is the log just stored by the loop or,
            // when no match was found, the one left from before.
            VLOUser selectedUser = getModel().editingLog.user;

            // Ownership is decided by comparing userId values with equals, so two distinct VLOUser
            // objects for the same account still count as mine.
            boolean isMy = selectedUser.userId.equals(loggedInUser.userId);
            getView().showContentMenu(event.getData().getItemType(), isMy);
        }

    }

    /**
     * The cell is updated and the editing log set before the request starts, because the like and
     * dislike use cases receive the model and run against it. The list is redrawn at once, without
     * waiting for the request result.
     */
    @Subscribe
    public void onEvent(LikeEvent event) {
        if(isViewActivated()){
            if(event.getType() == LikeEvent.Type.LIKE){

                getModel().setLikeToCell(event.getData());
                getModel().setEditingLog(event.getData().getLog());
                likeToTimelineCell();
                getView().notifyDataSetChangedTimelineList();

            } else if(event.getType() == LikeEvent.Type.DISLIKE){

                getModel().setDisLikeToCell(event.getData());
                getModel().setEditingLog(event.getData().getLog());
                disLikeToTimelineCell();
                getView().notifyDataSetChangedTimelineList();
            }
        }
    }

    @Subscribe
    public void onEvent(MoveDiscoverTravelListEvent event) {
        if(event.getType() == MoveDiscoverTravelListEvent.Type.DISCOVER_TRAVEL_LIST){
            getView().moveDiscoverTravelListFragment(event.getData());
        }
    }

    /**
     * Opens the photo pager, then fills the model before rendering. The selected photo index and
     * the photo detail list built from the tapped timeline item must both be set before
     * loadPhotoDetailItemList reads them. Any type other than PHOTO_DETAIL returns before touching
     * the model.
     */
    @Subscribe
    public void onEvent(ShowPhotoDetailPagerEvent event) {
        if(!isViewActivated()){
            return;
        }

        if(event.getType() == ShowPhotoDetailPagerEvent.Type.PHOTO_DETAIL){
            getView().showPhotoDetailPager();
        } else {
            return;
        }

        ShowPhotoDetailPagerEvent.Data data = (ShowPhotoDetailPagerEvent.Data) event.getData();

        int timelineBaseItemPosition = data.timelineBaseItemPosition;

        getModel().setSelectedDetailPhotoPosition(data.photoLogSubItemPosition);
        getModel().setPhotoDetailItemList(timelineBaseItemPosition);

        loadPhotoDetailItemList(data.holder);
    }

    @Subscribe
    public void onEvent(LoadTravelEvent event) {
        // A travel load only reloads the timeline from the model's source; it does not start a
        // sync.
        Logger.i("[Sync Flow] =====> LoadTravelEvent");

        loadTimelineList();
    }

    @Subscribe
    public void onEvent(SyncTimelineEvent event) {
        // Converts the event type to a sync type by position, so both enums must declare their
        // constants in the same order. For example, an event type with ordinal 1 maps to
        // SYNC_TYPE.values()[1]; an event type whose ordinal exceeds the SYNC_TYPE range throws
        // ArrayIndexOutOfBoundsException.
        syncTimelineList(ReqSyncTimelineUseCase.SYNC_TYPE.values()[event.getType().ordinal()]);
    }

    @Subscribe
    public void onEvent(UpdateSyncedTimelineUiEvent event) {
        // The loading bar is hidden only when a view is attached, but the refresh use case starts
        // either way, since the model can be updated without a view.
        if(event.getType() == UpdateSyncedTimelineUiEvent.Type.UPDATE_SYNCED_TIMELINE_UI){
            if(isViewAttached()) getView().hideLoadingBar();
            updateSyncedTimelineUi();
        }
    }

    @Subscribe
    public void onEvent(SaveDetailPhotoEvent event) {
        if(!isViewActivated()){
            return;
        }

        // The detail photo save gets the file, the photo item and a runnable from the event; the
        // presenter passes them on unchanged.
        if(event.getType() == SaveDetailPhotoEvent.Type.SAVE_DETAIL_PHOTO){

            SaveDetailPhotoEvent.Data data = (SaveDetailPhotoEvent.Data) event.getData();
            saveDetailPhoto(
                    data.file,
                    data.item,
                    data.runnable);

        }
    }

    @Subscribe
    public void onEvent(SaveFetchedPhotoEvent event) {
        if(!isViewActivated()){
            return;
        }

        if(event.getType() == SaveFetchedPhotoEvent.Type.SAVE_FETCHED_PHOTO){

            // Unlike the detail save, the fetched-photo save also carries the VLOPhoto, its
            // position and a RectF, and it does not show the loading bar.
            Logger.i("[Sync Flow] =====> SaveFetchedPhotoEvent");
            SaveFetchedPhotoEvent.Data data = (SaveFetchedPhotoEvent.Data) event.getData();
            saveFetchedPhoto(
                    data.file,
                    data.item,
                    data.photo,
                    data.position,
                    data.rect,
                    data.runnable);
        }
    }

    @Subscribe
    public void onEvent(PhotoEditorModeEvent event) {
        Logger.i("onEvent : [RECEIVE] PhotoEditorModeEvent");

        if(isViewActivated()){
            // The edited log arrives as a parcelable under "UPDATE_LOG" and is cast to
            // VLOPhotoLog. A payload of another type makes this cast throw.
            VLOPhotoLog vloPhotoLog = (VLOPhotoLog) event.getData().getParcelableExtra("UPDATE_LOG");

            // In each branch the log is stored with saveVLOLog before loading, because the
            // after-add, after-update and after-add-photo use cases receive the model holding that
            // log.
            if(event.getType() == PhotoEditorModeEvent.Type.ADD_TO_BELOW){

                saveVLOLog(vloPhotoLog);
                loadTimelineAfterAddLog();

            } else if(event.getType() == PhotoEditorModeEvent.Type.MODIFY) {

                saveVLOLog(vloPhotoLog);
                // Only a modify passes the editor's "IS_CHANGE_DATE" flag, defaulting to false
                // when absent. Adding a photo always clears the flag, so a value left from an
                // earlier modify cannot leak into this load.
                saveIsChangeDate(event.getData().getBooleanExtra("IS_CHANGE_DATE", false));
                loadTimelineUpdateItemList();

            } else if(event.getType() == PhotoEditorModeEvent.Type.ADD_PHOTO){

                saveVLOLog(vloPhotoLog);
                saveIsChangeDate(false);
                loadTimelineAddPhotoItemList();
            }
        }
    }

    @Subscribe
    public void onEvent(MapEditorModeEvent event) {

        // Map editor results follow the same store-then-load path as photo editor results, but
        // with VLOMapLog and only the add-below and modify cases. This handler runs even when the
        // view is not activated.
        VLOMapLog vloMapLog = (VLOMapLog) event.getData().getParcelableExtra("UPDATE_LOG");

        if(event.getType() == MapEditorModeEvent.Type.MAP_ADD_TO_BELOW){

            saveVLOLog(vloMapLog);
            loadTimelineAfterAddLog();

        } else if(event.getType() == MapEditorModeEvent.Type.MAP_MODIFT) {

            saveVLOLog(vloMapLog);
            saveIsChangeDate(event.getData().getBooleanExtra("IS_CHANGE_DATE", false));
            loadTimelineUpdateItemList();
        }
    }

    /**
     * Order change happens in two events that must arrive in this order. First the moved log
     * becomes the editing log; then the log it is dropped below becomes the previous log. If the
     * second arrives first, getEditingLog may be null or belong to an older edit.
     */
    @Subscribe
    public void onEvent(OrderChangeModeEvent event) {
        VLOLog orderChangeLog = event.getData().getLog();

        if(event.getType() == OrderChangeModeEvent.Type.ORDER_CHANGE_SELECTED_SAVE_EDITING_LOG){

            getModel().setEditingLog(orderChangeLog);

        } else if(event.getType() == OrderChangeModeEvent.Type.ORDER_CHANGE_SELECTED_ADD_TO_BELOW){

            getModel().setPreviousLog(orderChangeLog);
            // The moved log takes the date of the log it is placed below, so moving an entry into
            // another day changes its date. The changed flag is then set for
            // loadEndOrderChangeModeWithIsChanged to consume after the view leaves order-change
            // mode.
            getModel().getEditingLog().date = orderChangeLog.date;

            saveEndOrderChangeModeWithIsChanged(true);

            getView().endOrderChangeMode();
        }
    }

    @Subscribe
    public void onEvent(AuthorsPutEvent event) {
        // The invitation item is handed straight to travelAuthorsPut, which reads its travel id,
        // user id and status.
        travelAuthorsPut(event.getData());
    }

    @Subscribe
    public void onEvent(FacebookShareContentEvent event) {
        if(isViewActivated()){
            if(event.getType() == FacebookShareContentEvent.Type.SHARE_PHOTO){
                getView().showSharePhotoContent(event.getData());
            } else if(event.getType() == FacebookShareContentEvent.Type.SHARE_LINK){
                getView().showShareLinkContent();
            }
        }

    }

    @Subscribe
    public void onEvent(ShareDialogCallbackEvent event) {
        if(event.getType() == ShareDialogCallbackEvent.Type.SHARE_DIALOG_RESULT){
            // The event carries a number that the view receives as an int to pick which share
            // dialog to show.
            getView().showShareDialog(event.getData().intValue());
        }
    }

    @Subscribe
    public void onEvent(MoveTravelListEvent event) {
        if(!isViewActivated()){
            return;
        }
        if(event.getType() == MoveTravelListEvent.Type.TRAVEL_LIST){
            // The event data is used as an index into the travel's users list. An index outside
            // that list throws IndexOutOfBoundsException.
            VLOUser vloUser = getModel().getTravel().users.get(event.getData().intValue());
            Logger.i("user : " + vloUser.userName);
            Logger.i("user : " + vloUser.displayName);
            getView().moveTravelListFragmentWithProfile(vloUser);
        }
    }

    /**
     * In write mode a reload request becomes a PUSH sync. The view-mode check here repeats the one
     * inside syncTimelineList.
     */
    @Subscribe
    public void onEvent(ReloadTimelineEvent event) {
        if(getModel().isViewMode()){
            return;
        }

        syncTimelineList(ReqSyncTimelineUseCase.SYNC_TYPE.PUSH);
    }

    /**
     * Three-way answer: null when no travel is loaded, true when the travel has more than
     * TRAVEL_USER_ONESELF users, false otherwise. A null user list counts as 0. For example, 2
     * users gives true; 1 or 0 users gives false.
     */
    public Boolean isWithTravels(){
        if(getModel().getTravel() == null){
            return null;
        }

        int userCount = getModel().getTravel().users == null ? 0 : getModel().getTravel().users.size();

        if(userCount > TRAVEL_USER_ONESELF) {
            return true;
        } else {
            return false;
        }
    }

    public void saveVLOUser(VLOUser vloUser) {
        getModel().setUser(vloUser);
    }

    public void saveVLOTravel(VLOTravel vloTravel) {
        getModel().setTravel(vloTravel);
    }

    /**
     * The invitation flag is only ever set to true here. Passing null stores a null invitation but
     * leaves the flag at its earlier value.
     */
    public void saveVLOTravelInvitation(VLOTravelInvitation vloTravelInvitation) {
        getModel().setTravelInvitation(vloTravelInvitation);
        if(vloTravelInvitation != null){
            getModel().setInvitation(true);
        }
    }

    /**
     * Stored as the model's add log. loadTimelineItemList later uses its presence to choose the
     * after-add load over the plain load.
     */
    public void saveVLOLog(VLOLog vloLog){
        getModel().setAddLog(vloLog);
    }

    public void saveIsChangeDate(boolean isChangeDate) {
        getModel().setChangeDate(isChangeDate);
    }

    public void saveViewMode(boolean isViewMode) {
        getModel().setViewMode(isViewMode);
    }

    public void saveWalkThrough(boolean isWalkThrough) {
        getModel().setWalkThrough(isWalkThrough);
    }

    public void loadViewMode() {
        getView().changeViewMode(getModel().isViewMode());
    }

    public void loadWalkThrough() {
        getView().changeWalkThrough(getModel().isWalkThrough());
    }

    public void saveOrderChangeMode(boolean isOrderChangeMode) {
        getModel().setOrderChangeMode(isOrderChangeMode);
    }

    public void saveEndOrderChangeModeWithIsChanged(boolean endOrderChangeModeWithIsChanged) {
        getModel().setEndOrderChangeModeWithIsChanged(endOrderChangeModeWithIsChanged);
    }

    public ArrayList<VLOLog> loadVLOLogList() {
        return getModel().getLogList();
    }

    /**
     * Consumes the one-shot flag set by the order-change handler. It is reset to false before
     * reloading, so a second call only redraws the list. When no view is attached, the flag is
     * still cleared but no reload starts.
     */
    public void loadEndOrderChangeModeWithIsChanged(){

        boolean endsOrderChangeModeWithIsChanged = getModel().isEndOrderChangeModeWithIsChanged();

        if(endsOrderChangeModeWithIsChanged) {

            saveEndOrderChangeModeWithIsChanged(false);

            if (isViewAttached()) {
                getView().showLoadingBar();
                loadTimelineAfterOrderChangeLog();
            }

        } else {
            if (isViewAttached()) {
                getView().notifyDataSetChangedTimelineList();
            }
        }
    }

    public void loadOrderChangeMode() {
        getView().changeOrderChangeMode(getModel().isOrderChangeMode(), getModel().getSelectedItemPosition());
    }

    /**
     * Renders the cover from the stored travel, then loads the view-mode list.
     */
    public void loadTimelineForViewModeWithSinceId(String loadedData) {
        loadTimelineCoverItem();
        loadTimelineViewModeItemList();
    }

    public void loadTimelineForWriteMode() {
        loadTimelineCoverItem();
        loadTimelineItemList();
    }

    public void loadTimelineCoverItem(){
        if(isViewAttached()) getView().renderTimelineCoverItem(headerCoverItemMapper.transform(getModel().getTravel(), getModel().isInvitation()));
    }

    /**
     * Starts the local load and, when online, a GET sync alongside it. Both subscriptions join the
     * composite. Offline, the loading bar is hidden here because no sync will run to hide it.
     */
    public void loadTimelineItemList(){

        if(isViewAttached()) getView().showLoadingBar();

        // If saveVLOLog stored a log before this call, the after-add load runs instead of the
        // plain load.
        if(getModel().getAddLog() == null){
            loadTimelineList();
        } else {
            loadTimelineAfterAddLog();
        }

        Logger.e("isNetworkConnected : " + isNetworkConnected());
        if(isNetworkConnected()){
            syncTimelineList(ReqSyncTimelineUseCase.SYNC_TYPE.GET);
        } else {
            if(isViewAttached()) getView().hideLoadingBar();
        }
    }

    public void loadTimelineViewModeItemList(){

        if(isViewAttached()) getView().showLoadingBar();
        loadTimelineForViewMode();
    }

    /**
     * The update and add-photo loads start only with a view attached. Without one, neither the
     * loading bar nor the request starts.
     */
    public void loadTimelineUpdateItemList(){

        if(isViewAttached()){
            getView().showLoadingBar();
            loadTimelineAfterUpdateLog();
        }
    }

    public void loadTimelineAddPhotoItemList(){

        if(isViewAttached()){
            getView().showLoadingBar();
            loadTimelineAfterAddPhotoLog();
        }
    }

    /**
     * The invitation stored by saveVLOTravelInvitation is mapped into timeline items and rendered,
     * only when a view is attached.
     */
    public void loadInvitationItem() {
        if(isViewAttached()) getView().renderTimelineBaseItemList(invitationItemMapper.transform(getModel().getTravelInvitation()));
    }

    public void loadTravelWithServerId() {
        // Started with plain execute rather than executeUiUpdateThread. The use case gets the
        // model, so the travel it loads is tied to the model's state.
        reqLoadTravelWithServerIdUseCase = new ReqLoadTravelWithServerIdUseCase(getContext(), getModel());
        reqLoadTravelWithServerIdUseCase.execute(new ReqLoadTravelWithServerIdProc(this).getSubscriber());
        subscription.add(reqLoadTravelWithServerIdUseCase.getSubscription());
    }

    public void loadTimelineAfterAddLog() {
        reqLoadTimelineAfterAddLogUseCase = new ReqLoadTimelineAfterAddLogUseCase(getContext(), getModel());
        reqLoadTimelineAfterAddLogUseCase.executeUiUpdateThread(new ReqLoadTimelineAfterAddLogProc(this).getSubscriber());
        subscription.add(reqLoadTimelineAfterAddLogUseCase.getSubscription());
    }

    /**
     * Renders into the given view holder using the detail item list and the selected photo index
     * stored by the ShowPhotoDetailPagerEvent handler.
     */
    public void loadPhotoDetailItemList(PhotoLogItemViewHolder holder){
        if(!isViewAttached()){
            return;
        }

        ((VLOTimelineView)getView()).renderPhotoDetailItemList(
                holder,
                getModel().getPhotoDetailItemList(),
                getModel().getSelectedDetailPhotoPosition()
        );
    }

    public VLOLog loadEdittingLog() {
        return getModel().getEditingLog();
    }

    public int loadSelectedItemPosition() {
        return getModel().getSelectedItemPosition();
    }

    /**
     * Nothing runs in view mode. The sync button animation starts for every sync type except
     * TRAVEL. The use case gets the model and the type and runs through executeSyncThread.
     */
    public void syncTimelineList(ReqSyncTimelineUseCase.SYNC_TYPE pushType){

        if(getModel().isViewMode()){
            return;
        }

        if(isViewAttached() && pushType != ReqSyncTimelineUseCase.SYNC_TYPE.TRAVEL) getView().startRotationAniSyncTitleButton();

        reqSyncTimelineUseCase = new ReqSyncTimelineUseCase(getContext(), getModel(), pushType);
        reqSyncTimelineUseCase.executeSyncThread(new ReqSyncTimelineProc(this).getSubscriber());
        subscription.add(reqSyncTimelineUseCase.getSubscription());
    }

    public void loadTimelineList() {
        reqLoadTimelineListUseCase = new ReqLoadTimelineUseCase(getContext(), getModel());
        reqLoadTimelineListUseCase.executeUiUpdateThread(new ReqLoadTimelineProc(this).getSubscriber());
        subscription.add(reqLoadTimelineListUseCase.getSubscription());
    }

    /**
     * The view-mode use case receives the timelineId of the last log already in the model, or null
     * when no list has been loaded yet. This use case is not added to the composite, so clearing
     * it does not reach this request.
     */
    public void loadTimelineForViewMode() {
        String lastId = null;

        if(getModel().getLogList() != null){
            VLOLog lastLog = getModel().getLogList().get(getModel().getLogList().size() - 1);
            lastId = lastLog.timelineId;
        }

        reqLoadTimelineForViewModeUseCase = new ReqLoadTimelineForViewModeUseCase(getContext(), getModel(), lastId);
        reqLoadTimelineForViewModeUseCase.executeUiUpdateThread(new ReqLoadTimelineForViewModeProc(this).getSubscriber());
    }

    public void updateSyncedTimelineUi() {
        reqUpdateSyncedTimelineUiUseCase = new ReqLoadTimelineUseCase(getContext(), getModel());
        reqUpdateSyncedTimelineUiUseCase.execute(new ReqLoadTimelineProc(this).getSubscriber());
        subscription.add(reqUpdateSyncedTimelineUiUseCase.getSubscription());
    }

    public void editTimelineCell(boolean isEdit) {
        // The isEdit flag is passed through to the use case unchanged, together with the model.
        reqEditTimelineCellUseCase = new ReqEditTimelineCellUseCase(getContext(), getModel(), isEdit);
        reqEditTimelineCellUseCase.execute(new ReqEditTimelineCellProc(this).getSubscriber());
        subscription.add(reqEditTimelineCellUseCase.getSubscription());
    }

    public void addToBelowTimelineCell(int editorCode) {
        // The editor code is passed through to the use case, which receives the model as well.
        reqAddToBelowTimelineCellUseCase = new ReqAddToBelowTimelineCellUseCase(getContext(), getModel(), editorCode);
        reqAddToBelowTimelineCellUseCase.execute(new ReqAddToBelowTimelineCellProc(this).getSubscriber());
        subscription.add(reqAddToBelowTimelineCellUseCase.getSubscription());
    }

    public void loadTimelineAfterUpdateLog() {
        reqLoadTimelineAfterUpdateLogUseCase = new ReqLoadTimelineAfterUpdateLogUseCase(getContext(), getModel());
        reqLoadTimelineAfterUpdateLogUseCase.executeUiUpdateThread(new ReqLoadTimelineAfterUpdateLogProc(this).getSubscriber());
        subscription.add(reqLoadTimelineAfterUpdateLogUseCase.getSubscription());
    }

    public void loadTimelineAfterAddPhotoLog() {
        reqLoadTimelineAfterAddPhotoLogUseCase = new ReqLoadTimelineAfterAddPhotoLogUseCase(getContext(), getModel());
        reqLoadTimelineAfterAddPhotoLogUseCase.executeUiUpdateThread(new ReqLoadTimelineAfterAddPhotoLogProc(this).getSubscriber());
        subscription.add(reqLoadTimelineAfterAddPhotoLogUseCase.getSubscription());
    }

    public void loadTimelineAfterOrderChangeLog() {
        reqLoadTimelineAfterOrderChangeLogUseCase = new ReqLoadTimelineAfterOrderChangeLogUseCase(getContext(), getModel());
        reqLoadTimelineAfterOrderChangeLogUseCase.executeUiUpdateThread(new ReqLoadTimelineAfterOrderChangeLogProc(this).getSubscriber());
        subscription.add(reqLoadTimelineAfterOrderChangeLogUseCase.getSubscription());
    }

    /**
     * Shows the loading bar, then runs the save through executePhotoSaveThread. Unlike the
     * fetched-photo save, this use case is not given the model.
     */
    public void saveDetailPhoto(File file, PhotoDetailItem item, Runnable runnable) {
        if(isViewAttached()) getView().showLoadingBar();
        reqSaveDetailhotoUseCase = new ReqSaveDetailPhotoUseCase(
                getContext(),
                file,
                item,
                runnable,
                false
        );
        reqSaveDetailhotoUseCase.executePhotoSaveThread(new ReqSaveDetailPhotoProc(this).getSubscriber());
        subscription.add(reqSaveDetailhotoUseCase.getSubscription());
    }

    public void saveFetchedPhoto(
            File file,
            PhotoLogSubItem item,
            VLOPhoto vloPhoto,
            int position,
            RectF rect,
            Runnable runnable) {

        // Receives the model along with the photo, its position and rectangle, and runs through
        // executePhotoSaveThread.
        reqSaveFetchedPhotoUseCase = new ReqSaveFetchedPhotoUseCase(getContext(), getModel(), file, item, vloPhoto, position, rect, runnable, false);
        reqSaveFetchedPhotoUseCase.executePhotoSaveThread(new ReqSaveFetchedPhotoProc(this).getSubscriber());
        subscription.add(reqSaveFetchedPhotoUseCase.getSubscription());
    }

    public void removeTimelineCell() {
        // The use case receives the model, which at this point holds the editing log stored by the
        // content-menu handler. The analytics event is sent as soon as the request starts, not
        // when it completes.
        reqRemoveTimelineCellUseCase = new ReqRemoveTimelineCellUseCase(getContext(), getModel(), true);
        reqRemoveTimelineCellUseCase.execute(new ReqRemoveTimelineCellProc(this).getSubscriber());
        subscription.add(reqRemoveTimelineCellUseCase.getSubscription());

        VLOAnalyticsManager.sendGAEvent("cell_menu", "delete");
    }

    public void travelAuthorsPut(InvitationItem invitationItem) {
        // Not added to the composite, so detachView does not clear this request.
        reqTravelAuthorsPutUseCase = new ReqTravelAuthorsPutUseCase(getContext(), getModel(), invitationItem.getTravelId(), invitationItem.getUserId(), invitationItem.getStatus());
        reqTravelAuthorsPutUseCase.execute(new ReqTravelAuthorsPutProc(this).getSubscriber());
    }

    public void removeTravel() {
        // Posts the current travel on the application bus with a delay argument of 500, rather
        // than removing it here.
        VoloApplication.getEventBus().postDelayed(new RemoveTravelEvent(RemoveTravelEvent.Type.REMOVE_TRAVEL, getModel().getTravel()), 500);
    }

    public void likeToTimelineCell(){
        reqLikeToTimelineCellUseCase = new ReqLikeToTimelineCellUseCase(getContext(), getModel());
        // Like and dislike requests are not added to the composite. Only the like sends an
        // analytics event, and it does so when the request starts.
        reqLikeToTimelineCellUseCase.execute(new ReqLikeToTimelineCellProc(this).getSubscriber());

        VLOAnalyticsManager.sendGAEvent("timeline", "like_cell");
    }

    public void disLikeToTimelineCell(){
        reqDisLikeToTimelineCellUseCase = new ReqDisLikeToTimelineCellUseCase(getContext(), getModel());
        reqDisLikeToTimelineCellUseCase.execute(new ReqDisLikeToTimelineCellProc(this).getSubscriber());
    }

    /**
     * Falls back to a new empty VLOUser when the editing log has no user, so the popup menu is
     * never given null. The editing log itself must already be set.
     */
    public void loadAddPhotoUserImgPath() {

        VLOUser user = getModel().getEditingLog().user;

        if(user == null){
            getView().showPhotoAddPopupMenu(new VLOUser());
        } else {
            getView().showPhotoAddPopupMenu(user);
        }

    }

    public void resetSyncTimeline() {
        // Resets the sync state of the current travel through the application's sync manager.
        VoloApplication.getVloSyncManager().resetSyncStateInTravel(getModel().getTravel());
    }

    /**
     * Scans the timeline items from the end and takes the log of the last text, route, title,
     * photo-log or map item, skipping any other item type. For example, items [TITLE, PHOTO_LOG,
     * other] yield the photo log's log. With no such item the log is null, and an editor code
     * matching no case does nothing.
     */
    public void moveEditorFragment(int timelineBaseItem) {

        VLOLog latestlog = null;

        for (int i = getModel().getTimelineBaseItemList().size() - 1; i >= 0; i--) {
            if (getModel().getTimelineBaseItemList().get(i).getItemType() == TimelineBaseItem.ItemType.TEXT_ITEM ||
                    getModel().getTimelineBaseItemList().get(i).getItemType() == TimelineBaseItem.ItemType.ROUTE_ITEM ||
                    getModel().getTimelineBaseItemList().get(i).getItemType() == TimelineBaseItem.ItemType.TITLE_ITEM ||
                    getModel().getTimelineBaseItemList().get(i).getItemType() == TimelineBaseItem.ItemType.PHOTO_LOG_ITEM ||
                    getModel().getTimelineBaseItemList().get(i).getItemType() == TimelineBaseItem.ItemType.MAP_ITEM) {

                latestlog = getModel().getTimelineBaseItemList().get(i).getLog();
                break;
            }
        }

        // 1: text, 2: route, 3: title, 4: photo, 5: map editor
        switch (timelineBaseItem) {
            case VLOTimelineFragment.RESULT_NOTE_EDITOR:
                if (isViewAttached()) getView().moveTextEditorFragment(getModel().getTravel(), latestlog);
                break;
            case VLOTimelineFragment.RESULT_ROUTE_EDITOR:
                if (isViewAttached()) getView().moveRouteEditorFragment(getModel().getTravel(), latestlog);
                break;
            case VLOTimelineFragment.RESULT_TITLE_EDITOR:
                if (isViewAttached()) getView().moveTitleEditorFragment(getModel().getTravel(), latestlog);
                break;
            case VLOTimelineFragment.RESULT_PHOTO_EDITOR:
                if(isViewAttached()) getView().movePhotoEditorFragment(getModel().getTravel(), latestlog);
                break;
            case VLOTimelineFragment.RESULT_LOCATION_EDITOR:
                if(isViewAttached()) getView().moveMapEditorFragment(getModel().getTravel(), latestlog);
                break;
        }
    }
}
