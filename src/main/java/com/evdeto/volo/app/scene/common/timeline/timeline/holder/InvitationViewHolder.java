/*
 * Shows an invitation entry in the timeline and turns the accept and reject buttons into requests.
 * onSetValues lets the base holder bind first, then fills the inviter avatar, name and url from
 * getInvitationItem() and keeps that item. Each button handler writes a status code onto the kept
 * item and posts it in an AuthorsPutEvent on the application event bus, so the handlers act on the
 * item from the most recent bind.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.holder;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evdeto.volo.R;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.timeline.timeline.event.AuthorsPutEvent;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.InvitationItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.TimelineBaseItem;

import de.hdodenhof.circleimageview.CircleImageView;

public class InvitationViewHolder extends TimelineBaseViewHolder {
    /**
     * Status codes written to the item by the accept and reject handlers.
     */
    public static final int AUTHORS_ACCEPT = 2;
    public static final int AUTHORS_REJECT = 3;

    @Bind(R.id.image_inviter) CircleImageView inviterImage;
    @Bind(R.id.text_inviter_name) TextView inviterNameText;
    @Bind(R.id.text_inviter_url) TextView inviterUrlText;
    @Bind(R.id.btn_invitation_reject) Button invitationRejectBtn;
    @Bind(R.id.btn_invitation_accept) Button invitationAcceptBtn;
    private InvitationItem invitationItem;

    public InvitationViewHolder(Context context, View view) {
        super(context, view);
    }

    @Override
    public void onSetValues(final TimelineBaseItem timelineBaseItem, int position,
                            boolean isViewMode, boolean isOrderChangeMode,
                            boolean isSelectedItem, boolean isOrderChangeModeSelectedNextItem) {
        super.onSetValues(timelineBaseItem, position, isViewMode, isOrderChangeMode, isSelectedItem, isOrderChangeModeSelectedNextItem);
        // 이미지 표시
        if(getInvitationItem().getInviterImageUrl() != null){
            Glide.with(getContext())
                    .load(getInvitationItem().getInviterImageUrl())
                    .diskCacheStrategy( DiskCacheStrategy.SOURCE )
                    .error(R.drawable.img_default_profile)
                    .into(inviterImage);
        } else {
            // Without a URL any pending load is cleared before the default avatar is set, so a
            // recycled view does not get the previous inviter's picture.
            Glide.clear(inviterImage);
            inviterImage.setImageResource(R.drawable.img_default_profile);
        }
        inviterNameText.setText(getInvitationItem().getInviterName());
        inviterUrlText.setText(getInvitationItem().getInviterUrl());

        // Kept for the click handlers, which read this field rather than calling
        // getInvitationItem().
        invitationItem = getInvitationItem();
    }

    /**
     * The status is set on the item before posting, so subscribers receive the item already marked
     * with the reject code; accept works the same way.
     */
    @OnClick(R.id.btn_invitation_reject) public void invitationRejectBtnClicked(){
        // set status
        invitationItem.setStatus(AUTHORS_REJECT);
        // 거절, 수락 요청 전달
        VoloApplication.getEventBus().post(new AuthorsPutEvent(AuthorsPutEvent.Type.AUTHORS_REJECT, invitationItem));
    }

    @OnClick(R.id.btn_invitation_accept) public void invitationAcceptBtnClicked(){
        // set status
        invitationItem.setStatus(AUTHORS_ACCEPT);
        // 거절, 수락 요청 전달
        VoloApplication.getEventBus().post(new AuthorsPutEvent(AuthorsPutEvent.Type.AUTHORS_ACCEPT, invitationItem));
    }
}
