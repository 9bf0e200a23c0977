/*
 * Provides the pages for a fixed three-page pager. Each page is a transportation-cell fragment,
 * built through VLORouteTransportationCellFragmentBuilder with its own page index (0, 1 or 2)
 * passed as position. getCount fixes the page count, and getItem maps an index to a new fragment.
 * FragmentPagerAdapter keeps created fragments in the FragmentManager, so getItem runs only when
 * no fragment for that page exists yet.
 */
package com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.evdeto.volo.app.scene.common.editor.route_editor.route_editor_cell.VLORouteTransportationCellFragmentBuilder;

public class RouteTransportationCellAdapter extends FragmentPagerAdapter {
    public final static int ROUTE_TRANSPORTATION_CELL_PAGE_1 = 0;
    public final static int ROUTE_TRANSPORTATION_CELL_PAGE_2 = 1;
    public final static int ROUTE_TRANSPORTATION_CELL_PAGE_3 = 2;
    public static final int NUM_ITEMS = 3;

    private int position;

    public RouteTransportationCellAdapter(FragmentManager fragmentManager, int position) {
        super(fragmentManager);
        this.position = position;
    }

    // Returns total number of pages
    @Override
    public int getCount() {
        return NUM_ITEMS;
    }

    // Returns the fragment to display for that page
    @Override
    public Fragment getItem(int position) {
        // getCount caps the pager at three pages, so only indices 0 to 2 should reach this switch;
        // any other index gets null.
        switch (position) {
            case ROUTE_TRANSPORTATION_CELL_PAGE_1:
                return new VLORouteTransportationCellFragmentBuilder().position(ROUTE_TRANSPORTATION_CELL_PAGE_1).build();
            case ROUTE_TRANSPORTATION_CELL_PAGE_2:
                return new VLORouteTransportationCellFragmentBuilder().position(ROUTE_TRANSPORTATION_CELL_PAGE_2).build();
            case ROUTE_TRANSPORTATION_CELL_PAGE_3:
                return new VLORouteTransportationCellFragmentBuilder().position(ROUTE_TRANSPORTATION_CELL_PAGE_3).build();
            default:
                return null;
        }
    }

    /**
     * Delegates to FragmentPagerAdapter, which returns the existing fragment for this page if the
     * FragmentManager still holds it and otherwise calls getItem.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }
}
