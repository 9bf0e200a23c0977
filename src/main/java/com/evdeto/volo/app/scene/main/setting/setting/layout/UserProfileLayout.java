/*
 * Profile header of the settings screen. It inflates its own layout, shows the user's display name
 * and loads the profile picture into a circular image, preferring a local file name over a server
 * path. Taps anywhere on the profile container go to the UserProfileLayoutListener set by the
 * host. initUserProfile reads the bound fields and user.profileImage, so it runs after binding
 * with a user whose profileImage is set.
 */
package com.evdeto.volo.app.scene.main.setting.setting.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evdeto.volo.R;
import com.evdeto.volo.repository.data.extra.VLOUtility;
import com.evdeto.volo.repository.data.model.VLOUser;

import de.hdodenhof.circleimageview.CircleImageView;

import lib.amoeba.bootstrap.library.app.ui.BaseRelativeLayout;

public class UserProfileLayout extends BaseRelativeLayout implements UserProfileInterface {

    public interface UserProfileLayoutListener {
        void onLayoutUserProfileClicked();
    }

    @Bind(R.id.image_user_profile)              CircleImageView userProfileImage;
    @Bind(R.id.text_user_displayname)           TextView userDisplaynameText;

    private UserProfileLayoutListener listener;

    public UserProfileLayout(Context context) {
        super(context);
    }

    public UserProfileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Unlike the table rows, this header inflates its own profile layout.
     */
    @Override protected int getLayoutRes() { return R.layout.layout_service_setting_user_profile; }

    /**
     * Relays the tap to the listener given to setUserProfileLayoutListener, which must be set
     * before the first tap.
     */
    @OnClick(R.id.llayout_user_profile) public void onLayoutUserProfileClicked() {
        listener.onLayoutUserProfileClicked();
    }

    @Override public void initUserProfile(VLOUser user) {

        userDisplaynameText.setText(user.displayName);

        // If the user has neither a server path nor a local image name, nothing is loaded and the
        // image view keeps whatever it showed before.
        if(user.profileImage.serverPath != null || user.profileImage.imageName != null) {

            // A local image name takes priority. The remote load runs only when imageName is null,
            // which the outer test means serverPath is set.
            if(user.profileImage.imageName == null) {

                // The URL joins serverUrl and serverPath with a slash, e.g. "S" and "p.jpg" give
                // "S/p.jpg". DiskCacheStrategy.SOURCE caches the downloaded original, centerCrop
                // fills the circle, and the default profile drawable is shown if the load fails.
                Glide.with(getContext()).load(user.profileImage.serverUrl + "/" + user.profileImage.serverPath)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .centerCrop()
                        .error(R.drawable.img_default_profile)
                        .into(userProfileImage);

            } else {
                // Whatever VLOUtility.readFile returns for the "photo" folder and this name is
                // passed to Glide, with the same caching and cropping as the remote branch.
                Glide.with(getContext()).load(VLOUtility.readFile("photo", user.profileImage.imageName))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .centerCrop()
                        .into(userProfileImage);
            }
        }
    }

    //============================================================//
    // SET | GET (LISTENER)
    //============================================================//

    public void setUserProfileLayoutListener(UserProfileLayoutListener listener) {
        this.listener = listener;
    }

}
