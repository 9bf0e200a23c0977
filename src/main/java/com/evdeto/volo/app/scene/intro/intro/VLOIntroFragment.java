/*
 * Intro screen that shows a swipeable walk-through over a button area with Facebook, email and
 * login entry points. When the fragment view is created, it sets the window to fullscreen, seeds
 * the "p.work.through" preference to visible if it is empty, and asks the presenter to show the
 * walk-through. showWalkThrough builds the pager; the page listener fades the walk-through while
 * the user scrolls toward the last page, then brings the button area to front. The start button
 * stores the invisible flag and fades the walk-through out. The login handlers open Facebook login
 * or child fragments for result. moveMain, moveVLOJoinFragment and moveIntroActivity are the view
 * callbacks for navigation.
 */
package com.evdeto.volo.app.scene.intro.intro;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.bartoszlipinski.viewpropertyobjectanimator.ViewPropertyObjectAnimator;
import com.facebook.login.LoginManager;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.igaworks.util.RecycleUtils;
import com.evdeto.volo.R;
import com.evdeto.volo.app.control.intro.IntroActivity;
import com.evdeto.volo.app.control.main.MainActivity;
import com.evdeto.volo.app.scene.intro.intro.adapter.WalkThroughPagerAdapter;
import com.evdeto.volo.app.scene.sign.join.join.VLOJoinFragment;
import com.evdeto.volo.app.scene.sign.join.join.VLOJoinFragmentBuilder;
import com.evdeto.volo.app.scene.sign.login.login.VLOLoginFragment;
import com.evdeto.volo.component.layout.progress.ProgressBarLayout;
import com.evdeto.volo.repository.data.VLOPreference;

import java.util.Arrays;

import lib.amoeba.bootstrap.library.app.ui.BaseFragment;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.PageAnimator;
import lib.amoeba.bootstrap.library.xlib.fragment.app.Request;

@FragmentWithArgs
public class VLOIntroFragment extends BaseFragment<VLOIntroView, VLOIntroPresenter> implements VLOIntroView {

    /**
     * Used as the pager's offscreen limit. With four pages, every page stays created while the
     * walk-through is shown.
     */
    public static final int WALK_THROUGH_TUTORIAL_PAGE_COUNT = 4;

    /**
     * Compared with the float positionOffset, so a value of 0 means the pager has settled exactly
     * on a page.
     */
    public static final int WALK_THROUGH_TUTORIAL_SCROLL_INIT = 0;

    /**
     * Zero-based pager positions: POSITION_1 is the first page and POSITION_4, index 3, is the
     * last.
     */
    public static final int WALK_THROUGH_TUTORIAL_PAGE_POSITION_1 = 0;
    public static final int WALK_THROUGH_TUTORIAL_PAGE_POSITION_2 = 1;
    public static final int WALK_THROUGH_TUTORIAL_PAGE_POSITION_3 = 2;
    public static final int WALK_THROUGH_TUTORIAL_PAGE_POSITION_4 = 3;

    /**
     * Values stored under the "p.work.through" preference key.
     */
    public static final String WALK_THROUGH_VISIBLE = "WALK_THROUGH_VISIBLE";

    public static final String WALK_THROUGH_INVISIBLE = "WALK_THROUGH_INVISIBLE";


    /**
     * Request codes passed to startFragmentForResult for the join and login screens.
     */
    private static final int REQ_JOIN = 1214;
    private static final int REQ_LOGIN = 1215;

    @Bind(R.id.llayout_walk_through)LinearLayout walkThroughLayout;
    @Bind(R.id.llayout_intro_button_area)LinearLayout introButtonAreaLayout;

    @Bind(R.id.viewpager_walk_through)ViewPager walkThroughViewPager;
    @Bind(R.id.clayout_progress_bar)ProgressBarLayout progressBarLayout;
    @Bind(R.id.image_walk_through_indicator_01)ImageView indicator01;
    @Bind(R.id.image_walk_through_indicator_02)ImageView indicator02;
    @Bind(R.id.image_walk_through_indicator_03)ImageView indicator03;
    @Bind(R.id.btn_app_start)Button appStartBtn;

