/*
 * Connects the title editor view to its presentation model. Save methods write to the model and
 * usually push the result to the view, and load methods read it back. saveVLOTitleLog derives the
 * quote and hyphen text before showing them. doneAddTitleLog either leaves without saving or
 * starts ReqDoneAddTitleLogUseCase with the model.
 */
package com.evdeto.volo.app.scene.common.editor.title_editor;

import com.evdeto.volo.app.scene.common.editor.title_editor.proc.ReqDoneAddTitleLogProc;
import com.evdeto.volo.app.scene.common.editor.title_editor.proc.ReqDoneAddTitleLogUseCase;
import com.evdeto.volo.repository.data.model.VLOTitleLog;
import com.evdeto.volo.repository.data.model.VLOTravel;

import lib.amoeba.bootstrap.library.app.ui.BasePresenter;
import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class VLOTitleEditorPresenter extends BasePresenter<VLOTitleEditorView, VLOTitleEditorPresentationModel> {

    private UseCase reqDoneAddTitleLogUseCase;

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
    }

    @Override
    protected VLOTitleEditorPresentationModel createModel() {
        return new VLOTitleEditorPresentationModel();
    }
    
    public void loadSelectedDateTime() {
        // Only the load methods check isViewAttached; the save methods call getView directly.
        if(isViewAttached()) {
            getView().changeSelectedDateTime(getModel().getSelectedDateTime());
        }
    }

    public void loadDisplayDateTime() {
        if(isViewAttached()) {
            getView().changeDisplayDateTime(getModel().getDisplayDateTime());
        }
    }

    public VLOTitleLog loadVLOTitleLog() {
        return getModel().getTitleLog();
    }

    public void saveType(VLOTitleEditorFragment.Type type) {
        getModel().setType(type);
    }

    public void saveVLOTravel(VLOTravel travel) {
        getModel().setTravel(travel);
    }

    public void saveVLOTitleLog(VLOTitleLog titleLog) {
        getModel().setTitleLog(titleLog);
        // Must run before showQuote, because qoute and hyphen are derived from the new title log
        // only by the mapper.
        getModel().setVLOTitleLogMapper();
        getView().showQuote(getModel().getQoute(), getModel().getHyphen());
    }

    public void saveDateTime(VLOTitleLog log) {
        // Updates only the view, not the model: it shows the selected time in the log's offset,
        // and the log's display time when hasTime is 1, otherwise the model's current display
        // time.
        getView().changeSelectedDateTime(
                log.date.withZone(DateTimeZone.forOffsetMillis(log.timezone.offsetFromGMT * 1000))
        );

        if(log.hasTime == 1) {
            getView().changeDisplayDateTime(log.displayTime);
        }else{
            loadDisplayDateTime();
        }
    }

    public void saveSelectedDateTime(DateTime dateTime) {

        // A null date-time is ignored, leaving both the model and the view as they were.
        if(dateTime != null) {
            getModel().setSelectedDateTime(dateTime);
            getView().changeSelectedDateTime(getModel().selectedDateTime);
        }
    }

    public void saveDisplayDateTime(DateTime dateTime) {

        if(dateTime != null) {
            getModel().setDisplayDateTime(dateTime);
            getView().changeDisplayDateTime(getModel().displayDateTime);
        }
    }

    public void saveQuote(String quote, String hyphen) {
        getModel().setQoute(quote);
        getModel().setHyphen(hyphen);
    }

    public void initVLOTitleLog() {
        // Assigned directly, so the mapper does not run and qoute and hyphen keep their previous
        // values.
        getModel().titleLog = new VLOTitleLog();
    }

    public void doneAddTitleLog() {

        String qoute = getModel().getQoute();

        boolean isAllspace = true;

        // Only the space character counts as blank: an empty quote skips the loop and stays
        // all-space, while a single tab makes it non-blank. qoute must be set before this runs.
        for(int i =0;i<qoute.length();i++){
            if(!" ".equals(String.valueOf(qoute.charAt(i)))) {
                isAllspace = false;
            }
        }

        if(isAllspace){
            getView().moveTimelineTableFragment();
        }else{
            reqDoneAddTitleLogUseCase = new ReqDoneAddTitleLogUseCase(getContext(), getModel());
            reqDoneAddTitleLogUseCase.execute(new ReqDoneAddTitleLogProc(this).getSubscriber());
        }

    }

}
