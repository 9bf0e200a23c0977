/*
 * Shows one travel's timeline as a fragment screen and serves as the view of VLOTimelinePresenter:
 * the presenter loads data and calls back into the render, move and show methods here, while
 * title-bar, list, floating-button, menu and dialog callbacks become presenter calls or new
 * screens. Editor and settings screens are opened with request codes. onFragmentResult stores the
 * reply, and onFragmentAnimated acts on it when the fragment animates back (direction 0), after
 * first-time setup on direction 1. Context menus are built as string lists whose indices must
 * match the POPUP_* constants the click handlers switch on, and the tag a menu is shown under
 * picks the handler branch. A full-screen photo pager opens from a list image with a
 * shared-element transition guarded by isPhotoDetailAnimating. Travel and cell sharing goes
 * through the Facebook share dialog, whose results return via onActivityResult into
 * fbCallbackManager.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;

import com.alexvasilkov.gestures.animation.ViewPositionAnimator;
import com.alexvasilkov.gestures.transition.SimpleViewsTracker;
import com.alexvasilkov.gestures.transition.ViewsTransitionAnimator;
import com.alexvasilkov.gestures.transition.ViewsTransitionBuilder;
import com.bartoszlipinski.viewpropertyobjectanimator.ViewPropertyObjectAnimator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.igaworks.util.RecycleUtils;
import com.evdeto.volo.R;
import com.evdeto.volo.adapters.AdapterSimpleList;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.editor.editor_menu.VLOEditorMenuFragment;
import com.evdeto.volo.app.scene.common.editor.map_editor.caption.VLOMapEditorCaptionFragment;
import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.VLOMapEditorFragment;
import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.VLOMapEditorFragmentBuilder;
import com.evdeto.volo.app.scene.common.editor.photo_log_editor.VLOPhotoLogEditorFragment;
import com.evdeto.volo.app.scene.common.editor.photo_log_editor.VLOPhotoLogEditorFragmentBuilder;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.VLORouteEditorFragment;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.VLORouteEditorFragmentBuilder;
import com.evdeto.volo.app.scene.common.editor.text_editor.text_editor.VLOTextEditorFragment;
import com.evdeto.volo.app.scene.common.editor.text_editor.text_editor.VLOTextEditorFragmentBuilder;
import com.evdeto.volo.app.scene.common.editor.title_editor.VLOTitleEditorFragment;
import com.evdeto.volo.app.scene.common.editor.title_editor.VLOTitleEditorFragmentBuilder;
import com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.VLOPHAssetsPickerFragment;
import com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.VLOPHAssetsPickerFragmentBuilder;
import com.evdeto.volo.app.scene.common.friend.friends_list.VLOFriendsListFragmentBuilder;
import com.evdeto.volo.app.scene.common.timeline.map_detail.VLOMapDetailFragmentBuilder;
import com.evdeto.volo.app.scene.common.timeline.private_setting.VLOTravelPrivateSettingFragmentBuilder;
import com.evdeto.volo.app.scene.common.timeline.timeline.adapter.PhotoDetailPagerAdapter;
import com.evdeto.volo.app.scene.common.timeline.timeline.event.SaveDetailPhotoEvent;
import com.evdeto.volo.app.scene.common.timeline.timeline.event.SaveFetchedPhotoEvent;
import com.evdeto.volo.app.scene.common.timeline.timeline.holder.PhotoLogItemViewHolder;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.HeaderCoverItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.MapItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.PhotoDetailItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.ShareItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.TimelineBaseItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.layout.FloatingBtnLayout;
import com.evdeto.volo.app.scene.common.timeline.timeline.layout.OrderTitleBarLayout;
import com.evdeto.volo.app.scene.common.timeline.timeline.layout.TimelineListLayout;
import com.evdeto.volo.app.scene.common.timeline.timeline.proc.ReqSyncTimelineUseCase;
import com.evdeto.volo.app.scene.main.home.discover_travel_list.VLODiscoverTravelListFragmentBuilder;
import com.evdeto.volo.app.scene.main.user_home.travel_list.VLOTravelListFragmentBuilder;
import com.evdeto.volo.app.scene.main.user_home.travel_list.event.LoadTravelEvent;
import com.evdeto.volo.app.scene.main.write_travel.tag_edit.VLOTagEditFragmentBuilder;
import com.evdeto.volo.app.scene.main.write_travel.travel_list_add.VLOTravelListAddFragment;
import com.evdeto.volo.app.scene.main.write_travel.travel_list_add.VLOTravelListAddFragmentBuilder;
import com.evdeto.volo.component.analytics.VLOAnalyticsManager;
import com.evdeto.volo.component.layout.dialog.DialogLayout;
import com.evdeto.volo.component.layout.indicator.IndicatorLayout;
import com.evdeto.volo.component.layout.popupmenu.ContextMenuLayout;
import com.evdeto.volo.component.layout.progress.ProgressBarLayout;
import com.evdeto.volo.component.layout.titlebar.TitleBarLayout;
import com.evdeto.volo.component.notifications.VLONotificationManager;
import com.evdeto.volo.component.utility.Utility;
import com.evdeto.volo.component.widget.animator.TimelineTableTransformer;
import com.evdeto.volo.repository.data.VLOPreference;
import com.evdeto.volo.repository.data.extra.VLOUtility;
import com.evdeto.volo.repository.data.model.VLOLog;
import com.evdeto.volo.repository.data.model.VLOMapLog;
import com.evdeto.volo.repository.data.model.VLOPhotoLog;
import com.evdeto.volo.repository.data.model.VLORouteLog;
import com.evdeto.volo.repository.data.model.VLOTextLog;
import com.evdeto.volo.repository.data.model.VLOTitleLog;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.data.model.VLOTravelInvitation;
import com.evdeto.volo.repository.data.model.VLOUser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.wasabeef.blurry.Blurry;

import lib.amoeba.bootstrap.library.app.ui.BaseFragment;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.PageAnimator;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.SlideTransformer;
import lib.amoeba.bootstrap.library.xlib.fragment.app.Request;

@FragmentWithArgs
public class VLOTimelineFragment extends BaseFragment<VLOTimelineView, VLOTimelinePresenter>
    implements VLOTimelineView,
TitleBarLayout.TitleBarLayoutListener,
OrderTitleBarLayout.OrderTitleBarLayoutListener,
FloatingBtnLayout.FloatingMenuBtnLayoutListener,
TimelineListLayout.TimelineListLayoutListener,
ContextMenuLayout.ContextMenuLayoutListener,
DialogLayout.DialogLayoutListener,
ActivityCompat.OnRequestPermissionsResultCallback,
ViewPositionAnimator.PositionUpdateListener {
        /**
         * Dialog tags are passed when a dialog is shown and compared with equals in the
         * positive-button and DialogLayout callbacks to choose the action. DELETE_TIMELINE_WITH
         * also changes the button labels to no/yes in showDialogTypePopUp01.
         */
        private static final String DIALOG_TAG_DELETE_TIMELINE = "DELETE_TIMELINE";
        private static final String DIALOG_TAG_DELETE_TIMELINE_CELL = "DELETE_TIMELINE_CELL";
        private static final String DIALOG_TAG_SHARE_DIALOG_ERROR = "SHARE_DIALOG_ERROR";
        private static final String DIALOG_TAG_DELETE_TIMELINE_WITH = "DELETE_TIMELINE_WITH";
/**
 * Each ContextMenuLayout is shown under one of these tags. The click handlers compare the tag
 * first, because the same position number means a different action in each menu; for example,
 * position 1 is change order in the own-cell menus but share in the friend menu.
 */
public static final String CONTEXT_MENU_TITLE_MENU = "TITLE_MENU";
public static final String CONTEXT_MENU_CONTENT_TYPE_MY_MENU = "CONTENT_MENU";
public static final String CONTEXT_MENU_CONTENT_TYPE_FRIEND_MENU = "CONTENT_TYPE_VIEWMODE_MENU";
public static final String CONTEXT_MENU_CONTENT_TYPE_PHOTO_MENU = "CONTENT_TYPE_PHOTO_MENU";
public static final String CONTEXT_MENU_SHARE = "CONTENT_TYPE_SHARE";
public static final String CONTEXT_MENU_TITLE_MENU_VIEW_MODE = "CONTEXT_MENU_TITLE_MENU_VIEW_MODE";
public static final String CONTEXT_MENU_CONTENT_SHARE_TYPE_MY_MENU = "CONTENT_SHARE_MENU";
public static final String CONTEXT_IMAGE_DOWN_LOAD_SUCCESS = "CONTEXT_IMAGE_DOWN_LOAD_SUCCESS";
/**
 * Public result codes. Within this class, any result code other than RESULT_OK and RESULT_CANCELED
 * is forwarded to the presenter unchanged as an editor choice, so these values must not collide
 * with -1 or 0.
 */
public static final int RESULT_NOTE_EDITOR = 1;
public static final int RESULT_ROUTE_EDITOR = 2;
public static final int RESULT_TITLE_EDITOR = 3;
public static final int RESULT_PHOTO_EDITOR = 4;
public static final int RESULT_LOCATION_EDITOR = 5;
/**
 * Request codes for startFragmentForResult. onFragmentAnimated reads the stored code to decide
 * what a returned resultCode means. REQUEST_NONE is the idle value written in onFragmentActivated.
 */
public static final int REQUEST_NONE = 1;
public static final int REQUEST_SELECT_EDITOR = 2;
public static final int REQUEST_UPDATE_EDITOR = 3;
public static final int REQUEST_ADD_TO_BELOW_EDITOR = 4;
public static final int REQUEST_UPDATE_TRAVEL = 5;
public static final int REQUEST_UPDATE_TAG = 6;
/**
 * Positions in the owner's title menu. showPopUpTitleMenu inserts each label at its constant, and
 * onTitleMenuRecyclerClicked switches on the same values, so reordering only one side sends a
 * click to the wrong action.
 */
public static final int POPUP_TITLE_MENU_EDIT_ITEM_POSITION = 0;
public static final int POPUP_TITLE_MENU_ADD_TAG_ITEM_POSITION = 1;
public static final int POPUP_TITLE_MENU_INVITE_FRIENDS_POSITION = 2;
public static final int POPUP_TITLE_MENU_SHARE = 3;
public static final int POPUP_TITLE_MENU_STORY_SETTING_TITLE_POSITION = 4;
public static final int POPUP_TITLE_MENU_REMOVE_TRIP_POSITION = 5;

/**
 * Positions in the own-cell menu without a share entry, shown under
 * CONTEXT_MENU_CONTENT_TYPE_MY_MENU: edit, change order, add below, delete.
 */
private static final int POPUP_CONTENT_TYPE_MY_MENU_EDITOR = 0;
private static final int POPUP_CONTENT_TYPE_MY_MENU_ORDER_CHANGE = 1;
private static final int POPUP_CONTENT_TYPE_MY_MENU_ADD_TO_BELOW = 2;
private static final int POPUP_CONTENT_TYPE_MY_MENU_DELETE = 3;
private static final int POPUP_CONTENT_TYPE_MY_MENU_SAHRE_FACEBOOK = 4;

/**
 * Positions in the menu built by showPhotoAddPopupMenu for another user's photo cell. The share
 * entry at 2 is added only for public travels.
 */
private static final int POPUP_CONTENT_TYPE_PHOTO_MENU_ADD_PHOTO = 0;
private static final int POPUP_CONTENT_TYPE_PHOTO_MENU_ADD_TO_BELOW = 1;
private static final int POPUP_CONTENT_TYPE_PHOTO_MENU_SAHRE_FACEBOOK = 2;

/**
 * Positions in the menu for another user's non-photo cell. Add below is always at 0; share at 1 is
 * added only for a public travel's photo cell.
 */
private static final int POPUP_CONTENT_TYPE_FRIEND_MENU_ADD_TO_BELOW = 0;
private static final int POPUP_CONTENT_TYPE_FRIEND_MENU_SAHRE_FACEBOOK = 1;

/**
 * Positions in the own-cell menu that includes sharing (CONTEXT_MENU_CONTENT_SHARE_TYPE_MY_MENU).
 * Share comes before delete here, so delete is 4 rather than 3 as in the plain menu.
 */
