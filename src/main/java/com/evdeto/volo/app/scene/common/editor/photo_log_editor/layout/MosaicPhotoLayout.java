/*
 * Arranges one to ten photo views in a fixed square mosaic chosen by how many photos there are,
 * and lets the user reorder or delete them by long-pressing and dragging. setPhotoInfoItemList, or
 * refreshPhotoInfoItemList after a change, builds one MosaicPhotoItem child per entry. onMeasure
 * derives five tile sizes from the width once, and onLayout places every child and records its
 * frame, touch area and scale in lists indexed by position. A 500 ms long press in
 * dispatchTouchEvent hands moves to a ViewDragHelper, whose callback shifts neighbours as the
 * dragged centre enters another touch area, keeping photoInfoItemList and cropRectList in position
 * order. Dropping a photo on the strip below the editor removes it, and crops survive rebuilds
 * through a map keyed by file name.
 */
package com.evdeto.volo.app.scene.common.editor.photo_log_editor.layout;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ScrollView;

import com.bartoszlipinski.viewpropertyobjectanimator.ViewPropertyObjectAnimator;
import com.orhanobut.logger.Logger;
import com.evdeto.volo.app.scene.common.editor.photo_log_editor.item.PhotoInfoItem;
import com.evdeto.volo.component.utility.Utility;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every child is a MosaicPhotoItem, and most methods below cast children without checking. The
 * PhotoGestureListener callback viewChanged is how an item reports a change, so that all crop
 * rectangles are saved again.
 */
public class MosaicPhotoLayout extends ViewGroup implements MosaicPhotoItem.PhotoGestureListener {

    /**
     * Indexed by photo count minus one. setPhotoInfoItemList gives every child TYPE.values()[count
     * - 1], so three photos use LAYOUT_03, and a count above ten would run past the end of this
     * array.
     */
    public enum TYPE {LAYOUT_01, LAYOUT_02, LAYOUT_03, LAYOUT_04, LAYOUT_05, LAYOUT_06, LAYOUT_07, LAYOUT_08, LAYOUT_09, LAYOUT_10};

    /**
     * Where the current gesture went down, in this view's coordinates. ACTION_MOVE measures its 10
     * dp cancel threshold from here.
     */
    private int downX, downY;
    private MosaicPhotoLayoutListener listener;
    /**
     * mosaicPhotoSize is the child count from the last rebuild. It can exceed
     * photoInfoItemList.size() for the 500 ms between a removal and the delayed refresh.
     * mosaicPhotoHeight is the height onMeasure last computed.
     */
    private int mosaicPhotoSize, mosaicPhotoHeight;
    private ScrollView scrollView;
    /**
     * photoLogEditorHeight places the removal strip in onLayout. maxLines caps the caption editor
     * while a long press is active.
     */
    private int photoLogEditorHeight, maxLines;
    /**
     * When true, the long-press runnable does nothing, so photos cannot be picked up while the
     * caption is being edited.
     */
    private boolean captionEditEnabled;

    /**
     * One crop rectangle per position, kept in the same order as photoInfoItemList by the paired
     * swaps in switchPositionIfNeeded.
     */
    private List<RectF> cropRectList = new ArrayList<>();
    /**
     * Crop rectangles keyed by image file name, so a photo keeps its crop when the children are
     * rebuilt in a new order. An entry is dropped when its photo is removed.
     */
    private Map<String, RectF> tempCropRectMap = new HashMap<>();

    /**
     * These initialisers call getContext(). That works because Java runs field initialisers only
     * after the View constructor reached through super has stored the context.
     */
    private int mosaicViewMargin = Utility.convertDpToPx(getContext(), 12f);
    private int mosaicPhotoPadding = Utility.convertDpToPx(getContext(), 4f);

    /**
     * Starts as 5 dp, but the constructor replaces it with the system's scaled touch slop before
     * any gesture can read it.
     */
    private int mosasicTouchSlop = Utility.convertDpToPx(getContext(), 5f);
    private GestureDetectorCompat moveDetector;

    /**
     * Five tile side lengths, filled by the first onMeasure: 0 is the full inner width, 1 a half
     * tile, 2 the large tile of the three- and six-photo layouts, 3 a third and 4 a quarter.
     * typeHalfSideLength holds each of them halved with integer division.
     */
    private List<Integer> typeSideLength = new ArrayList<>();
    private List<Integer> typeHalfSideLength = new ArrayList<>();

    /**
     * Per-position geometry written by the layout methods. viewRectList holds each child's full
     * frame, touchAreaList the square it visibly covers (the one hit-tested by drags and drops),
     * and viewScaleList the ratio of that square to the frame.
     */
    private List<Rect> viewRectList = new ArrayList<>();
    private List<Rect> touchAreaList = new ArrayList<>();
    private List<Float> viewScaleList = new ArrayList<>();
    /**
     * Removal strip below the editor. A drag whose centre is released inside it deletes the photo.
     */
    private Rect touchButtonArea = new Rect();

    /**
     * Reused paint objects; onDraw sets style, colour and alpha again on every frame.
     */
    private Paint photoAreaBgPaint = new Paint();
    private Paint buttonAreaBgPaint = new Paint();

    /**
     * Neither flag is changed in this class, so onDraw always shades the touch areas and never the
     * removal strip.
     */
    private boolean isDrawPhotoAreaBg = true;
    private boolean isDrawButtonAreaBg = false;

    private long downTime = 0L;
    /**
     * Locked only around the position shifting in switchPositionIfNeeded.
     */
    private Object synObj = new Object();
    /**
     * Set by the delayed long-press runnable and cleared on ACTION_UP. While it is true, moves go
     * to the drag helper and children receive no touch events.
     */
    private boolean isLongPressed = false;
    private Runnable longPressedRunnable;
    private Handler longPressedHandler = new Handler();

    /**
     * Reused by every refresh. It is cleared and filled with fade-out animators when the refresh
     * starts, then cleared and refilled in onAnimationEnd.
     */
    private List<Animator> fadeOutAnimatorList = new ArrayList<>();

    /**
     * Public and assigned from outside. onMeasure dereferences it on every pass and sets its top
     * margin to the mosaic height, so its layout params must be MarginLayoutParams.
     */
    public CaptionLayout captionLayout;

    ///////////////////////////////////////////////////////////////////////////
    // Mosaic Editor
    ///////////////////////////////////////////////////////////////////////////

    // The view currently captured for dragging.
    public MosaicPhotoItem draggingView;

    // Handles all the dragging interactions.
    private ViewDragHelper mDragHelper;

    /**
     * Photo entries in position order. setPhotoInfoItemList copies the caller's entries into this
     * list, so the removals and swaps here do not alter the caller's list object.
     */
    private List<PhotoInfoItem> photoInfoItemList;

    ////////////////////////////////////////////////////////////////////////////
    // Constructor
    ////////////////////////////////////////////////////////////////////////////

    public MosaicPhotoLayout(Context context) {
        this(context, null);
    }

    public MosaicPhotoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MosaicPhotoLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Sensitivity 1 keeps ViewDragHelper's default slop. The callback accepts any child and
        // triggers the slot check on each move.
        mDragHelper = ViewDragHelper.create(this, 1f, new DragHelperCallback());

        // Detects when the user is moving the finger.
        moveDetector = new GestureDetectorCompat(context, new MoveDetector());
        moveDetector.setIsLongpressEnabled(false); // Long presses are detected separately

        // The system slop replaces the 5 dp field value. MoveDetector compares each scroll step
        // against it.
        ViewConfiguration vc = ViewConfiguration.get(getContext());
        mosasicTouchSlop = vc.getScaledTouchSlop();

        photoInfoItemList = new ArrayList<>();

