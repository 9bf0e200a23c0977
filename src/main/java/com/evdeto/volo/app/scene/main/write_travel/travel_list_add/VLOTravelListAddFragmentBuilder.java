/*
 * Gathers fragment arguments into one Bundle through chained setters, then attaches that Bundle to
 * a new or supplied fragment in build. injectArguments later reads back each key that is present
 * into the fragment's fields. The key strings in the setters and in injectArguments must match
 * exactly, or a value is silently dropped.
 */
package com.evdeto.volo.app.scene.main.write_travel.travel_list_add;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.evdeto.volo.repository.data.model.VLOTravel;

import java.util.ArrayList;

public final class VLOTravelListAddFragmentBuilder {
  /**
   * Each build call passes this same instance to setArguments, so values set after build still go
   * into the Bundle already given to the fragment.
   */
  private final Bundle mArguments = new Bundle();

  public VLOTravelListAddFragmentBuilder coverImageUrl(@NonNull String coverImageUrl) {
    mArguments.putString("coverImageUrl", coverImageUrl);
    return this;
  }

  public VLOTravelListAddFragmentBuilder modificationTravel(@NonNull VLOTravel modificationTravel) {
    mArguments.putParcelable("modificationTravel", modificationTravel);
    return this;
  }

  public VLOTravelListAddFragmentBuilder tagList(@NonNull ArrayList<String> tagList) {
    mArguments.putStringArrayList("tagList", tagList);
    return this;
  }

  public VLOTravelListAddFragmentBuilder title(@NonNull String title) {
    mArguments.putString("title", title);
    return this;
  }

  public VLOTravelListAddFragmentBuilder travelCount(int travelCount) {
    mArguments.putInt("travelCount", travelCount);
    return this;
  }

  public VLOTravelListAddFragmentBuilder type(@NonNull VLOTravelListAddFragment.Type type) {
    mArguments.putSerializable("type", type);
    return this;
  }

  /**
   * Copies only keys that are present, so fields whose setter was never called keep their initial
   * values; a fragment with no arguments is left unchanged. The Bundle must already be attached,
   * so this runs only after build.
   */
  public static final void injectArguments(@NonNull VLOTravelListAddFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args!=null && args.containsKey("tagList")) {
      fragment.tagList = args.getStringArrayList("tagList");
    }
    if (args!=null && args.containsKey("coverImageUrl")) {
      fragment.coverImageUrl = args.getString("coverImageUrl");
    }
    if (args!=null && args.containsKey("travelCount")) {
      // The containsKey check keeps an unset count from overwriting the field with the getInt
      // default of 0.
      fragment.travelCount = args.getInt("travelCount");
    }
    if (args!=null && args.containsKey("title")) {
      fragment.title = args.getString("title");
    }
    if (args!=null && args.containsKey("type")) {
      fragment.type = (VLOTravelListAddFragment.Type) args.getSerializable("type");
    }
    if (args!=null && args.containsKey("modificationTravel")) {
      fragment.modificationTravel = (VLOTravel) args.getParcelable("modificationTravel");
    }
  }

  @NonNull
  public VLOTravelListAddFragment build() {
    VLOTravelListAddFragment fragment = new VLOTravelListAddFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Lets a caller pass its own instance, such as a subclass, and get it back typed as F with the
   * same arguments attached.
   */
  @NonNull
  public <F extends VLOTravelListAddFragment> F build(@NonNull F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