private static final int POPUP_CONTENT_SHARE_TYPE_MY_MENU_EDITOR = 0;
private static final int POPUP_CONTENT_SHARE_TYPE_MY_MENU_ORDER_CHANGE = 1;
private static final int POPUP_CONTENT_SHARE_TYPE_MY_MENU_ADD_TO_BELOW = 2;
private static final int POPUP_CONTENT_SHARE_TYPE_MY_MENU_SAHRE_FACEBOOK = 3;
private static final int POPUP_CONTENT_SHARE_TYPE_MY_MENU_DELETE = 4;

/**
 * Positions in the view-mode title menu. The CONTEXT_MENU_SHARE branch reuses them, because the
 * share sub-menu built in onTitleMenuRecyclerClicked also puts share at 0 and copy URL at 1.
 */
private static final int POPUP_TITLE_MENU_VIEW_MODE_SAHRE_FACEBOOK = 0;
private static final int POPUP_TITLE_MENU_VIEW_MODE_COPY_URL = 1;
/**
 * Request code for the storage permission. onRequestPermissionsResult checks individual grant
 * results only under this code.
 */
private static final int REQUEST_PERMISSION = 1;
/**
 * Selected by the optional type argument. initTimeline loads cover and invitation items only for
 * VLOTimelineInvitationMode; any other value, including null, loads the travel by its server id.
 */
public enum Type {
        VLOTimelineNormalMode,
        VLOTimelineInvitationMode,
        }

/**
 * Delay in milliseconds passed to startFragmentForResultDelayed when the editor menu opens over
 * the blurred timeline.
 */
private static final int DURATION_MENU_FRAGMENT = 250;

/**
 * Each instance creates its own CallbackManager in the initializer block. Each share registers its
 * callback on it.
 */
private CallbackManager fbCallbackManager;

/**
 * Used as the page animator only when isAdded is true. It is created in onFragmentViewCreated,
 * switched to finish mode on back, and switched out of it again on activation.
 */
private TimelineTableTransformer transformer;

        /**
         * ButterKnife binds these views once the layout is inflated. The lifecycle callbacks below
         * check timelineListLayout for null before using it.
         */
        @Bind(R.id.timeline_layout) RelativeLayout timelineLayout;
        @Bind(R.id.clayout_progress_bar) ProgressBarLayout progressIndicatorLayout;
        @Bind(R.id.clayout_title_bar) TitleBarLayout titleBarLayout;
        @Bind(R.id.clayout_order_title_bar) OrderTitleBarLayout orderTitleBarLayout;
        @Bind(R.id.clayout_timeline_list) TimelineListLayout timelineListLayout;
        @Bind(R.id.clayout_floating_menu_btn) FloatingBtnLayout floatingMenuBtnLayout;
        /**
         * Container of the full-screen photo view. showPhotoDetailPager and hidePhotoDetailPager
         * toggle it, and onBackPressed hides it when it is still visible on a normal back.
         */
        @Bind(R.id.rlayout_photo_detail) RelativeLayout rlayout_photo_detail;
        @Bind(R.id.vpager_photo_detail)
        ViewPager photoDetailPager;
        @Bind(R.id.clayout_photo_detail_bg)
        View photoDetailBackground;
        @Bind(R.id.clayout_photo_detail_title_bar)
        TitleBarLayout photoDetailTitleBarLayout;
        @Bind(R.id.clayout_indicator) IndicatorLayout indicatorLayout;


        /**
         * travel is replaced later through updateTravel, so menus, shares and editors opened
         * afterwards use the presenter's newer copy.
         */
        @Arg(required = true)  public VLOTravel travel;
        @Arg(required = true) VLOUser user;
        /**
         * When true, onCreatePageAnimator returns the table transformer instead of a slide.
         */
        @Arg(required = false) boolean isAdded;
        @Arg(required = false) VLOLog log;
        /**
         * A non-null invitation hides the right title-bar button and clears the travel's
         * notification in initWithArgs.
         */
        @Arg(required = false) VLOTravelInvitation travelInvitation;
        @Arg(required = false) Type type;

/**
 * The last result delivered by onFragmentResult. onFragmentAnimated reads these three fields when
 * direction is 0. onFragmentActivated resets both codes to REQUEST_NONE and RESULT_CANCELED, so an
 * old result does not stay set.
 */
private int requestCode;
private int resultCode;
private Request resultData;
/**
 * Written only by changeViewMode. When true, the title menu offers only share and copy URL, the
 * floating button is hidden, and the photo-detail save button is removed.
 */
private boolean isViewMode;
/**
 * True while cells are being reordered. Set by the change-order menu entries and cleared in
 * onCloseBtnClicked; onBackPressed checks it before leaving.
 */
private boolean isOrderChangeMode;
/**
 * Replaced with a new adapter every time the photo pager opens. The pager-side view tracker in
 * prepareDetailAnimator reads whichever adapter is current.
 */
private PhotoDetailPagerAdapter timelinePhotoDetailPagerAdapter;
/**
 * Kept so the previous listener can be removed before a new one is added; otherwise each reopening
 * would stack another listener bound to an older list.
 */
private ViewPager.OnPageChangeListener photoDetailPageChangeListener;
/**
 * Pages waiting for a save while the storage permission is requested. Written only when the
 * permission is missing, then read by onRequestPermissionsResult.
 */
private List<PhotoDetailItem> photoDetailItemList;
/**
 * Rebuilt by prepareDetailAnimator on each opening. onBackPressed uses it to reverse the
 * transition before any other back handling.
 */
private ViewsTransitionAnimator<Integer> photoDetailAnimator;
/**
 * Guards renderPhotoDetailItemList during the entry transition. It is cleared in onPositionUpdate
 * at state 1f, or when an exit reaches state 0f.
 */
private boolean isPhotoDetailAnimating;
/**
 * The last dialog shown by showDialogTypePopUp05. Both DialogLayoutListener callbacks dismiss this
 * instance, so it must have been set before they fire.
 */
private DialogLayout dialogLayout;

    {
        fbCallbackManager = CallbackManager.Factory.create();

        }

@Override
protected int getLayoutRes() {
                return R.layout.fragment_timeline;
                }

@Override
public VLOTimelinePresenter createPresenter() {
                return new VLOTimelinePresenter();
                }

/**
 * Only stores the result. The action happens later in onFragmentAnimated, once the returning
 * transition has run.
 */
@Override public void onFragmentResult(int requestCode, int resultCode, Request data) {
                super.onFragmentResult(requestCode, resultCode, data);
                this.requestCode = requestCode;
                this.resultCode = resultCode;

                this.resultData = data;
                }

        /**
         * Share dialogs report back through this Activity result. Forwarding to this fragment's
         * CallbackManager is what makes the registered FacebookCallbacks fire.
         */
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
                super.onActivityResult(requestCode, resultCode, data);
                fbCallbackManager.onActivityResult(requestCode, resultCode, data);
                }

@Override public void onBackPressed() {
        // Back is handled in layers. A photo transition that is entered and not already leaving is
        // reversed first. Next, order-change mode is closed, returning before the sync reset.
        // Otherwise the photo container is hidden, the transformer switches to its finish
        // animation, and the base class handles back.
        if (photoDetailAnimator != null && !photoDetailAnimator.isLeaving()) {
                photoDetailAnimator.exit(true);
        } else {
                if (isOrderChangeMode) {
                        orderTitleBarLayout.hideOrderTitleBarAniamion();
                        return;
                } else {
                        if (rlayout_photo_detail.getVisibility() == View.VISIBLE) {
                                hidePhotoDetailPager();
                        }
                        transformer.setFinishMode(true);
                        super.onBackPressed();
                }
        }

        // Reached after the photo-exit branch and the normal back branch, but not in order-change
        // mode because of the early return above.
        getPresenter().resetSyncTimeline();
}

@Override public PageAnimator onCreatePageAnimator() {
                return isAdded ? transformer : new SlideTransformer();
                }

@Override
public void onFragmentViewCreated() {
                super.onFragmentViewCreated();
                // Created here rather than at field initialization. onCreatePageAnimator and
                // onBackPressed both use this instance.
                transformer = new TimelineTableTransformer();

                // isViewMode is still false at this point unless changeViewMode already ran, so
                // the title bar starts in owner mode.
                titleBarLayout.initTimeline(isViewMode);
                titleBarLayout.setTitleBarLayoutListener(this);
                orderTitleBarLayout.setOrderTitleBarLayoutListener(this);
                floatingMenuBtnLayout.setFloatingMoreBtnLayoutListener(this);
                timelineListLayout.setTimelineListLayoutLayoutListener(this);
                timelineListLayout.initTimelineList(getActivity());

                // Both are static and shared by every timeline screen. They are cleared so a new
                // screen does not start with fetched photos or sync state left over from a
                // previous travel.
                SaveFetchedPhotoEvent.fetchedList.clear();
                ReqSyncTimelineUseCase.resetSyncState();

                VLOAnalyticsManager.sendGAScreen("Timeline");

                // With an invitation, the right title-bar button is hidden.
                if (travelInvitation != null) {
        titleBarLayout.hideRight1Btn();
        }

        // The floating button stays hidden until changeViewMode(false) shows it.
        floatingMenuBtnLayout.hideFloatingMenuBtn();

        }

@Override
public void onFragmentActivated() {
                super.onFragmentActivated();
                // Clears the codes from a previous result so onFragmentAnimated does not act on it
                // again.
                requestCode = REQUEST_NONE;
                resultCode = Activity.RESULT_CANCELED;
                // Removes the blur that onEditorMenuBtnClicked or
                // addToBelowEditorMenuButtonClicked laid over timelineLayout before opening the
                // editor menu.
                Blurry.delete(timelineLayout);
                transformer.setFinishMode(false);
                // The map inside the list needs the fragment's resume, pause and destroy
                // forwarded. The null check covers calls made before the views are bound.
                if (timelineListLayout != null) {
                                timelineListLayout.onResumeMapView();
                                }
                }

@Override
public void onFragmentDeactivated() {
                super.onFragmentDeactivated();
                if (timelineListLayout != null) {
                                timelineListLayout.onPauseMapView();
                                }
                }

@Override
public void onFragmentDestroyed() {
                super.onFragmentDestroyed();

                if (timelineListLayout != null) {
                                timelineListLayout.onDestroyMapView();
                                }

                // Recycles the view tree once the map has been destroyed, so the map teardown
                // happens before its views are released.
                RecycleUtils.recursiveRecycle(view);
                }

@Override
public void onFragmentAnimated(int direction) {
                super.onFragmentAnimated(direction);

                // Direction 1 is the first appearance. Editor screens left in the fragment manager
                // under their simple class names are removed, the list receives the title-bar
                // height, and loading starts. initWithArgs must run before initTimeline, because
                // the loads read the user, travel and log it stores in the presenter.
                if (direction == 1) {
                                removeFragment(VLOTravelListAddFragment.class.getSimpleName());
                                removeFragment(VLOPhotoLogEditorFragment.class.getSimpleName());
                                removeFragment(VLOMapEditorFragment.class.getSimpleName());
                                removeFragment(VLOMapEditorCaptionFragment.class.getSimpleName());
                                removeFragment(VLOTextEditorFragment.class.getSimpleName());
                                removeFragment(VLOTitleEditorFragment.class.getSimpleName());
                                removeFragment(VLORouteEditorFragment.class.getSimpleName());

                                timelineListLayout.setTitleBarHeight(titleBarLayout.getHeight());

                                initWithArgs();
                                initTimeline();
                                } else if (direction == 0) {
                                // Direction 0 is the return from a screen started for a result.
                                // With RESULT_OK, an edited cell refreshes its items, an added
                                // cell loads the list after the new log, and a tag change triggers
                                // a GET sync. A travel update needs no extra step beyond the sync
                                // below.
                                if (resultCode == Activity.RESULT_OK) {
                                                if (requestCode == REQUEST_UPDATE_EDITOR) {
                                                                updateTimelineList();
                                                                } else if (requestCode == REQUEST_ADD_TO_BELOW_EDITOR) {
                                                                addBelowTimelineList();
                                                                } else if (requestCode == REQUEST_UPDATE_TRAVEL) {
                                                                // nothing to do here
                                                                } else if (requestCode == REQUEST_UPDATE_TAG) {
                                                                getPresenter().syncTimelineList(ReqSyncTimelineUseCase.SYNC_TYPE.GET);
                                                                }
                                                } else if (resultCode != Activity.RESULT_CANCELED) {
                                                if (requestCode == REQUEST_SELECT_EDITOR) {
                                                                moveSelectedEditorFragment();
                                                                } else if (requestCode == REQUEST_ADD_TO_BELOW_EDITOR) {
                                                                getPresenter().addToBelowTimelineCell(resultCode);
                                                                }
                                                }

                                // Every return, whatever its result, syncs the travel and
                                // re-enables the right button that title-menu actions disable
                                // before opening their screens.
                                getPresenter().syncTimelineList(ReqSyncTimelineUseCase.SYNC_TYPE.TRAVEL);
                                titleBarLayout.enableRight1Btn();
                                }

                // Resets this preference to 0 on every animation, in either direction.
                VLOPreference.getInstance().putInt("PREF_SELECTED_DIRNAME", 0);

                }

