/*
 * Holds the route editor's state and keeps a list of display items in step with the route log's
 * nodes. Item i and node i describe the same stop, so adding, removing and transport changes touch
 * both lists at matching indexes. The presenter changes the model through these methods, then
 * calls itemLinkChecked and reads the name checks to set its buttons. The add method stops at
 * ROUTE_ITEM_LIST_LIMIT items and the remove method stops at two. Parceling is handed to the
 * ParcelablePlease helper, which writes and reads the fields in one fixed order.
 */
package com.evdeto.volo.app.scene.common.editor.route_editor.route_editor;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.item.RouteNodeItem;
import com.evdeto.volo.repository.data.model.VLORouteLog;
import com.evdeto.volo.repository.data.model.VLORouteNode;
import com.evdeto.volo.repository.data.model.VLOTravel;

import java.util.ArrayList;
import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

@ParcelablePlease
public class VLORouteEditorPresentationModel extends BaseModel {
    public VLORouteEditorFragment.Type type;
    public List<RouteNodeItem> itemList = new ArrayList<>();
    /**
     * Index of the item being edited; changeRouteLodeItemListItem replaces the item at this index.
     */
    public int position;
    public VLOTravel travel;
    public VLORouteLog routeLog;
    /**
     * The presenter sets this to true each time it rechecks the top-bar button, and reads it back
     * for the finish popup.
     */
    public boolean isModifed = false;

    /**
     * setAddRouteItemList adds nothing at this size, and the presenter disables its add button
     * from this size up.
     */
    public static final int ROUTE_ITEM_LIST_LIMIT = 10;

