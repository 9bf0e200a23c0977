/*
 * Drives the text editor screen by keeping the editor's state in a presentation model, filling
 * that model from an existing text log or from user input, and pushing the values to the view.
 * Sticker picks arrive over an Otto bus subscription. Finishing either leaves for the timeline or
 * hands the model to a use case that saves the text log.
 */
package com.evdeto.volo.app.scene.common.editor.text_editor.text_editor;

import com.evdeto.volo.app.scene.common.editor.text_editor.text_editor.event.SelectStickerEvent;
import com.evdeto.volo.app.scene.common.editor.text_editor.text_editor.proc.ReqDoneAddTextLogProc;
import com.evdeto.volo.app.scene.common.editor.text_editor.text_editor.proc.ReqDoneAddTextLogUseCase;
import com.evdeto.volo.repository.data.model.VLOTextLog;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.squareup.otto.Subscribe;

import lib.amoeba.bootstrap.library.app.ui.BasePresenter;
import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import org.joda.time.DateTime;

public class VLOTextEditorPresenter extends BasePresenter<VLOTextEditorView, VLOTextEditorPresentationModel> {

	private UseCase reqDoneAddTextLogUseCase;


	@Override
	protected VLOTextEditorPresentationModel createModel() {
		return new VLOTextEditorPresentationModel();
	}

	@Override
	public void detachView(boolean retainInstance) {
		super.detachView(retainInstance);
	}


	@Subscribe
	public void onEvent(SelectStickerEvent event) {
		if (event.getType() == SelectStickerEvent.Type.SELECT_STICKER) {
			getView().selectedSticker(event.getData());
		}
	}


	public void loadSelectedDateTime(){
		if(isViewAttached()){
			getView().changeSelectedDateTime(getModel().getSelectedDateTime());
		}
	}

	public void loadDisplayDateTime(){
		if(isViewAttached()){
			getView().changeDisplayDateTime(getModel().getDisplayDateTime());
		}
	}

	public VLOTextLog loadVLOTextLog(){
		return getModel().getTextLog();
	}


	public void saveType(VLOTextEditorFragment.Type type){
		getModel().setType(type);
	}

	public void saveVLOTravel(VLOTravel travel){
		getModel().setTravel(travel);
	}

	/**
	 * The note and sticker are read from the model only after setVLOTextLogMapper runs, so the
	 * view shows whatever that call leaves in the model; a null or empty sticker name shows no
	 * sticker.
	 */
	public void saveVLOTextLog(VLOTextLog textLog) {
		getModel().setTextLog(textLog);
		getModel().setVLOTextLogMapper();
		getView().showNote(getModel().getNote());

 		if(getModel().getStickerName() != null && getModel().getStickerName().length() > 0){
			getView().showSticker(getModel().getStickerName());
		}
	}

	public void saveDateTime(VLOTextLog textLog){
		// The selected time is shown converted into the log's own time zone. The log's display
		// time is used only when hasTime is 1; otherwise the model's display time is shown, if a
		// view is attached.
		getView().changeSelectedDateTime(textLog.date.withZone(textLog.timezone.getDateTimeZone()));
		if(textLog.hasTime == 1){
			getView().changeDisplayDateTime(textLog.displayTime);
		}else{
			loadDisplayDateTime();
		}
	}

	public void saveNote(String note){
		getModel().setNote(note);
	}

	public void saveSticker(String stickerName){
		getModel().setStickerName(stickerName);
	}

	public void saveSelectedDateTime(DateTime time){
		if(time != null){
			getModel().setSelectedDateTime(time);
			getView().changeSelectedDateTime(getModel().selectedDateTime);
		}
	}

	public void saveDisplayDateTime(DateTime time){
		if(time != null){
			getModel().setDisplayDateTime(time);
			getView().changeDisplayDateTime(getModel().displayDateTime);
		}
	}


	public void initVLOTextLog(){
		getModel().textLog = new VLOTextLog();
	}


	public void clearSticker(){
		getModel().setStickerName(null);
	}

	/**
	 * Checks stickerName first and falls back to sticker.stickerName when it is null, so sticker
	 * must be non-null in that case. Example: a model name of "star", a null stickerName and a
	 * sticker.stickerName of "star" give false; a null model name against any non-null log name
	 * gives true.
	 */
	public boolean isStickerChanged(VLOTextLog textLog){
		if(textLog == null){
			return false;
		}else{
			if(getModel().getStickerName() == null){
				if(textLog.stickerName != null || textLog.sticker.stickerName != null){
					return true;
				}else{
					return false;
				}
			}else{
				if(textLog.stickerName == null){
					if(textLog.sticker.stickerName == null){
						if(getModel().getStickerName() == null){
							return false;
						}else{
							return true;
						}
					}else{
						if(textLog.sticker.stickerName.equals(getModel().getStickerName())){
							return false;
						}else{
							return true;
						}
					}
				}else {
					if(textLog.stickerName.equals(getModel().getStickerName())){
						return false;
					}else{
						return true;
					}
				}
			}
		}
	}


	public void doneAddTextLog(){
		// 노트 비었는지 체크
		boolean isSpace = true;
		CharSequence note = getModel().getNote();
		// Only the space character counts as blank, and getNote must not return null. A note of "
		// " stays blank, while " a" or a tab marks the note as content; an empty note also counts
		// as blank.
		for(int i=0; i<note.length(); i++){
			char c = note.charAt(i);
			if( !" ".equals(String.valueOf(c)) ) {
				isSpace = false;
			}
		}

		// A blank note saves nothing and just returns to the timeline. Otherwise the use case runs
		// with the current model, and its result goes to a proc bound to this presenter.
		if(isSpace) {
			getView().moveTimelineTableFragment();
		}else{
			reqDoneAddTextLogUseCase = new ReqDoneAddTextLogUseCase(getContext(), getModel());
			reqDoneAddTextLogUseCase.execute(new ReqDoneAddTextLogProc(this).getSubscriber());
		}
	}

}
