/*
 * Lombok data holder for one author record: status, ids, update times and creation date.
 */
package com.evdeto.volo.repository.remote.entity.me_travels;

import java.util.Date;

import lombok.Data;

@Data
public class MeTravelsAuthorsPostEntity {
    private String status;
    /**
     * Lombok names this boolean's accessors isDeleted() and setDeleted().
     */
    private boolean isDeleted;
    private int id;
    private int travelId;
    private int invitor;
    private int invitee;
    private long updatedAt;
    private long rawUpdatedAt;
    private Date createdAt;
}
