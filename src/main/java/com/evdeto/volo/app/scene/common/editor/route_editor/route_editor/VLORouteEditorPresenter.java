/*
 * Drives the route editor screen: each user action changes the presentation model, then recomputes
 * the link flags and redraws the list and button states on the view. A route log is either loaded,
 * which rebuilds the items from its nodes through the mapper, or created fresh with two empty
 * stops. Transport choices arrive as TransportationSaveEvent on an Otto bus and apply to the
 * selected items. Moving to the node editor and finishing both hand the model to a use case whose
 * subscriber is built around this presenter.
 */
package com.evdeto.volo.app.scene.common.editor.route_editor.route_editor;

import com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.event.TransportationSaveEvent;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.item.mapper.RouteNodeItemMapper;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.proc.ReqDoneAddRouteLogProc;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.proc.ReqDoneAddRouteLogUseCase;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.proc.ReqMoveAddRouteNodeProc;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.proc.ReqMoveAddRouteNodeUseCase;
import com.evdeto.volo.repository.data.model.VLORouteLog;
import com.evdeto.volo.repository.data.model.VLORouteNode;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.squareup.otto.Subscribe;

import lib.amoeba.bootstrap.library.app.ui.BasePresenter;
import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

public class VLORouteEditorPresenter extends BasePresenter<VLORouteEditorView, VLORouteEditorPresentationModel> {

    private UseCase reqDoneAddRouteLogUseCase;
    private UseCase reqMoveAddRouteRogUseCase;

    /**
     * Turns route nodes into display items, either a whole node list or a single node.
     */
    private RouteNodeItemMapper routeNodeItemMapper = new RouteNodeItemMapper();
    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);

    }

    @Override
    protected VLORouteEditorPresentationModel createModel() {
        return new VLORouteEditorPresentationModel();
    }

    /**
     * Applies the chosen transport to every selected item and its matching node, then refreshes
     * the transport display and the top-bar check.
     */
    @Subscribe
    public void onEvent(TransportationSaveEvent event) {
        getModel().setTransportation(event.getData());

        getView().showSelectedTransportation();

        checkTopbarCheckButtonPossible();
    }


    public void loadRouteNodeItemList(){

        getView().renderRouteLodeList(getModel().getItemList());
        checkTopbarCheckButtonPossible();
    }

    public void checkFinishPossible(){
        getView().showFinishDialogPopup(getModel().isModifed());
    }

    /**
     * Enables the check button only when every item has a name. It also marks the model modified
     * on every call, including calls from loadRouteNodeItemList and onEvent.
     */
    public void checkTopbarCheckButtonPossible(){
        if(getModel().getItemFullChecked())
            getView().enableTopBarCheckButton();
        else
            getView().disableTopBarCheckButton();
        getModel().setModifed(true);
    }

    public void saveType(VLORouteEditorFragment.Type type) {
        getModel().setType(type);
    }

    public void saveVLOTravel(VLOTravel travel) {
        getModel().setTravel(travel);
    }

    /**
     * The log is stored before the items are rebuilt, because later add, remove and transport
     * calls index into its nodes. itemLinkChecked then needs at least two nodes.
     */
    public void saveVLORouteLog(VLORouteLog routeLog) {
        getModel().setRouteLog(routeLog);
        getModel().changeRouteLodeItemList(routeNodeItemMapper.transform(routeLog.nodes));
        getModel().itemLinkChecked();
        getView().renderRouteLodeList(getModel().getItemList());
        buttonVisibleControl();


    }

    /**
     * The node's order is used as its index in the node list, while the item is replaced at the
     * model's saved position, so both must name the same stop. Only the transport views refresh;
     * the list is not re-rendered.
     */
    public void saveVLORouteNode(VLORouteNode routeNode) {
        getModel().getRouteLog().nodes.set(routeNode.order, routeNode);
        getModel().changeRouteLodeItemListItem(routeNodeItemMapper.transform(routeNode));
        getModel().itemLinkChecked();
        getView().showSelectedTransportation();
        getView().showTransportationInfo();

    }

    public void savePosition(int position) {
        getModel().setPosition(position);
    }

    public void initSelectedStatus() {
        getModel().setInitSelectedStatus();
    }


    /**
     * Two appends give the two-stop minimum that subtraction and buttonVisibleControl treat as the
     * floor; routeLog must already be set.
     */
    public void initRouteNodeItem(){
        for(int i = 0; i < 2; i++)
            getModel().setAddRouteItemList();

        getView().renderRouteLodeList(getModel().getItemList());
    }

    public void addRouteNodeItem() {
        getModel().setAddRouteItemList();
        getModel().itemLinkChecked();
        getView().renderRouteLodeList(getModel().getItemList());
        buttonVisibleControl();
        checkTopbarCheckButtonPossible();
    }

    public void subtractionRouteNodeItem() {
        getModel().setSubtractionRouteItemList();
        getModel().itemLinkChecked();
        getView().renderRouteLodeList(getModel().getItemList());
        buttonVisibleControl();
        checkTopbarCheckButtonPossible();
    }

    /**
     * The log is created first because setAddRouteItemList appends a node to it for each item.
     */
    public void initVLORouteLog(){
        getModel().routeLog = new VLORouteLog();
        initRouteNodeItem();
    }

    /**
     * Starts a fresh two-stop log and stores the given log's date, converted to that log's time
     * zone, on the new first node.
     */
    public void addToBelowVLORouteLog(VLORouteLog model){
        getModel().routeLog = new VLORouteLog();
        initRouteNodeItem();
        getModel().routeLog.nodes.get(0).addToBelowDate = model.date.withZone(model.timezone.getDateTimeZone());
    }

    /**
     * A new use case is built on each call, so it takes the model as it stands at that moment.
     */
    public void moveVLONodeEditor() {
        reqMoveAddRouteRogUseCase = new ReqMoveAddRouteNodeUseCase(getContext(), getModel());
        reqMoveAddRouteRogUseCase.execute(new ReqMoveAddRouteNodeProc(this).getSubscriber());
    }

    public void doneAddRouteLog(){
        reqDoneAddRouteLogUseCase = new ReqDoneAddRouteLogUseCase(getContext(), getModel());
        reqDoneAddRouteLogUseCase.execute(new ReqDoneAddRouteLogProc(this).getSubscriber());
    }

    /**
     * At ten items or more the add button is disabled, below ten it is enabled. At exactly two the
     * subtraction button is disabled and otherwise enabled, so three to nine items enable both.
     */
    private void buttonVisibleControl(){
        if(getModel().getItemList().size() >= VLORouteEditorPresentationModel.ROUTE_ITEM_LIST_LIMIT)
            getView().disableAddButton();
        else if(getModel().getItemList().size() < VLORouteEditorPresentationModel.ROUTE_ITEM_LIST_LIMIT)
            getView().enableAddButton();

        if(getModel().getItemList().size() == 2)
            getView().disableSubtractionButton();
        else
            getView().enableSubtractionButton();

    }

}
