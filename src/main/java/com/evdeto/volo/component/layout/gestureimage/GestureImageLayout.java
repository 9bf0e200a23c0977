/*
 * A crop view. An image is loaded from a path with Glide, shrunk if it is large, and shown in a
 * gesture view that the user pans and zooms under a finder overlay. initGestureImageLayout must
 * run first, because it sets the fit and zoom rules that the finder shares. updateMovementArea
 * then sizes the crop window. cropImage draws the current drawable through the on-screen zoom and
 * pan into a bitmap that covers the movement area in image pixels, wraps it as a new cropped
 * photo, and hands it to the listener, which also hears whether loading succeeded or failed.
 */
package com.evdeto.volo.component.layout.gestureimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import butterknife.Bind;

import com.alexvasilkov.gestures.GestureController;
import com.alexvasilkov.gestures.Settings;
import com.alexvasilkov.gestures.State;
import com.alexvasilkov.gestures.utils.GravityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.evdeto.volo.R;
import com.evdeto.volo.repository.data.model.VLOPhoto;

import java.io.ByteArrayOutputStream;

import lib.amoeba.bootstrap.library.app.ui.BaseRelativeLayout;
import lib.amoeba.bootstrap.library.xlib.gesture_views.IntercepterGestureImageView;
import lib.amoeba.bootstrap.library.xlib.gesture_views.commons.FinderView;

/**
 * Image를 crop할 때, 사용되는 Layout
 *
 */
public class GestureImageLayout extends BaseRelativeLayout implements GestureImageInterface {

    /**
     * Side limits in pixels used by rePhotoSizeValue. The longer side is capped at PHOTO_SIZE, the
     * shorter side is then raised to PHOTO_MINSIZE if needed, and PHOTO_MAXSIZE bounds the longer
     * side that this raise produces.
     */
    private final static float PHOTO_MINSIZE = 640f;
    private final static float PHOTO_SIZE = 1280f;
    private final static float PHOTO_MAXSIZE = 2880f;
    /**
     * JPEG quality on the 0 to 100 scale, used by reSizeBitmap.
     */
    private final static int PHOTO_QUALITY = 100;

    // gestureCropper
    @Bind(R.id.img_gesture_cropping)
    IntercepterGestureImageView gestureCroppingImg;
    /**
     * After initGestureImageLayout it shares the gesture view's Settings, so the overlay outlines
     * the same movement area that crop cuts out.
     */
    @Bind(R.id.clayout_cropping_finder)
    FinderView croppingFinderLayout;

    // GestureImageLayoutListener
    public interface GestureImageLayoutListener {
        /**
         * Receives the cropped photo. It is not called when no drawable is loaded or when the
         * bitmap allocation runs out of memory.
         */
        void finishCropBitmap(VLOPhoto photo);
        /**
         * Called from the Glide target after the resized bitmap is set on the view, or after the
         * failure is passed to the base target.
         */
        void onImageLoadSuccesed(GestureImageLayout gestureImageLayout);
        void onImageLoadFailed(GestureImageLayout gestureImageLayout);
    }

    // 선언
    private GestureImageLayoutListener listener;



    // Constructor
    public GestureImageLayout(Context context) {
        super(context);
    }

    public GestureImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * onFinishInflate
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    /**
     * getLayout
     *
     * @return
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.layout_gesture_image;
    }


    /**
     * initGestureImageLayout
     */
    public void initGestureImageLayout(Settings.Fit fit) {

        // image crop - gestureImageView
        gestureCroppingImg.getController().getSettings().setFitMethod(fit)
                .setGravity(Gravity.CENTER)
                .setFillViewport(true)
                .setMaxZoom(Float.MAX_VALUE)
                .setDoubleTapEnabled(false)
                .setRotationEnabled(false);

        // finder layout settings
        croppingFinderLayout.setSettings(gestureCroppingImg.getController().getSettings());
        // The finder's corners stay unrounded, matching the rectangular bitmap that crop produces.
        croppingFinderLayout.setRounded(false);
    }

    /**
     * Takes the crop window size in view pixels. updateState lets the controller apply its limits
     * against the new area, and the finder is redrawn without animation.
     */
    public void updateMovementArea(int MovementAreaWidth, int MovementAreaHeight) {
        GestureController controller = gestureCroppingImg.getController();

        controller.getSettings().setMovementArea(MovementAreaWidth, MovementAreaHeight);
        controller.updateState();
        croppingFinderLayout.update(false);
    }