// ************************************************************
// Private method - init
// ************************************************************

private void initTimeline() {
                // Invitation mode shows only the cover and the invitation and hides the floating
                // button. The normal mode asks the presenter for the whole travel.
                if (type == Type.VLOTimelineInvitationMode) {
                                getPresenter().loadTimelineCoverItem();
                                getPresenter().loadInvitationItem();
                                floatingMenuBtnLayout.hideFloatingMenuBtn();

                                } else {
                                getPresenter().loadTravelWithServerId();
                                }
                }

private void initWithArgs() {
                // Stores every argument in the presenter before any load runs. Null optional
                // arguments are stored as null.
                getPresenter().saveVLOUser(user);
                getPresenter().saveVLOTravel(travel);
                getPresenter().saveWalkThrough(travel.isWalkthrough());
                getPresenter().saveVLOTravelInvitation(travelInvitation);
                getPresenter().saveVLOLog(log);

                // Loads the walkthrough flag saved just above; the presenter reports it back
                // through changeWalkThrough.
                getPresenter().loadWalkThrough();

                // Removes the notification stored under this travel's server id once its
                // invitation screen opens.
                if (travelInvitation != null) {
                                VLONotificationManager.removeNotificationId(travel.serverId);
                                }
                }

// ************************************************************
// Private method - get Transaction result
// ************************************************************

private void moveSelectedEditorFragment() {
                // resultCode here holds the editor choice, not a success flag.
                getPresenter().moveEditorFragment(resultCode);
                }

private void updateTimelineList() {
                // Reads the edited log and the date-changed flag from the returned Request.
                // UPDATE_LOG must be present; IS_CHANGE_DATE defaults to false when it is absent.
                getPresenter().saveVLOLog(resultData.<VLOLog>getParcelableExtra("UPDATE_LOG"));
                getPresenter().saveIsChangeDate(resultData.getBooleanExtra("IS_CHANGE_DATE", false));
                getPresenter().loadTimelineUpdateItemList();
                }

private void addBelowTimelineList() {
                // The new log is saved in the presenter first, because loadTimelineAfterAddLog
                // places the list after it.
                getPresenter().saveVLOLog(resultData.<VLOLog>getParcelableExtra("UPDATE_LOG"));
                getPresenter().loadTimelineAfterAddLog();
                }

// ************************************************************
// Private method - change titlebar, timelineListLayout, floating button
// ************************************************************

private void changeScrollDown() {
                // Scrolled-down style: white bar, dark back button and an underline. In owner mode
                // the refresh button is shown next to the menu button; in view mode only the
                // share-type button is shown.
                titleBarLayout.changeBackgroundColorType(TitleBarLayout.BackgroundColorType.TYPE_BACKGROUND_COLOR_WHITE);
                titleBarLayout.changeLeftBtnType(TitleBarLayout.ButtonType.TYPE_BUTTON_BACK_03);
                if (!isViewMode) {
                                titleBarLayout.showRight2Btn();
                                titleBarLayout.changeRight2BtnType(TitleBarLayout.ButtonType.TYPE_BUTTON_REFRESH_02);
                                titleBarLayout.changeRight1BtnType(TitleBarLayout.ButtonType.TYPE_BUTTON_MENU_02);

                                } else {
                                titleBarLayout.hideRight2Btn();
                                titleBarLayout.changeRight1BtnType(TitleBarLayout.ButtonType.TYPE_BUTTON_OUTPUT_02);
                                }

                titleBarLayout.showUnderLine();
                }

private void changeScrollUp() {
                // Scrolled-up style over the cover: transparent bar with no underline. The refresh
                // button is hidden in both modes.
                titleBarLayout.changeBackgroundColorType(TitleBarLayout.BackgroundColorType.TYPE_BACKGROUND_COLOR_TRANSPATENT);
                titleBarLayout.changeLeftBtnType(TitleBarLayout.ButtonType.TYPE_BUTTON_BACK_02);
                if (!isViewMode) {
                                titleBarLayout.hideRight2Btn();
                                titleBarLayout.changeRight1BtnType(TitleBarLayout.ButtonType.TYPE_BUTTON_MENU_01);
                                } else {
                                titleBarLayout.hideRight2Btn();
                                titleBarLayout.changeRight1BtnType(TitleBarLayout.ButtonType.TYPE_BUTTON_OUTPUT_01);
                                }

                titleBarLayout.hideUnderLine();
                }

private void showTitleBarAnimation() {
        // Fades the title bar to full opacity over 500 ms. The parallax callers set alpha to 0 and
        // restyle the bar first, so the new style fades in rather than switching abruptly.
        ObjectAnimator animationDriver = ViewPropertyObjectAnimator.animate(titleBarLayout)
                .alpha(1)
                .get();

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animationDriver);
        animatorSet.setInterpolator(new FastOutSlowInInterpolator());
        animatorSet.setDuration(500);
        animatorSet.start();
        }

// ************************************************************
// Private method - show content menu
// ************************************************************

private void showPopUpTitleMenu(boolean isViewMode) {
                // Builds the title menu for the current mode and shows it under a tag that
                // onTitleMenuRecyclerClicked uses to pick the matching switch.
                List<String> popUpMenuList = new ArrayList<>();
                String tag;
                if (isViewMode) {
                                tag = CONTEXT_MENU_TITLE_MENU_VIEW_MODE;
                                popUpMenuList.add(POPUP_TITLE_MENU_VIEW_MODE_SAHRE_FACEBOOK,getString(R.string.popUpMenu_shareItem));
                                popUpMenuList.add(POPUP_TITLE_MENU_VIEW_MODE_COPY_URL,getString(R.string.popUpMenu_copyURLItem));
                                } else {
                                String removeTitle;
                                // A null answer from the presenter means no menu is shown at all.
                                // This also ensures the REMOVE_TRIP case later, which unboxes
                                // isWithTravels(), only runs after a non-null answer.
                                Boolean isWithTravel = getPresenter().isWithTravels();
                                if (isWithTravel == null) {
                                                return;
                                                }

                                // A travel shared with others gets a leave label; a travel owned
                                // alone gets a remove label. Both go to the same position.
                                if (isWithTravel == true) {
                                                removeTitle = getString(R.string.popUpMenu_leaveTrip);
                                                } else {
                                                removeTitle = getString(R.string.popUpMenu_removeTrip);
                                                }

                                tag = CONTEXT_MENU_TITLE_MENU;
                                // add(index, element) inserts, so each index must equal the
                                // current list size. Here 0 to 5 are added in order, so each label
                                // ends up exactly at its constant.
                                popUpMenuList.add(POPUP_TITLE_MENU_EDIT_ITEM_POSITION,getString(R.string.popUpMenu_editItem));
                                popUpMenuList.add(POPUP_TITLE_MENU_ADD_TAG_ITEM_POSITION,getString(R.string.popUpMenu_addTagItem));
                                popUpMenuList.add(POPUP_TITLE_MENU_INVITE_FRIENDS_POSITION,getString(R.string.popUpMenu_inviteFriends));
                                popUpMenuList.add(POPUP_TITLE_MENU_SHARE,getString(R.string.str_menu_share_story));
                                popUpMenuList.add(POPUP_TITLE_MENU_STORY_SETTING_TITLE_POSITION,getString(R.string.popUpMenu_story_setting_title));
                                popUpMenuList.add(POPUP_TITLE_MENU_REMOVE_TRIP_POSITION,removeTitle);

                                }

                FragmentManager fm = getFragmentManager();
                ContextMenuLayout contextMenuLayout = ContextMenuLayout.setMenuType(ContextMenuLayout.MenuType.TYPE_TITLE_MENU,popUpMenuList);
                contextMenuLayout.setContextMenuLayoutListener(this);
                contextMenuLayout.show(fm, tag);
                }

/**
 * Builds the owner's cell menu. The first branch applies only to a photo cell in a public travel
 * and adds a Facebook share entry before delete; every other cell uses the menu without sharing.
 * Both start with the type-specific edit label, followed by change order and add below.
 */
