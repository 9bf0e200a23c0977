package lib.amoeba.bootstrap.library.xlib.gesture_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.alexvasilkov.gestures.views.GestureImageView;

/**
 * GestureImageView that keeps its parents from intercepting the touch while it is being handled.
 * Placed inside a scrolling or dragging container (the mosaic photo layout in a ScrollView, the
 * crop screen), the image pans and zooms itself instead of the container taking the move as a
 * scroll or a drag. The parents' dispatchTouchEvent still sees every event, so their own
 * long-press handling keeps working.
 */
public class IntercepterGestureImageView extends GestureImageView {

    public IntercepterGestureImageView(Context context) {
        super(context);
    }

    public IntercepterGestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IntercepterGestureImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViewParent parent = getParent();
        if (parent != null) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    parent.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    parent.requestDisallowInterceptTouchEvent(false);
                    break;
                default:
                    break;
            }
        }

        return super.onTouchEvent(event);
    }
}
