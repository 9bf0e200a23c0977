/*
 * Screen for cropping one image given by path, shown with a vertical slide. Once the view exists,
 * the title bar is set up for cropping. When the page animation reports direction 1, the gesture
 * area is sized and hooked up, a loading bar appears, and the path goes through the presenter's
 * model back into renderImage. The load callbacks hide the bar, and a failed load also closes the
 * screen. The left title button closes the screen and the first right button starts the crop;
 * finishCropBitmap posts the cropped photo as a CropInfoEvent, removes the picker fragment and
 * closes.
 */
package com.evdeto.volo.app.scene.common.extra.gallery.image_crop;

import butterknife.Bind;

import com.alexvasilkov.gestures.Settings;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.evdeto.volo.R;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.extra.gallery.image_crop.event.CropInfoEvent;
import com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.VLOPHAssetsPickerFragment;
import com.evdeto.volo.component.layout.gestureimage.GestureImageLayout;
import com.evdeto.volo.component.layout.progress.ProgressBarLayout;
import com.evdeto.volo.component.layout.titlebar.TitleBarLayout;
import com.evdeto.volo.component.utility.Utility;
import com.evdeto.volo.repository.data.model.VLOPhoto;

import lib.amoeba.bootstrap.library.app.ui.BaseFragment;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.PageAnimator;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.VerticalSlideTransformer;
import lib.amoeba.bootstrap.library.xlib.fragment.app.Request;

/**
 * The arguments annotation pairs this fragment with VLOImageCropFragmentBuilder, whose
 * injectArguments fills imagePath from the fragment's arguments.
 */
@FragmentWithArgs
public class VLOImageCropFragment extends BaseFragment<VLOImageCropView, VLOImageCropPresenter> implements VLOImageCropView, TitleBarLayout.TitleBarLayoutListener, GestureImageLayout.GestureImageLayoutListener {




    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_image_crop;
    }

    @Override
    public VLOImageCropPresenter createPresenter() {
        return new VLOImageCropPresenter();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Request data) {
        super.onFragmentResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public PageAnimator onCreatePageAnimator() {
        return new VerticalSlideTransformer();
    }





    /* Widgets */
    @Bind(R.id.clayout_title_bar)
    TitleBarLayout titleBarLayout;
    @Bind(R.id.clayout_gesture_image)
    GestureImageLayout gestureImageLayout;
    @Bind(R.id.clayout_progress_bar)
    ProgressBarLayout progressBarLayout;






    /* Variables */
    @Arg(required = false) String imagePath;






    /* ******************************************************************************************
     *
     *      Override method 영역
     *
     ****************************************************************************************** */

    @Override
    public void onFragmentViewCreated() {
        super.onFragmentViewCreated();

        // The title bar is configured before its listener is attached, so clicks reach
        // onTitleBarBtnClicked only after setup.
        titleBarLayout.initImageCrop();
        titleBarLayout.setTitleBarLayoutListener(this);
    }


    @Override
    public void onFragmentAnimated(int direction) {
        super.onFragmentAnimated(direction);

        // Setup runs only for direction 1; any other direction just calls the base class.
        if(direction == 1) {
            int finderWidth = Utility.getWidthInPx(getContext());
            // Both sides use the screen width, so the movement area is square, for example 1080 x
            // 1080 on a screen 1080 px wide.
            int finderHeight = Utility.getWidthInPx(getContext());

            gestureImageLayout.initGestureImageLayout(Settings.Fit.OUTSIDE);
            gestureImageLayout.updateMovementArea(finderWidth, finderHeight);
            gestureImageLayout.setGestureImageLayoutListener(this);

            // The bar stays visible until onImageLoadSuccesed or onImageLoadFailed hides it.
            showLoadingBar();
            // The path must be saved first, because loadImagePath reads it back from the
            // presenter's model rather than taking it as an argument.
            getPresenter().saveImagePath(imagePath);
            getPresenter().loadImagePath();
        }
    }







    /* ******************************************************************************************
     *
     *      VLOImageCropView 영역
     *
     ****************************************************************************************** */

    @Override
    public void showLoadingBar() {
        // Guards against calls made after unbind has cleared the field.
        if(progressBarLayout != null) {
            progressBarLayout.show();
        }
    }

    @Override
    public void hideLoadingBar() {
        if(progressBarLayout != null) {
            progressBarLayout.hide();
        }
    }

    @Override
    public void renderImage(String imagePath) {
        // Only hands the path to the gesture layout; the result comes back through the
        // GestureImageLayoutListener callbacks below.
        gestureImageLayout.changeImage(imagePath);
    }







    /* ******************************************************************************************
     *
     *      TitleBarLayoutListener 영역
     *
     ****************************************************************************************** */

    @Override
    public void onTitleBarBtnClicked(TitleBarLayout.ClickedType clickedType) {
        // Only the left button and the first right button are handled; any other clicked type is
        // ignored.
        if(TitleBarLayout.ClickedType.TYPE_CLIECKED_LEFT == clickedType) {
            finish();
        }
        else if(TitleBarLayout.ClickedType.TYPE_CLIECKED_RIGHT1 == clickedType) {
            gestureImageLayout.cropImage();
        }
    }






    /* ******************************************************************************************
     *
     *      GestureImageLayoutListener 영역
     *
     ****************************************************************************************** */

    @Override
    public void onImageLoadSuccesed(GestureImageLayout gestureImageLayout) {
        hideLoadingBar();
    }

    @Override
    public void onImageLoadFailed(GestureImageLayout gestureImageLayout) {
        // A failed load leaves nothing to crop, so the screen closes after the bar is hidden.
        hideLoadingBar();

        finish();
    }






    /* ******************************************************************************************
     *
     *      기능 메서드 영역
     *
     ****************************************************************************************** */

    @Override
    public void finishCropBitmap(VLOPhoto cropPhoto) {
        CropInfoEvent.Data data = new CropInfoEvent.Data(cropPhoto);
        // The cropped photo travels to other screens only through this event on the application's
        // event bus.
        VoloApplication.getEventBus().post(new CropInfoEvent(CropInfoEvent.Type.IMAGE_CROP, data));

        // The picker fragment is removed by its simple class name before this screen finishes, so
        // the user does not return to the picker.
        removeFragment(VLOPHAssetsPickerFragment.class.getSimpleName());
        finish();
    }
}
