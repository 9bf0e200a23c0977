/*
 * Displays one tile of a photo mosaic: a frame holding a zoomable image view and a finder overlay,
 * moved by a pair of springs and scaled by property animators. The owning MosaicPhotoLayout
 * supplies each slot's target rect and scale by position index. switchPosition and the drag
 * methods set spring targets, and each spring update shifts the tile by an offset. fillImageView
 * loads a downscaled bitmap with Glide and, if a crop rect was set before the call, restores pan
 * and zoom from it; cropImage does the reverse and turns the current gesture state into a crop
 * rect. setLayoutType and setScaleRate must come before the first layout, setPhotoGestureListener
 * before any gesture, and setParentView before any move.
 */
package com.evdeto.volo.app.scene.common.editor.photo_log_editor.layout;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.alexvasilkov.gestures.GestureController;
import com.alexvasilkov.gestures.Settings;
import com.alexvasilkov.gestures.State;
import com.alexvasilkov.gestures.utils.GravityUtils;
import com.bartoszlipinski.viewpropertyobjectanimator.ViewPropertyObjectAnimator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.orhanobut.logger.Logger;
import com.evdeto.volo.R;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.editor.photo_log_editor.event.MosaicViewGesturedEvent;
import com.evdeto.volo.app.scene.common.editor.photo_log_editor.event.MosaicViewLayoutedEvent;
import com.evdeto.volo.app.scene.common.editor.photo_log_editor.event.MosaicViewLoadCompleteEvent;
import com.evdeto.volo.component.utility.Exif;
import com.evdeto.volo.repository.data.extra.VLOUtility;

import java.io.IOException;

import lib.amoeba.bootstrap.library.xlib.gesture_views.IntercepterGestureImageView;
import lib.amoeba.bootstrap.library.xlib.gesture_views.commons.FinderView;

public class MosaicPhotoItem extends FrameLayout {
    /**
     * Zoomable image whose GestureController state holds pan and zoom; setScaleSize scales only
     * this view, not the frame.
     */
    private IntercepterGestureImageView imageView;
    private FinderView finderView;

    private String imageName;
    private PhotoGestureListener listener;
    private MosaicPhotoLayout.TYPE type;
    private boolean removable;
    /**
     * Crop in saved coordinates: left and top are offsets, while right and bottom hold the crop
     * width and height, because makeCropRect receives sizes; all four are scaled by 1.5 /
     * min(cropScale, 1) relative to the loaded bitmap.
     */
    private RectF cropRect;
    /**
     * Ratio of length to the shorter side of resize; wherever it scales a size, values of 1 or
     * more count as 1.
     */
    private float cropScale;
    private PointF resize;
    /**
     * Set by a single tap and cleared on each down, so onUpOrCancel can skip notification for
     * taps.
     */
    private boolean isSingleTapUp;
    private boolean isSingleType;
    /**
     * Slot index in the parent layout, used to look up the target rect and scale.
     */
    private int position;

    private MosaicPhotoLayout parentView;

    /**
     * Springs hold the tile's left and top in pixels; their updates move the view, so setting an
     * end value animates the tile there.
     */
    private Spring springX;
    private Spring springY;
    private boolean hasSetCurrentSpringValue = false;
    /**
     * Both configs use tension 40 and friction 8; common is used when returning to a slot,
     * dragging when heading to the anchor.
     */
    private SpringConfig springConfigCommon = SpringConfig.fromOrigamiTensionAndFriction(40, 8);
    private SpringConfig springConfigDragging = SpringConfig.fromOrigamiTensionAndFriction(40, 8);
    /**
     * Integer.MIN_VALUE marks that no anchor was saved; startAnchorAnimation does nothing until
     * saveAnchorInfo replaces both.
     */
    private int anchorX = Integer.MIN_VALUE;
    private int anchorY = Integer.MIN_VALUE;
    /**
     * Kept so a new scale animation can cancel one still running.
     */
    private ObjectAnimator scaleAnimator;
    /**
     * Image view scale applied on first layout; it stays 0 unless setScaleRate is called first,
     * which would start the image at scale 0.
     */
    private float scaleRate;