private void showPopUpContentMenu(TimelineBaseItem.ItemType type) {
                List<String> popUpMenuList = new ArrayList<>();
                String tag;
                // Used only by the non-Korean change-order label. It stays empty for item types
                // that none of the arms cover.
                String cellName = "";
                if (travel.privacyType == VLOTravel.VLOTravelPrivacyType.VLOTravelPrivacyPublicType && type == TimelineBaseItem.ItemType.PHOTO_LOG_ITEM) {
                                tag = CONTEXT_MENU_CONTENT_SHARE_TYPE_MY_MENU;
                                if (type == TimelineBaseItem.ItemType.TEXT_ITEM) {
                                                cellName = getString(R.string.menuButton_Note);
                                                popUpMenuList.add(POPUP_CONTENT_TYPE_MY_MENU_EDITOR,
                                                        getString(R.string.popUpMenu_text_edit));
                                                } else if (type == TimelineBaseItem.ItemType.ROUTE_ITEM) {
                                                cellName = getString(R.string.menuButton_Route);
                                                popUpMenuList.add(POPUP_CONTENT_TYPE_MY_MENU_EDITOR,
                                                        getString(R.string.popUpMenu_route_edit));
                                                } else if (type == TimelineBaseItem.ItemType.TITLE_ITEM) {
                                                cellName = getString(R.string.menuButton_Quote);
                                                popUpMenuList.add(POPUP_CONTENT_TYPE_MY_MENU_EDITOR,
                                                        getString(R.string.popUpMenu_title_edit));
                                                } else if (type == TimelineBaseItem.ItemType.PHOTO_LOG_ITEM) {
                                                cellName = getString(R.string.menuButton_Photo);
                                                popUpMenuList.add(POPUP_CONTENT_TYPE_MY_MENU_EDITOR,
                                                        getString(R.string.popUpMenu_photo_edit));
                                                } else if (type == TimelineBaseItem.ItemType.MAP_ITEM) {
                                                cellName = getString(R.string.menuButton_Location);
                                                popUpMenuList.add(POPUP_CONTENT_TYPE_MY_MENU_EDITOR,
                                                        getString(R.string.popUpMenu_map_edit));
                                                }

                                // Locale.equals compares language, country and variant, so only
                                // exactly ko_KR uses the prefix string. Any other locale,
                                // including Korean without a country, gets the en_only string
                                // formatted with cellName, for example the photo label.
                                if (getResources().getConfiguration().locale.equals(Locale.KOREA)) {
                                                popUpMenuList.add(POPUP_CONTENT_SHARE_TYPE_MY_MENU_ORDER_CHANGE,
                                                        getString(R.string.popUpMenu_changeOrderPrefix));
                                                } else {
                                                popUpMenuList.add(POPUP_CONTENT_SHARE_TYPE_MY_MENU_ORDER_CHANGE,
                                                        getString(R.string.popUpMenu_changeOrderPrefix_en_only, cellName));
                                                }

                                // Positions 2 to 4 follow the SHARE_TYPE constants: add below,
                                // Facebook share, then delete.
                                popUpMenuList.add(POPUP_CONTENT_SHARE_TYPE_MY_MENU_ADD_TO_BELOW,getString(R.string.timeline_more_addtobelow));
                                popUpMenuList.add(POPUP_CONTENT_SHARE_TYPE_MY_MENU_SAHRE_FACEBOOK,getString(R.string.popUpMenu_share_menu_facebook));
                                popUpMenuList.add(POPUP_CONTENT_SHARE_TYPE_MY_MENU_DELETE,getString(R.string.popUpMenu_removeItem));

                        // Shown under CONTEXT_MENU_CONTENT_SHARE_TYPE_MY_MENU so clicks are routed
                        // to the SHARE_TYPE switch.
                        FragmentManager fm = getFragmentManager();
                        ContextMenuLayout contextMenuLayout = ContextMenuLayout.setMenuType(ContextMenuLayout.MenuType.TYPE_CONTENT_MENU,popUpMenuList);
                        contextMenuLayout.setContextMenuLayoutListener(this);
                        contextMenuLayout.show(fm, tag);

                } else {
                                // The plain menu is routed to the MY_MENU switch, where delete is
                                // position 3.
                                tag = CONTEXT_MENU_CONTENT_TYPE_MY_MENU;
                                if (type == TimelineBaseItem.ItemType.TEXT_ITEM) {
                                                cellName = getString(R.string.menuButton_Note);
                                                popUpMenuList.add(POPUP_CONTENT_TYPE_MY_MENU_EDITOR,
                                                        getString(R.string.popUpMenu_text_edit));
                                                } else if (type == TimelineBaseItem.ItemType.ROUTE_ITEM) {
                                                cellName = getString(R.string.menuButton_Route);
                                                popUpMenuList.add(POPUP_CONTENT_TYPE_MY_MENU_EDITOR,
                                                        getString(R.string.popUpMenu_route_edit));
                                                } else if (type == TimelineBaseItem.ItemType.TITLE_ITEM) {
                                                cellName = getString(R.string.menuButton_Quote);
                                                popUpMenuList.add(POPUP_CONTENT_TYPE_MY_MENU_EDITOR,
                                                        getString(R.string.popUpMenu_title_edit));
                                                } else if (type == TimelineBaseItem.ItemType.PHOTO_LOG_ITEM) {
                                                cellName = getString(R.string.menuButton_Photo);
                                                popUpMenuList.add(POPUP_CONTENT_TYPE_MY_MENU_EDITOR,
                                                        getString(R.string.popUpMenu_photo_edit));
                                                } else if (type == TimelineBaseItem.ItemType.MAP_ITEM) {
                                                cellName = getString(R.string.menuButton_Location);
                                                popUpMenuList.add(POPUP_CONTENT_TYPE_MY_MENU_EDITOR,
                                                        getString(R.string.popUpMenu_map_edit));
                                                }

                                if (getResources().getConfiguration().locale.equals(Locale.KOREA)) {
                                                popUpMenuList.add(POPUP_CONTENT_TYPE_MY_MENU_ORDER_CHANGE,
                                                        getString(R.string.popUpMenu_changeOrderPrefix));
                                                } else {
                                                popUpMenuList.add(POPUP_CONTENT_TYPE_MY_MENU_ORDER_CHANGE,
                                                        getString(R.string.popUpMenu_changeOrderPrefix_en_only, cellName));
                                                }

                                // No share entry here, so delete sits directly after add below.
                                popUpMenuList.add(POPUP_CONTENT_TYPE_MY_MENU_ADD_TO_BELOW,getString(R.string.timeline_more_addtobelow));
                                popUpMenuList.add(POPUP_CONTENT_TYPE_MY_MENU_DELETE,getString(R.string.popUpMenu_removeItem));

                                FragmentManager fm = getFragmentManager();
                                ContextMenuLayout contextMenuLayout = ContextMenuLayout.setMenuType(ContextMenuLayout.MenuType.TYPE_CONTENT_MENU,popUpMenuList);
                                contextMenuLayout.setContextMenuLayoutListener(this);
                                contextMenuLayout.show(fm, tag);
                                }


                }

private void showPopUpContentTypePhotoMenu() {
        // No menu is built here. The presenter is asked for the user image path, and the photo
        // menu is built in showPhotoAddPopupMenu, which receives a user.
        getPresenter().loadAddPhotoUserImgPath();

        }

private void showPopUpContentTypeFriendMenu(TimelineBaseItem.ItemType type) {
        // 다른 유저가 작성한 컨텐츠를 위한 메뉴

        List<String> popUpMenuList = new ArrayList<>();
        // Add below is always available for another user's cell. Sharing depends on both the
        // travel being public and the cell being a photo.
        popUpMenuList.add(POPUP_CONTENT_TYPE_FRIEND_MENU_ADD_TO_BELOW,getString(R.string.timeline_more_addtobelow));

        if (travel.privacyType == VLOTravel.VLOTravelPrivacyType.VLOTravelPrivacyPublicType && type == TimelineBaseItem.ItemType.PHOTO_LOG_ITEM) {
                popUpMenuList.add(POPUP_CONTENT_TYPE_FRIEND_MENU_SAHRE_FACEBOOK,getString(R.string.popUpMenu_share_menu_facebook));
                }

        FragmentManager fm = getFragmentManager();
        ContextMenuLayout contextMenuLayout = ContextMenuLayout.setMenuType(ContextMenuLayout.MenuType.TYPE_CONTENT_MENU,popUpMenuList);
        contextMenuLayout.setContextMenuLayoutListener(this);
        contextMenuLayout.show(fm, CONTEXT_MENU_CONTENT_TYPE_FRIEND_MENU);
        }

// ************************************************************
// Private method - init photo detail
// ************************************************************

private void initPhotoDetailView(final List<PhotoDetailItem> photoDetailItemList, boolean isViewMode) {
                // The title bar is initialized before the pager so the first page's owner is shown
                // when the pager appears.
                initPhotoDetailTitleBar(photoDetailItemList, isViewMode);
                initPhotoDetailViewPager(photoDetailItemList, isViewMode);
                }

private void initPhotoDetailTitleBar(final List<PhotoDetailItem> photoDetailItemList, boolean isViewMode) {
                // Resets the photo-detail bar to its default state. The save button on the right
                // is then removed in view mode.
                photoDetailTitleBarLayout.initPhotoDetail();
                if (isViewMode) {
                                photoDetailTitleBarLayout.hideRight1Btn();
                                }
                // The listener captures this list, so the save action works on the same pages the
                // pager shows.
                photoDetailTitleBarLayout.setTitleBarLayoutListener(PhotoDetailTitleBarListener.newInstance(this, photoDetailItemList));

        // Shows the owner of item 0 and expects a non-empty list, since get(0) on an empty list
        // throws. Later page changes update the bar through the listener in
        // initPhotoDetailViewPager.
        if (photoDetailItemList.get(0).getUser() != null) {
                photoDetailTitleBarLayout.showTitle();
                photoDetailTitleBarLayout.showPhotoDetailProfileIconImg();
                photoDetailTitleBarLayout.changeTitle(photoDetailItemList.get(0).getUserName());
                photoDetailTitleBarLayout.changeUserProfileIcon(photoDetailItemList.get(0).getImageUserIconFileName());
        } else {
                photoDetailTitleBarLayout.hideTitle();
                photoDetailTitleBarLayout.hidePhotoDetailProfileIconImg();
        }
        }

/**
 * The list is the one given to PhotoDetailTitleBarListener in initPhotoDetailTitleBar. Left goes
 * through the normal back chain, which reverses the transition; right saves the current page once
 * the storage permission is held.
 */
void onPhotoDetailTitleBarClicked(List<PhotoDetailItem> photoDetailItemList, TitleBarLayout.ClickedType clickedType) {
                                        if (TitleBarLayout.ClickedType.TYPE_CLIECKED_LEFT == clickedType) {
                                                        onBackPressed();
                                                        } else if (TitleBarLayout.ClickedType.TYPE_CLIECKED_RIGHT1 == clickedType) {
                                                        // check permmission
                                                        if (checkPermmission()) {
                                        savePhotoDetail(photoDetailItemList);
        } else {
                // Stored before the request, because the permission answer arrives later in
                // onRequestPermissionsResult without the list.
                this.photoDetailItemList = photoDetailItemList;
                requestPermmission();
        }

        }
        }

private void initPhotoDetailViewPager(final List<PhotoDetailItem> photoDetailItemList, boolean isViewMode) {
        // Removing the old listener first keeps exactly one listener attached, bound to the
        // current list.
        if (photoDetailPageChangeListener != null) {
                photoDetailPager.removeOnPageChangeListener(photoDetailPageChangeListener);
        }
        photoDetailPageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

                @Override
                public void onPageSelected(int position) {
                        // A page without a user hides both the name and the icon instead of
                        // leaving the previous owner visible.
                        if (photoDetailItemList.get(position).getUser() != null) {
                                photoDetailTitleBarLayout.showTitle();
                                photoDetailTitleBarLayout.showPhotoDetailProfileIconImg();
                                photoDetailTitleBarLayout.changeTitle(photoDetailItemList.get(position).getUserName());
                                photoDetailTitleBarLayout.changeUserProfileIcon(photoDetailItemList.get(position).getImageUserIconFileName());
                        } else {
                                photoDetailTitleBarLayout.hideTitle();
                                photoDetailTitleBarLayout.hidePhotoDetailProfileIconImg();
                        }
                        // Keeps the indicator in step with the selected page.
                        indicatorLayout.setIndicatorPosition(position);
                }

                @Override public void onPageScrollStateChanged(int state) {}
        };
        photoDetailPager.addOnPageChangeListener(photoDetailPageChangeListener);
        }

private void setPhotoDetailPager(List<PhotoDetailItem> photoDetailItemList, int currentPosition, boolean isViewMode) {
        // The indicator is sized by the number of photos; onPageSelected moves its position.
        indicatorLayout.setIndicator(2, photoDetailItemList.size());
        // A new adapter is created for every opening. Its view holders are what the pager-side
        // tracker in prepareDetailAnimator looks up.
        timelinePhotoDetailPagerAdapter = new PhotoDetailPagerAdapter(photoDetailPager, photoDetailItemList, isViewMode);
        photoDetailPager.setAdapter(timelinePhotoDetailPagerAdapter);
        // Opens on the photo that was tapped. The same position is later passed to
        // photoDetailAnimator.enter.
        photoDetailPager.setCurrentItem(currentPosition);
        }

private void addToBelowEditorMenuButtonClicked() {
        // Blurs timelineLayout asynchronously with radius 30, on a bitmap downsampled by a factor
        // of 4, fading in over 150 ms. onFragmentActivated removes the blur when this fragment
        // becomes active again.
        Blurry.with(getContext())
        .radius(30)
        .sampling(4)
        .animate(150)
        .async()
        .onto(timelineLayout);
        // The REQUEST_ADD_TO_BELOW_EDITOR code makes onFragmentAnimated treat the chosen editor as
        // one to insert below the selected cell.
        startFragmentForResultDelayed(VLOEditorMenuFragment.class, REQUEST_ADD_TO_BELOW_EDITOR, DURATION_MENU_FRAGMENT);
        VLOAnalyticsManager.sendGAEvent("cell_menu", "add_below");
        }



// ************************************************************
// Private method - dialog layout
// ************************************************************

private void showDialogTypePopUp01(String title, String msg, final String dialogTag) {
        // Default labels are cancel and delete. Only DELETE_TIMELINE_WITH switches to no and yes,
        // because leaving a shared travel is phrased as a question.
        String negativeBtbText = getString(R.string.dialogLayout_cancel);
        String positiveBtbText = getString(R.string.dlg_btn_delete);

        if (dialogTag.equals(DIALOG_TAG_DELETE_TIMELINE_WITH)) {
                negativeBtbText = getString(R.string.dialogLayout_no);
                positiveBtbText = getString(R.string.dialogLayout_yes);
                }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(msg);
        builder.setTitle(title);
        builder.setNegativeButton(negativeBtbText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                }
        }).setPositiveButton(positiveBtbText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // For travel deletion the screen finishes first and removeTravel is called
                        // afterwards. A cell deletion keeps the screen open.
                        if (dialogTag.equals(DIALOG_TAG_DELETE_TIMELINE) || dialogTag.equals(DIALOG_TAG_DELETE_TIMELINE_WITH)) {
                                finish();
                                getPresenter().removeTravel();
                        } else if (dialogTag.equals(DIALOG_TAG_DELETE_TIMELINE_CELL)) {
                                getPresenter().removeTimelineCell();
                        }
                }
        });

        AlertDialog dlg = builder.create();
        dlg.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                        // AlertDialog creates its buttons only when shown, so getButton is called
                        // inside the show listener rather than after create.
                        dlg.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(getContext(), R.color.aaaaaa));
                }
        });

        dlg.show();
}

