/*
 * Runs a route editor screen with a toolbar holding a done action, a list of route nodes, add and
 * remove buttons, and a transportation picker panel shown over a dim layer. The fragment acts as a
 * thin view: it forwards each user action to its presenter and carries out what the presenter
 * calls back with, such as button enable states, the node list and navigation. When the view is
 * created it wires the listeners, disables the done action, hides the picker and then hands its
 * arguments to the presenter according to the editing type. Tapping a node opens a node editor for
 * a result, which is saved and reloaded into the list. Leaving the screen either finishes it
 * directly or first asks for confirmation, as the presenter decides.
 */
package com.evdeto.volo.app.scene.common.editor.route_editor.route_editor;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;

import butterknife.Bind;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.evdeto.volo.R;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.event.TransportationSetEvent;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.item.RouteNodeItem;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.layout.AddRemoveFieldLayout;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.layout.RouteListFieldLayout;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.layout.TransportationFieldLayout;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_node_editor.VLONodeEditorFragment;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_node_editor.VLONodeEditorFragmentBuilder;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelineFragment;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelineFragmentBuilder;
import com.evdeto.volo.component.analytics.VLOAnalyticsManager;
import com.evdeto.volo.component.layout.dim.DimLayout;
import com.evdeto.volo.repository.data.model.VLOLog;
import com.evdeto.volo.repository.data.model.VLORouteLog;
import com.evdeto.volo.repository.data.model.VLORouteNode;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.data.model.VLOUser;

import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.BaseFragment;
import lib.amoeba.bootstrap.library.component.keyboard.KeyboardVisibility;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.PageAnimator;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.VerticalSlideTransformer;
import lib.amoeba.bootstrap.library.xlib.fragment.app.Request;

