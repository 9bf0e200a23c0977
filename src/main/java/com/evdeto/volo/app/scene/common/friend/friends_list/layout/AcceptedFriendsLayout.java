/*
 * Custom layout that shows accepted friends as a vertical stack of rows inflated from item_friend
 * into a bound LinearLayout. renderAcceptedFriendsList rebuilds the rows from scratch and tags
 * each one with its list index. A row click is reported to the registered listener with list index
 * 1 and that row index. The listener must be set with setAcceptedFriendsLayoutListener before any
 * row can be clicked, because the click handler dereferences it directly.
 */
package com.evdeto.volo.app.scene.common.friend.friends_list.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.common.friend.friends_list.item.FriendItem;
import com.evdeto.volo.component.utility.Utility;
import com.evdeto.volo.repository.data.extra.VLOUtility;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.BaseRelativeLayout;

public class AcceptedFriendsLayout extends BaseRelativeLayout implements AcceptedFriendsInterface {

	/**
	 * Filled in by the ViewBinder's bind. It stays unset until binding has run.
	 */
	@Bind(R.id.llayout_accepted_friends_item_list) LinearLayout acceptedFriendsItemListLayout;
	private AcceptedFriendsLayoutListener listener;

	public AcceptedFriendsLayout(Context context) {
		super(context);
	}

	public AcceptedFriendsLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.layout_accepted_friends;
	}

	@Override
	public void renderAcceptedFriendsList(List<FriendItem> friendItemList) {
		acceptedFriendsItemListLayout.removeAllViews();

		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		for (int i=0; i < friendItemList.size(); i++) {
			// Inflating with a null root drops the item's own layout params, which is why full
			// width and a 70dp height are set just below.
			RelativeLayout itemLayout = (RelativeLayout) inflater.inflate(R.layout.item_friend, null);
			// The tag stores the row's position, and the click handler reads it back to report
			// which row was clicked.
			itemLayout.setTag(i);

			RelativeLayout.LayoutParams itemLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Utility.convertDpToPx(getContext(), 70f));
			itemLayout.setLayoutParams(itemLayoutParams);

			CircleImageView friendImage = (CircleImageView) itemLayout.findViewById(R.id.image_friend);
			TextView friendIdText = (TextView) itemLayout.findViewById(R.id.text_friend_id);
			TextView friendUrlText = (TextView) itemLayout.findViewById(R.id.text_friend_url);
			ImageView friendDelImage = (ImageView) itemLayout.findViewById(R.id.image_friend_invitation_del);

			// With no URL, no load is started and the image view keeps whatever the item layout
			// shows. A failed load falls back to the default profile drawable.
			if(friendItemList.get(i).getImgUrl() != null) {
				Glide	.with(getContext())
						.load(friendItemList.get(i).getImgUrl())
						.diskCacheStrategy(DiskCacheStrategy.SOURCE)
						.error(R.drawable.img_default_profile)
						.into(friendImage);
			}

			friendIdText.setText(friendItemList.get(i).getName());
			// Joins the origin name and the website value with a dot, so an origin name "kim"
			// gives "kim." followed by that value.
			friendUrlText.setText(String.format("%s.%s", friendItemList.get(i).getUserOriginName(), VLOUtility.voloWebsiteURL()));
			// Accepted rows hide both the delete icon and the button word, so only the row itself
			// can be clicked.
			friendDelImage.setVisibility(View.GONE);
			itemLayout.findViewById(R.id.text_friend_button_word).setVisibility(View.GONE);

			itemLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The tag is an Integer. It goes through toString and back to an int.
					int position = Integer.valueOf(v.getTag().toString());
					// 1 identifies the accepted list to the listener.
					listener.onItemLayoutOnClick(1, position);
				}
			});

			acceptedFriendsItemListLayout.addView(itemLayout);
		}
	}

	public void setAcceptedFriendsLayoutListener(AcceptedFriendsLayoutListener listener) {
		this.listener = listener;
	}

	public interface AcceptedFriendsLayoutListener {
		void onItemLayoutOnClick(int friendsPosition, int position);
	}
}