    public MosaicPhotoItem(Context context) {
        this(context, null);
    }

    public MosaicPhotoItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MosaicPhotoItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // inflate attaches the layout to this frame, so both child views can be found right after.
        inflate(context, R.layout.layout_mosaic_photo_item, this);
        imageView = (IntercepterGestureImageView) findViewById(R.id.clayout_image_view);
        finderView = (FinderView) findViewById(R.id.clayout_finder_view);

        // The finder is hidden here and never shown in this class, though it still receives the
        // gesture settings.
        finderView.setVisibility(View.INVISIBLE);

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The global layout listener removes itself after the first pass. The flag
                // limits the setup to the first pass. setLayoutType must be called before that
                // pass because type is dereferenced here.
                if (!hasSetCurrentSpringValue) {
                    adjustImageView(getWidth(), getHeight());
                    hasSetCurrentSpringValue = true;
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    // Only the item whose position equals the layout type's ordinal posts the
                    // layouted event.
                    if (type.ordinal() == position) {
                        VoloApplication.getEventBus().post(new MosaicViewLayoutedEvent(MosaicViewLayoutedEvent.Type.MOSAIC_VIEW_LAYOUTED));
                    }
                }
            }
        });

        initSpring();
    }

    /**
     * Frees the displayed bitmap and drops both child views. Afterwards the item must not be used:
     * any method touching imageView or finderView would dereference null.
     */
    public void destroyMosaicView() {
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            bitmap.recycle();
        }
        if (drawable != null) {
            drawable.setCallback(null);
        }
        imageView.destroyDrawingCache();
        finderView.destroyDrawingCache();
        destroyDrawingCache();

        imageView = null;
        finderView = null;
    }

    public void setPhotoGestureListener(PhotoGestureListener listener) {
        this.listener = listener;
    }

    /**
     * LAYOUT_01 selects single mode, which fits the image inside the movement area instead of
     * outside it.
     */
    public void setLayoutType(MosaicPhotoLayout.TYPE type) {
        this.type = type;
        setIsSingleType(this.type == MosaicPhotoLayout.TYPE.LAYOUT_01);
    }

    private void setIsSingleType(boolean isSingleType) {
        this.isSingleType = isSingleType;
    }

    public MosaicPhotoLayout.TYPE getLayoutType() {
        return type;
    }

    /**
     * Both springs come from one new SpringSystem; each listener truncates the current value to
     * whole pixels and moves the tile through setScreenX or setScreenY.
     */
    private void initSpring() {
        SpringSystem mSpringSystem = SpringSystem.create();
        springX = mSpringSystem.createSpring();
        springY = mSpringSystem.createSpring();
        springX.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                int xPos = (int) spring.getCurrentValue();
                setScreenX(xPos);
            }
        });
        springY.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                int yPos = (int) spring.getCurrentValue();
                setScreenY(yPos);
            }
        });
        springX.setSpringConfig(springConfigCommon);
        springY.setSpringConfig(springConfigCommon);
    }

    /**
     * Runs once, from the first global layout, with this frame's size: configures gestures, sizes
     * the movement area and the image view to the frame, applies scaleRate, and seeds the springs
     * at the current left and top so the first animation starts where the tile already is.
     */
    private void adjustImageView(int width, int height) {
        initImageView();
        updateMovementArea(width, height);

        // Resize image view to photo preview view size
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        params.width = width;
        params.height = height;
        imageView.setLayoutParams(params);

        imageView.setScaleX(scaleRate);
        imageView.setScaleY(scaleRate);

        setCurrentSpringPos(getLeft(), getTop());
    }

    /**
     * Stores the crop for the current pan and zoom; with no drawable, cropRect keeps its previous
     * value.
     */
    public void cropImage() {
        crop(imageView.getDrawable(), imageView.getController().getState(), imageView.getController().getSettings());
    }

    /**
     * Example: a 600 by 400 movement area at zoom 2 shows 300 by 200 image pixels; a translation
     * of -200, -100 gives left 100 and top 50. With cropScale 0.667, left is saved as 100 / 0.667
     * * 1.5 = 225.
     */
    private void crop(Drawable drawable, State state, Settings settings) {
        if (drawable != null) {
            float zoom = state.getZoom();
            // Visible size in image pixels is the movement area divided by the zoom.
            float width = settings.getMovementAreaW() / zoom;
            float height = settings.getMovementAreaH() / zoom;

            int imageWidth = drawable.getIntrinsicWidth();
            int imageHeight = drawable.getIntrinsicHeight();

            Rect pos = new Rect();
            GravityUtils.getMovementAreaPosition(settings, pos);

            Matrix matrix = new Matrix();
            // Indices 2 and 5 of the matrix values are the x and y translation; negating them and
            // dividing by zoom gives the visible left and top in image pixels.
            state.get(matrix);
            float[] value = new float[9];
            matrix.getValues(value);

            matrix.postScale(1 / zoom, 1 / zoom, pos.left, pos.top);
            matrix.postTranslate(-pos.left, -pos.top);

            // The size is capped at the image size, and makeCropRect raises negative offsets to 0.
            cropRect = makeCropRect(-(value[2] / zoom), -(value[5] / zoom), Math.min(width, imageWidth), Math.min(height, imageHeight));

            // If the crop runs past the image edge, the width is shrunk so that left plus width
            // equals the image width; for example image 1000, left 800, width 300 becomes width
            // 200.
            if (imageWidth < cropRect.left + cropRect.right) {
                cropRect.right = imageWidth - cropRect.left;
            }

            if (imageHeight < cropRect.top + cropRect.bottom) {
                cropRect.bottom = imageHeight - cropRect.top;
            }

            Logger.i("[MOSAIC_PHOTO] pos : " + getPosition() + " === name : " + getImageName() + " === zoom : " + zoom + ", " + width + ", " + height + " / " + imageWidth + ", " + imageHeight + " / " + pos.left + ", " + pos.top + " === crop : " + cropRect.left + ", " + cropRect.top + ", " + cropRect.right + ", " + cropRect.bottom);

            // Inverse of the load-time downscale in fillImageView: dividing by min(cropScale, 1)
            // and multiplying by 1.5 gives values at least 1.5 times the loaded-bitmap size.
            cropRect.left = (cropRect.left / (cropScale >= 1f ? 1f : cropScale)) * 1.5f;
            cropRect.right = (cropRect.right / (cropScale >= 1f ? 1f : cropScale)) * 1.5f;
            cropRect.top = (cropRect.top / (cropScale >= 1f ? 1f : cropScale)) * 1.5f;
            cropRect.bottom = (cropRect.bottom / (cropScale >= 1f ? 1f : cropScale)) * 1.5f;
        }
    }

    /**
     * Clamps only left and top at 0; the last two arguments are stored as given.
     */
    private RectF makeCropRect(float left, float top, float right, float bottom) {
        RectF rectf = new RectF();
        rectf.set(left < 0.0f ? 0.0f : left, top < 0.0f ? 0.0f : top, right, bottom);
        return rectf;
    }

    /**
     * Returns the RectF held by this item, or null if neither cropImage with a drawable nor
     * setCropRect has set one.
     */
    public RectF getCropInfo() {
        return cropRect;
    }

    /**
     * INSIDE shows the whole photo in single mode and OUTSIDE covers the area in mosaic mode; zoom
     * is unbounded while double tap and rotation are off.
     */
    private void initImageView() {
        imageView.getController().getSettings()
                .setFitMethod(isSingleType ? Settings.Fit.INSIDE : Settings.Fit.OUTSIDE)
                .setGravity(Gravity.CENTER)
                .setFillViewport(true)
                .setMaxZoom(Float.MAX_VALUE)
                .setDoubleTapEnabled(false)
                .setRotationEnabled(false);

        // The callbacks return false, so the controller keeps its default handling.
        imageView.getController().setOnGesturesListener(new GestureController.OnGestureListener() {

            @Override
            public void onDown(@NonNull MotionEvent e) {
                isSingleTapUp = false;
            }

            @Override
            public void onUpOrCancel(@NonNull MotionEvent e) {
                // Every gesture except a single tap notifies the listener and posts the gestured
                // event; listener must already be set here.
                if (!isSingleTapUp) {
                    listener.viewChanged();
                    VoloApplication.getEventBus().post(new MosaicViewGesturedEvent(MosaicViewGesturedEvent.Type.MOSAIC_VIEW_GESTURED));
                }
            }

            @Override
            public boolean onSingleTapUp(@NonNull MotionEvent e) {
                isSingleTapUp = true;
                return false;
            }

            @Override
            public boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
                return false;
            }

            @Override
            public void onLongPress(@NonNull MotionEvent e) {
            }

            @Override
            public boolean onDoubleTap(@NonNull MotionEvent e) {
                return false;
            }
        });

        // The finder gets the image view's settings and a square, transparent border.
        finderView.setSettings(imageView.getController().getSettings());
        finderView.setRounded(false);
        finderView.setBorderColor(Color.TRANSPARENT);
    }

    /**
     * updateState makes the controller apply the new area, and the finder is updated to match it.
     */
    private void updateMovementArea(int MovementAreaWidth, int MovementAreaHeight) {
        GestureController controller = imageView.getController();
        controller.getSettings().setMovementArea(MovementAreaWidth, MovementAreaHeight);
        controller.updateState();
        finderView.update(false);
    }

    public void setScaleRate(float scaleRate) {
        this.scaleRate = scaleRate;
    }

    /**
     * Moves the tile to another slot: the parent provides the rect and scale for the new position,
     * the image scales to it, and the springs head for the rect's top-left corner. Callers must
     * check first, because passing the current position throws.
     */
    public void switchPosition(int toStatus) {
        if (position == toStatus) {
            throw new RuntimeException("");
        }

        position = toStatus;

        Rect rectView = parentView.getViewRect(position);
        setScaleSize(parentView.getViewScale(getPosition()));
        animTo(rectView.left, rectView.top);
    }

    /**
     * Shrinks the image view to scale 0 without moving the tile.
     */
    public void removePosition() {
        setScaleSize(0);
    }

    /**
     * Sets only the end values; the springs animate from their current values using the config set
     * last.
     */
    public void animTo(int xPos, int yPos) {
        springX.setEndValue(xPos);
        springY.setEndValue(yPos);
    }

    /**
     * Scales the image view on both axes over 300 ms with deceleration, first cancelling any scale
     * animation still running so the two don't fight.
     */
    public void setScaleSize(float scale) {
        if (scaleAnimator != null && scaleAnimator.isRunning()) {
            scaleAnimator.cancel();
        }
        scaleAnimator = ViewPropertyObjectAnimator.animate(imageView).scales(scale).get();

        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleAnimator);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.setDuration(300);

        animatorSet.start();
    }

    /**
     * Both offsets subtract half the measured width; a touch at 500, 300 on a 200-wide tile gives
     * the anchor 400, 200.
     */
    public void saveAnchorInfo(int downX, int downY) {
        int halfSide = getMeasuredWidth() / 2;
        anchorX = downX - halfSide;
        anchorY = downY - halfSide;
    }

    /**
     * Overshoot clamping stops the springs at the anchor, and the image shrinks to 0.55 while the
     * tile moves there.
     */
    public void startAnchorAnimation() {
        if (anchorX != Integer.MIN_VALUE && anchorY != Integer.MIN_VALUE) {
            springX.setOvershootClampingEnabled(true);
            springY.setOvershootClampingEnabled(true);
            springX.setSpringConfig(springConfigDragging);
            springY.setSpringConfig(springConfigDragging);

            animTo(anchorX, anchorY);

            setScaleSize(0.55f);
        }
    }

    /**
     * offsetLeftAndRight shifts by the difference from the current left, so getLeft equals screenX
     * afterwards; layout params stay unchanged.
     */
    public void setScreenX(int screenX) {
        offsetLeftAndRight(screenX - getLeft());
    }

    public void setScreenY(int screenY) {
        offsetTopAndBottom(screenY - getTop());
    }

    /**
     * Syncs the springs to the tile's actual corner so the next animTo starts from there.
     */
    private void setCurrentSpringPos(int xPos, int yPos) {
        springX.setCurrentValue(xPos);
        springY.setCurrentValue(yPos);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setParentView(MosaicPhotoLayout parentView) {
        this.parentView = parentView;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setRemovable(boolean removable) {
        this.removable = removable;
    }

    public void setCropRect(RectF cropRect) {
        this.cropRect = cropRect;
    }

    public String getImageName() {
        return imageName;
    }

    public boolean getRemovable() {
        return removable;
    }

    /**
     * Returns a dragged tile to its slot: the image goes back to the slot's scale, and the springs
     * switch to the common config and run from the tile's current place to the slot rect's corner.
     */
    public void onDragRelease() {
        setScaleSize(parentView.getViewScale(getPosition()));

        springX.setOvershootClampingEnabled(true);
        springY.setOvershootClampingEnabled(true);
        springX.setSpringConfig(springConfigCommon);
        springY.setSpringConfig(springConfigCommon);

        Rect rectView = parentView.getViewRect(position);

        setCurrentSpringPos(getLeft(), getTop());
        animTo(rectView.left, rectView.top);
    }

    /**
     * Loads imagePath at a reduced size, restores any crop set earlier, and fades the image in.
     * When isLast is true, the load complete event is posted for a null path, after the fade, or
     * on failure.
     */
    public void fillImageView(String imagePath, final int length, final boolean isLast) {
        if(imagePath == null) {
            if (isLast) {
                VoloApplication.getEventBus().post(new MosaicViewLoadCompleteEvent(MosaicViewLoadCompleteEvent.Type.MOSAIC_VIEW_LOAD_COMPLETE));
            }
            return;
        }

        imageName = imagePath;

        final BitmapFactory.Options opts = new BitmapFactory.Options();
        // Decodes only the bounds, which fills outWidth and outHeight without allocating pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, opts);
        resize = VLOUtility.rePhotoSizeValue(opts.outWidth, opts.outHeight);
        // Example: resize 2000 by 1500 with length 1000 gives cropScale 0.667, so the target is
        // 889 by 667; resize 800 by 600 gives 1.67, which counts as 1, so the target is 533 by
        // 400.
        cropScale = resize.x < resize.y ? length / resize.x : length / resize.y;
        float width = (resize.x * (cropScale >= 1f ? 1f : cropScale)) / 1.5f;
        float height = (resize.y * (cropScale >= 1f ? 1f : cropScale)) / 1.5f;
        PointF override = null;
        try {
            // A vertical EXIF orientation swaps the requested width and height; an IOException
            // falls back to the size without the swap.
            if (Exif.isImageOrientationVertial(imageName)) {
                override = new PointF(height, width);
            } else {
                override = new PointF(width, height);
            }
        } catch (IOException e) {
            e.printStackTrace();
            override = new PointF(width, height);
        }
        // fitCenter keeps the aspect ratio inside the override box, and SOURCE caches the original
        // file data.
        Glide.with(getContext()).load(imagePath).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override((int) override.x, (int) override.y)
                .fitCenter()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        Logger.i("[MOSAIC_PHOTO] resource : " + resource.getWidth() + ", " + resource.getHeight() + ", " + resource.getWidth() / (cropScale >= 1f ? 1f : cropScale) * 1.5f + ", " + (resource.getHeight() / (cropScale >= 1f ? 1f : cropScale) * 1.5f) + " / cropRect : " + cropRect);
                        imageView.setImageBitmap(resource);

                        // Reverses crop's scaling back to loaded-bitmap pixels, then fits that
                        // region into the movement area. Example: a 300 by 200 region at 100, 50
                        // in a 600 by 400 area gives scale 2 and translation -200, -100, which
                        // crop turns back into 100, 50.
                        if (cropRect != null) {
                            float cropRectLeft = (cropRect.left / 1.5f) * (cropScale >= 1f ? 1f : cropScale);
                            float cropRectRight = (cropRect.right / 1.5f) * (cropScale >= 1f ? 1f : cropScale);
                            float cropRectTop = (cropRect.top / 1.5f) * (cropScale >= 1f ? 1f : cropScale);
                            float cropRectBottom = (cropRect.bottom / 1.5f) * (cropScale >= 1f ? 1f : cropScale);

                            // A new Matrix is the identity, so only the scale and translation
                            // entries need to be written.
                            Matrix matrix = new Matrix();
                            float[] value = new float[9];
                            matrix.getValues(value);

                            float scaleWidth = imageView.getController().getSettings().getMovementAreaW() / cropRectRight;
                            float scaleHeight = imageView.getController().getSettings().getMovementAreaH() / cropRectBottom;
                            // The smaller ratio keeps the whole crop visible on both axes.
                            float scaleSize = Math.min(scaleWidth, scaleHeight);
                            value[2] = -cropRectLeft * scaleSize;
                            value[5] = -cropRectTop * scaleSize;
                            value[0] = scaleSize;
                            value[4] = scaleSize;
                            matrix.setValues(value);

                            // updateState applies the new state against the movement area set at
                            // first layout.
                            imageView.getController().getState().set(matrix);
                            imageView.getController().updateState();
                        }

                        imageView.setAlpha(0f);

                        ObjectAnimator alphaAnimator = ViewPropertyObjectAnimator.animate(imageView).alpha(1).get();

                        final AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(alphaAnimator);
                        animatorSet.setInterpolator(new FastOutSlowInInterpolator());
                        animatorSet.setDuration(500);
                        animatorSet.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Only the last item posts completion, and only once its fade has
                                // finished.
                                if (isLast) {
                                    VoloApplication.getEventBus().post(new MosaicViewLoadCompleteEvent(MosaicViewLoadCompleteEvent.Type.MOSAIC_VIEW_LOAD_COMPLETE));
                                }
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });

                        animatorSet.start();
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // A failed load still posts completion for the last item, as the null-path
                        // case does.
                        if (isLast) {
                            VoloApplication.getEventBus().post(new MosaicViewLoadCompleteEvent(MosaicViewLoadCompleteEvent.Type.MOSAIC_VIEW_LOAD_COMPLETE));
                        }
                    }
                });
    }

    public enum TYPE {
        POSITION_01,
        POSITION_02,
        POSITION_03,
        POSITION_04,
        POSITION_05,
        POSITION_06,
        POSITION_07,
        POSITION_08,
        POSITION_09,
        POSITION_10
    }

    /**
     * Called after every gesture that ends without a single tap.
     */
    public interface PhotoGestureListener {
        public void viewChanged();
    }

    /**
     * Adds the delta to the current target, so successive calls add up; an end value of 100 with
     * dx 5 and then 3 becomes 108.
     */
    public void updateEndSpringX(int dx) {
        springX.setEndValue(springX.getEndValue() + dx);
    }

    public void updateEndSpringY(int dy) {
        springY.setEndValue(springY.getEndValue() + dy);
    }
}
