/*
 * Shows one page of a three-page transportation picker in which four image cells each have a word
 * label and a description area that stays hidden until the cell is picked. The page index
 * `position` decides which four types, drawables and strings the cells show. A tap redraws this
 * page and posts a SELECTER event, whose handler clears selection. It then marks the tapped cell,
 * stores its type, and posts that type in a save event followed by a RESET event carrying this
 * page's position. The presenter turns those bus events back into calls on this fragment's view
 * methods. TransportationSetEvent also reaches setSelectedTransportaionCell to preselect a type.
 * All methods share the four view lists, filled once in onFragmentViewCreated, along with the
 * description strings and the current `transportation`.
 */
package com.evdeto.volo.app.scene.common.editor.route_editor.route_editor_cell;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.evdeto.volo.R;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.event.TransportationResetEvent;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.event.TransportationSaveEvent;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.item.RouteNodeItem;
import com.evdeto.volo.component.utility.Utility;

import java.util.ArrayList;

import lib.amoeba.bootstrap.library.app.ui.BaseFragment;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.PageAnimator;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.VerticalSlideTransformer;
import lib.amoeba.bootstrap.library.xlib.fragment.app.Request;

@FragmentWithArgs
public class VLORouteTransportationCellFragment extends BaseFragment<VLORouteTransportationCellView, VLORouteTransportationCellPresenter> implements VLORouteTransportationCellView, View.OnClickListener {

    /**
     * Page indices, compared against `position`; page k shows the types whose description entries
     * run from 4k to 4k+3.
     */
    public static final int TRANSPORTATION_CELL_PAGE_1 = 0x00;
    public static final int TRANSPORTATION_CELL_PAGE_2 = 0x01;
    public static final int TRANSPORTATION_CELL_PAGE_3 = 0x02;

    /**
     * Operation codes for cellViewControl; RESOURCE takes its own branch, and the other three each
     * apply one change to all four cells.
     */
    public static final int CELL_VIEW_CONTROL_ONCLICK = 0x00;
    public static final int CELL_VIEW_CONTROL_RESOURCE = 0x01;
    public static final int CELL_VIEW_CONTROL_DESCRIPTION_RESET = 0x02;
    public static final int CELL_VIEW_CONTROL_SELECTED_FALSE = 0x03;

    /**
     * Resource-name prefixes; setCellViewId appends 1 to 4 to each one to find a cell's views.
     */
    private static final String IMAGE_ROUTE_TRANSPORTATION_CELL_ID = "image_route_transportation_cell_";
    private static final String TEXT_ROUTE_TRANSPORTATION_CELL_ID = "text_route_transportation_cell_";
    private static final String LAYOUT_ROUTE_TRANSPORTATION_DESCRIPTION_AREA_ID = "llayout_route_transportation_description_area_";
    private static final String TEXT_ROUTE_TRANSPORTATION_DESCRIPTION_ID = "text_route_transportation_description_";
    private static final String RESOURCE_TYPE_ID = "id";

    /**
     * Optional argument; when the builder never sets it, it stays 0 and the fragment acts as page
     * 1.
     */
    @Arg(required = false) int position;

    /**
     * Parallel lists indexed 0 to 3 by cell: index i in every list belongs to the same cell.
     */
    private ArrayList<ImageView> transportationCellImage = new ArrayList<>();
    private ArrayList<TextView> transportationCellWordText = new ArrayList<>();
    private ArrayList<LinearLayout> transportationDescriptionAreaLayout = new ArrayList<>();
    private ArrayList<TextView> transportationDescriptionText = new ArrayList<>();

