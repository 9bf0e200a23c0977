/*
 * Supplies comparators that order photo directories by name and travels by creation or update
 * time, with the newest or highest first. Each comparator creates its own default-locale Collator
 * on its first compare and reuses it afterwards. The field is transient, so it is not carried
 * along when the comparator object is serialized.
 */
package com.evdeto.volo.repository.data.extra;

import android.text.TextUtils;

import com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.item.PhotoDirItem;
import com.evdeto.volo.repository.data.model.VLOTravel;

import java.text.Collator;
import java.util.Comparator;

public class VLOSortRule {

    public static class DirName implements Comparator<PhotoDirItem> {

        private transient Collator mColloator = null;

        @Override
        public int compare(PhotoDirItem lhs, PhotoDirItem rhs) {
            if (mColloator == null) mColloator = Collator.getInstance();

            // Negating the collator result reverses the order, so directory names sort in
            // descending locale order, for example "Zoo" ahead of "Art".
            return mColloator.compare(lhs.dirName, rhs.dirName) * -1;
        }
    }

    public static class CreateTime implements Comparator<VLOTravel> {
        private transient Collator mColloator = null;

        @Override
        public int compare(VLOTravel lhs, VLOTravel rhs) {
            if(mColloator == null) mColloator = Collator.getInstance();
            int rtn = -1;

            // A travel with no createdAt sorts ahead of one that has it, and two travels without
            // it compare equal.
            if(lhs.createdAt == null && rhs.createdAt != null) {
                rtn = -1;
            } else if(lhs.createdAt != null && rhs.createdAt == null) {
                rtn = 1;
            } else if(lhs.createdAt == null && rhs.createdAt == null) {
                rtn = 0;
            } else {
                // The later createdAt comes first. Returning -1 puts lhs ahead, so lhs at 2000 ms
                // sorts before rhs at 1000 ms.
                if(lhs.createdAt.getMillis() > rhs.createdAt.getMillis()) {
                    rtn = -1;
                } else if(lhs.createdAt.getMillis() < rhs.createdAt.getMillis()) {
                    rtn = 1;
                } else {
                    // When the times are equal, a travel that has a serverId sorts ahead of one
                    // that does not.
                    if(TextUtils.isEmpty(lhs.serverId) && TextUtils.isEmpty(rhs.serverId)) {
                        rtn = 0;
                    } else if(!TextUtils.isEmpty(lhs.serverId) && TextUtils.isEmpty(rhs.serverId)) {
                        rtn = -1;
                    } else if(TextUtils.isEmpty(lhs.serverId) && !TextUtils.isEmpty(rhs.serverId)) {
                        rtn = 1;
                    } else {
                        // Both serverIds must be decimal strings within int range, or
                        // Integer.parseInt throws NumberFormatException out of the sort. The
                        // larger id sorts first, for example 12 before 9, and equal ids fall back
                        // to ascending title order.
                        int lhsServerId = Integer.parseInt(lhs.serverId);
                        int rhsServerId = Integer.parseInt(rhs.serverId);

                        if(lhsServerId > rhsServerId) {
                            rtn = -1;
                        } else if(lhsServerId < rhsServerId) {
                            rtn = 1;
                        } else {
                            rtn = mColloator.compare(lhs.title, rhs.title);
                        }
                    }
                }
            }
            return rtn;
        }
    }

    public static class UpdatedTime implements Comparator<VLOTravel> {
        private transient Collator mColloator = null;

        @Override
        public int compare(VLOTravel lhs, VLOTravel rhs) {
            if(mColloator == null) mColloator = Collator.getInstance();
            int rtn = -1;

            // Follows the same null rule as CreateTime: a missing updatedAt sorts ahead of a
            // present one, and later update times come first.
            if(lhs.updatedAt == null && rhs.updatedAt != null) {
                rtn = -1;
            } else if(lhs.updatedAt != null && rhs.updatedAt == null) {
                rtn = 1;
            } else if(lhs.updatedAt == null && rhs.updatedAt == null) {
                rtn = 0;
            } else {
                if(lhs.updatedAt.getMillis() > rhs.updatedAt.getMillis()) {
                    rtn = -1;
                } else if(lhs.updatedAt.getMillis() < rhs.updatedAt.getMillis()) {
                    rtn = 1;
                } else {
                    if(TextUtils.isEmpty(lhs.serverId) && TextUtils.isEmpty(rhs.serverId)) {
                        rtn = 0;
                    } else if(!TextUtils.isEmpty(lhs.serverId) && TextUtils.isEmpty(rhs.serverId)) {
                        rtn = -1;
                    } else if(TextUtils.isEmpty(lhs.serverId) && !TextUtils.isEmpty(rhs.serverId)) {
                        rtn = 1;
                    } else {
                        // Unlike CreateTime, serverIds here are compared as text by the collator
                        // and then reversed, never parsed, so non-numeric ids do not throw.
                        rtn = mColloator.compare(lhs.serverId, rhs.serverId) * -1;
                    }
                }
            }
            return rtn;
        }
    }
}
