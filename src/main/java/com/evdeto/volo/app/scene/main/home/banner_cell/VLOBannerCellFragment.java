/*
 * Shows one home banner as a fragment: title, subtitle, an image sized to the screen width, and a
 * story-count row. The bannerItem and position arguments are injected from the builder's Bundle.
 * When the view is created, the fragment dims the story labels, hands the banner to the presenter
 * and asks it to load the cell. displayBannerCell then fills the widgets. Cell clicks go to the
 * presenter's type check. On destroy, the view tree is recycled.
 */
package com.evdeto.volo.app.scene.main.home.banner_cell;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.igaworks.util.RecycleUtils;
import com.evdeto.volo.R;
import com.evdeto.volo.adapters.viewItems.Banner;
import com.evdeto.volo.component.utility.Utility;
import com.evdeto.volo.repository.data.extra.VLOUtility;

import lib.amoeba.bootstrap.library.app.ui.BaseFragment;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.PageAnimator;
import lib.amoeba.bootstrap.library.xlib.fragment.app.Request;

@FragmentWithArgs
public class VLOBannerCellFragment
        extends BaseFragment<VLOBannerCellView, VLOBannerCellPresenter>
        implements VLOBannerCellView {

    // View
    @Bind(R.id.img_banner) ImageView bannerImg;
    @Bind(R.id.text_sub_title) TextView subTitleText;
    @Bind(R.id.text_title) TextView titleText;
    @Bind(R.id.llayout_stories) LinearLayout storiesLayout;
    @Bind(R.id.text_stories_count) TextView storiesCountText;
    @Bind(R.id.text_stories) TextView storiesText;

    @Override protected int getLayoutRes() {
        return R.layout.fragment_banner_cell;
    }

    @Override public VLOBannerCellPresenter createPresenter() {
        return new VLOBannerCellPresenter();
    }

    // Arguments
    @Arg(required = false) Banner bannerItem;
    /**
     * Both arguments are optional, so they stay null and 0 when the builder did not set them.
     */
    @Arg(required = false) int position;

    // <editor-fold desc="Override">

    @Override public void onFragmentResult(int requestCode, int resultCode, Request request) {
        super.onFragmentResult(requestCode, resultCode, request);
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
    }

    @Override public PageAnimator onCreatePageAnimator() {
        // No page animator is supplied for this cell.
        return null;
    }

    @Override public void onFragmentViewCreated() {
        super.onFragmentViewCreated();

        // Both story labels are drawn at opacity level 70 once the views exist.
        Utility.setTextOpacity(storiesCountText, 70);
        Utility.setTextOpacity(storiesText, 70);

        // The banner is saved in the presenter before the load is requested. It may be null if no
        // argument was supplied.
        getPresenter().saveBannerItem(bannerItem);
        getPresenter().loadBannerCell();
    }

    @Override public void onFragmentDestroyed() {
        super.onFragmentDestroyed();
        RecycleUtils.recursiveRecycle(view);
    }

    @Override public void onFragmentAnimated(int i) {
        super.onFragmentAnimated(i);
    }

    // </editor-fold>

    @OnClick(R.id.rlayout_banner_cell)
    public void onBannerCellLayoutClicked() {
        getPresenter().checkBannaerType();
    }

    @Override public void displayBannerCell(Banner bannerItem) {
        // Image height is 40% of screen width. For example, a 1080 px wide screen gives (int)
        // 432.0 = 432 px. The cast to RelativeLayout.LayoutParams requires the image to sit inside
        // a RelativeLayout.
        int screenWidth = VLOUtility.getScreenWidth(getActivity());
        // A null or empty URL skips both the resize and the image load, leaving the image view as
        // it was.
        if (bannerItem.getBannerImageURL() != null &&
                !TextUtils.isEmpty(bannerItem.getBannerImageURL())) {
            if (bannerImg != null && bannerImg.getLayoutParams() != null) {
                float h = screenWidth * 0.4f;
                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams)bannerImg.getLayoutParams();
                param.height = (int)h;
                bannerImg.setLayoutParams(param);
            }

            // Loads the URL as a bitmap, caches the source data on disk and center-crops it. The
            // result may arrive after unbind, hence the null check inside the callback.
            Glide.with(getContext()).load(bannerItem.getBannerImageURL()).asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource,
                                                    GlideAnimation<? super Bitmap> glideAnimation) {
                            if (bannerImg != null) {
                                bannerImg.setImageBitmap(resource);
                            }
                        }
                    });
        }

        // These getters are called outside the URL check, so bannerItem must be non-null here.
        subTitleText.setText(bannerItem.getSubTitle());
        titleText.setText(bannerItem.getTitle());

        // A count of zero or less hides the row with INVISIBLE, which keeps its space in the
        // layout. For example, 3 shows the row with the text "3".
        if (bannerItem.getStoryCount() > 0) {
            showStoriesCountLayout();
            storiesCountText.setText(String.valueOf(bannerItem.getStoryCount()));
        } else {
            hideStoriesCountLayout();
        }
    }

    private void showStoriesCountLayout() {
        storiesLayout.setVisibility(View.VISIBLE);
    }

    private void hideStoriesCountLayout() {
        storiesLayout.setVisibility(View.INVISIBLE);
    }
}
