/*
 * Timeline entry that holds an ordered list of route legs plus its own position, tagged with the
 * ROUTE_ITEM type through the superclass constructor. It moves between Android components as a
 * Parcelable: writeToParcel and the CREATOR both hand off to RouteItemParcelablePlease, so both
 * directions share one field order. Equality and hashing look only at the leg list and the
 * position, not at the inherited timeline fields.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import java.util.ArrayList;

@ParcelablePlease
public class RouteItem extends TimelineBaseItem {

    /***********************************************
     * variable
     ***********************************************/
    public static final Parcelable.Creator<RouteItem> CREATOR = new Parcelable.Creator<RouteItem>() {
        @Override
        public RouteItem createFromParcel(Parcel source) {
            RouteItem target = new RouteItem();
            RouteItemParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public RouteItem[] newArray(int size) {
            return new RouteItem[size];
        }
    };

    /**
     * Index returned by getPosition; it takes part in equals, hashCode and the parcel layout.
     */
    public int position;
    /**
     * Route legs in order; may be null, and null survives a parcel round trip and is treated as a
     * distinct value by equals and hashCode.
     */
    public ArrayList<RouteSubItem> routeSubItemList;

    /***********************************************
     * public
     ***********************************************/
    /* Lifecycle */
    public RouteItem() {
        super(ItemType.ROUTE_ITEM);
    }

    /* Public methods */
    public ArrayList<RouteSubItem> getRouteSubItemList() {
        return routeSubItemList;
    }

    public void setRouteSubItemList(ArrayList<RouteSubItem> routeSubItemList) {
        this.routeSubItemList = routeSubItemList;
    }

    /***********************************************
     * override methods
     ***********************************************/

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public String toString() {
        return "RouteItem(routeSubItemList=" + getRouteSubItemList() + ", position=" + getPosition() + ")";
    }

    @Override
    protected boolean canEqual(Object other) {
        return other instanceof RouteItem;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RouteItem)) {
            return false;
        }
        RouteItem other = (RouteItem) o;
        // Asking the other object whether it accepts this one keeps a.equals(b) and b.equals(a) in
        // agreement when a subclass narrows canEqual.
        if (!other.canEqual(this)) {
            return false;
        }
        ArrayList<RouteSubItem> thisList = getRouteSubItemList();
        ArrayList<RouteSubItem> otherList = other.getRouteSubItemList();
        // The lists match when both are null or when they hold equal legs in the same order, each
        // compared with RouteSubItem.equals.
        if (thisList == null ? otherList != null : !thisList.equals(otherList)) {
            return false;
        }
        return getPosition() == other.getPosition();
    }

    @Override
    public int hashCode() {
        int result = 1;
        ArrayList<RouteSubItem> list = getRouteSubItemList();
        // Multiplier 59 and 43 for null: a null list at position 3 gives 1*59+43=102, then
        // 102*59+3=6021.
        result = result * 59 + (list == null ? 43 : list.hashCode());
        result = result * 59 + getPosition();
        return result;
    }

    @Override
    public int describeContents() {
        // Zero declares no file descriptors among the parcelled contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        RouteItemParcelablePlease.writeToParcel(this, dest, flags);
    }
}
