/*
 * Holds the app's custom permission names as string constants inside a nested permission class.
 */
package com.evdeto.volo;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.evdeto.volo.permission.C2D_MESSAGE";
    public static final String MAPS_RECEIVE = "com.evdeto.volo.locationapi.maps.permission.MAPS_RECEIVE";
  }
}
