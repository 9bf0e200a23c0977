/*
 * Holds one stop of a route for the route editor: place name, joined address, coordinates, two
 * times, a transport mode and several flags, all in public fields with getters and setters.
 * RouteNodeItemMapper fills it from a repository route node, and RouteListFieldLayout hands lists
 * of it to its adapter. Android parceling goes through CREATOR and writeToParcel, which pass every
 * field to RouteNodeItemParcelablePlease in one fixed order. Equality and hashing cover all twelve
 * fields, so two items with the same data compare equal whatever their identity.
 */
package com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

import org.joda.time.DateTime;

@ParcelablePlease
public class RouteNodeItem extends BaseModel {

  /**
   * Transport modes a node can carry; the mapper picks a constant by ordinal position, so
   * reordering these constants changes which mode a converted node gets.
   */
  public enum transportationType{
    CAR,
    TAXI,
    TRAIN,
    SUB,
    BUS,
    TRAM,
    PLANE,
    SHIP,
    FOOT,
    BICYCLE,
    MOTORCYCLE,
    UFO
  }

  /**
   * Order of the node within its route, copied from the repository node's order by the mapper.
   */
  public int position;

  public String name;
  /**
   * Joined address built by the mapper from the place's non-empty parts; an empty string when none
   * of those parts has text, and null when the node has no place.
   */
  public String address;

  public double latitude;
  public double longitude;

  /**
   * Node date moved into the node's own timezone by the mapper; null when the source node has no
   * place.
   */
  public DateTime selectecTime;
  /**
   * Copied unchanged from the source node, and likewise left null when there is no place.
   */
  public DateTime displayTime;

  /**
   * The mapper never sets this, so a mapped item starts unselected until setSelected or
   * unparceling changes it.
   */
  public boolean selected;

  public transportationType getTransportation() {
    return transportation;
  }

  public boolean isSelected() {
    return selected;
  }

  public int getListCount() {
    return listCount;
  }

  /**
   * Defaults to CAR, which is what a mapped node keeps when its source has no transport type;
   * unparceling overwrites it with whatever was written, null included.
   */
  public transportationType transportation = transportationType.CAR;

  /**
   * Left at zero by the mapper.
   */
  public int listCount;

  public boolean isLinkedLineBeforeItem() {
    return isLinkedLineBeforeItem;
  }

  public boolean isLinkedLineAfterItem() {
    return isLinkedLineAfterItem;
  }

  /**
   * Both linked-line flags stay false after mapping and change only through their setters or
   * unparceling.
   */
  public boolean isLinkedLineBeforeItem;
  public boolean isLinkedLineAfterItem;

  public void setAddress(String address) {
    this.address = address;
  }

  public void setDisplayTime(DateTime displayTime) {
    this.displayTime = displayTime;
  }

  public void setLatitude(double latitude) {
    this.latitude = latitude;
  }

  public void setLinkedLineAfterItem(boolean linkedLineAfterItem) {
    isLinkedLineAfterItem = linkedLineAfterItem;
  }

  public void setLinkedLineBeforeItem(boolean linkedLineBeforeItem) {
    isLinkedLineBeforeItem = linkedLineBeforeItem;
  }

  public void setListCount(int listCount) {
    this.listCount = listCount;
  }

