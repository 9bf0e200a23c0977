/*
 * A top bar view whose whole look is chosen by one integer type, read from XML attributes or
 * passed to setTopbar. The type picks the background colour and which of the title, subtitle,
 * icon, time and three buttons are shown. It also picks each button's drawable and caption, and
 * the title's colour and size. While building, showTopBar records for each button a click code and
 * a drawable name; the getClicked*ButtonType getters and setEnableBtn later read these. Clicks on
 * the three buttons and the title area reach one listener set through setOnTopbarClickedListener,
 * and setTextError temporarily swaps the title for an animated message.
 */
package com.evdeto.volo.component.layout.topbar;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bartoszlipinski.viewpropertyobjectanimator.ViewPropertyObjectAnimator;
import com.evdeto.volo.R;
import com.evdeto.volo.component.utility.Utility;

import lib.amoeba.bootstrap.library.app.ui.BaseFrameLayout;

import me.grantland.widget.AutofitHelper;
import me.grantland.widget.AutofitTextView;

public class TopbarLayout extends BaseFrameLayout implements View.OnClickListener {

    /**
     * Click codes that setClicked stores per button and the getClicked*ButtonType getters return.
     * NONE means no type has yet given that button a role.
     */
    public static final int TYPE_CLICKED_NONE = -1;

    public static final int TYPE_CLICKED_TITLE = 1;
    public static final int TYPE_CLICKED_BACK = 2;
    public static final int TYPE_CLICKED_CLOSE = 3;
    public static final int TYPE_CLICKED_CHECK = 4;
    public static final int TYPE_CLICKED_REFRESH = 5;
    public static final int TYPE_CLICKED_FRIEND = 6;
    public static final int TYPE_CLICKED_SETTING = 7;
    public static final int TYPE_CLICKED_LOCATION = 8;
    public static final int TYPE_CLICKED_GPS = 9;
    public static final int TYPE_CLICKED_MENU = 10;
    public static final int TYPE_CLICKED_NEXT = 11;

    /**
     * View ids that also act as button selectors. onClick matches them against the clicked view's
     * id, and setEnableBtn, setVisibleBtn, setClicked, setImg and setIDNameAndImg take them as
     * btnType. TEXT_TITLE is the id of the title container, not of the title text.
     */
    public static final int TEXT_TITLE = R.id.rlayout_title;
    public static final int BUTTON_LEFT = R.id.btn_left;
    public static final int BUTTON_RIGHT_FIRST = R.id.btn_right1;
    public static final int BUTTON_RIGHT_SECOND = R.id.btn_right2;

    /**
     * Layout types accepted by setTopbar and the XML type attribute, each with a case in
     * showTopBar. Any other value leaves the title, subtitle, icon, time, underline and all three
     * buttons hidden.
     */
    public static final int TYPE_A_LEFT_BACK2_RIGHT1_CHECK2 = 10;
    public static final int TYPE_A_RIGHT2_REFRESH1_RIGHT1_MENU1 = 11;
    public static final int TYPE_A_LEFT_BACK2_RIGHT1_FRIENDS1 = 12;
    public static final int TYPE_A_LEFT_BACK2_RIGHT2_LOCATION_RIGHT1_GPS = 13;
    public static final int TYPE_A_LEFT_CLOSE2_RIGHT2_LOCATION_RIGHT1_CHECK2 = 14;
    public static final int TYPE_A_LEFT_CLOSE2_RIGHT1_CHECK2 = 15;
    public static final int TYPE_A_LEFT_CLOSE2_PHOTO = 16;
    public static final int TYPE_A_LEFT_CLOSE2_RIGHT1_CHECK2_PHOTO = 17;

    public static final int TYPE_B_LEFT_BACK3_RIGHT2_REFRESH2_RIGHT1_MENU3 = 20;

    public static final int TYPE_C_LEFT_CLOSE1_RIGHT1_CHECK3 = 30;
    public static final int TYPE_C_LEFT_REFRESH1_RIGHT1_SETTING = 31;
    public static final int TYPE_C_LEFT_BACK2_RIGHT1_MENU2 = 32;
    public static final int TYPE_C_LEFT_CLOSE2_RIGHT1_CHECK2_NUM = 33;