    private WalkThroughPagerAdapter walkThroughPagerAdapter;




    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_intro;
    }

    @Override
    public VLOIntroPresenter createPresenter() {
        return new VLOIntroPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Request data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Re-applies the fullscreen window flag whenever a child screen returns a result.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public PageAnimator onCreatePageAnimator() {


        return null;
    }

    @Override
    public void onFragmentViewCreated() {
        super.onFragmentViewCreated();

        // The fullscreen flag is added every time the fragment view is created.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Walk-through is shown until the user dismisses it once
        if (VLOPreference.getInstance().getString("p.work.through").equals(""))
            VLOPreference.getInstance().putString("p.work.through", WALK_THROUGH_VISIBLE);

        // Called whatever value the preference holds.
        getPresenter().showWalkThrough();
    }

    @Override
    public void onFragmentActivated() {
        super.onFragmentActivated();
    }

    @Override
    public void onFragmentDeactivated() {
        super.onFragmentDeactivated();
    }

    @Override
    public void onFragmentDestroyed() {
        super.onFragmentDestroyed();

        // Hands the root view tree to RecycleUtils for recursive recycling once the fragment is
        // destroyed.
        RecycleUtils.recursiveRecycle(view);
    }

    @Override
    public void onFragmentAnimated(int animatorFlag) {
        super.onFragmentAnimated(animatorFlag);
    }

    @Override
    public void showLoading() {
        // The loading indicator is the bound ProgressBarLayout.
        progressBarLayout.show();
    }

    @Override
    public void hideLoading() {
        progressBarLayout.hide();
    }

    @Override
    public void showWalkThrough() {
        walkThroughLayout.setVisibility(View.VISIBLE);
        initPagerAdapter();
    }

    @Override
    public void moveMain() {
        startActivityWithFadeAnim(new Intent(getContext(), MainActivity.class));
    }

    @Override
    public void moveVLOJoinFragment(String facebookId, String facebookToken, String name, String email) {
        // Loading is hidden before the join screen opens, prefilled with the Facebook id, token,
        // name and email.
        hideLoading();
        startFragmentForResult(
                new VLOJoinFragmentBuilder()
                        .name(name)
                        .email(email)
                        .facebookId(facebookId)
                        .facebookToken(facebookToken).build(),
                REQ_JOIN);
    }

    @Override
    public void moveIntroActivity() {
        // CLEAR_TASK together with NEW_TASK empties the current task, so IntroActivity starts as
        // the only activity. finish() then ends the current host as well.
        Intent intent = new Intent(getActivity(), IntroActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(intent);
        finish();
    }

    @OnClick(R.id.llayout_kakao_login)
    public void onkakaoLoginBtnClicked() {
    }

    @OnClick(R.id.llayout_facebook_login)
    public void onFaceboookLoginBtnClicked() {
        // Asks the Facebook SDK for the public_profile and email permissions. The login result
        // comes back through the SDK's callback, not through this method.
        LoginManager.getInstance().logInWithReadPermissions(getActivity(), Arrays.asList("public_profile", "email"));
    }

    @OnClick(R.id.llayout_email_login)
    public void onEmailLoginBtnClicked() {

        // The email path opens the join screen with no arguments, unlike the Facebook path, which
        // prefills it.
        startFragmentForResult(VLOJoinFragment.class, REQ_JOIN);
    }

    @OnClick(R.id.text_login)
    public void onLoginTextClicked() {
        startFragmentForResult(VLOLoginFragment.class, REQ_LOGIN);
    }


    @OnClick(R.id.btn_app_start)
    public void onAppStartBtnClicked() {
        // The flag is stored before the fade starts, so it is kept even if the animation is cut
        // short. Because the value is non-empty, onFragmentViewCreated will not reset it to
        // visible.
        VLOPreference.getInstance().putString("p.work.through", WALK_THROUGH_INVISIBLE);
        animateViewPager();
    }

    private void initPagerAdapter(){
        walkThroughPagerAdapter = new WalkThroughPagerAdapter(getContext());
        // Keeps all four tutorial pages alive, so the adapter's per-page animators can be
        // cancelled and restarted on views that still exist.
        walkThroughViewPager.setOffscreenPageLimit(WALK_THROUGH_TUTORIAL_PAGE_COUNT);
        walkThroughViewPager.setAdapter(walkThroughPagerAdapter);

        walkThroughViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // While dragging from index 2 toward index 3, positionOffset runs from 0 to 1. At
                // offset 0.25 the alpha is 0.75, and the layout is fully transparent when the last
                // page lands.
                if (position == WALK_THROUGH_TUTORIAL_PAGE_POSITION_3){
                    walkThroughLayout.setAlpha(1 - positionOffset);
                }

                // The last page can only report offset 0, because nothing lies beyond it. Dragging
                // back from it reports position 2 and takes the else branch.
                if(position == WALK_THROUGH_TUTORIAL_PAGE_POSITION_4){
                    if(positionOffset == WALK_THROUGH_TUTORIAL_SCROLL_INIT){
                        // On the last page the start button is disabled and the button area is
                        // raised, so its login controls receive touches.
                        appStartBtn.setEnabled(false);
                        introButtonAreaLayout.bringToFront();
                    }
                }else{
                    // On any other page the walk-through is raised above the button area again and
                    // the start button works.
                    appStartBtn.setEnabled(true);
                    walkThroughLayout.bringToFront();
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The indicator is updated first. The previous page's scroll and image animators
                // are then cancelled, so only the new page's animation runs.
                setViewPagerIndicator(position);

                walkThroughPagerAdapter.cancelScrollViewAnimator();
                walkThroughPagerAdapter.cancelImageViewAnimator();

                // Pages 1 and 3 scroll their content, and page 2 starts text input. The last page
                // starts nothing.
                if(position == WALK_THROUGH_TUTORIAL_PAGE_POSITION_1){
                    walkThroughPagerAdapter.startScrollToAnim(walkThroughPagerAdapter.tutorialContentScrollA);
                }else if(position == WALK_THROUGH_TUTORIAL_PAGE_POSITION_2){
                    walkThroughPagerAdapter.startTextInputHandler();
                }else if(position == WALK_THROUGH_TUTORIAL_PAGE_POSITION_3){
                    walkThroughPagerAdapter.startScrollToAnim(walkThroughPagerAdapter.tutorialContentScrollC);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void animateViewPager(){
        // Fades the walk-through layout's alpha to 0 over 500 ms with a fast-out-slow-in curve.
        ObjectAnimator mapViewAreaLayoutAnimator = ViewPropertyObjectAnimator.animate(walkThroughLayout).alpha(0).get();

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(mapViewAreaLayoutAnimator);
        animatorSet.setInterpolator(new FastOutSlowInInterpolator());
        animatorSet.setDuration(500);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {}

            @Override
            public void onAnimationEnd(Animator animation) {
                // GONE after the fade means the layout no longer takes space or touches, which
                // leaves the button area usable.
                walkThroughLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}
        });
        animatorSet.start();
    }

    /**
     * All three indicators are reset to off, and then the one for the position is lit. There are
     * three indicators for four pages, so on the last page, position 3, all stay off.
     */
    private void setViewPagerIndicator(int position){
        indicator01.setBackgroundResource(R.drawable.ic_pagging_01_off);
        indicator02.setBackgroundResource(R.drawable.ic_pagging_01_off);
        indicator03.setBackgroundResource(R.drawable.ic_pagging_01_off);

        if(position == WALK_THROUGH_TUTORIAL_PAGE_POSITION_1){
            indicator01.setBackgroundResource(R.drawable.ic_pagging_01_01_on);
        }else if(position == WALK_THROUGH_TUTORIAL_PAGE_POSITION_2){
            indicator02.setBackgroundResource(R.drawable.ic_pagging_01_01_on);
        }else if(position == WALK_THROUGH_TUTORIAL_PAGE_POSITION_3){
            indicator03.setBackgroundResource(R.drawable.ic_pagging_01_01_on);
        }
    }

}