    /**
     * Builds an empty instance and lets the helper fill it, so the fields come back in the order
     * the helper wrote them.
     */
    public static final Parcelable.Creator<VLORouteEditorPresentationModel> CREATOR = new Parcelable.Creator<VLORouteEditorPresentationModel>() {
        @Override
        public VLORouteEditorPresentationModel createFromParcel(Parcel source) {
            VLORouteEditorPresentationModel target = new VLORouteEditorPresentationModel();
            VLORouteEditorPresentationModelParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public VLORouteEditorPresentationModel[] newArray(int size) {
            return new VLORouteEditorPresentationModel[size];
        }
    };

    /**
     * Stores the list reference as given and does not refresh listCount, unlike
     * changeRouteLodeItemList.
     */
    public void setItemList(List<RouteNodeItem> itemList) {
        this.itemList = itemList;
    }

    public void setModifed(boolean modifed) {
        isModifed = modifed;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRouteLog(VLORouteLog routeLog) {
        this.routeLog = routeLog;
    }

    public void setTravel(VLOTravel travel) {
        this.travel = travel;
    }

    public void setType(VLORouteEditorFragment.Type type) {
        this.type = type;
    }


    @Override
    public String toString() {
        return "VLORouteEditorPresentationModel(type=" + this.getType() + ", itemList=" + this.getItemList() + ", position=" + this.getPosition() + ", travel=" + this.getTravel() + ", routeLog=" + this.getRouteLog() + ", isModifed=" + this.isModifed() + ")";
    }

    /**
     * Compares type, itemList, position, travel, routeLog and isModifed, treating two nulls as
     * equal; the other object's canEqual is checked so that a subclass overriding it does not
     * equal a base instance.
     */
    @Override

    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof VLORouteEditorPresentationModel)) return false;
        final VLORouteEditorPresentationModel other = (VLORouteEditorPresentationModel) o;
        if (!other.canEqual(this)) return false;
        final Object this$type = this.getType();
        final Object other$type = other.getType();
        if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
        final Object this$itemList = this.getItemList();
        final Object other$itemList = other.getItemList();
        if (this$itemList == null ? other$itemList != null : !this$itemList.equals(other$itemList))
            return false;
        if (this.getPosition() != other.getPosition()) return false;
        final Object this$travel = this.getTravel();
        final Object other$travel = other.getTravel();
        if (this$travel == null ? other$travel != null : !this$travel.equals(other$travel))
            return false;
        final Object this$routeLog = this.getRouteLog();
        final Object other$routeLog = other.getRouteLog();
        if (this$routeLog == null ? other$routeLog != null : !this$routeLog.equals(other$routeLog))
            return false;
        if (this.isModifed() != other.isModifed()) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof VLORouteEditorPresentationModel;
    }

    /**
     * Mixes the same fields as equals with multiplier 59; a null field adds 43 and the boolean
     * adds 79 or 97, and int overflow just wraps, e.g. a null type gives 1*59+43=102 after the
     * first step.
     */
    @Override

    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $type = this.getType();
        result = result * PRIME + ($type == null ? 43 : $type.hashCode());
        final Object $itemList = this.getItemList();
        result = result * PRIME + ($itemList == null ? 43 : $itemList.hashCode());
        result = result * PRIME + this.getPosition();
        final Object $travel = this.getTravel();
        result = result * PRIME + ($travel == null ? 43 : $travel.hashCode());
        final Object $routeLog = this.getRouteLog();
        result = result * PRIME + ($routeLog == null ? 43 : $routeLog.hashCode());
        result = result * PRIME + (this.isModifed() ? 79 : 97);
        return result;
    }

    public VLORouteEditorFragment.Type getType() {
        return type;
    }

    public List<RouteNodeItem> getItemList() {
        return itemList;
    }

    public int getPosition() {
        return position;
    }

    public VLOTravel getTravel() {
        return travel;
    }

    public VLORouteLog getRouteLog() {
        return routeLog;
    }

    public boolean isModifed() {
        return isModifed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        VLORouteEditorPresentationModelParcelablePlease.writeToParcel(this, dest, flags);
    }

    /**
     * Returns true as soon as one item has a non-null name; an empty list or all-null names give
     * false.
     */
    public boolean getItemNoneChecked() {
        boolean nameCounter = false;

        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i).getName() != null) {
                nameCounter = true;
                break;
            }
        }
        return nameCounter;
    }

    /**
     * True only when the list is non-empty and every name is non-null; for names [a, null, b] it
     * turns true at a, then false at null and stops, returning false.
     */
    public boolean getItemFullChecked() {
        boolean nameCounter = false;

        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i).getName() != null)
                nameCounter = true;
            else {
                nameCounter = false;
                break;
            }
        }
        return nameCounter;
    }

    /**
     * Sets an item's after-link when it and the next item are both named, and its before-link when
     * it and the previous item are both named. The first item reads index 1, so the list needs at
     * least two entries. The first item's before flag is left as it was, and the last item's after
     * flag is forced to false. Example: for names [a, b, null], item 0 gets after=true, item 1
     * gets before=true and after=false, and item 2 gets before=false and after=false.
     */
    public void itemLinkChecked() {
        for (int i = 0; i < itemList.size(); i++) {
            if (i == 0) {
                if (itemList.get(i).getName() != null && itemList.get(i + 1).getName() != null)
                    itemList.get(i).setLinkedLineAfterItem(true);
                else
                    itemList.get(i).setLinkedLineAfterItem(false);

            } else if (i == itemList.size() - 1) {
                if (itemList.get(i).getName() != null && itemList.get(i - 1).getName() != null)
                    itemList.get(i).setLinkedLineBeforeItem(true);
                else
                    itemList.get(i).setLinkedLineBeforeItem(false);

                itemList.get(i).setLinkedLineAfterItem(false);
            } else {
                if (itemList.get(i).getName() != null && itemList.get(i + 1).getName() != null)
                    itemList.get(i).setLinkedLineAfterItem(true);
                else
                    itemList.get(i).setLinkedLineAfterItem(false);

                if (itemList.get(i).getName() != null && itemList.get(i - 1).getName() != null)
                    itemList.get(i).setLinkedLineBeforeItem(true);
                else
                    itemList.get(i).setLinkedLineBeforeItem(false);
            }
        }
    }

    private boolean compareItemChecked(RouteNodeItem beforeItem, RouteNodeItem afterItem) {
        return false;
    }

    /**
     * Adopts the given list and stamps every item with the new size so each one knows how long the
     * list is.
     */
    public void changeRouteLodeItemList(List<RouteNodeItem> itemList) {
        this.itemList = itemList;

        for (int i = 0; i < itemList.size(); i++)
            itemList.get(i).setListCount(itemList.size());

    }

    /**
     * Replaces the entry at the saved position; the size is unchanged, so only the new item needs
     * its count.
     */
    public void changeRouteLodeItemListItem(RouteNodeItem routeNodeItem) {
        itemList.set(position, routeNodeItem);
        routeNodeItem.setListCount(itemList.size());
    }

    /**
     * Only items whose selected flag is set change. The node at the same index gets the transport
     * type matched by ordinal, so the two enums must declare their constants in the same order,
     * and routeLog must be set with its nodes aligned to the items.
     */
    public void setTransportation(RouteNodeItem.transportationType transportation) {


        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i).selected) {
                itemList.get(i).setTransportation(transportation);
                routeLog.nodes.get(i).transportType = VLORouteLog.VLOTransportType.values()[transportation.ordinal()];
            }
        }


    }

    public void setInitSelectedStatus() {
        for (int i = 0; i < itemList.size(); i++)
            itemList.get(i).setSelected(false);
    }

    /**
     * Appends a blank stop to both lists unless ROUTE_ITEM_LIST_LIMIT is reached; routeLog must
     * already exist. Example: with three items, the new item gets position 3 and CAR, its node
     * gets order nodes.size(), which is 3 when the lists are in step, and a transport type copied
     * from item 2. Every item then gets count 4.
     */
    public void setAddRouteItemList() {
        if (itemList.size() < ROUTE_ITEM_LIST_LIMIT) {
            RouteNodeItem routeNodeitem = new RouteNodeItem();
            VLORouteNode routeNode = new VLORouteNode();
            // The first stop has no incoming leg, so neither the item nor the node gets a
            // transport type here.
            if (itemList.size() == 0) {
                routeNodeitem.setPosition(0);
                routeNode.order = 0;
            } else {
                routeNodeitem.setPosition(itemList.size());
                routeNodeitem.setTransportation(RouteNodeItem.transportationType.CAR);
                routeNode.order = routeLog.nodes.size();
                // The index still points at the previous last item because the add happens
                // afterwards. The node therefore copies that item's transport, while the new item
                // shows CAR.
                routeNode.transportType = VLORouteLog.VLOTransportType.values()[itemList.get(itemList.size() - 1).transportation.ordinal()];

            }

            itemList.add(routeNodeitem);

            // The size has changed, so every item's stored count is refreshed.
            for (int i = 0; i < itemList.size(); i++)
                itemList.get(i).setListCount(itemList.size());

            // The node is appended in the same call as the item, so both lists grow together.
            routeLog.nodes.add(routeNode);
        }
    }

    /**
     * Drops the last item and the last node only above two entries, so 3 becomes 2 but 2 stays 2.
     * Counts are refreshed either way, and the method returns the live list, not a copy.
     */
    public List<RouteNodeItem> setSubtractionRouteItemList() {
        if (itemList.size() > 2) {
            itemList.remove(itemList.size() - 1);
            routeLog.nodes.remove(routeLog.nodes.size() - 1);
        }

        for (int i = 0; i < itemList.size(); i++)
            itemList.get(i).setListCount(itemList.size());

        return itemList;
    }
}