/**
 * Shows a message with a single positive button. When isLinkCopy is true, msg itself is treated as
 * the link and copied with the copy UTM parameters, for example msg X becomes
 * X?utm_source=android&utm_medium=copy&utm_campaign=inappshare. The one call here passes false.
 */
private void showDialogTypePopUp03(String msg, final String dialogTag, String noBtnTitle, String yesBtntitle,final boolean isLinkCopy) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(msg);
        builder.setPositiveButton(yesBtntitle, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (isLinkCopy) {
                                Utility.copyClipBoard(getContext(), shareCopyLinkAddUtm(msg));
                                Toast.makeText(getContext(), R.string.msg_copied_link, Toast.LENGTH_SHORT).show();
                                }
                }
        }).show();
        }

private void showDialogTypePopUp05(String title, String msg, String dialogTag) {
        FragmentManager fm = getFragmentManager();
        // Kept in the field so the DialogLayoutListener callbacks can dismiss the same instance.
        dialogLayout = DialogLayout.setDialogTypePopUp05(title, msg);
        dialogLayout.setDialogLayoutListener(this);
        dialogLayout.show(fm, dialogTag);
        }

// ************************************************************
// Private method - facebook share
// ************************************************************
        private void travelUrlFacebookShare() {
                // Builds and shows a Facebook link share for the whole travel: a link with the
                // user-name placeholder filled in and share UTM parameters, the cover image, the
                // title on one line, and a description assembled from users, countries and tags.
                String travelLink = travel.url;
                String coverLink = shareTravelCoverUrl();

                // Without a link or cover, a sync-error dialog is shown instead of sharing.
                if (travelLink == null || coverLink == null) {
                        showDialogTypePopUp05(getString(R.string.share_travel_sync_error_title),
                        getString(R.string.share_travel_sync_error_description), "share error");
                        return;
                        }

                // travelLink setting address :domain or not
                String userNameForAddress = "";
                // Walks users from last to first. If the current user's name is found, it is used
                // and the loop stops; otherwise each pass overwrites the name, so the first user's
                // name is what remains. For example, with users A, B, C and current user B, C is
                // set and then B matches; with current user D, the result is A.
                if (travel.users != null) {
                        int userCount = travel.users.size();
                        for (int i = userCount - 1; i >= 0; i--) {
                                String name = travel.users.get(i).userName;
                                if (user != null && user.userName != null && name.equals(user.userName)) {
                                    userNameForAddress = user.userName;
                                        break;
                                        }

                                userNameForAddress = name;
                                }
                        }

                // With no name, the placeholder is removed together with the dot after it. With a
                // name, only the placeholder is replaced, so the name takes its place before that
                // dot.
                if (TextUtils.isEmpty(userNameForAddress)) {
                        travelLink = travelLink.replace("$$CANONICAL$$.", "");
                        } else {
                        travelLink = travelLink.replace("$$CANONICAL$$", userNameForAddress);
                        }

                // Appended starting with a question mark, marking the link as an in-app Facebook
                // share.
                String parameterString = "?utm_source=android&utm_medium=facebook&utm_campaign=inappshare";
                travelLink += parameterString;

                // set description

                // - one user, two users, or a user and N others
                int userCount;
                int countryCount = 0;
                // A null user or nation list counts as zero.
                userCount = (travel.users == null) ? 0 : travel.users.size();
                int tempUserCount = 0;

                // - Thailand, Japan, China
                countryCount = (travel.nations == null) ? 0 : travel.nations.size();

                // - Thailand travels
                String countryString = "";
                if (countryCount > 0) {
                        for (int j = 0; j < countryCount; j++) {
                                if (j > 0) {
                                        countryString += ", ";
                                        }

                                // A Locale built with only a country code gives that country's
                                // name in the device's default language. For example, nations TH
                                // and JP yield Thailand, Japan on an English device.
                                Locale country = new Locale("", travel.nations.get(j));
                                String name = country.getDisplayName();
                                countryString += name;
                                }
                        }

                // - #photography, #backpacking
                String tagString = "";
                if (travel.tags != null) {
                        for (int j = 0; j < travel.tags.size(); j++) {
                                String tag = travel.tags.get(j);
                                // Tags containing $$ are skipped. For example, tags food, $$x,
                                // beach give #food, #beach.
                                if (!tag.contains("$$")) {
                                        if (tagString.length() > 0) {
                                                tagString += ", ";
                                                }
                                        tagString += "#" + tag;
                                        }
                                }
                        }

                String descriptionUserNames = "";
                String descriptionTemplateString = getString(R.string.facebook_share_story_description_template);

                // More than two users uses the name chosen above plus the count of the others. For
                // example, 5 users format the template with that name and 4.
                if (userCount > 2) {
                        tempUserCount = userCount;
                        String userNameTemplateString = getString(R.string.facebook_share_story_description_multi_users);
                        descriptionUserNames = String.format(userNameTemplateString, userNameForAddress, (tempUserCount-1));

                        } else if (userCount == 1) {
                        tempUserCount = userCount;
                        VLOUser firstUser = travel.users.get(0);

                        String userNameTemplateString = getString(R.string.facebook_share_story_description_one_user);
                        descriptionUserNames = String.format(userNameTemplateString, firstUser.userName);

                        } else if (userCount == 2) {
                        tempUserCount = userCount;
                        VLOUser firstUser = travel.users.get(0);
                        VLOUser secondUser = travel.users.get(1);

                        String userNameTemplateString = getString(R.string.facebook_share_story_description_two_users);
                        descriptionUserNames = String.format(userNameTemplateString, firstUser.userName, secondUser.userName);

                        } else {
                        // Zero users falls back to the anonymous description.
                        descriptionUserNames = getString(R.string.facebook_share_story_description_anonymous_user);
                        }

                // short description, only when there are neither countries nor tags
                String shortDescription = "";
                // The supplementary sentence fills the gap only when there are neither countries
                // nor tags.
                if (countryString.isEmpty() && tagString.isEmpty()) {
                        shortDescription = getString(R.string.facebook_share_story_description_supplementary);
                        }

                String countries = "";
                if (countryCount > 0) {
                        String countryTemplateString = getString(R.string.facebook_share_story_description_country_template);
                        countries = String.format(countryTemplateString, countryString);
                        }
        // The template receives four values in this order: user names, country phrase,
        // supplementary sentence, tags. The result is stored back in descriptionUserNames.
        descriptionUserNames = String.format(descriptionTemplateString, descriptionUserNames, countries, shortDescription, tagString);

                // Line breaks in the title are replaced with spaces so the shared title stays on
                // one line.
                ShareLinkContent content =new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse(travelLink))
                        .setImageUrl(Uri.parse(coverLink))
                        .setContentTitle(travel.title.replace("\n", " "))
                        .setContentDescription(descriptionUserNames)
                        .setShareHashtag(
                                new ShareHashtag.Builder()
                                .setHashtag(getString(R.string.facebook_share_photo_catchphrase_for_hashtag))
                                .build())
                .build();

        ShareDialog shareDialog = new ShareDialog(this);
        // The callback fires through fbCallbackManager after onActivityResult forwards the
        // dialog's result. On success, the post id, when present, is appended to the analytics
        // label.
        shareDialog.registerCallback(fbCallbackManager, new FacebookCallback<Sharer.Result>() {
                @Override public void onSuccess(Sharer.Result result) {
                                String postId = "";
                                if (result != null && result.getPostId() != null) {
                                                postId = "?fbpid=" + result.getPostId();
                                                }

                                VLOAnalyticsManager.sendGAEvent("timeline", "share_timeline_fb", travel.url + postId);
                                VLOAnalyticsManager.sendFacebookEvent("volo_share_travel_to_facebook");
                                }

                @Override
                public void onCancel() {}

                @Override public void onError(FacebookException error) {}
        });

        // AUTOMATIC lets the share dialog pick the way it presents itself on the device.
        shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);

                }

/**
 * Returns the travel address with the user-name placeholder filled in by the same last-to-first
 * walk as travelUrlFacebookShare, without any UTM parameters. It returns null only when travel.url
 * is null.
 */
private String shareTravelLinkUrl() {
                if (travel.url == null) {
                                return null;
                                }

                String travelLink = travel.url;

                String userNameForAddress = "";
                if (travel.users != null) {
                                int userCount = travel.users.size();
                                for (int i = userCount - 1; i >= 0; i--) {
                                                String name = travel.users.get(i).userName;
                                                                if (user != null && user.userName != null && name.equals(user.userName)) {
                                                                userNameForAddress = user.userName;
                                                                break;
                                                                }

                                                userNameForAddress = name;
                                                }
                                }

                if (TextUtils.isEmpty(userNameForAddress)) {
                                travelLink = travelLink.replace("$$CANONICAL$$.", "");
                                } else {
                                travelLink = travelLink.replace("$$CANONICAL$$", userNameForAddress);
                                }

                return travelLink;
                }

private String shareCopyLinkAddUtm(String shareTravelLink) {
                // Copy-link variant of the UTM parameters, appended starting with a question mark.
                String parameterString = "?utm_source=android&utm_medium=copy&utm_campaign=inappshare";
                shareTravelLink += parameterString;

                return shareTravelLink;
                }

private String shareTravelCoverUrl() {
                // Joins the cover's server URL and path with a slash.
                String origin = travel.coverImage.serverUrl;
                String path = travel.coverImage.serverPath;
                return origin + "/" + path;
                }

// ************************************************************
// Private method - save download photo detil
// ************************************************************

private void savePhotoDetail(List<PhotoDetailItem> photoDetailItemList) {
                // All three lookups use the pager's current page, so the saved photo is the one on
                // screen when the save was requested.
                boolean isLocalPath = photoDetailItemList.get(photoDetailPager.getCurrentItem()).isLocalPath();
                String imageFileName = photoDetailItemList.get(photoDetailPager.getCurrentItem()).getImageFileName();
                final PhotoDetailItem photoDetailItem = photoDetailItemList.get(photoDetailPager.getCurrentItem());

                // Built before the download so the success toast can travel with the event and run
                // once the presenter has saved the file.
                Runnable runnable = SavePhotoDetailTask.newInstance(this);

                // Local photos are loaded from the file VLOUtility.readFile returns for the photo
                // directory; remote ones by name. downloadOnly hands over the file in Glide's
                // cache instead of a decoded image.
                Glide.with(getContext())
                .load((isLocalPath) ? VLOUtility.readFile("photo", imageFileName) : imageFileName)
                .downloadOnly(new SimpleTarget<File>() {
                                        @Override
                                        public void onResourceReady(final File resource, GlideAnimation<? super File> glideAnimation) {
                                                        // The item is the page that was current when the
                                                        // save was requested. The success toast travels with the
                                                        // event as a Runnable.
                                                        VoloApplication.getEventBus().post(new SaveDetailPhotoEvent(SaveDetailPhotoEvent.Type.SAVE_DETAIL_PHOTO,
                                                                        new SaveDetailPhotoEvent.Data(resource, photoDetailItem, runnable)));
                                                        }
                                        });
                }

// Run through SavePhotoDetailTask once the presenter has saved the photo: the success toast.
void onSavePhotoDetailRequested() {
                Toast.makeText(getContext(), R.string.dialogLayout_photoDetailView_image_save_succeed_alert_message, Toast.LENGTH_SHORT).show();
                }

// ********************************************************************
// Private method - permmission
// ********************************************************************

@TargetApi(Build.VERSION_CODES.M)
private boolean checkPermmission() {
                // True only when WRITE_EXTERNAL_STORAGE is granted. Any other result, such as
                // denied, returns false.
                int storagePermissionCheck = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

                if (storagePermissionCheck != PackageManager.PERMISSION_GRANTED) {
                                return false;
                                }

                return true;
                }

