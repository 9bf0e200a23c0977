/*
 * Draws the header cover of a timeline list: title, date range, cover picture, up to ten user
 * avatars, an invite button and a privacy lock icon. The constructor binds the annotated views,
 * collects the ten avatar slots by resource name and sizes the cover image. onSetValues then fills
 * everything for one item and stores the mode flags that the two click handlers read later, so
 * clicks follow the most recent bind. Taps on an avatar slot or an invite button are not acted on
 * here but posted as TimelineCoverIconClickedEvent on the application event bus.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.holder;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bartoszlipinski.viewpropertyobjectanimator.ViewPropertyObjectAnimator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evdeto.volo.R;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.timeline.timeline.event.TimelineCoverIconClickedEvent;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.HeaderCoverItem;
import com.evdeto.volo.component.utility.Utility;
import com.evdeto.volo.repository.data.extra.VLODate;
import com.evdeto.volo.repository.data.extra.VLOUtility;

import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitHelper;
import me.grantland.widget.AutofitTextView;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class HeaderCoverViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Compared with the item's getPrivacy(); any other value leaves the lock icon as it is.
     */
    public static final int TYPE_PUBLIC = 1;
    public static final int TYPE_PRIVATE = 2;
    private static final String RESOURCE_TYPE_ID = "id";
    /**
     * Base resource names with the slot index appended, so slot 0 looks up
     * llayout_header_cover_user_00 and slot 9 looks up llayout_header_cover_user_09.
     */
    private static final String HEADER_COVER_USER_LAYOUT_ID = "llayout_header_cover_user_0";
    private static final String HEADER_COVER_USER_IMG_ID = "img_header_cover_user_0";
    private static final int HEADER_COVER_USER_ICON_MAX_COUNT = 10;
    /**
     * Split point for the avatar layout: fewer than five users get the one-line padding and the
     * upstairs invite button, five or more get the two-line padding and the downstairs button.
     */
    private static final int HEADER_COVER_USER_ICON_HALF_COUNT = 5;
    private static final int HEADER_COVER_USER_ICON_ONE_LINE_LAYOUT_PADDING_DP = 52;
    private static final int HEADER_COVER_USER_ICON_TWO_LINE_LAYOUT_PADDING_DP = 40;
    /**
     * Joda pattern of year, month and day, each followed by a dot; no time of day is printed.
     */
    private static final String DATE_FORMAT_TYPE = "yyyy.MM.dd.";
    @Bind(R.id.text_header_cover_title) AutofitTextView headerCoverTitleText;
    @Bind(R.id.img_header_cover) ImageView headerCoverImg;
    @Bind(R.id.img_header_cover_dim) ImageView headerCoverDimImg;
    @Bind(R.id.img_header_cover_privacy) ImageView headerCoverPrivacyImage;
    @Bind(R.id.text_header_cover_start_end_date) TextView headerCoverStartEndDateText;
    @Bind(R.id.img_center_line) ImageView centerLineImg;
    @Bind(R.id.llayout_header_cover_users_main) LinearLayout headerCoverUsersMainLayout;
    @Bind(R.id.btn_header_cover_user_invite_upstair) Button headerCoverUserInviteUpstairBtn;
    @Bind(R.id.btn_header_cover_user_invite_downstair) Button headerCoverUserInviteDownstairBtn;
    /**
     * Parallel lists: index i of each holds slot i's container and its avatar image, filled once
     * in the constructor.
     */
    private List<LinearLayout> headerCoverUserLayoutList = new ArrayList<>();
    private List<ImageView> headerCoverUserImgList = new ArrayList<>();
    /**
     * Copied from the last onSetValues call and read by onClick and
     * onHeadrCoverUserInviteBtnClicked.
     */
    private boolean isViewMode;
    private boolean isOrderChangeMode;
    private boolean isWalkthrough;
    private boolean isInvitation;
    /**
     * Last public fade-out, kept so that binding a private item afterwards can cancel it before it
     * hides the icon.
     */
    private AnimatorSet privacyFadeOutAnimatorSet;
    private Context context;
    private View view;

    public HeaderCoverViewHolder(Context context, View view) {
        super(view);
        this.context = context;
        this.view = view;
        ButterKnife.bind(this, view);
        // 리스트 데이터 refresh
        headerCoverUserLayoutList.clear();
        headerCoverUserImgList.clear();
        // 10명까지 VOLOER 아이콘
        for (int i = 0; i < HEADER_COVER_USER_ICON_MAX_COUNT; i++) {
            // layout id
            int idRes = Utility.getResID(context, RESOURCE_TYPE_ID, HEADER_COVER_USER_LAYOUT_ID + i);
            LinearLayout linearLayout = (LinearLayout)view.findViewById(idRes);
            linearLayout.setOnClickListener(this);
            headerCoverUserLayoutList.add(linearLayout);
            // imageview id
            idRes = Utility.getResID(context, RESOURCE_TYPE_ID, HEADER_COVER_USER_IMG_ID + i);
            headerCoverUserImgList.add((ImageView)view.findViewById(idRes));
        }
        // header cover height 설정
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)headerCoverImg.getLayoutParams();
        // The cover image height is set to the value from Utility.getWidthInPx, replacing the
        // layout's own height.
        lp.height = Utility.getWidthInPx(context);
        headerCoverImg.setLayoutParams(lp);
        // Autofit text
        AutofitHelper.create(headerCoverTitleText);
    }

    /**
     * Avatar taps do nothing in order change mode or on an invitation; otherwise edit mode asks to
     * add a user and view mode asks for the indicator slide instead.
     */
    @Override public void onClick(View v) {
        if (!isOrderChangeMode && !isInvitation) {
            if (!isViewMode) VoloApplication.getEventBus().post( // 알럿창 띄워 User(VOLOER) 추가
                                                                 new TimelineCoverIconClickedEvent(TimelineCoverIconClickedEvent.Type.USER_ICON_CLICKED));
            else VoloApplication.getEventBus().post( // 뷰 모드 -> 인디케이터 슬라이드 모드
                                                     new TimelineCoverIconClickedEvent(TimelineCoverIconClickedEvent.Type.USER_ICON_CLICKED_VIEW_MODE));
        }
    }

    @OnClick({ R.id.btn_header_cover_user_invite_upstair, R.id.btn_header_cover_user_invite_downstair })
    public void onHeadrCoverUserInviteBtnClicked() {
        if (!isViewMode && !isOrderChangeMode) VoloApplication.getEventBus().post( // 알럿창 띄워 User(VOLOER) 추가
                                                                                   new TimelineCoverIconClickedEvent(TimelineCoverIconClickedEvent.Type.USER_ICON_CLICKED));
    }

    // 값 세팅
    public void onSetValues(HeaderCoverItem timelineHeaderCoverItem, int position,
                            boolean isViewMode, boolean isOrderChangeMode) {
        // The flags are stored first because the helper methods below read isWalkthrough,
        // isViewMode and isInvitation from the fields, not from arguments.
        this.isViewMode = isViewMode;
        this.isOrderChangeMode = isOrderChangeMode;
        this.isWalkthrough = timelineHeaderCoverItem.isWalkthrough();
        this.isInvitation = timelineHeaderCoverItem.isInvitaion();
        // 제목, 날짜 세팅
        if (isWalkthrough) {
            // A walkthrough item gets a fixed title and byline and ignores the item's own title
            // and dates.
            headerCoverTitleText.setText(R.string.str_walkthrough);
            headerCoverStartEndDateText.setText("by VOLO");
        } else {
            headerCoverTitleText.setText(timelineHeaderCoverItem.getCoverTitle());
            // Only builds the date text; whether it is shown is decided further down from
            // isHasDate.
            changeHederCoverUserStarEndDate(timelineHeaderCoverItem.getStartDate(), timelineHeaderCoverItem.getEndDate());
        }
        // header cover 이미지 dim 처리 (50%)
        Utility.setBackgroundOpacity(headerCoverDimImg, 50);
        // 이미지 로딩
        if (isWalkthrough) {
            // Walkthrough covers always use the bundled drawable, whatever image the item carries.
            Glide.with(context)
                 .load(R.drawable.myprofile_cover_05)
                 .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                 .into(headerCoverImg);
        } else {
            // Source order is a local file under "photo" first, then the remote URL. With neither,
            // the image and the background are reset.
            if (timelineHeaderCoverItem.getImagePath() != null) {
                Glide.with(context)
                     .load(VLOUtility.readFile("photo", timelineHeaderCoverItem.getImagePath()))
                     .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                     .into(headerCoverImg);
            } else if (timelineHeaderCoverItem.getCoverImgUrl() != null) {
                Glide.with(context)
                     .load(timelineHeaderCoverItem.getCoverImgUrl())
                     .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                     .into(headerCoverImg);
            } else {
                // Clearing cancels any load still pending for this recycled view, so an earlier
                // item's picture cannot land after the reset.
                Glide.clear(headerCoverImg);
                headerCoverImg.setImageDrawable(null);
                headerCoverImg.setBackgroundResource(0);
            }
        }
        // 날짜 있으면 Visible, 없으면 Gone
        if (timelineHeaderCoverItem.isHasDate() && !isWalkthrough) {
            // The date text and the center line are shown together only for a dated,
            // non-walkthrough item.
            centerLineImg.setVisibility(View.VISIBLE);
            headerCoverStartEndDateText.setVisibility(View.VISIBLE);
        } else {
            centerLineImg.setVisibility(View.GONE);
            headerCoverStartEndDateText.setVisibility(View.GONE);
        }
        // user 표시
        if (timelineHeaderCoverItem.getUserList() != null) {
            // The same count drives padding, invite button placement and slot visibility, so the
            // three stay consistent.
            int userImgUrlSize = timelineHeaderCoverItem.getUserList().size(); // 값 세팅해준 user수
            changeHederCoverUserMainPadding(userImgUrlSize);
            changeHederCoverUserInviteBtn(userImgUrlSize);
            changeHederCoverUserView(userImgUrlSize, timelineHeaderCoverItem.getUserList());
        } else {
            // A null user list counts as zero users; with a count of zero the avatar loop reads no
            // list entries.
            changeHederCoverUserMainPadding(0);
            changeHederCoverUserInviteBtn(0);
            changeHederCoverUserView(0, null);
        }
        // 공개, 비공개 이미지 처리
        if (timelineHeaderCoverItem.getPrivacy() == TYPE_PRIVATE) {
            // 잠금 아이콘
            if (privacyFadeOutAnimatorSet != null) privacyFadeOutAnimatorSet.cancel();
            // Cancelling first marks a running fade-out as canceled, so its end callback will not
            // set the icon INVISIBLE. The fade-in only runs when the icon is not already fully
            // visible, so rebinding a private item does not restart it.
            if (headerCoverPrivacyImage.getVisibility() != View.VISIBLE || headerCoverPrivacyImage.getAlpha() < 1f) {
                headerCoverPrivacyImage.setVisibility(View.VISIBLE);
                headerCoverPrivacyImage.setAlpha(0f);
                ObjectAnimator mapViewAreaLayoutAnimator = ViewPropertyObjectAnimator.animate(headerCoverPrivacyImage).alpha(1f).get();
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(mapViewAreaLayoutAnimator);
                animatorSet.setInterpolator(new FastOutSlowInInterpolator());
                animatorSet.setDuration(300);
                animatorSet.start();
            }
        } else if (timelineHeaderCoverItem.getPrivacy() == TYPE_PUBLIC) {
            // 잠금 아이콘
            headerCoverPrivacyImage.setAlpha(1f);
            // Every public bind snaps the icon to full opacity and fades it to zero over 300 ms,
            // even if it was already hidden.
            ObjectAnimator mapViewAreaLayoutAnimator = ViewPropertyObjectAnimator.animate(headerCoverPrivacyImage).alpha(0f).get();
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(mapViewAreaLayoutAnimator);
            animatorSet.setInterpolator(new FastOutSlowInInterpolator());
            animatorSet.setDuration(300);
            animatorSet.addListener(new Animator.AnimatorListener() {
                // Per-animation flag; a fade-out cancelled by a later private bind leaves the
                // visibility to that bind.
                private boolean canceled;
                @Override public void onAnimationStart(Animator animation) {
                }
                @Override public void onAnimationEnd(Animator animation) {
                    if (!canceled) headerCoverPrivacyImage.setVisibility(View.INVISIBLE);
                }
                @Override public void onAnimationCancel(Animator animation) {
                    canceled = true;
                }
                @Override public void onAnimationRepeat(Animator animation) {
                }
            });
            // Stored before starting so a later bind can find and cancel it.
            privacyFadeOutAnimatorSet = animatorSet;
            animatorSet.start();
        }
    }

    // 이동서에 포함된 유저 아이콘 위치 변경(중심위치 layout)
    private void changeHederCoverUserMainPadding(int userImgUrlSize) {
        // Example: three users get 52 dp of bottom padding and seven users get 40 dp, converted to
        // pixels via Utility.convertDpToPx.
        if (userImgUrlSize < HEADER_COVER_USER_ICON_HALF_COUNT) {
            headerCoverUsersMainLayout.setPadding(
                    0, 0, 0, Utility.convertDpToPx(context, HEADER_COVER_USER_ICON_ONE_LINE_LAYOUT_PADDING_DP));
        } else {
            headerCoverUsersMainLayout.setPadding(
                    0, 0, 0, Utility.convertDpToPx(context, HEADER_COVER_USER_ICON_TWO_LINE_LAYOUT_PADDING_DP));
        }
    }

    // 이동서 날짜 바꾸기
    private void changeHederCoverUserStarEndDate(DateTime starDate, DateTime endDate) {
        // 여기서 시간은 따로 제거해서 넣어준다.
        String startDateStr = null;
        String endDateStr = null;

        if (starDate != null) startDateStr = starDate.toString(DateTimeFormat.forPattern(DATE_FORMAT_TYPE));
        if (endDate != null) endDateStr = endDate.toString(DateTimeFormat.forPattern(DATE_FORMAT_TYPE));

        // Both dates give "start - end" unless compareDateTime(end, start) returns zero or less,
        // when only the start shows; start alone gives the start, end alone gives "~ end", and
        // neither gives an empty string.
        if (starDate != null && endDate != null) {
            if (VLODate.compareDateTime(endDate, starDate) <= 0) {
                headerCoverStartEndDateText.setText(startDateStr);
            } else {
                headerCoverStartEndDateText.setText(startDateStr + " - " + endDateStr);
            }
        } else if (starDate != null) {
            headerCoverStartEndDateText.setText(startDateStr);
        } else if (endDate != null) {
            headerCoverStartEndDateText.setText("~ " + endDateStr);
        } else {
            headerCoverStartEndDateText.setText("");
        }
    }

    // 유저 초대하기 버튼 위치 결정 (를 위, 아래 2곳 중) & visible/invisible 처리
    private void changeHederCoverUserInviteBtn(int userImgUrlSize) {
        // Walkthrough and view mode hide both buttons; in edit mode exactly one shows, upstairs
        // below five users and downstairs from five up.
        if (isWalkthrough) {
            headerCoverUserInviteDownstairBtn.setVisibility(View.GONE);
            headerCoverUserInviteUpstairBtn.setVisibility(View.GONE);
        } else {
            if (!isViewMode) {
                // 유저 초대하기 버튼 위치결정
                if (userImgUrlSize < HEADER_COVER_USER_ICON_HALF_COUNT) {
                    headerCoverUserInviteUpstairBtn.setVisibility(View.VISIBLE);
                    headerCoverUserInviteDownstairBtn.setVisibility(View.GONE);
                } else {
                    headerCoverUserInviteUpstairBtn.setVisibility(View.GONE);
                    headerCoverUserInviteDownstairBtn.setVisibility(View.VISIBLE);
                }
            } else { // 뷰 모드 = 수정 불가능
                headerCoverUserInviteDownstairBtn.setVisibility(View.GONE);
                headerCoverUserInviteUpstairBtn.setVisibility(View.GONE);
            }
        }
        // Runs last so an invitation hides both buttons whatever the branches above chose.
        if (isInvitation) {
            headerCoverUserInviteDownstairBtn.setVisibility(View.GONE);
            headerCoverUserInviteUpstairBtn.setVisibility(View.GONE);
        }
    }

    // 유저 아바타 표시 - 입력된 유저 수(userImgUrlCount)에 따라 visible/invisible 처리
    private void changeHederCoverUserView(int userImgUrlCount, List<HeaderCoverItem.User> user) {
        // Walkthrough
        if (!isWalkthrough) {
            // All ten slots are visited: the first userImgUrlCount are shown and the rest hidden,
            // so a count above ten shows ten, and a walkthrough leaves the slots as the previous
            // bind left them.
            for (int i = 0; i < HEADER_COVER_USER_ICON_MAX_COUNT; i++) {
                if (i < userImgUrlCount) {
                    headerCoverUserLayoutList.get(i).setVisibility(View.VISIBLE);
                    // Avatar source order is the local path, then the URL, then the default
                    // profile drawable, which is also the error fallback for the first two.
                    if (user.get(i).getImagePath() != null) {
                        Glide.with(context)
                             .load(user.get(i).getImagePath())
                             .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                             .error(R.drawable.img_default_profile)
                             .into(headerCoverUserImgList.get(i));
                    } else if (user.get(i).getImageUrl() != null) {
                        Glide.with(context)
                             .load(user.get(i).getImageUrl())
                             .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                             .error(R.drawable.img_default_profile)
                             .into(headerCoverUserImgList.get(i));
                    } else {
                        Glide.with(context)
                             .load(R.drawable.img_default_profile)
                             .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                             .into(headerCoverUserImgList.get(i));
                    }
                } else {
                    headerCoverUserLayoutList.get(i).setVisibility(View.GONE);
                }
            }
        }
    }

}
