/*
 * Copies every field of the travel-list presentation model into a Parcel and back. The reader
 * consumes values in exactly the order the writer produced them, because a Parcel has no field
 * names. Each list is preceded by a presence byte so that null lists survive the round trip. Any
 * field added to the model must be written and read at the same position in both methods.
 */
package com.evdeto.volo.app.scene.main.user_home.travel_list;

import android.os.Parcel;

import com.evdeto.volo.app.scene.main.user_home.travel_list.item.HeaderItem;
import com.evdeto.volo.app.scene.main.user_home.travel_list.item.ProfileItem;
import com.evdeto.volo.app.scene.main.user_home.travel_list.item.TravelBaseItem;

public class VLOTravelListPresentationModelParcelablePlease {
   public static void writeToParcel(VLOTravelListPresentationModel object, Parcel dest, int flags) {
      dest.writeParcelable(object.headerItem, flags);
      dest.writeParcelable(object.profileItem, flags);
      // Presence flag: 1 means the list follows, and 0 means it was null and nothing else is
      // written for it. Example: a null invitationItemList writes only a 0, so the next byte the
      // reader sees is travelItemList's flag.
      dest.writeByte((byte) (object.invitationItemList != null ? 1 : 0));
      if (object.invitationItemList != null) dest.writeList(object.invitationItemList);
      dest.writeByte((byte) (object.travelItemList != null ? 1 : 0));
      if (object.travelItemList != null) dest.writeList(object.travelItemList);
      dest.writeByte((byte) (object.travelBaseItemList != null ? 1 : 0));
      if (object.travelBaseItemList != null) dest.writeList(object.travelBaseItemList);
      // Booleans are stored as one byte each, 1 for true and 0 for false. They are read back by
      // comparing with 1.
      dest.writeByte((byte) (object.isUserHomeViewMode ? 1 : 0));
      dest.writeByte((byte) (object.isGcmMoveInvitation ? 1 : 0));
      dest.writeByte((byte) (object.isReloadedLocal ? 1 : 0));
      // writeString and writeParcelable record null themselves, so these fields need no separate
      // presence byte.
      dest.writeString(object.serverId);
      dest.writeParcelable(object.user, flags);
      dest.writeParcelable(object.currentUser, flags);
      dest.writeByte((byte) (object.travelList != null ? 1 : 0));
      if (object.travelList != null) dest.writeList(object.travelList);
      dest.writeByte((byte) (object.travelInvitationList != null ? 1 : 0));
      if (object.travelInvitationList != null) dest.writeList(object.travelInvitationList);
   }

   public static void readFromParcel(VLOTravelListPresentationModel object, Parcel in) {
      // The class loader passed in lets the Parcel locate the concrete item class when it rebuilds
      // the object.
      object.headerItem = in.readParcelable(HeaderItem.class.getClassLoader());
      object.profileItem = in.readParcelable(ProfileItem.class.getClassLoader());
      boolean invitationItemListNullHelper = in.readByte() == 1;
      if (invitationItemListNullHelper) {
         java.util.ArrayList<com.evdeto.volo.app.scene.main.user_home.travel_list.item.InvitationItem> invitationItemListListHelper = new java.util.ArrayList<>();
         in.readList(invitationItemListListHelper, com.evdeto.volo.app.scene.main.user_home.travel_list.item.InvitationItem.class.getClassLoader());
         object.invitationItemList = invitationItemListListHelper;
      } else {
         object.invitationItemList = null;
      }
      boolean travelItemListNullHelper = in.readByte() == 1;
      if (travelItemListNullHelper) {
         java.util.ArrayList<com.evdeto.volo.app.scene.main.user_home.travel_list.item.TravelItem> travelItemListListHelper = new java.util.ArrayList<>();
         in.readList(travelItemListListHelper, com.evdeto.volo.app.scene.main.user_home.travel_list.item.TravelItem.class.getClassLoader());
         object.travelItemList = travelItemListListHelper;
      } else {
         object.travelItemList = null;
      }
      boolean travelBaseItemListNullHelper = in.readByte() == 1;
      if (travelBaseItemListNullHelper) {
         // Only this list is rebuilt as a CopyOnWriteArrayList. The other lists come back as plain
         // ArrayLists, even where the model first created them as CopyOnWriteArrayLists.
         java.util.concurrent.CopyOnWriteArrayList<TravelBaseItem> travelBaseItemListListHelper = new java.util.concurrent.CopyOnWriteArrayList<>();
         in.readList(travelBaseItemListListHelper, TravelBaseItem.class.getClassLoader());
         object.travelBaseItemList = travelBaseItemListListHelper;
      } else {
         object.travelBaseItemList = null;
      }
      object.isUserHomeViewMode = in.readByte() == 1;
      object.isGcmMoveInvitation = in.readByte() == 1;
      object.isReloadedLocal = in.readByte() == 1;
      object.serverId = in.readString();
      object.user = in.readParcelable(com.evdeto.volo.repository.data.model.VLOUser.class.getClassLoader());
      object.currentUser = in.readParcelable(com.evdeto.volo.repository.data.model.VLOUser.class.getClassLoader());
      boolean travelListNullHelper = in.readByte() == 1;
      if (travelListNullHelper) {
         // After unparceling, travelList is an ArrayList, so setTravelList's clear and addAll then
         // act on this ArrayList.
         java.util.ArrayList<com.evdeto.volo.repository.data.model.VLOTravel> travelListListHelper = new java.util.ArrayList<>();
         in.readList(travelListListHelper, com.evdeto.volo.repository.data.model.VLOTravel.class.getClassLoader());
         object.travelList = travelListListHelper;
      } else {
         object.travelList = null;
      }
      boolean travelInvitationListNullHelper = in.readByte() == 1;
      if (travelInvitationListNullHelper) {
         java.util.ArrayList<com.evdeto.volo.repository.data.model.VLOTravelInvitation> travelInvitationListListHelper = new java.util.ArrayList<>();
         in.readList(travelInvitationListListHelper, com.evdeto.volo.repository.data.model.VLOTravelInvitation.class.getClassLoader());
         object.travelInvitationList = travelInvitationListListHelper;
      } else {
         object.travelInvitationList = null;
      }
   }
}