private void requestPermmission() {
                // The fragment's own requestPermissions is used, so the answer comes back to this
                // fragment's onRequestPermissionsResult.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
                }

// ************************************************************
// Override View method
// ************************************************************

@Override public void showLoadingBar() {
        progressIndicatorLayout.show();
        }

@Override public void hideLoadingBar() {
        progressIndicatorLayout.hide();
        }

@Override
public void renderTimelineCoverItem(HeaderCoverItem timelineHeaderCoverItem) {
        //title cover item

        timelineListLayout.setTimelineHeadrCoverItem(timelineHeaderCoverItem);
        }

/**
 * Opens the full-screen photo pager with a shared-element transition. The flag is set here and
 * cleared when onPositionUpdate reports state 1f or a finished exit, so taps that arrive before the
 * entry animation finishes are dropped.
 */
@Override public synchronized void  renderPhotoDetailItemList(final PhotoLogItemViewHolder holder, List<PhotoDetailItem> photoDetailItemList, final int position) {
                // The check and set happen together inside this synchronized method, so a second
                // tap during the entry transition returns here.
                if (isPhotoDetailAnimating == false) {
                        isPhotoDetailAnimating = true;
                } else {
                        return;
                }

                // The order matters: the title bar and page listener come first, then
                // setPhotoDetailPager installs the new adapter that the animator's pager tracker
                // reads, and only then is the animator built and entered.
                initPhotoDetailView(photoDetailItemList, isViewMode);
                setPhotoDetailPager(photoDetailItemList, position, isViewMode);
                prepareDetailAnimator(holder);

                // Activated before entering; onPositionUpdate deactivates it once an exit reaches
                // state 0.
                timelinePhotoDetailPagerAdapter.setActivated(true);

                photoDetailAnimator.enter(position, true);
        }

        @Override
        public void renderTimelineBaseItemList(List<TimelineBaseItem> timelineBaseItemList) {
                // 타임라인 기본 리스트

                if (timelineBaseItemList.size() == 1 && timelineBaseItemList.get(0).getItemType() == TimelineBaseItem.ItemType.EMPTY_ITEM) {
                        // A list holding only the empty placeholder records the travel's start
                        // date, in the travel's time zone, as the last date info.
                        Utility.setTimelineLastDateInfo(getContext(), travel, travel.startDate,travel.timezone.getDateTimeZone());
                        }

                // The list layout receives the whole list each time; it is not merged here.
                timelineListLayout.setTimelineBaseItemList(timelineBaseItemList);
                }

@Override public void moveMapDetailFragment(MapItem mapItem) {
                // The map detail opens as a plain screen, not for a result.
                startFragment(new VLOMapDetailFragmentBuilder().mapItem(mapItem).build());
                }

@Override public void moveDiscoverTravelListFragment(String tag) {
                // Opens the discover list in search mode for one tag, with the tag shown as its
                // title prefixed by #.
                startFragment(new VLODiscoverTravelListFragmentBuilder().title("#" + tag)
                        .tag(tag)
                        .isSearchMode(true)
                        .build());
                }

@Override public void moveTextEditorModeChange(VLOLog log, VLOTextEditorFragment.Type type, int requestCode) {
                // The request code chosen by the presenter comes back through onFragmentResult and
                // decides how onFragmentAnimated refreshes the list. Analytics is sent only for
                // modification.
                startFragmentForResult(new VLOTextEditorFragmentBuilder(travel, user)
                        .textLog((VLOTextLog)log)
                        .type(type)
                        .build(), requestCode);

                if (type == VLOTextEditorFragment.Type.VLOTextEditorTypeModification) {
                                VLOAnalyticsManager.sendGAEvent("cell_menu", "edit", "NOTE");
                                }
                }

@Override
public void moveRouteEditorModeChange(VLOLog log, VLORouteEditorFragment.Type type, int requestCode) {
                startFragmentForResult(new VLORouteEditorFragmentBuilder(travel, user)
                        .routeLog((VLORouteLog)log)
                        .type(type)
                        .build(), requestCode);

                if (type == VLORouteEditorFragment.Type.VLORouteEditorTypeModification) {
                                VLOAnalyticsManager.sendGAEvent("cell_menu", "edit", "ROUTE");
                                }
                }

@Override
public void moveTitleEditorModeChange(VLOLog log, VLOTitleEditorFragment.Type type, int requestCode) {
                startFragmentForResult(new VLOTitleEditorFragmentBuilder(travel, user)
                        .titleLog((VLOTitleLog)log)
                        .type(type)
                        .build(), requestCode);

                if (type == VLOTitleEditorFragment.Type.VLOTitleEditorTypeModification) {
                                VLOAnalyticsManager.sendGAEvent("cell_menu", "edit", "QOUTE");
                                }

                }

@Override
public void movePhotoEditorModeChange(VLOLog log, VLOPhotoLogEditorFragment.Type type, int requestCode) {
                // Only two request codes open anything. An update opens the photo editor on the
                // log, adding below opens the multi-select picker, and any other code does
                // nothing.
                if (requestCode == REQUEST_UPDATE_EDITOR) {
                                startFragmentForResult(new VLOPhotoLogEditorFragmentBuilder(travel, user)
                                        .photoLog((VLOPhotoLog)log)
                                        .type(type)
                                        .build(), requestCode);

                                VLOAnalyticsManager.sendGAEvent("cell_menu", "edit", "PHOTO");
                                } else if (requestCode == REQUEST_ADD_TO_BELOW_EDITOR) {
                                startFragmentForResult(new VLOPHAssetsPickerFragmentBuilder().travel(travel)
                                        .user(user)
                                        .type(VLOPHAssetsPickerFragment.Type.PH_ASSETS_PICKER_MULTIPLE)
                                        .photoEditorType(type)
                                        .photoLog((VLOPhotoLog)log)
                                        .build(), requestCode);

                                VLOAnalyticsManager.sendGAEvent("cell_menu", "add_photo");
                                }

                }

@Override
public void moveMapEditorModeChange(VLOLog log, VLOMapEditorFragment.Type type, int requestCode) {
                startFragmentForResult(new VLOMapEditorFragmentBuilder(travel, user)
                        .mapLog((VLOMapLog) log)
                        .type(type)
                        .build(), requestCode);

                if (type == VLOMapEditorFragment.Type.VLOMapEditorTypeModification) {
                                VLOAnalyticsManager.sendGAEvent("cell_menu", "edit", "MAP");
                                }
                }

@Override public void moveTravelListFragment(VLOUser user) {
                // Asks the travel list to reload through the event bus, then closes this screen.
                VoloApplication.getEventBus().post(new LoadTravelEvent(LoadTravelEvent.Type.LOAD_TRAVEL));
                finish();
                }

@Override
public void moveTravelListFragmentWithProfile(VLOUser user) {
                // Opens another user's travel list without the main tab bar.
                startFragment(new VLOTravelListFragmentBuilder().user(user).mainTabBar(false).build());
                }

@Override
public void moveFriendsListFragment(VLOUser user, VLOTravel travel, boolean isViewMode) {
                startFragment(new VLOFriendsListFragmentBuilder().user(user).travel(travel).isViewMode(isViewMode).build());
                }

@Override
public void showContentMenu(TimelineBaseItem.ItemType type, boolean isMyLog) {
                // Own cells get the edit menu. Another user's photo goes through the presenter to
                // the photo menu, and any other cell of another user gets the friend menu.
                if (isMyLog) {
                                showPopUpContentMenu(type);
                                } else {
                                if (type == TimelineBaseItem.ItemType.PHOTO_LOG_ITEM) {
                                                showPopUpContentTypePhotoMenu();
                                                } else {
                                                showPopUpContentTypeFriendMenu(type);
                                                }
                                }
                }

@Override public void showPhotoAddPopupMenu(VLOUser user) {
                List<String> popUpMenuList = new ArrayList<>();

        popUpMenuList.add(POPUP_CONTENT_TYPE_PHOTO_MENU_ADD_PHOTO, getString(R.string.popUpMenu_addPhoto_back));
        popUpMenuList.add(POPUP_CONTENT_TYPE_PHOTO_MENU_ADD_TO_BELOW, getString(R.string.timeline_more_addtobelow));
        // Sharing is offered only for public travels. The user is passed to ContextMenuLayout
        // along with the labels.
        if (travel.privacyType == VLOTravel.VLOTravelPrivacyType.VLOTravelPrivacyPublicType) {
                popUpMenuList.add(POPUP_CONTENT_TYPE_PHOTO_MENU_SAHRE_FACEBOOK, getString(R.string.popUpMenu_share_menu_facebook));
                }

                FragmentManager fm = getFragmentManager();
                ContextMenuLayout contextMenuLayout = ContextMenuLayout.setMenuType(ContextMenuLayout.MenuType.TYPE_CONTENT_MENU,popUpMenuList, user);
                contextMenuLayout.setContextMenuLayoutListener(this);
                contextMenuLayout.show(fm, CONTEXT_MENU_CONTENT_TYPE_PHOTO_MENU);

                }

@Override public void showEditorMenu() {
                // Reuses the floating button's handler, so the blur and the REQUEST_SELECT_EDITOR
                // flow are the same.
                onEditorMenuBtnClicked();
                }

@Override public void showErrorDialog(String title, String msg) {
                // alert 하고 종료

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                // Closing the dialog also closes the screen, so an error shown here ends the
                // timeline.
                builder.setTitle(title);
                builder.setMessage(msg);
                builder.setNegativeButton(getString(R.string.dialogLayout_close), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                                }
                }) .show();
                }

@Override public void showPhotoDetailPager() {
                rlayout_photo_detail.setVisibility(View.VISIBLE);

                }

@Override public void hidePhotoDetailPager() {
                rlayout_photo_detail.setVisibility(View.GONE);
                }

@Override
public void updateLikeCount() {
                timelineListLayout.updateLikeCount();

                }

@Override
public void changeViewMode(boolean isViewMode) {
                // The field, the title bar, the list and the floating button are updated together,
                // so later menus and scroll styling follow the new mode.
                this.isViewMode = isViewMode;
                titleBarLayout.initTimeline(this.isViewMode);
                timelineListLayout.setViewMode(this.isViewMode);
                if (isViewMode) {
                                floatingMenuBtnLayout.hideFloatingMenuBtn();
                                } else {
                                floatingMenuBtnLayout.showFloatingMenuBtn();
                                }
                }

@Override
public void changeWalkThrough(boolean isWalkThrough) {
                timelineListLayout.setWalkThrough(isWalkThrough);
                }

@Override
public void changeOrderChangeMode(boolean isOrderChange, int position) {
        // Forwards the mode and the selected cell position to the list.
        timelineListLayout.setOrderChangeMode(isOrderChange, position);
        }

@Override
public void endOrderChangeMode() {
        orderTitleBarLayout.hideOrderTitleBarAniamion();
        }

@Override
public void notifyDataSetChangedTimelineList() {
        timelineListLayout.notifyDataSetChanged();
        }

@Override public void updateTravel(VLOTravel travel) {
        // Replaces the argument value; later shares, menus and editors read this object.
        this.travel = travel;
        }

@Override public void showSharePhotoContent(ShareItem shareItem) {
        // Shares only the bitmap. The caption is not part of the content built here.
        SharePhoto photo = new SharePhoto.Builder()
                .setBitmap(shareItem.getBitmap())
                .build();

        SharePhotoContent content = new SharePhotoContent.Builder()
                .addPhoto(photo)
                .build();

        ShareDialog shareDialog = new ShareDialog(this);
        // Errors show the failure dialog through showShareDialog(0); success and cancel do
        // nothing.
        shareDialog.registerCallback(fbCallbackManager, new FacebookCallback<Sharer.Result>() {
                @Override public void onSuccess(Sharer.Result result) {
                }

                @Override public void onCancel() {}

                @Override public void onError(FacebookException error) {
                        showShareDialog(0);
                }
        });

        shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);

        String share = shareItem.getCaption();
        // When the dialog can be shown, a non-empty caption is put on the clipboard with a toast,
        // so the user can paste it into the post.
        if (shareDialog.canShow(content, ShareDialog.Mode.AUTOMATIC)) {
                if (share != null && !share.equals("")) {

                        Utility.copyClipBoard(getContext(), share);

                        Toast.makeText(getContext(), getString(R.string.facebook_share_caption_copy), Toast.LENGTH_SHORT).show();

                        }
                }
        }

