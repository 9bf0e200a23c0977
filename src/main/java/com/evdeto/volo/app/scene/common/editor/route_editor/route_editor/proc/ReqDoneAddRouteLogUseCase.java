/*
 * Copies the first node's date, display time, timezone, place and coordinates onto the route log
 * held by the presentation model. It then emits one pair: the first value is false only for the
 * default editor type, and the second says whether the log's date falls on a different day from
 * its first node's date. Observable.defer puts off this work until subscription rather than
 * running it when the observable is built.
 */
package com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.proc;

import android.content.Context;
import android.util.Pair;

import com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.VLORouteEditorFragment;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.VLORouteEditorPresentationModel;
import com.evdeto.volo.repository.data.extra.VLODate;
import com.evdeto.volo.repository.data.model.VLORouteLog;
import com.evdeto.volo.repository.data.model.VLORouteNode;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import org.joda.time.DateTime;

import rx.Observable;
import rx.functions.Func0;

public class ReqDoneAddRouteLogUseCase extends UseCase {
    /**
     * A shared presentation model whose route log is changed in place.
     */
    private final VLORouteEditorPresentationModel model;

    public ReqDoneAddRouteLogUseCase(Context context, VLORouteEditorPresentationModel model) {
        super(context);
        this.model = model;
    }

    @Override
    protected Observable<Pair<Boolean, Boolean>> buildUseCaseObservable() {
        return Observable.defer(new Func0<Observable<Pair<Boolean, Boolean>>>() {
            @Override
            public Observable<Pair<Boolean, Boolean>> call() {
                return setRouteLog();
            }
        });
    }

    private Observable<Pair<Boolean, Boolean>> setRouteLog() {
        VLORouteLog routeLog;

        // Needs at least one node; an empty list throws IndexOutOfBoundsException. These values
        // are read before the log is overwritten below.
        DateTime nodeDate = model.getRouteLog().nodes.get(0).date;
        DateTime displayTime = model.getRouteLog().nodes.get(0).displayTime;
        boolean isChangeDate = false;

        // This must run before routeLog.date is replaced with nodeDate, or it would compare the
        // node's date with itself. It is skipped when the log has no timezone; otherwise the first
        // node's timezone must be non-null. Any nonzero day count, such as 1 when the node moved
        // to the next day, sets isChangeDate.
        if(model.getRouteLog().timezone != null && VLODate.getDaysBetweenDate(model.getRouteLog().date, model.getRouteLog().nodes.get(0).date, model.getRouteLog().timezone.offsetFromGMT, model.getRouteLog().nodes.get(0).timezone.offsetFromGMT) != 0)
            isChangeDate = true;

        Pair<Boolean, Boolean> pair;

        // The default type emits (false, isChangeDate), which ReqDoneAddRouteLogProc turns into
        // moving to the timeline table.
        if(model.getType() == VLORouteEditorFragment.Type.VLORouteEditorTypeDefault) {
            routeLog = model.getRouteLog();
            VLORouteNode firstNode = model.getRouteLog().nodes.get(0);

            routeLog.displayTime = displayTime;
            routeLog.hasTime = firstNode.hasTime;
            routeLog.timezone = firstNode.timezone;
            routeLog.date = nodeDate;
            routeLog.place = firstNode.place;
            // firstNode.place must be non-null here.
            routeLog.coordinates = firstNode.place.coordinates;

            model.setRouteLog(routeLog);

            pair = Pair.create(false, isChangeDate);
            return Observable.just(pair);
        } else if(model.getType() == VLORouteEditorFragment.Type.VLORouteEditorTypeAddToBelow) {
            routeLog = model.getRouteLog();
            VLORouteNode firstNode = model.getRouteLog().nodes.get(0);

            routeLog.displayTime = displayTime;
            routeLog.hasTime = firstNode.hasTime;
            routeLog.timezone = firstNode.timezone;
            routeLog.date = nodeDate;
            routeLog.place = firstNode.place;
            routeLog.coordinates = firstNode.place.coordinates;

            model.setRouteLog(routeLog);

            pair = Pair.create(true, isChangeDate);
            return Observable.just(pair);
        }

        // Any other type takes the same values as add-to-below: the same copy, then first = true.
        routeLog = model.getRouteLog();
        VLORouteNode firstNode = model.getRouteLog().nodes.get(0);

        routeLog.displayTime = displayTime;
        routeLog.hasTime = firstNode.hasTime;
        routeLog.timezone = firstNode.timezone;
        routeLog.date = nodeDate;
        routeLog.place = firstNode.place;
        routeLog.coordinates = firstNode.place.coordinates;

        model.setRouteLog(routeLog);

        pair = Pair.create(true, isChangeDate);

        return Observable.just(pair);
    }
}