    public static final int TYPE_TIME = 90;
    public static final int TYPE_CALENDAR = 91;

    @Bind(R.id.text_type_num) TextView typeNumText;
    @Bind(R.id.rlayout_top_bar) RelativeLayout topBarRlayout;
    @Bind(R.id.rlayout_title) RelativeLayout titleRlayout;
    @Bind(R.id.text_title) TextView titleText;
    @Bind(R.id.text_sub_title) TextView titleSubText;
    @Bind(R.id.img_icon) ImageView iconImg;
    @Bind(R.id.llayout_time) LinearLayout timeLlayout;
    @Bind(R.id.text_hour) TextView hourText;
    @Bind(R.id.text_min) TextView minText;
    @Bind(R.id.img_underline) ImageView underlineImg;
    @Bind(R.id.btn_left) Button leftBtn;
    @Bind(R.id.btn_right2) Button rightBtn2;
    @Bind(R.id.btn_right1) Button rightBtn1;
    @Bind(R.id.text_error) AutofitTextView errorText;

    /**
     * Receives every forwarded click. While it is null, onClick, setEnableBtn and setVisibleBtn do
     * nothing.
     */
    private View.OnClickListener clickedListener;

    /**
     * Last type applied. initAttrs fills it from XML and onFinishInflate reads it; setTopbar
     * replaces it.
     */
    private int type;
    private String title;

    /**
     * Drawable resource names that setIDNameAndImg last assigned per button. enableBtn resolves
     * them again and derives the disabled drawable from them. They stay empty until some type
     * assigns the button.
     */
    private String leftBtnIDName = "";
    private String rightBtn2IDName = "";
    private String rightBtn1IDName = "";

    private int btnClickedType = TYPE_CLICKED_NONE;
    /**
     * showTopBar never resets these. A button the new type does not assign keeps the click code
     * from an earlier type.
     */
    private int leftBtnClickedType = TYPE_CLICKED_NONE;
    private int right2BtnClickedType = TYPE_CLICKED_NONE;
    private int right1BtnClickedType = TYPE_CLICKED_NONE;

    /**
     * The animation set that currently owns errorText, or null while no error is shown. Listeners
     * compare against it to tell a stale set from the current one.
     */
    private AnimatorSet errorAnimatorSet;
    /**
     * Title visibility captured when an error display starts and restored when its fade completes.
     */
    private int titleVisibility = VISIBLE;

    public TopbarLayout(Context context) {
        super(context);

        // Without attributes, title stays null and type stays 0, which matches no case in
        // showTopBar.
        initAttrs(context, null);
    }

