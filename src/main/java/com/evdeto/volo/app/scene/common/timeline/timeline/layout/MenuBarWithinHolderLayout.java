/*
 * A menu bar placed inside a timeline item that shows who wrote the item, when, and its like
 * state, and that forwards taps on the like and more buttons to one optional listener. Callers
 * drive it through MenuBarWithinHolderInterface: visibility toggles, text and image setters, and
 * like state, each acting directly on a bound child view. Tapping the like-notice button only
 * shows a toast. Profile images load through Glide with a default picture for a missing or failing
 * URL, and times are formatted as 12-hour clock text in English.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.layout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evdeto.volo.R;
import com.evdeto.volo.component.utility.Utility;

import java.util.Locale;

import lib.amoeba.bootstrap.library.app.ui.BaseRelativeLayout;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class MenuBarWithinHolderLayout extends BaseRelativeLayout implements MenuBarWithinHolderInterface{

    /**
     * Joda pattern for 12-hour time with an AM/PM marker; with the English locale applied below,
     * 14:05 becomes "02:05 PM".
     */
    private static final String TIME_FORMAT_TYPE = "hh:mm a";

    @Bind(R.id.llayout_write_user)      LinearLayout writeUserLayout;
    @Bind(R.id.img_write_user)          ImageView writeUserImg;
    @Bind(R.id.img_write_users)         ImageView writeUsersImg;
    @Bind(R.id.text_display_time)       TextView displayTimeText;
    @Bind(R.id.btn_like)                Button likeBtn;
    @Bind(R.id.btn_like_notice)         Button likeNoticeBtn;
    @Bind(R.id.text_like_count)         TextView likeCountText;
    @Bind(R.id.btn_timeline_more)       Button timelineMoreBtn;
    @Bind(R.id.llayout_menu_bar)        LinearLayout menuBarLayout;

    /**
     * The single receiver for more and like taps. It stays null until
     * setMenuBarWithinItemLayoutListener is called, and until then those taps are ignored.
     */
    private MenuBarWithinItemLayoutListener listener;

    public interface MenuBarWithinItemLayoutListener {
        void onTimelineMoreBtnClicked();
        void onLikeBtnClicked();
    }

    public MenuBarWithinHolderLayout(Context context) {super(context);}

    public MenuBarWithinHolderLayout(Context context, AttributeSet attrs) {super(context, attrs);}

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_timeline_menu_bar_within_holder;
    }

    @OnClick(R.id.btn_timeline_more)
    public void onTimelineMoreBtnClicked() {
        if(listener != null) listener.onTimelineMoreBtnClicked();
    }

    @OnClick(R.id.btn_like)
    public void onLikeBtnClicked() {
        if(listener != null) listener.onLikeBtnClicked();
    }

    @OnClick(R.id.btn_like_notice)
    public void onLikeNoticeBtnClicked() {
        // Shows a short toast with the like-click warning string; no listener is notified.
        Toast.makeText(getContext(), getContext().getString(R.string.timeline_like_click_warning) , Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showWriteTogetherMode(int writeUserCount) {
        // A count above 1 shows both writer images, and any other count (1, 0 or negative) shows
        // only the single-writer layout. For example, 3 shows both, while 1 hides writeUsersImg.
        if(writeUserCount > 1) {
            showWriteUserImg();
            showWriteUsersImg();
        } else {
            showWriteUserImg();
            hideWriteUsersImg();
        }
    }

    @Override
    public void hideWriteTogetherMode() {
        hideWriteUserImg();
        hideWriteUsersImg();
    }

    @Override
    public void showWriteUserImg() {
        // This toggles the whole writer container rather than writeUserImg itself, so everything
        // inside that container shows or hides with it.
        writeUserLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideWriteUserImg() {
        writeUserLayout.setVisibility(View.GONE);
    }

    @Override
    public void showWriteUsersImg() {
        writeUsersImg.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideWriteUsersImg() {
        writeUsersImg.setVisibility(View.GONE);
    }

    @Override
    public void showLikeBtn() {
        likeBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void enableLikeBtn() {
        likeBtn.setEnabled(true);
    }

    @Override
    public void disableLikeBtn() {
        likeBtn.setEnabled(false);
    }

    @Override
    public void showLikeNoticeBtn() {
        likeNoticeBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLikeNoticeBtn() {
        likeNoticeBtn.setVisibility(View.GONE);
    }

    @Override
    public void hideLikeBtn() {
        likeBtn.setVisibility(View.GONE);
    }

    @Override
    public void showLikeCountText() {
        likeCountText.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLikeCountText() {
        likeCountText.setVisibility(View.GONE);
    }

    @Override
    public void showDisplayTimeText() {
        displayTimeText.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDisplayTimeText() {
        // INVISIBLE, unlike the other hide methods, keeps the label's space, so the neighbouring
        // views in the bar do not shift.
        displayTimeText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void changeSelectedTime(String selectedTime) {
        displayTimeText.setText(selectedTime);
    }

    @Override
    public void changeWriteUserImg(String writeUserUrl) {
        // For a null or empty URL, the bundled default profile drawable is loaded instead of a
        // remote image, and the method returns.
        if(writeUserUrl == null || TextUtils.isEmpty(writeUserUrl)) {
            Glide.with(getContext())
                    .load(R.drawable.img_default_profile)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(writeUserImg);
            return;
        }

        // A non-empty URL is loaded remotely with the source data cached on disk. If the load
        // fails, Glide shows the default profile drawable in its place.
        Glide.with(getContext())
                .load(writeUserUrl)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .error(R.drawable.img_default_profile)
                .into(writeUserImg);
    }

    @Override
    public void changeDisplayTimeTextWithTimeFormat(DateTime selectedTime) {
        String displayTime = null;
        // A null time leaves the label's current text unchanged rather than clearing it.
        if(selectedTime != null) {
            // The fixed English locale keeps the AM/PM marker in English whatever the device
            // language is.
            displayTime = selectedTime.toString(DateTimeFormat.forPattern(TIME_FORMAT_TYPE).withLocale(Locale.ENGLISH));
        }

        if(displayTime != null) displayTimeText.setText(displayTime);
    }

    @Override
    public void enableLike() {
        // Sets the selected state on both views so that their drawables can show a liked item.
        // This is separate from enableLikeBtn, which controls whether the button accepts taps.
        likeCountText.setSelected(true);
        likeBtn.setSelected(true);
    }

    @Override
    public void disableLike() {
        likeCountText.setSelected(false);
        likeBtn.setSelected(false);
    }

    @Override
    public void changeLikeCount(int likeCount) {
        // A zero or negative count hides the label, but the text below is still set, so a later
        // positive count shows up-to-date text.
        if(likeCount <= 0) hideLikeCountText();
        else showLikeCountText();

        // Utility.getLikeCount turns the number into display text with the context.
        likeCountText.setText(Utility.getLikeCount(getContext(), likeCount));
    }

    @Override
    public void hideTimelineMoreBtn() {
        timelineMoreBtn.setVisibility(View.GONE);
    }

    @Override
    public void showTimelineMoreBtn() {
        timelineMoreBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideMenuBarLayout() {
        menuBarLayout.setVisibility(View.GONE);
    }

    @Override
    public void showMenuBarLayout() {
        menuBarLayout.setVisibility(View.VISIBLE);
    }

    /**
     * @Brief Set MenuBarWithinItemLayoutListener
     * @param listener MenuBarWithinItemLayoutListener
     */
    public void setMenuBarWithinItemLayoutListener(MenuBarWithinItemLayoutListener listener) {
        this.listener = listener;
    }
}
