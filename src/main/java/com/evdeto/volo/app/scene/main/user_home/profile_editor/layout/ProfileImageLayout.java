/*
 * Shows the user's profile picture and homepage address, using layout_edit_profile_image as its
 * content, and passes taps on the picture to a registered listener. setProfileImage loads a
 * locally saved file when the photo has one, or else a server address built from the photo's
 * fields. Both cases go through Glide with a center crop and a default drawable on error.
 * tempProfileImage sets a bitmap on the view directly, which suits a preview before any upload.
 */
package com.evdeto.volo.app.scene.main.user_home.profile_editor.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evdeto.volo.R;
import com.evdeto.volo.repository.data.extra.VLOUtility;
import com.evdeto.volo.repository.data.model.VLOPhoto;

import de.hdodenhof.circleimageview.CircleImageView;

import lib.amoeba.bootstrap.library.app.ui.BaseLinearLayout;

public class ProfileImageLayout extends BaseLinearLayout implements ProfileImageInterface {

    @Bind(R.id.image_profile)
    CircleImageView profileImage;

    @Bind(R.id.text_profile_homepage_url)
    TextView profileHomepageUrlText;

    private ProfileImageLayoutListener listener;

    public ProfileImageLayout(Context context) {
        super(context);
    }

    public ProfileImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchscreenBlocksFocus(boolean touchscreenBlocksFocus) {
        super.setTouchscreenBlocksFocus(touchscreenBlocksFocus);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_edit_profile_image;
    }

    /**
     * Needs a listener set through setProfileImageLayoutListener before the first tap, since the
     * call goes straight to it.
     */
    @OnClick(R.id.image_profile)
    public void onProfileImageClicked() {
        listener.onProfileImageClicked();
    }

    /**
     * imageName takes precedence even when server fields are also set. For example, with imageName
     * null, serverUrl U and serverPath p/x.jpg, Glide loads U/p/x.jpg. If both imageName and
     * serverPath are null, nothing is loaded and the current picture stays.
     */
    @Override
    public void setProfileImage(VLOPhoto image) {
        if (image.imageName != null) {
            String localPath = VLOUtility.readFile("photo", image.imageName).getPath();
            renderShowCropImage(localPath);
        } else if (image.serverPath != null) {
            String serverPath = image.serverUrl + "/" + image.serverPath;
            renderShowCropImage(serverPath);
        }
    }

    @Override
    public void tempProfileImage(Bitmap bitmap) {
        profileImage.setImageBitmap(bitmap);
    }

    @Override
    public void setHomepageUrl(String url) {
        String path = "http://" + url + "." + VLOUtility.voloWebsiteURL();
        profileHomepageUrlText.setText(path);
    }

    public void setProfileImageLayoutListener(ProfileImageLayoutListener listener) {
        this.listener = listener;
    }

    public interface ProfileImageLayoutListener{
        void onProfileImageClicked();
    }

    /**
     * SOURCE keeps the unmodified download in the disk cache; on a load failure the view shows
     * img_default_profile.
     */
    private void renderShowCropImage(String path) {
        Glide.with(getContext())
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .centerCrop()
                .error(R.drawable.img_default_profile)
                .into(profileImage);
    }
}