    public TopbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttrs(context, attrs);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        // A null title, meaning the attribute was absent, leaves the layout's own title text
        // untouched.
        if (title != null) {
            setTextTitle(title);
        }
        // Runs after super.onFinishInflate, since showTopBar touches the child view fields.
        showTopBar(type);
        // Lets errorText shrink its text size so long messages fit its width.
        AutofitHelper.create(errorText);
    }

    @Override protected int getLayoutRes() {
        return R.layout.layout_top_bar;
    }

    /**
     * The listener receives the field instead of v; for the title that is titleRlayout, whose id
     * is TEXT_TITLE. Clicks from any other view id are dropped.
     */
    @Override public void onClick(View v) {
        if (clickedListener != null) {
            switch (v.getId()) {
                case BUTTON_LEFT :
                    clickedListener.onClick(leftBtn);
                    break;
                case BUTTON_RIGHT_FIRST :
                    clickedListener.onClick(rightBtn1);
                    break;
                case BUTTON_RIGHT_SECOND :
                    clickedListener.onClick(rightBtn2);
                    break;
                case TEXT_TITLE :
                    clickedListener.onClick(titleRlayout);
                    break;
            }
        }
    }

    /**
     * Hidden means GONE, so the number takes no space.
     */
    public void visibleTypeNum(boolean visible) {
        if (visible) {
            typeNumText.setVisibility(VISIBLE);
        } else {
            typeNumText.setVisibility(GONE);
        }
    }

    /**
     * btnType must be one of the BUTTON_* ids; any other value is ignored, as are calls made
     * before a listener is set. Disabling removes click forwarding, and enabling restores it along
     * with the normal drawable.
     */
    public void setEnableBtn(boolean enable, int btnType) {
        if (clickedListener != null) {
            switch (btnType) {
                case BUTTON_LEFT :
                    enableBtn(enable, leftBtnIDName, leftBtn);
                    break;
                case BUTTON_RIGHT_FIRST :
                    enableBtn(enable, rightBtn1IDName, rightBtn1);
                    break;
                case BUTTON_RIGHT_SECOND :
                    enableBtn(enable, rightBtn2IDName, rightBtn2);
                    break;
            }
        }
    }

    /**
     * Hiding uses INVISIBLE, so the button keeps its space, unlike the GONE that showTopBar uses.
     * Hiding also leaves the click listener attached.
     */
    public void setVisibleBtn(boolean enable, int btnType) {
        if (clickedListener != null) {
            switch (btnType) {
                case BUTTON_LEFT :
                    visibleBtn(enable, leftBtn);
                    break;
                case BUTTON_RIGHT_FIRST :
                    visibleBtn(enable, rightBtn1);
                    break;
                case BUTTON_RIGHT_SECOND :
                    visibleBtn(enable, rightBtn2);
                    break;
            }
        }
    }

    public void setOnTopbarClickedListener(View.OnClickListener clickedListener) {
        this.clickedListener = clickedListener;
    }

    /**
     * Returns the TYPE_CLICKED_* code that showTopBar gave the left button, so a listener can tell
     * back from close. A button the current type left unassigned can report the code of an earlier
     * type.
     */
    public int getClickedLeftButtonType() {
        return leftBtnClickedType;
    }

    public int getClickedRight2ButtonType() {
        return right2BtnClickedType;
    }

    public int getClickedRight1ButtonType() {
        return right1BtnClickedType;
    }

    //////////////////////////////////////////////////////////////
    // public method about setting top bar style with top bar type
    //////////////////////////////////////////////////////////////
    public void setTopbar(int type) {
        // Stored so that type matches what is shown. The whole bar is rebuilt, including
        // listeners, visibility and images.
        this.type = type;
        showTopBar(type);
    }

    public void setTextTitle(String title) {
        titleText.setText(title);
    }

    public void setSubTextTitle(String subTitle){
        titleSubText.setText(subTitle);
    }

    /**
     * Only TYPE_TIME shows the time layout, so these values are visible only under that type.
     */
    public void setTime(String hour, String min) {
        hourText.setText(hour);
        minText.setText(min);
    }

    //////////////////////////////////////////////////////////////
    // public method action about five button : title, left, right1, right2, error text
    //////////////////////////////////////////////////////////////
    public TextView getTitleTextView() {
        // Gives direct access to the view. Properties that showTopBar sets, such as visibility,
        // background and text size, are overwritten on its next run.
        return titleText;
    }

    public Button getLeftBtnView() {
        return leftBtn;
    }

    public Button getRightBtn2View() {
        return rightBtn2;
    }

    public Button getRightBtn1View() {
        return rightBtn1;
    }

    /**
     * Replaces the title with the message for about 2 s: a 1500 ms hold followed by a 500 ms fade,
     * after which the title gets back the visibility it had before. errorText stays VISIBLE at
     * alpha 0 once the fade ends.
     */
    public void setTextError(String error) {
        // The visibility is saved only when no error is on screen. During an error the title is
        // already GONE, and saving that value would leave the title hidden after the new error
        // ends.
        if (errorAnimatorSet == null) {
            titleVisibility = titleText.getVisibility();
        } else {
            // The field is cleared before cancelling because AnimatorSet.cancel also delivers
            // onAnimationEnd. With the field null, the old set's end listener neither chains a
            // fade nor restores the title, whichever stage it was in.
            AnimatorSet running = errorAnimatorSet;
            errorAnimatorSet = null;
            running.cancel();
        }
        // Drops any view Animation still attached to errorText before the new display starts.
        errorText.setAnimation(null);
        titleText.setVisibility(GONE);
        errorText.setVisibility(VISIBLE);
        // Alpha is reset because an interrupted or finished fade may have left it at or near 0.
        errorText.setAlpha(1);
        errorText.setText(error);

        // Animating alpha from 1 to 1 changes nothing visible; it acts as a 1500 ms timer before
        // the fade.
        ObjectAnimator layoutAnimator = ViewPropertyObjectAnimator.animate(errorText)
                .alpha(1)
                .get();
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(layoutAnimator);
        animatorSet.setDuration(1500);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) {

            }

            @Override public void onAnimationEnd(Animator animation) {
                // Only the set still stored in errorAnimatorSet may chain the fade. A set replaced
                // by a newer setTextError stops here.
                if (animation != errorAnimatorSet) {
                    return;
                }
                ObjectAnimator layoutAnimator =
                        ViewPropertyObjectAnimator.animate(errorText)
                                .alpha(0)
                                .get();
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(layoutAnimator);
                animatorSet.setDuration(500);
                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override public void onAnimationStart(Animator animation) {

                    }

                    @Override public void onAnimationEnd(Animator animation) {
                        // Restores the title only if this fade is still current. A newer error
                        // started during the fade has taken over the title and will restore it
                        // itself.
                        if (animation == errorAnimatorSet) {
                            errorAnimatorSet = null;
                            titleText.setVisibility(titleVisibility);
                        }
                    }

                    @Override public void onAnimationCancel(Animator animation) {

                    }

                    @Override public void onAnimationRepeat(Animator animation) {

                    }
                });
                // Recorded as current before starting, so this fade's end check matches it.
                errorAnimatorSet = animatorSet;
                animatorSet.start();

            }

            @Override public void onAnimationCancel(Animator animation) {

            }

            @Override public void onAnimationRepeat(Animator animation) {

            }
        });
        // Recorded as current before starting, so the identity check in the end listener accepts
        // this set.
        errorAnimatorSet = animatorSet;
        animatorSet.start();
    }

    //////////////////////////////////////////////////////////////
    // private method action about top bar type
    //////////////////////////////////////////////////////////////

    private void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typeArray =
                    context.obtainStyledAttributes(attrs, R.styleable.TopbarLayout);
            // index 0: title, index 1: top bar type
            title = typeArray.getString(0);
            // A missing type attribute defaults to TYPE_A_LEFT_BACK2_RIGHT1_CHECK2 (10), and a
            // missing title leaves title null.
            type = typeArray.getInteger(1, TYPE_A_LEFT_BACK2_RIGHT1_CHECK2);
            // The TypedArray goes back to the pool here, so it must not be read after this call.
            typeArray.recycle();
        }
    }

    private void showTopBar(int type) {
        // Listeners are attached again on every call, so a button disabled through setEnableBtn
        // becomes clickable after the type changes.
        leftBtn.setOnClickListener(this);
        rightBtn2.setOnClickListener(this);
        rightBtn1.setOnClickListener(this);
        titleRlayout.setOnClickListener(this);

        // Labels the debug number view with the type; for example, type 13 shows "#13".
        // visibleTypeNum decides whether it appears.
        typeNumText.setText("#" + type);

        // Every optional part starts GONE, so each case only switches on what it uses, and
        // anything a case does not mention stays hidden.
        visibleAll(false);

        // Background and title style change only where a case lists them. The C types and
        // TYPE_CALENDAR keep the background that an earlier type or the layout left, and the first
        // three C types also keep the title colour and size.
        switch (type) {
            case TYPE_A_LEFT_BACK2_RIGHT1_CHECK2:
                setImgBackGroundCyan();
                setImgBack2(BUTTON_LEFT);
                setImgCheck2(BUTTON_RIGHT_FIRST);
                visibleLeftRight1Title();
                setTitleColorWhite();
                setTextSize(titleText, 17);
                break;
            case TYPE_A_LEFT_BACK2_RIGHT1_FRIENDS1:
                setImgBackGroundCyan();
                setImgBack2(BUTTON_LEFT);
                setImgFriend1(BUTTON_RIGHT_FIRST);
                visibleLeftRight1Title();
                setTitleColorWhite();
                setTextSize(titleText, 17);
                break;
            case TYPE_A_RIGHT2_REFRESH1_RIGHT1_MENU1:
                setImgBackGroundCyan();
                setImgRefresh1(BUTTON_RIGHT_SECOND);
                setImgMenu1(BUTTON_RIGHT_FIRST);
                visiblRight2Right1();
                setTitleColorWhite();
                setTextSize(titleText, 17);
                // The cast requires rightBtn1's parent to be a LinearLayout. No other type
                // restores the width, so the 30 dp stays after switching away.
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) rightBtn1.getLayoutParams();
                param.width = Utility.convertDpToPx(getContext(), 30);
                rightBtn1.setLayoutParams(param);
                break;
            case TYPE_A_LEFT_BACK2_RIGHT2_LOCATION_RIGHT1_GPS:
                setImgBackGroundCyan();
                setImgBack2(BUTTON_LEFT);
                setImgLocation(BUTTON_RIGHT_SECOND);
                setImgGPS(BUTTON_RIGHT_FIRST);
                visibleLeftRight2Right1Title();
                setTitleColorWhite();
                setTextSize(titleText, 17);
                break;
            case TYPE_A_LEFT_CLOSE2_RIGHT2_LOCATION_RIGHT1_CHECK2:
                setImgBackGroundCyan();
                setImgClose2(BUTTON_LEFT);
                setImgLocation(BUTTON_RIGHT_SECOND);
                setImgCheck2(BUTTON_RIGHT_FIRST);
                visibleLeftRight2Right1Title();
                setTitleColorWhite();
                setTextSize(titleText, 17);
                break;
            case TYPE_A_LEFT_CLOSE2_RIGHT1_CHECK2:
                setImgBackGroundCyan();
                setImgClose2(BUTTON_LEFT);
                setImgCheck2(BUTTON_RIGHT_FIRST);
                visibleLeftRight1Title();
                setTitleColorWhite();
                setTextSize(titleText, 17);
                break;
            case TYPE_A_LEFT_CLOSE2_PHOTO:
                setImgBackGroundCyan();
                setImgClose2(BUTTON_LEFT);
                visibleLeftTitle();
                visibleIcon(true);
                setTitleColorWhite();
                setTextSize(titleText, 17);
                break;
            case TYPE_A_LEFT_CLOSE2_RIGHT1_CHECK2_PHOTO:
                setImgBackGroundCyan();
                setImgClose2(BUTTON_LEFT);
                setImgCheck2(BUTTON_RIGHT_FIRST);
                visibleLeftRight1Title();
                visibleIcon(true);
                setTitleColorWhite();
                setTextSize(titleText, 17);
                break;
            case TYPE_B_LEFT_BACK3_RIGHT2_REFRESH2_RIGHT1_MENU3:
                setImgBackGroundWhite();
                setImgBack3(BUTTON_LEFT);
                setImgRefresh2(BUTTON_RIGHT_SECOND);
                setImgMenu3(BUTTON_RIGHT_FIRST);
                visibleLeftRight2Right1();
                break;
            case TYPE_C_LEFT_CLOSE1_RIGHT1_CHECK3:
                setImgClose1(BUTTON_LEFT);
                setImgCheck3(BUTTON_RIGHT_FIRST);
                visibleLeftRight1Title();
                break;
            case TYPE_C_LEFT_REFRESH1_RIGHT1_SETTING:
                setImgRefresh1(BUTTON_LEFT);
                setImgSetting(BUTTON_RIGHT_FIRST);
                visibleLeftRight1Title();
                break;
            case TYPE_C_LEFT_BACK2_RIGHT1_MENU2:
                setImgBack2(BUTTON_LEFT);
                setImgMenu2(BUTTON_RIGHT_FIRST);
                visibleLeftRight1Title();
                break;
            case TYPE_C_LEFT_CLOSE2_RIGHT1_CHECK2_NUM:
                setImgClose2(BUTTON_LEFT);
                setImgCheck2(BUTTON_RIGHT_FIRST);
                visibleLeftRight1Title();
                setTitleColorWhite();
                setTextSize(titleText, 12);
                break;
            // Shows the time layout instead of the title, and setTime fills it.
            case TYPE_TIME:
                setImgCloseCal(BUTTON_LEFT);
                setImgNextCal(BUTTON_RIGHT_FIRST);
                visibleLeftRight1();
                visibleTime(true);
                setImgBackGroundCyan();
                break;
            // The only type that shows the subtitle, which setSubTextTitle fills.
            case TYPE_CALENDAR:
                setImgDateClose(BUTTON_LEFT);
                setImgDateNext(BUTTON_RIGHT_FIRST);
                visibleLeftRight1Title();
                visibleSubTitle(true);
                setTitleColorGray();
                setTextSize(titleText, 21);
                break;
        }
    }

    private void setClicked(int btnType, int clickedType) {
        // Any other btnType stores nothing.
        switch (btnType) {
            case BUTTON_LEFT :
                leftBtnClickedType = clickedType;
                break;
            case BUTTON_RIGHT_FIRST :
                right1BtnClickedType = clickedType;
                break;
            case BUTTON_RIGHT_SECOND :
                right2BtnClickedType = clickedType;
                break;
        }
    }

    // visible action
    private void visibleAll(boolean visible) {
        visibleTitle(visible);
        visibleSubTitle(visible);
        visibleIcon(visible);
        visibleTime(visible);
        visibleUnderline(visible);
        visibleBtnLeft(visible);
        visibleBtnRight2(visible);
        visibleBtnRight1(visible);
    }

    private void visibleLeft() {
        visibleBtnLeft(true);
    }

    private void visibleTitleUnderline() {
        visibleTitle(true);
        visibleUnderline(true);
    }

    private void visibleLeftRight1() {
        visibleBtnLeft(true);
        visibleBtnRight1(true);
    }

    private void visibleLeftTitleUnderline() {
        visibleTitleUnderline();
        visibleBtnLeft(true);
    }

    private void visibleLeftTitle() {
        visibleTitle(true);
        visibleBtnLeft(true);
    }

    private void visibleLeftRight1Title() {
        visibleTitle(true);
        visibleLeftRight1();
    }

    private void visibleLeftRight2Right1() {
        visibleLeftRight1();
        visibleBtnRight2(true);
    }

    private void visiblRight2Right1() {
        visibleBtnRight1(true);
        visibleBtnRight2(true);
    }

    private void visibleLeftRight2Right1Title() {
        visibleLeftRight1Title();
        visibleBtnRight2(true);
    }

    /**
     * setTextError also changes this view's visibility and later restores the value it saved at
     * its start. That can undo a change made here while an error is shown.
     */
    private void visibleTitle(boolean visible) {
        if (visible) {
            titleText.setVisibility(VISIBLE);
        } else {
            titleText.setVisibility(GONE);
        }
    }

    private void visibleSubTitle(boolean visible) {
        if (visible) {
            titleSubText.setVisibility(VISIBLE);
        } else {
            titleSubText.setVisibility(GONE);
        }
    }

    private void visibleIcon(boolean visible) {
        if (visible) {
            iconImg.setVisibility(VISIBLE);
        } else {
            iconImg.setVisibility(GONE);
        }
    }

    private void visibleTime(boolean visible) {
        if (visible) {
            timeLlayout.setVisibility(VISIBLE);
        } else {
            timeLlayout.setVisibility(GONE);
        }
    }

    private void visibleUnderline(boolean visible) {
        if (visible) {
            underlineImg.setVisibility(VISIBLE);
        } else {
            underlineImg.setVisibility(GONE);
        }
    }

    private void visibleBtnLeft(boolean visible) {
        if (visible) {
            leftBtn.setVisibility(VISIBLE);
        } else {
            leftBtn.setVisibility(GONE);
        }
    }

    private void visibleBtnRight2(boolean visible) {
        if (visible) {
            rightBtn2.setVisibility(VISIBLE);
        } else {
            rightBtn2.setVisibility(GONE);
        }
    }

    private void visibleBtnRight1(boolean visible) {
        if (visible) {
            rightBtn1.setVisibility(VISIBLE);
        } else {
            rightBtn1.setVisibility(GONE);
        }
    }

    // enable action
    private void enableBtn(boolean enable, String btnIDName, Button btn) {
        // Enabling resolves the stored selector name again, for example selector_ab_btn_check_02
        // for a check button, and makes it the background.
        if (enable) {
            btn.setOnClickListener(this);
            btn.setBackgroundResource(Utility.getResID(getContext(), "drawable", btnIDName));
        } else {
            // A disabled button loses the forwarding listener, so onClick is never reached for it.
            btn.setOnClickListener(null);
            if (btnIDName != null && !TextUtils.isEmpty(btnIDName)) {
                // Strips the 9-character selector_ prefix and appends _disabled, so
                // selector_ab_btn_back_02 becomes ab_btn_back_02_disabled. The stored name must
                // therefore start with selector_.
                int resID =
                        Utility.getResID(getContext(), "drawable", btnIDName.substring("selector_".length()) + "_disabled");
                // The background changes only when that name resolves to a positive id; otherwise
                // the enabled drawable stays.
                if (resID > 0) {
                    btn.setBackgroundResource(resID);
                }
            }
        }
    }

    private void visibleBtn(boolean enable, Button btn) {
        if (enable) {
            btn.setOnClickListener(this);
            btn.setVisibility(VISIBLE);
        } else {
            btn.setVisibility(INVISIBLE);
        }
    }

    // setting image
    private void setImg(int resImg, int btnType) {
        // An unknown btnType leaves every button unchanged.
        switch (btnType) {
            case BUTTON_LEFT :
                leftBtn.setBackgroundResource(resImg);
                break;
            case BUTTON_RIGHT_FIRST :
                rightBtn1.setBackgroundResource(resImg);
                break;
            case BUTTON_RIGHT_SECOND :
                rightBtn2.setBackgroundResource(resImg);
                break;
        }
    }

    // setting button image and its click type
    private void setImgBack2(int btnType) {
        // Each setImg* helper pairs a click code with a selector drawable for the given button, so
        // the same button can carry different codes under different types.
        setClicked(btnType, TYPE_CLICKED_BACK);
        setIDNameAndImg("selector_ab_btn_back_02", btnType);
    }

    private void setImgBack3(int btnType) {
        setClicked(btnType, TYPE_CLICKED_BACK);
        setIDNameAndImg("selector_ab_btn_back_03", btnType);
    }

    private void setImgCheck2(int btnType) {
        setClicked(btnType, TYPE_CLICKED_CHECK);
        setIDNameAndImg("selector_ab_btn_check_02", btnType);
    }

    private void setImgCheck3(int btnType) {
        setClicked(btnType, TYPE_CLICKED_CHECK);
        setIDNameAndImg("selector_ab_btn_check_03", btnType);
    }

    private void setImgRefresh1(int btnType) {
        setClicked(btnType, TYPE_CLICKED_REFRESH);
        setIDNameAndImg("selector_ab_btn_refresh_01", btnType);
    }

    private void setImgRefresh2(int btnType) {
        setClicked(btnType, TYPE_CLICKED_REFRESH);
        setIDNameAndImg("selector_ab_btn_refresh_02", btnType);
    }

    private void setImgMenu1(int btnType) {
        setClicked(btnType, TYPE_CLICKED_MENU);
        setIDNameAndImg("selector_ab_btn_menu_01", btnType);
    }

    private void setImgMenu2(int btnType) {
        setClicked(btnType, TYPE_CLICKED_MENU);
        setIDNameAndImg("selector_ab_btn_menu_02", btnType);
    }

    private void setImgMenu3(int btnType) {
        setClicked(btnType, TYPE_CLICKED_MENU);
        setIDNameAndImg("selector_ab_btn_menu_03", btnType);
    }

    private void setImgFriend1(int btnType) {
        setClicked(btnType, TYPE_CLICKED_FRIEND);
        setIDNameAndImg("selector_ab_btn_friends_01", btnType);
    }

    private void setImgClose1(int btnType) {
        setClicked(btnType, TYPE_CLICKED_CLOSE);
        setIDNameAndImg("selector_ab_btn_close_01", btnType);
    }

    private void setImgClose2(int btnType) {
        setClicked(btnType, TYPE_CLICKED_CLOSE);
        setIDNameAndImg("selector_ab_btn_close_02", btnType);
    }

    private void setImgSetting(int btnType) {
        setClicked(btnType, TYPE_CLICKED_SETTING);
        setIDNameAndImg("selector_ab_btn_setting", btnType);
    }

    private void setImgLocation(int btnType) {
        setClicked(btnType, TYPE_CLICKED_LOCATION);
        setIDNameAndImg("selector_ab_btn_location", btnType);
    }

    private void setImgGPS(int btnType) {
        setClicked(btnType, TYPE_CLICKED_GPS);
        setIDNameAndImg("selector_ab_btn_location_gps", btnType);
    }

    private void setImgDateClose(int btnType) {
        setClicked(btnType, TYPE_CLICKED_CLOSE);
        setIDNameAndImg("selector_ab_btn_date_close", btnType);
    }

    private void setImgDateNext(int btnType) {
        setClicked(btnType, TYPE_CLICKED_NEXT);
        setIDNameAndImg("selector_ab_btn_date_next", btnType);
    }

    private void setImgCloseCal(int btnType) {
        setClicked(btnType, TYPE_CLICKED_CLOSE);
        setIDNameAndImg("selector_ab_btn_cal_close", btnType);
    }

    private void setImgNextCal(int btnType) {
        setClicked(btnType, TYPE_CLICKED_NEXT);
        setIDNameAndImg("selector_ab_btn_cal_next", btnType);
    }

    // setting color
    private void setImgBackGroundCyan() {
        topBarRlayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_cyan));
    }

    private void setImgBackGroundWhite() {
        topBarRlayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_white));
    }

    private void setTitleColorBlack() {
        titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_black));
    }

    private void setTitleColorGray() {
        titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_normal));
    }

    private void setTitleColorNum() {
        titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_sub));
    }

    private void setTitleColorWhite() {
        titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_white));
    }

    // setting size
    @SuppressWarnings("ResourceType") private void setTextSize(TextView text, int dp) {
        // Sizes are in dp, so the title does not follow the user's font scale the way sp would.
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dp);
    }

    // common method
    private void setIDNameAndImg(String idName, int btnType) {
        // The name stored here is what enableBtn later uses to build the disabled drawable name.
        switch (btnType) {
            case BUTTON_LEFT :
                leftBtnIDName = idName;
                break;
            case BUTTON_RIGHT_FIRST :
                rightBtn1IDName = idName;
                break;
            case BUTTON_RIGHT_SECOND :
                rightBtn2IDName = idName;
                break;
        }

        // The resolved selector becomes the button's background.
        setImg(Utility.getResID(getContext(), "drawable", idName), btnType);

        // The placeholder's word: the string button_<kind>, the kind named by the image
        // (selector_ab_btn_back_02 is back, selector_ab_btn_date_next is next).
        String kind = idName.replace("selector_ab_btn_", "").replaceAll("_0\\d$", "").replaceAll("^(date|cal)_", "")
                .replace("location_gps", "gps").replace("friends", "friend");
        int word = Utility.getResID(getContext(), "string", "button_" + kind);
        // Any btnType other than the left or first-right id selects rightBtn2, while the switch
        // above stores a name only for the three known ids.
        Button btn = btnType == BUTTON_LEFT ? leftBtn : btnType == BUTTON_RIGHT_FIRST ? rightBtn1 : rightBtn2;
        // For example, selector_ab_btn_friends_01 gives button_friend,
        // selector_ab_btn_location_gps gives button_gps, and selector_ab_btn_cal_close gives
        // button_close. A resolved id of 0 clears the caption.
        btn.setText(word == 0 ? "" : getContext().getText(word));
    }
}
