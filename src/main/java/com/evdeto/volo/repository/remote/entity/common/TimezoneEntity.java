/*
 * Timezone name and GMT offset held in public fields, without the Lombok accessors its neighbours
 * use.
 */
package com.evdeto.volo.repository.remote.entity.common;

public class TimezoneEntity {
    public String name;
    public int offsetFromGMT;
}
