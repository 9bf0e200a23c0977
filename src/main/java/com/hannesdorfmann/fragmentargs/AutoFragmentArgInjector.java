/*
 * Dispatches a fragment instance to the argument-injection routine generated for its exact class.
 * inject reads the target's runtime class and takes its canonical name once. It then compares that
 * name in turn against the name of each of 43 fragment classes. On the first match it casts the
 * target and hands it to that class's builder's static injectArguments, which does the
 * per-fragment work. The class holds no fields, so one instance can serve any number of calls in
 * any order, and a target matching no name is left untouched without an error.
 */
package com.hannesdorfmann.fragmentargs;

import com.evdeto.volo.app.scene.common.editor.editor_menu.VLOEditorMenuFragment;
import com.evdeto.volo.app.scene.common.editor.editor_menu.VLOEditorMenuFragmentBuilder;
import com.evdeto.volo.app.scene.common.editor.map_editor.caption.VLOMapEditorCaptionFragment;
import com.evdeto.volo.app.scene.common.editor.map_editor.caption.VLOMapEditorCaptionFragmentBuilder;
import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.VLOMapEditorFragment;
import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.VLOMapEditorFragmentBuilder;
import com.evdeto.volo.app.scene.common.editor.photo_log_editor.VLOPhotoLogEditorFragment;
import com.evdeto.volo.app.scene.common.editor.photo_log_editor.VLOPhotoLogEditorFragmentBuilder;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.VLORouteEditorFragment;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.VLORouteEditorFragmentBuilder;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_editor_cell.VLORouteTransportationCellFragment;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_editor_cell.VLORouteTransportationCellFragmentBuilder;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_node_editor.VLONodeEditorFragment;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_node_editor.VLONodeEditorFragmentBuilder;
import com.evdeto.volo.app.scene.common.editor.text_editor.sticker_picker.VLOTextEditorStickerPickerFragment;
import com.evdeto.volo.app.scene.common.editor.text_editor.sticker_picker.VLOTextEditorStickerPickerFragmentBuilder;
import com.evdeto.volo.app.scene.common.editor.text_editor.sticker_picker_cell.VLOTextEditorStickerPickerCellFragment;
import com.evdeto.volo.app.scene.common.editor.text_editor.sticker_picker_cell.VLOTextEditorStickerPickerCellFragmentBuilder;
import com.evdeto.volo.app.scene.common.editor.text_editor.text_editor.VLOTextEditorFragment;
import com.evdeto.volo.app.scene.common.editor.text_editor.text_editor.VLOTextEditorFragmentBuilder;
import com.evdeto.volo.app.scene.common.editor.title_editor.VLOTitleEditorFragment;
import com.evdeto.volo.app.scene.common.editor.title_editor.VLOTitleEditorFragmentBuilder;
import com.evdeto.volo.app.scene.common.extra.calendar.VLOCalendarFragment;
import com.evdeto.volo.app.scene.common.extra.calendar.VLOCalendarFragmentBuilder;
import com.evdeto.volo.app.scene.common.extra.gallery.image_crop.VLOImageCropFragment;
import com.evdeto.volo.app.scene.common.extra.gallery.image_crop.VLOImageCropFragmentBuilder;
import com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.VLOPHAssetsPickerFragment;
import com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.VLOPHAssetsPickerFragmentBuilder;
import com.evdeto.volo.app.scene.common.extra.webview.VLOWebViewFragment;
import com.evdeto.volo.app.scene.common.extra.webview.VLOWebViewFragmentBuilder;
import com.evdeto.volo.app.scene.common.friend.friends_list.VLOFriendsListFragment;
import com.evdeto.volo.app.scene.common.friend.friends_list.VLOFriendsListFragmentBuilder;
import com.evdeto.volo.app.scene.common.friend.invitation_detail.VLOInvitaionDetailFragment;
import com.evdeto.volo.app.scene.common.friend.invitation_detail.VLOInvitaionDetailFragmentBuilder;
import com.evdeto.volo.app.scene.common.friend.search_friends.VLOSearchFriendsFragment;
import com.evdeto.volo.app.scene.common.friend.search_friends.VLOSearchFriendsFragmentBuilder;
import com.evdeto.volo.app.scene.common.timeline.map_detail.VLOMapDetailFragment;
import com.evdeto.volo.app.scene.common.timeline.map_detail.VLOMapDetailFragmentBuilder;
import com.evdeto.volo.app.scene.common.timeline.private_setting.VLOTravelPrivateSettingFragment;
import com.evdeto.volo.app.scene.common.timeline.private_setting.VLOTravelPrivateSettingFragmentBuilder;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelineFragment;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelineFragmentBuilder;
import com.evdeto.volo.app.scene.intro.intro.VLOIntroFragment;
import com.evdeto.volo.app.scene.intro.intro.VLOIntroFragmentBuilder;
import com.evdeto.volo.app.scene.intro.splash.VLOSplashFragment;
import com.evdeto.volo.app.scene.intro.splash.VLOSplashFragmentBuilder;
import com.evdeto.volo.app.scene.intro.walk_through.VLOWalkThroughFragment;
import com.evdeto.volo.app.scene.intro.walk_through.VLOWalkThroughFragmentBuilder;
import com.evdeto.volo.app.scene.main.home.banner_cell.VLOBannerCellFragment;
import com.evdeto.volo.app.scene.main.home.banner_cell.VLOBannerCellFragmentBuilder;
import com.evdeto.volo.app.scene.main.home.discover.VLODiscoverFragment;
import com.evdeto.volo.app.scene.main.home.discover.VLODiscoverFragmentBuilder;
import com.evdeto.volo.app.scene.main.home.discover_travel_list.VLODiscoverTravelListFragment;
import com.evdeto.volo.app.scene.main.home.discover_travel_list.VLODiscoverTravelListFragmentBuilder;
import com.evdeto.volo.app.scene.main.notification.activity.VLOActivityFragment;
import com.evdeto.volo.app.scene.main.notification.activity.VLOActivityFragmentBuilder;
import com.evdeto.volo.app.scene.main.notification.notice.VLONoticeFragment;
import com.evdeto.volo.app.scene.main.notification.notice.VLONoticeFragmentBuilder;
import com.evdeto.volo.app.scene.main.setting.alarm.VLOAlarmEnableFragment;
import com.evdeto.volo.app.scene.main.setting.alarm.VLOAlarmEnableFragmentBuilder;
import com.evdeto.volo.app.scene.main.setting.license.VLOLicenseFragment;
import com.evdeto.volo.app.scene.main.setting.license.VLOLicenseFragmentBuilder;
import com.evdeto.volo.app.scene.main.setting.more_terms.VLOMoreTermsFragment;
import com.evdeto.volo.app.scene.main.setting.more_terms.VLOMoreTermsFragmentBuilder;
import com.evdeto.volo.app.scene.main.setting.setting.VLOServiceSettingFragment;
import com.evdeto.volo.app.scene.main.setting.setting.VLOServiceSettingFragmentBuilder;
import com.evdeto.volo.app.scene.main.tab_bar.VLOMainTabBarFragment;
import com.evdeto.volo.app.scene.main.tab_bar.VLOMainTabBarFragmentBuilder;
import com.evdeto.volo.app.scene.main.update.update.VLOUpdateFragment;
import com.evdeto.volo.app.scene.main.update.update.VLOUpdateFragmentBuilder;
import com.evdeto.volo.app.scene.main.user_home.profile_editor.VLOProfileEditorFragment;
import com.evdeto.volo.app.scene.main.user_home.profile_editor.VLOProfileEditorFragmentBuilder;
import com.evdeto.volo.app.scene.main.user_home.travel_list.VLOTravelListFragment;
import com.evdeto.volo.app.scene.main.user_home.travel_list.VLOTravelListFragmentBuilder;
import com.evdeto.volo.app.scene.main.write_travel.tag_edit.VLOTagEditFragment;
import com.evdeto.volo.app.scene.main.write_travel.tag_edit.VLOTagEditFragmentBuilder;
import com.evdeto.volo.app.scene.main.write_travel.travel_list_add.VLOTravelListAddFragment;
import com.evdeto.volo.app.scene.main.write_travel.travel_list_add.VLOTravelListAddFragmentBuilder;
import com.evdeto.volo.app.scene.sign.join.join.VLOJoinFragment;
import com.evdeto.volo.app.scene.sign.join.join.VLOJoinFragmentBuilder;
import com.evdeto.volo.app.scene.sign.join.terms_agreement.VLOTermsAgreementFragment;
import com.evdeto.volo.app.scene.sign.join.terms_agreement.VLOTermsAgreementFragmentBuilder;
import com.evdeto.volo.app.scene.sign.login.find_password.VLOFindPasswordFragment;
import com.evdeto.volo.app.scene.sign.login.find_password.VLOFindPasswordFragmentBuilder;
import com.evdeto.volo.app.scene.sign.login.login.VLOLoginFragment;
import com.evdeto.volo.app.scene.sign.login.login.VLOLoginFragmentBuilder;