@FragmentWithArgs
public class VLORouteEditorFragment extends BaseFragment<VLORouteEditorView, VLORouteEditorPresenter>
        implements VLORouteEditorView, View.OnClickListener,
        DimLayout.DimLayoutListener,
        RouteListFieldLayout.RouteListFieldLayoutListener,
        AddRemoveFieldLayout.AddRemoveFieldLayoutListener,
        TransportationFieldLayout.TransportationFieldLayoutListener {

    /**
     * Holds the number of transportation types per picker page, used to turn a type's ordinal into
     * a page index: ordinals 0–3 map to page 0 and 4–7 to page 1.
     */
    private static final int TRANSPORTATION_PAGE_COUNT = 4;

    /**
     * Request code that ties the node editor's result back to the matching case in
     * onFragmentResult.
     */
    private static final int REQ_NODE_EDITOR_LOCATION = 1;
    @Arg(required = false)
    VLORouteLog routeLog;
    @Arg
    VLOTravel travel;
    /**
     * When no type is supplied this stays null. initWithArgs then matches no branch, and the node
     * editor is opened with isModified false.
     */
    @Arg(required = false)
    Type type;
    @Arg
    VLOUser user;
    /**
     * Never read here except to pass it on unchanged to the node editor.
     */
    @Arg(required = false)
    VLOLog lastLog;

    public enum Type {
        VLORouteEditorTypeDefault,
        VLORouteEditorTypeModification,
        VLORouteEditorTypeAddToBelow
    }

    @Bind(R.id.clayout_route_list_field)
    RouteListFieldLayout routeListFieldLayout;
    @Bind(R.id.clayout_add_remove_field)
    AddRemoveFieldLayout addRemoveFieldLayout;
    @Bind(R.id.clayout_transportation_field)
    TransportationFieldLayout trasportationFieldLayout;
    @Bind(R.id.clayout_dim)
    DimLayout dimLayout;

    @Bind(R.id.toolbar) Toolbar toolbar;
    /**
     * Action view of the done menu item, assigned in onFragmentViewCreated. The presenter toggles
     * it through enable/disableTopBarCheckButton, and it is the only view registered with this
     * fragment's onClick.
     */
    private View actionbarItemMenu;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override protected int getLayoutRes() {
        return R.layout.fragment_route_editor;
    }

    @Override public VLORouteEditorPresenter createPresenter() {
        return new VLORouteEditorPresenter();
    }

    /**
     * Only an OK result for the node editor request is handled; any other code or result is
     * ignored. The edited node is read from the "EXTRA_ROUTE_NODE" extra.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Request data) {
        super.onFragmentResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_NODE_EDITOR_LOCATION: {

                    VLORouteNode routeNode = (VLORouteNode) data.getParcelableExtra("EXTRA_ROUTE_NODE");

                    getPresenter().saveVLORouteNode(routeNode);
                    // The list is reloaded after the save so the rendered rows reflect the node
                    // that came back.
                    getPresenter().loadRouteNodeItemList();
                    break;
                }
            }
        }
    }

    /**
     * Back first closes the transportation picker if it is open. Otherwise the presenter decides
     * whether leaving needs confirmation and answers through showFinishDialogPopup.
     */
    @Override public void onBackPressed() {
        if (trasportationFieldLayout.getVisibility() == View.VISIBLE) {
            onTransportationDoneBtnClicked();
        } else {
            getPresenter().checkFinishPossible();
        }
    }

    @Override public PageAnimator onCreatePageAnimator() {
        return new VerticalSlideTransformer();
    }

    @Override public void onFragmentViewCreated() {
        super.onFragmentViewCreated();

        toolbar.setTitle(R.string.menuButton_Route);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.inflateMenu(R.menu.menu_done);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                getPresenter().checkFinishPossible();
            }
        });

        // Done clicks reach onClick through this action view. It starts disabled until the
        // presenter calls enableTopBarCheckButton.
        actionbarItemMenu = toolbar.getMenu().findItem(R.id.action_done).getActionView();
        actionbarItemMenu.setOnClickListener(this);

        actionbarItemMenu.setEnabled(false);

        dimLayout.setDimLayoutListener(this);

        routeListFieldLayout.setRouteListFieldLayoutListener(this);
        // The list and picker adapters are set up before initWithArgs passes data to the
        // presenter, which answers through render calls into these layouts.
        routeListFieldLayout.initRouteItemAdapter();
        addRemoveFieldLayout.setAddRemoveFieldLayoutListener(this);

        trasportationFieldLayout.setTransportationFieldLayoutListener(this);
        trasportationFieldLayout.initRouteTransportationCellAdapter();
        // The picker starts hidden; onRouteTransportationCellClicked shows it and
        // onTransportationDoneBtnClicked hides it again.
        trasportationFieldLayout.setVisibility(View.GONE);

        // Runs last, after every listener and adapter is in place.
        initWithArgs();

        VLOAnalyticsManager.sendGAScreen("RouteEditor");
    }

    @Override public void onFragmentActivated() {
        super.onFragmentActivated();

        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    //*************************************************************************************************
    // Listeners
    //*************************************************************************************************
    @Override public void onClick(View v) {
        // Ids are compared because this listener is registered only on the done action view. Any
        // other view that reaches it does nothing.
        if (v.getId() == actionbarItemMenu.getId()) {
            getPresenter().doneAddRouteLog();
        }
    }

    /**
     * With true the user is asked through the cancel dialog; with false the screen finishes
     * without asking.
     */
    @Override public void showFinishDialogPopup(boolean result) {

        if (result) {
            getShowDialogJob().run();
        } else {
            finishFragment();
        }

    }

    @Override public void enableTopBarCheckButton() {
        actionbarItemMenu.setEnabled(true);
    }

    @Override public void disableTopBarCheckButton() {
        actionbarItemMenu.setEnabled(false);
    }

    @Override public void renderRouteLodeList(List<RouteNodeItem> routeNodeItemList) {
        routeListFieldLayout.renderRouteList(routeNodeItemList);
    }

    @Override public void enableAddButton() {
        addRemoveFieldLayout.enableAddButton();
    }

    @Override public void disableAddButton() {
        addRemoveFieldLayout.disableAddButton();
    }

    @Override public void enableSubtractionButton() {
        addRemoveFieldLayout.enableSubtractionButton();
    }

    @Override public void disableSubtractionButton() {
        addRemoveFieldLayout.disableSubtractionButton();
    }

    @Override public void showSelectedTransportation() {
        // Refreshes the list adapter only, and so does showTransportationInfo; the shown data
        // comes from the items the presenter holds.
        routeListFieldLayout.notifyDataSetChanged();
    }

    @Override public void showTransportationInfo() {
        routeListFieldLayout.notifyDataSetChanged();
    }

    /**
     * isModified is true only in modification mode. The edited node comes back through
     * onFragmentResult under REQ_NODE_EDITOR_LOCATION.
     */
    @Override public void moveVLONodeEditorFragment(VLOTravel travel, VLORouteNode routeNode) {
        VLONodeEditorFragment fragment = new VLONodeEditorFragmentBuilder()
                .travel(travel)
                .lastLog(lastLog)
                .routeNode(routeNode)
                .isModified(type == Type.VLORouteEditorTypeModification)
                .build();

        startFragmentForResult(fragment, REQ_NODE_EDITOR_LOCATION);
    }

    @Override public void moveTimelineTableFragment(VLOTravel travel, VLORouteLog routeLog) {
        // Drops any fragment registered under the timeline's simple class name before starting a
        // new timeline built for this travel, user and route log.
        removeFragment(VLOTimelineFragment.class.getSimpleName());
        startFragment(new VLOTimelineFragmentBuilder(travel, user).log(routeLog).build());
    }

    /**
     * Hands the route log and the date-change flag back to the caller as an OK result under
     * "UPDATE_LOG" and "IS_CHANGE_DATE", then closes this screen.
     */
    @Override public void updateTimelineTableFragment(VLOTravel travel, VLORouteLog routeLog, boolean isChangeDate) {
        Request request = new Request();
        request.putExtra("UPDATE_LOG", routeLog);
        request.putExtra("IS_CHANGE_DATE", isChangeDate);

        setResult(Activity.RESULT_OK, request);

        finish();
    }

    @Override public void onAddButtonLayoutClicked() {
        getPresenter().addRouteNodeItem();
    }

    @Override public void onSubtractionButtonLayoutClicked() {
        getPresenter().subtractionRouteNodeItem();
    }

    @Override
    public void onRouteTransportationCellClicked(RouteNodeItem.transportationType transportation) {
        trasportationFieldLayout.setVisibility(View.VISIBLE);
        dimLayout.setVisibility(View.VISIBLE);

        // The tapped transportation is posted on the application event bus after a 500 ms delay
        // rather than set directly.
        VoloApplication.getEventBus().postDelayed(new TransportationSetEvent(TransportationSetEvent.Type.TRANSPORTATION_SET, transportation), 500);

        // Integer division picks the picker page that holds this type, e.g. ordinal 6 / 4 = page
        // 1.
        int currentPager = transportation.ordinal() / TRANSPORTATION_PAGE_COUNT;

        trasportationFieldLayout.setCurrentPager(currentPager);
    }

    /**
     * Saves the tapped row's position in the presenter first, then asks it to open the node
     * editor, which comes back through moveVLONodeEditorFragment.
     */
    @Override public void nodeLocationLayout(int position) {
        getPresenter().savePosition(position);
        getPresenter().moveVLONodeEditor();
    }

    @Override public void onInitItemSelectedStatus() {
        getPresenter().initSelectedStatus();
    }

    /**
     * Hides the picker and the dim layer together; onBackPressed also calls this while the picker
     * is visible.
     */
    @Override
    public void onTransportationDoneBtnClicked() {
        trasportationFieldLayout.setVisibility(View.GONE);
        dimLayout.setVisibility(View.GONE);


    }

    //*************************************************************************************************
    // Private Methods
    //*************************************************************************************************
    private void initWithArgs() {

        // Type and travel are always saved first. Then default mode starts a new route log,
        // modification mode loads the given routeLog, and add-to-below mode passes routeLog to
        // addToBelowVLORouteLog.
        getPresenter().saveType(type);

        getPresenter().saveVLOTravel(travel);

        if (type == Type.VLORouteEditorTypeDefault) {            // 추가 모드

            getPresenter().initVLORouteLog();

        } else if (type == Type.VLORouteEditorTypeModification) { // 수정 모드

            getPresenter().saveVLORouteLog(routeLog);

        } else if (type == Type.VLORouteEditorTypeAddToBelow) {  // 하단 추가 모드

            getPresenter().addToBelowVLORouteLog(routeLog);

        }
    }

    /**
     * When the keyboard is hidden the screen finishes at once. Otherwise finishing is handed to
     * the picker layout to run after the keyboard hides.
     */
    private void finishFragment() {

        if (!KeyboardVisibility.isKeyboardVisible(getActivity())) {
            getMoveTimelineTableJob().run();
        } else {
            trasportationFieldLayout.setJobAfterHideKeyboard(getMoveTimelineTableJob());
        }

    }

    /**
     * Wraps finish as a Runnable so finishFragment can either run it now or defer it.
     */
    private Runnable getMoveTimelineTableJob() {
        return this::finish;
    }

    private Runnable getShowDialogJob() {
        return () -> showDialog(getString(R.string.dialogLayout_write_cancel), getContext().getString(R.string.dialogLayout_write_cancel_msg1), getString(R.string.dialogLayout_write_cancel_msg));
    }

    /**
     * The message joins msg1 and msg2 on two lines; the title argument is not shown. The negative
     * button only dismisses and keeps the editor open, while the positive button dismisses and
     * then finishes the screen 300 ms later.
     */
    private void showDialog(String title, String msg1, String msg2) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(msg1 + "\r\n" + msg2);

        builder.setNegativeButton(R.string.dialogLayout_write_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).setPositiveButton(R.string.dialogLayout_write_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();

                new Handler().postDelayed(() -> finish(), 300);
            }
        }).show();
    }

}
