/*
 * Shows the cover picture for a travel being added. The picture is either a bundled default image
 * chosen at random or an image loaded from a path, and both load through Glide into coverImg, with
 * a dim overlay sized to match. When a default image is shown, its bitmap is also saved into a new
 * VLOPhoto on a separate thread and published as an InitCoverEvent. The CoverImageLayoutListener
 * is told when each image appears, and it must be set before showCoverImageResource or
 * setCoverImage runs.
 */
package com.evdeto.volo.app.scene.main.write_travel.travel_list_add.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.evdeto.volo.R;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.main.write_travel.travel_list_add.event.InitCoverEvent;
import com.evdeto.volo.component.utility.Utility;
import com.evdeto.volo.repository.data.model.VLOPhoto;

import lib.amoeba.bootstrap.library.app.ui.BaseFrameLayout;

public class CoverImageLayout extends BaseFrameLayout implements CoverImageInterface {

    private static final int COVER_IMAGE_FADE_IN_DURATION = 250;
    private static final String DEFAULT_COVER_IMAGE_PREFIX = "default_coverimg_";

    @Bind(R.id.img_cover)
    ImageView coverImg;

    @Bind(R.id.img_cover_dim)
    ImageView coverDimImg;

    CoverImageLayoutListener listener;

    // 기본 이미지 무작위 번호 채번
    private long randomCoverNumber = (int) ((Math.random() * 20) + 1);

    public CoverImageLayout(Context context) {
        super(context);
    }

    public CoverImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_travel_list_add_cover_image;
    }

    @Override
    public void showCoverImageResource() {

        // The number is fixed per instance between 1 and 20: random() times 20 is below 20, plus
        // 1, truncated. It is padded to two digits, so 7 gives default_coverimg_07 and 15 gives
        // default_coverimg_15.
        String randomCoverImageName = "" + String.format(DEFAULT_COVER_IMAGE_PREFIX + "%02d", randomCoverNumber);

        // Resolves the built name to a drawable id in this app's resources.
        int resID = Utility.getResID(getContext(), "drawable", randomCoverImageName);

        Uri imageUri = Uri.parse("android.resource://" + getContext().getResources().getResourcePackageName(resID)
                + '/' + getContext().getResources().getResourceTypeName(resID) + '/' + getContext().getResources().getResourceEntryName(resID));

        // Loads the image as a Bitmap, because the same bitmap is both shown and handed to
        // savePhoto. SOURCE caches the original data on disk.
        Glide.with(getContext())
                .load(imageUri)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        coverImg.setImageBitmap(resource);
                        // The listener is told as soon as the bitmap is on screen, before the
                        // photo is saved.
                        listener.onShowCoverImageResourceAnimated();

                        // 백그라운드에서 VLOPhoto 생성 후 이벤트 전달
                        new Thread(() -> {
                            // Glide delivers this callback on the main thread, so the save runs on
                            // a new thread. The event is posted from that thread only after
                            // savePhoto returns.
                            VLOPhoto cropPhoto = new VLOPhoto();
                            cropPhoto.isCropped = true;
                            cropPhoto.cropRect = new RectF();
                            cropPhoto.status = VLOPhoto.VLOPhotoStatusType.VLONewPhotoStatus;

                            cropPhoto.savePhoto(resource);

                            // Subscribers on the event bus receive the saved photo as
                            // Data.initPhoto with type IMAGE_INIT.
                            InitCoverEvent.Data data = new InitCoverEvent.Data(cropPhoto);
                            VoloApplication.getEventBus().post(new InitCoverEvent(InitCoverEvent.Type.IMAGE_INIT, data));
                        }).start();

                    }
                });
    }



    @Override
    public void changeCoverImageHeight(int imageHeight) {
        // Replaces the layout params on both views with full width and the given height, so the
        // dim overlay covers exactly the image. Fresh FrameLayout params also drop any earlier
        // gravity or margins.
        coverImg.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight));
        coverDimImg.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight));

        Utility.setBackgroundOpacity(coverDimImg, 50);
    }

    @Override
    public void setCoverImage(String imagePath) {
        // Both callbacks return false, so Glide still applies its own handling and sets the image
        // or its error drawable on coverImg.
        Glide.with(getContext())
                .load(imagePath)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        if (listener != null) {
                            listener.onShowCoverImage();
                        }
                        return false;
                    }
                })
                .into(coverImg);

        // This call does not wait for the load, unlike onShowCoverImage, which fires from
        // onResourceReady.
        listener.onShowCoverImageResourceAnimated();
    }

    @Override
    public long getRandomCoverNumber() {
        // The same number stays for the life of the view, so callers can record which default
        // image showCoverImageResource displayed.
        return randomCoverNumber;
    }

    public void setCoverImageLayoutListener(CoverImageLayoutListener l) {
        listener = l;
    }

    /**
     * onShowCoverImageResourceAnimated fires for both default and path images; onShowCoverImage
     * fires only when a path load is ready.
     */
    public interface CoverImageLayoutListener {
        void onShowCoverImageResourceAnimated();
        void onShowCoverImage();
    }


}
