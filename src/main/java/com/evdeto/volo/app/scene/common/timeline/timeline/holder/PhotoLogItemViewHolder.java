/*
 * Shows one timeline photo-log entry as a mosaic of image slots with an optional caption, and
 * turns slot taps and share captures into event-bus posts. The constructor collects the slot
 * ImageViews by index and gives each fixed-size slot a pixel size derived from the screen width.
 * onSetValues either sizes slot 0 from a single photo's crop ratio and renders after a post, or
 * renders every slot directly. A slot is filled by a plain Glide load, by a local file load that
 * applies the crop rect through an image matrix, or by a download whose result is passed on
 * through SaveFetchedPhotoEvent.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.evdeto.volo.R;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.timeline.timeline.adapter.TimelineRecyclerViewAdapter;
import com.evdeto.volo.app.scene.common.timeline.timeline.event.FacebookShareContentEvent;
import com.evdeto.volo.app.scene.common.timeline.timeline.event.SaveFetchedPhotoEvent;
import com.evdeto.volo.app.scene.common.timeline.timeline.event.ShowPhotoDetailPagerEvent;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.PhotoLogSubItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.ShareItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.TimelineBaseItem;
import com.evdeto.volo.component.utility.Utility;
import com.evdeto.volo.repository.data.extra.VLOUtility;
import com.evdeto.volo.repository.data.model.VLOPhoto;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class PhotoLogItemViewHolder extends TimelineBaseViewHolder implements View.OnClickListener, TimelineRecyclerViewAdapter.PhotoLogItemCaptureListener {

    /**
     * Size classes stored as the integer layout weight of each slot ImageView in the layout XML;
     * changeGestureViewSize reads the weight to pick a square size, and class 5 is left to
     * setSingleSizeImagesFrame.
     */
    private static final int GESTURE_IMAGE_RECT_VERY_SAMLL = 1;
    private static final int GESTURE_IMAGE_RECT_SAMLL = 2;
    private static final int GESTURE_IMAGE_RECT_MIDDEL = 3;
    private static final int GESTURE_IMAGE_RECT_BIC = 4;
    private static final int GESTURE_IMAGE_RECT_VERY_BIC = 5;

    /**
     * Gap between slots and total horizontal margin, in dp; the constructor converts both to
     * pixels to split the available width.
     */
    private static final int LINE_WIDTH_DP = 4;
    private static final int LEFT_RIGHT_MARGIN_DP = 40;

    private static final float VLOPhotoMinImageRatio = 0.2f;
    /**
     * Tuning for portrait single photos: below a width ratio of 0.6 the frame grows taller than
     * wide, rising by 1 for every 1/3 drop in ratio, capped at 2.2 times the width.
     */
    private static final float VLOPhotoFrameScaleCorelation = 1.0f/3.0f;
    private static final float VLOPhotoMaxFrameScale = 2.2f;
    private static final float VLOPhotoWidthRatioThreshold = 0.6f;
    /**
     * Example: a width ratio of 0.3 gives (0.6 - 0.3) / (1/3) + 1 = 1.9, a ratio of 0.1 gives 2.5,
     * which VLOPhotoFrameHeight caps to 2.2, and a ratio of exactly 0.6 gives 1.
     */
    private static float VLOPhotoFrameScale(float widthRatio) {
        return (VLOPhotoWidthRatioThreshold - widthRatio)/VLOPhotoFrameScaleCorelation + 1;
    }

    /**
     * Multiplies the width by the capped scale, then truncates down to a multiple of 10: width 985
     * at ratio 0.3 gives 985 * 1.9 = 1871.5, then (int)187.15 * 10 = 1870.
     */
    private static float VLOPhotoFrameHeight(float imageWidth, float widthRatio) {
        float frameScale = VLOPhotoFrameScale(widthRatio) > VLOPhotoMaxFrameScale ? VLOPhotoMaxFrameScale : VLOPhotoFrameScale(widthRatio);
        float neatHeight = (int)(imageWidth * frameScale / 10) * 10;
        return neatHeight;
    }

    /**
     * Slot ImageViews in slot order, so a list index is the photo index used by showImages,
     * onClick and getImage.
     */
    private ArrayList<WeakReference<ImageView>> gestureImageLayoutList = new ArrayList<>();

    @Bind(R.id.flayout_mosaic_container) FrameLayout mosaicContainerLayout;
    @Bind(R.id.text_caption) TextView captionText;
    @Bind(R.id.llayout_order_selected) LinearLayout orderSelectedLayout;
    @Bind(R.id.llayout_share_contents) LinearLayout shareContentsLayout;


    /**
     * veryBigWidth and veryBigHeight hold the single-photo frame and are recomputed on each bind;
     * the other four are square slot edges fixed in the constructor.
     */
    private int veryBigWidth;
    private int veryBigHeight;
    private int bigHeight;
    private int middleHeight;
    private int smallHeight;
    private int verySmallHeight;

    private View view;

    public PhotoLogItemViewHolder(Context context, View v) {
        super(context, v);

        // Content width is the screen minus the side margins; the slot sizes below are fitted so
        // that each row adds up to it, gaps included.
        int width = Utility.getWidthInPx(getContext()) - Utility.convertDpToPx(getContext(), LEFT_RIGHT_MARGIN_DP);

        // Example with width 1000 px and an 8 px gap: middle is (1000-8)/2 = 496 and small is
        // (1000-16)/3 = 328; big is 1000-328-8 = 664, so big plus small plus one gap fill a row;
        // very small is (496-8)/2 = 244, so two of them plus a gap match one middle slot.
        middleHeight = (width - Utility.convertDpToPx(getContext(), LINE_WIDTH_DP)) / 2;
        smallHeight = (width - Utility.convertDpToPx(getContext(), LINE_WIDTH_DP) * 2) / 3;
        bigHeight = width - smallHeight - Utility.convertDpToPx(getContext(), LINE_WIDTH_DP);
        verySmallHeight = (middleHeight - Utility.convertDpToPx(getContext(), LINE_WIDTH_DP)) / 2;

        // The mosaic layout's tag must hold the slot count as an Integer; each slot view is then
        // found by the id Utility.getResID returns for "img_photo_" plus its index, starting at 0.
        LinearLayout mosaicLayout = (LinearLayout) mosaicContainerLayout.getChildAt(0);
        int gestureImageLayoutCount = (int) mosaicLayout.getTag();

        for (int i=0; i<gestureImageLayoutCount; i++) {
            int resID = Utility.getResID(getContext(), "id", "img_photo_" + i);
            ImageView imageView = (ImageView) v.findViewById(resID);
            imageView.setOnClickListener(this);
            gestureImageLayoutList.add(new WeakReference(imageView));
        }
        // Sizes are applied only once, here, because imageArea sets each weight to 0 and a second
        // pass would no longer match any size class.
        changeGestureViewSize();
        view = v;
    }

    @Override
    public void onSetValues(
            final TimelineBaseItem timelineBaseItem,
            int position, boolean isViewMode, boolean isOrderChangeMode, boolean isSelectedItem,
            boolean isOrderChangeModeSelectedNextItem) {

        super.onSetValues(timelineBaseItem, position, isViewMode, isOrderChangeMode, isSelectedItem, isOrderChangeModeSelectedNextItem);

        if(getPhotoLogItem().getCaption() != null
                && !TextUtils.isEmpty(getPhotoLogItem().getCaption())) {

            captionText.setVisibility(View.VISIBLE);
            captionText.setText(getPhotoLogItem().getCaption());

            // A stored line count of 0 means the caption has not been measured yet, so the count
            // is read after the next layout and cached on the item; later binds reuse it without
            // waiting.
            if(getTimelineBaseItem().getTextLineCount() == 0) {
                captionText.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        // Removed first so the listener handles a single layout pass only.
                        captionText.removeOnLayoutChangeListener(this);
                        int count = captionText.getLineCount();
                        getTimelineBaseItem().setTextLineCount(count);
                        showCaption(count);
                    }
                });
            } else {
                int count = getTimelineBaseItem().getTextLineCount();
                showCaption(count);
            }

        } else {
            captionText.setVisibility(View.GONE);
        }

        // Only an item that expects one photo and already has it listed takes the single-photo
        // path; anything else, including one expected photo not yet listed, is drawn as a mosaic.
        if(getPhotoLogItem().getCount() == 1 && getPhotoLogItem().getPhotoList().size() == getPhotoLogItem().getCount()) {
            com.evdeto.volo.repository.data.model.VLOPhoto photo = (com.evdeto.volo.repository.data.model.VLOPhoto) getPhotoLogItem().getPhotoList().get(0);
            // The crop rect's right and bottom are passed on as the photo's width and height.
            setSingleSizeImagesFrame(photo.cropRect.right, photo.cropRect.bottom);
        }
        else {
            showImages();
        }
    }

    private void setSingleSizeImagesFrame(float cropWidth, float cropHeight) {
        // Starts from a square frame as wide as the content area, then shrinks one side to match
        // the crop's width-to-height ratio.
        veryBigWidth = Utility.getWidthInPx(getContext()) - Utility.convertDpToPx(getContext(), LEFT_RIGHT_MARGIN_DP);
        veryBigHeight = veryBigWidth;

        float widthRatio = cropWidth / cropHeight;
        // Examples with width 1000: a 600 x 1000 crop (ratio 0.6) keeps height 1000 and gets width
        // 600; a 300 x 1000 crop (ratio 0.3) gets height 1900 from VLOPhotoFrameHeight and width
        // 570; a 2000 x 1000 crop keeps width 1000 and gets height 500; ratio exactly 1 stays
        // square.
        if (widthRatio < 1)
        {
            if(widthRatio < VLOPhotoWidthRatioThreshold) // (엄격히 말해 vertical threshold인데 'VLOPhotoWidthRatioThreshold'와 같게 둔다.)
            {
                float imageHeight = VLOPhotoFrameHeight(veryBigWidth, widthRatio);
                if(imageHeight < 0 || Float.isNaN(imageHeight)) {
                    imageHeight = veryBigWidth;
                }
                veryBigHeight = (int)imageHeight;
            }
            veryBigWidth = (int)(veryBigHeight * widthRatio);
        }
        else {
            veryBigHeight = (int)(veryBigWidth / widthRatio);
        }

        changeSingleImageViewGestureViewSize(veryBigWidth, veryBigHeight);
    }

    @Override
    public void onClick(View v) {
        int localPhotoSize = getPhotoLogItem().getPhotoList().size();

        int pos = -1;

        // Finds the tapped view's slot index by comparing it with each referenced slot view.
        for (int i=0; i < gestureImageLayoutList.size(); i++) {
            if(gestureImageLayoutList.get(i).get().equals(v)) {
                pos = i;
                break;
            }
        }

        // Slots from the photo list's size up to getCount are placeholders for photos not yet
        // listed, and taps on them, like any tap in order-change mode, open nothing; otherwise the
        // detail pager opens at this item's position and the tapped slot index.
        if( !((pos >= localPhotoSize
                && pos <= getPhotoLogItem().getCount()))
                && isOrderChangeMode == false) {

            VoloApplication.getEventBus().post(
                    new ShowPhotoDetailPagerEvent(ShowPhotoDetailPagerEvent.Type.PHOTO_DETAIL,
                            new ShowPhotoDetailPagerEvent.Data(this,getPhotoLogItem().getPosition(),pos)));
        }
    }

    @Override
    public void onPhotoLogItemCapture() {
        // Snapshots the share area through its drawing cache; createBitmap copies the cache before
        // it is disabled, because disabling the cache discards that bitmap.
        shareContentsLayout.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(shareContentsLayout.getDrawingCache());
        shareContentsLayout.setDrawingCacheEnabled(false);

        ShareItem shareItem = new ShareItem();
        shareItem.setBitmap(bitmap);

        // The caption is attached only when non-empty; the bitmap is always sent.
        if(getPhotoLogItem().getCaption() != null
                && !TextUtils.isEmpty(getPhotoLogItem().getCaption())) {
            shareItem.setCaption(getPhotoLogItem().getCaption());
        }

        VoloApplication.getEventBus().post(
                new FacebookShareContentEvent(FacebookShareContentEvent.Type.SHARE_PHOTO, shareItem));
    }

    public ImageView getImage(int position) {
        // Returns null once the slot view has been garbage-collected, because the list holds only
        // weak references.
        return gestureImageLayoutList.get(position).get();
    }

    private void showCaption(int lineCount) {
        // Multi-line captions are left-aligned, and a single line is centred.
        if (lineCount > 1) {
            captionText.setGravity(Gravity.LEFT);
        } else {
            captionText.setGravity(Gravity.CENTER_HORIZONTAL);
        }
    }

    private void showImages() {

        int localPhotoSize = 0;
        // Example: with 4 slots, 2 listed photos and a count of 3, slots 0 and 1 render their
        // photos while slots 2 and 3 get the grey placeholder; the photo list and the sub-item
        // list are read at the slot's own index.
        for (int i=0; i<gestureImageLayoutList.size(); i++) {
            localPhotoSize = getPhotoLogItem().getPhotoList().size();

            if( i >= localPhotoSize
                    && i <= getPhotoLogItem().getCount() ) {
                renderImage(gestureImageLayoutList.get(i).get(), null, null, true);
            } else {
                PhotoLogSubItem item = (PhotoLogSubItem) getPhotoLogItem().getPhotoLogSubItemList().get(i);
                item.setPhotoPosition(i);

                ImageView imageView = gestureImageLayoutList.get(i).get();
                com.evdeto.volo.repository.data.model.VLOPhoto photo = (com.evdeto.volo.repository.data.model.VLOPhoto) getPhotoLogItem().getPhotoList().get(i);
                // isLocalPath decides whether renderImage loads from the local file or downloads
                // it first.
                boolean existPhoto = item.isLocalPath();

                renderImage(imageView, item, photo, existPhoto);
            }
        }
    }

    private void changeSingleImageViewGestureViewSize(int width, int height) {
        // The single-photo frame always uses slot 0.
        imageAreaSingleSize(gestureImageLayoutList.get(0).get(), width, height);
    }

    private void changeGestureViewSize() {
        for(int i=0; i<gestureImageLayoutList.size(); i++) {
            // The weight set in XML is cast to int and used as the size class; each matched slot
            // becomes a fixed square, while weight 5 leaves the view as laid out.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) gestureImageLayoutList.get(i).get().getLayoutParams();

            switch ((int) params.weight) {
                case GESTURE_IMAGE_RECT_VERY_SAMLL:
                    imageArea(gestureImageLayoutList.get(i).get(), verySmallHeight, verySmallHeight);
                    break;
                case GESTURE_IMAGE_RECT_SAMLL:
                    imageArea(gestureImageLayoutList.get(i).get(), smallHeight, smallHeight);
                    break;
                case GESTURE_IMAGE_RECT_MIDDEL:
                    imageArea(gestureImageLayoutList.get(i).get(), middleHeight, middleHeight);
                    break;
                case GESTURE_IMAGE_RECT_BIC:
                    imageArea(gestureImageLayoutList.get(i).get(), bigHeight, bigHeight);
                    break;
                case GESTURE_IMAGE_RECT_VERY_BIC:
                    // sized later from the photo's own ratio
                    break;
            }
        }
    }

    private void imageArea(ImageView imageView, int imageAreaWidth, int imageAreaHeight) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // Weight is zeroed so the LinearLayout uses the fixed width and height instead of sharing
        // space by weight.
        params.weight = 0;
        params.width = imageAreaWidth;
        params.height = imageAreaHeight;

        imageView.setLayoutParams(params);
        imageView.requestLayout();
        imageView.invalidate();
    }

    private void imageAreaSingleSize(ImageView imageView, int imageAreaWidth, int imageAreaHeight) {

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        params.weight = 0;
        params.width = imageAreaWidth;
        params.height = imageAreaHeight;

        imageView.setLayoutParams(params);
        imageView.requestLayout();
        imageView.invalidate();

        // Unlike imageArea, this then renders the slots from the view's message queue after the
        // current bind returns, rather than inside it.
        imageView.post(() -> showImages());
    }

    private void renderImage(ImageView imageView, PhotoLogSubItem item, com.evdeto.volo.repository.data.model.VLOPhoto photo, boolean existPhoto) {
        // Three paths: view mode or a placeholder slot loads straight through Glide with centre
        // crop, a placeholder loading only the grey colour; a photo already stored locally goes to
        // loadImage; anything else is downloaded first.
        if( (photo == null && item == null) || isViewMode == true) {

            Glide.with(getContext())
                    .load( photo == null && item == null ?
                            R.color.color_f6f6f6_opacity_70 : item.getImageFileName())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.color.color_f6f6f6_opacity_70)
                    .centerCrop()
                    .into(imageView);
        }  else if (existPhoto) {
            loadImage(imageView, item, photo);
        } else {
            // The runnable repeats the local load for this view and is posted with the save event,
            // so the event's handler can redraw once the file is stored.
            Runnable runnable = () -> {
                loadImage(imageView, item, photo);
            };

            // fetchedList is static and shared by all holders. A file name is added before its
            // download starts, so concurrent binds request each file only once. A holder that
            // finds the name already listed only shows the placeholder here.
            Glide.clear(imageView);
            // Glide.clear cancels any earlier request for this view, so an older load cannot land
            // over the placeholder.
            imageView.setImageResource(R.color.color_f6f6f6_opacity_70);
            synchronized(SaveFetchedPhotoEvent.fetchedList) {
                if (!SaveFetchedPhotoEvent.fetchedList.contains(item.getImageFileName())) {
                    SaveFetchedPhotoEvent.fetchedList.add(item.getImageFileName());

                    Glide.with(getContext())
                            .load(item.getImageFileName())
                            .downloadOnly(new SimpleTarget<File>() {
                                @Override
                                public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                                    // The downloaded file is posted with the item, its photo, the
                                    // timeline position, the crop rect and the reload runnable;
                                    // this holder does not store the file itself.
                                    VoloApplication.getEventBus().post(
                                            new SaveFetchedPhotoEvent(SaveFetchedPhotoEvent.Type.SAVE_FETCHED_PHOTO,
                                                    new SaveFetchedPhotoEvent.Data(resource, item, photo, getPhotoLogItem().getPosition(), item.getPhotoInfoRect(), runnable)));
                                }

                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    synchronized(SaveFetchedPhotoEvent.fetchedList) {
                                        // A failed download removes the name again, so a later
                                        // bind can retry it.
                                        SaveFetchedPhotoEvent.fetchedList.remove(item.getImageFileName());
                                    }
                                }
                            });
                }
            }
        }
    }

    private void loadImage(ImageView imageView, PhotoLogSubItem item, com.evdeto.volo.repository.data.model.VLOPhoto photo) {
        final BitmapFactory.Options opts = new BitmapFactory.Options();
        // inJustDecodeBounds makes decodeFile read only the file's dimensions into opts without
        // decoding pixels; outWidth is needed later to scale the crop rect.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(VLOUtility.readFile("photo", item.getImageFileName()).getAbsolutePath(), opts);

        Glide.with(getContext())
                .load(photo == null && item == null ?
                        R.color.color_f6f6f6_opacity_70: VLOUtility.readFile("photo", item.getImageFileName()))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.color.color_f6f6f6_opacity_70)
                .into(new GlideDrawableImageViewTarget(imageView) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                        RectF cropRect = item.getPhotoInfoRect();

                        GlideDrawable glideDrawable = resource;
                        imageView.setImageDrawable(glideDrawable);

                        // The matrix is built only when the item has a crop rect; otherwise the
                        // drawable is shown as Glide set it.
                        if (item.getPhotoInfoRect() != null) {

                            // ratio of the loaded drawable to the original file size
                            float scale = (float) glideDrawable.getIntrinsicWidth() / opts.outWidth;
                            // Example: a 4000 px wide original loaded at 1000 px gives a scale of
                            // 0.25, so a crop of (400, 800, 2400, 3200) becomes (100, 200, 600,
                            // 800).
                            RectF rect = new RectF();
                            rect.left = cropRect.left * scale;
                            rect.top = cropRect.top * scale;
                            rect.right = cropRect.right * scale;
                            rect.bottom = cropRect.bottom * scale;

                            // A new Matrix is the identity, so only the scale and translation
                            // entries are changed below and skew stays zero.
                            Matrix matrix = new Matrix();
                            float[] value = new float[9];
                            matrix.getValues(value);

                            // right and bottom serve as the crop's extent: with view width 570,
                            // rect.right 600 and rect.left 100, zoomX is 0.95 and the x
                            // translation is -95, so source x 100 maps to 0 and x 700 maps to 570.
                            float zoomX = imageView.getLayoutParams().width / rect.right;
                            float zoomY = imageView.getLayoutParams().height / rect.bottom;
                            value[Matrix.MTRANS_X] = -rect.left * zoomX;
                            value[Matrix.MTRANS_Y] = -rect.top * zoomY;
                            value[Matrix.MSCALE_X] = zoomX;
                            value[Matrix.MSCALE_Y] = zoomY;

                            matrix.setValues(value);
                            // The ImageView applies the custom matrix only with the MATRIX scale
                            // type.
                            imageView.setScaleType(ImageView.ScaleType.MATRIX);
                            imageView.setImageMatrix(matrix);
                        }
                    }
                });
    }
}
