/*
 * Contract for the profile header: one call that fills it from a VLOUser.
 */
package com.evdeto.volo.app.scene.main.setting.setting.layout;

import com.evdeto.volo.repository.data.model.VLOUser;

public interface UserProfileInterface {
    void initUserProfile(VLOUser user);
}
