/*
 * A reusable title bar with four slots (title, left button, right2 button, right1 button), a
 * background colour and an optional underline, each reconfigured through small enums. Every init*
 * screen preset first calls resetTitleBar, which hides all slot views and returns the types to
 * NONE, and then picks a title view, colours and button drawables through the change* methods. The
 * change*Type methods record the chosen type in the now* fields and point the active* fields at
 * the view that now fills the slot. show, hide, enable and disable act only through those active*
 * references, and the is* queries read the now* fields. Taps are recorded and forwarded as a
 * ClickedType to the registered listener, and the right2 button can spin in a self-restarting
 * rotation driven by this class's own animator callbacks.
 */
package com.evdeto.volo.component.layout.titlebar;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bartoszlipinski.viewpropertyobjectanimator.ViewPropertyObjectAnimator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evdeto.volo.R;
import com.evdeto.volo.component.utility.ClickGuard;
import com.evdeto.volo.component.utility.Utility;

import lib.amoeba.bootstrap.library.app.ui.BaseRelativeLayout;

/**
 * The class is its own AnimatorListener, so each rotation set reports its end back to
 * onAnimationEnd here, which is what keeps the spin going.
 */
public class TitleBarLayout extends BaseRelativeLayout implements TitleBarInterface, Animator.AnimatorListener {

    /**
     * The value the listener receives. The three title views share TITLE, and right2Btn and
     * right2GapBtn share RIGHT2, so a listener that needs the exact button type calls
     * isLastBtnType.
     */
    public enum ClickedType {
        TYPE_CLIECKED_TITLE,
        TYPE_CLIECKED_LEFT,
        TYPE_CLIECKED_RIGHT2,
        TYPE_CLIECKED_RIGHT1
    }

    /**
     * changeTitleType maps TEXT, LOGO, ALBUM, PHOTO_LOG and PHOTO_DETAIL each to one bound view;
     * NONE and COVER have no view of their own there.
     */
    public enum TitleType {
        TYPE_TITLE_NONE,
        TYPE_TITLE_TEXT,
        TYPE_TITLE_LOGO,
        TYPE_TITLE_COVER,
        TYPE_TITLE_ALBUM,
        TYPE_TITLE_PHOTO_LOG,
        TYPE_TITLE_PHOTO_DETAIL
    }

    /**
     * changeButton picks one selector drawable per constant, except NONE, TITLE and MOVE, which
     * get none. FRIEND_02 is also the only type that moves the right2 slot onto right2GapBtn.
     */
    public enum ButtonType {
        TYPE_BUTTON_NONE,
        TYPE_BUTTON_TITLE,
        TYPE_BUTTON_BACK_01,
        TYPE_BUTTON_BACK_02,
        TYPE_BUTTON_BACK_03,
        TYPE_BUTTON_CLOSE_01,
        TYPE_BUTTON_CLOSE_02,
        TYPE_BUTTON_CHECK_01,
        TYPE_BUTTON_CHECK_02,
        TYPE_BUTTON_CHECK_03,
        TYPE_BUTTON_REFRESH_01,
        TYPE_BUTTON_REFRESH_02,
        TYPE_BUTTON_FRIEND_01,
        TYPE_BUTTON_FRIEND_02,
        TYPE_BUTTON_OUTPUT_01,
        TYPE_BUTTON_OUTPUT_02,
        TYPE_BUTTON_DOWNLOAD,
        TYPE_BUTTON_SETTING,
        TYPE_BUTTON_LOCATION,
        TYPE_BUTTON_GPS,
        TYPE_BUTTON_MENU_01,
        TYPE_BUTTON_MENU_02,
        TYPE_BUTTON_NEXT,
        TYPE_BUTTON_NOTIFICATION,
        TYPE_BUTTON_MOVE
    }

    /**
     * NORMAL maps to color_text_normal and WHITE to color_text_white in changeTitleColorType.
     */
    public enum TitleColorType {
        TYPE_TITLE_COLOR_NORMAL,
        TYPE_TITLE_COLOR_WHITE
    }

    /**
     * Each constant maps to exactly one colour resource, which changeBackgroundColorType paints
     * onto titleBarLayout.
     */
    public enum BackgroundColorType {
        TYPE_BACKGROUND_COLOR_TRANSPATENT,
        TYPE_BACKGROUND_COLOR_CYAN,
        TYPE_BACKGROUND_COLOR_WHITE,
        TYPE_BACKGROUND_COLOR_BLACK_OPACITY_50
    }

    @Bind(R.id.rlayout_title_bar) RelativeLayout titleBarLayout;                    // 타이틀바 레이아웃 (background 색상 변경에 사용)
    @Bind(R.id.text_title) TextView titleText;                                      // Text 타입의 title
    @Bind(R.id.img_title_logo) ImageView titleLogoImg;                              // Logo 타입의 title
    @Bind(R.id.rlayout_album_title) RelativeLayout albumTitleLayout;                // Album 타입의 title 레이아웃
    @Bind(R.id.llayout_photo_log_title) LinearLayout photoLogTitleLayout;           // Photo-Log 타입의 title 레이아웃
    @Bind(R.id.text_photo_log_count) TextView photoLogCountText;                    // Photo-Log 타입의 title의 count 대상이 되는 Text
    @Bind(R.id.llayout_photo_detail_title) LinearLayout photoDetailTitleLayout;     // Photo-Detail 타입의 title 레이아웃
    @Bind(R.id.img_photo_detail_profile_icon) ImageView photoDetailProfileIconImg;  // Photo-Detail 타입의 Profile 이미지 (보여줘야 할 경우에만 사용)
    @Bind(R.id.text_photo_detail_username) TextView photoDetailUserNameText;        // Photo-Detail 타입의 User 이름
    /**
     * This is the only ImageButton slot. changeButton puts some back icons into its image instead
     * of its background, and writes its word to text_left_word rather than onto the button.
     */
    @Bind(R.id.btn_left) ImageButton leftBtn;                                       // leftBtn
    @Bind(R.id.text_notification_badge_count) TextView notificationBadgeCountText;  // Left 버튼의 badge (Notification 타입일 경우 사용)
    /**
     * At most one of right2Btn and right2GapBtn is visible at a time, because changeRight2BtnType
     * hides both before showing the chosen one.
     */
    @Bind(R.id.btn_right2) Button right2Btn;                                        // Right2 버튼
    @Bind(R.id.btn_right2_gap) Button right2GapBtn;                                 // Right2 버튼(Right1 버튼과의 간격 2배)
    @Bind(R.id.btn_right1) Button right1Btn;                                        // Right1 버튼
    @Bind(R.id.img_underline) ImageView underlineImg;                               // 하단 UnderLine Image (사용시에 보여주고, 사용하지 않을 시에는 감춤)