  public void setLongitude(double longitude) {
    this.longitude = longitude;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public void setSelectecTime(DateTime selectecTime) {
    this.selectecTime = selectecTime;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public void setTransportation(transportationType transportation) {
    this.transportation = transportation;
  }

  /**
   * CREATOR relies on this no-argument constructor to get an empty item before reading the parcel
   * into it.
   */
  public RouteNodeItem() {
  }


  /**
   * Used to parcel your POJO
   */
  public static final Parcelable.Creator<RouteNodeItem> CREATOR = new Parcelable.Creator<RouteNodeItem>() {
    // Builds an empty item and lets RouteNodeItemParcelablePlease read the twelve fields in the
    // same order writeToParcel wrote them; a field added on only one side would shift every later
    // read.
    @Override
    public RouteNodeItem createFromParcel(Parcel source) {
      RouteNodeItem target = new RouteNodeItem();
      RouteNodeItemParcelablePlease.readFromParcel(target, source);
      return target;
    }

    // Gives Android a typed array when a parcel holds an array of items.
    @Override
    public RouteNodeItem[] newArray(int size) {
      return new RouteNodeItem[size];
    }
  };

  /**
   * Zero, because the parcel carries no file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Writes position, name, address, both coordinates, both times and transportation, the times and
   * mode as Serializable, then each boolean as one byte (1 for true) with listCount between them.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    RouteNodeItemParcelablePlease.writeToParcel(this, dest, flags);
  }

  @Override
  public String toString() {
    return "RouteNodeItem(position=" + this.getPosition() + ", name=" + this.getName() + ", address=" + this.getAddress() + ", latitude=" + this.getLatitude() + ", longitude=" + this.getLongitude() + ", selectecTime=" + this.getSelectecTime() + ", displayTime=" + this.getDisplayTime() + ", transportation=" + this.getTransportation() + ", selected=" + this.isSelected() + ", listCount=" + this.getListCount() + ", isLinkedLineBeforeItem=" + this.isLinkedLineBeforeItem() + ", isLinkedLineAfterItem=" + this.isLinkedLineAfterItem() + ")";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RouteNodeItem)) return false;
    final RouteNodeItem other = (RouteNodeItem) o;
    // Asking the other object's canEqual keeps equality symmetric if a subclass overrides canEqual
    // to reject plain RouteNodeItem instances.
    if (!other.canEqual(this)) return false;
    if (this.getPosition() != other.getPosition()) return false;
    final Object this$name = this.getName();
    final Object other$name = other.getName();
    if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
    final Object this$address = this.getAddress();
    final Object other$address = other.getAddress();
    if (this$address == null ? other$address != null : !this$address.equals(other$address))
      return false;
    // Double.compare rather than == treats NaN as equal to NaN and 0.0 as different from -0.0,
    // which matches the bit-based hashing of the coordinates.
    if (Double.compare(this.getLatitude(), other.getLatitude()) != 0) return false;
    if (Double.compare(this.getLongitude(), other.getLongitude()) != 0) return false;
    final Object this$selectecTime = this.getSelectecTime();
    final Object other$selectecTime = other.getSelectecTime();
    if (this$selectecTime == null ? other$selectecTime != null : !this$selectecTime.equals(other$selectecTime))
      return false;
    final Object this$displayTime = this.getDisplayTime();
    final Object other$displayTime = other.getDisplayTime();
    if (this$displayTime == null ? other$displayTime != null : !this$displayTime.equals(other$displayTime))
      return false;
    final Object this$transportation = this.getTransportation();
    final Object other$transportation = other.getTransportation();
    if (this$transportation == null ? other$transportation != null : !this$transportation.equals(other$transportation))
      return false;
    if (this.isSelected() != other.isSelected()) return false;
    if (this.getListCount() != other.getListCount()) return false;
    if (this.isLinkedLineBeforeItem() != other.isLinkedLineBeforeItem()) return false;
    if (this.isLinkedLineAfterItem() != other.isLinkedLineAfterItem()) return false;
    return true;
  }

  protected boolean canEqual(Object other) {
    return other instanceof RouteNodeItem;
  }

  @Override
  public int hashCode() {
    // Folds every field that equals compares into one int: each step multiplies by 59 and adds the
    // field's hash, with 43 for null, 79 for true and 97 for false. With position 2 the first step
    // gives 1 * 59 + 2 = 61.
    final int PRIME = 59;
    int result = 1;
    result = result * PRIME + this.getPosition();
    final Object $name = this.getName();
    result = result * PRIME + ($name == null ? 43 : $name.hashCode());
    final Object $address = this.getAddress();
    result = result * PRIME + ($address == null ? 43 : $address.hashCode());
    final long $latitude = Double.doubleToLongBits(this.getLatitude());
    // Each coordinate's 64 bits are folded to 32 by xoring the high half into the low half before
    // the cast.
    result = result * PRIME + (int) ($latitude >>> 32 ^ $latitude);
    final long $longitude = Double.doubleToLongBits(this.getLongitude());
    result = result * PRIME + (int) ($longitude >>> 32 ^ $longitude);
    final Object $selectecTime = this.getSelectecTime();
    result = result * PRIME + ($selectecTime == null ? 43 : $selectecTime.hashCode());
    final Object $displayTime = this.getDisplayTime();
    result = result * PRIME + ($displayTime == null ? 43 : $displayTime.hashCode());
    final Object $transportation = this.getTransportation();
    result = result * PRIME + ($transportation == null ? 43 : $transportation.hashCode());
    result = result * PRIME + (this.isSelected() ? 79 : 97);
    result = result * PRIME + this.getListCount();
    result = result * PRIME + (this.isLinkedLineBeforeItem() ? 79 : 97);
    result = result * PRIME + (this.isLinkedLineAfterItem() ? 79 : 97);
    return result;
  }

  public int getPosition() {
    return this.position;
  }

  public String getName() {
    return this.name;
  }

  public String getAddress() {
    return this.address;
  }

  public double getLatitude() {
    return this.latitude;
  }

  public double getLongitude() {
    return this.longitude;
  }

  public DateTime getSelectecTime() {
    return this.selectecTime;
  }

  public DateTime getDisplayTime() {
    return this.displayTime;
  }
}