    /**
     * Currently chosen type; null until a tap or setSelectedTransportaionCell sets it, and
     * initSelectedCell treats null as car preselected on page 1.
     */
    private RouteNodeItem.transportationType transportation;
    /**
     * Twelve strings whose index must equal the type's ordinal, because initSelectedCell indexes
     * this array by ordinal() and the tap handlers pass fixed indices 0 to 11.
     */
    private String[] transportationDescriptionRes;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_route_transportation_cell;
    }

    @Override
    public VLORouteTransportationCellPresenter createPresenter() {
        return new VLORouteTransportationCellPresenter();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Request data) {
        super.onFragmentResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public PageAnimator onCreatePageAnimator() {
        return new VerticalSlideTransformer();
    }

    @Override
    public void onFragmentViewCreated() {
        super.onFragmentViewCreated();

        // Must run first, because every later step indexes the view lists. setStringResource must
        // also run before the image resources (each cell's word) and initSelectedCell, which read
        // the description array.
        setCellViewId();
        setStringResource();
        setRouteTransportationCellImageResources();
        cellViewControl(CELL_VIEW_CONTROL_ONCLICK);
        initSelectedCell();
    }

    @Override
    public void onFragmentActivated() {
        super.onFragmentActivated();
    }

    @Override
    public void onFragmentDeactivated() {
        super.onFragmentDeactivated();
    }

    @Override
    public void onFragmentDestroyed() {
        super.onFragmentDestroyed();
    }

    @Override
    public void onFragmentAnimated(int fraction) {
        super.onFragmentAnimated(fraction);
    }

    @Override
    public void onClick(View view) {
        // Restores this page's drawables and words and hides its description areas before the new
        // cell is marked.
        setRouteTransportationCellImageResources();
        // Posted before the tapped cell is marked because its handler clears every selected flag;
        // if it came after the marking, the new selection would be wiped.
        VoloApplication.getEventBus().post(new TransportationResetEvent(TransportationResetEvent.Type.TRANSPORTATION_SELECTER, position));

        // view.getId() is an image id, because only the cell images get this listener; for a
        // position outside 0 to 2 nothing is marked and `transportation` keeps its earlier value.
        switch (position) {
            case TRANSPORTATION_CELL_PAGE_1:
                firstPagerCellClicked(view.getId());
                break;
            case TRANSPORTATION_CELL_PAGE_2:
                secondPagerCellClick(view.getId());
                break;
            case TRANSPORTATION_CELL_PAGE_3:
                thirdPagerClickedImageChanged(view.getId());
                break;
        }

        // Posts whatever `transportation` holds now, which after a matching branch is the tapped
        // cell's type.
        VoloApplication.getEventBus().post(new TransportationSaveEvent(TransportationSaveEvent.Type.TRANSPORTATION_SAVE, transportation));
        // Every page receiving this skips redraw when the posted position equals its own, so only
        // the other pages drop their visible description.
        VoloApplication.getEventBus().post(new TransportationResetEvent(TransportationResetEvent.Type.TRANSPORTATION_RESET, position));
    }

    /**
     * Redraws drawables and words and hides descriptions unless `data` is this page's own
     * position; `data` is unboxed for the comparison, so it must not be null, and selected flags
     * are left as they are.
     */
    public void resetRouteTransportationCellImage(Integer data){
        if (position != data){
            setRouteTransportationCellImageResources();
        }
    }

    /**
     * Clears the selected flag and hides the description on all four cells, leaving drawables and
     * words unchanged.
     */
    public void selectorRouteTransportationCellImage(){
        cellViewControl(CELL_VIEW_CONTROL_SELECTED_FALSE);
        cellViewControl(CELL_VIEW_CONTROL_DESCRIPTION_RESET);
    }

    /**
     * Stores the type, clears this page, and then reselects only if this page owns that type, so
     * posting one type to all three pages leaves exactly the owning page marked.
     */
    public void setSelectedTransportaionCell(RouteNodeItem.transportationType data){
        transportation = data;
        selectorRouteTransportationCellImage();
        initSelectedCell();
    }

    /**
     * Order matters: entry n must be the description of the type with ordinal n; getActivity()
     * must return an attached activity here.
     */
    private void setStringResource(){
        transportationDescriptionRes = new String[] {
                getActivity().getString(R.string.transportation_cell_description_car), getActivity().getString(R.string.transportation_cell_description_taxi),
                getActivity().getString(R.string.transportation_cell_description_train), getActivity().getString(R.string.transportation_cell_description_sub),
                getActivity().getString(R.string.transportation_cell_description_bus), getActivity().getString(R.string.transportation_cell_description_tram),
                getActivity().getString(R.string.transportation_cell_description_plane), getActivity().getString(R.string.transportation_cell_description_ship),
                getActivity().getString(R.string.transportation_cell_description_foot), getActivity().getString(R.string.transportation_cell_description_bicycle),
                getActivity().getString(R.string.transportation_cell_description_motorcycle), getActivity().getString(R.string.transportation_cell_description_ufo)
        };
    }

    // Looks up the four cells' views by their numbered resource names (suffix 1..4)
    private void setCellViewId(){
        // The lists are only appended to and never cleared, so this must run once per fragment
        // instance or indices 0 to 3 would stop matching the views.
        for (int i = 1; i < 5; i++) {
            int imageId = Utility.getResID(getContext(), RESOURCE_TYPE_ID, String.format("%s%s", IMAGE_ROUTE_TRANSPORTATION_CELL_ID, i));
            transportationCellImage.add((i - 1), (ImageView) view.findViewById(imageId));

            int wordId = Utility.getResID(getContext(), RESOURCE_TYPE_ID, String.format("%s%s", TEXT_ROUTE_TRANSPORTATION_CELL_ID, i));
            transportationCellWordText.add((i - 1), (TextView) view.findViewById(wordId));

            int layoutId = Utility.getResID(getContext(), RESOURCE_TYPE_ID, String.format("%s%s", LAYOUT_ROUTE_TRANSPORTATION_DESCRIPTION_AREA_ID, i));
            transportationDescriptionAreaLayout.add((i - 1), (LinearLayout) view.findViewById(layoutId));

            int textId = Utility.getResID(getContext(), RESOURCE_TYPE_ID, String.format("%s%s", TEXT_ROUTE_TRANSPORTATION_DESCRIPTION_ID, i));
            transportationDescriptionText.add((i - 1), (TextView) view.findViewById(textId));
        }
    }

    /**
     * Used on tap and on reset from another page; it does not clear selected flags, which
     * selectorRouteTransportationCellImage handles.
     */
    private void setRouteTransportationCellImageResources(){
        cellViewControl(CELL_VIEW_CONTROL_RESOURCE);
        cellViewControl(CELL_VIEW_CONTROL_DESCRIPTION_RESET);
    }

    /**
     * Page 1 maps each cell image to its type, passing the cell index both as the view index and
     * as the description index; an unknown id changes nothing.
     */
    private void firstPagerCellClicked(int imageId){
        if (imageId == R.id.image_route_transportation_cell_1)
            cellImageClickedControl(RouteNodeItem.transportationType.CAR, 0, 0);
        else if (imageId == R.id.image_route_transportation_cell_2)
            cellImageClickedControl(RouteNodeItem.transportationType.TAXI, 1, 1);
        else if (imageId == R.id.image_route_transportation_cell_3)
            cellImageClickedControl(RouteNodeItem.transportationType.TRAIN, 2, 2);
        else if (imageId == R.id.image_route_transportation_cell_4)
            cellImageClickedControl(RouteNodeItem.transportationType.SUB, 3, 3);
    }

    /**
     * Page 2 uses description index = cell index + 4, e.g. the second image (index 1) gives TRAM
     * and entry 5.
     */
    private void secondPagerCellClick(int imageId){
        if (imageId == R.id.image_route_transportation_cell_1)
            cellImageClickedControl(RouteNodeItem.transportationType.BUS, 0, 4);
        else if (imageId == R.id.image_route_transportation_cell_2)
            cellImageClickedControl(RouteNodeItem.transportationType.TRAM, 1, 5);
        else if (imageId == R.id.image_route_transportation_cell_3)
            cellImageClickedControl(RouteNodeItem.transportationType.PLANE, 2, 6);
        else if (imageId == R.id.image_route_transportation_cell_4)
            cellImageClickedControl(RouteNodeItem.transportationType.SHIP, 3, 7);
    }

    /**
     * Page 3 uses description index = cell index + 8, e.g. the fourth image (index 3) gives UFO
     * and entry 11.
     */
    private void thirdPagerClickedImageChanged(int imageId){
        if (imageId == R.id.image_route_transportation_cell_1)
            cellImageClickedControl(RouteNodeItem.transportationType.FOOT, 0, 8);
        else if (imageId == R.id.image_route_transportation_cell_2)
            cellImageClickedControl(RouteNodeItem.transportationType.BICYCLE, 1, 9);
        else if (imageId == R.id.image_route_transportation_cell_3)
            cellImageClickedControl(RouteNodeItem.transportationType.MOTORCYCLE, 2, 10);
        else if (imageId == R.id.image_route_transportation_cell_4)
            cellImageClickedControl(RouteNodeItem.transportationType.UFO, 3, 11);
    }

    /**
     * RESOURCE sets both drawables and word labels; any other code loops over the four cells, and
     * an unrecognised code does nothing.
     */
    private void cellViewControl(int controlType){
        if (controlType == CELL_VIEW_CONTROL_RESOURCE){
            if (position == TRANSPORTATION_CELL_PAGE_1){
                transportationCellImage.get(0).setBackgroundResource(R.drawable.selector_ic_car);
                transportationCellImage.get(1).setBackgroundResource(R.drawable.selector_ic_taxi);
                transportationCellImage.get(2).setBackgroundResource(R.drawable.selector_ic_train);
                transportationCellImage.get(3).setBackgroundResource(R.drawable.selector_ic_sub);

            } else if (position == TRANSPORTATION_CELL_PAGE_2){
                transportationCellImage.get(0).setBackgroundResource(R.drawable.selector_ic_bus);
                transportationCellImage.get(1).setBackgroundResource(R.drawable.selector_ic_tram);
                transportationCellImage.get(2).setBackgroundResource(R.drawable.selector_ic_plane);
                transportationCellImage.get(3).setBackgroundResource(R.drawable.selector_ic_ship);

            } else if (position == TRANSPORTATION_CELL_PAGE_3){
                transportationCellImage.get(0).setBackgroundResource(R.drawable.selector_ic_foot);
                transportationCellImage.get(1).setBackgroundResource(R.drawable.selector_ic_bicycle);
                transportationCellImage.get(2).setBackgroundResource(R.drawable.selector_ic_motorcycle);
                transportationCellImage.get(3).setBackgroundResource(R.drawable.selector_ic_ufo);

            }
            // Each cell's word is its type's name: position p shows descriptions 4p..4p+3.
            if (position >= TRANSPORTATION_CELL_PAGE_1 && position <= TRANSPORTATION_CELL_PAGE_3) {
                // For example, page 2 (position 1) gives cell index 2 entry 6, the plane string,
                // which matches the plane drawable set above.
                for (int i = 0; i < 4; i++)
                    transportationCellWordText.get(i).setText(transportationDescriptionRes[position * 4 + i]);
            }

        }else {
            // DESCRIPTION_RESET uses INVISIBLE, not GONE, so the hidden areas keep their space and
            // the cells do not shift.
            for (int i = 0; i < 4; i++) {
                if (controlType == CELL_VIEW_CONTROL_ONCLICK)
                    transportationCellImage.get(i).setOnClickListener(this);
                else if (controlType == CELL_VIEW_CONTROL_DESCRIPTION_RESET)
                    transportationDescriptionAreaLayout.get(i).setVisibility(View.INVISIBLE);
                else if (controlType == CELL_VIEW_CONTROL_SELECTED_FALSE)
                    transportationCellImage.get(i).setSelected(false);
            }
        }
    }

    /**
     * `imageId` is a cell index 0 to 3, not a view id, and `textNumber` indexes the twelve
     * descriptions; other cells are not unselected here, so callers clear them first.
     */
    private void cellImageClickedControl(RouteNodeItem.transportationType data, int imageId, int textNumber){
        transportation = data;
        transportationCellImage.get(imageId).setSelected(true);
        transportationDescriptionAreaLayout.get(imageId).setVisibility(View.VISIBLE);
        transportationDescriptionText.get(imageId).setText(transportationDescriptionRes[textNumber]);
    }

    // Each page holds four transportation types in ordinal order; only the page owning the type selects it
    private void initSelectedCell(){
        // With no type chosen, only page 1 marks a cell: car, at index 0, with description entry
        // 0; the other pages stay unselected.
        if (transportation == null){
            if (position == TRANSPORTATION_CELL_PAGE_1){
                transportationCellImage.get(0).setSelected(true);
                transportationCellImage.get(0).setBackgroundResource(R.drawable.selector_ic_car);
                transportationDescriptionAreaLayout.get(0).setVisibility(View.VISIBLE);
                transportationDescriptionText.get(0).setText(transportationDescriptionRes[0]);
            }
        }else {
            // A type with ordinal 7 falls in the 4 to 8 range, so only page 2 acts, using cell
            // index 7 - 4 = 3 and description entry 7; an ordinal of 12 or more marks nothing on
            // any page.
            if (transportation.ordinal() < 4){
                if (position == TRANSPORTATION_CELL_PAGE_1)
                    cellImageClickedControl(transportation, transportation.ordinal(), transportation.ordinal());
            }else if (transportation.ordinal() >= 4 && transportation.ordinal() < 8) {
                if (position == TRANSPORTATION_CELL_PAGE_2)
                    cellImageClickedControl(transportation, transportation.ordinal() - 4, transportation.ordinal());
            }else if (transportation.ordinal() >= 8 && transportation.ordinal() < 12) {
                if (position == TRANSPORTATION_CELL_PAGE_3)
                    cellImageClickedControl(transportation, transportation.ordinal() - 8, transportation.ordinal());
            }
        }
    }
}