    /**
     * Each active* reference stays null until the matching change*Type first runs, and every show,
     * hide, enable and disable helper does nothing while it is null. The reset methods hide views
     * but leave these references pointing at them.
     */
    private View activeTitle;                                                       // 현재 타이틀바의 타이틀에 사용되고 있는 View
    private View activeLeftBtn;                                                     // 현재 타이틀바의 Left 버튼에 사용되고 있는 View
    private View activeRight2Btn;                                                   // 현재 타이틀바의 Right2 버튼에 사용되고 있는 View
    private View activeRight1Btn;                                                   // 현재 타이틀바의 Right1 버튼에 사용되고 있는 View

    /**
     * Holds the animator of the turn that is now running, so startRotateAniRight2Btn can check
     * whether a spin is already in progress.
     */
    private ObjectAnimator rotateAnimator;                                          // Right2 버튼의 회전 애니메이터
    /**
     * This field is not read or written anywhere in this class.
     */
    private AnimatorSet activeRight1BtnAnimatorSet;
    boolean isRotateRepeat;                                                         // 회전 애니메이션을 계속 반복할지 여부

    /**
     * The now* fields are the single source the is* queries answer from. change*Type writes them,
     * and the reset methods return the slot types to NONE.
     */
    private TitleType nowTitleType = TitleType.TYPE_TITLE_NONE;                     // 현재의 Title 타입값
    private ButtonType nowLeftButtunType = ButtonType.TYPE_BUTTON_NONE;             // 현재의 Left 버튼타입값
    private ButtonType nowRight2ButtunType = ButtonType.TYPE_BUTTON_NONE;           // 현재의 Right2 버튼타입값
    private ButtonType nowRight1ButtunType = ButtonType.TYPE_BUTTON_NONE;           // 현재의 Right1 버튼타입값
    /**
     * The left and right click handlers set this before calling the listener, so the listener can
     * call isLastBtnType from inside its own callback. Title clicks leave it unchanged.
     */
    private ButtonType nowLastButtunType = ButtonType.TYPE_BUTTON_NONE;             // 가장 마지막에 클릭된 버튼타입값
    private TitleColorType nowTitleColorType = TitleColorType.TYPE_TITLE_COLOR_WHITE;                       // 현재의 Title 색상 값 NORMAL, WHITE (default WHITE)
    private BackgroundColorType nowBackgroundColorType = BackgroundColorType.TYPE_BACKGROUND_COLOR_TRANSPATENT; // 현재의 Background 색상 값 (default TRANSPATENT)

    /**
     * Stays null until setTitleBarLayoutListener is called. Each click handler calls it with no
     * check, so it must be set before any bound view can be tapped.
     */
    private TitleBarLayoutListener listener;                                        // click 이벤트에대한 Listener

