/*
 * Flat record of one inspiration item, with public fields and Lombok accessors alongside them.
 */
package com.evdeto.volo.repository.remote.entity.inspiration;

import java.util.Date;

import lombok.Data;

@Data
public class InspirationEntity {

    public int id;

    public String subject;

    public String tag;

    public int lang;

    public String description;

    /**
     * For a boolean named isDeleted, Lombok generates isDeleted() and setDeleted() rather than
     * getIsDeleted().
     */
    public boolean isDeleted;

    public Date createdAt;

    public Date updatedAt;

    public int count;
}
