/*
 * Screen operations that the presenter calls: showing the cover image, tag count and start date,
 * reporting the done check, and switching to the tag editor or the timeline.
 */
package com.evdeto.volo.app.scene.main.write_travel.travel_list_add;

import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.data.model.VLOUser;

import java.util.ArrayList;

import lib.amoeba.bootstrap.library.app.ui.BaseView;

import org.joda.time.DateTime;

public interface VLOTravelListAddView extends BaseView {

	void enableWriteButton();

	void showCoverImage(String path);

	void changeTagCountText(int count);

	void moveVLOTagEditFragment(ArrayList<String> tags);

	void changeStartDate(DateTime dateTime);

	/**
	 * Receives the title, the walkthrough flag and the date error together; what to do with them
	 * is left to the implementation.
	 */
	void doneCheck(String coverTitle, boolean isWalkthrough, boolean dateError);

	void updateCoverLoaded();

	void setModificationTravel(VLOTravel modificationTravel);

	void moveVLOTimelineFragment(VLOUser user, VLOTravel travel);

}
