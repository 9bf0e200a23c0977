/*
 * Connects the travel add and edit view with its presentation model. The save methods store user
 * input in the model. Otto events for the cropped and initial cover photos update the model and
 * refresh the view. doneCheck checks the dates and hands its result to the view, and the two done
 * methods start use cases built from the model. loadCurrentDate and doneCheck act only while a
 * view is attached; the other methods that touch the view assume one is.
 */
package com.evdeto.volo.app.scene.main.write_travel.travel_list_add;

import com.evdeto.volo.app.scene.common.extra.gallery.image_crop.event.CropInfoEvent;
import com.evdeto.volo.app.scene.main.write_travel.travel_list_add.event.InitCoverEvent;
import com.evdeto.volo.app.scene.main.write_travel.travel_list_add.proc.ReqDoneModificationTravelAddProc;
import com.evdeto.volo.app.scene.main.write_travel.travel_list_add.proc.ReqDoneModificationTravelAddUseCase;
import com.evdeto.volo.app.scene.main.write_travel.travel_list_add.proc.ReqDoneTravelAddProc;
import com.evdeto.volo.app.scene.main.write_travel.travel_list_add.proc.ReqDoneTravelAddUseCase;
import com.evdeto.volo.repository.data.extra.VLODate;
import com.evdeto.volo.repository.data.extra.VLOUtility;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.ArrayList;

import lib.amoeba.bootstrap.library.app.ui.BasePresenter;
import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import org.joda.time.DateTime;

public class VLOTravelListAddPresenter extends BasePresenter<VLOTravelListAddView, VLOTravelListAddPresentationModel> {

	/**
	 * Kept in fields so the most recently started use case stays referenced after the starting
	 * method returns.
	 */
	private UseCase reqAddTravelCase;
	private UseCase reqDoneModificationTravelAddUseCase;

	@Override
	protected VLOTravelListAddPresentationModel createModel() {
		return new VLOTravelListAddPresentationModel();
	}

	@Override
	public void detachView(boolean retainInstance) {
		super.detachView(retainInstance);
	}

	/**
	 * 커버 이미지
	 */
	@Subscribe
	public void onEvent(CropInfoEvent event) {
		// Handles only IMAGE_CROP events; others are ignored. It marks both selection flags before
		// the view is updated.
		if (event.getType() == CropInfoEvent.Type.IMAGE_CROP) {
			CropInfoEvent.Data data = event.getData();
			getModel().setCropPhoto(data.cropPhoto);
			getModel().setImageSelected(true);
			getModel().setModificationPhotoReSelected(true);

			// Finds the cropped image under the "photo" location by its imageName and passes its
			// path to the view.
			File file = VLOUtility.readFile("photo", data.cropPhoto.imageName);
			getView().showCoverImage(file.getPath());


		}
	}

	/**
	 * 최초 이미지 등록
	 */
	@Subscribe
	public void onEvent(InitCoverEvent event) {
		// Only IMAGE_INIT events store the initial photo and tell the view the cover has loaded.
		if (event.getType() == InitCoverEvent.Type.IMAGE_INIT) {
			InitCoverEvent.Data data = event.getData();
			getModel().setInitPhoto(data.initPhoto);
			getView().updateCoverLoaded();
		}
	}

	public void loadCurrentDate() {
		if (isViewAttached()) {
			getView().changeStartDate(getModel().getStartDateTime());
		}
	}

	public void loadTags() {
		// Hands the view the model's live tag list, so edits made through that reference reach the
		// model directly.
		getView().moveVLOTagEditFragment(getModel().getTags());
	}

	public void saveModificationTravel(VLOTravel modificationTravel) {
		// Fills title, dates and travel in the model first, so the view receives the stored
		// travel.
		getModel().setVLOTravel(modificationTravel);
		getView().setModificationTravel(getModel().getTravel());
	}

	public void saveCoverImageNumber(long coverImageNumber) {
		getModel().setCoverImageNumber(coverImageNumber);
	}

	public void saveCoverTitle(String coverTitle) {
		getModel().setCoverTitle(coverTitle);
	}

	public void saveStartDate(DateTime startDate) {
		getModel().setStartDateTime(startDate);
	}

	public void saveEndDate(DateTime endDate) {
		getModel().setEndDateTime(endDate);
	}

	public void saveDateRecord(boolean onoff) {
		getModel().setDateRecord(onoff);
	}

	public void saveTags(ArrayList<String> tags) {
		// Empties the existing list in place before refilling it. A null argument leaves the tags
		// empty and shows a count of 0; three tags give a count of 3.
		getModel().getTags().clear();

		if (tags != null) {
			getModel().getTags().addAll(tags);
			getView().changeTagCountText(tags.size());
		} else {
			getView().changeTagCountText(0);
		}
	}

	public void setCoverImageUrl(String url) {
		getModel().setCoverImageUrl(url);
	}

	public void doneCheck() {
		if (isViewAttached()) {
			boolean dateError = false;
			// A null end date means none has been chosen, so no date error is possible. Otherwise
			// a negative comparison of end against start flags an error.
			if (getModel().getEndDateTime() != null) {
				if (VLODate.compareDateTime(getModel().getEndDateTime(), getModel().getStartDateTime()) < 0) {
					dateError = true;
				}
			}

			// The walkthrough flag comes from the travel when one is set, otherwise false.
			if (getModel().getTravel() != null)
				getView().doneCheck(getModel().getCoverTitle(), getModel().getTravel().isWalkthrough(), dateError);
			else getView().doneCheck(getModel().getCoverTitle(), false, dateError);
		}
	}

	//신규 등록.
	public void doneAddTravel() {
		// Creates a new use case on each call from the current model, so it submits whatever the
		// model holds at that moment.
		reqAddTravelCase = new ReqDoneTravelAddUseCase(getContext(), getModel());
		reqAddTravelCase.execute(new ReqDoneTravelAddProc(this).getSubscriber());
	}

	//수정.
	public void doneModificationTravel() {
		reqDoneModificationTravelAddUseCase = new ReqDoneModificationTravelAddUseCase(getContext(), getModel());
		reqDoneModificationTravelAddUseCase.execute(new ReqDoneModificationTravelAddProc(this).getSubscriber());
	}

}
