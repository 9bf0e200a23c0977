/*
 * Static parcel hooks for VLOWebViewPresentationModel. Both bodies are empty, so nothing is
 * written or read.
 */
package com.evdeto.volo.app.scene.common.extra.webview;

import android.os.Parcel;

public class VLOWebViewPresentationModelParcelablePlease {
    public VLOWebViewPresentationModelParcelablePlease() {
    }

    public static void writeToParcel(VLOWebViewPresentationModel object, Parcel dest, int paramInt) {
    }

    public static void readFromParcel(VLOWebViewPresentationModel object, Parcel dest) {
    }
}
