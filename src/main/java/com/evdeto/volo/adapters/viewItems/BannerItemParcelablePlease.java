/*
 * Writes a BannerItem's position and banner list in one fixed order, and reads them back in that
 * order, so the two methods must change together.
 */
package com.evdeto.volo.adapters.viewItems;

import android.os.Parcel;

import java.util.ArrayList;

public class BannerItemParcelablePlease {
    public static void writeToParcel(BannerItem source, Parcel parcel, int flags) {
        parcel.writeInt(source.position);
        // A flag byte of 1 or 0 keeps a null list apart from an empty one when it is read back.
        parcel.writeByte((byte) (source.listBanner != null ? 1 : 0));
        if (source.listBanner != null) parcel.writeList(source.listBanner);
    }

    public static void readFromParcel(BannerItem target, Parcel parcel) {
        target.position = parcel.readInt();
        boolean listBannerNullHelper = parcel.readByte() == 1;
        if (listBannerNullHelper) {
            ArrayList<Banner> listBannerListHelper = new ArrayList<Banner>();
            // Banner's class loader is passed so the list elements can be rebuilt.
            parcel.readList(listBannerListHelper, Banner.class.getClassLoader());
            target.listBanner = listBannerListHelper;
        } else target.listBanner = null;
    }
}
