/*
 * Binds one timeline entry into a RecyclerView row and shares the binding steps among
 * item-specific subclasses. A subclass calls onSetValues for each bind, which stores the item and
 * mode flags and then updates two areas in order: the order-change controls and the menu bar. The
 * menu bar shows display time, a more button, likes and co-authors. The row's own clicks go out
 * only as events on the application event bus, never as direct calls. Views are looked up once in
 * the constructor, and each later step skips parts whose views are absent from the layout.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.holder;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bartoszlipinski.viewpropertyobjectanimator.ViewPropertyObjectAnimator;
import com.evdeto.volo.R;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.timeline.timeline.event.LikeEvent;
import com.evdeto.volo.app.scene.common.timeline.timeline.event.OrderChangeModeEvent;
import com.evdeto.volo.app.scene.common.timeline.timeline.event.ShowContentMenuEvent;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.DayItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.EmptyItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.InvitationItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.LikeSumItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.MapItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.PhotoLogItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.ProfileItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.RouteItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.TagItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.TextItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.TimelineBaseItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.TitleItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.layout.MenuBarWithinHolderLayout;
import com.evdeto.volo.component.utility.Utility;
import com.evdeto.volo.repository.data.model.VLOPhoto;
import com.evdeto.volo.repository.data.model.VLOPhotoLog;
import com.evdeto.volo.repository.data.model.VLOUser;

import java.util.ArrayList;
import java.util.List;

public abstract class TimelineBaseViewHolder extends RecyclerView.ViewHolder implements MenuBarWithinHolderLayout.MenuBarWithinItemLayoutListener {

    protected final static String DATE_FORMAT_TYPE = "yyyy.MM.dd";
    protected final static String AUTO_LABEL_TEXT_FONT = "fonts/NotoSansCJKkr/NotoSansCJKkr-Medium.otf";

    /**
     * Replaced on every onSetValues call; every typed getter below casts this same reference, so a
     * getter only works when the item's runtime class matches it.
     */
    private TimelineBaseItem timelineBaseItem;
    private int position;
    private Context context;
    /**
     * These four flags are overwritten on each bind and read by changeOrderChangeMode and
     * changeMenuBarWithinItemLayout, so they describe the current item only.
     */
    protected boolean isViewMode;
    protected boolean isOrderChangeMode;
    protected boolean isSelectedItem;
    protected boolean isOrderChangeModeSelectedNextItem;

    private LinearLayout contentsLayout;
    protected MenuBarWithinHolderLayout timelineItemMenuBarLayout;
    protected Button orderChangeBtn;
    protected LinearLayout orderSelectedLayout;

    public TimelineBaseViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        ButterKnife.bind(this, itemView);

        // findViewById returns null when the inflated layout lacks the id, which is why the
        // contents layout and the menu bar are null-checked before use.
        contentsLayout = (LinearLayout)itemView.findViewById(R.id.llayout_contents);
        orderChangeBtn = (Button)itemView.findViewById(R.id.btn_order_change);
        orderSelectedLayout = (LinearLayout)itemView.findViewById(R.id.llayout_order_selected);
        timelineItemMenuBarLayout = (MenuBarWithinHolderLayout)itemView.findViewById(R.id.clayout_timeline_item_menu_bar);

        if (contentsLayout != null) {
            // Forces the contents row to the width from Utility.getWidthInPx, overriding whatever
            // width the layout declared.
            LinearLayout.LayoutParams contetnsLayoutParam = (LinearLayout.LayoutParams)contentsLayout.getLayoutParams();
            contetnsLayoutParam.width = Utility.getWidthInPx(getContext());
            contentsLayout.setLayoutParams(contetnsLayoutParam);
        }

        if (timelineItemMenuBarLayout != null) {
            // The holder listens to its own menu bar, so the more and like callbacks below fire
            // only when the layout contains that bar.
            timelineItemMenuBarLayout.setMenuBarWithinItemLayoutListener(this);
        }
    }

    @Override
    public void onTimelineMoreBtnClicked() {
        // Posts the current item rather than acting on it, so whoever subscribes to
        // ShowContentMenuEvent decides what the popup menu does.
        VoloApplication.getEventBus().post(new ShowContentMenuEvent(ShowContentMenuEvent.Type.POPUP_MENU, timelineBaseItem));
    }

    @Override
    public void onLikeBtnClicked() {
        // Acts as a toggle: a liked item posts DISLIKE and an unliked one posts LIKE. The like
        // state shown here changes only after a later rebind with updated item data.
        if (getTimelineBaseItem().isLike()){
            VoloApplication.getEventBus().post(new LikeEvent(LikeEvent.Type.DISLIKE, timelineBaseItem));
        } else {
            VoloApplication.getEventBus().post(new LikeEvent(LikeEvent.Type.LIKE, timelineBaseItem));
        }
    }

    public void onSetValues(TimelineBaseItem timelineBaseItem, int position, boolean isViewMode, boolean isOrderChangeMode, boolean isSelectedItem, boolean isOrderChangeModeSelectedNextItem) {
        this.timelineBaseItem = timelineBaseItem;
        this.isViewMode = isViewMode;

        this.isOrderChangeMode = isOrderChangeMode;
        this.isSelectedItem = isSelectedItem;
        this.isOrderChangeModeSelectedNextItem = isOrderChangeModeSelectedNextItem;

        // Only these six item types go through the order-change visibility logic. The other types
        // leave the order-change button and the selection overlay as their layout sets them.
        if (getTimelineBaseItem().getItemType() == TimelineBaseItem.ItemType.DAY_ITEM
                || getTimelineBaseItem().getItemType() == TimelineBaseItem.ItemType.MAP_ITEM
                || getTimelineBaseItem().getItemType() == TimelineBaseItem.ItemType.PHOTO_LOG_ITEM
                || getTimelineBaseItem().getItemType() == TimelineBaseItem.ItemType.TEXT_ITEM
                || getTimelineBaseItem().getItemType() == TimelineBaseItem.ItemType.TITLE_ITEM
                || getTimelineBaseItem().getItemType() == TimelineBaseItem.ItemType.ROUTE_ITEM
                ) {
            changeOrderChangeMode();
        }

        // Runs after the order-change step, and returns at once when the row has no menu bar.
        changeMenuBarWithinItemLayout(timelineItemMenuBarLayout);
    }

    protected Context getContext() { return context;}

    /**
     * Each visibility call here overrides an earlier one for the same control, so the order of the
     * blocks decides the final state. For example, a walk-through item ends with like and
     * co-author views hidden no matter what the like and group blocks set.
     */
    protected void changeMenuBarWithinItemLayout(MenuBarWithinHolderLayout menuBarWithinItemLayout) {

        if (menuBarWithinItemLayout == null) {
            return;
        }

        if ( getTimelineBaseItem().getDisplayTime() == null) {
            menuBarWithinItemLayout.hideDisplayTimeText();
        } else {
            menuBarWithinItemLayout.showDisplayTimeText();
            menuBarWithinItemLayout.changeDisplayTimeTextWithTimeFormat(getTimelineBaseItem().getDisplayTime());
        }

        if (isViewMode || getTimelineBaseItem().isWalkThrough()) {
            menuBarWithinItemLayout.hideTimelineMoreBtn();
        } else {
            menuBarWithinItemLayout.showTimelineMoreBtn();
        }

        menuBarWithinItemLayout.changeDisplayTimeTextWithTimeFormat(getTimelineBaseItem().getDisplayTime());


        if (getTimelineBaseItem().isLike()) {
            menuBarWithinItemLayout.enableLike();
        } else {
            menuBarWithinItemLayout.disableLike();
        }

        menuBarWithinItemLayout.changeLikeCount(getTimelineBaseItem().getLikeCount());

        // Comes after the display-time branch so that an item without a date hides the time text
        // even when getDisplayTime returned a value.
        if (getTimelineBaseItem().isHasDate() == false) {
            menuBarWithinItemLayout.hideDisplayTimeText();
        }

        menuBarWithinItemLayout.showLikeBtn();

        // On the user's own item the like button is shown only when the count is above zero, and
        // it is disabled so it serves as a display. For example, a count of 0 hides it and a count
        // of 3 shows it with the notice button. On another user's item it is always enabled and
        // the notice is hidden.
        if (getTimelineBaseItem().isMyCell()) {
            if (getTimelineBaseItem().getLikeCount() <= 0) {
                menuBarWithinItemLayout.hideLikeBtn();
                menuBarWithinItemLayout.hideLikeNoticeBtn();
            } else {
                menuBarWithinItemLayout.showLikeBtn();
                menuBarWithinItemLayout.showLikeNoticeBtn();
            }

            menuBarWithinItemLayout.disableLikeBtn();

        } else {
            menuBarWithinItemLayout.enableLikeBtn();
            menuBarWithinItemLayout.showLikeBtn();
            menuBarWithinItemLayout.hideLikeNoticeBtn();
        }

        if (getTimelineBaseItem().isGroup()) {
            // The count passed to showWriteTogetherMode includes the log's user plus each distinct
            // photo uploader. The avatar shown is the first entry, which is the log's user when
            // present.
            List<VLOUser> users = getUsersWithLogsUser(getTimelineBaseItem().log.user);
            menuBarWithinItemLayout.showWriteTogetherMode(users.size());

            if (users != null && users.size() > 0) {
                if (users.get(0).profileImage != null && users.get(0).profileImage.serverId != null) {
                    // The image URL is built as serverUrl + "/" + serverPath, and only when
                    // serverId is set. Otherwise an empty string is passed.
                    menuBarWithinItemLayout.changeWriteUserImg(users.get(0).profileImage.serverUrl + "/" + users.get(0).profileImage.serverPath);
                } else {
                    menuBarWithinItemLayout.changeWriteUserImg("");
                }
            }else{
                menuBarWithinItemLayout.changeWriteUserImg("");
            }

        } else {
            menuBarWithinItemLayout.hideWriteTogetherMode();
        }

        // Kept last so the walk-through case wins over the like and group settings above.
        if (getTimelineBaseItem().isWalkThrough()) {
            menuBarWithinItemLayout.hideLikeBtn();
            menuBarWithinItemLayout.hideLikeCountText();
            menuBarWithinItemLayout.hideWriteTogetherMode();
        }
    }

    protected TimelineBaseItem getTimelineBaseItem() { return timelineBaseItem; }
    protected EmptyItem getEmptyItem() { return (EmptyItem)timelineBaseItem; }
    protected DayItem getDayItem() { return (DayItem)timelineBaseItem; }
    protected TitleItem getTitleItem() { return (TitleItem)timelineBaseItem; }
    protected RouteItem getRouteItem() { return (RouteItem)timelineBaseItem; }
    protected TextItem getTextItem() { return (TextItem)timelineBaseItem; }
    protected MapItem getMapItem() { return (MapItem)timelineBaseItem; }
    protected PhotoLogItem getPhotoLogItem() { return (PhotoLogItem)timelineBaseItem; }
    protected TagItem getFooterTagItem() { return (TagItem)timelineBaseItem; }
    protected LikeSumItem getFooterLikeSumItem() { return (LikeSumItem)timelineBaseItem; }
    protected ProfileItem getProfileItem() { return (ProfileItem)timelineBaseItem; }
    protected InvitationItem getInvitationItem() { return (InvitationItem)timelineBaseItem; }

    /**
     * Works in two stages: first the order-change button, then the menu bar and the selection
     * overlay. In order-change mode the selected item and the item right after it get an INVISIBLE
     * button, which keeps its space. Every other row shows the button. Outside the mode the button
     * is GONE on rows with a menu bar and INVISIBLE on rows without one.
     */
    private void changeOrderChangeMode() {

        if (isOrderChangeMode) {
            if (isSelectedItem) {
                orderChangeBtn.setVisibility(View.INVISIBLE);
            } else {
                if (isOrderChangeModeSelectedNextItem) {
                    orderChangeBtn.setVisibility(View.INVISIBLE);
                }  else {
                    orderChangeBtn.setVisibility(View.VISIBLE);
                    // The listener reads getTimelineBaseItem() at click time, so a recycled holder
                    // posts the item it is currently bound to. The event asks for the selected
                    // item to be placed below this one.
                    orderChangeBtn.setOnClickListener(view -> {
                        //순서 바꾸기 버튼 눌림
                        VoloApplication.getEventBus().post(new OrderChangeModeEvent(OrderChangeModeEvent.Type.ORDER_CHANGE_SELECTED_ADD_TO_BELOW, getTimelineBaseItem()));
                    });
                }
            }

        } else {
            if (timelineItemMenuBarLayout != null) {
                orderChangeBtn.setVisibility(View.GONE);
            } else {
                orderChangeBtn.setVisibility(View.INVISIBLE);
            }
        }

        // While reordering, the menu bar is removed and only the selected row fades its overlay
        // in. Leaving the mode restores the bar and fades every overlay out.
        if (timelineItemMenuBarLayout != null) {
            if (isOrderChangeMode) {
                if (isSelectedItem) {
                    showAlphaAniItem();
                }else{
                    hideAlphaAniItem();
                }
                timelineItemMenuBarLayout.setVisibility(View.GONE);
            } else {
                timelineItemMenuBarLayout.setVisibility(View.VISIBLE);
                hideAlphaAniItem();
            }
        }
    }

    /**
     * Fades orderSelectedLayout to full opacity over 300 ms. Visibility is set when the animation
     * starts so the fade can be seen.
     */
    private void showAlphaAniItem() {
        ObjectAnimator rotateAnimator = ViewPropertyObjectAnimator.animate(orderSelectedLayout).alpha(1f).get();
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(rotateAnimator);
        animatorSet.setDuration(300);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                orderSelectedLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    /**
     * Fades the overlay to transparent over 300 ms and sets it GONE only when the animation ends.
     * This runs on every bind of a non-selected row in the branches that call it.
     */
    private void hideAlphaAniItem() {
        ObjectAnimator rotateAnimator = ViewPropertyObjectAnimator.animate(orderSelectedLayout).alpha(0f).get();
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(rotateAnimator);
        animatorSet.setDuration(300);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                orderSelectedLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }


    /**
     * Returns the log's user first, then, for photo logs only, each photo uploader whose userId is
     * not already listed, in photo order. For example, with log user A and photos by A, B, A and
     * C, the result is [A, B, C].
     */
    private List<VLOUser> getUsersWithLogsUser(VLOUser user) {
        //log에 있는 유저 세팅
        List<VLOUser> userList = new ArrayList<>();
        if (user != null) {
            userList.add(user);
        }

        if( getTimelineBaseItem().getItemType() == TimelineBaseItem.ItemType.PHOTO_LOG_ITEM) {
            VLOPhotoLog photoLog = (VLOPhotoLog)getTimelineBaseItem().getLog();
            List<String> photoUserIdSet = new ArrayList<>();
            if (user != null) {
                photoUserIdSet.add(user.userId);
            }
            for (VLOPhoto photo : photoLog.photos) {
                // instanceof is false for null, so these checks also skip null photos and photos
                // without a user.
                if (photo instanceof VLOPhoto
                        && photo.user instanceof VLOUser
                        && photo.user.userId.length() > 0
                        ) {
                    // photoUserIdSet is a list, so this check is linear, and it is what keeps
                    // repeated uploaders out.
                    if (photoUserIdSet.contains(photo.user.userId) == false) {
                        photoUserIdSet.add(photo.user.userId);
                        userList.add(photo.user);
                    }
                }
            }
        }

        return userList;
    }


}
