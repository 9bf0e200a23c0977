/*
 * Holds one discover banner's fields and makes it Parcelable, with Lombok supplying accessors,
 * toString, equals and hashCode. Writing and reading are delegated to BannerItemParcelablePlease,
 * so a new field must be added there at the same position on both sides.
 */
package com.evdeto.volo.app.scene.main.home.discover.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import com.evdeto.volo.repository.data.model.VLOTravel;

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
public class BannerItem extends BaseModel {

  public String type;
  public String tag;
  public String title;
  public String subTitle;
  public String navTitle;
  public int storyCount;
  public String bannerImageURL;
  public boolean isHidden;
  public int position;
  public VLOTravel travel;
  public String url;

  @Override
  public int describeContents() {
    // Zero means the parcel carries no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    BannerItemParcelablePlease.writeToParcel(this, dest, flags);
  }

  /**
   * Rebuilds an item by creating an empty instance and letting the helper fill its fields in write
   * order.
   */
  public static final Parcelable.Creator<BannerItem> CREATOR =
      new Parcelable.Creator<BannerItem>() {
        @Override public BannerItem createFromParcel(Parcel source) {
          BannerItem target = new BannerItem();
          BannerItemParcelablePlease.readFromParcel(target, source);
          return target;
        }

        @Override public BannerItem[] newArray(int size) {
          return new BannerItem[size];
        }
      };
}