@Override public void showShareLinkContent() {
                // Uses the address from shareTravelLinkUrl. For example, ancestorId 12 and
                // timelineId 34 give that address + "/location/12?hash=34".
                String url = String.format("%s/location/%s?hash=%s", shareTravelLinkUrl(), getPresenter().loadEdittingLog().ancestorId, getPresenter().loadEdittingLog().timelineId);

                ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(url))
                .build();

                ShareDialog shareDialog = new ShareDialog(this);
                // As with the photo share, only errors react, by showing the failure dialog.
                shareDialog.registerCallback(fbCallbackManager, new FacebookCallback<Sharer.Result>() {
                        @Override public void onSuccess(Sharer.Result result) {}

                        @Override public void onCancel() {}

                        @Override public void onError(FacebookException error) {
                                showShareDialog(0);
                                }
                });

                shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);

                }

@Override public void showShareDialog(int resultCode) {
                // Only code 0, with a log being edited, shows the failure message, prefixed by the
                // cell type: Route, Photo, the map editor title, or nothing for other types.
                if (resultCode == 0) {
                                if (getPresenter().loadEdittingLog() != null) {
                                                String cellName = "";
                                                if (getPresenter().loadEdittingLog().type == VLOLog.VLOLogType.VLOLogTypeRoute) {
                                                                cellName = "Route";
                                                                } else if (getPresenter().loadEdittingLog().type == VLOLog.VLOLogType.VLOLogTypePhoto) {
                                                                cellName = "Photo";
                                                                } else if (getPresenter().loadEdittingLog().type == VLOLog.VLOLogType.VLOLogTypeMap) {
                                                                cellName = getString(R.string.mapEditor_navigationBarTitle_New);
                                                                }

                                                showDialogTypePopUp03(cellName + getString(R.string.dialogLayout_share_fb_alert_failure_contents),
                                                        DIALOG_TAG_SHARE_DIALOG_ERROR, "", getString(R.string.dialogLayout_ok),false);
                                                }
                                        }
                }

@Override public void startRotationAniSyncTitleButton() {
                titleBarLayout.startRotateAniRight2Btn();
        }

@Override public void stopRotationAniSyncTitleButton() {
                titleBarLayout.stopRotateAniRight2Btn();
                }

@Override public void moveTextEditorFragment(VLOTravel travel, VLOLog lastLog) {
                // New cells open as plain screens with the last log as their reference point,
                // unlike the edit paths, which use startFragmentForResult.
                startFragment(new VLOTextEditorFragmentBuilder(travel, user)
                        .lastLog(lastLog)
                        .type(VLOTextEditorFragment.Type.VLOTextEditorTypeDefault)
                        .build());

                VLOAnalyticsManager.sendGAEvent("timeline", "write_cell", "NOTE");
                }

@Override public void moveRouteEditorFragment(VLOTravel travel, VLOLog lastLog) {
                startFragment(new VLORouteEditorFragmentBuilder(travel, user)
                        .lastLog(lastLog)
                        .type(VLORouteEditorFragment.Type.VLORouteEditorTypeDefault)
                        .build());

                VLOAnalyticsManager.sendGAEvent("timeline", "write_cell", "ROUTE");
                }

@Override public void moveTitleEditorFragment(VLOTravel travel, VLOLog lastLog) {
                startFragment(new VLOTitleEditorFragmentBuilder(travel, user)
                        .lastLog(lastLog)
                        .type(VLOTitleEditorFragment.Type.VLOTitleEditorTypeDefault)
                        .build());

                VLOAnalyticsManager.sendGAEvent("timeline", "write_cell", "QUOTE");
                }

@Override public void movePhotoEditorFragment(VLOTravel travel, VLOLog lastLog) {
        // photo editor

        startFragment(new VLOPHAssetsPickerFragmentBuilder()
                .travel(travel)
                .user(user)
                .lastLog(lastLog)
                .type(VLOPHAssetsPickerFragment.Type.PH_ASSETS_PICKER_MULTIPLE)
                .photoEditorType(VLOPhotoLogEditorFragment.Type.VLOPhotoLogEditorTypeDefault)
                .build());

        VLOAnalyticsManager.sendGAEvent("timeline", "write_cell", "PHOTO");

        }

@Override public void moveMapEditorFragment(VLOTravel travel, VLOLog lastLog) {
                // New editor
                startFragment(new VLOMapEditorFragmentBuilder(travel, user)
                        .lastLog(lastLog)
                        .type(VLOMapEditorFragment.Type.VLOMapEditorTypeDefault)
                        .build());

                VLOAnalyticsManager.sendGAEvent("timeline", "write_cell", "LOCATION");
                }

@Override public void changeParallaxScrollDown() {
                // Hidden first so the restyle is not seen; showTitleBarAnimation then fades the
                // new style in.
                titleBarLayout.setAlpha(0f);
                changeScrollDown();
                showTitleBarAnimation();
                }

@Override public void changeParallaxScrollUp() {
                titleBarLayout.setAlpha(0f);
                changeScrollUp();
                showTitleBarAnimation();
                }

@Override public void changedScaleSmall() {
                // After the list has shrunk, the order bar appears and the list is rebound so its
                // cells can show the reorder state.
                orderTitleBarLayout.showOrderTitleBarAniamion();
                notifyDataSetChangedTimelineList();
                }

@Override public void changedScaleNormal() {
                // The presenter decides how to end order mode, depending on whether the order
                // changed.
                getPresenter().loadEndOrderChangeModeWithIsChanged();
        }

@Override public void onParallaxScroll(float percentage, float offset, View parallax) {}

        @Override public void onLoadMore() {
                // More is loaded only when more than 20 logs are held. For example, 20 logs do
                // nothing, while 21 call loadTimelineForViewMode.
                if (getPresenter().loadVLOLogList() != null && getPresenter().loadVLOLogList().size() > 20) {
                        getPresenter().loadTimelineForViewMode();
                        }
                }

@Override
public void onEditorMenuBtnClicked() {
        // The same blur as the add-below path; the editor menu opens after DURATION_MENU_FRAGMENT
        // under REQUEST_SELECT_EDITOR.
        Blurry.with(getContext())
                .radius(30)
                .sampling(4)
                .animate(150)
                .async()
                .onto(timelineLayout);
        startFragmentForResultDelayed(VLOEditorMenuFragment.class, REQUEST_SELECT_EDITOR, DURATION_MENU_FRAGMENT);
        }

@Override public void onTitleBarBtnClicked(TitleBarLayout.ClickedType clickedType) {
                // Left goes back, right1 opens the title menu for the current mode, and right2,
                // the refresh button, pushes local changes through a PUSH sync.
                if (TitleBarLayout.ClickedType.TYPE_CLIECKED_LEFT == clickedType) {
                                onBackPressed();
                                } else if (TitleBarLayout.ClickedType.TYPE_CLIECKED_RIGHT1 == clickedType) {
                        showPopUpTitleMenu(isViewMode);
                                } else if (TitleBarLayout.ClickedType.TYPE_CLIECKED_RIGHT2 == clickedType) {
                                getPresenter().syncTimelineList(ReqSyncTimelineUseCase.SYNC_TYPE.PUSH);
                                }

        }

@Override public void onCloseBtnClicked() {
                // Reverses the change-order entry: the presenter leaves order mode, the title bar
                // and floating button return, and the list scales back to normal.
                isOrderChangeMode = false;
                getPresenter().saveOrderChangeMode(isOrderChangeMode);
                getPresenter().loadOrderChangeMode();
                titleBarLayout.setVisibility(View.VISIBLE);
                timelineListLayout.changeNormalScale();
                floatingMenuBtnLayout.showFloatingMenuBtn();
                }

@Override public void onTitleMenuRecyclerClicked(String tag, int position) {
                // The tag tells which title menu was used. The owner menu maps positions through
                // the POPUP_TITLE_MENU_* constants; the view-mode menu maps them through the
                // VIEW_MODE ones.
                if (tag.equals(CONTEXT_MENU_TITLE_MENU)) {
                                switch (position) {
                                                case POPUP_TITLE_MENU_EDIT_ITEM_POSITION:
                                                                startFragmentForResult(new VLOTravelListAddFragmentBuilder().
                                        type(VLOTravelListAddFragment.Type.MODIFY).
                                        modificationTravel(travel).
                                        build(),
                        REQUEST_UPDATE_TRAVEL);
                // Disabled until onFragmentAnimated re-enables it on return, which stops a second
                // tap from opening the screen twice.
                titleBarLayout.disableRight1Btn();
                VLOAnalyticsManager.sendGAEvent("timeline", "edit_cover");
                break;

            case POPUP_TITLE_MENU_ADD_TAG_ITEM_POSITION:
                startFragmentForResult(new VLOTagEditFragmentBuilder()
                        .travel(travel)
                        .addTagList(travel.tags)
                        .isFromMenu(true)
                        .build(), REQUEST_UPDATE_TAG);
                titleBarLayout.disableRight1Btn();
                // The analytics label falls back to travelId when the travel has no URL yet.
                VLOAnalyticsManager.sendGAEvent("timeline", "add_tag", (travel.url != null ? travel.url : travel.travelId));
                break;

            case POPUP_TITLE_MENU_INVITE_FRIENDS_POSITION:
                moveFriendsListFragment(user, travel, false);
                titleBarLayout.disableRight1Btn();
                VLOAnalyticsManager.sendGAEvent("timeline", "invite_friends", (travel.url != null ? travel.url : travel.travelId));
                break;

            case POPUP_TITLE_MENU_SHARE:
                // Private travels show a toast and no share menu.
                if (travel.privacyType ==  VLOTravel.VLOTravelPrivacyType.VLOTravelPrivacyPrivateType) {
                    Toast.makeText(getActivity(), R.string.err_menu_share_story_private, Toast.LENGTH_SHORT).show();
                    break;
                }
                // A two-entry share sub-menu: share at 0 and copy URL at 1, with the link carried
                // in the second pair. Clicks come back under CONTEXT_MENU_SHARE.
                ArrayList<AdapterSimpleList.ItemPair> listMenu = new ArrayList<AdapterSimpleList.ItemPair>();
                listMenu.add(new AdapterSimpleList.ItemPair(getString(R.string.popUpMenu_shareItem), ""));
                listMenu.add(new AdapterSimpleList.ItemPair(getString(R.string.popUpMenu_copyURLItem), shareTravelLinkUrl()));
                FragmentManager fm = getFragmentManager();
                // The last argument is true only for public travels.
                ContextMenuLayout contextMenuLayout = ContextMenuLayout.setMenuType(ContextMenuLayout.MenuType.TYPE_SHARE_MENU, listMenu,
                        (travel.privacyType == VLOTravel.VLOTravelPrivacyType.VLOTravelPrivacyPublicType) ? true : false);
                contextMenuLayout.setContextMenuLayoutListener(this);
                contextMenuLayout.show(fm, CONTEXT_MENU_SHARE);
                break;

            case POPUP_TITLE_MENU_STORY_SETTING_TITLE_POSITION:
                startFragmentForResult(new VLOTravelPrivateSettingFragmentBuilder().user(user).travel(travel).build(),
                        REQUEST_UPDATE_TRAVEL);
                titleBarLayout.disableRight1Btn();
                break;

            case POPUP_TITLE_MENU_REMOVE_TRIP_POSITION:
                // Unboxes the presenter's Boolean. This case is reached only from a menu built
                // when isWithTravels() was non-null.
                if (getPresenter().isWithTravels()) {
                    showDialogTypePopUp01(getString(R.string.dialogLayout_confirm_remove_with_travels_title),
                            getString(R.string.dialogLayout_confirm_remove_with_travels_content),
                            DIALOG_TAG_DELETE_TIMELINE_WITH);
                } else {
                    showDialogTypePopUp01(getString(R.string.dialogLayout_confirm_title),
                            getString(R.string.dialogLayout_confirm_contents_trip),
                            DIALOG_TAG_DELETE_TIMELINE);
                }
                VLOAnalyticsManager.sendGAEvent("timeline", "remove_travel");
                break;

            default:
                break;
        }
    } else if (tag.equals(CONTEXT_MENU_TITLE_MENU_VIEW_MODE)) {
        switch (position) {
            case POPUP_TITLE_MENU_VIEW_MODE_SAHRE_FACEBOOK:
                travelUrlFacebookShare();
                break;
            case POPUP_TITLE_MENU_VIEW_MODE_COPY_URL:
                // A travel without a URL shows the sync-error dialog instead of copying.
                if (shareTravelLinkUrl() == null) {
                    showDialogTypePopUp05(getString(R.string.share_travel_sync_error_title),
                            getString(R.string.share_travel_sync_error_description), "share error");
                    break;
                }
                Utility.copyClipBoard(getContext(), shareCopyLinkAddUtm(shareTravelLinkUrl()));
                Toast.makeText(getContext(), R.string.msg_copied_link, Toast.LENGTH_SHORT).show();
                VLOAnalyticsManager.sendGAEvent("timeline", "share_timeline_link", travel.url);
                VLOAnalyticsManager.sendFacebookEvent("volo_share_travel_with_link");
            default:
                break;

        }
    }
}