    public TitleBarLayout(Context context) {
        super(context);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutRes() {
        // This layout must contain every id the view binder requires, plus text_left_word, which
        // is looked up separately with findViewById.
        return R.layout.layout_title_bar;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        Utility.setBackgroundOpacity(underlineImg, 15);     // 배경의 불투명도 15%
        // The four buttons are passed to ClickGuard.guard only once, at inflation. right2GapBtn is
        // included even though only FRIEND_02 ever shows it.
        ClickGuard.guard(leftBtn, right2Btn, right1Btn, right2GapBtn);
    }

    @OnClick({R.id.text_title, R.id.img_title_logo, R.id.rlayout_album_title})
    public void onTitleTextClicked() {
        // No button type is recorded for title taps, so nowLastButtunType keeps the last left or
        // right button pressed.
        listener.onTitleBarBtnClicked(ClickedType.TYPE_CLIECKED_TITLE);
    }

    @OnClick(R.id.btn_left)
    public void onLeftBtnClicked() {
        // Records the type the left slot holds at tap time, for example NOTIFICATION on the main
        // tab bar, before notifying the listener.
        this.nowLastButtunType = nowLeftButtunType;
        listener.onTitleBarBtnClicked(ClickedType.TYPE_CLIECKED_LEFT);
    }

    @OnClick(R.id.btn_right2)
    public void onRight2BtnClicked() {
        // Right2 taps record whichever right2 type is current before notifying the listener.
        this.nowLastButtunType = nowRight2ButtunType;
        listener.onTitleBarBtnClicked(ClickedType.TYPE_CLIECKED_RIGHT2);
    }

    @OnClick(R.id.btn_right2_gap)
    public void onRight2GapBtnClicked() {
        // The gap button stands in for right2, so it records nowRight2ButtunType and reports
        // RIGHT2 exactly as right2Btn does.
        this.nowLastButtunType = nowRight2ButtunType;
        listener.onTitleBarBtnClicked(ClickedType.TYPE_CLIECKED_RIGHT2);
    }

    @OnClick(R.id.btn_right1)
    public void onRight1BtnClicked() {
        // Right1 taps record the current right1 type the same way.
        this.nowLastButtunType = nowRight1ButtunType;
        listener.onTitleBarBtnClicked(ClickedType.TYPE_CLIECKED_RIGHT1);
    }

    // 메인 탭바에 대한 타이틀바 설정
    @Override
    public void initMainTabBar() {
        // Every preset starts with resetTitleBar, so slots it doesn't set stay hidden. Here both
        // right buttons stay hidden, and the logo title needs no colour.
        resetTitleBar();
        changeTitleType(TitleType.TYPE_TITLE_LOGO);             // 타이틀을 LOGO 타입으로 지정
        changeBackgroundColorType(BackgroundColorType.TYPE_BACKGROUND_COLOR_CYAN);      // 배경색을 업데이트 해준다
        // changeLeftBtnType also resets the badge text to "0"; the badge itself stays hidden until
        // showNotificationBadgeCount is called.
        changeLeftBtnType(ButtonType.TYPE_BUTTON_NOTIFICATION);     // Left 버튼을 Notification 타입으로 지정
    }

    @Override
    public void initMapEditor() {
        resetTitleBar();
        changeTitleType(TitleType.TYPE_TITLE_TEXT);
        changeTitle(getContext().getString(R.string.menuButton_Location));
        // changeTitleColorType must come after changeTitleType, because it colours whatever view
        // activeTitle points at.
        changeTitleColorType(TitleColorType.TYPE_TITLE_COLOR_WHITE);
        changeBackgroundColorType(BackgroundColorType.TYPE_BACKGROUND_COLOR_CYAN);
        changeLeftBtnType(ButtonType.TYPE_BUTTON_CLOSE_02);
        changeRight2BtnType(ButtonType.TYPE_BUTTON_LOCATION);
        changeRight1BtnType(ButtonType.TYPE_BUTTON_CHECK_02);
        // Both right buttons are set up and then disabled, so they appear but ignore taps until
        // enableRight2Btn or enableRight1Btn is called; right1 also drops to half alpha.
        disableRight2Btn();
        disableRight1Btn();
    }

    // 타임라인- 매거진(viewmode) 에 대한 타이틀바 설정
    @Override
    public void initTimeline(boolean isViewMode) {
        // There is no changeTitleType call, so nowTitleType stays NONE and every title view stays
        // hidden by the reset.
        resetTitleBar();
        changeBackgroundColorType(BackgroundColorType.TYPE_BACKGROUND_COLOR_TRANSPATENT);
        changeLeftBtnType(ButtonType.TYPE_BUTTON_BACK_02);

        // isViewMode false gives MENU_01 on right1, and true gives OUTPUT_01.
        if (!isViewMode) {
            changeRight1BtnType(ButtonType.TYPE_BUTTON_MENU_01);
        } else {
            changeRight1BtnType(ButtonType.TYPE_BUTTON_OUTPUT_01);
        }
    }

    // 포토 어셈블 피커 싱글모드에대한 타이틀바 설정
    @Override
    public void initPHAssetsPickerSingle( ) {
        resetTitleBar();
        changeTitleType(TitleType.TYPE_TITLE_ALBUM);
        changeTitleColorType(TitleColorType.TYPE_TITLE_COLOR_WHITE);
        // The album title is chosen and coloured first and then hidden, so a later showTitle
        // brings it back with its colour already applied.
        hideTitle();
        changeBackgroundColorType(BackgroundColorType.TYPE_BACKGROUND_COLOR_CYAN);
        changeLeftBtnType(ButtonType.TYPE_BUTTON_CLOSE_02);
    }

    // 포토 어셈블 피커 멀티플모드에대한 타이틀바 설정
    @Override
    public void initPHAssetsPickerMultiple() {
        resetTitleBar();
        changeTitleType(TitleType.TYPE_TITLE_ALBUM);
        changeTitleColorType(TitleColorType.TYPE_TITLE_COLOR_WHITE);
        hideTitle();
        changeBackgroundColorType(BackgroundColorType.TYPE_BACKGROUND_COLOR_CYAN);
        changeLeftBtnType(ButtonType.TYPE_BUTTON_CLOSE_02);
        // This differs from the single-mode preset only by the CHECK_02 right1 button.
        changeRight1BtnType(ButtonType.TYPE_BUTTON_CHECK_02);
    }

    // 노드 에디터 타이틀에대한 타이틀바 설정
    @Override
    public void initNodeEditor() {
        resetTitleBar();
        changeTitleType(TitleType.TYPE_TITLE_TEXT);
        changeTitle(getContext().getString(R.string.searchPlace_navigationBarTitle_New));
        changeTitleColorType(TitleColorType.TYPE_TITLE_COLOR_NORMAL);
        changeBackgroundColorType(BackgroundColorType.TYPE_BACKGROUND_COLOR_WHITE);
        changeLeftBtnType(ButtonType.TYPE_BUTTON_CLOSE_02);
        changeRight1BtnType(ButtonType.TYPE_BUTTON_NEXT);
        // showUnderLine has to come after resetTitleBar, because the reset hides the underline.
        showUnderLine();
    }

    // 포토로그 에디터 타이틀에대한 타이틀바 설정
    @Override
    public void initPhotoLogEditor() {
        resetTitleBar();
        changeTitleType(TitleType.TYPE_TITLE_PHOTO_LOG);
        changeTitle(getContext().getString(R.string.photoLogEditorView_navtigationbarTitle_New));
        changeTitleColorType(TitleColorType.TYPE_TITLE_COLOR_WHITE);
        changeBackgroundColorType(BackgroundColorType.TYPE_BACKGROUND_COLOR_CYAN);
        changeLeftBtnType(ButtonType.TYPE_BUTTON_CLOSE_02);
        changeRight1BtnType(ButtonType.TYPE_BUTTON_CHECK_02);
    }

    // 프로필 편집 타이틀에대한 타이틀바 설정
    @Override
    public void initProfileEdit() {
        // No background call is made, so the bar keeps the transparent background resetTitleBar
        // applied.
        resetTitleBar();
        changeTitleType(TitleType.TYPE_TITLE_TEXT);
        changeTitle(getContext().getString(R.string.editProfileView_navigationbarTitle));
        changeTitleColorType(TitleColorType.TYPE_TITLE_COLOR_NORMAL);
        changeLeftBtnType(ButtonType.TYPE_BUTTON_CLOSE_01);
        changeRight1BtnType(ButtonType.TYPE_BUTTON_CHECK_03);
    }

    @Override
    public void initImageCrop() {
        // As in initTimeline, no title type is set, so only the buttons and the transparent
        // background show.
        resetTitleBar();
        changeBackgroundColorType(BackgroundColorType.TYPE_BACKGROUND_COLOR_TRANSPATENT);
        changeLeftBtnType(ButtonType.TYPE_BUTTON_CLOSE_02);
        changeRight1BtnType(ButtonType.TYPE_BUTTON_CHECK_02);
    }

    // 포토로그 디테일 타이틀에대한 타이틀바 설정
    @Override
    public void initPhotoDetail() {
        resetTitleBar();
        changeTitleType(TitleType.TYPE_TITLE_PHOTO_DETAIL);
        changeTitleColorType(TitleColorType.TYPE_TITLE_COLOR_WHITE);
        // The photo-detail title is a layout, so the white colour reaches each of its direct
        // TextView children.
        changeBackgroundColorType(BackgroundColorType.TYPE_BACKGROUND_COLOR_BLACK_OPACITY_50);
        changeLeftBtnType(ButtonType.TYPE_BUTTON_CLOSE_02);
        changeRight1BtnType(ButtonType.TYPE_BUTTON_DOWNLOAD);
    }

    // 친구리스트 (관리자) 타이틀에대한 타이틀바 설정
    @Override
    public void initFriendsList() {
        resetTitleBar();
        changeTitleType(TitleType.TYPE_TITLE_TEXT);
        changeTitle(getContext().getString(R.string.friendsList_title));
        changeTitleColorType(TitleColorType.TYPE_TITLE_COLOR_WHITE);
        changeBackgroundColorType(BackgroundColorType.TYPE_BACKGROUND_COLOR_CYAN);
        changeLeftBtnType(ButtonType.TYPE_BUTTON_BACK_02);
        // FRIEND_01 sits on right1Btn. Only FRIEND_02 on the right2 slot would use the gap button.
        changeRight1BtnType(ButtonType.TYPE_BUTTON_FRIEND_01);
        showUnderLine();
    }

    // 친구 초대하기 (추가) 타이틀에대한 타이틀바 설정
    @Override
    public void initSearchFriends() {
        resetTitleBar();
        changeTitleType(TitleType.TYPE_TITLE_TEXT);
        changeTitle(getContext().getString(R.string.actionSheet_inviteFriends));
        changeTitleColorType(TitleColorType.TYPE_TITLE_COLOR_WHITE);
        changeBackgroundColorType(BackgroundColorType.TYPE_BACKGROUND_COLOR_CYAN);
        changeLeftBtnType(ButtonType.TYPE_BUTTON_BACK_02);
        showUnderLine();
    }

    // 여행 리스트 타이틀에대한 타이틀바 설정
    @Override
    public void initTravelList(String title) {
        resetTitleBar();
        changeTitleType(TitleType.TYPE_TITLE_TEXT);
        // The caller's string is used as given; TextView shows a null title as empty text.
        changeTitle(title);
        changeTitleColorType(TitleColorType.TYPE_TITLE_COLOR_WHITE);
        changeBackgroundColorType(BackgroundColorType.TYPE_BACKGROUND_COLOR_CYAN);
        changeLeftBtnType(ButtonType.TYPE_BUTTON_BACK_02);
    }

    // 태그 에디터 타이틀에대한 타이틀바 설정
    @Override
    public void initTagEditor(String title) {
        resetTitleBar();
        changeTitleType(TitleType.TYPE_TITLE_TEXT);
        changeTitle(title);
        changeTitleColorType(TitleColorType.TYPE_TITLE_COLOR_WHITE);
        changeBackgroundColorType(BackgroundColorType.TYPE_BACKGROUND_COLOR_CYAN);
        changeLeftBtnType(ButtonType.TYPE_BUTTON_CLOSE_02);
        changeRight1BtnType(ButtonType.TYPE_BUTTON_CHECK_02);
    }

    // 여행공개 설정
    @Override
    public void initTravelPrivateSetting() {
        resetTitleBar();
        changeTitleType(TitleType.TYPE_TITLE_TEXT);
        changeTitle(getContext().getString(R.string.popUpMenu_story_setting_title));
        changeTitleColorType(TitleColorType.TYPE_TITLE_COLOR_NORMAL);
        changeBackgroundColorType(BackgroundColorType.TYPE_BACKGROUND_COLOR_WHITE);
        changeLeftBtnType(ButtonType.TYPE_BUTTON_BACK_01);
    }

    @Override
    public void initMapDetail() {
        resetTitleBar();
        changeTitleType(TitleType.TYPE_TITLE_TEXT);
        changeTitle(getContext().getString(R.string.menuButton_Location));
        changeTitleColorType(TitleColorType.TYPE_TITLE_COLOR_NORMAL);
        changeBackgroundColorType(BackgroundColorType.TYPE_BACKGROUND_COLOR_WHITE);
        changeLeftBtnType(ButtonType.TYPE_BUTTON_CLOSE_01);
        showUnderLine();
    }

    // Left 버튼과 타이틀만 있는 타이틀바 설정
    @Override
    public void initLeftBtnTitle(ButtonType btnType, String title) {
        resetTitleBar();
        changeTitleType(TitleType.TYPE_TITLE_TEXT);
        changeTitle(title);
        changeTitleColorType(TitleColorType.TYPE_TITLE_COLOR_WHITE);
        changeBackgroundColorType(BackgroundColorType.TYPE_BACKGROUND_COLOR_CYAN);
        changeLeftBtnType(btnType);
    }

    @Override
    public void initNoTitle() {
        resetTitleBar();
        // The text title type is selected, but changeTitle isn't called, so titleText shows the
        // empty string resetTitle left. No colour is set here either.
        changeTitleType(TitleType.TYPE_TITLE_TEXT);
        changeBackgroundColorType(BackgroundColorType.TYPE_BACKGROUND_COLOR_WHITE);
        changeLeftBtnType(ButtonType.TYPE_BUTTON_CLOSE_01);
    }

    @Override
    public void initDiscoverTravelList() {
        // The title stays empty until changeTitle is called; its colour is set to normal in
        // advance.
        resetTitleBar();
        changeTitleType(TitleType.TYPE_TITLE_TEXT);
        changeTitleColorType(TitleColorType.TYPE_TITLE_COLOR_NORMAL);
        changeBackgroundColorType(BackgroundColorType.TYPE_BACKGROUND_COLOR_WHITE);
        changeLeftBtnType(ButtonType.TYPE_BUTTON_BACK_01);
        showUnderLine();
    }

    // Title 부분에대한 제어 기능 (show : 감춤되어있는 클래스를 보여줌, hide : 클래스를 감춤)
    @Override
    public void showTitle() {
        // This does nothing before the first changeTitleType call has set activeTitle.
        if (activeTitle != null) {
            activeTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideTitle() {
        if (activeTitle != null) {
            activeTitle.setVisibility(View.GONE);
        }
    }

    // LeftBtn 부분에대한 제어 기능 (show : 감춤되어있는 클래스를 보여줌, hide : 클래스를 감춤)
    @Override
    public void showLeftBtn() {
        if (activeLeftBtn != null) {
            activeLeftBtn.setVisibility(View.VISIBLE);
            // text_left_word is shown together with the left button; the badge is not, and has its
            // own show method.
            findViewById(R.id.text_left_word).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLeftBtn() {
        if (activeLeftBtn != null) {
            activeLeftBtn.setVisibility(View.GONE);
            // text_left_word is hidden together with the left button.
            findViewById(R.id.text_left_word).setVisibility(View.GONE);
        }
    }

    // Right2Btn 부분에대한 제어 기능 (show : 감춤되어있는 클래스를 보여줌, hide : 클래스를 감춤)
    @Override
    public void showRight2Btn() {
        if (activeRight2Btn != null) {
            activeRight2Btn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideRight2Btn() {
        if (activeRight2Btn != null) {
            activeRight2Btn.setVisibility(View.GONE);
        }
    }

    // Right1Btn 부분에대한 제어 기능 (show : 감춤되어있는 클래스를 보여줌, hide : 클래스를 감춤)
    @Override
    public void showRight1Btn() {
        if (activeRight1Btn != null) {
            activeRight1Btn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideRight1Btn() {
        if (activeRight1Btn != null) {
            activeRight1Btn.setVisibility(View.GONE);
        }
    }

    // NotiBadge 부분에대한 제어 기능 (show : 감춤되어있는 클래스를 보여줌, hide : 클래스를 감춤)
    @Override
    public void showNotificationBadgeCount() {
        // The badge is shown whatever the left button type is; only changeNotificationBadgeCount
        // checks the type.
        notificationBadgeCountText.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNotificationBadgeCount() {
        notificationBadgeCountText.setVisibility(View.GONE);
    }

    // UnderLine 에대한 제어 기능 (show : 감춤되어있는 클래스를 보여줌, hide : 클래스를 감춤)
    @Override
    public void showUnderLine() {
        underlineImg.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideUnderLine() {
        underlineImg.setVisibility(View.GONE);
    }

    @Override
    public void showPhotoDetailProfileIconImg() {
        photoDetailProfileIconImg.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePhotoDetailProfileIconImg() {
        photoDetailProfileIconImg.setVisibility(View.GONE);
    }

    // Button 에대한 enable 제어 기능
    @Override
    public void enableLeftBtn() {
        if (activeLeftBtn != null) {
            // Only the enabled state changes. Left and right2 get no alpha cue; only right1 dims
            // when disabled.
            activeLeftBtn.setEnabled(true);
        }
    }

    @Override
    public void disableLeftBtn() {
        if (activeLeftBtn != null) {
            activeLeftBtn.setEnabled(false);
        }
    }

    @Override
    public void enableRight2Btn() {
        if (activeRight2Btn != null) {
            activeRight2Btn.setEnabled(true);
        }
    }

    @Override
    public void disableRight2Btn() {
        if (activeRight2Btn != null) {
            activeRight2Btn.setEnabled(false);
        }
    }

    @Override
    public void enableRight1Btn() {
        if (activeRight1Btn != null) {
            activeRight1Btn.setEnabled(true);
            // Restores full opacity after disableRight1Btn dimmed the button to 0.5.
            activeRight1Btn.setAlpha(1.0f);
        }
    }

    @Override
    public void disableRight1Btn() {
        if (activeRight1Btn != null) {
            activeRight1Btn.setEnabled(false);
            // The half alpha is the visible sign that right1 is disabled, and resetRight1Btn
            // undoes it.
            activeRight1Btn.setAlpha(0.5f);
        }
    }

    // Text 부분에대한 text 변경 기능
    // text changed
    @Override
    public void changeTitle(String titleText) {
        // A plain TextView title is set directly. For a layout title only the first direct
        // TextView child receives the text and the loop stops there. A logo title is an ImageView
        // and matches neither branch, so the call has no effect.
        if (activeTitle instanceof TextView) {
            ((TextView) activeTitle).setText(titleText);
        } else if (activeTitle instanceof RelativeLayout) {
            for (int i = 0; i < ((RelativeLayout) activeTitle).getChildCount(); i++) {
                View active = ((RelativeLayout) activeTitle).getChildAt(i);
                if (active instanceof TextView) {
                    ((TextView) active).setText(titleText);
                    break;
                }
            }

        } else if (activeTitle instanceof LinearLayout) {
            for (int i = 0; i < ((LinearLayout) activeTitle).getChildCount(); i++) {
                View active = ((LinearLayout) activeTitle).getChildAt(i);
                if (active instanceof TextView) {
                    ((TextView) active).setText(titleText);
                    break;
                }
            }
        }
    }

    @Override
    public void changePhotoLogCount(int photoCount) {
        // The count is ignored unless PHOTO_LOG is the current title type; a count of 3 shows as
        // "3/10".
        if (nowTitleType == TitleType.TYPE_TITLE_PHOTO_LOG) {
            photoLogCountText.setText(String.valueOf(photoCount + "/10"));
        }
    }

    @Override
    public void changeNotificationBadgeCount(int badgeCount) {
        // Only the notification left button carries a badge, so for any other left type the count
        // is dropped. A count of 7 sets the badge text to "7".
        switch (nowLeftButtunType) {
            case TYPE_BUTTON_NOTIFICATION: {
                notificationBadgeCountText.setText(String.valueOf(badgeCount));
                break;
            }
            default:
            break;
        }
    }

    @Override
    public void changeUserProfileIcon(String imgPath) {
        // A null or empty path loads the default profile drawable. A real path that fails to load
        // falls back to the same drawable through error().
        if (imgPath == null || TextUtils.isEmpty(imgPath)) {
            Glide.with(getContext())
                    .load(R.drawable.img_default_profile)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(photoDetailProfileIconImg);
        } else {
            Glide.with(getContext())
                    .load(imgPath)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .error(R.drawable.img_default_profile)
                    .into(photoDetailProfileIconImg);
        }
    }

    @Override
    public void changeTitleType(TitleType type) {
        // resetTitle runs first, so every title view is hidden and titleText is cleared before the
        // chosen view becomes active and is shown.
        resetTitle();

        this.nowTitleType = type;

        switch (nowTitleType) {
            case TYPE_TITLE_TEXT: {
                this.activeTitle = titleText;
                break;
            }
            case TYPE_TITLE_LOGO: {
                this.activeTitle = titleLogoImg;
                break;
            }
            case TYPE_TITLE_ALBUM: {
                this.activeTitle = albumTitleLayout;
                break;
            }
            case TYPE_TITLE_PHOTO_LOG: {
                this.activeTitle = photoLogTitleLayout;
                break;
            }
            case TYPE_TITLE_PHOTO_DETAIL: {
                this.activeTitle = photoDetailTitleLayout;
                break;
            }
            default:
            break;
        }

        showTitle();
    }

    @Override
    public void changeLeftBtnType(ButtonType type) {
        // resetLeftBtn clears the old drawable, enabled state, badge and visibility before the new
        // type is applied. activeLeftBtn is always leftBtn.
        resetLeftBtn();

        this.nowLeftButtunType = type;
        this.activeLeftBtn = leftBtn;
        changeButton(activeLeftBtn, nowLeftButtunType);
        showLeftBtn();
    }

    @Override
    public void changeRight2BtnType(ButtonType type) {
        resetRight2Btn();

        this.nowRight2ButtunType = type;

        // FRIEND_02 uses the gap button, and every other type, including NONE, uses right2Btn.
        switch (nowRight2ButtunType) {
            case TYPE_BUTTON_FRIEND_02: {
                this.activeRight2Btn = right2GapBtn;
                break;
            }
            default: {
                this.activeRight2Btn = right2Btn;
                break;
            }
        }

        // changeButton applies both the drawable and the word to whichever view was chosen.
        changeButton(activeRight2Btn, nowRight2ButtunType);
        showRight2Btn();
    }

    @Override
    public void changeRight1BtnType(ButtonType type) {
        resetRight1Btn();

        this.nowRight1ButtunType = type;
        this.activeRight1Btn = right1Btn;

        changeButton(activeRight1Btn, nowRight1ButtunType);
        showRight1Btn();
    }

    @Override
    public void changeTitleColorType(TitleColorType type) {
        // The colour reaches only the current activeTitle. A later changeTitleType to another view
        // doesn't carry it over, although nowTitleColorType still reports it.
        this.nowTitleColorType = type;

        switch (nowTitleColorType) {
            case TYPE_TITLE_COLOR_NORMAL: {
                changeTitleColor(R.color.color_text_normal);
                break;
            }
            case TYPE_TITLE_COLOR_WHITE: {
                changeTitleColor(R.color.color_text_white);
                break;
            }
            default:
            break;
        }
    }

    @Override
    public void changeBackgroundColorType(BackgroundColorType type) {
        this.nowBackgroundColorType = type;

        switch (nowBackgroundColorType) {
            case TYPE_BACKGROUND_COLOR_TRANSPATENT: {
                // Colours are resolved from resources on each call through ContextCompat, so they
                // follow the current context's resources.
                titleBarLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_transparent));
                break;
            }
            case TYPE_BACKGROUND_COLOR_CYAN: {
                titleBarLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_cyan));
                break;
            }
            case TYPE_BACKGROUND_COLOR_WHITE: {
                titleBarLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_white));
                break;
            }
            case TYPE_BACKGROUND_COLOR_BLACK_OPACITY_50: {
                titleBarLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_black_opacity_50));
                break;
            }
            default:
            break;
        }
    }

    // 타이틀바 전체 Clear
    @Override
    public void resetTitleBar() {
        // Order: each slot is reset, the background returns to transparent and the underline is
        // hidden. Title colour is not touched.
        resetTitle();
        resetLeftBtn();
        resetRight2Btn();
        resetRight1Btn();
        resetBackgroudColor();
        hideUnderLine();
    }

    // 타이틀 레이아웃 Clear
    @Override
    public void resetTitle() {
        this.nowTitleType = TitleType.TYPE_TITLE_NONE;
        // Only titleText's text is cleared here; the child texts inside the album, photo-log and
        // photo-detail layouts are left unchanged.
        titleText.setText("");

        hideAllTitle();
    }

    // Left 버튼 레이아웃 Clear
    @Override
    public void resetLeftBtn() {
        this.nowLeftButtunType = ButtonType.TYPE_BUTTON_NONE;
        // Both calls clear the left button's background, so the next changeButton starts with a
        // bare view.
        leftBtn.setBackground(null);
        leftBtn.setBackgroundResource(0);
        leftBtn.setEnabled(true);

        // The badge text goes back to "0" so a stale count isn't shown the next time the
        // notification type appears.
        notificationBadgeCountText.setText(String.valueOf(0));
        hideAllLeftBtn();
    }

    // Right2 버튼 레이아웃 Clear
    @Override
    public void resetRight2Btn() {
        this.nowRight2ButtunType = ButtonType.TYPE_BUTTON_NONE;

        // Both right2 views are reset because either one may have been the active view.
        right2Btn.setBackgroundResource(0);
        right2Btn.setEnabled(true);

        right2GapBtn.setBackgroundResource(0);
        right2GapBtn.setEnabled(true);

        hideAllRight2Btn();
    }

    // Right1 버튼 레이아웃 Clear
    @Override
    public void resetRight1Btn() {
        this.nowRight1ButtunType = ButtonType.TYPE_BUTTON_NONE;
        right1Btn.setBackgroundResource(0);
        right1Btn.setEnabled(true);
        // The alpha is restored here because disableRight1Btn is the only method that lowers it.
        right1Btn.setAlpha(1.0f);

        hideAllRight1Btn();
    }

    // 타이틀의 텍스트 색상 Clear
    @Override
    public void resetTitleColor() {
        // This acts only when the title type is TEXT, forcing white. resetTitleBar never calls it.
        switch (nowTitleType) {
            case TYPE_TITLE_TEXT: {
                nowTitleColorType = TitleColorType.TYPE_TITLE_COLOR_WHITE;
                changeTitleColor(R.color.color_text_white);
                break;
            }
            default:
            break;
        }
    }

    // Background 색상 Clear
    @Override
    public void resetBackgroudColor() {
        // Routed through changeBackgroundColorType so that the field and the painted colour change
        // together.
        this.nowBackgroundColorType = BackgroundColorType.TYPE_BACKGROUND_COLOR_TRANSPATENT;
        changeBackgroundColorType(nowBackgroundColorType);
    }

    // Title Type 확인
    // check nowTitleType
    @Override
    public boolean isTitleType(TitleType type) {
        return nowTitleType == type;
    }

    // Left 버튼 Type 확인
    // check nowLeftButtunType
    @Override
    public boolean isLeftBtnType(ButtonType type) {
        return nowLeftButtunType == type;
    }

    // Right2 버튼 Type 확인
    // check nowRight2ButtunType
    @Override
    public boolean isRight2BtnType(ButtonType type) {
        return  nowRight2ButtunType == type;
    }

    // Right1 버튼 Type 확인
    // check nowRight1ButtunType
    @Override
    public boolean isRight1BtnType(ButtonType type) {
        return nowRight1ButtunType == type;
    }

    // 마지막 버튼 Type 확인
    // check nowLastButtunType
    @Override
    public boolean isLastBtnType(ButtonType type) {
        // This reflects the last left or right tap, not the last title tap.
        return nowLastButtunType == type;
    }

    // Title 색상 Type 확인
    @Override
    public boolean isTitleColorType(TitleColorType type) {
        return nowTitleColorType == type;
    }

    // Background 색상 Type 확인
    @Override
    public boolean isBackgroundColorType(BackgroundColorType type) {
        return nowBackgroundColorType == type;
    }

    // ---------------------- 회전 에니메이션 추가
    // Right2 버튼의 회전 애니메이션 시작
    @Override
    public void startRotateAniRight2Btn() {
        // A new spin starts only when none is flagged as repeating and rotateAnimator isn't
        // running, so repeated calls cannot stack parallel spins.
        if (!isRotateRepeat && right2Btn != null) {
            if (rotateAnimator == null || !rotateAnimator.isRunning()) {
                isRotateRepeat = true;
                // The rotation resets to 0 so each turn runs from 0 to 360 degrees. A turn ends at
                // 360, which looks the same as 0, so the restart shows no jump.
                right2Btn.setRotation(0.0f);
                rotateAnimator = ViewPropertyObjectAnimator.animate(right2Btn)
                        .rotation(360.0f)
                        .get();

                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setInterpolator(new LinearInterpolator());
                animatorSet.playTogether(rotateAnimator);
                // The set's duration applies to its child. With the linear interpolator, one turn
                // covers 360 degrees in 2000 ms, which is 0.18 degrees per ms.
                animatorSet.setDuration(2000);
                // This class receives the end of the turn in onAnimationEnd, where the next turn
                // is queued.
                animatorSet.addListener(this);
                animatorSet.start();
            }
        }
    }

    // Right2 버튼의 회전 애니메이션 멈춤 (현재 회전이 끝나면 반복하지 않음)
    @Override
    public void stopRotateAniRight2Btn() {
        // Only the flag is cleared. The turn in progress still runs to 360 degrees, and
        // onAnimationEnd then declines to start another. A start call made before that turn ends
        // is skipped while rotateAnimator is still running.
        isRotateRepeat = false;
    }

    // Right2 버튼의 회전 애니메이션 반복 상태값
    @Override
    public boolean isRotateRepeat() {
        return isRotateRepeat;
    }
    // ---------------------- 회전 에니메이션 끝

    // listener setting
    public void setTitleBarLayoutListener(TitleBarLayoutListener listener) {
        // Replaces any earlier listener; only one listener receives clicks.
        this.listener = listener;
    }

    private void hideAllTitle() {
        // Every title view is hidden, not only the active one, so no view from an earlier type
        // remains on screen.
        titleText.setVisibility(View.GONE);
        titleLogoImg.setVisibility(View.GONE);
        albumTitleLayout.setVisibility(View.GONE);
        photoLogTitleLayout.setVisibility(View.GONE);
        photoDetailTitleLayout.setVisibility(View.GONE);
    }

    private void hideAllLeftBtn() {
        leftBtn.setVisibility(View.GONE);
        findViewById(R.id.text_left_word).setVisibility(View.GONE);
        // The badge is hidden along with the button and its word, and showLeftBtn does not bring
        // it back.
        notificationBadgeCountText.setVisibility(View.GONE);
    }

    private void hideAllRight2Btn() {
        // Both right2 views are hidden, whichever of them is active.
        right2Btn.setVisibility(View.GONE);
        right2GapBtn.setVisibility(View.GONE);
    }

    private void hideAllRight1Btn() {
        right1Btn.setVisibility(View.GONE);
    }

    /**
     * color is a colour resource id, resolved here. A TextView title is coloured directly, and a
     * layout title has every direct TextView child coloured. Unlike changeTitle, the loop does not
     * stop at the first child, and TextViews nested deeper are untouched.
     */
    private void changeTitleColor(int color) {
        if (activeTitle instanceof TextView) {
            ((TextView) activeTitle).setTextColor(ContextCompat.getColor(getContext(), color));
        } else if (activeTitle instanceof RelativeLayout) {
            for (int i = 0; i < ((RelativeLayout) activeTitle).getChildCount(); i++) {
                View active = ((RelativeLayout) activeTitle).getChildAt(i);

                if (active instanceof TextView) {
                    ((TextView) active).setTextColor(ContextCompat.getColor(getContext(), color));
                }
            }
        } else if (activeTitle instanceof LinearLayout) {
            for (int i = 0; i < ((LinearLayout) activeTitle).getChildCount(); i++) {
                View active = ((LinearLayout) activeTitle).getChildAt(i);

                if (active instanceof TextView) {
                    ((TextView) active).setTextColor(ContextCompat.getColor(getContext(), color));
                }
            }
        }
    }

    private void changeButton(View btn, ButtonType tagId) {
        // The ImageButton's image is cleared first, so a BACK_02 or BACK_03 icon doesn't remain
        // under a new type that sets only a background.
        if (btn instanceof ImageButton) {
            ((ImageButton) btn).setImageResource(0);
        }

        switch (tagId) {
            case TYPE_BUTTON_NOTIFICATION: {
                btn.setBackgroundResource(R.drawable.selector_btn_notification);
                break;
            }
            case TYPE_BUTTON_FRIEND_02: {
                btn.setBackgroundResource(R.drawable.selector_ab_btn_friends_02);
                break;
            }
            case TYPE_BUTTON_BACK_01: {
                btn.setBackgroundResource(R.drawable.selector_ab_btn_back_01);
                break;
            }
            case TYPE_BUTTON_BACK_02: {
                // On the ImageButton, BACK_02 goes into the image, and the background stays empty
                // from resetLeftBtn.
                if (btn instanceof ImageButton) {
                    ((ImageButton) btn).setImageResource(R.drawable.selector_ab_btn_back_02);
                } else {
                    btn.setBackgroundResource(R.drawable.selector_ab_btn_back_02);
                }
                break;
            }
            case TYPE_BUTTON_BACK_03: {
                if (btn instanceof ImageButton) {
                    // BACK_03 clears the background explicitly before setting the image, so only
                    // the image shows.
                    btn.setBackgroundResource(0);
                    ((ImageButton) btn).setImageResource(R.drawable.selector_ab_btn_back_03);
                } else {
                    btn.setBackgroundResource(R.drawable.selector_ab_btn_back_03);
                }
                break;
            }
            case TYPE_BUTTON_CLOSE_01: {
                btn.setBackgroundResource(R.drawable.selector_ab_btn_close_01);
                break;
            }
            case TYPE_BUTTON_CLOSE_02: {
                btn.setBackgroundResource(R.drawable.selector_ab_btn_close_02);
                break;
            }
            case TYPE_BUTTON_CHECK_01: {
                btn.setBackgroundResource(R.drawable.selector_ab_btn_check_01);
                break;
            }
            case TYPE_BUTTON_CHECK_02: {
                btn.setBackgroundResource(R.drawable.selector_ab_btn_check_02);
                break;
            }
            case TYPE_BUTTON_CHECK_03: {
                btn.setBackgroundResource(R.drawable.selector_ab_btn_check_03);
                break;
            }
            case TYPE_BUTTON_REFRESH_01: {
                btn.setBackgroundResource(R.drawable.selector_ab_btn_refresh_01);
                break;
            }
            case TYPE_BUTTON_REFRESH_02: {
                btn.setBackgroundResource(R.drawable.selector_ab_btn_refresh_02);
                break;
            }
            case TYPE_BUTTON_FRIEND_01: {
                btn.setBackgroundResource(R.drawable.selector_ab_btn_friends_01);
                break;
            }
            case TYPE_BUTTON_OUTPUT_01: {
                btn.setBackgroundResource(R.drawable.selector_ab_btn_output_01);
                break;
            }
            case TYPE_BUTTON_OUTPUT_02: {
                btn.setBackgroundResource(R.drawable.selector_ab_btn_output_02);
                break;
            }
            case TYPE_BUTTON_DOWNLOAD: {
                btn.setBackgroundResource(R.drawable.selector_ab_btn_download);
                break;
            }
            case TYPE_BUTTON_SETTING: {
                btn.setBackgroundResource(R.drawable.selector_ab_btn_setting);
                break;
            }
            case TYPE_BUTTON_LOCATION: {
                btn.setBackgroundResource(R.drawable.selector_ab_btn_location);
                break;
            }
            case TYPE_BUTTON_GPS: {
                btn.setBackgroundResource(R.drawable.selector_ab_btn_location_gps);
                break;
            }
            case TYPE_BUTTON_MENU_01: {
                btn.setBackgroundResource(R.drawable.selector_ab_btn_menu_01);
                break;
            }
            case TYPE_BUTTON_MENU_02: {
                btn.setBackgroundResource(R.drawable.selector_ab_btn_menu_02);
                break;
            }
            case TYPE_BUTTON_NEXT: {
                btn.setBackgroundResource(R.drawable.selector_ab_btn_next);
                break;
            }
            default:
            // NONE, TITLE and MOVE fall through here and keep the cleared background.
            break;
        }

        // The placeholder's word: the string button_<kind>, the kind named by the type (BACK_02 is
        // back). Types with no such string (NONE, TITLE, MOVE) show none. The ImageButton's word
        // sits on text_left_word over it.
        String kind = tagId.name().replace("TYPE_BUTTON_", "").replaceAll("_0\\d$", "").toLowerCase(java.util.Locale.US);
        // A result of 0 means no string with that name, and the next line turns it into empty
        // text, which also clears any word left from the previous type.
        int word = Utility.getResID(getContext(), "string", "button_" + kind);
        CharSequence text = word == 0 ? "" : getContext().getText(word);
        // The ImageButton's word goes into the separate text_left_word view, and a Button gets its
        // word as its own text.
        if (btn instanceof ImageButton) {
            ((TextView) findViewById(R.id.text_left_word)).setText(text);
        } else if (btn instanceof Button) {
            ((Button) btn).setText(text);
        }
    }

    /**
     * Only the end of a turn matters for the spin; the start, cancel and repeat callbacks do
     * nothing.
     */
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The spin repeats by starting a fresh 2000 ms set whenever the previous one ends, for as
        // long as isRotateRepeat is true. The rotateAnimator field is updated to each new turn's
        // animator.
        if (isRotateRepeat) {
            right2Btn.setRotation(0.0f);
            ObjectAnimator anim1 = ViewPropertyObjectAnimator.animate(right2Btn)
                    .rotation( 360.0f)
                    .get();

            AnimatorSet set1 = new AnimatorSet();
            set1.setInterpolator(new LinearInterpolator());
            // rotateAnimator is replaced with each turn's animator so the isRunning check in
            // startRotateAniRight2Btn sees the turn that is running now.
            rotateAnimator = anim1;
            set1.playTogether(anim1);
            set1.setDuration(2000);

            set1.addListener(this);
            set1.start();
        }
    }

    // TitleBarLayout 과 연동시킬 중간 인터페이스
    public interface TitleBarLayoutListener {
        /**
         * Called once per accepted tap with the slot that was tapped; the exact button type is
         * available from isLastBtnType during the call.
         */
        void onTitleBarBtnClicked(ClickedType clickedType);
    }
}
