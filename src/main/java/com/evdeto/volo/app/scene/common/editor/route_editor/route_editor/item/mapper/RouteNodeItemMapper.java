/*
 * Converts repository route nodes into RouteNodeItem objects, either one at a time or as a list
 * that keeps the input order. Place-derived fields are copied only when the node has a place, and
 * the address is built by joining the place's non-empty parts.
 */
package com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.item.mapper;

import com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.item.RouteNodeItem;
import com.evdeto.volo.repository.data.model.VLORouteNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTimeZone;

public class RouteNodeItemMapper {

  public RouteNodeItemMapper() {
  }

  /**
   * Rejects null with IllegalArgumentException; a node without a place yields an item carrying
   * only its position and transportation.
   */
  public RouteNodeItem transform(VLORouteNode item) {
    if (item == null) {
      throw new IllegalArgumentException("Cannot transform a null value");
    }

    RouteNodeItem routeNodeItem = new RouteNodeItem();
    routeNodeItem.setPosition(item.order);
    if (item.place != null) {
      routeNodeItem.setName(item.place.name);
      routeNodeItem.setAddress(getLocationAddress(item));
      routeNodeItem.setLatitude(item.place.coordinates.latitude);
      routeNodeItem.setLongitude(item.place.coordinates.longitude);
      // The offset is multiplied by 1000 before forOffsetMillis, so an offsetFromGMT of 3600
      // becomes 3,600,000 ms, a +01:00 zone; withZone keeps the same instant and changes only the
      // zone its fields are read in.
      routeNodeItem.setSelectecTime(item.date.withZone(DateTimeZone.forOffsetMillis(
          item.timezone.offsetFromGMT * 1000)));
      routeNodeItem.setDisplayTime(item.displayTime);
    }

    // The repository mode is matched by ordinal: its first constant becomes CAR, its second TAXI,
    // and so on; with no mode the item keeps its CAR default.
    if(item.transportType != null) {
      routeNodeItem.setTransportation(
          RouteNodeItem.transportationType.values()[item.transportType.ordinal()]);
    }

    return routeNodeItem;
  }

  /**
   * Null or empty input gives the immutable Collections.emptyList(), so callers cannot add to the
   * result in that case; a null element throws through the single-node transform.
   */
  public List<RouteNodeItem> transform(List<VLORouteNode> routeList) {
    List<RouteNodeItem> result;

    if (routeList != null && !routeList.isEmpty()) {
      result = new ArrayList<>();
      for (VLORouteNode route : routeList) {
        result.add(transform(route));
      }
    } else {
      result = Collections.emptyList();
    }

    return result;
  }

  /**
   * Joins the non-empty parts from subThoroughfare up to the country with ", ", adding the
   * delimiter only once a part is already present: "12", "Main St" and "France" with the rest null
   * or empty give "12, Main St, France".
   */
  private String getLocationAddress(VLORouteNode place) {
    String address = "";
    String addressDelimiter = ", ";
    if (place.place != null) {
      String addresses[] = new String[]{
          place.place.subThoroughfare,
          place.place.thoroughfare,
          place.place.subLocality,
          place.place.locality,
          place.place.subAdministrativeArea,
          place.place.administrativeArea,
          place.place.country.country
      };

      for (int index = 0; index < addresses.length; index++) {
        String addressItem = addresses[index];
        if (addressItem != null && !addressItem.isEmpty()) {
          if (!address.isEmpty()) {
            address += addressDelimiter;
          }
          address += addressItem;
        }
      }
    }

    return address;
  }
}
