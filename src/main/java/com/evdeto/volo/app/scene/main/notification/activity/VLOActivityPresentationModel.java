/*
 * Holds the state of the paged activity list screen, and carries it across process and
 * configuration changes through Android's Parcelable. Writing and reading are handed to the
 * companion ParcelablePlease helper class, which copies the fields one by one. The page offset
 * starts at 1 and is moved by upOffset and downOffset.
 */
package com.evdeto.volo.app.scene.main.notification.activity;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import com.evdeto.volo.app.scene.main.notification.activity.item.ActivityItem;
import com.evdeto.volo.repository.data.model.VLOActivity;

import java.util.ArrayList;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ParcelablePlease
@Getter @Setter
@ToString @EqualsAndHashCode(callSuper = false)
public class VLOActivityPresentationModel extends BaseModel {
  // 액티비티 조회하는 갯수
  public static final int ACTIVITY_LIST_LIMIT = 20;

  // 초기값 1
  public int offset = 1;
  // 다음 페이지 여부
  public boolean isNextPage;
  /**
   * Rows built for display, as passed to the view's render methods.
   */
  public ArrayList<ActivityItem> activityItemList;
  /**
   * Activity records from the first load; null and empty are kept apart when parcelled.
   */
  public ArrayList<VLOActivity> activityList;
  /**
   * Activity records from the most recent next-page load.
   */
  public ArrayList<VLOActivity> activityListNext;

  /**
   * Zero means the parcel holds no file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    com.evdeto.volo.app.scene.main.notification.activity.VLOActivityPresentationModelParcelablePlease.writeToParcel(this, dest, flags);
  }

  /**
   * Android needs this static CREATOR field to rebuild the model from a Parcel. It starts from a
   * default instance and lets the helper overwrite every parcelled field.
   */
  public static final Parcelable.Creator<VLOActivityPresentationModel> CREATOR = new Parcelable.Creator<VLOActivityPresentationModel>() {
    public VLOActivityPresentationModel createFromParcel(Parcel source) {VLOActivityPresentationModel target = new VLOActivityPresentationModel();com.evdeto.volo.app.scene.main.notification.activity.VLOActivityPresentationModelParcelablePlease.readFromParcel(target, source);return target;}

    public VLOActivityPresentationModel[] newArray(int size) {return new VLOActivityPresentationModel[size];}
  };

  public void upOffset() {
    offset++;
  }

  /**
   * Offset 0 stays 0 and 1 becomes 0, so the counter never goes negative.
   */
  public void downOffset() {
    if (offset > 0) offset--;
  }

}