@Override public void onContentMenuRecyclerClicked(String tag, int position) {
    // Each tag selects its own position table, so the same number means different actions in
    // different menus.
    if (tag.equals(CONTEXT_MENU_CONTENT_TYPE_MY_MENU)) {
        switch (position) {
            case POPUP_CONTENT_TYPE_MY_MENU_EDITOR:
                getPresenter().editTimelineCell(false);
                break;

            case POPUP_CONTENT_TYPE_MY_MENU_ORDER_CHANGE:
                // Enters order mode: the flag is stored in the presenter, the list is rebound, and
                // the title bar and floating button are hidden while the list shrinks.
                // changedScaleSmall then shows the order bar.
                isOrderChangeMode = true;
                getPresenter().saveOrderChangeMode(isOrderChangeMode);
                getPresenter().loadOrderChangeMode();
                timelineListLayout.notifyDataSetChanged();
                titleBarLayout.setVisibility(View.GONE);
                floatingMenuBtnLayout.hideFloatingMenuBtn();
                timelineListLayout.changeSamllScale();
                VLOAnalyticsManager.sendGAEvent("cell_menu", "change_order");
                break;

            case POPUP_CONTENT_TYPE_MY_MENU_ADD_TO_BELOW:
                addToBelowEditorMenuButtonClicked();
                break;

            case POPUP_CONTENT_TYPE_MY_MENU_DELETE:
                showDialogTypePopUp01(getString(R.string.dialogLayout_confirm_title),
                        getString(R.string.dialogLayout_confirm_contents_item),
                        DIALOG_TAG_DELETE_TIMELINE_CELL);
                break;

            default:
                break;
        }
    } else if (tag.equals(CONTEXT_MENU_CONTENT_SHARE_TYPE_MY_MENU)) {
        switch (position) {
            case POPUP_CONTENT_SHARE_TYPE_MY_MENU_EDITOR:
                // false opens the regular editor for the selected cell; the photo menu passes true
                // to add photos instead.
                getPresenter().editTimelineCell(false);
                break;

            case POPUP_CONTENT_SHARE_TYPE_MY_MENU_ORDER_CHANGE:
                isOrderChangeMode = true;
                getPresenter().saveOrderChangeMode(isOrderChangeMode);
                getPresenter().loadOrderChangeMode();
                timelineListLayout.notifyDataSetChanged();
                titleBarLayout.setVisibility(View.GONE);
                floatingMenuBtnLayout.hideFloatingMenuBtn();
                timelineListLayout.changeSamllScale();
                VLOAnalyticsManager.sendGAEvent("cell_menu", "change_order");
                break;

            case POPUP_CONTENT_SHARE_TYPE_MY_MENU_ADD_TO_BELOW:
                addToBelowEditorMenuButtonClicked();
                break;

            case POPUP_CONTENT_SHARE_TYPE_MY_MENU_SAHRE_FACEBOOK:
                // Uses the type and position the presenter recorded when the menu was opened, so
                // the share acts on the cell whose menu was tapped.
                timelineListLayout.onShareContentCellItem(getPresenter().loadEdittingLog().type, getPresenter().loadSelectedItemPosition());
                break;

            case POPUP_CONTENT_SHARE_TYPE_MY_MENU_DELETE:
                showDialogTypePopUp01(getString(R.string.dialogLayout_confirm_title),
                        getString(R.string.dialogLayout_confirm_contents_item),
                        DIALOG_TAG_DELETE_TIMELINE_CELL);
                break;

            default:
                break;
        }
    } else if (tag.equals(CONTEXT_MENU_CONTENT_TYPE_PHOTO_MENU)) {
        switch (position) {
            case POPUP_CONTENT_TYPE_PHOTO_MENU_ADD_PHOTO:
                // true asks the presenter to edit by adding photos to another user's photo cell.
                getPresenter().editTimelineCell(true);
                break;

            case POPUP_CONTENT_TYPE_PHOTO_MENU_ADD_TO_BELOW:
                addToBelowEditorMenuButtonClicked();
                break;

            case POPUP_CONTENT_TYPE_PHOTO_MENU_SAHRE_FACEBOOK:
                timelineListLayout.onShareContentCellItem(getPresenter().loadEdittingLog().type, getPresenter().loadSelectedItemPosition());
                break;

            default:
                break;
        }
    } else if (tag.equals(CONTEXT_MENU_CONTENT_TYPE_FRIEND_MENU)) {
        switch (position) {
            case POPUP_CONTENT_TYPE_FRIEND_MENU_ADD_TO_BELOW:
                addToBelowEditorMenuButtonClicked();
                break;

            case POPUP_CONTENT_TYPE_FRIEND_MENU_SAHRE_FACEBOOK:
                timelineListLayout.onShareContentCellItem(getPresenter().loadEdittingLog().type, getPresenter().loadSelectedItemPosition());
                break;

            default:
                break;
        }
    } else if (tag.equals(CONTEXT_MENU_SHARE)) {
        switch (position) {
            // Same actions as the view-mode title menu, reached from the owner's share sub-menu.
            case POPUP_TITLE_MENU_VIEW_MODE_SAHRE_FACEBOOK:
                travelUrlFacebookShare();
                break;
            case POPUP_TITLE_MENU_VIEW_MODE_COPY_URL:
                if (shareTravelLinkUrl() == null) {
                    showDialogTypePopUp05(getString(R.string.share_travel_sync_error_title),
                            getString(R.string.share_travel_sync_error_description), "share error");
                    break;
                }
                Utility.copyClipBoard(getContext(), shareCopyLinkAddUtm(shareTravelLinkUrl()));
                Toast.makeText(getContext(), R.string.msg_copied_link, Toast.LENGTH_SHORT).show();
                VLOAnalyticsManager.sendGAEvent("timeline", "share_timeline_link", travel.url);
                VLOAnalyticsManager.sendFacebookEvent("volo_share_travel_with_link");
            default:
                break;
        }
        }
        }

@Override public void closeedMenu() {

        }

@Override
public void onDialogNoButtonClicked(String tag) {
        // Dismisses the dialog saved by showDialogTypePopUp05; the tag is not checked.
        dialogLayout.dismiss();
        }

@Override
public void onDialogYesButtonClicked(String tag, String input) {
        dialogLayout.dismiss();
        // Here removeTravel runs before finish, the reverse of the order used in
        // showDialogTypePopUp01.
        if (tag.equals(DIALOG_TAG_DELETE_TIMELINE) || tag.equals(DIALOG_TAG_DELETE_TIMELINE_WITH)) {
                getPresenter().removeTravel();
                finish();

        } else if (tag.equals(DIALOG_TAG_DELETE_TIMELINE_CELL)) {
                getPresenter().removeTimelineCell();
                } else if (tag.equals(CONTEXT_MENU_TITLE_MENU_VIEW_MODE)) {
                                // For the view-mode title tag, the dialog's input text is copied
                                // to the clipboard.
                                Utility.copyClipBoard(getContext(), input);
                                }
                }

/**
 * isSuccess starts true only when grantResults is not empty, and is cleared by a denied entry under
 * REQUEST_PERMISSION. Success leads to a save of the list stored in photoDetailItemList.
 */
@Override
public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                boolean isSuccess = grantResults.length > 0;

                switch (requestCode) {
                                case REQUEST_PERMISSION: {
                                                for (int i = 0; i < grantResults.length; i++) {
                                                                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                                                                                isSuccess = false;
                                                                                }
                                                                }

                                                break;
                                                }
                                }

                // The list saved is the one stored by onPhotoDetailTitleBarClicked before the
                // permission was requested.
                if (isSuccess) {
                                savePhotoDetail(photoDetailItemList);
                                }

                }

// ********************************************************************
// Override ViewPositionAnimator
// ********************************************************************

@Override public void onPositionUpdate(float state, boolean isLeaving) {
                // state runs from 0 (in the list) to 1 (full screen), and the background, bar and
                // indicator use it as alpha. For example, 0.5 shows them half transparent; 0 makes
                // them invisible so they don't take touches.
                photoDetailBackground.setVisibility(state == 0f ? View.INVISIBLE : View.VISIBLE);
                photoDetailBackground.setAlpha(state);

                photoDetailTitleBarLayout.setVisibility(state == 0f ? View.INVISIBLE : View.VISIBLE);
                photoDetailTitleBarLayout.setAlpha(state);

                indicatorLayout.setVisibility(state != 0f ? View.VISIBLE : View.INVISIBLE);
                indicatorLayout.setAlpha(state);

                // A finished exit deactivates the adapter and releases the guard, so the next tap
                // can open the pager.
                if (isLeaving && state == 0f) {
                                timelinePhotoDetailPagerAdapter.setActivated(false);
                                isPhotoDetailAnimating = false;
                                }
        // A finished entry also releases the guard, allowing a later reopening once the pager is
        // closed.
        if (state == 1f) {
                isPhotoDetailAnimating = false;
        }
        }

// ********************************************************************
// Etc..
// ********************************************************************
        private void prepareDetailAnimator(final PhotoLogItemViewHolder holder) {
        // Connects the tapped list image to the matching pager page. Each tracker maps a position
        // to a view; returning null there means no view for that side.
        photoDetailAnimator
        = new ViewsTransitionBuilder<Integer>()
        .fromRecyclerView(timelineListLayout.getRecyclerView(), new SimpleViewsTracker() {
                @Override public View getViewForPosition(int position) {
                        // Looks up the image inside the tapped cell's holder; a null holder yields
                        // no source view.
                        return (holder == null) ? null : timelineListLayout.getRecyclerAdapter().getImage(holder, position);
                        }
        })
        .intoViewPager(photoDetailPager, new SimpleViewsTracker() {
                @Override public View getViewForPosition(int position) {
                        // Uses the adapter installed by setPhotoDetailPager, which must exist
                        // before this tracker is queried.
                        PhotoDetailPagerAdapter.ViewHolder holder = timelinePhotoDetailPagerAdapter.getViewHolder(position);
                        return (holder == null) ? null : timelinePhotoDetailPagerAdapter.getImage(holder);
                        }
        }).build();

        // Routes every transition step to onPositionUpdate, which fades the overlay and releases
        // the guard.
        photoDetailAnimator.addPositionUpdateListener(this);

        // The ready listener is built from this fragment and leads to
        // onPrepareDetailAnimatorReady.
        photoDetailAnimator.setReadyListener(PrepareDetailAnimatorListener.newInstance(this));
                }

void onPrepareDetailAnimatorReady(Integer id) {
                        // Both views are cast to ImageView, so each tracker must return image
                        // views.
                        ImageView from = (ImageView) photoDetailAnimator.getFromView();
                        ImageView to = (ImageView) photoDetailAnimator.getToView();

                        // If the pager image has not loaded yet, it borrows the list thumbnail's
                        // drawable, so the transition animates a picture rather than an empty
                        // view.
                        if (to.getDrawable() == null) {
                                        to.setImageDrawable(from.getDrawable());
                                        }
                }
        }
