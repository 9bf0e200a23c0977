/*
 * Screen where the user switches a travel between private and public and shares it to Facebook or
 * as a copied link. Travel and user come in as optional arguments, and initArgs hands them to the
 * presenter and sets both layouts from the travel's privacy type. Privacy clicks go to the
 * presenter through changeType, and the view methods below redraw the screen from whatever travel
 * or type the presenter passes back. Both share actions build a URL by filling in a user name. A
 * single showDialog method serves every dialog and chooses the button action by tag. On back, the
 * presenter's current travel is returned to the caller as the fragment result.
 */
package com.evdeto.volo.app.scene.common.timeline.private_setting;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.evdeto.volo.R;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.timeline.private_setting.layout.SettingPrivacyLayout;
import com.evdeto.volo.app.scene.common.timeline.private_setting.layout.SettingPrivateShareLayout;
import com.evdeto.volo.app.scene.common.timeline.timeline.event.SyncTimelineEvent;
import com.evdeto.volo.component.analytics.VLOAnalyticsManager;
import com.evdeto.volo.component.layout.progress.ProgressBarLayout;
import com.evdeto.volo.component.utility.Utility;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.data.model.VLOUser;

import java.util.Locale;

import lib.amoeba.bootstrap.library.app.ui.BaseFragment;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.PageAnimator;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.SlideTransformer;
import lib.amoeba.bootstrap.library.xlib.fragment.app.Request;

