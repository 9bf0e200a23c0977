/*
 * Declares a profile-image view that shows a stored photo, previews a bitmap, and displays a
 * homepage address.
 */
package com.evdeto.volo.app.scene.main.user_home.profile_editor.layout;

import android.graphics.Bitmap;

import com.evdeto.volo.repository.data.model.VLOPhoto;

public interface ProfileImageInterface {
    void setProfileImage(VLOPhoto image);

    void tempProfileImage(Bitmap bitmap);

    void setHomepageUrl(String url);
}
