/*
 * Defines the set of calls a timeline screen must accept to show a travel's timeline. These cover
 * the loading bar, rendering list and cover items, the photo detail pager, dialogs and menus,
 * view, walk-through and order-change modes, moving to other lists, and opening the five editors.
 * It extends BaseView, so any implementation must also meet that base contract.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline;

import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.VLOMapEditorFragment;
import com.evdeto.volo.app.scene.common.editor.photo_log_editor.VLOPhotoLogEditorFragment;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.VLORouteEditorFragment;
import com.evdeto.volo.app.scene.common.editor.text_editor.text_editor.VLOTextEditorFragment;
import com.evdeto.volo.app.scene.common.editor.title_editor.VLOTitleEditorFragment;
import com.evdeto.volo.app.scene.common.timeline.timeline.holder.PhotoLogItemViewHolder;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.HeaderCoverItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.MapItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.PhotoDetailItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.ShareItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.TimelineBaseItem;
import com.evdeto.volo.repository.data.model.VLOLog;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.data.model.VLOUser;

import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.BaseView;

public interface VLOTimelineView extends BaseView {

  void showLoadingBar();
  void hideLoadingBar();

  void renderTimelineBaseItemList(List<TimelineBaseItem> timelineBaseItemList);
  void showPhotoDetailPager();
  void hidePhotoDetailPager();

  /**
   * Takes the photo log row that was touched, the full list of detail items and the index to start
   * from, so the pager can open on that photo.
   */
  void renderPhotoDetailItemList(PhotoLogItemViewHolder holder, List<PhotoDetailItem> photoDetailItemList, int photoPosition);

  void moveTravelListFragment(VLOUser user);
  void moveTravelListFragmentWithProfile(VLOUser user);
  void moveFriendsListFragment(VLOUser user, VLOTravel travel, boolean hasMakeFriends);
  void moveDiscoverTravelListFragment(String urlString);

  void changeViewMode(boolean isViewMode);
  void changeWalkThrough(boolean isWalks);
  void renderTimelineCoverItem(HeaderCoverItem timelineHeaderCoverItem);
  void showErrorDialog(String title, String message);
  void showSharePhotoContent(ShareItem shareItem);
  void showShareLinkContent();
  /**
   * The menu depends on the item's type and on whether the photo log is being viewed rather than
   * edited.
   */
  void showContentMenu(TimelineBaseItem.ItemType itemType, boolean isPhotoLogViewMode);
  void showEditorMenu();
  void moveMapDetailFragment(MapItem mapItem);
  void showShareDialog(int shareType);

  /**
   * Turns order-change mode on or off, with the position of the item it applies to.
   */
  void changeOrderChangeMode(boolean isOrderChangeMode, int itemPosition);
  void endOrderChangeMode();
  void showPhotoAddPopupMenu(VLOUser currentUser);
  void updateTravel(VLOTravel travel);
  void updateLikeCount();
  void startRotationAniSyncTitleButton();
  void stopRotationAniSyncTitleButton();

  void notifyDataSetChangedTimelineList();


  // Editor Change
  void movePhotoEditorFragment(VLOTravel travel, VLOLog log);
  /**
   * Each editor has two calls: one opens it for a travel and log, and the other changes its mode
   * with the editor's own Type and an int argument.
   */
  void movePhotoEditorModeChange(VLOLog log, VLOPhotoLogEditorFragment.Type type, int todo);

  void moveRouteEditorFragment(VLOTravel travel, VLOLog log);
  void moveRouteEditorModeChange(VLOLog log, VLORouteEditorFragment.Type type, int todo);

  void moveMapEditorFragment(VLOTravel travel, VLOLog log);
  void moveMapEditorModeChange(VLOLog log, VLOMapEditorFragment.Type type, int todo);

  void moveTextEditorFragment(VLOTravel travel, VLOLog log);
  void moveTextEditorModeChange(VLOLog log, VLOTextEditorFragment.Type type, int todo);

  void moveTitleEditorFragment(VLOTravel travel, VLOLog log);
  void moveTitleEditorModeChange(VLOLog log, VLOTitleEditorFragment.Type type, int todo);
}