@FragmentWithArgs
public class VLOTravelPrivateSettingFragment extends BaseFragment<VLOTravelPrivateSettingView, VLOTravelPrivateSettingPresenter>
    implements VLOTravelPrivateSettingView, SettingPrivacyLayout.SettingPrivacyLayoutListener, SettingPrivateShareLayout.SettingShareLayoutListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.clayout_setting_privacy)
    SettingPrivacyLayout settingPrivacyLayout;
    @Bind(R.id.clayout_setting_private_share)
    SettingPrivateShareLayout settingPrivateShareLayout;
    @Bind(R.id.clayout_progress_bar)
    ProgressBarLayout progressBarLayout;
    /**
     * Optional arguments stored under the keys "travel" and "user" by
     * VLOTravelPrivateSettingFragmentBuilder; either can be null, so initArgs checks each before
     * use.
     */
    @Arg(required = false)
    VLOTravel travel;
    @Arg(required = false)
    VLOUser user;

    /**
     * Tags read by showDialog's button listener, where they serve as switch case labels and so
     * must stay compile-time constants; only LINK_COPY does more than dismiss the dialog.
     */
    public static final String DIALOG_TAG_LINK_COPY = "LINK_COPY";
    public static final String DIALOG_TAG_NETWORK_OFFLINE = "NETWORK_OFFLINE";
    public static final String DIALOG_TAG_EXCEPTION_UPDATE = "EXCEPTION_UPDATE";

    /**
     * One manager per fragment instance. onActivityResult forwards to
     * it, and the share dialog registers its callback on it.
     */
    private CallbackManager fbCallbackManager = CallbackManager.Factory.create();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_travel_private_setting;
    }

    @Override
    public VLOTravelPrivateSettingPresenter createPresenter() {
        return new VLOTravelPrivateSettingPresenter();
    }

    // region Fragment life-cycle
    @Override public void onFragmentResult(int requestCode, int resultCode, Request request)
    {
        super.onFragmentResult(requestCode, resultCode, request);
    }

    /**
     * The caller receives the presenter's copy of the travel under "UPDATE_TRAVEL", which initArgs
     * refreshes with each travel applied here; setResult runs before super.onBackPressed so the
     * result is set before the base class handles the back press.
     */
    @Override
    public void onBackPressed() {
        Request request = new Request();
        request.putExtra("UPDATE_TRAVEL", getPresenter().loadVLOTravel());
        this.setResult(Activity.RESULT_OK, request);
        super.onBackPressed();
    }

    @Override
    public PageAnimator onCreatePageAnimator()
    {
        return new SlideTransformer();
    }

    @Override
    public void onFragmentViewCreated()
    {
        // Runs once the bound views exist; the toolbar's back arrow is routed to onBackPressed so
        // both ways out return the same result.
        toolbar.setTitle(getString(R.string.story_setting_title));
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Listeners are registered before initArgs so the layouts are wired before their state is
        // first set.
        settingPrivacyLayout.setSettingPrivacyLayoutListener(this);
        settingPrivateShareLayout.setSettingShareLayoutListener(this);

        initArgs();

        // Posts a SYNC_TRAVEL request on the application event bus every time the view is created,
        // after the arguments have been applied.
        VoloApplication.getEventBus().post(new SyncTimelineEvent(SyncTimelineEvent.Type.SYNC_TRAVEL));

        //GA
        VLOAnalyticsManager.sendGAScreen("PrivacySetting");
    }

    @Override
    public void onFragmentActivated()
    {
        super.onFragmentActivated();
    }

    @Override
    public void onFragmentDeactivated()
    {
        super.onFragmentDeactivated();
    }

    @Override
    public void onFragmentDestroyed()
    {
        super.onFragmentDestroyed();
    }

    @Override
    public void onFragmentAnimated(int direction)
    {
        super.onFragmentAnimated(direction);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding to fbCallbackManager is what delivers the ShareDialog result to the callback
        // registered in onFacebookShareLayoutClicked; without it onSuccess never runs.
        fbCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding right after the base class inflates the layout fills the four view fields
        // through the ViewBinder; onDestroyView unbinds them again.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
    // endregion

    // region BaseView Implements
    @Override
    public void showLoading() {
        progressBarLayout.show();
    }

    @Override
    public void hideLoading() {
        progressBarLayout.hide();
    }

    @Override
    public void networkOnlineMode(int type) {
        // The privacy layout always receives the raw type, but the share row changes and an
        // analytics event fires only for 2 or 1, so any other value leaves sharing as it was.
        settingPrivacyLayout.setPrivacyMode(type);
        // 2: private, 1: public
        if (type == 2) {
            settingPrivateShareLayout.disabledShare();
            VLOAnalyticsManager.sendGAEvent("timeline", "timeline_privacy", "PRIVATE");
        } else if (type == 1) {
            settingPrivateShareLayout.enabledShare();
            VLOAnalyticsManager.sendGAEvent("timeline", "timeline_privacy", "PUBLIC");
        }
    }

    @Override
    public void showOfflineDialog() {
        showDialog(getString(R.string.dialogLayout_error)
            , getString(R.string.story_setting_privacy_networkerror)
            , getString(R.string.dialogLayout_close)
            , DIALOG_TAG_NETWORK_OFFLINE);
    }

    @Override
    public void updatedTravelInfo(VLOTravel travel) {
        // Replacing the field and rerunning initArgs both stores the returned travel in the
        // presenter and redraws the two layouts from it.
        this.travel = travel;
        initArgs();
    }

    @Override
    public void exceptionUpdatedTravelInfo(VLOTravel travel) {
        // The travel passed in is applied first so the screen shows the state it holds, and only
        // then does the error dialog appear.
        this.travel = travel;
        initArgs();

        showDialog(getString(R.string.dialogLayout_error)
            , getString(R.string.popUpMenu_story_setting_error)
            , getString(R.string.dialogLayout_close)
            , DIALOG_TAG_EXCEPTION_UPDATE);
    }
    // endregion

    // region SettingPrivacyLayoutListener Implements
    @Override
    public void onPrivateSettingClicked(int type) {
        getPresenter().changeType(type);
    }
    // endregion

    // region SettingShareLayoutListener Implements
    @Override
    public void onFacebookShareLayoutClicked() {
        // Builds a Facebook link share from the travel: a URL with a user name and facebook UTM
        // parameters, the cover image, the title, and a description assembled from users,
        // countries and tags. With no URL or no cover image, only the sync error dialog appears.
        String shareUrl = travel.url;
        String shareThumbnailUrl = shareTravelCoverUrl();

        if(shareUrl == null || shareThumbnailUrl == null) {
            showDialog(getString(R.string.share_travel_sync_error_title)
                , getString(R.string.share_travel_sync_error_description)
                , getString(R.string.dialogLayout_close)
                , DIALOG_TAG_NETWORK_OFFLINE);
        } else {
            // UserName 작업
            int userCount = travel.users.size();
            String lastUserName = "";
            // Walks the users from last to first and stops at the one whose name matches the
            // argument user; with no match the loop runs down to index 0, so the first user's name
            // is kept. Example: users A, B, C with user B gives B, with user D gives A, and no
            // users leaves "".
            for(int index = userCount - 1; index >= 0; index--) {
                String userName = travel.users.get(index).userName;
                lastUserName = userName;
                if ((user != null) && (user.userName != null)) {
                    if (userName.equals(user.userName)) {
                        lastUserName = user.userName;
                        break;
                    }
                }
            }
            // The $$CANONICAL$$ placeholder in the travel URL is replaced by that name before the
            // facebook UTM query is appended.
            String modifiedShareUrl = shareUrl.replace("$$CANONICAL$$", lastUserName);
            // UTM 추가
            modifiedShareUrl = modifiedShareUrl + "?utm_source=android&utm_medium=facebook&utm_campaign=inappshare";

            // Description 만들기 - User 부분
            String userNameString = "";
            // Picks the user phrase by count: more than two passes lastUserName and the number of
            // other users (4 users give 3), one or two name users in list order, and zero falls to
            // the anonymous text.
            if(userCount > 2) {
                String stringFormat = getString(R.string.facebook_share_story_description_multi_users);
                userNameString = String.format(stringFormat, lastUserName, (userCount - 1));
            } else if(userCount == 1) {
                VLOUser user = travel.users.get(0);
                String stringFormat = getString(R.string.facebook_share_story_description_one_user);
                userNameString = String.format(stringFormat, user.userName);
            } else if(userCount == 2) {
                VLOUser user1 = travel.users.get(0);
                VLOUser user2 = travel.users.get(1);
                String stringFormat = getString(R.string.facebook_share_story_description_two_users);
                userNameString = String.format(stringFormat, user1.userName, user2.userName);
            } else {
                userNameString = getString(R.string.facebook_share_story_description_anonymous_user);
            }

            // A null nations list is treated as empty, so the location part stays empty.
            int nationCount = 0;
            if(travel.nations != null) {
                nationCount = travel.nations.size();
            }

            // Description 만들기 - Location 부분
            String locationString = "";
            String locationDescription = "";
            if(nationCount > 0) {
                for(int index = 0; index < travel.nations.size(); ++index) {
                    // 콤마 구분자가 필요할 때
                    if(index > 0) {
                        locationString += ", ";
                    }
                    // 국가명 추가
                    String country = travel.nations.get(index);
                    // Each entry is used as the country of a Locale with no language, so
                    // getDisplayName returns that country's name in the device's default language;
                    // names are joined with ", ".
                    Locale locale = new Locale("", country);
                    String localeDisplayLanguage = locale.getDisplayName();
                    locationString += localeDisplayLanguage;
                }
                String stringFormat = getString(R.string.facebook_share_story_description_country_template);
                locationDescription = String.format(stringFormat, locationString);
            }

            // Description 만들기 - Hashtag 부분
            String hashtagString = "";
            // Tags containing "$$" are skipped; the rest get a # prefix and are joined with ", ",
            // so tags food and sea give "#food, #sea".
            for(int index = 0; index < travel.tags.size(); ++index) {
                String tag = travel.tags.get(index);

                // 제거할 태그를 제외
                if(tag.contains("$$") == false) {
                    // 콤마 구분자가 필요할 때
                    if(hashtagString.length() > 0) {
                        hashtagString += ", ";
                    }
                    // 해시 태그 추가
                    hashtagString = hashtagString + "#" + tag;
                }
            }

            // Supplementary Description (보충 설명) 만들기
            String supplementaryDescription = "";
            // The supplementary text is used only when neither countries nor hashtags produced
            // anything.
            if(locationString.isEmpty() && hashtagString.isEmpty()) {
                supplementaryDescription = getString(R.string.facebook_share_story_description_supplementary);
            }

            // Description 최종 완성 - 각 파트를 조합
            String descriptionStringFormat = getString(R.string.facebook_share_story_description_template);
            // The template always receives four parts in this fixed order: users, location,
            // supplementary, hashtags; any empty part is passed as an empty string.
            String shareDescription = String.format(descriptionStringFormat, userNameString, locationDescription, supplementaryDescription, hashtagString);

            // Newlines in the title become spaces; the share also carries one fixed catchphrase
            // hashtag taken from resources.
            ShareLinkContent shareLinkContent = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(modifiedShareUrl))
                .setImageUrl(Uri.parse(shareThumbnailUrl))
                .setContentTitle(travel.title.replace("\n", " "))
                .setContentDescription(shareDescription)
                    .setShareHashtag(new ShareHashtag.Builder()
                        .setHashtag(getString(R.string.facebook_share_photo_catchphrase_for_hashtag))
                        .build())
                .build();

            // Only onSuccess acts; cancel and error are ignored.
            ShareDialog shareDialog = new ShareDialog(this);
            shareDialog.registerCallback(
                fbCallbackManager,
                new FacebookCallback<Sharer.Result>() {

                    @Override
                    public void onSuccess(Sharer.Result result) {
                        String fbPostId = "";
                        // When Facebook returns a post id it is appended to the tracked URL as
                        // ?fbpid= followed by the id; otherwise the plain travel URL is logged.
                        if(result != null && result.getPostId() != null) {
                            fbPostId = "?fbpid=" + result.getPostId();
                        }
                        VLOAnalyticsManager.sendGAEvent("timeline", "share_timeline_fb", travel.url + fbPostId);
                        VLOAnalyticsManager.sendFacebookEvent("volo_share_travel_to_facebook");
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException error) {
                    }

                });

            shareDialog.show(shareLinkContent, ShareDialog.Mode.AUTOMATIC);
        }
    }

    /**
     * Returns serverUrl and serverPath joined by "/", or null when either is missing, which makes
     * the Facebook handler show the sync error.
     */
    private String shareTravelCoverUrl() {
        String shareThumbnailUrl = null;
        if(travel.coverImage.serverUrl != null && travel.coverImage.serverPath != null) {
            String serverUrl = travel.coverImage.serverUrl;
            String serverPath = travel.coverImage.serverPath;
            shareThumbnailUrl = serverUrl + "/" + serverPath;
        }
        return shareThumbnailUrl;
    }

    @Override
    public void onUrlCopyLayoutClicked() {
        // The link is computed twice: once to test for null, and once as the dialog message, which
        // is also the text the copy button puts on the clipboard.
        if(shareTravelLinkUrl() == null) {
            showDialog(getString(R.string.share_travel_sync_error_title)
                , getString(R.string.share_travel_sync_error_description)
                , getString(R.string.dialogLayout_close)
                , DIALOG_TAG_NETWORK_OFFLINE);
        } else {
            // The null title leaves a dialog holding only the link and a Copy button; the
            // analytics events fire when the dialog opens, not when the link is copied.
            showDialog(null
                , shareTravelLinkUrl()
                , getString(R.string.dialogLayout_shareAlert_linkCopyButton_title_Copy)
                , DIALOG_TAG_LINK_COPY);
            // GA
            VLOAnalyticsManager.sendGAEvent("timeline", "share_timeline_link", travel.url);
            VLOAnalyticsManager.sendFacebookEvent("volo_share_travel_with_link");
        }
    }

    private String shareTravelLinkUrl() {
        String shareUrl = null;
        // Applies the same user name substitution as the Facebook share, with no UTM; returns null
        // while travel.url is unset.
        if(travel.url != null) {
            shareUrl = travel.url;
            // UserName 작업
            int userCount = travel.users.size();
            String lastUserName = "";
            for(int index = userCount - 1; index >= 0; index--) {
                String userName = travel.users.get(index).userName;
                lastUserName = userName;
                if ((user != null) && (user.userName != null)) {
                    if (userName.equals(user.userName)) {
                        lastUserName = user.userName;
                        break;
                    }
                }
            }
            shareUrl = shareUrl.replace("$$CANONICAL$$", lastUserName);
        }
        return shareUrl;
    }

    private String shareCopyLinkAddUtm(String url) {
        // Used only by the copy button, so the clipboard gets the copy-medium UTM query while the
        // dialog shows the plain link.
        return url + "?utm_source=android&utm_medium=copy&utm_campaign=inappshare";
    }

    // endregion

    private void initArgs(){
        // Saves user and travel to the presenter when present, then sets both layouts from the
        // travel's privacy type; a null travel or privacy type leaves the layouts as they were.
        if(user != null) {
            getPresenter().saveVLOUser(user);
        }
        if(travel != null) {
            getPresenter().saveVLOTravel(travel);

            if (travel.privacyType != null) {
                settingPrivacyLayout.setPrivacyPrivate(travel.privacyType.getType());
                if(travel.privacyType == VLOTravel.VLOTravelPrivacyType.VLOTravelPrivacyPrivateType) {
                    // Privacy is locked with another member's profile only when privacyUserId
                    // names someone other than the current user, is neither "0" nor empty, and
                    // matches a userId in travel.users; the profile URL and name shown come from
                    // the presenter, not from the matched user.
                    if(travel.privacyUserId != null && !getPresenter().loadCurrentUserId().equals(travel.privacyUserId) && !travel.privacyUserId.equals("0") && !travel.privacyUserId.equals("")) {
                        for(int index=0; index<travel.users.size(); index++) {
                            if(travel.privacyUserId.equals(travel.users.get(index).userId)) {
                                settingPrivacyLayout.disabledPrivacy(getPresenter().loadPrivacyUserProfileUrl(), getPresenter().loadPrivacyUserDisplayname());
                            }
                        }
                    }
                    // Sharing is disabled for every private travel, whether or not the privacy
                    // control was locked.
                    settingPrivateShareLayout.disabledShare();
                } else if(travel.privacyType == VLOTravel.VLOTravelPrivacyType.VLOTravelPrivacyPublicType) {
                    // Public travels turn both the privacy control and sharing back on, so a later
                    // switch from private to public undoes a previous lock.
                    settingPrivacyLayout.enabledPrivacy();
                    settingPrivateShareLayout.enabledShare();
                }
            }
        }
    }

    /**
     * Serves every dialog in this class: the single negative button's action is chosen by
     * dialogTag, and for DIALOG_TAG_LINK_COPY, msg is also the link that gets copied.
     */
    private void showDialog(String title, String msg, String btnMessage, String dialogTag) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setNegativeButton(btnMessage, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (dialogTag) {
                    case DIALOG_TAG_LINK_COPY:
                        // The clipboard gets msg plus the copy UTM query, then the dialog closes
                        // and a toast confirms the copy.
                        Utility.copyClipBoard(getContext(), shareCopyLinkAddUtm(msg));
                        dialog.dismiss();
                        showToast(R.string.msg_copied_link);
                        break;
                    case DIALOG_TAG_NETWORK_OFFLINE:
                        dialog.dismiss();
                        break;
                    case DIALOG_TAG_EXCEPTION_UPDATE:
                        dialog.dismiss();
                        break;
                }
            }
        }).show();
    }

    public void showToast(int string) {
        Toast.makeText(getContext(), string, Toast.LENGTH_SHORT).show();
    }
}