/**
 * Every argument-bearing fragment needs both an import pair above and its own branch in inject; a
 * fragment added elsewhere but not listed here is skipped by this dispatcher, because nothing
 * falls back to a lookup by name or reflection.
 */
public final class AutoFragmentArgInjector implements FragmentArgsInjector {

  /**
   * Injects the arguments of the given fragment by matching its runtime class name
   * and delegating to the corresponding generated builder.
   */
  @Override public void inject(Object target) {
      // A null target throws NullPointerException here, before any comparison runs. getClass gives
      // the runtime class, so a fragment passed in through a supertype or Object reference still
      // reaches its own branch. A subclass of a listed fragment carries its own name, however, and
      // matches none of the branches.
      final Class<?> targetClass = target.getClass();
      // Computed once and reused by every comparison below. For a top-level class,
      // getCanonicalName and getName give the same dotted string; for example, a class Foo in
      // package a.b gives a.b.Foo for both. getCanonicalName returns null for anonymous and local
      // classes, and equals with a null argument returns false, so such targets fall through every
      // branch.
      final String targetName = targetClass.getCanonicalName();

      // Every test is an exact equals on the full name, and the 43 names are distinct, so branch
      // order only decides how many comparisons run before a hit, never which builder is chosen.
      // Trace: a VLOImageCropFragment instance yields its own class name here, so this first test
      // is true and no other branch runs.
      if(VLOImageCropFragment.class.getName().equals(targetName)) {
          // The cast is to the very class whose name was just matched, so the builder receives its
          // own fragment type. Filling the fragment happens inside injectArguments; this method
          // only chooses which builder to call.
          VLOImageCropFragmentBuilder.injectArguments((VLOImageCropFragment)target);
      } else if(VLOPhotoLogEditorFragment.class.getName().equals(targetName)) {
          VLOPhotoLogEditorFragmentBuilder.injectArguments((VLOPhotoLogEditorFragment)target);
      } else if(VLOTitleEditorFragment.class.getName().equals(targetName)) {
          VLOTitleEditorFragmentBuilder.injectArguments((VLOTitleEditorFragment)target);
      } else if(VLOTravelListAddFragment.class.getName().equals(targetName)) {
          VLOTravelListAddFragmentBuilder.injectArguments((VLOTravelListAddFragment)target);
      } else if(VLOMainTabBarFragment.class.getName().equals(targetName)) {
          VLOMainTabBarFragmentBuilder.injectArguments((VLOMainTabBarFragment)target);
      } else if(VLOFindPasswordFragment.class.getName().equals(targetName)) {
          VLOFindPasswordFragmentBuilder.injectArguments((VLOFindPasswordFragment)target);
      } else if(VLODiscoverFragment.class.getName().equals(targetName)) {
          VLODiscoverFragmentBuilder.injectArguments((VLODiscoverFragment)target);
      } else if(VLOMoreTermsFragment.class.getName().equals(targetName)) {
          VLOMoreTermsFragmentBuilder.injectArguments((VLOMoreTermsFragment)target);
      } else if(VLOMapDetailFragment.class.getName().equals(targetName)) {
          VLOMapDetailFragmentBuilder.injectArguments((VLOMapDetailFragment)target);
      } else if(VLOServiceSettingFragment.class.getName().equals(targetName)) {
          VLOServiceSettingFragmentBuilder.injectArguments((VLOServiceSettingFragment)target);
      } else if(VLOTermsAgreementFragment.class.getName().equals(targetName)) {
          VLOTermsAgreementFragmentBuilder.injectArguments((VLOTermsAgreementFragment)target);
      } else if(VLOWebViewFragment.class.getName().equals(targetName)) {
          VLOWebViewFragmentBuilder.injectArguments((VLOWebViewFragment)target);
      } else if(VLOActivityFragment.class.getName().equals(targetName)) {
          VLOActivityFragmentBuilder.injectArguments((VLOActivityFragment)target);
      } else if(VLOJoinFragment.class.getName().equals(targetName)) {
          VLOJoinFragmentBuilder.injectArguments((VLOJoinFragment)target);
      } else if(VLOTextEditorStickerPickerFragment.class.getName().equals(targetName)) {
          VLOTextEditorStickerPickerFragmentBuilder.injectArguments((VLOTextEditorStickerPickerFragment)target);
      } else if(VLOEditorMenuFragment.class.getName().equals(targetName)) {
          VLOEditorMenuFragmentBuilder.injectArguments((VLOEditorMenuFragment)target);
      } else if(VLOProfileEditorFragment.class.getName().equals(targetName)) {
          VLOProfileEditorFragmentBuilder.injectArguments((VLOProfileEditorFragment)target);
      } else if(VLOFriendsListFragment.class.getName().equals(targetName)) {
          VLOFriendsListFragmentBuilder.injectArguments((VLOFriendsListFragment)target);
      } else if(VLOLoginFragment.class.getName().equals(targetName)) {
          VLOLoginFragmentBuilder.injectArguments((VLOLoginFragment)target);
      } else if(VLOLicenseFragment.class.getName().equals(targetName)) {
          VLOLicenseFragmentBuilder.injectArguments((VLOLicenseFragment)target);
      } else if(VLONoticeFragment.class.getName().equals(targetName)) {
          VLONoticeFragmentBuilder.injectArguments((VLONoticeFragment)target);
      } else if(VLOBannerCellFragment.class.getName().equals(targetName)) {
          VLOBannerCellFragmentBuilder.injectArguments((VLOBannerCellFragment)target);
      } else if(VLOTimelineFragment.class.getName().equals(targetName)) {
          VLOTimelineFragmentBuilder.injectArguments((VLOTimelineFragment)target);
      } else if(VLOCalendarFragment.class.getName().equals(targetName)) {
          VLOCalendarFragmentBuilder.injectArguments((VLOCalendarFragment)target);
      } else if(VLOSearchFriendsFragment.class.getName().equals(targetName)) {
          VLOSearchFriendsFragmentBuilder.injectArguments((VLOSearchFriendsFragment)target);
      } else if(VLOPHAssetsPickerFragment.class.getName().equals(targetName)) {
          VLOPHAssetsPickerFragmentBuilder.injectArguments((VLOPHAssetsPickerFragment)target);
      } else if(VLOWalkThroughFragment.class.getName().equals(targetName)) {
          VLOWalkThroughFragmentBuilder.injectArguments((VLOWalkThroughFragment)target);
      } else if(VLORouteTransportationCellFragment.class.getName().equals(targetName)) {
          VLORouteTransportationCellFragmentBuilder.injectArguments((VLORouteTransportationCellFragment)target);
      } else if(VLOIntroFragment.class.getName().equals(targetName)) {
          VLOIntroFragmentBuilder.injectArguments((VLOIntroFragment)target);
      } else if(VLORouteEditorFragment.class.getName().equals(targetName)) {
          VLORouteEditorFragmentBuilder.injectArguments((VLORouteEditorFragment)target);
      } else if(VLOUpdateFragment.class.getName().equals(targetName)) {
          VLOUpdateFragmentBuilder.injectArguments((VLOUpdateFragment)target);
      } else if(VLOMapEditorCaptionFragment.class.getName().equals(targetName)) {
          VLOMapEditorCaptionFragmentBuilder.injectArguments((VLOMapEditorCaptionFragment)target);
      } else if(VLOTravelPrivateSettingFragment.class.getName().equals(targetName)) {
          VLOTravelPrivateSettingFragmentBuilder.injectArguments((VLOTravelPrivateSettingFragment)target);
      } else if(VLOInvitaionDetailFragment.class.getName().equals(targetName)) {
          VLOInvitaionDetailFragmentBuilder.injectArguments((VLOInvitaionDetailFragment)target);
      } else if(VLONodeEditorFragment.class.getName().equals(targetName)) {
          VLONodeEditorFragmentBuilder.injectArguments((VLONodeEditorFragment)target);
      } else if(VLOAlarmEnableFragment.class.getName().equals(targetName)) {
          VLOAlarmEnableFragmentBuilder.injectArguments((VLOAlarmEnableFragment)target);
      } else if(VLOTextEditorFragment.class.getName().equals(targetName)) {
          VLOTextEditorFragmentBuilder.injectArguments((VLOTextEditorFragment)target);
      } else if(VLOMapEditorFragment.class.getName().equals(targetName)) {
          VLOMapEditorFragmentBuilder.injectArguments((VLOMapEditorFragment)target);
      } else if(VLOTextEditorStickerPickerCellFragment.class.getName().equals(targetName)) {
          VLOTextEditorStickerPickerCellFragmentBuilder.injectArguments((VLOTextEditorStickerPickerCellFragment)target);
      } else if(VLODiscoverTravelListFragment.class.getName().equals(targetName)) {
          VLODiscoverTravelListFragmentBuilder.injectArguments((VLODiscoverTravelListFragment)target);
      } else if(VLOSplashFragment.class.getName().equals(targetName)) {
          VLOSplashFragmentBuilder.injectArguments((VLOSplashFragment)target);
      } else if(VLOTravelListFragment.class.getName().equals(targetName)) {
          VLOTravelListFragmentBuilder.injectArguments((VLOTravelListFragment)target);
      } else if(VLOTagEditFragment.class.getName().equals(targetName)) {
          // No else follows this branch. A target whose class is outside the 43 listed ones fails
          // every test, and inject returns without injecting, throwing or logging anything.
          VLOTagEditFragmentBuilder.injectArguments((VLOTagEditFragment)target);
      }
  }
}
