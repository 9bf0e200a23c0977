/*
 * Describes one inspiration entry: a tag, its description, its story count and a view type. It is
 * made Parcelable through InspirationItemParcelablePlease, and Lombok supplies accessors,
 * toString, equals and hashCode.
 */
package com.evdeto.volo.app.scene.main.home.discover.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode
@ParcelablePlease
public class InspirationItem extends BaseModel {
  /**
   * These are the values for viewType and tell a section entry apart from a card entry.
   */
  public static final int TYPE_SECTION = 0;
  public static final int TYPE_CARD = 1;

  public String tag;     // 태그.
  public String subject; // 태그 설명글. (#소주 ~~~는 어떤가요.)
  public int storyCount; // 영감여행 갯수.
  public int viewType;   // 보여질 Type.

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    InspirationItemParcelablePlease.writeToParcel(this, dest, flags);
  }

  /**
   * Creates an empty item and fills it from the parcel in the order the helper writes it.
   */
  public static final Parcelable.Creator<InspirationItem> CREATOR =
      new Parcelable.Creator<InspirationItem>() {
        @Override
        public InspirationItem createFromParcel(Parcel source) {
          InspirationItem target = new InspirationItem();
          InspirationItemParcelablePlease.readFromParcel(target, source);
          return target;
        }

        @Override
        public InspirationItem[] newArray(int size) {
          return new InspirationItem[size];
        }
      };
}