    /**
     * changeImage
     *
     * @param imagePath
     */
    public void changeImage(String imagePath) {

        // A null or empty path does nothing: no load starts and no listener is called.
        if(imagePath != null && !TextUtils.isEmpty(imagePath)) {

            // load
            Glide.with(getContext())
                    .load(imagePath)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(new BitmapImageViewTarget(gestureCroppingImg) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation anim) {

                            // crop을 위해 큰 파일은 resizing
                            Bitmap bitmap = reSizeBitmap(resource);
                            // The view shows the resized copy, not Glide's bitmap, so a later crop
                            // draws from this smaller image.
                            super.onResourceReady(bitmap, anim);

                            if (listener != null) {
                                // Fired only after the bitmap is on the view, so the listener can
                                // size the movement area or crop with a drawable in place.
                                listener.onImageLoadSuccesed(GestureImageLayout.this);
                            }
                        }

                        @Override
                        public void onLoadFailed(Exception ex, Drawable errorDrawable) {
                            super.onLoadFailed(ex, errorDrawable);

                            if (listener != null) {
                                listener.onImageLoadFailed(GestureImageLayout.this);
                            }
                        }
                    });
        }
    }


    /**
     * cropImage
     */
    public void cropImage() {

        // Uses the drawable and the live State and Settings, so the crop matches what is on screen
        // at the moment of the call.
        crop(gestureCroppingImg.getDrawable(), gestureCroppingImg.getController().getState(), gestureCroppingImg.getController().getSettings());
    }

    /**
     * GestureImageLayoutListener 설정하기
     *
     * @param listener
     */
    public void setGestureImageLayoutListener(GestureImageLayoutListener listener) {
        this.listener = listener;
    }






    /*********************************************** Internal Method ***********************************************/


    /**
     * crop
     *
     * @param drawable
     * @param state
     * @param settings
     */
    private void crop(Drawable drawable, State state, Settings settings) {

        // Nothing has loaded yet, or loading failed, so the method returns without calling the
        // listener.
        if (drawable == null) {
            return;
        }

        // Dividing by zoom turns view pixels into image pixels. For example, a 1000 by 800
        // movement area at zoom 2.5 gives a 400 by 320 bitmap.
        float zoom = state.getZoom();
        int w = Math.round(settings.getMovementAreaW() / zoom);
        int h = Math.round(settings.getMovementAreaH() / zoom);

        Rect pos = new Rect();
        // pos receives the movement area's rectangle inside the view, placed by the settings'
        // gravity.
        GravityUtils.getMovementAreaPosition(settings, pos);

        Matrix matrix = new Matrix();
        // Copies the image-to-view transform, meaning the zoom and pan, into matrix.
        state.get(matrix);

        float[] value = new float[9];
        matrix.getValues(value);

        // Undoes the zoom about the area's top-left corner, then moves that corner to the origin.
        // A point drawn at pos.left + 250 at zoom 2.5 becomes pos.left + 100 and then x = 100 in
        // the bitmap.
        matrix.postScale(1/zoom, 1/zoom, pos.left, pos.top);
        matrix.postTranslate(-pos.left, -pos.top);

        try {

            // ARGB_8888 uses 4 bytes per pixel. If this allocation throws OutOfMemoryError, the
            // catch below ends the crop with no listener call.
            Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            // concat applies the matrix to everything drawn afterwards, so the drawable's own
            // bounds are mapped into bitmap space.
            canvas.concat(matrix);
            drawable.draw(canvas);


            // cropRect is left as an all-zero RectF, so the photo carries no record of the region
            // that was cut.
            VLOPhoto vloPhoto = new VLOPhoto();
            vloPhoto.isCropped = true;              // isCropped
            vloPhoto.cropRect = new RectF();        // cropRect
            vloPhoto.status = VLOPhoto.VLOPhotoStatusType.VLONewPhotoStatus;
            vloPhoto.savePhoto(result);

            if (listener != null) {
                listener.finishCropBitmap(vloPhoto);
            }
        } catch (OutOfMemoryError ex) { }
    }


    /**
     * reSizeBitmap
     *
     * @param resource
     * @return
     */
    private Bitmap reSizeBitmap(Bitmap resource) {

        // Scales to the size that rePhotoSizeValue returns, with filtering. The int casts
        // truncate, so 853.33 becomes 853. When the size is unchanged, createScaledBitmap returns
        // the source itself.
        PointF pointSize = rePhotoSizeValue(resource.getWidth(), resource.getHeight());
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(resource, (int)pointSize.x, (int)pointSize.y, true);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        resizedBitmap.compress(Bitmap.CompressFormat.JPEG, PHOTO_QUALITY, bytes);

        return resizedBitmap;
    }


    /**
     * rePhotoSizeValue
     *
     * @param originalWidth
     * @param originalHeight
     * @return
     */
    private PointF rePhotoSizeValue(float originalWidth, float originalHeight) {

        // sidePer
        float maxLength = originalWidth >= originalHeight ? originalWidth : originalHeight;
        // For a square image both branches use the same side, so the ratio is 1 and both sides
        // come out equal.
        float minLength = originalWidth < originalHeight ? originalWidth : originalHeight;
        // The ratio of the short side to the long side, kept so that resizing preserves the
        // aspect.
        float sidePer = minLength / maxLength;

        // Images whose long side is at most 1280 keep their size. For example, 4000x3000 has a
        // ratio of 0.75 and becomes 1280 by 960, since 960 is at least 640.
        if (maxLength > PHOTO_SIZE) {
            maxLength = PHOTO_SIZE;
            minLength = maxLength * sidePer;

            // Narrow images would get a short side under 640. For 4000x1000 the ratio is 0.25, so
            // 1280 gives 320, the short side is raised to 640, and the long side becomes 2560.
            if (minLength < PHOTO_MINSIZE) {
                minLength = PHOTO_MINSIZE;
                maxLength = minLength / sidePer;

                // For 6000x1000, a short side of 640 needs a long side of 3840, which exceeds
                // 2880. The long side is capped at 2880 and the short side becomes 480, so very
                // narrow images can end below 640.
                if (maxLength > PHOTO_MAXSIZE) {
                    maxLength = PHOTO_MAXSIZE;
                    minLength = maxLength * sidePer;
                }
            }
        }

        // maxSize
        PointF pointSize = new PointF();
        // Puts the long value back on whichever side was longer. A portrait 1000x4000 image
        // returns (640, 2560).
        pointSize.set((originalWidth >= originalHeight ? maxLength : minLength), (originalWidth < originalHeight ? maxLength : minLength));

        return pointSize;
    }
}