        // ViewGroup skips onDraw by default, so this call is what lets the touch-area shading
        // appear.
        setWillNotDraw(false);
    }

    ////////////////////////////////////////////////////////////////////////////
    // Lifecycle methods
    ////////////////////////////////////////////////////////////////////////////

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Drops every photo whose file no longer exists on disk, then runs r. It runs r at once when
     * nothing was dropped, or 500 ms later, just after a rebuild is started, when something was.
     * Entries with a null file name are never dropped.
     */
    public void checkSelectedPhotoState(Runnable r) {
        List<String> photoItemToRemoveList = new ArrayList<>();

        for(int i =0; i<photoInfoItemList.size(); i++) {
            PhotoInfoItem photoItem = photoInfoItemList.get(i);

            if(photoItem.getImageFileName() != null) {
                File file = new File(photoItem.getImageFileName());

                // A missing file only marks the name here; the list is changed in the second pass
                // so it is not modified while this loop indexes through it.
                if(!file.exists()) {
                    photoItemToRemoveList.add(photoItem.getImageFileName());
                }
            }
        }

        // Each name removes the first entry that matches. The break leaves the for-each right
        // after the removal, before its iterator could see the changed list. Two entries with the
        // same missing file are both listed above, so both get removed.
        for(String removeItemName : photoItemToRemoveList) {
            for(PhotoInfoItem photoItem : photoInfoItemList) {
                if(photoItem.getImageFileName() == null) {
                    continue;
                }

                if(photoItem.getImageFileName().equals(removeItemName)) {
                    // remove temp crop rect
                    tempCropRectMap.remove(removeItemName);

                    photoInfoItemList.remove(photoItem);
                    // The listener must already be set here, as it must be for every other
                    // notification in this class.
                    listener.OnPhotoItemRemoved(photoItem.getImageFileName());
                    break;
                }
            }
        }

        listener.OnPhotoItemCountUpdate(photoInfoItemList.size());

        if(photoItemToRemoveList.size() > 0) {
            // r runs as soon as refreshPhotoInfoItemList has started its 150 ms fade, so the
            // rebuilt children do not exist yet when r starts.
            new Handler().postDelayed(() -> {
                refreshPhotoInfoItemList();
                r.run();
            }, 500);
        } else {
            r.run();
        }

    }

    ////////////////////////////////////////////////////////////////////////////
    // View group methods
    ////////////////////////////////////////////////////////////////////////////

    public void setScrollView(ScrollView sView) {
        // Needed before the first layout with photos, which reads this view's scroll offset to
        // place the removal strip.
        scrollView = sView;
    }

    public void setMosaicPhotoLayoutListener(MosaicPhotoLayoutListener _listener) {
        // Must be set before setPhotoInfoItemList, which notifies the listener right away.
        listener = _listener;
    }

    public void setCaptionEditEnabled(boolean enabled) {
        captionEditEnabled = enabled;
    }

    /**
     * Rebuilds all children at once, without animation. The per-position lists are cleared
     * together, so their indices stay aligned with the new children.
     */
    public void setPhotoInfoItemList(ArrayList<PhotoInfoItem> _photoInfoItemList) {
        removeAllViews();
        viewRectList.clear();
        touchAreaList.clear();
        viewScaleList.clear();
        cropRectList.clear();

        photoInfoItemList.clear();
        photoInfoItemList.addAll(_photoInfoItemList);

        mosaicPhotoSize = _photoInfoItemList.size();

        for (int i = 0; i < mosaicPhotoSize; i++) {
            MosaicPhotoItem photoView = new MosaicPhotoItem(getContext());
            // With n photos every child gets LAYOUT_n. Position i is values()[i].ordinal(), which
            // always equals i, so children start in list order.
            photoView.setLayoutType(TYPE.values()[mosaicPhotoSize - 1]);
            photoView.setPosition(MosaicPhotoItem.TYPE.values()[i].ordinal());
            photoView.setParentView(this);
            photoView.setImageName(_photoInfoItemList.get(i).getImageFileName());
            // Only the user's own photos are removable; the others are shown at half opacity
            // below.
            photoView.setRemovable(_photoInfoItemList.get(i).isMyPhoto());
            photoView.setPhotoGestureListener(this);

            viewRectList.add(new Rect());
            touchAreaList.add(new Rect());
            viewScaleList.add(new Float(0));

            // A crop saved under the same file name wins over the entry's stored rectangle, so
            // edits made before a rebuild are kept.
            RectF tempCropRectInfo = tempCropRectMap.get(_photoInfoItemList.get(i).getImageFileName());
            if(tempCropRectInfo!= null) {
                cropRectList.add(tempCropRectInfo);
            } else {
                cropRectList.add(_photoInfoItemList.get(i).getPhotoInfoRect());
            }

            photoView.setCropRect(cropRectList.get(i));

            addView(photoView);

            if(!photoView.getRemovable()) {
                photoView.setAlpha(0.5f);
            }
        }

        listener.OnPhotoItemCountUpdate(mosaicPhotoSize);
    }

    /**
     * Fades the current children out over 150 ms, then rebuilds them from photoInfoItemList in its
     * current order. Removals made by a drop or by the missing-file check become visible only
     * through this method.
     */
    public void refreshPhotoInfoItemList() {
        // 기존 View 들 제거하기 전 애니메이션
        fadeOutAnimatorList.clear();

        // Loops over the old child count, because the new size is read only after the fade ends.
        for(int i =0; i<mosaicPhotoSize; i++) {
            if(getChildAt(i) instanceof MosaicPhotoItem) {
                Animator curr = ViewPropertyObjectAnimator.animate(getChildAt(i))
                        .alpha(0f)
                        .get();

                fadeOutAnimatorList.add(curr);
            }
        }

        AnimatorSet fadeOutAnimatorSet = new AnimatorSet();
        fadeOutAnimatorSet.playTogether(fadeOutAnimatorList);
        fadeOutAnimatorSet.setInterpolator(new DecelerateInterpolator());
        fadeOutAnimatorSet.setDuration(150);
        fadeOutAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) { }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Same rebuild as setPhotoInfoItemList, but it reads photoInfoItemList, which may
                // have shrunk since the old children were built.
                removeAllViews();
                viewRectList.clear();
                touchAreaList.clear();
                viewScaleList.clear();
                cropRectList.clear();
                fadeOutAnimatorList.clear();

                mosaicPhotoSize = photoInfoItemList.size();

                for (int i = 0; i < mosaicPhotoSize; i++) {
                    MosaicPhotoItem photoView = new MosaicPhotoItem(getContext());
                    photoView.setLayoutType(TYPE.values()[mosaicPhotoSize - 1]);
                    photoView.setPosition(MosaicPhotoItem.TYPE.values()[i].ordinal());
                    photoView.setParentView(MosaicPhotoLayout.this);
                    photoView.setImageName(photoInfoItemList.get(i).getImageFileName());
                    photoView.setRemovable(photoInfoItemList.get(i).isMyPhoto());
                    photoView.setPhotoGestureListener(MosaicPhotoLayout.this);

                    viewRectList.add(new Rect());
                    touchAreaList.add(new Rect());
                    viewScaleList.add(new Float(0));

                    RectF tempCropRectInfo = tempCropRectMap.get(photoInfoItemList.get(i).getImageFileName());
                    if(tempCropRectInfo!= null) {
                        cropRectList.add(tempCropRectInfo);
                    } else {
                        cropRectList.add(photoInfoItemList.get(i).getPhotoInfoRect());
                    }

                    photoView.setCropRect(cropRectList.get(i));

                    addView(photoView);

                    if(!photoView.getRemovable()) {
                        photoView.setAlpha(0.5f);
                    }

                    Animator fadeInAnimator = ViewPropertyObjectAnimator.animate(photoView)
                            .alpha(1f)
                            .get();

                    fadeOutAnimatorList.add(fadeInAnimator);

                    Logger.i("[PHOTO_SYNC] refreshPhotoInfoItemList : " + photoView.getPosition() + ", getImageName : " + photoView.getImageName() + ", getCropRect : " + photoView.getCropInfo() );
                }

                listener.OnPhotoItemCountUpdate(mosaicPhotoSize);
                // This is the only place OnPhotoItemLayoutChanged is sent: after the rebuilt
                // children are attached and counted.
                listener.OnPhotoItemLayoutChanged();
            }

            @Override
            public void onAnimationCancel(Animator animation) { }

            @Override
            public void onAnimationRepeat(Animator animation) { }
        });
        fadeOutAnimatorSet.start();
    }

    /**
     * Asks each item, in position order, to load its file at the frame size its layout uses. The
     * last call passes true as its final argument. It must run after the first onMeasure, because
     * typeSideLength is empty before that.
     */
    public void showImages() {
        for(int i=0; i<mosaicPhotoSize; i++) {
            MosaicPhotoItem item = getItemViewByStatus(i);
            if(item != null) {
                // Matches the frame sizes set by the layout methods: the inner width for one
                // photo, the large tile for three and six photos, and the half tile otherwise.
                // With 1008 px of inner width and 12 px padding, one photo loads at 1008, three at
                // 668 and four at 498.
                int bitmapWidth = 0;
                if(item.getLayoutType() == TYPE.LAYOUT_01) {
                    bitmapWidth = typeSideLength.get(0);
                } else if(item.getLayoutType() == TYPE.LAYOUT_02
                        || item.getLayoutType() == TYPE.LAYOUT_04
                        || item.getLayoutType() == TYPE.LAYOUT_05
                        || item.getLayoutType() == TYPE.LAYOUT_07
                        || item.getLayoutType() == TYPE.LAYOUT_08
                        || item.getLayoutType() == TYPE.LAYOUT_09
                        || item.getLayoutType() == TYPE.LAYOUT_10) {
                    bitmapWidth = typeSideLength.get(1);
                } else if(item.getLayoutType() == TYPE.LAYOUT_03
                        || item.getLayoutType() == TYPE.LAYOUT_06) {
                    bitmapWidth = typeSideLength.get(2);
                }

                // The file name comes from photoInfoItemList at the item's position, so that list
                // must be in step with the children.
                item.fillImageView(photoInfoItemList.get(item.getPosition()).getImageFileName(), bitmapWidth, i == mosaicPhotoSize-1);
            }
        }
    }

    public int getMosaicPhotoHeight() {
        return mosaicPhotoHeight;
    }

    /**
     * Called by an item through PhotoGestureListener. It saves every crop again so a later rebuild
     * keeps the change.
     */
    @Override
    public void viewChanged() {
        saveTempCropRectInfo();
    }

    /**
     * Geometry getters for items, indexed by position. An index outside the current count throws.
     */
    public Rect getViewRect(int status) {
        return viewRectList.get(status);
    }

    public Rect getTouchRect(int status) {
        return touchAreaList.get(status);
    }

    public Float getViewScale(int status) {
        return viewScaleList.get(status);
    }

    /**
     * Replaces the whole map, so names of photos no longer shown drop out. Children are visited by
     * child index, which differs from position after bringChildToFront, but the map is keyed by
     * name, so visiting order does not matter.
     */
    public void saveTempCropRectInfo() {
        tempCropRectMap.clear();

        for(int i = 0; i < mosaicPhotoSize; i++) {
            MosaicPhotoItem photoView = (MosaicPhotoItem)getChildAt(i);
            photoView.cropImage();

            tempCropRectMap.put(photoView.getImageName(), photoView.getCropInfo());
        }
    }

    /**
     * Writes each child's crop into cropRectList at its position rather than its child index, and
     * asks the listener to resize that photo. It then hands over the complete position-ordered
     * list once.
     */
    public void makeCropRectList() {
        for(int i = 0; i < mosaicPhotoSize; i++) {
            MosaicPhotoItem photoView = (MosaicPhotoItem)getChildAt(i);
            photoView.cropImage();

            cropRectList.set(photoView.getPosition(), photoView.getCropInfo());

            listener.OnResizeBitmap(photoView.getPosition(), photoView.getImageName());
        }

        listener.OnSuccesedCropRectList(cropRectList);
    }

    /**
     * Runs on every drag step. It finds the touch area under the dragged view's centre and moves
     * the dragged photo into that slot, shifting the photos in between by one. Here fromStatus is
     * the slot being entered and toStatus the slot the dragged view holds now.
     */
    private void switchPositionIfNeeded(MosaicPhotoItem draggingView) {
        // See if any 2 views should be switched, and switch them.
        final int centerX = draggingView.getLeft() + (draggingView.getRight() - draggingView.getLeft()) / 2;
        final int centerY = draggingView.getTop() + (draggingView.getBottom() - draggingView.getTop()) / 2;

        int fromStatus = -1;
        // The dragged view's own slot is skipped below, so hovering over its original cell never
        // counts as a move.
        int toStatus = draggingView.getPosition();

        // Loop around to see if the view is in any existing MosaicPhotoItem
        for (int i = 0; i < touchAreaList.size(); i++) {
            // We don't want to check for ourselves
            if (i == toStatus) continue;

            if (touchAreaList.get(i).contains(centerX, centerY)) {
                fromStatus = i;
                break;
            }
        }

        // Hover feedback for the remove button is sent only when removal is possible: more than
        // one photo remains and the dragged photo is the user's own.
        if(photoInfoItemList.size() > 1 && draggingView.getRemovable()) {
            if(touchButtonArea.contains(centerX, centerY)) {
                listener.OnChangeButtonRemoveOverState();
            } else {
                listener.OnChangeButtonRemoveOutsideState();
            }
        }

        // Shift the items between the two positions
        synchronized (synObj) {
            if (fromStatus != -1) {
                // Example, dragging from slot 4 into slot 1: i runs 3, 2, 1, so the photo at 3 is
                // switched to 4, then 2 to 3, then 1 to 2. The list swaps carry the dragged entry
                // from index 4 down to 1. The dragged view keeps position 4 until the end and no
                // lookup asks for 4, so getItemViewByStatus finds the right view each time.
                if (fromStatus < toStatus) {
                    // Backward
                    for (int i = toStatus - 1; i >= fromStatus; i--) {
                        switchPosition(i, i + 1);
                        Collections.swap(cropRectList, i, i+1);
                        Collections.swap(photoInfoItemList, i, i+1);
                        listener.OnPhotoItemSwitched(i, i+1);

                    }
                } else {
                    // Forward
                    for (int i = toStatus + 1; i <= fromStatus; i++) {
                        switchPosition(i, i - 1);
                        Collections.swap(cropRectList, i, i-1);
                        Collections.swap(photoInfoItemList, i, i-1);
                        listener.OnPhotoItemSwitched(i, i-1);
                    }
                }
                // The dragged view takes the entered slot only after its neighbours have moved, so
                // the next step skips this new slot when it tests touch areas.
                draggingView.setPosition(fromStatus);
            }
        }

    }

    /**
     * Returns the dragged photo's file name when its centre lies in the removal strip and more
     * than one photo is left, after calling removePosition on the view. Otherwise it returns null,
     * so the last photo can never be removed by a drop.
     */
    private String removePositionIfNeeded(MosaicPhotoItem draggingView) {
        // See if any views should be removed, and remove them.
        final int centerX = draggingView.getLeft() + (draggingView.getRight() - draggingView.getLeft()) / 2;
        final int centerY = draggingView.getTop() + (draggingView.getBottom() - draggingView.getTop()) / 2;

        String removedFileName = null;

        if(touchButtonArea.contains(centerX, centerY)) {
            // 제거
            if(photoInfoItemList.size() > 1) {
                draggingView.removePosition();
                removedFileName = draggingView.getImageName();
            }
        }

        return removedFileName;
    }

    /**
     * Always returns true. A status that no view holds gives a null lookup, and the call on it
     * throws.
     */
    private boolean switchPosition(int fromStatus, int toStatus) {
        // switch position
        MosaicPhotoItem photoView = getItemViewByStatus(fromStatus);

        photoView.switchPosition(toStatus);
        return true;
    }

    /**
     * Searches by position rather than child index, because bringChildToFront reorders the
     * children. Returns null when no child holds that position, including for -1.
     */
    private MosaicPhotoItem getItemViewByStatus(int status) {
        for (int i = 0; i < mosaicPhotoSize; i++) {
            final MosaicPhotoItem photoView = (MosaicPhotoItem) getChildAt(i);
            if (photoView.getPosition() == status) {
                return photoView;
            }
        }
        return null;
    }

    /**
     * Called on ACTION_DOWN so the touched photo is drawn above its neighbours while dragged, and
     * records the down point on it. A down outside every touch area gives status -1 and a null
     * view. The exception from saveAnchorInfo is then caught in dispatchTouchEvent, which consumes
     * the event before the long-press timer is posted.
     */
    private void bringToFrontWhenTouchDown(int downX, int downY) {
        // get the position of MosaicPhotoItem that should be dragged
        int status = getStatusByDownPoint(downX, downY);
        // bring MosaicPhotoItem to front
        MosaicPhotoItem photoView = getItemViewByStatus(status);

        bringChildToFront(photoView);

        photoView.saveAnchorInfo(downX, downY);
    }

    public void setPhotoLogEditorHeight(int height) {
        // Read on the next layout. The removal strip's top is this height plus the scroll view's
        // current offset.
        photoLogEditorHeight = height;
    }

    /**
     * Returns the first position whose touch area contains the point, or -1 when none does.
     */
    private int getStatusByDownPoint(int downX, int downY) {
        int status = -1;
        for (int i = 0; i < touchAreaList.size(); i++) {
            if (touchAreaList.get(i).contains(downX, downY)) {
                status = i;
                break;
            }
        }
        return status;
    }

    /**
     * Runs before interception and child dispatch, so it sees every event. It starts the
     * long-press timer, forwards moves to the drag helper once the press has fired, and resolves
     * the drop on release. Any exception thrown while handling an event is caught, and the event
     * is reported as consumed.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean handled;
        try {
            // Pointer-down, pointer-up and cancel have their own action codes and fall to the
            // default branch.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = (int) event.getX();
                    downY = (int) event.getY();
                    downTime = System.currentTimeMillis();

                    isLongPressed = false;

                    // On a down, ViewDragHelper captures the child under the point, which sets
                    // draggingView through tryCaptureView before the long press can fire.
                    mDragHelper.processTouchEvent(event);

                    // Keeps the enclosing scroll view from taking the gesture over while a photo
                    // might be dragged.
                    getParent().requestDisallowInterceptTouchEvent(true);

                    bringToFrontWhenTouchDown(downX, downY);

                    // Runs 500 ms after the down unless a move or release cancels it first. It
                    // relies on draggingView, which the drag helper set on the down.
                    longPressedRunnable = () -> {
                        if (!captionEditEnabled) {
                            isLongPressed = true;
                            listener.OnPhotoItemLongClicked();

                            if (photoInfoItemList.size() > 1 && draggingView.getRemovable()) {
                                listener.OnChangeButtonRemoveState();
                            }

                            draggingView.startAnchorAnimation();
                        }};

                    longPressedHandler.postDelayed(longPressedRunnable, 500);
                    break;

                case MotionEvent.ACTION_MOVE:
                    // A move of 10 dp or more on either axis cancels the timer if the press has
                    // not fired yet. For example, at 3 px per dp the limit is 30 px, so a move of
                    // 20 px across and 35 px down cancels it. After the press has fired, moves
                    // only drag.
                    if (Math.abs(event.getX() - downX) < Utility.convertDpToPx(getContext(), 10) && Math.abs(event.getY() - downY) < Utility.convertDpToPx(getContext(), 10)) {
                    } else {
                        if (isLongPressed) {
                        } else {
                            longPressedHandler.removeCallbacks(longPressedRunnable);
                        }
                    }

                    // Moves reach the drag helper only in long-press mode, so an ordinary swipe
                    // never drags a photo.
                    if (isLongPressed) {
                        mDragHelper.processTouchEvent(event);
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    // Restores the remove button to its add state only if this gesture had shown
                    // it, under the same conditions as when it was shown.
                    if (isLongPressed) {
                        if (photoInfoItemList.size() > 1 && draggingView.getRemovable()) {
                            listener.OnChangeButtonAddState();
                        }
                    }
                    isLongPressed = false;

                    // Cancels the timer in case the finger lifts before 500 ms, so a quick tap
                    // never enters long-press mode afterwards.
                    longPressedHandler.removeCallbacks(longPressedRunnable);

                    if (draggingView != null) {
                        String removedItemName = removePositionIfNeeded(draggingView);

                        // Deletion also requires the photo to be the user's own. The entry and its
                        // saved crop are removed at once, but the children are rebuilt only after
                        // a 500 ms delay.
                        if (removedItemName != null && draggingView.getRemovable()) {
                            for (PhotoInfoItem photoItem : photoInfoItemList) {
                                if (photoItem.getImageFileName() == null) {
                                    continue;
                                }

                                if (photoItem.getImageFileName().equals(removedItemName)) {
                                    // remove temp crop rect
                                    tempCropRectMap.remove(removedItemName);

                                    photoInfoItemList.remove(photoItem);
                                    listener.OnPhotoItemRemoved(photoItem.getImageFileName());
                                    break;
                                }
                            }

                            new Handler().postDelayed(() -> {
                                refreshPhotoInfoItemList();
                            }, 500);
                        } else {
                            // No drop on the strip: the item is told the drag ended, and the
                            // captured reference is cleared for the next gesture.
                            draggingView.onDragRelease();
                            draggingView = null;
                        }

                        // Sent 300 ms after every release that had a captured view, whichever
                        // branch ran.
                        new Handler().postDelayed(() -> {
                            listener.OnPhotoItemLongClickReleased();
                        }, 300);
                    }
                    break;

                default:
                    break;
            }

            // While long-pressed the event is consumed here and never reaches the children.
            if (isLongPressed) {
                handled = true;
            } else {
                handled = super.dispatchTouchEvent(event);
            }

        } catch (Exception ex) {
            handled = true;
        }
        return handled;
    }

    /**
     * Stores the caption's line limit and asks for a new measure. onMeasure applies the limit only
     * while a long press is active.
     */
    public void setLongClickMode(int lines) {
        maxLines = lines;

        requestLayout();
    }

    // Intercept only when the drag helper wants to and the finger has actually moved
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Moves are taken from the children only when the helper wants them and the detector has
        // seen real movement.
        final boolean shouldIntercept = mDragHelper.shouldInterceptTouchEvent(ev);

        final int action = ev.getActionMasked();

        if (action == MotionEvent.ACTION_DOWN){
            mDragHelper.processTouchEvent(ev);
        }

        // True only when a single scroll step exceeds the touch slop, so a still finger never
        // triggers interception.
        boolean moveFlag = moveDetector.onTouchEvent(ev);

        if (moveFlag && draggingView != null){
            draggingView.startAnchorAnimation();
        }

        return (shouldIntercept && moveFlag);
    }

    /**
     * Measures the children, derives the tile sizes once, chooses this view's height from the
     * photo count, then places the caption below the mosaic.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int greatWidth = MeasureSpec.getSize(widthMeasureSpec);
        int wantedWidth = resolveSizeAndState(greatWidth, widthMeasureSpec, 0);

        // The sizes are computed only on the first measure, so a later width change keeps the old
        // tiles. Example with a 1080 px width, a 36 px margin and 12 px padding: inner 1008, half
        // (1008 − 12) / 2 = 498, third (1008 − 24) / 3 = 328, large 1008 − 328 − 12 = 668, quarter
        // (1008 − 36) / 4 = 243.
        if (typeSideLength.size() == 0 && typeHalfSideLength.size() == 0) {
            typeSideLength.add(0, wantedWidth - (mosaicViewMargin * 2));
            typeSideLength.add(1, (typeSideLength.get(0) - mosaicPhotoPadding) / 2);
            typeSideLength.add(2, typeSideLength.get(0) - (((typeSideLength.get(0) - (mosaicPhotoPadding * 2)) / 3)) - mosaicPhotoPadding);
            typeSideLength.add(3, (typeSideLength.get(0) - (mosaicPhotoPadding * 2)) / 3);
            typeSideLength.add(4, ((typeSideLength.get(0) - (mosaicPhotoPadding * 3)) / 4));

            // Halves use integer division, for example 243 / 2 = 121, so a tile with an odd side
            // gets a frame one pixel narrower.
            typeHalfSideLength.add(0, typeSideLength.get(0) / 2);
            typeHalfSideLength.add(1, typeSideLength.get(1) / 2);
            typeHalfSideLength.add(2, typeSideLength.get(2) / 2);
            typeHalfSideLength.add(3, typeSideLength.get(3) / 2);
            typeHalfSideLength.add(4, typeSideLength.get(4) / 2);
        }

        // Each height stacks a layout's rows between two margins. With the numbers above: one
        // photo 1080, two 570, three 740, four 1080, five 910, six 1080, seven 1080, eight 910,
        // nine 825, ten 1080.
        mosaicPhotoHeight = 0;

        switch (mosaicPhotoSize) {
            case 1:
                mosaicPhotoHeight = (mosaicViewMargin + typeSideLength.get(0) + mosaicViewMargin);
                setMeasuredDimension(wantedWidth, mosaicPhotoHeight);
                break;
            case 2:
                mosaicPhotoHeight = (mosaicViewMargin + typeSideLength.get(1) + mosaicViewMargin);
                setMeasuredDimension(wantedWidth, mosaicPhotoHeight);
                break;
            case 3:
                mosaicPhotoHeight = (mosaicViewMargin + typeSideLength.get(2) + mosaicViewMargin);
                setMeasuredDimension(wantedWidth, mosaicPhotoHeight);
                break;
            case 4:
                mosaicPhotoHeight = (mosaicViewMargin + typeSideLength.get(1) + mosaicPhotoPadding + typeSideLength.get(1)) + mosaicViewMargin;
                setMeasuredDimension(wantedWidth, mosaicPhotoHeight);
                break;
            case 5:
                mosaicPhotoHeight = mosaicViewMargin + typeSideLength.get(3) + mosaicPhotoPadding + typeSideLength.get(1) + mosaicViewMargin;
                setMeasuredDimension(wantedWidth, mosaicPhotoHeight);
                break;
            case 6:
                mosaicPhotoHeight = (mosaicViewMargin + typeSideLength.get(2) + mosaicPhotoPadding + typeSideLength.get(3)) + mosaicViewMargin;
                setMeasuredDimension(wantedWidth, mosaicPhotoHeight);
                break;
            case 7:
                mosaicPhotoHeight = mosaicViewMargin + typeSideLength.get(1) + mosaicPhotoPadding + typeSideLength.get(1) + mosaicViewMargin;
                setMeasuredDimension(wantedWidth, mosaicPhotoHeight);
                break;
            case 8:
                mosaicPhotoHeight = (mosaicViewMargin + typeSideLength.get(1) + mosaicPhotoPadding + typeSideLength.get(3)) + mosaicViewMargin;
                setMeasuredDimension(wantedWidth, mosaicPhotoHeight);
                break;
            case 9:
                mosaicPhotoHeight = (mosaicViewMargin + typeSideLength.get(1) + mosaicPhotoPadding + typeSideLength.get(4)) + mosaicViewMargin;
                setMeasuredDimension(wantedWidth, mosaicPhotoHeight);
                break;
            case 10:
                mosaicPhotoHeight = (mosaicViewMargin + typeSideLength.get(1) + mosaicPhotoPadding + typeSideLength.get(1)) + mosaicViewMargin;
                setMeasuredDimension(wantedWidth, mosaicPhotoHeight);
                break;

            // Zero photos, or more than ten, measure to zero height.
            default:
                setMeasuredDimension(wantedWidth, 0);
                break;
        }

        // The line limit applies only while a photo is long-pressed; otherwise the caption may
        // grow without limit.
        if (isLongPressed) {
            captionLayout.getCaptionEdit().setMaxLines(maxLines);
            captionLayout.getCaptionEdit().setSelection(0);
        } else {
            captionLayout.getCaptionEdit().setMaxLines(Integer.MAX_VALUE);
        }

        ((MarginLayoutParams) captionLayout.getLayoutParams()).topMargin = mosaicPhotoHeight;
        // Setting the params back requests a new layout, so the caption moves down to the updated
        // top margin, which equals the mosaic height.
        captionLayout.setLayoutParams(captionLayout.getLayoutParams());
    }

    /**
     * Delegates to the layout method for the photo count. It then recomputes the removal strip as
     * a 69 dp band across the full width, starting at the editor height plus the scroll view's
     * offset. With no photos the loop body never runs, so neither step happens and the scroll view
     * is not read.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < mosaicPhotoSize; i++) {
            if (getChildAt(i) instanceof MosaicPhotoItem) {

                // Each pass of the outer loop lays out every child again; every pass produces the
                // same geometry.
                switch (mosaicPhotoSize) {
                    case 1:
                        onType01LayoutMosaicPhotoView();
                        break;
                    case 2:
                        onType02LayoutMosaicPhotoView();
                        break;
                    case 3:
                        onType03LayoutMosaicPhotoView();
                        break;
                    case 4:
                        onType04LayoutMosaicPhotoView();
                        break;
                    case 5:
                        onType05LayoutMosaicPhotoView();
                        break;
                    case 6:
                        onType06LayoutMosaicPhotoView();
                        break;
                    case 7:
                        onType07LayoutMosaicPhotoView();
                        break;
                    case 8:
                        onType08LayoutMosaicPhotoView();
                        break;
                    case 9:
                        onType09LayoutMosaicPhotoView();
                        break;
                    case 10:
                        onType10LayoutMosaicPhotoView();
                        break;

                }

            }

            touchButtonArea.left = 0;
            touchButtonArea.top = photoLogEditorHeight + scrollView.getScrollY();
            touchButtonArea.right = getMeasuredWidth();
            touchButtonArea.bottom = touchButtonArea.top + Utility.convertDpToPx(getContext(), 69f);
        }
    }

    ////////////////////////////////////////////////////////////////////////////
    // PRIVATE methods
    ////////////////////////////////////////////////////////////////////////////

    // One photo filling the full width.
    private void onType01LayoutMosaicPhotoView() {
        for (int i = 0; i < mosaicPhotoSize; i++) {
            MosaicPhotoItem view = (MosaicPhotoItem) getChildAt(i);

            int sideLength = typeSideLength.get(0);
            int halfSideLength = typeHalfSideLength.get(0);

            int cx = 0, cy = 0, touchSideHalf = 0;
            float scale = 0f;

            if (view.getPosition() == MosaicPhotoItem.TYPE.POSITION_01.ordinal()) {
                // The single tile is full size, so its scale is 1 and its touch area equals its
                // frame.
                scale = (float) sideLength / sideLength;
                // Centre is one margin plus half a side from the top-left: 36 + 504 = 540 in the
                // example.
                cx = mosaicViewMargin + halfSideLength;
                cy = mosaicViewMargin + halfSideLength;
                touchSideHalf = halfSideLength;

            }

            // Layout params and frame use the layout's main tile size for every child. Smaller
            // cells keep this same frame and are shown through the scale, while touchSideHalf
            // gives the visible square used for hit testing.
            LayoutParams lp = view.getLayoutParams();
            lp.width = sideLength;
            lp.height = sideLength;
            view.setLayoutParams(lp);

            Rect r = viewRectList.get(view.getPosition());
            r.left = cx - halfSideLength;
            r.top = cy - halfSideLength;
            r.right = cx + halfSideLength;
            r.bottom = cy + halfSideLength;

            Rect touchR = touchAreaList.get(view.getPosition());
            touchR.left = cx - touchSideHalf;
            touchR.top = cy - touchSideHalf;
            touchR.right = cx + touchSideHalf;
            touchR.bottom = cy + touchSideHalf;

            // Stored per position so items can read it back through getViewScale.
            viewScaleList.set(view.getPosition(), scale);

            view.layout(r.left, r.top, r.right, r.bottom);
            view.setScaleRate(scale);
        }
    }

    // Two half-width photos side by side.
    private void onType02LayoutMosaicPhotoView() {
        for (int i = 0; i < mosaicPhotoSize; i++) {
            MosaicPhotoItem view = (MosaicPhotoItem) getChildAt(i);

            int sideLength = typeSideLength.get(1);
            int halfSideLength = typeHalfSideLength.get(1);

            int cx = 0, cy = 0, touchSideHalf = 0;

            float scale = 0f;

            if (view.getPosition() == MosaicPhotoItem.TYPE.POSITION_01.ordinal()) {
                scale = (float) sideLength / sideLength;
                cx = mosaicViewMargin + halfSideLength;
                cy = mosaicViewMargin + halfSideLength;
                touchSideHalf = halfSideLength;

            } else if (view.getPosition() == MosaicPhotoItem.TYPE.POSITION_02.ordinal()) {
                scale = (float) sideLength / sideLength;
                // Right-aligned: width minus margin minus half a side, 1080 − 36 − 249 = 795 in
                // the example. The left tile ends at 534 and this one starts at 546, leaving the
                // 12 px padding between them.
                cx = getMeasuredWidth() - mosaicViewMargin - halfSideLength;
                cy = mosaicViewMargin + halfSideLength;
                touchSideHalf = halfSideLength;

            }

            LayoutParams lp = view.getLayoutParams();
            lp.width = sideLength;
            lp.height = sideLength;
            view.setLayoutParams(lp);

            Rect r = viewRectList.get(view.getPosition());
            r.left = cx - halfSideLength;
            r.top = cy - halfSideLength;
            r.right = cx + halfSideLength;
            r.bottom = cy + halfSideLength;

            Rect touchR = touchAreaList.get(view.getPosition());
            touchR.left = cx - touchSideHalf;
            touchR.top = cy - touchSideHalf;
            touchR.right = cx + touchSideHalf;
            touchR.bottom = cy + touchSideHalf;

            viewScaleList.set(view.getPosition(), scale);

            view.layout(r.left, r.top, r.right, r.bottom);
            view.setScaleRate(scale);
        }
    }

    // One large photo on the left, two small photos stacked on the right.
    private void onType03LayoutMosaicPhotoView() {
        for (int i = 0; i < mosaicPhotoSize; i++) {
            MosaicPhotoItem view = (MosaicPhotoItem) getChildAt(i);

            int sideLength = typeSideLength.get(2),
                    halfSideLength = typeHalfSideLength.get(2);
            int subSideLength = typeSideLength.get(3),
                    subHalfSideLength = typeHalfSideLength.get(3);

            int cx = 0, cy = 0, touchSideHalf = 0;
            float scale = 0f;

            if (view.getPosition() == MosaicPhotoItem.TYPE.POSITION_01.ordinal()) {
                scale = (float) sideLength / sideLength;
                cx = mosaicViewMargin + halfSideLength;
                cy = mosaicViewMargin + halfSideLength;
                touchSideHalf = halfSideLength;

            } else if (view.getPosition() == MosaicPhotoItem.TYPE.POSITION_02.ordinal()) {
                // Small tiles keep the large frame and are scaled by 328 / 668 ≈ 0.49 in the
                // example. Their touch area is only the visible 328 px square.
                scale = (float) subSideLength / sideLength;
                cx = getMeasuredWidth() - mosaicViewMargin - subHalfSideLength;
                cy = mosaicViewMargin + subHalfSideLength;
                touchSideHalf = subHalfSideLength;

            }else if (view.getPosition() == MosaicPhotoItem.TYPE.POSITION_03.ordinal()) {
                scale = (float) subSideLength / sideLength;
                cx = getMeasuredWidth() - mosaicViewMargin - subHalfSideLength;
                // Bottom-aligned with the large tile: 36 + 668 − 164 = 540, so its visible square
                // ends at 704, the same as the large tile's bottom.
                cy = mosaicViewMargin + sideLength - subHalfSideLength;
                touchSideHalf = subHalfSideLength;

            }

            LayoutParams lp = view.getLayoutParams();
            lp.width = sideLength;
            lp.height = sideLength;
            view.setLayoutParams(lp);

            Rect r = viewRectList.get(view.getPosition());
            r.left = cx - halfSideLength;
            r.top = cy - halfSideLength;
            r.right = cx + halfSideLength;
            r.bottom = cy + halfSideLength;

            Rect touchR = touchAreaList.get(view.getPosition());
            touchR.left = cx - touchSideHalf;
            touchR.top = cy - touchSideHalf;
            touchR.right = cx + touchSideHalf;
            touchR.bottom = cy + touchSideHalf;

            viewScaleList.set(view.getPosition(), scale);

            view.layout(r.left, r.top, r.right, r.bottom);
            view.setScaleRate(scale);
        }
    }

    // A 2x2 grid of half-width photos.
    private void onType04LayoutMosaicPhotoView() {

        for (int i = 0; i < mosaicPhotoSize; i++) {
            MosaicPhotoItem view = (MosaicPhotoItem) getChildAt(i);

            int sideLength = typeSideLength.get(1);
            int halfSideLength = typeHalfSideLength.get(1);

            int cx = 0, cy = 0, touchSideHalf = 0;
            float scale = 0f;

            if (view.getPosition() == MosaicPhotoItem.TYPE.POSITION_01.ordinal()) {
                scale = (float) sideLength / sideLength;
                cx = mosaicViewMargin + halfSideLength;
                cy = mosaicViewMargin + halfSideLength;
                touchSideHalf = halfSideLength;

            } else if (view.getPosition() == MosaicPhotoItem.TYPE.POSITION_02.ordinal()) {
                scale = (float) sideLength / sideLength;
                cx = getMeasuredWidth() - mosaicViewMargin - halfSideLength;
                cy = mosaicViewMargin + halfSideLength;
                touchSideHalf = halfSideLength;

            } else if (view.getPosition() == MosaicPhotoItem.TYPE.POSITION_03.ordinal()) {
                scale = (float) sideLength / sideLength;
                cx = mosaicViewMargin + halfSideLength;
                // The second row starts one tile plus the padding below the first: 36 + 498 + 12 +
                // 249 = 795.
                cy = mosaicViewMargin + sideLength + mosaicPhotoPadding + halfSideLength;
                touchSideHalf = halfSideLength;

            } else if (view.getPosition() == MosaicPhotoItem.TYPE.POSITION_04.ordinal()) {
                scale = (float) sideLength / sideLength;
                cx = getMeasuredWidth() - mosaicViewMargin - halfSideLength;
                cy = mosaicViewMargin + sideLength + mosaicPhotoPadding + halfSideLength;
                touchSideHalf = halfSideLength;
            }

            LayoutParams lp = view.getLayoutParams();
            lp.width = sideLength;
            lp.height = sideLength;
            view.setLayoutParams(lp);

            Rect r = viewRectList.get(view.getPosition());
            r.left = cx - halfSideLength;
            r.top = cy - halfSideLength;
            r.right = cx + halfSideLength;
            r.bottom = cy + halfSideLength;

            Rect touchR = touchAreaList.get(view.getPosition());
            touchR.left = cx - touchSideHalf;
            touchR.top = cy - touchSideHalf;
            touchR.right = cx + touchSideHalf;
            touchR.bottom = cy + touchSideHalf;

            viewScaleList.set(view.getPosition(), scale);

            view.layout(r.left, r.top, r.right, r.bottom);
            view.setScaleRate(scale);
        }
    }

    // Three small photos in the top row, two half-width photos below.
    private void onType05LayoutMosaicPhotoView() {
        for (int i = 0; i < mosaicPhotoSize; i++) {
            MosaicPhotoItem view = (MosaicPhotoItem) getChildAt(i);

            int sideLength = typeSideLength.get(1),
                    halfSideLength = typeHalfSideLength.get(1);
            int subSideLength = typeSideLength.get(3),
                    subHalfSideLength = typeHalfSideLength.get(3);

            int cx = 0, cy = 0, touchSideHalf = 0;
            float scale = 0f;

            if (view.getPosition() == MosaicPhotoItem.TYPE.POSITION_01.ordinal()) {
                // The top row holds three third-width tiles scaled by 328 / 498. The bottom row
                // holds two half tiles at full scale.
                scale = (float) subSideLength / sideLength;
                cx = mosaicViewMargin + subHalfSideLength;
                cy = mosaicViewMargin + subHalfSideLength;
                touchSideHalf = subHalfSideLength;

            } else if (view.getPosition() == MosaicPhotoItem.TYPE.POSITION_02.ordinal()) {
                scale = (float) subSideLength / sideLength;
                // The middle tile of the top row: 36 + 328 + 12 + 164 = 540, the horizontal
                // centre.
                cx = mosaicViewMargin + subSideLength + mosaicPhotoPadding + subHalfSideLength;
                cy = mosaicViewMargin + subHalfSideLength;
                touchSideHalf = subHalfSideLength;

            } else if (view.getPosition() == MosaicPhotoItem.TYPE.POSITION_03.ordinal()) {
                scale = (float) subSideLength / sideLength;
                cx = getMeasuredWidth() - mosaicViewMargin - subHalfSideLength;
                cy = mosaicViewMargin + subHalfSideLength;
                touchSideHalf = subHalfSideLength;

            } else if (view.getPosition() == MosaicPhotoItem.TYPE.POSITION_04.ordinal()) {
                scale = (float) sideLength / sideLength;
                cx = mosaicViewMargin + halfSideLength;
                // The bottom row starts a third plus the padding down: 36 + 328 + 12 + 249 = 625.
                cy = mosaicViewMargin + subSideLength + mosaicPhotoPadding + halfSideLength;
                touchSideHalf = halfSideLength;

            } else if (view.getPosition() == MosaicPhotoItem.TYPE.POSITION_05.ordinal()) {
                scale = (float) sideLength / sideLength;
                cx = getMeasuredWidth() - mosaicViewMargin - halfSideLength;
                cy = mosaicViewMargin + subSideLength + mosaicPhotoPadding + halfSideLength;
                touchSideHalf = halfSideLength;

            }

            LayoutParams lp = view.getLayoutParams();
            lp.width = sideLength;
            lp.height = sideLength;
            view.setLayoutParams(lp);

            Rect r = viewRectList.get(view.getPosition());
            r.left = cx - halfSideLength;
            r.top = cy - halfSideLength;
            r.right = cx + halfSideLength;
            r.bottom = cy + halfSideLength;

            Rect touchR = touchAreaList.get(view.getPosition());
            touchR.left = cx - touchSideHalf;
            touchR.top = cy - touchSideHalf;
            touchR.right = cx + touchSideHalf;
            touchR.bottom = cy + touchSideHalf;

            viewScaleList.set(view.getPosition(), scale);

            view.layout(r.left, r.top, r.right, r.bottom);
            view.setScaleRate(scale);
        }
    }

    // A large photo top-left, two small photos stacked on the right, three small photos in the bottom row.
    private void onType06LayoutMosaicPhotoView() {

        for (int i = 0; i < mosaicPhotoSize; i++) {
            MosaicPhotoItem view = (MosaicPhotoItem) getChildAt(i);

            int sideLength = typeSideLength.get(2);
            int halfSideLength = typeHalfSideLength.get(2);
            int subSideLength = typeSideLength.get(3);
            int subHalfSideLength = typeHalfSideLength.get(3);

            int cx = 0, cy = 0, touchSideHalf = 0;
            float scale = 0f;

            if (view.getPosition() == MosaicPhotoItem.TYPE.POSITION_01.ordinal()) {
                // The large tile defines the frame here, so only this tile has scale 1; the five
                // others use 328 / 668.
                scale = (float) sideLength / sideLength;
                cx = mosaicViewMargin + halfSideLength;
                cy = mosaicViewMargin + halfSideLength;
                touchSideHalf = halfSideLength;

            } else if (view.getPosition() == MosaicPhotoItem.TYPE.POSITION_02.ordinal()) {
                scale = (float) subSideLength / sideLength;
                cx = getMeasuredWidth() - mosaicViewMargin - subHalfSideLength;
                cy = mosaicViewMargin + subHalfSideLength;
                touchSideHalf = subHalfSideLength;

            } else if (view.getPosition() == MosaicPhotoItem.TYPE.POSITION_03.ordinal()) {
                scale = (float) subSideLength / sideLength;
                cx = getMeasuredWidth() - mosaicViewMargin - subHalfSideLength;
                // The second right tile sits a third plus the padding down: 36 + 328 + 12 + 164 =
                // 540. It ends at 704, level with the large tile beside it, because two thirds
                // plus the padding equal the large side.
                cy = mosaicViewMargin + subSideLength + mosaicPhotoPadding + subHalfSideLength;
                touchSideHalf = subHalfSideLength;

            } else if (view.getPosition() == MosaicPhotoItem.TYPE.POSITION_04.ordinal()) {
                scale = (float) subSideLength / sideLength;
                cx = mosaicViewMargin + subHalfSideLength;
                // The bottom row starts below the large tile and the padding: 36 + 668 + 12 + 164
                // = 880.
                cy = mosaicViewMargin + sideLength + mosaicPhotoPadding + subHalfSideLength;
                touchSideHalf = subHalfSideLength;

            } else if (view.getPosition() == MosaicPhotoItem.TYPE.POSITION_05.ordinal()) {
                scale = (float) subSideLength / sideLength;
                cx = mosaicViewMargin + subSideLength + mosaicPhotoPadding + subHalfSideLength;
                cy = mosaicViewMargin + sideLength + mosaicPhotoPadding + subHalfSideLength;
                touchSideHalf = subHalfSideLength;

            } else if (view.getPosition() == MosaicPhotoItem.TYPE.POSITION_06.ordinal()) {
                scale = (float) subSideLength / sideLength;
                cx = getMeasuredWidth() - mosaicViewMargin - subHalfSideLength;
                cy = mosaicViewMargin + sideLength + mosaicPhotoPadding + subHalfSideLength;
                touchSideHalf = subHalfSideLength;
            }

            LayoutParams lp = view.getLayoutParams();
            lp.width = sideLength;
            lp.height = sideLength;
            view.setLayoutParams(lp);

            Rect r = viewRectList.get(view.getPosition());
            r.left = cx - halfSideLength;
            r.top = cy - halfSideLength;
            r.right = cx + halfSideLength;
            r.bottom = cy + halfSideLength;

            Rect touchR = touchAreaList.get(view.getPosition());
            touchR.left = cx - touchSideHalf;
            touchR.top = cy - touchSideHalf;
            touchR.right = cx + touchSideHalf;
            touchR.bottom = cy + touchSideHalf;

            viewScaleList.set(view.getPosition(), scale);

            view.layout(r.left, r.top, r.right, r.bottom);
            view.setScaleRate(scale);
        }
    }

    // Two half-width photos on top; below, a 2x2 grid of quarter photos on the left and a half-width photo on the right.
    private void onType07LayoutMosaicPhotoView() {
        for (int i = 0; i < mosaicPhotoSize; i++) {
            MosaicPhotoItem view = (MosaicPhotoItem) getChildAt(i);

            int sideLength = typeSideLength.get(1),
                    halfSideLength = typeHalfSideLength.get(1);
            int subSideLength = typeSideLength.get(4),
                    subHalfSideLength = typeHalfSideLength.get(4);

            int cx = 0, cy = 0, touchSideHalf = 0;
            float scale = 0f;

            if (view.getPosition() == MosaicPhotoItem.TYPE.POSITION_01.ordinal()) {
                scale = (float) sideLength / sideLength;
                cx = mosaicViewMargin + halfSideLength;
                cy = mosaicViewMargin + halfSideLength;
                touchSideHalf = halfSideLength;

            } else if (view.getPosition() == MosaicPhotoItem.TYPE.POSITION_02.ordinal()) {
                scale = (float) sideLength / sideLength;
                cx = getMeasuredWidth() - mosaicViewMargin - halfSideLength;
                cy = mosaicViewMargin + halfSideLength;
                touchSideHalf = halfSideLength;

            } else if (view.getPosition() == MosaicPhotoItem.TYPE.POSITION_03.ordinal()) {
                // Positions three to six form a 2x2 block of quarter tiles under the left half
                // tile. Two quarters plus the padding, 243 × 2 + 12 = 498, fill exactly one half
                // tile.
                scale = (float) subSideLength / sideLength;
                cx = mosaicViewMargin + subHalfSideLength;
                cy = mosaicViewMargin + sideLength + mosaicPhotoPadding + subHalfSideLength;
                touchSideHalf = subHalfSideLength;

            } else if (view.getPosition() == MosaicPhotoItem.TYPE.POSITION_04.ordinal()) {
                scale = (float) subSideLength / sideLength;
                cx = mosaicViewMargin + subSideLength + mosaicPhotoPadding + subHalfSideLength;
                cy = mosaicViewMargin + sideLength + mosaicPhotoPadding + subHalfSideLength;
                touchSideHalf = subHalfSideLength;

            } else if (view.getPosition() == MosaicPhotoItem.TYPE.POSITION_05.ordinal()) {
                scale = (float) subSideLength / sideLength;
                cx = mosaicViewMargin + subHalfSideLength;
                // The second row of the quarter block: 36 + 498 + 12 + 243 + 12 + 121 = 922.
                cy = mosaicViewMargin + sideLength + mosaicPhotoPadding + subSideLength + mosaicPhotoPadding + subHalfSideLength;
                touchSideHalf = subHalfSideLength;

            } else if (view.getPosition() == MosaicPhotoItem.TYPE.POSITION_06.ordinal()) {
                scale = (float) subSideLength / sideLength;
                cx = mosaicViewMargin + subSideLength + mosaicPhotoPadding + subHalfSideLength;
                cy = mosaicViewMargin + sideLength + mosaicPhotoPadding + subSideLength + mosaicPhotoPadding + subHalfSideLength;
                touchSideHalf = subHalfSideLength;

            } else if (view.getPosition() == MosaicPhotoItem.TYPE.POSITION_07.ordinal()) {
                scale = (float) sideLength / sideLength;
                cx = getMeasuredWidth() - mosaicViewMargin - halfSideLength;
                // Position seven fills the half tile to the right of the quarter block.
                cy = mosaicViewMargin + sideLength + mosaicPhotoPadding + halfSideLength;
                touchSideHalf = halfSideLength;
            }

            LayoutParams lp = view.getLayoutParams();
            lp.width = sideLength;
            lp.height = sideLength;
            view.setLayoutParams(lp);

            Rect r = viewRectList.get(view.getPosition());
            r.left = cx - halfSideLength;
            r.top = cy - halfSideLength;
            r.right = cx + halfSideLength;
            r.bottom = cy + halfSideLength;

            Rect touchR = touchAreaList.get(view.getPosition());
            touchR.left = cx - touchSideHalf;
            touchR.top = cy - touchSideHalf;
            touchR.right = cx + touchSideHalf;
            touchR.bottom = cy + touchSideHalf;

            viewScaleList.set(view.getPosition(), scale);

            view.layout(r.left, r.top, r.right, r.bottom);
            view.setScaleRate(scale);
        }
    }

    // A 2x2 grid of quarter photos top-left, a half-width photo top-right, three small photos in the bottom row.
    private void onType08LayoutMosaicPhotoView() {
        for (int i = 0; i < mosaicPhotoSize; i++) {
            MosaicPhotoItem view = (MosaicPhotoItem) getChildAt(i);

            int sideLength = typeSideLength.get(1),
                    halfSideLength = typeHalfSideLength.get(1);
            int subSideLength = typeSideLength.get(3),
                    subHalfSideLength = typeHalfSideLength.get(3);
            int qaudrateSideLength = typeSideLength.get(4),
                    qaudrateHalfSideLength = typeHalfSideLength.get(4);

            int cx = 0, cy = 0, touchSideHalf = 0;
            float scale = 0f;

            if (view.getPosition() == MosaicPhotoItem.TYPE.POSITION_01.ordinal()) {
                // The 2x2 quarter block in the top-left is scaled by 243 / 498 ≈ 0.49 in the
                // example.
                scale = (float) qaudrateSideLength / sideLength;
                cx = mosaicViewMargin + qaudrateHalfSideLength;
                cy = mosaicViewMargin + qaudrateHalfSideLength;
                touchSideHalf = qaudrateHalfSideLength;

            } else if (view.getPosition() == MosaicPhotoItem.TYPE.POSITION_02.ordinal()) {
                scale = (float) qaudrateSideLength / sideLength;
                cx = mosaicViewMargin + qaudrateSideLength + mosaicPhotoPadding + qaudrateHalfSideLength;
                cy = mosaicViewMargin + qaudrateHalfSideLength;
                touchSideHalf = qaudrateHalfSideLength;

            } else if (view.getPosition() == MosaicPhotoItem.TYPE.POSITION_03.ordinal()) {
                scale = (float) qaudrateSideLength / sideLength;
                cx = mosaicViewMargin + qaudrateHalfSideLength;
                cy = mosaicViewMargin + qaudrateSideLength + mosaicPhotoPadding + qaudrateHalfSideLength;
                touchSideHalf = qaudrateHalfSideLength;

            } else if (view.getPosition() == MosaicPhotoItem.TYPE.POSITION_04.ordinal()) {
                scale = (float) qaudrateSideLength / sideLength;
                cx = mosaicViewMargin + qaudrateSideLength + mosaicPhotoPadding + qaudrateHalfSideLength;
                cy = mosaicViewMargin + qaudrateSideLength + mosaicPhotoPadding + qaudrateHalfSideLength;
                touchSideHalf = qaudrateHalfSideLength;

            } else if (view.getPosition() == MosaicPhotoItem.TYPE.POSITION_05.ordinal()) {
                scale = (float) sideLength / sideLength;
                // Position five is the half tile on the right of the top row, level with the
                // quarter block.
                cx = getMeasuredWidth() - mosaicViewMargin - halfSideLength;
                cy = mosaicViewMargin + halfSideLength;
                touchSideHalf = halfSideLength;

            } else if (view.getPosition() == MosaicPhotoItem.TYPE.POSITION_06.ordinal()) {
                scale = (float) subSideLength / sideLength;
                cx = mosaicViewMargin + subHalfSideLength;
                // The bottom row lies below two quarter rows and two paddings: 36 + 486 + 24 + 164
                // = 710. This is the same as a half tile, the padding and half a third.
                cy = mosaicViewMargin + qaudrateSideLength * 2 + mosaicPhotoPadding * 2 + subHalfSideLength;
                touchSideHalf = subHalfSideLength;

            } else if (view.getPosition() == MosaicPhotoItem.TYPE.POSITION_07.ordinal()) {
                scale = (float) subSideLength / sideLength;
                cx = mosaicViewMargin + subSideLength + mosaicPhotoPadding + subHalfSideLength;
                cy = mosaicViewMargin + qaudrateSideLength * 2 + mosaicPhotoPadding * 2 + subHalfSideLength;
                touchSideHalf = subHalfSideLength;

            } else if (view.getPosition() == MosaicPhotoItem.TYPE.POSITION_08.ordinal()) {
                scale = (float) subSideLength / sideLength;
                cx = getMeasuredWidth() - mosaicViewMargin - subHalfSideLength;
                cy = mosaicViewMargin + qaudrateSideLength * 2 + mosaicPhotoPadding * 2 + subHalfSideLength;
                touchSideHalf = subHalfSideLength;
            }

            LayoutParams lp = view.getLayoutParams();
            lp.width = sideLength;
            lp.height = sideLength;
            view.setLayoutParams(lp);

            Rect r = viewRectList.get(view.getPosition());
            r.left = cx - halfSideLength;
            r.top = cy - halfSideLength;
            r.right = cx + halfSideLength;
            r.bottom = cy + halfSideLength;

            Rect touchR = touchAreaList.get(view.getPosition());
            touchR.left = cx - touchSideHalf;
            touchR.top = cy - touchSideHalf;
            touchR.right = cx + touchSideHalf;
            touchR.bottom = cy + touchSideHalf;

            viewScaleList.set(view.getPosition(), scale);

            view.layout(r.left, r.top, r.right, r.bottom);
            view.setScaleRate(scale);
        }
    }

    // A half-width photo top-left, a 2x2 grid of quarter photos top-right, four quarter photos in the bottom row.
    private void onType09LayoutMosaicPhotoView() {
        for (int i = 0; i < mosaicPhotoSize; i++) {
            MosaicPhotoItem view = (MosaicPhotoItem) getChildAt(i);

            int sideLength = typeSideLength.get(1),
                    halfSideLength = typeHalfSideLength.get(1);

            int subSideLength = typeSideLength.get(4),
                    subHalfSideLength = typeHalfSideLength.get(4);

            int cx = 0, cy = 0, touchSideHalf = 0;
            float scale = 0f;

            if (view.getPosition() == MosaicPhotoItem.TYPE.POSITION_01.ordinal()) {
                scale = (float) sideLength / sideLength;
                cx = mosaicViewMargin + halfSideLength;
                cy = mosaicViewMargin + halfSideLength;
                touchSideHalf = halfSideLength;

            } else if (view.getPosition() == MosaicPhotoItem.TYPE.POSITION_02.ordinal()) {
                scale = (float) subSideLength / sideLength;
                // The left column of the top-right quarter block: 36 + 498 + 12 + 121 = 667.
                cx = mosaicViewMargin + sideLength + mosaicPhotoPadding + subHalfSideLength;
                cy = mosaicViewMargin + subHalfSideLength;
                touchSideHalf = subHalfSideLength;

            } else if (view.getPosition() == MosaicPhotoItem.TYPE.POSITION_03.ordinal()) {
                scale = (float) subSideLength / sideLength;
                cx = getMeasuredWidth() - mosaicViewMargin - subHalfSideLength;
                cy = mosaicViewMargin + subHalfSideLength;
                touchSideHalf = subHalfSideLength;

            } else if (view.getPosition() == MosaicPhotoItem.TYPE.POSITION_04.ordinal()) {
                scale = (float) subSideLength / sideLength;
                cx = mosaicViewMargin + sideLength + mosaicPhotoPadding + subHalfSideLength;
                cy = mosaicViewMargin + subSideLength + mosaicPhotoPadding + subHalfSideLength;
                touchSideHalf = subHalfSideLength;

            } else if (view.getPosition() == MosaicPhotoItem.TYPE.POSITION_05.ordinal()) {
                scale = (float) subSideLength / sideLength;
                cx = getMeasuredWidth() - mosaicViewMargin - subHalfSideLength;
                cy = mosaicViewMargin + subSideLength + mosaicPhotoPadding + subHalfSideLength;
                touchSideHalf = subHalfSideLength;

            } else if (view.getPosition() == MosaicPhotoItem.TYPE.POSITION_06.ordinal()) {
                scale = (float) subSideLength / sideLength;
                cx = mosaicViewMargin + subHalfSideLength;
                // The bottom row of four quarters starts under the half tile: 36 + 498 + 12 + 121
                // = 667.
                cy = mosaicViewMargin + sideLength + mosaicPhotoPadding + subHalfSideLength;
                touchSideHalf = subHalfSideLength;

            } else if (view.getPosition() == MosaicPhotoItem.TYPE.POSITION_07.ordinal()) {
                scale = (float) subSideLength / sideLength;
                cx = mosaicViewMargin + subSideLength + mosaicPhotoPadding + subHalfSideLength;
                cy = mosaicViewMargin + sideLength + mosaicPhotoPadding + subHalfSideLength;
                touchSideHalf = subHalfSideLength;

            } else if (view.getPosition() == MosaicPhotoItem.TYPE.POSITION_08.ordinal()) {
                scale = (float) subSideLength / sideLength;
                // The third quarter in the bottom row: 36 + 486 + 24 + 121 = 667, lined up with
                // the quarter column above.
                cx = mosaicViewMargin + subSideLength * 2 + mosaicPhotoPadding * 2 + subHalfSideLength;
                cy = mosaicViewMargin + sideLength + mosaicPhotoPadding + subHalfSideLength;
                touchSideHalf = subHalfSideLength;

            } else if (view.getPosition() == MosaicPhotoItem.TYPE.POSITION_09.ordinal()) {
                scale = (float) subSideLength / sideLength;
                cx = getMeasuredWidth() - mosaicViewMargin - subHalfSideLength;
                cy = mosaicViewMargin + sideLength + mosaicPhotoPadding + subHalfSideLength;
                touchSideHalf = subHalfSideLength;
            }

            LayoutParams lp = view.getLayoutParams();
            lp.width = sideLength;
            lp.height = sideLength;
            view.setLayoutParams(lp);

            Rect r = viewRectList.get(view.getPosition());
            r.left = cx - halfSideLength;
            r.top = cy - halfSideLength;
            r.right = cx + halfSideLength;
            r.bottom = cy + halfSideLength;

            Rect touchR = touchAreaList.get(view.getPosition());
            touchR.left = cx - touchSideHalf;
            touchR.top = cy - touchSideHalf;
            touchR.right = cx + touchSideHalf;
            touchR.bottom = cy + touchSideHalf;

            viewScaleList.set(view.getPosition(), scale);

            view.layout(r.left, r.top, r.right, r.bottom);
            view.setScaleRate(scale);
        }

    }

    // A half-width photo top-left, a 2x2 grid of quarter photos top-right; below, two quarter photos
    // stacked on each side of a half-width photo.
    private void onType10LayoutMosaicPhotoView() {
        for (int i = 0; i < mosaicPhotoSize; i++) {
            MosaicPhotoItem view = (MosaicPhotoItem) getChildAt(i);

            int sideLength = typeSideLength.get(1),
                    halfSideLength = typeHalfSideLength.get(1);

            int subSideLength = typeSideLength.get(4),
                    subHalfSideLength = typeHalfSideLength.get(4);

            int cx = 0, cy = 0, touchSideHalf = 0;
            float scale = 0f;

            if (view.getPosition() == MosaicPhotoItem.TYPE.POSITION_01.ordinal()) {
                scale = (float) sideLength / sideLength;
                cx = mosaicViewMargin + halfSideLength;
                cy = mosaicViewMargin + halfSideLength;
                touchSideHalf = halfSideLength;

            } else if (view.getPosition() == MosaicPhotoItem.TYPE.POSITION_02.ordinal()) {
                scale = (float) subSideLength / sideLength;
                cx = mosaicViewMargin + sideLength + mosaicPhotoPadding + subHalfSideLength;
                cy = mosaicViewMargin + subHalfSideLength;
                touchSideHalf = subHalfSideLength;

            } else if (view.getPosition() == MosaicPhotoItem.TYPE.POSITION_03.ordinal()) {
                scale = (float) subSideLength / sideLength;
                cx = getMeasuredWidth() - mosaicViewMargin - subHalfSideLength;
                cy = mosaicViewMargin + subHalfSideLength;
                touchSideHalf = subHalfSideLength;

            } else if (view.getPosition() == MosaicPhotoItem.TYPE.POSITION_04.ordinal()) {
                scale = (float) subSideLength / sideLength;
                cx = mosaicViewMargin + sideLength + mosaicPhotoPadding + subHalfSideLength;
                cy = mosaicViewMargin + subSideLength + mosaicPhotoPadding + subHalfSideLength;
                touchSideHalf = subHalfSideLength;

            } else if (view.getPosition() == MosaicPhotoItem.TYPE.POSITION_05.ordinal()) {
                scale = (float) subSideLength / sideLength;
                cx = getMeasuredWidth() - mosaicViewMargin - subHalfSideLength;
                cy = mosaicViewMargin + subSideLength + mosaicPhotoPadding + subHalfSideLength;
                touchSideHalf = subHalfSideLength;

            } else if (view.getPosition() == MosaicPhotoItem.TYPE.POSITION_06.ordinal()) {
                scale = (float) subSideLength / sideLength;
                // Left column below the half tile: two quarters stacked, the first centred at 36 +
                // 498 + 12 + 121 = 667.
                cx = mosaicViewMargin + subHalfSideLength;
                cy = mosaicViewMargin + sideLength + mosaicPhotoPadding + subHalfSideLength;
                touchSideHalf = subHalfSideLength;

            } else if (view.getPosition() == MosaicPhotoItem.TYPE.POSITION_07.ordinal()) {
                scale = (float) subSideLength / sideLength;
                cx = mosaicViewMargin + subHalfSideLength;
                // The second quarter of the left column: 36 + 498 + 12 + 243 + 12 + 121 = 922.
                cy = mosaicViewMargin + sideLength + mosaicPhotoPadding + subSideLength + mosaicPhotoPadding + subHalfSideLength;
                touchSideHalf = subHalfSideLength;

            } else if (view.getPosition() == MosaicPhotoItem.TYPE.POSITION_08.ordinal()) {
                scale = (float) sideLength / sideLength;
                // The middle half tile sits between the two quarter columns: 36 + 243 + 12 + 249 =
                // 540, the horizontal centre.
                cx = mosaicViewMargin + subSideLength + mosaicPhotoPadding + halfSideLength;
                cy = mosaicViewMargin + sideLength + mosaicPhotoPadding + halfSideLength;
                touchSideHalf = halfSideLength;

            } else if (view.getPosition() == MosaicPhotoItem.TYPE.POSITION_09.ordinal()) {
                scale = (float) subSideLength / sideLength;
                cx = getMeasuredWidth() - mosaicViewMargin - subHalfSideLength;
                cy = mosaicViewMargin + sideLength + mosaicPhotoPadding + subHalfSideLength;
                touchSideHalf = subHalfSideLength;

            } else if (view.getPosition() == MosaicPhotoItem.TYPE.POSITION_10.ordinal()) {
                scale = (float) subSideLength / sideLength;
                // The lower right quarter mirrors position seven on the right edge.
                cx = getMeasuredWidth() - mosaicViewMargin - subHalfSideLength;
                cy = mosaicViewMargin + sideLength + mosaicPhotoPadding + subSideLength + mosaicPhotoPadding + subHalfSideLength;
                touchSideHalf = subHalfSideLength;
            }

            LayoutParams lp = view.getLayoutParams();
            lp.width = sideLength;
            lp.height = sideLength;
            view.setLayoutParams(lp);

            Rect r = viewRectList.get(view.getPosition());
            r.left = cx - halfSideLength;
            r.top = cy - halfSideLength;
            r.right = cx + halfSideLength;
            r.bottom = cy + halfSideLength;

            Rect touchR = touchAreaList.get(view.getPosition());
            touchR.left = cx - touchSideHalf;
            touchR.top = cy - touchSideHalf;
            touchR.right = cx + touchSideHalf;
            touchR.bottom = cy + touchSideHalf;

            viewScaleList.set(view.getPosition(), scale);

            view.layout(r.left, r.top, r.right, r.bottom);
            view.setScaleRate(scale);
        }

    }

    ///////////////////////////////////////////////////////////////////////////
    // View Draw Utility
    ///////////////////////////////////////////////////////////////////////////
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // This view draws before its children, so the shading lies under the photos.
        for(int i=0; i<mosaicPhotoSize; i++) {
            if(isDrawPhotoAreaBg) {
                MosaicPhotoItem view = (MosaicPhotoItem) getChildAt(i);

                photoAreaBgPaint.setStyle(Paint.Style.FILL);
                photoAreaBgPaint.setColor(Color.GRAY);
                // An alpha of 50 out of 255 keeps the grey faint.
                photoAreaBgPaint.setAlpha(50);
                canvas.drawRect(touchAreaList.get(view.getPosition()), photoAreaBgPaint);
            }
        }

        if(isDrawButtonAreaBg) {
            buttonAreaBgPaint.setStyle(Paint.Style.FILL);
            buttonAreaBgPaint.setColor(Color.RED);
            buttonAreaBgPaint.setAlpha(50);
            canvas.drawRect(touchButtonArea, buttonAreaBgPaint);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Internal Class
    ///////////////////////////////////////////////////////////////////////////

    /** A MoveDetector extends SimpleOnGestureListener to detect some moves of finger. */
    class MoveDetector extends GestureDetector.SimpleOnGestureListener {

        // Detects when the user is moving the finger.
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {
            // Compare to the touch slop to ignore short drags/moves.

            return (Math.abs(distanceY) + Math.abs(distanceX)) > mosasicTouchSlop;
        }

    }

    /**
     * Captures the touched MosaicPhotoItem and lets it follow the user's finger.
     */
    private class DragHelperCallback extends ViewDragHelper.Callback {

        /**
         * Called when the user's input indicates that they want to capture the given
         * child view with the pointer indicated by pointerId.
         */
        @Override
        public boolean tryCaptureView(View view, int pointerId) {
            // Records every captured child as draggingView, which the long-press runnable and
            // ACTION_UP rely on.
            draggingView = (MosaicPhotoItem) view;

            // Every item can be dragged
            return true;
        }

        /**
         * Moves the item vertically by dy without clamping.
         */
        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {

            MosaicPhotoItem dr = (MosaicPhotoItem) child;
            // The vertical step is also passed to the item through updateEndSpringY before the new
            // top is returned.
            dr.updateEndSpringY(dy);
            top = top + dy;

            // No clamping, so the item follows the user's finger.
            return top;
        }

        /**
         * Moves the item horizontally by dx without clamping.
         */
        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {

            MosaicPhotoItem dr = (MosaicPhotoItem) child;
            // The horizontal step is also passed to the item through updateEndSpringX before the
            // new left is returned.
            dr.updateEndSpringX(dx);
            left = left + dx;
            // No clamping, so the item follows the user's finger.
            return left;
        }

        /**
         * Called when the captured view's position changes as the result of a drag or settle.
         */
        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx,
                                          int dy) {
            // We have to determine if we should adjust the relative layouts
            if (changedView == draggingView) {
                // Each position change of the captured view runs the slot check again, so photos
                // shift while the finger is still moving.
                MosaicPhotoItem changedItemView = (MosaicPhotoItem) changedView;
                switchPositionIfNeeded(changedItemView);
            }
        }
    }

    /**
     * Callbacks to the screen that hosts the mosaic. Each one is called from a touch, rebuild or
     * crop path in this class without a null check on the listener.
     */
    public interface MosaicPhotoLayoutListener {
        /**
         * The dragged centre entered the removal strip; sent only when more than one photo remains
         * and the dragged photo is removable.
         */
        public void OnChangeButtonRemoveOverState();
        /**
         * The dragged centre is outside the removal strip; sent on each drag step under the same
         * conditions as the previous callback.
         */
        public void OnChangeButtonRemoveOutsideState();
        /**
         * The long press fired on a removable photo while more than one photo exists.
         */
        public void OnChangeButtonRemoveState();
        /**
         * Release after a long press, under the same conditions as the remove state.
         */
        public void OnChangeButtonAddState();
        /**
         * The long press fired while caption editing is off.
         */
        public void OnPhotoItemLongClicked();
        /**
         * Sent 300 ms after a release that had a captured view.
         */
        public void OnPhotoItemLongClickReleased();
        /**
         * Called once per one-step shift, with two adjacent positions, while the dragged photo
         * passes over its neighbours.
         */
        public void OnPhotoItemSwitched(int fromPosition, int toPosition);
        /**
         * Called with the file name of each entry removed by a drop on the strip or by a missing
         * file.
         */
        public void OnPhotoItemRemoved(String fileName);
        /**
         * The rebuilt children are attached after the fade-out.
         */
        public void OnPhotoItemLayoutChanged();
        /**
         * The new photo count after a build, a rebuild or a missing-file check.
         */
        public void OnPhotoItemCountUpdate(int count);

        /**
         * Sent once per child in makeCropRectList, with its position and file name.
         */
        public void OnResizeBitmap(int position, String imageName);
        /**
         * Receives the position-ordered crop list after every child has been cropped.
         */
        public void OnSuccesedCropRectList(List<android.graphics.RectF> rectList);
    }

}
