/*
 * Renders the user-home profile card: photo, cover title, introduction, homepage link and rows of
 * country flags. onSetValues fills the text, loads the photo through showImage, rebuilds the flag
 * rows through setCountryItemList and registers the holder as click listener.
 * makeCountryImageAreaLayout builds each row of nine hidden flag views through makeCountryImage.
 * nationImageList keeps every flag view in creation order, so setCountryItemList can reveal them
 * by index. A click on the homepage text opens it in a viewer, and a click on the photo posts an
 * UpdateProfileEvent.
 */
package com.evdeto.volo.app.scene.main.user_home.travel_list.holder;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evdeto.volo.R;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.main.user_home.travel_list.event.UpdateProfileEvent;
import com.evdeto.volo.app.scene.main.user_home.travel_list.item.ProfileItem;
import com.evdeto.volo.component.analytics.VLOAnalyticsManager;
import com.evdeto.volo.component.utility.Utility;
import com.evdeto.volo.repository.data.extra.VLOUtility;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ProfileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

	private Context context;
	/**
	 * These are dp values, turned into pixels through Utility.convertDpToPx: each flag is a 26 dp
	 * square and a row holds nine flags.
	 */
	private static final int COUNTRY_IMAGE_LAYOUT_WIDTH_HEIGHT = 26;
	private static final int COUNTRY_IMAGE_LAYOUT_COUNT = 9;
	private static final int COUNTRY_IMAGE_TFIRST = 0;
	private static final int COUNTRY_IMAGE_LEFT_MARGIN = 8;
	private static final int COUNTRY_IMAGE_TOP_MARGIN = 8;

	@Bind(R.id.image_user_profile) CircleImageView userProfileImage;
	@Bind(R.id.text_user_home_cover_title) TextView userHomeCoverTitleText;
	@Bind(R.id.text_profile_introduction) TextView profileIntroductionText;
	@Bind(R.id.text_profile_homepage_url) TextView homepageProfileUrlText;
	@Bind(R.id.llayout_country_area) LinearLayout countryAreaLayout;

	/**
	 * A flat list of flag views across all rows. Index i is the i-th flag in sorted order and
	 * equals that view's tag.
	 */
	private ArrayList<ImageView> nationImageList = new ArrayList<>();

	public ProfileViewHolder(Context context, View v) {
		super(v);

		this.context = context;

		ButterKnife.bind(this, v);
	}

	public void onSetValues(ProfileItem profileItem) {
		showImage(profileItem);
		userHomeCoverTitleText.setText(profileItem.getCoverTitle());
		profileIntroductionText.setText(profileItem.getIntroduction());
		homepageProfileUrlText.setText(profileItem.getProfileUrl());
		setCountryItemList(profileItem.getCountries());

		userProfileImage.setOnClickListener(this);
		homepageProfileUrlText.setOnClickListener(this);
	}

	private void setCountryItemList(List<String> countries) {
		// Both are cleared together so indices in nationImageList match the rows rebuilt below.
		// Without this, binding again would append new rows after the old ones.
		countryAreaLayout.removeAllViews();
		nationImageList.clear();

		// keep only countries that have a flag drawable
		List<String> resultCountries = new ArrayList<>();
		for (String isoCountryCode : countries) {
			// Each code is matched against a drawable named flag_78_ plus the lowercased code, so
			// "KR" looks up flag_78_kr. An id of 0 counts as no flag, and the code is dropped.
			int resID = Utility.getResID(context, "drawable", "flag_78_" + isoCountryCode.toLowerCase(Locale.ROOT));
			if (resID != 0) {
				resultCountries.add(isoCountryCode);
			}
		}
		// Natural string order, so flags appear alphabetically by code.
		Collections.sort(resultCountries);

		for(int i = 0; i < resultCountries.size(); i++) {
			// A new row is made at indices 0, 9, 18 and so on, before its first flag is used, so
			// nationImageList.get(i) always exists. With 11 countries, rows are made at i=0 and
			// i=9, flags 0 to 10 are shown and views 11 to 17 stay GONE.
			if(i % COUNTRY_IMAGE_LAYOUT_COUNT == 0) {
				makeCountryImageAreaLayout(resultCountries);
			}

			nationImageList.get(i).setVisibility(View.VISIBLE);

			// The flag is set as the background, not as the image source.
			nationImageList.get(i).setBackgroundResource(Utility.getResID(context, "drawable", "flag_78_" + resultCountries.get(i).toLowerCase(Locale.ROOT)));
		}
	}

	private void makeCountryImageAreaLayout(List<String> countries) {
		LinearLayout countryImageAreaLayout = new LinearLayout(context);
		countryImageAreaLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		countryImageAreaLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) countryImageAreaLayout.getLayoutParams();
		params.topMargin = Utility.convertDpToPx(context, COUNTRY_IMAGE_TOP_MARGIN);
		countryImageAreaLayout.setLayoutParams(params);

		for(int i = 0; i < COUNTRY_IMAGE_LAYOUT_COUNT; i++) {
			ImageView nationImage = makeCountryImage();

			countryImageAreaLayout.addView(nationImage);
			// addView gives the view default LinearLayout params, which is why they are read only
			// after it and then resized.
			LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams)nationImage.getLayoutParams();
			params1.width = Utility.convertDpToPx(context, COUNTRY_IMAGE_LAYOUT_WIDTH_HEIGHT);
			params1.height = Utility.convertDpToPx(context, COUNTRY_IMAGE_LAYOUT_WIDTH_HEIGHT);

			// Only views after the first in each row get the 8 dp left margin, so gaps fall
			// between flags.
			if(i != COUNTRY_IMAGE_TFIRST)
				params1.leftMargin = Utility.convertDpToPx(context, COUNTRY_IMAGE_LEFT_MARGIN);

			nationImage.setLayoutParams(params1);
		}

		// add the row only while fewer rows exist than needed for all countries
		if(countryAreaLayout.getChildCount() < ((countries.size() % COUNTRY_IMAGE_LAYOUT_COUNT) == 0 ? (countries.size() / COUNTRY_IMAGE_LAYOUT_COUNT) : ((countries.size() / COUNTRY_IMAGE_LAYOUT_COUNT) + 1))) {
			countryAreaLayout.addView(countryImageAreaLayout);
		}
	}

	private ImageView makeCountryImage() {
		ImageView countryImage = new ImageView(context);
		countryImage.setId(Utility.generateViewId());
		// The tag is the index the view is about to take in nationImageList.
		countryImage.setTag(nationImageList.size());
		// The view starts hidden, and setCountryItemList shows only as many views as there are
		// flags.
		countryImage.setVisibility(View.GONE);
		nationImageList.add(countryImage);

		return countryImage;
	}

	private void showImage(ProfileItem profileItem) {
		// A local file name takes precedence over the server path. With neither, no load starts.
		if(profileItem.getUserImageName() == null) {
			if(profileItem.getUserImageServerPath() != null) {
				Glide.with(context).load(profileItem.getUserImageServerPath()).diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().error(R.drawable.img_default_profile).into(userProfileImage);
			}
		} else {
			Glide.with(context).load(VLOUtility.readFile("photo", profileItem.getUserImageName())).diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().error(R.drawable.img_default_profile).into(userProfileImage);
		}
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.text_profile_homepage_url) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// The URI comes from the displayed text, which onSetValues set from getProfileUrl.
			Uri uri = Uri.parse(homepageProfileUrlText.getText().toString());
			intent.setData(uri);
			try {
				context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// When no app can handle the URI, this returns before logging, so the analytics
				// event counts only links that opened.
				return;
			}

			VLOAnalyticsManager.sendGAEvent("user_home", "click_user_link");
		} else if (v.getId() == R.id.image_user_profile) {
			// The event carries its type and a null second argument.
			VoloApplication.getEventBus().post(new UpdateProfileEvent(UpdateProfileEvent.Type.MOVE_PROFILE_SET, null));
		}
	}
}
