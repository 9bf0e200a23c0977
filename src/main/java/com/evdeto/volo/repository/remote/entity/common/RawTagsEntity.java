/*
 * Data holder for an int id and its tag text, with Lombok-generated accessors.
 */
package com.evdeto.volo.repository.remote.entity.common;

import lombok.Data;

@Data
public class RawTagsEntity {
    private int id;
    private String tag;
}
