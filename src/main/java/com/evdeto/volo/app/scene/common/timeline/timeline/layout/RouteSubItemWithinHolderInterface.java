/*
 * Declares the setters a route sub-item view implements: a formatted time, a location label, a
 * transportation icon chosen by RouteSubItem's type, and a place flag.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.layout;

import com.evdeto.volo.app.scene.common.timeline.timeline.item.RouteSubItem;

import org.joda.time.DateTime;

public interface RouteSubItemWithinHolderInterface {

    public void changeTimeTextWithTimeFormat(DateTime time);

    public void changeLocationText(String locationText);

    public void changeTransportationIcon(RouteSubItem.transportationType transportationType);

    public void changeFlag(String place);

}
