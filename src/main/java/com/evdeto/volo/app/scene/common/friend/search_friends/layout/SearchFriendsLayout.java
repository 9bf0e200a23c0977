/*
 * Renders search results as rows inside a LinearLayout. showSearchFriends inflates one item_friend
 * row per FriendsItem and fills in its picture, name and email. A click on a row records that
 * item's id and passes the row's name text to the SearchFriendsLayoutListener. getSelectedUserID
 * returns the id stored by the latest click, so it is current once the listener fires.
 * showSearchFriends only appends rows, so call removeAllViews first when replacing earlier
 * results.
 */
package com.evdeto.volo.app.scene.common.friend.search_friends.layout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.orhanobut.logger.Logger;
import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.common.friend.search_friends.item.FriendsItem;
import com.evdeto.volo.component.utility.Utility;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.BaseFrameLayout;

public class SearchFriendsLayout extends BaseFrameLayout implements SearchFriendsInterface {

	public SearchFriendsLayout(Context context) {
		super(context);
	}

	public SearchFriendsLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.layout_search_friends_list;
	}

	@Bind(R.id.llayout_search_friends_list)
	LinearLayout searchFriendsListLayout;

	@Override
	public void removeAllViews() {
		searchFriendsListLayout.removeAllViews();
	}

	@Override
	public void showSearchFriends(final List<FriendsItem> friendsItemList) {

		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		for ( int i = 0; i < friendsItemList.size(); i++ ) {

			// Inflating with a null parent drops the root layout params from the XML. The next
			// lines therefore set MATCH_PARENT width and a 70dp height, converted to pixels, by
			// hand.
			RelativeLayout itemLayout = (RelativeLayout) inflater.inflate(R.layout.item_friend, null);

			// The tag holds the list index as an Integer. The click handler parses it back to find
			// this row's item.
			itemLayout.setTag(i);
			itemLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Utility.convertDpToPx(getContext(), 70)));

			CircleImageView friendImage = (CircleImageView) itemLayout.findViewById(R.id.image_friend);
			final TextView friendIdText = (TextView) itemLayout.findViewById(R.id.text_friend_id);
			TextView friendUrlText = (TextView) itemLayout.findViewById(R.id.text_friend_url);
			ImageButton friendDelImage = (ImageButton) itemLayout.findViewById(R.id.image_friend_invitation_del);

			// A null URL skips Glide and leaves whatever image item_friend declares. error() swaps
			// in the default profile drawable only when loading a non-null URL fails.
			if ( friendsItemList.get(i).getImgUrl() != null ) {
				Glide.with(getContext())
						.load(friendsItemList.get(i).getImgUrl())
						.diskCacheStrategy(DiskCacheStrategy.SOURCE)
						.error(R.drawable.img_default_profile)
						.into(friendImage);
			}

			friendIdText.setText(friendsItemList.get(i).getName());
			friendUrlText.setText(friendsItemList.get(i).getEmail());

			// Every row shows the add icon and label. Because the button is not clickable, taps on
			// it fall through to the row's click listener.
			friendDelImage.setImageResource(R.drawable.selector_btn_friends_add);
			((TextView) itemLayout.findViewById(R.id.text_friend_button_word)).setText(R.string.button_add);
			friendDelImage.setTag(i);
			friendDelImage.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
			friendDelImage.setClickable(false);

			// This listener captures this row's friendIdText and the list itself. listener must be
			// set before any click, or the call below throws a NullPointerException.
			itemLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Logger.e("tag : " + v.getTag());
					// Example: tapping the third row reads tag 2, so userId becomes
					// friendsItemList.get(2).getId(). It is set before the listener runs, so
					// getSelectedUserID is already current inside the callback.
					userId = friendsItemList.get(Integer.parseInt(v.getTag().toString())).getId();
					// The value passed is the name shown in the row, not the numeric id.
					listener.onItemLayoutOnClick(friendIdText.getText().toString());
				}
			});

			searchFriendsListLayout.addView(itemLayout);

		}
	}

	/**
	 * Stays 0 until a row is clicked, and keeps the last clicked id even after removeAllViews.
	 */
	private int userId;
	@Override
	public int getSelectedUserID() {
		return userId;
	}

	public interface SearchFriendsLayoutListener {
		void onItemLayoutOnClick(String friendId);
	}

	private SearchFriendsLayoutListener listener;

	public void setSearchFriendsLayoutListener(SearchFriendsLayoutListener listener) {
		this.listener = listener;
	}

}
