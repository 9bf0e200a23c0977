/*
 * A privacy picker view with an only-me row, a public row, and a panel naming the user who holds
 * the privacy setting. Tapping a row only reports TYPE_PRIVATE or TYPE_PUBLIC to the registered
 * SettingPrivacyLayoutListener; the check marks and description change only when setPrivacyMode is
 * called, which also records the current type. enabledPrivacy and disabledPrivacy switch between
 * an editable state and a locked state that shows the privacy user's name and profile image.
 */
package com.evdeto.volo.app.scene.common.timeline.private_setting.layout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evdeto.volo.R;

import de.hdodenhof.circleimageview.CircleImageView;

import lib.amoeba.bootstrap.library.app.ui.BaseFrameLayout;

public class SettingPrivacyLayout extends BaseFrameLayout implements SettingPrivacyInterface {
    /**
     * Values sent to the listener and recognised by setPrivacyMode; any other value leaves the
     * rows as they were.
     */
    public static final int TYPE_PUBLIC = 1;
    public static final int TYPE_PRIVATE = 2;

    /**
     * Last value passed to setPrivacyMode and returned by getType; 0 before the first call.
     */
    private int type;

    @Bind(R.id.llayout_only_me) LinearLayout onlyMeLayout;
    @Bind(R.id.llayout_story_public) LinearLayout storyPublicLayout;
    @Bind(R.id.image_only_me_check_selected) ImageView onlyMeCheckSelectedImage;
    @Bind(R.id.image_story_public_check) ImageView storyPublicCheckImage;
    @Bind(R.id.text_setting_privacy_description) TextView settingPrivacyDescriptionText;

    @Bind(R.id.image_lock_ic) ImageView lockIcImage;
    @Bind(R.id.image_earth_ic) ImageView earthIcImage;
    @Bind(R.id.text_only_me) TextView onlyMeText;
    @Bind(R.id.text_story_public) TextView storyPublicText;

    @Bind(R.id.llayout_privacy_user_profile) LinearLayout privacyUserProfileLayout;
    @Bind(R.id.image_privacy_user_profile) CircleImageView privacyUserProfileImage;
    @Bind(R.id.text_privacy_user_displayname) TextView privacyUserDisplaynameText;

    /**
     * Has to be set through setSettingPrivacyLayoutListener before either row is clicked, since
     * both click handlers call it without a null check.
     */
    private SettingPrivacyLayoutListener listener;

    public SettingPrivacyLayout(Context context) {
        super(context);
    }

    public SettingPrivacyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    @Override
    protected int getLayoutRes() {
        // Layout resource handed to BaseFrameLayout for this view.
        return R.layout.layout_setting_privacy;
    }

    @OnClick(R.id.llayout_only_me)
    public void onOnlyMeLayoutClicked() {
        // Reports the choice only; the check mark moves once the owner calls setPrivacyMode.
        listener.onPrivateSettingClicked(TYPE_PRIVATE);
    }

    @OnClick(R.id.llayout_story_public)
    public void onStoryPublicLayoutClicked() {
        listener.onPrivateSettingClicked(TYPE_PUBLIC);
    }


    @Override
    public void setPrivacyPrivate(int state) {
        // Behaves exactly like setPrivacyMode for every state.
        setPrivacyMode(state);
    }

    @Override
    public void setPrivacyMode(int state) {
        // Example: state 2 shows the only-me check, makes the public check INVISIBLE so it keeps
        // its space, and shows the private description; state 1 does the reverse.
        if(state == TYPE_PRIVATE) {
            onlyMeCheckSelectedImage.setVisibility(VISIBLE);
            storyPublicCheckImage.setVisibility(INVISIBLE);
            settingPrivacyDescriptionText.setText(getContext().getString(R.string.story_setting_privacy_description_single_private));
        }
        else if(state == TYPE_PUBLIC) {
            onlyMeCheckSelectedImage.setVisibility(INVISIBLE);
            storyPublicCheckImage.setVisibility(VISIBLE);
            settingPrivacyDescriptionText.setText(getContext().getString(R.string.story_setting_privacy_description_single_public));
        }

        // Stored even when state matched neither branch, so getType can return a value the rows do
        // not show.
        this.type = state;
    }

    @Override
    public void enabledPrivacy() {
        // Undoes disabledPrivacy: rows accept clicks again, both icons lose their selected state,
        // the labels return to the normal colour and the privacy user panel is removed from the
        // layout.
        onlyMeLayout.setEnabled(true);
        storyPublicLayout.setEnabled(true);
        lockIcImage.setSelected(false);
        earthIcImage.setSelected(false);
        onlyMeText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_normal));
        storyPublicText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_normal));

        privacyUserProfileLayout.setVisibility(GONE);
    }

    @Override
    public void disabledPrivacy(String privacyUserProfileUrl, String privacyUserDisplayName) {
        // Disabled rows no longer perform clicks, so no choice reaches the listener while the
        // panel shows the privacy user.
        onlyMeLayout.setEnabled(false);
        storyPublicLayout.setEnabled(false);
        lockIcImage.setSelected(true);
        earthIcImage.setSelected(true);
        onlyMeText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_general_btn_disabled_default));
        storyPublicText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_general_btn_disabled_default));

        privacyUserProfileLayout.setVisibility(VISIBLE);

        privacyUserDisplaynameText.setText(privacyUserDisplayName);
        // Glide loads the URL asynchronously into the circular image, keeps the downloaded source
        // data in its disk cache and shows img_default_profile if the load fails.
        Glide.with(getContext())
                .load(privacyUserProfileUrl)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .centerCrop()
                .error(R.drawable.img_default_profile)
                .into(privacyUserProfileImage);
    }

    @Override
    public int getType() {
        // Returns the recorded type, not a value read from the views.
        return type;
    }

    public void setSettingPrivacyLayoutListener(SettingPrivacyLayoutListener listener) {
        this.listener = listener;
    }

    public interface SettingPrivacyLayoutListener {
        void onPrivateSettingClicked(int value);
    }
}
