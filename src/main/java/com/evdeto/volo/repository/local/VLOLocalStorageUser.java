/*
 * Declares a get by user id and a set for locally stored users.
 */
package com.evdeto.volo.repository.local;

import com.evdeto.volo.repository.data.model.VLOUser;

public interface VLOLocalStorageUser {

    VLOUser getUser(String userId);
    boolean setUser(VLOUser user);
}
