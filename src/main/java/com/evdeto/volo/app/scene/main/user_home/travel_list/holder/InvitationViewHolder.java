/*
 * Fills an invitation row with the inviter's photo, the travel title and the inviter's name.
 * Tapping the row posts a MoveTimelineEvent carrying the row's position. onSetValues has to run
 * before any click, because it stores the item, stamped with its position, that the click handler
 * reads.
 */
package com.evdeto.volo.app.scene.main.user_home.travel_list.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evdeto.volo.R;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.main.user_home.travel_list.event.MoveTimelineEvent;
import com.evdeto.volo.app.scene.main.user_home.travel_list.item.InvitationItem;

public class InvitationViewHolder extends RecyclerView.ViewHolder {

	private Context context;

	@Bind(R.id.image_invitator) ImageView invitatorImage;
	@Bind(R.id.text_invitation_travel_title) TextView invitationTravelTitleText;
	@Bind(R.id.text_invitator_name) TextView invitatorNameText;

	private InvitationItem invitationItem;

	public InvitationViewHolder(Context context, View v) {
		super(v);

		this.context = context;

		ButterKnife.bind(this, v);
	}

	public void onSetValues(InvitationItem invitationItem, int position) {
		if(invitationItem.getInvitatorImgUrl() != null) {
			// If the load fails, the default profile drawable is shown instead.
			Glide.with(context).load(invitationItem.getInvitatorImgUrl()).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.img_default_profile).into(invitatorImage);	
		} else {
			// Cancels any load still pending from an earlier binding of this reused view, so it
			// cannot overwrite the default image set next.
			Glide.clear(invitatorImage);
			invitatorImage.setImageResource(R.drawable.img_default_profile);
		}
		invitationTravelTitleText.setText(invitationItem.getTravelTitle());
		invitatorNameText.setText(invitationItem.getInvitatorName());

		// The position is written onto the item itself and read back from it on click.
		invitationItem.setPosition(position);
		this.invitationItem = invitationItem;
	}

	@OnClick(R.id.rlayout_user_home_invitation_item)
	public void invitationMoreBtnClicked() {
		// The event carries only the type and the position stored during the last onSetValues.
		VoloApplication.getEventBus().post(new MoveTimelineEvent(MoveTimelineEvent.Type.MOVE_TIMELINE_INVITATION, invitationItem.getPosition()));
	}
}
