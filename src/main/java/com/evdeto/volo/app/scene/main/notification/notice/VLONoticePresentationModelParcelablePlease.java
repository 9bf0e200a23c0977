/*
 * Writes VLONoticePresentationModel's two lists to a Parcel and reads them back, for the model's
 * writeToParcel and CREATOR. The write order and the read order must stay identical.
 */
package com.evdeto.volo.app.scene.main.notification.notice;

import android.os.Parcel;

import com.evdeto.volo.app.scene.main.notification.notice.item.NoticeItem;
import com.evdeto.volo.repository.data.model.VLONotice;

import java.util.ArrayList;

public class VLONoticePresentationModelParcelablePlease {

	/**
	 * Each list goes as a presence byte and its contents, noticeList first; readFromParcel reads
	 * them back in the same order.
	 */
	public static void writeToParcel(VLONoticePresentationModel object, Parcel dest, int flags) {
		dest.writeByte((byte) (object.noticeList != null ? 1 : 0));
		if (object.noticeList != null) {
			dest.writeList(object.noticeList);
		}
		dest.writeByte((byte) (object.noticeItemList != null ? 1 : 0));
		if (object.noticeItemList != null) {
			dest.writeList(object.noticeItemList);
		}
	}

	public static void readFromParcel(VLONoticePresentationModel object, Parcel source) {
		if (source.readByte() == 1) {
			// Each list is read into a fresh ArrayList. A list that was null when written comes
			// back null, and an empty one comes back empty. The class loader lets readList rebuild
			// the parcelable elements.
			ArrayList<VLONotice> noticeListCopy = new ArrayList<VLONotice>();
			source.readList(noticeListCopy, VLONotice.class.getClassLoader());
			object.noticeList = noticeListCopy;
		} else {
			object.noticeList = null;
		}
		if (source.readByte() == 1) {
			ArrayList<NoticeItem> noticeItemListCopy = new ArrayList<NoticeItem>();
			source.readList(noticeItemListCopy, NoticeItem.class.getClassLoader());
			object.noticeItemList = noticeItemListCopy;
		} else {
			object.noticeItemList = null;
		}
	}

}
