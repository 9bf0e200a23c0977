/*
 * Parcel read and write helpers for the cell presentation model; both bodies are empty because the
 * model has no fields to copy.
 */
package com.evdeto.volo.app.scene.common.editor.route_editor.route_editor_cell;

import android.os.Parcel;

public class VLORouteTransportationCellPresentationModelParcelablePlease {

    public static void writeToParcel(VLORouteTransportationCellPresentationModel source, Parcel parcel, int flags) {
    }

    public static void readFromParcel(VLORouteTransportationCellPresentationModel target, Parcel parcel) {
    }
}
