/*
 * Declares local storage for auth state: get and set pairs for the auth token and the current
 * user, plus a country list looked up by user.
 */
package com.evdeto.volo.repository.local;

import com.evdeto.volo.repository.data.model.VLOAuthToken;
import com.evdeto.volo.repository.data.model.VLOCountry;
import com.evdeto.volo.repository.data.model.VLOUser;

import java.util.List;

public interface VLOLocalStorageAuth {

    // Auth Token
    VLOAuthToken getAuthToken();
    boolean setAuthToken(VLOAuthToken authToken);

    // User
    VLOUser getCurrentUser();
    boolean setCurrentUser(VLOUser user);

    // Nation
    List<VLOCountry> getNationListWithUser(VLOUser user);
}
